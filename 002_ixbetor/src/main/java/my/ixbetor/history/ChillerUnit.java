package my.ixbetor.history;

import java.awt.Dimension;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import my.ixbetor.FixedValues;
import my.ixbetor.GraphData;
import my.ixbetor.MainFrame;
import my.ixbetor.ProgressDialog;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.connection.CommLock;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.device.frames.AlarmDescriptor;
import my.ixbetor.codec2.ChillerPumpRam;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.ConfigPacket;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.history.config.AlarmInfo;
import my.ixbetor.history.config.AnalogOutputInfo;
import my.ixbetor.chiller.ChannelState;
import my.ixbetor.chiller.ChillerRamData;
import my.ixbetor.chiller.ChillerSettings;
import my.ixbetor.chiller.ChillerStatus;
import my.ixbetor.chiller.Grid;
import my.ixbetor.packet.Snapshot;

public class ChillerUnit extends UnitSession {

	/***
	 * Pulls the history RAM records from the unit, block by block, and updates the progress dialog.
	 * If the dialog is closed, the remaining records are reset to empty records.
	 ***/
    @Override
    public void applyFlag(Boolean p_moreInfo)
    {
        //Setup fonts and gui for dialogue box
        final ProgressDialog historyDialogue = new ProgressDialog();
        boolean stopTransmition = false; //Holds state for ram Pullback
        int protocolRamBlocksTransferred = 0; //used for progress bar
        //Initialze Array of Records
        for (int i = 0; i < records.length; i++)
        {
            // Existing records are kept; only empty slots get a fresh packet so every index can be
            // parsed into.
            if (records[i] == null)
            {
                records[i] = new ConfigPacket(getCountH(), getCountI());
            }
        }
        // The pullback asks for one record per request, so the transfer count equals the number of
        // records.
        blockSize = 1;
        //Setup progress bar
        int numberofTransfers = (records.length + blockSize - 1) / blockSize;
        // One extra step covers the current entry toggle request sent before the RAM loop.
        historyDialogue.setProgressMaximum(numberofTransfers+1);
        
        if(MainFrame.getBigFont()) {
        	historyDialogue.enlargeStatus();        	
        } else {
        	historyDialogue.setPreferredSize(new Dimension(300,400));
        }
        
        // The dialog is centered before and after it is shown because its size is only final once
        // it is visible.
        historyDialogue.setLocation(windowPlacer.centeredLocation(historyDialogue.getWidth(), historyDialogue.getHeight()) );
        historyDialogue.setVisible(true);
        historyDialogue.setLocation(windowPlacer.centeredLocation(historyDialogue.getWidth(), historyDialogue.getHeight()) );
        JButton stopDownloadButton = historyDialogue.getButton();

        historyDialogue.setDetailsVisible(p_moreInfo);
        historyDialogue.setButtonEnabled(false);
        stopDownloadButton.setText("Stop History Pullback");
        stopDownloadButton.addActionListener(new DialogDisposeListener(this, historyDialogue));
        stopDownloadButton.requestFocus();
        //Current Entry Toggle
        if (protocol.transmitMessage(getState(), (byte)0x1, (byte)38, (byte)0x1, (byte)0x1, 9999))
        {
        	eventLog.parse(protocol.data);
            protocolRamBlocksTransferred++;
        }
        // Double the timeout during the pullback, restored afterwards
        int l = CommLock.getTimeout();
        // The timeout is doubled with a left shift for the length of the pullback and restored
        // after the loop, so a change here must keep the restore below.
        CommLock.setTimeout(l << 1);
        historyDialogue.setStatus("History Ram");
        historyDialogue.setAlwaysOnTop(true);
        //Pull back RAM
        for (int i = 0; i < (records.length + blockSize - 1) / blockSize && !stopTransmition; i++)
        {
            // The last block may be short; with 1008 records and a block size of 5, block 201
            // carries 1008 - 1005 = 3 records.
            int limit = ((i + 1) * blockSize <= records.length) ? blockSize : records.length - i * blockSize;
            // The ring holds 1008 records, so the read position wraps; e.g. startIndex 1000 with i
            // 10 gives 1010 % 1008 = 2.
            int k = (eventLog.startIndex + i * blockSize) % 1008;
            // The record index is sent little endian in the first two transmit bytes: 300 goes out
            // as 44 then 1.
            protocol.txBlock[0] = (byte)(k % 256);
            protocol.txBlock[1] = (byte)(k / 256);
            if (protocol.transmitMessage(getState(), (byte)1, (byte)39, (byte)0, (byte)limit, 9999))
            {
                byte[] arrayOfByte = new byte[502];
                for (int i1 = 0; i1 < limit; i1++)
                {
                    // Each record occupies 502 bytes in the reply, so record i1 of the block
                    // starts at i1 * 502.
                    System.arraycopy(protocol.data, i1 * 502, arrayOfByte, 0, 502);
                    records[i * blockSize + i1].parse(arrayOfByte);
                }
                //Reset current entry Toggle
                protocol.txBlock[0] = (byte)0x0;
                protocol.txBlock[1] = (byte)0x0;
                // The counter starts at one if the toggle request succeeded, so the bar includes
                // that step.
                historyDialogue.setProgress(protocolRamBlocksTransferred++);  
                
                //Enable the Stop Ram Pullback Button after 50 transfers.
                if (protocolRamBlocksTransferred == 50)
                {
                	historyDialogue.setButtonEnabled(true);
                }
            }
            //check if progress dialogue is still showing
            if (!historyDialogue.isShowing()){
            	stopTransmition = true;
            }
            //set history records to new ConfigPacket if stop transmition occurs.
            //fill rest of array.
            if (stopTransmition){
            // From the current block on every record is replaced with an empty packet, so the
            // graph never shows a mix of old and partial data past the stop point.
            for (int i1 = i; i1 * blockSize < records.length; i1++)
                for (int j = 0; j < blockSize; j++)
                    if (i1 * blockSize + j < records.length)
                        records[i1 * blockSize + j] = new ConfigPacket(getCountH(), getCountI());
            }
        }
        CommLock.setTimeout(l);
        // Disposal is posted to the event thread since this method runs off it.
        SwingUtilities.invokeLater(() -> {
        	//Dispose progress dialogue.
            if (historyDialogue.isShowing()) {historyDialogue.dispose();}
        });        
    }

    public final my.ixbetor.history.config.AlarmConfig settings = new my.ixbetor.history.config.AlarmConfig();

    public AlarmInfo[] alarmInfo;
    public PointInfo[] sensors;
    public AnalogOutputInfo[] analogOutputInfo;

    private ConfigPacket[] records = new ConfigPacket[1008];

    public AlarmDescriptor[] alarmDescriptors;
    public ModeFrame[] analogInputs;
    public AddressFrame[] analogOutputs;

    protected int blockSize;
    protected boolean initialized2;
    private WindowPlacer windowPlacer;

    protected String[] labels4;
    
    /***
     * Returns the history record at the given index.
     ***/
    @Override
    public Snapshot getEntryQ(int n)
    {
    	return records[n];
    }

    /***
     * Reads the unit's clock, alarm states, inputs, outputs and the model specific RAM block.
     */
    @Override
    public void resetTables(){

        if(protocol.transmitMessage(getState(), (byte) 1, (byte) 0x23, (byte) 0x0001, (byte) 0x0001, 0))
        {      
        	modemLink.parse(protocol.data);
        }
        // Each alarm descriptor is 8 bytes, so one request carries as many as fit in the port
        // buffer; with a 64 byte buffer that is 8 per request.
        blockSize = protocol.port.bufferSize / 8;       
        for (int i = 0; i < (settings.alarmCount + blockSize - 1) / blockSize; i++) {
            int length = (i + 1) * blockSize <= settings.alarmCount ? blockSize : settings.alarmCount - i * blockSize;
            // Channel numbers on the unit start at 1, so the first index of the block is offset by
            // one.
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 0x18, (byte) (i * blockSize + 1), (byte) length, 0)) {
                byte[] data = new byte[8];
                for (int j = 0; j < length; j++) {
                    // Descriptor j starts at j * 8 in the reply.
                    System.arraycopy(protocol.data, j << 3, data, 0, 8);
                    alarmDescriptors[i * blockSize + j].parse(data);
                }
            }
        }

        // Input records are 7 bytes each; a 64 byte buffer gives 9 per request.
        blockSize = protocol.port.bufferSize / 7;
        for (int i = 0; i < (settings.inputCount + blockSize - 1) / blockSize; i++) {
            int length = (i + 1) * blockSize <= settings.inputCount ? blockSize : settings.inputCount - i * blockSize;
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 0x1c, (byte) (i * blockSize + 1), (byte) length, 0)) {
                byte[] data = new byte[7];
                for (int j = 0; j < length; j++) {
                    System.arraycopy(protocol.data, j * 7, data, 0, 7);
                    // These sensor types, and subtype 0x0c of type 0x78, are parsed in the second
                    // mode; every other input is parsed in the first.
                    if (sensors[i * blockSize + j].sensorType != 0x0c && sensors[i * blockSize + j].sensorType != 0x12 && sensors[i * blockSize + j].sensorType != 0x46 && (sensors[i * blockSize + j].sensorType != 0x78 || sensors[i * blockSize + j].sensorSubtype != 0x0c))
                        analogInputs[i * blockSize + j].parse(data, true);
                    else
                        analogInputs[i * blockSize + j].parse(data, false);
                }
            }
        }

        // Output records are 12 bytes each; a 64 byte buffer gives 5 per request.
        blockSize = protocol.port.bufferSize / 12;
        for (int i = 0; i < (settings.outputCount + blockSize - 1) / blockSize; i++) {
            int length = (i + 1) * blockSize <= settings.outputCount ? blockSize : settings.outputCount - i * blockSize;
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 0x1a, (byte) (i * blockSize + 1), (byte) length, 0)) {
                byte[] data = new byte[12];
                for (int j = 0; j < length; j++) {
                    System.arraycopy(protocol.data, j * 12, data, 0, 12);
                    analogOutputs[i * blockSize + j].parse(data);
                }
            }
        }
		
        // Each model code reads its own RAM block into its own holder; 0x78 needs two reads.
        switch(deviceSettings.modelCode)
        {
            case (byte)0xa0:
            case 0x76:
                if(protocol.transmitMessage(getState(), (byte) 1, (byte) 0x17, (byte) 0x0001, (byte) 0x0001, 0))
                {
                    runState.parse(protocol.data);
                }
                break;
            case 0x6d:
                if(protocol.transmitMessage(getState(), (byte) 1, (byte) 0x38, (byte) 0x0001, (byte) 0x0001, 0))
                {
                    chillerRamAlt.parse(protocol.data);
                }
                break;
            case 0x78:
                if(protocol.transmitMessage(getState(), (byte) 1, (byte) 0x17, (byte) 0x0001, (byte) 0x0001, 0))
                {
                    chillerRamE.parse(protocol.data);
                }
                if(protocol.transmitMessage(getState(), (byte) 1, (byte) 0x3c, (byte) 0x0001, (byte) 0x0001, 0))
                {
                    chillerRamF.parse(protocol.data);
                }
                break;
            case 0x7d:
                if(protocol.transmitMessage(getState(), (byte) 1, (byte) 0x17, (byte) 0x0001, (byte) 0x0001, 0))
                {
                    alarmBlock.parse(protocol.data);
                }
                break;
            default:
                if(protocol.transmitMessage(getState(), (byte) 1, (byte) 0x17, (byte) 0x0001, (byte) 0x0001, 0))
                {
                    chillerRam.parse(protocol.data);
                }

                break;
        }

    }

    /***
     * Fills the graph with the selected alarms, inputs, outputs and fixed values
     * taken from the pulled history records.
     */
    @Override
    public void fillHistoryGraph(GraphData graph) {
        if (fullHistory) {
            // With the full history every one of the 1008 records is graphed.
            historyInfo[1] = "1008";
        }
        graph.setTitle(deviceInfo.title);
        // The stored range is applied once and the flag cleared so later redraws keep any range
        // set since.
        if (initialized2) {
            FixedValues.setRangeStart(Integer.parseInt(labels4[1].trim()));
            FixedValues.setRangeEnd(Integer.parseInt(labels4[2].trim()));
            initialized2 = false;
        }
        String[] rowTypes = new String[sensors.length];
        for (int i = 0; i < rowTypes.length; i++) {
            // These sensor types, and subtype 12 of types 90 and 138, are drawn as digital rows;
            // all others are analog.
            if (sensors[i].sensorType != 12 && sensors[i].sensorType != 18 && sensors[i].sensorType != 70
                    && (sensors[i].sensorType != 90 && sensors[i].sensorType != 138 || sensors[i].sensorSubtype != 12)) {
                rowTypes[i] = "SI";
            } else {
                rowTypes[i] = "DI";
            }
        }
        graph.rowTypes = rowTypes;
        for (int i = 0; i < Integer.parseInt(historyInfo[1]); i++) {
            graph.setTimeLabel(String.format("%02d:%02d:%02d", Byte.valueOf(records[i].hour), Byte.valueOf(records[i].minute), Byte.valueOf(records[i].second)),
                    i);
        }
        int digitalRow = 0;
        int analogRow = 0;
        int[] selectedDigitals = graph.getSelectedDigitals();
        for (int n = 0; n < selectedDigitals.length; n++) {
            if (selectedDigitals[n] < alarmInfo.length) {
                boolean[] series = new boolean[Integer.parseInt(historyInfo[1])];
                int channel = selectedDigitals[n];
                // Each record packs eight alarm bits per byte
                short mask = (short) (1 << channel % 8);
                int byteIndex = channel / 8;
                for (int r = 0; r < Integer.parseInt(historyInfo[1]); r++) {
                    // Adding 256 and taking the remainder turns the signed byte into 0..255 before
                    // the mask; e.g. -128 becomes 128.
                    series[r] = ((short) ((records[r].digitalBits[byteIndex] + 256) % 256) & mask) == mask;
                }
                graph.digitalNames[digitalRow] = new String(alarmInfo[channel].name);
                graph.setDigitalSeries(digitalRow, series);
                digitalRow++;
            }
        }
        int[] selectedInputs = graph.getSelectedInputs();
        for (int n = 0; n < selectedInputs.length; n++) {
            if (selectedInputs[n] < sensors.length) {
                int channel = selectedInputs[n];
                if (rowTypes[channel].equals("DI")) {
                    boolean[] series = new boolean[Integer.parseInt(historyInfo[1])];
                    for (int r = 0; r < Integer.parseInt(historyInfo[1]); r++) {
                        // Digital inputs use only the lowest bit of the stored value.
                        series[r] = (records[r].inputValues[channel] & 1) == 1;
                    }
                    graph.digitalNames[digitalRow] = new String(sensors[channel].name);
                    graph.setDigitalSeries(digitalRow, series);
                    digitalRow++;
                } else {
                    double[] values = new double[Integer.parseInt(historyInfo[1])];
                    for (int r = 0; r < Integer.parseInt(historyInfo[1]); r++) {
                        values[r] = 1.0 * records[r].inputValues[channel];
                        // Shift the raw value by the channel's number of decimals
                        for (int d = 0; d < getCodeB(channel); d++) {
                            values[r] /= 10.0;
                        }
                    }
                    graph.setAnalogSeries(analogRow, values);
                    graph.setAnalogName(analogRow, new String(sensors[channel].name));
                    analogRow++;
                }
            }
        }
        int[] selectedOutputs = graph.getSelectedOutputs();
        for (int n = 0; n < selectedOutputs.length; n++) {
            if (selectedOutputs[n] < analogOutputInfo.length) {
                int channel = selectedOutputs[n];
                double[] values = new double[Integer.parseInt(historyInfo[1])];
                for (int r = 0; r < Integer.parseInt(historyInfo[1]); r++) {
                    // Output values are stored in tenths; a raw 455 is drawn as 45.5.
                    values[r] = 0.1 * records[r].outputValues[channel];
                }
                graph.setAnalogSeries(analogRow, values);
                graph.setAnalogName(analogRow, new String(analogOutputInfo[channel].name));
                analogRow++;
            }
        }
        float[] fixedValues = FixedValues.getValues();
        // Every fixed value is drawn as a flat line across all records.
        for (int n = 0; n < FixedValues.getCount(); n++) {
            double[] values = new double[Integer.parseInt(historyInfo[1])];
            for (int r = 0; r < Integer.parseInt(historyInfo[1]); r++) {
                values[r] = fixedValues[n];
            }
            graph.setAnalogSeries(analogRow, values);
            graph.setAnalogName(analogRow, new StringBuilder("Fixed Val #").append(n + 1).toString());
            analogRow++;
        }
    }

    /***
     * Writes the unit's current alarm, input and output values into the last
     * column of the graph.
     */
    @Override
    public void fillCurrentGraph(GraphData graph) {
        String[] rowTypes = new String[sensors.length];
        for (int i = 0; i < rowTypes.length; i++) {
            // Unlike the history graph, only these three sensor types are treated as digital here.
            if (sensors[i].sensorType != 12 && sensors[i].sensorType != 18 && sensors[i].sensorType != 70) {
                rowTypes[i] = "SI";
            } else {
                rowTypes[i] = "DI";
            }
        }
        graph.rowTypes = rowTypes;
        graph.resetSeries();
        // The current values go into the last column, index 1007, after the 1008 history records.
        graph.setTimeLabel(String.format("%02d:%02d:%02d", Byte.valueOf(modemLink.hours), Byte.valueOf(modemLink.minutes), Byte.valueOf(modemLink.seconds)), 1007);
        int digitalRow = 0;
        int analogRow = 0;
        int[] selectedDigitals = graph.getSelectedDigitals();
        for (int n = 0; n < selectedDigitals.length; n++) {
            if (selectedDigitals[n] < alarmInfo.length) {
                // The existing series are reused so the history columns stay and only the last one
                // is written.
                boolean[] series = graph.digitalSeries[digitalRow];
                int channel = selectedDigitals[n];
                series[1007] = alarmDescriptors[channel].state == 1;
                graph.digitalNames[digitalRow] = new String(alarmInfo[channel].name);
                graph.setDigitalSeries(digitalRow, series);
                digitalRow++;
            }
        }
        int[] selectedInputs = graph.getSelectedInputs();
        for (int n = 0; n < selectedInputs.length; n++) {
            if (selectedInputs[n] < sensors.length) {
                int channel = selectedInputs[n];
                if (rowTypes[channel].equals("DI")) {
                    boolean[] series = graph.digitalSeries[digitalRow];
                    series[1007] = analogInputs[channel].state == 1;
                    graph.digitalNames[digitalRow] = new String(sensors[channel].name);
                    graph.setDigitalSeries(digitalRow, series);
                    digitalRow++;
                } else {
                    double[] values = graph.analogSeries[analogRow];
                    values[1007] = 1.0 * analogInputs[channel].value;
                    for (int d = 0; d < getCodeB(channel); d++) {
                        values[1007] /= 10.0;
                    }
                    graph.setAnalogSeries(analogRow, values);
                    graph.setAnalogName(analogRow, new String(sensors[channel].name));
                    analogRow++;
                }
            }
        }
        int[] selectedOutputs = graph.getSelectedOutputs();
        for (int n = 0; n < selectedOutputs.length; n++) {
            if (selectedOutputs[n] < analogOutputInfo.length) {
                int channel = selectedOutputs[n];
                double[] values = graph.analogSeries[analogRow];
                // Outputs write to getRecordCount() - 1 rather than 1007, so this column matches
                // the others only when that count is 1008.
                values[getRecordCount() - 1] = 0.1 * analogOutputs[channel].value;
                graph.setAnalogSeries(analogRow, values);
                graph.setAnalogName(analogRow, new String(analogOutputInfo[channel].name));
                analogRow++;
            }
        }
    }

    public final ChillerRamData chillerRam = new ChillerRamData();

    public final ChillerStateRam chillerRamAlt = new ChillerStateRam();
    protected final ChillerPumpRam alarmBlock = new ChillerPumpRam();

    public final ChillerSettings runState = new ChillerSettings();

    protected final ChannelState[] alerts = new ChannelState[20];

    protected final ChillerStatus chillerRamE = new ChillerStatus();

    protected final Grid chillerRamF = new Grid();
}
