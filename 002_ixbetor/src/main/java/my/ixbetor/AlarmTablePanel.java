package my.ixbetor;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.AuthEntry;
import my.ixbetor.codec.OperatingSchedule;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.Clock;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.packet.Frame3;
import my.ixbetor.packet.ZoneBank;
import my.ixbetor.codec.ControlHandle;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.LwcOperatingSchedule;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.ProfileBlock;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.connection.CommLock;
import my.ixbetor.editors.AOCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor2;
import my.ixbetor.editors.ComboBoxCellEditor;
import my.ixbetor.editors.ComboCellEditor;
import my.ixbetor.editors.ResetCellEditor;
import my.ixbetor.editors.ScheduleTimeEditor;
import my.ixbetor.editors.SensorCellEditor;
import my.ixbetor.editors.SensorCellEditor2;
import my.ixbetor.editors.SensorOffsetEditor;
import my.ixbetor.editors.SensorTypeEditor;
import my.ixbetor.editors.SetpointCellEditor;
import my.ixbetor.editors.SetpointTimeEditor;
import my.ixbetor.blocks.NameBlock25;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.format.events.Cursor2;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.DateRecord;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Header;
import my.ixbetor.codec.HistoryRecord;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.Message;
import my.ixbetor.codec2.ExtendedStatus;
import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.Snapshot;
import my.ixbetor.packet.StatusBlockA;
import my.ixbetor.packet.StatusFrame;
import my.ixbetor.packet.UnitState;
import my.ixbetor.packet.UnitStateCurrent;
import my.ixbetor.packet.UnitStateLegacy;
import my.ixbetor.packet.ExtendedUnitState;

public final class AlarmTablePanel extends UnitSession {

    ParamBlock alarmLog = new ParamBlock();
    private IoConfig pointCounts = new IoConfig();
    private DeviceInfo[] dayEntries;
    private SensorRecord[] channels3;
    private AnalogOutput[] analogOutputs;
    private SetPoint[] paramNames;
    private OperatingSchedule aoTable = new OperatingSchedule();
    private AuthEntry[] authRecords;
    /**
     * Sized from the static pointRecordCount (1008).
     */
    private StatusBlockA[] auxRecords = new StatusBlockA[eepromSize];
    private RtcClock rtcSettings = new RtcClock();
    private BlockWriter holidaySchedule = new BlockWriter();
    private OperatingSchedule operatingSchedule = new OperatingSchedule();
    private Clock endSettings = new Clock();
    private SensorReading[] machineExtras;
    private ConfigBlock2[] sensorTimes;
    private Measurement[] aoExtras;
    private ShortValue[] exvValues;
    /**
     * Elements are filled in only by the preload constructor, so with the no-arg constructor they
     * stay null.
     */
    UnitStatus[] alarmRecords = new UnitStatus[ALARM_HISTORY_COUNT];
    private Header[] machineLimits;
    private FlagRecord[] sensorValues;
    private ShortRecord[] aoLimits;
    UnitStateCurrent alarmSnapshot = new UnitStateCurrent();
    private ColoredTable infoTable = new ColoredTable();
    private ColoredTable auxTable = new ColoredTable();
    private ColoredTable bufferA = new ColoredTable();
    private ColoredTable bufferB = new ColoredTable();
    private ColoredTable bufferC = new ColoredTable();
    AlarmPointer alarmPointer = new AlarmPointer();
    Frame3 optionSettings = new Frame3();
    ZoneBank displaySettings = new ZoneBank();
    private LwcOperatingSchedule historyLog = new LwcOperatingSchedule();
    ExtendedUnitState circuitState = new ExtendedUnitState();
    ParamBlock circuitConfig = new ParamBlock();
    private static int defaultRowHeight = 48;
    private static int MAX_CIRCUIT_POINTS = 48;
    private static int aoPointCount = 12;
    private static int PARAM_NAME_COUNT = 170;
    private static int checksumLength = 23;
    static int ALARM_HISTORY_COUNT = 60;
    private static int menuLines = 30;
    private static int eepromSize = 1008;
    private int[] rowMap;
    private int[] columnMap;
    private int[] pointMap;
    private String[] pointNames;
    int selectedIndex2 = -1;
    private int eepromPageSize;
    private boolean hideSpares = false;
    private boolean updatePending = false;
	ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());
    UnitStateLegacy capControl = new UnitStateLegacy();
    int[] historyIndices = new int[ALARM_HISTORY_COUNT];
    int recordCount = 0;
    /**
     * Screen size is captured once, when the panel is constructed.
     */
    private Dimension screenSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());
    private Font defaultFont = new Font("Tahoma", 0, 11);
    private WindowPlacer dialogPlacer = new WindowPlacer();

    private final static int CONFIG_PAGE_BYTES = 32;
    private String[] configTokens = new String[3];
    private boolean dirty6 = false;
	private int[] intValuesA;
	private int[] intValuesB;
	private int[] intValuesC;
    private HistoryRecord[] historyRecords;
    /** Folders of the program; Print to File opens in its directory. */
    ConfigPaths displayLog = new ConfigPaths();
    /** The analog output type names (output type is the index), as the AO configuration record gives them. */
    private static final String[] AO_TYPE_LABELS = new my.ixbetor.packet.DeviceConfigPacket().labels;

    /**
     * Without preload data, only the mode is set and every table stays empty.
     */
    public AlarmTablePanel() {

        productCode = 3;

    }

    /**
     * Copies the status, settings, protocol and state from an existing session so that no
     * reconnect is needed. It also pre-builds the alarm frames and auth entries.
     */
    public AlarmTablePanel(UnitSession preload_data) {

        statusRecord.parse(preload_data.statusRecord.toBytes());
        deviceSettings.fromBytes(preload_data.deviceSettings.toBytes());
        protocol = preload_data.protocol;
        setState(preload_data.getState());

        enabled = true;

        hideSpares = MainFrame.getHideSpares();
        pending = MainFrame.getLockouts();

        for (int i = 0; i < alarmRecords.length; i++) {

            alarmRecords[i] = new UnitStatus(PARAM_NAME_COUNT);

        }

        authRecords = new AuthEntry[10];

        for (int i = 0; i < authRecords.length; i++) {

            authRecords[i] = new AuthEntry();

        }

        // Blank tokens replace nulls so that later string use needs no null checks.
        for (int i = 0; i < configTokens.length; i++) {

            configTokens[i] = "";

        }

        productCode = 3;

        // Runs last so that protocol and state are already copied from preload_data.
        loadSerialNumber();

    }

    /**
     * Returns defaultRowHeight (48).
     */
    @Override
    public final int getCountG() {

        return defaultRowHeight;

    }

    /**
     * Returns aoPointCount (12).
     */
    @Override
    public final int getCountH() {

        return aoPointCount;

    }

    /**
     * Returns defaultColumnWidth (48).
     */
    @Override
    public final int getSensorCount() {

        return MAX_CIRCUIT_POINTS;

    }

    /**
     * Reads every configuration block from the unit in a fixed order behind a modal progress
     * dialog. Each read that fails leaves the earlier contents of its target unchanged.
     */
    @Override
    public final void refreshDisplay() {

        ProgressDialog refreshScreen;
        int progressValue = 0;
        int dummyProgress = 0;

        dummyProgress += 3;

        // one progress step per page of 32-byte records
        eepromPageSize = protocol.port.limitNumber / 32;
        // The maximum is summed up front from the same ceiling-division page counts the read loops
        // use below. It must be recomputed here if the record sizes or counts change.
        dummyProgress += (pointCounts.roCount + eepromPageSize - 1) / eepromPageSize;
        eepromPageSize = protocol.port.limitNumber / 32;
        dummyProgress += (pointCounts.siCount + eepromPageSize - 1) / eepromPageSize;
        eepromPageSize = protocol.port.limitNumber / 32;
        dummyProgress += (pointCounts.aoCount + eepromPageSize - 1) / eepromPageSize;
        eepromPageSize = protocol.port.limitNumber / 32;
        // The setpoint table has a fixed 170 entries, matching the paramNames array built after
        // the machine read.
        dummyProgress += (170 + eepromPageSize - 1) / eepromPageSize;

        dummyProgress += 7;

        refreshScreen = new ProgressDialog();
        refreshScreen.setProgressMaximum(dummyProgress);
        refreshScreen.setTitle("Retrieving Data");
        refreshScreen.setVisible(true);
        refreshScreen.setLocation(dialogPlacer.centeredPosition(refreshScreen.getWidth(), refreshScreen.getHeight()));

        refreshScreen.setStatus("RTC Ram");

        // Each transmitMessage call passes the unit state, a command byte, the block id, the start
        // index, the count and a timeout of 9999. The decoded data comes back through
        // protocol.data.
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 9999)) {

            modemLink.parse(protocol.data);

        }

        progressValue++;

        refreshScreen.setProgress(0);

        // Which object receives the main EEROM block depends on the model code. Codes 108 and 118
        // decode it as PSR, 109 as LWC, and anything else as chiller.
        switch (deviceSettings.flagI) {

            case 108:
            case 118:

                refreshScreen.setStatus("PSR EEROM");

                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {

                    circuitConfig.fromBytes(protocol.data);

                }

                break;

            case 109:

                refreshScreen.setStatus("LWC EEROM");

                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {

                    alarmPointer.decode(protocol.data);

                }

                break;

            default:

                refreshScreen.setStatus("Chiller EEROM");

                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {

                    alarmLog.fromBytes(protocol.data);

                }

                break;

        }

        progressValue++;

        refreshScreen.setProgress(1);

        refreshScreen.setStatus("Machine EEROM");

        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 7, (byte) 1, (byte) 1, 9999)) {

            pointCounts.fromBytes(protocol.data);

            progressValue++;
            refreshScreen.setProgress(2);

            // The per-point arrays are sized from the counts just decoded. If the count read fails
            // they are not created, and the page loops below then index null arrays whenever a
            // stale count is nonzero.
            dayEntries = new DeviceInfo[pointCounts.roCount];
            machineExtras = new SensorReading[pointCounts.roCount];
            machineLimits = new Header[pointCounts.roCount];

            for (int j = 0; j < dayEntries.length; j++) {

                dayEntries[j] = new DeviceInfo();
                machineExtras[j] = new SensorReading();
                machineLimits[j] = new Header();

            }

            channels3 = new SensorRecord[pointCounts.siCount];
            sensorTimes = new ConfigBlock2[pointCounts.siCount];
            sensorValues = new FlagRecord[pointCounts.siCount];

            for (int j = 0; j < channels3.length; j++) {

                channels3[j] = new SensorRecord();
                sensorTimes[j] = new ConfigBlock2();
                sensorValues[j] = new FlagRecord();

            }

            analogOutputs = new AnalogOutput[pointCounts.aoCount];
            aoExtras = new Measurement[pointCounts.aoCount];
            aoLimits = new ShortRecord[pointCounts.aoCount];

            for (int j = 0; j < analogOutputs.length; j++) {

                analogOutputs[j] = new AnalogOutput();
                aoExtras[j] = new Measurement();
                aoLimits[j] = new ShortRecord();

            }

            // There are 170 setpoint slots, matching PARAM_NAME_COUNT and the page count above.
            paramNames = new SetPoint[170];
            exvValues = new ShortValue[170];

            for (int j = 0; j < paramNames.length; j++) {

                paramNames[j] = new SetPoint();
                exvValues[j] = new ShortValue();

            }

        }

        refreshScreen.setStatus("RO EEROM");
        eepromPageSize = protocol.port.limitNumber / 32;
        for (int k = 0; k < (pointCounts.roCount + eepromPageSize - 1) / eepromPageSize; k++) {

            // Records per request is the link payload divided by the 32-byte record size, and the
            // last page takes only the remainder. With maxPayload 200 and 13 machine points, that
            // gives 6 per page, three pages, and counts of 6, 6 and 1.
            int k_256 = (k + 1) * eepromPageSize <= pointCounts.roCount
                    ? eepromPageSize : pointCounts.roCount - k * eepromPageSize;

            // Point numbers sent to the device start at 1, so page k starts at k*eepromPageSize+1.
            // The start and count are cast to byte, so values above 127 are sent as negative
            // bytes.
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 3, (byte) (k * eepromPageSize + 1),
                    (byte) k_256, 9999)) {

                byte[] readBuffer_32 = new byte[CONFIG_PAGE_BYTES];

                for (int j = 0; j < k_256; j++) {

                    // Record j of the reply starts at byte j*32 (j << 5). Each slice is copied
                    // into a 32-byte buffer so that every record decodes from offset 0.
                    System.arraycopy(protocol.data, j << 5, readBuffer_32, 0, CONFIG_PAGE_BYTES);

                    dayEntries[k * eepromPageSize + j].fromBytes(readBuffer_32);

                }

                refreshScreen.setProgress(progressValue++);

            }

        }

        refreshScreen.setStatus("SI EEROM");
        eepromPageSize = protocol.port.limitNumber / 32;
        for (int k = 0; k < (pointCounts.siCount + eepromPageSize - 1) / eepromPageSize; k++) {

            int k_256 = (k + 1) * eepromPageSize <= pointCounts.siCount
                    ? eepromPageSize : pointCounts.siCount - k * eepromPageSize;

            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 5, (byte) (k * eepromPageSize + 1),
                    (byte) k_256, 9999)) {

                byte[] readBuffer_32 = new byte[CONFIG_PAGE_BYTES];

                for (int j = 0; j < k_256; j++) {

                    System.arraycopy(protocol.data, j << 5, readBuffer_32, 0, CONFIG_PAGE_BYTES);

                    channels3[k * eepromPageSize + j].unpack(readBuffer_32);

                }

            }

            // Unlike the RO loop, the SI, AO and setpoint loops step the progress bar even when
            // the request fails. This keeps the step count in line with the maximum set before the
            // reads.
            refreshScreen.setProgress(progressValue++);

        }

        refreshScreen.setStatus("AO EEROM");
        eepromPageSize = protocol.port.limitNumber / 32;
        for (int k = 0; k < (pointCounts.aoCount + eepromPageSize - 1) / eepromPageSize; k++) {

            int k_256 = (k + 1) * eepromPageSize <= pointCounts.aoCount
                    ? eepromPageSize : pointCounts.aoCount - k * eepromPageSize;

            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 4, (byte) (k * eepromPageSize + 1),
                    (byte) k_256, 9999)) {

                byte[] readBuffer_32 = new byte[CONFIG_PAGE_BYTES];

                for (int j = 0; j < k_256; j++) {

                    System.arraycopy(protocol.data, j << 5, readBuffer_32, 0, CONFIG_PAGE_BYTES);

                    analogOutputs[k * eepromPageSize + j].fromBytes(readBuffer_32);

                }

            }

            refreshScreen.setProgress(progressValue++);

        }

        refreshScreen.setStatus("Setpoint EEROM");
        eepromPageSize = protocol.port.limitNumber / 32;
        for (int k = 0; k < (170 + eepromPageSize - 1) / eepromPageSize; k++) {

            int k_256 = (k + 1) * eepromPageSize <= 170
                    ? eepromPageSize : 170 - k * eepromPageSize;

            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 6, (byte) (k * eepromPageSize + 1),
                    (byte) k_256, 9999)) {

                byte[] readBuffer_32 = new byte[CONFIG_PAGE_BYTES];

                for (int j = 0; j < k_256; j++) {

                    System.arraycopy(protocol.data, j << 5, readBuffer_32, 0, CONFIG_PAGE_BYTES);

                    paramNames[k * eepromPageSize + j].unpack(readBuffer_32);

                }

            }

            refreshScreen.setProgress(progressValue++);

        }

        refreshScreen.setStatus("Operating Schedule2 EEROM");

        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 8, (byte) 1, (byte) 1, 9999)) {

            aoTable.fromBytes(protocol.data);

        }

        refreshScreen.setStatus("Auth EEROM");

        // The ten auth entries are reset to fresh objects rather than read from the device.
        for (int k = 0; k < 10; k++) {

            authRecords[k] = new AuthEntry();

        }

        // refreshSettings runs here, after the point tables and before the history read.
        refreshSettings();

        refreshScreen.setProgress(progressValue++);

        refreshScreen.setStatus("History EEROM");

        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 10, (byte) 1, (byte) 1, 9999)) {

            clockSetter.fromBytes(protocol.data);

        }

        refreshScreen.setProgress(progressValue++);

        refreshScreen.setStatus("RTC EEROM");

        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 11, (byte) 1, (byte) 1, 9999)) {

            rtcSettings.parse(protocol.data);

        }

        refreshScreen.setProgress(progressValue++);

        refreshScreen.setStatus("Holiday Schedule EEROM");

        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 12, (byte) 1, (byte) 1, 9999)) {

            holidaySchedule.fromBytes(protocol.data);

        }

        refreshScreen.setProgress(progressValue++);

        // the LWC model keeps its own operating schedule layout
        if (deviceSettings.flagI == 109) {

            refreshScreen.setStatus(" LWC Operating Schedule EEROM");

            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 15,
                    (byte) 1, (byte) 1, 9999)) {

                historyLog.fromBytes(protocol.data);

            }

            refreshScreen.setProgress(progressValue++);

        } else {

            refreshScreen.setStatus("Operating Schedule EEROM");

            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 15,
                    (byte) 1, (byte) 1, 9999)) {

                operatingSchedule.fromBytes(protocol.data);

            }

            refreshScreen.setProgress(progressValue++);

        }

        refreshScreen.setStatus("End EEROM");

        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 21, (byte) 1, (byte) 1, 9999)) {

            endSettings.fromBytes(protocol.data);

        }

        refreshScreen.setProgress(progressValue);

        refreshScreen.dispose();
        // The configuration is loaded: the device window no longer loads it when the tab is chosen.
        initialized = true;

    }


	@Override
    public final void updateLabel(JLabel latestStatus)
    {
		int nbElementsToRead = 0;
		
        label = latestStatus;
        
	    // If device address has changed...
	    if ((modemLink.minute != subState) || connected) 
	    {
	    	connected = false;   // reset device changed flag
	    	
	    	Runtime r = Runtime.getRuntime();   //  Invoke Garbage Collector 
	    	r.gc();
	    	subState = modemLink.minute;
	    	
		    // Command 25: 28-byte blocks
	    	if ( !testing) 
	    	{ 
	        	// Runs only when the device address differs from the last one seen or
	        	// connected is set, so these configuration blocks are read once per device and
	        	// not on every refresh.
	        	eepromPageSize = this.protocol.port.limitNumber / 28;
	        	
	    		// Ceiling division gives the number of frames. For example, a 120-byte payload
	    		// holds 4 records of 28 bytes. With inputCount 10 that is (10+3)/4 = 3 frames,
	    		// carrying 4, 4 and 2 records.
	    		nbElementsToRead = ((pointCounts.siCount + eepromPageSize - 1) / eepromPageSize);
	    		for(int i = 0; i < nbElementsToRead; i++)
	    		{
	    			// k is a full page except on the last frame, which carries only the remainder,
	    			// so the copy loop never reads past the records the device returned.
	    			int k = (i+1) * eepromPageSize <= pointCounts.siCount ? eepromPageSize : (pointCounts.siCount - i * eepromPageSize);
	                // The start index is 1-based and sent as one byte, as is the count k. Each
	                // machineExtras element up to inputCount-1 must already exist before refresh
	                // runs.
	                if (protocol.transmitMessage(getState(), (byte)1, (byte)25, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
			    	{ 
	                    byte[] readBlock = new byte[28];
	                    for (int j = 0; j < k; j++) 
	                    { 
	                    	System.arraycopy(protocol.data, j * 28, readBlock, 0, readBlock.length);
	                    	machineExtras[i * eepromPageSize + j].parse(readBlock);
	                    } 
	                    // The status label is updated only when the attempt helpers report a
	                    // change, so one good or bad frame does not by itself flip the label.
	                    if(resetAttemptsIfExceeded())
	                    	setLabelStatus(latestStatus,true);
			    	} 
	                else
	                {
	                   	if(incrementAttemptAndCheck())
	                    	setLabelStatus(latestStatus,false);
	                }
		    	}
		    } 
		
	        // Command 29: 28-byte blocks, decoded according to the sensor type
		    eepromPageSize = protocol.port.limitNumber / 28; 
		
			// Same paging as above, over sensorCount, at 28 bytes per record.
			nbElementsToRead = ((pointCounts.siCount + eepromPageSize - 1) / eepromPageSize);
			for(int i = 0; i < nbElementsToRead; i++)
			{
	            int k = (i+1) * eepromPageSize <= pointCounts.siCount ? eepromPageSize : (pointCounts.siCount - i * eepromPageSize);
	            if (protocol.transmitMessage(getState(), (byte)1, (byte)29, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
		        { 
		        	byte[] arrayOfByte12 = new byte[28];
		            for (int elt = 0; elt < k; elt++) 
		            { 
		            	System.arraycopy(protocol.data, elt * 28, arrayOfByte12, 0, arrayOfByte12.length);
		            	// The decode flag depends on the channel's sensorType and sensorSubType.
		            	// These come from channels3 as last filled by command 5, which runs later
		            	// in this method. On the first pass after a device change they therefore
		            	// reflect the earlier contents of channels3.
		            	if((channels3[i * eepromPageSize + elt].inputType == 12)  
		            			||(channels3[i * eepromPageSize + elt].inputType == 18 )
		            			|| (channels3[i * eepromPageSize + elt].inputType == 70 )
		            			|| ((channels3[i * eepromPageSize + elt].inputType == 120)
		            	        	&& (channels3[i * eepromPageSize + elt].subcategory == 12)))  
		    			{
		            		// Types 12, 18 and 70, and type 120 with subtype 12, are parsed with
		            		// false. Every other channel is parsed with true.
		            		sensorTimes[i * eepromPageSize + elt].parse(arrayOfByte12, false); 
		            	}
		    			else
		    			{
		    				sensorTimes[i * eepromPageSize + elt].parse(arrayOfByte12, true); 
		    			}
		            } 
		            if(resetAttemptsIfExceeded())
                    	setLabelStatus(latestStatus,true);
		        } 
	            else
	            {
	               	if(incrementAttemptAndCheck())
	                	setLabelStatus(latestStatus,false);
	            }
			}
		
	        // Command 27: 20-byte blocks
			eepromPageSize = (protocol.port.limitNumber / 20);   
			// Here a page holds payloadSize/20 records. With a 120-byte payload that is 6 records
			// per frame.
			nbElementsToRead = ((pointCounts.aoCount + eepromPageSize - 1) / eepromPageSize);
				
			for(int i = 0; i < nbElementsToRead; i++)
			{
	            int k = (i+1) * eepromPageSize <= pointCounts.aoCount ? eepromPageSize : (pointCounts.aoCount - i * eepromPageSize);
	            if (protocol.transmitMessage(getState(), (byte)1, (byte)27, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
		    	{ 
	                byte[] arrayOfByte13 = new byte[20];
	                for (int j = 0; j < k; j++) 
	                { 
	                	System.arraycopy(protocol.data, j * 20, arrayOfByte13, 0, arrayOfByte13.length);
	                	aoExtras[i  * eepromPageSize + j].parse(arrayOfByte13); 
	                } 
	                if(resetAttemptsIfExceeded())
	                	setLabelStatus(latestStatus,true);
	    		} 
	            else
	            {
	               	if(incrementAttemptAndCheck())
	                	setLabelStatus(latestStatus,false);
	            }
			}
		
	        // Command 49: 170 two-byte values
			eepromPageSize = (protocol.port.limitNumber / 2);    

	        // The literal 170 matches PARAM_NAME_COUNT. Changing one without the other breaks the
	        // index range into exvValues. With a 120-byte payload a page is 60 values, so 3 frames
	        // carry 60, 60 and 50.
	        nbElementsToRead = ((170 + eepromPageSize - 1) / eepromPageSize);
			for(int i = 0; i < nbElementsToRead; i++)
			{
				int k = (i+1) * eepromPageSize <= 170 ? eepromPageSize : (170 - i * eepromPageSize);
	            if(protocol.transmitMessage(getState(), (byte)1, (byte)49, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
	                {
	                    byte[] arrayOfByte15 = new byte[2];
	                    for (int j = 0; j < k; j++) 
	                    {
	                    	System.arraycopy(protocol.data, j * 2, arrayOfByte15, 0, arrayOfByte15.length);
	                    	exvValues[i * eepromPageSize + j].parse(arrayOfByte15);
	                    }
	                    if(resetAttemptsIfExceeded())
	                    	setLabelStatus(latestStatus,true);
	                }
		            else
		            {
		               	if(incrementAttemptAndCheck())
		                	setLabelStatus(latestStatus,false);
		            }
			}
		
	        // Command 33: Alarm History
			eepromPageSize = (protocol.port.limitNumber / 14);
			
			// A history entry is 14 bytes. All ALARM_HISTORY_COUNT entries are read into
			// alarmRecords, whose elements must be non-null.
			nbElementsToRead = ((ALARM_HISTORY_COUNT + eepromPageSize - 1) / eepromPageSize);
			for(int i = 0; i < nbElementsToRead; i++)
			{
	            int k = (i+1) * eepromPageSize <= ALARM_HISTORY_COUNT ? eepromPageSize : (ALARM_HISTORY_COUNT - i * eepromPageSize);
	            if (protocol.transmitMessage(getState(), (byte)1, (byte)33, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
		    	{ 
	                byte[] arrayOfByte32 = protocol.data;
	                byte[] arrayOfByte33 = new byte[14];
	                for (int j = 0; j < k; j++) 
	                { 
	                	System.arraycopy(arrayOfByte32, j * 14, arrayOfByte33, 0, arrayOfByte33.length);
	                	alarmRecords[i * eepromPageSize + j].parseFrame(arrayOfByte33); 
	                } 
	                if(resetAttemptsIfExceeded())
	                	setLabelStatus(latestStatus,true);
	    		} 
	            else
	            {
	               	if(incrementAttemptAndCheck())
	                	setLabelStatus(latestStatus,false);
	            }
		        
			}
	    }
	    // Command 38 is sent on every refresh. Its counters decide whether the alarm history must
	    // be read again.
	    if (protocol.transmitMessage(getState(), (byte)1, (byte)38, (byte)1, (byte)1, 0)) { 
	      eventLog.fromBytes(protocol.data);
	      // Alarm counters changed: read the alarm history again
	      if ((eventLog.valueG != eventLog.flagE) || (eventLog.valueH != eventLog.flagF)) 
	      { 
			eepromPageSize = (protocol.port.limitNumber / 14);
			
			nbElementsToRead = ((ALARM_HISTORY_COUNT + eepromPageSize - 1) / eepromPageSize);
			for(int i = 0; i < nbElementsToRead; i++)
			{
	            int k = (i+1) * eepromPageSize <= ALARM_HISTORY_COUNT ? eepromPageSize : (ALARM_HISTORY_COUNT - i * eepromPageSize);
	            if (protocol.transmitMessage(getState(), (byte)1, (byte)33, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
		    	{ 
	                byte[] arrayOfByte33 = new byte[14];
	                for (int j = 0; j < k; j++) 
	                { 
	                	System.arraycopy(protocol.data, j * 14, arrayOfByte33, 0, arrayOfByte33.length);
	                	alarmRecords[i * eepromPageSize + j].parseFrame(arrayOfByte33); 
	                } 
	                if(resetAttemptsIfExceeded())
	                	setLabelStatus(latestStatus,true);
	    		} 
	            else
	            {
	               	if(incrementAttemptAndCheck())
	                	setLabelStatus(latestStatus,false);
	            }
			}
	        // Copying the current counters into the compared slots makes the next refresh skip the
	        // re-read unless the device changes them again. This runs even if some history frames
	        // failed.
	        eventLog.valueG = ((short)eventLog.flagE);
	        eventLog.valueH = ((short)eventLog.flagF);
	      }
	      if(resetAttemptsIfExceeded())
              setLabelStatus(latestStatus,true);
	    }
	    else
        {
           	if(incrementAttemptAndCheck())
           		setLabelStatus(latestStatus,false);
        }
	    
	    // Command 35 refreshes rtcClock, whose deviceAddress is compared at the top of the next
	    // refresh.
	    if (protocol.transmitMessage(getState(), (byte)1, (byte)35, (byte)1, (byte)1, 0)) { 
	      modemLink.parse(protocol.data);
	      if(resetAttemptsIfExceeded())
          setLabelStatus(latestStatus,true);
	    }
	    else
        {
           	if(incrementAttemptAndCheck())
           		setLabelStatus(latestStatus,false);
        }
	    
	    	// Command 24: 4-byte input values
	    	eepromPageSize = (protocol.port.limitNumber / 28);
	    
			nbElementsToRead = ((pointCounts.siCount + eepromPageSize - 1) / eepromPageSize);
			for(int i = 0; i < nbElementsToRead; i++)
			{
				int k = (i+1) * eepromPageSize <= pointCounts.siCount ? eepromPageSize : (pointCounts.siCount - i * eepromPageSize);
	            if(protocol.transmitMessage(getState(), (byte)1, (byte)24, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
	            {   
	                byte[] arrayOfByte5 = new byte[4];
	                for (int j = 0; j < k; j++) 
	                { 
	                	System.arraycopy(protocol.data, j * 4, arrayOfByte5, 0, arrayOfByte5.length);
	                	this.machineLimits[i * eepromPageSize + j].parse(arrayOfByte5);
	                } 
	                if(resetAttemptsIfExceeded())
	                	setLabelStatus(latestStatus,true);
	            } 
	            else
	            {
	               	if(incrementAttemptAndCheck())
	                	setLabelStatus(latestStatus,false);
	            }
			}
        
		    // Command 28: 2-byte sensor values, decoded according to the sensor type
	    	eepromPageSize = (protocol.port.limitNumber / 28);  

	    	nbElementsToRead = ((pointCounts.siCount + eepromPageSize - 1) / eepromPageSize);
			for(int i = 0; i < nbElementsToRead; i++)
			{
				int k = (i+1) * eepromPageSize <= pointCounts.siCount ? eepromPageSize : (pointCounts.siCount - i * eepromPageSize);
	            if(protocol.transmitMessage(getState(), (byte)1, (byte)28, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
		        { 
		        	byte[] arrayOfByte = new byte[2];
		            for (int j = 0; j < k; j++) 
		            { 
		            	System.arraycopy(protocol.data, j * 2, arrayOfByte, 0, arrayOfByte.length);
		            	// Same sensor-type rule as for command 29, applied to the 2-byte values.
		            	if((channels3[i * eepromPageSize + j].inputType == 12)  
		            	        ||((channels3[i * eepromPageSize + j].inputType == 18 )
		            			|| (channels3[i * eepromPageSize + j].inputType == 70 )
		            			|| ((channels3[i * eepromPageSize + j].inputType == 120)
		            			&& (channels3[i * eepromPageSize + j].subcategory == 12))))  
		    			{
		            		this.sensorValues[i * eepromPageSize + j].parse(arrayOfByte, false);
		            	}
		    			else
		    			{
		    				this.sensorValues[i * eepromPageSize + j].parse(arrayOfByte, true);
		    			}
		            } 
		            if(resetAttemptsIfExceeded())
	                	setLabelStatus(latestStatus,true);
		        } 
	            else
	            {
	               	if(incrementAttemptAndCheck())
	                	setLabelStatus(latestStatus,false);
	            }
			}
		
	        // Command 26: 6-byte analog output values
		    eepromPageSize = (protocol.port.limitNumber / 20);
		 
			nbElementsToRead = ((pointCounts.aoCount + eepromPageSize - 1) / eepromPageSize);
			for(int i = 0; i < nbElementsToRead; i++)
			{
				int k = (i+1) * eepromPageSize <= pointCounts.aoCount ? eepromPageSize : (pointCounts.aoCount - i * eepromPageSize);
	            if(protocol.transmitMessage(getState(), (byte)1, (byte)26, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
	    		{ 
	                byte[] arrayOfByte17 = new byte[6];
	                for (int j = 0; j < k; j++) 
	                { 
	                	System.arraycopy(protocol.data, j * 6, arrayOfByte17, 0, arrayOfByte17.length);
	                	aoLimits[i * eepromPageSize + j].fromBytes(arrayOfByte17);
	                } 
	                if(resetAttemptsIfExceeded())
	                	setLabelStatus(latestStatus,true);
	    		} 
	            else
	            {
	               	if(incrementAttemptAndCheck())
	                	setLabelStatus(latestStatus,false);
	            }
			}
        
	    	
	        // Command 5: 32-byte channel configurations
	    	eepromPageSize = (protocol.port.limitNumber / 32);
	    	nbElementsToRead = ((pointCounts.siCount + eepromPageSize - 1) / eepromPageSize);
			for(int i = 0; i < nbElementsToRead; i++)
			{
				int k = (i+1) * eepromPageSize <= pointCounts.siCount ? eepromPageSize : (pointCounts.siCount - i * eepromPageSize);
	            if (protocol.transmitMessage(getState(), (byte)1, (byte)5, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
		    	{ 
	                byte[] arrayOfByte18 = new byte[32];
	                for (int j = 0; j < k; j++) 
	                { 
	                	System.arraycopy(protocol.data, j * 32, arrayOfByte18, 0, arrayOfByte18.length);
	                	channels3[i * eepromPageSize + j].unpack(arrayOfByte18);
	                } 
	                if(resetAttemptsIfExceeded())
	                	setLabelStatus(latestStatus,true);
	    		} 
	            else
	            {
	               	if(incrementAttemptAndCheck())
	                	setLabelStatus(latestStatus,false);
	            }
			}
		
	    	// Which unit-state frame is read, and which object receives it, depends on the device
	    	// model.
	    	switch(deviceSettings.flagI)
	        {
				// Models 108 and 118 share the command 57 read into circuitState.
				case 108:
				case 118:		if(protocol.transmitMessage(getState(), (byte)1, (byte)57, (byte)1, (byte)1, 0))
				{
					circuitState.parse(protocol.data);
					if(resetAttemptsIfExceeded())
	                	setLabelStatus(latestStatus,true);
				} 
		            else
		            {
		               	if(incrementAttemptAndCheck())
		               		setLabelStatus(latestStatus,false);
		            }
						break;
				// For model 109, the break inside this block means a type-seven unit decodes
				// command 56 into displaySettings only. Any other 109 unit decodes the same
				// command into optionSettings.
				case 109:		if(isTypeSeven() == true)
	      						{	      							
	      							if(protocol.transmitMessage(getState(), (byte)1, (byte)56, (byte)1, (byte)1, 0))
	      			    	        {
	      			    	        	this.displaySettings.fromBytes(protocol.data);
		      			    	        if(resetAttemptsIfExceeded())
		      			                	setLabelStatus(latestStatus,true);
	      			    	        } 
		      			            else
		      			            {
		      			               	if(incrementAttemptAndCheck())
		      			                	setLabelStatus(latestStatus,false);
		      			            }
	      			    	        break;
	      			    	    }
	
	    			    	if(protocol.transmitMessage(getState(), (byte)1, (byte)56, (byte)1, (byte)1, 0))
	    			        {
	    			    		optionSettings.decode(protocol.data);
	    			    		if(resetAttemptsIfExceeded())
		    			            setLabelStatus(latestStatus,true);
	    			        } 
	    			        else
	    			        {
	    			           	if(incrementAttemptAndCheck())
	    			            	setLabelStatus(latestStatus,false);
	    			        }
	                		break;
				// Command 23: little-endian record, decoded field by field
				case 119:		if(protocol.transmitMessage(getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) { 
		    		
	    				UnitStateLegacy tmp = capControl;
		    			byte[] txBlock = protocol.data;
		    	
	    		    	// The record is decoded only when at least 498 bytes arrived. A shorter
	    		    	// reply leaves capControl unchanged but still counts as a successful
	    		    	// exchange.
	    		    	if(txBlock.length >= 498)
	    		    	{
	    		    		short[] i = new short[txBlock.length];
	    		    		for(int c=0; c<txBlock.length; c++)
	    		    		{
	    		    			// Converts each signed byte to 0..255 so the byte combinations
	    		    			// below stay non-negative. For example, a byte of -1 becomes 255.
	    		    			i[c] = (short) ((txBlock[c] + 256) % 256);
	    		    		}
	    		    		int current = 0;
	    		    		tmp.unitAddress = (byte) i[current++];
	    		    		tmp.unitType = (byte) i[current++];
	    		    		// Multi-byte fields are little-endian. For example, the bytes 0x10
	    		    		// 0x27 0x00 0x00 give 16 + 256*39 = 10000.
	    		    		tmp.serialNumber = i[current++];
	    		    		tmp.serialNumber += 256 * i[current++];
	    		    		tmp.serialNumber += 65536 * i[current++];
	    		    		tmp.serialNumber += 16777216 * i[current++];
	    		    		tmp.firmwareVersion = i[current++];
	    		    		tmp.firmwareVersion += 256 * i[current++];
	    					// The order of fields and the lengths of the arrays in UnitStateLegacy
	    					// fix every later offset. Changing either shifts all fields decoded
	    					// after it.
	    					for (int k = 0; k < tmp.circuits.length; k++)
	    					{
	    						tmp.circuits[k].state = (byte) i[current++]; 
	    						tmp.circuits[k].mode = (byte) i[current++];
	    						tmp.circuits[k].total = i[current++];
	    						tmp.circuits[k].total += 256 * i[current++]; 
	    						tmp.circuits[k].total += 65536 * i[current++];
	    						tmp.circuits[k].total += 16777216 * i[current++];
	    						tmp.circuits[k].primaryValue = i[current++];
	    						tmp.circuits[k].primaryValue += 256 * i[current++];
	    						tmp.circuits[k].secondaryValue = i[current++];
	    						tmp.circuits[k].secondaryValue += 256 * i[current++];
	    					}
	    
	    					tmp.runTime = i[current++];
	    					tmp.runTime += 256 * i[current++];
	    					tmp.runTime += 65536 * i[current++];
	    					tmp.runTime += 16777216 * i[current++];
	    					tmp.totalTime = i[current++];
	    					tmp.totalTime += 256 * i[current++];
	    					tmp.totalTime += 65536 * i[current++];
	    					tmp.totalTime += 16777216 * i[current++];
	    					tmp.setpointA = i[current++];
	    					tmp.setpointA += 256 * i[current++];
	    					tmp.setpointB = i[current++];
	    					tmp.setpointB += 256 * i[current++];
	    					tmp.setpointC = i[current++];
	    					tmp.setpointC += 256 * i[current++];
	    					tmp.modeA = (byte) i[current++];
	    					tmp.modeB = (byte) i[current++];
	    					tmp.statusWord = i[current++];
	    					tmp.statusWord += 256 * i[current++];
	    					tmp.stateA = (byte) i[current++];
	    					tmp.stateB = (byte) i[current++];
	    					
	    					for (int k = 0; k < tmp.inputLevels.length; k++)
	    					{
	    						tmp.inputLevels[k] = i[current++];
	    						tmp.inputLevels[k] += 256 * i[current++];
	    					}
	    					for (int k = 0; k < tmp.outputLevels.length; k++)
	    					{
	    						tmp.outputLevels[k] = i[current++];
	    						tmp.outputLevels[k] += 256 * i[current++];
	    					}
	    					for (int k = 0; k < tmp.limitsLow.length; k++) 
	    					{
	    						tmp.limitsLow[k] = i[current++];
	    						tmp.limitsLow[k] += 256 * i[current++];
	    					}
	    					for (int k = 0; k < tmp.limitsHigh.length; k++)
	    					{
	    						tmp.limitsHigh[k] = i[current++];
	    						tmp.limitsHigh[k] += 256 * i[current++]; 
	    					}
	    					for (int k = 0; k < tmp.offsets.length; k++)
	    					{
	    						tmp.offsets[k] = i[current++];
	    						tmp.offsets[k] += 256 * i[current++];
	    					}
	    					for (int k = 0; k < tmp.gains.length; k++)
	    					{
	    						tmp.gains[k] = i[current++];
	    						tmp.gains[k] += 256 * i[current++];
	    					}
	    					for(int k = 0; k < tmp.bytesAK.length; k++)
	    					{
	    						tmp.bytesAK[k] = (byte)i[current++];
	    					}
	    					for (int k = 0; k < tmp.intsAL.length; k++)
	    					{
	    						tmp.intsAL[k] = i[current++];
	    						tmp.intsAL[k] += 256*i[current++];
	    						tmp.intsAL[k] += 65536*i[current++];
	    						tmp.intsAL[k] += 16777216*i[current++];
	    					}
	    					for (int k = 0; k < tmp.stages.length; k++)
	    					{
	    						tmp.stages[k].state = (byte) i[current++]; 
	    						// Each bare current++ skips one byte that carries no field,
	    						// keeping later fields aligned.
	    						current++;
	    						tmp.stages[k].total = i[current++];
	    						tmp.stages[k].total += 256 * i[current++];
	    						tmp.stages[k].total += 65536 * i[current++];
	    						tmp.stages[k].total += 16777216 * i[current++];
	    						tmp.stages[k].primaryValue = i[current++];
	    						tmp.stages[k].primaryValue += 256 * i[current++];
	    						tmp.stages[k].secondaryValue = i[current++];
	    						tmp.stages[k].secondaryValue += 256 * i[current++];
	    						tmp.stages[k].tertiaryValue = i[current++];
	    						tmp.stages[k].tertiaryValue += 256 * i[current++];
	    						tmp.stages[k].mode = (byte) i[current++];
	    						current++;
	    					}
	    					for (int k = 0; k < tmp.delays.length; k++)
	    					{
	    						tmp.delays[k] = i[current++];
	    						tmp.delays[k] += 256 * i[current++];
	    		
	    					}
	    					tmp.flagD = (byte) i[current++];
	    					current++;
	    
	    					for (int k = 0; k < tmp.timers.length; k++)
	    					{
	    						tmp.timers[k] = i[current++];
	    						tmp.timers[k] += 256 * i[current++];
	    		
	    					}
	    					tmp.counterF = i[current++];
	    					tmp.counterF += 256 * i[current++];
	    					current++;
	    
	    					for (int k = 0; k < tmp.codesG.length; k++)
	    					{
	    						tmp.codesG[k] = (byte) i[current++];
	    					}
	    					for (int k = 0; k < tmp.codesH.length; k++)
	    					{
	    						tmp.codesH[k] = (byte) i[current++];
	    					}
	    					for (int k = 0; k < tmp.counters.length; k++)
	    					{
	    						tmp.counters[k] = i[current++];
	    						tmp.counters[k] += 256 * i[current++];
	    						tmp.counters[k] += 65536 * i[current++];
	    						tmp.counters[k] += 16777216 * i[current++];
	    		
	    					}
	    					tmp.valueJ = i[current++];
	    					tmp.valueJ += 256 * i[current++];
	    					tmp.valueK = i[current++];
	    					tmp.valueK += 256 * i[current++];
	    					current++;
	    					tmp.valueL = i[current++];
	    					tmp.valueL += 256 * i[current++];
	    
	    					for (int k = 0; k<tmp.valuesAI.length; k++)
	    					{
	    						tmp.valuesAI[k] = i[current++];
	    						tmp.valuesAI[k] += 256 * i[current++];
	    		
	    					}
	    					for (int k = 0; k < tmp.valuesAJ.length; k++)
	    					{
	    						tmp.valuesAJ[k] = i[current++];
	    						tmp.valuesAJ[k] += 256 * i[current++];
	    		
	    					}
	    					for (int k = 0; k < tmp.valuesAP.length; k++)
	    					{
	    						tmp.valuesAP[k] = i[current++];
	    						tmp.valuesAP[k] += 256 * i[current++];
	    		
	    					}
	    			
	    					tmp.valueN = i[current++];
	    					// The last byte is read without advancing current, because nothing is
	    					// decoded after the checksum.
	    					tmp.valueN += 256 * i[current];
	    		    	}
		    
		    			if(resetAttemptsIfExceeded())
		                	setLabelStatus(latestStatus,true);
			}
			else
            {
               	if(incrementAttemptAndCheck())
               		setLabelStatus(latestStatus,false);
            }
				break;
				default:		if(protocol.transmitMessage(getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) 
							    {   
				                    this.alarmSnapshot.fromBytes(protocol.data);
				                    if(resetAttemptsIfExceeded())
				                    	setLabelStatus(latestStatus,true);
							    } 
					            else
					            {
					               	if(incrementAttemptAndCheck())
					               		setLabelStatus(latestStatus,false);
					            }
		        				break;
	        	}

	    	// Command 54: read the details of the selected alarm row
	     	if (((selectedIndex2 >= 0) & (selectedIndex2 < AlarmTablePanel.ALARM_HISTORY_COUNT))
	     			&& (alarmRecords[selectedIndex2].isReportable(alarmLog.slot004)
	     					&& ((deviceSettings.flagI == 106) || (deviceSettings.flagI == 119))
	     				|| alarmRecords[selectedIndex2].isReportable(circuitConfig.slot004)
	     					&& ((deviceSettings.flagI == 108) || (deviceSettings.flagI == 118)))
	     			&& protocol.transmitMessage(getState(), (byte)1, (byte)54, (byte)(selectedIndex2 + 1), (byte)1, 1)) {
		        // A 52-byte reply means the entry has a list of menuLines detail records, fetched
		        // separately. Any other reply is stored as a single record below.
		        if (protocol.data.length == 52) { 
		          // The events array is allocated once per alarm record and reused on later
		          // refreshes.
		          if (alarmRecords[selectedIndex2].samples == null) {
		            alarmRecords[selectedIndex2].samples = new ExtendedStatus[AlarmTablePanel.menuLines];
		            for (int i4 = 0; i4 < alarmRecords[selectedIndex2].samples.length; i4++) {
		              alarmRecords[selectedIndex2].samples[i4] = new ExtendedStatus(alarmRecords[selectedIndex2]);
		            }
		          }
		          // The detail records are fetched 5 per frame, so menuLines 30 needs 6 frames.
		          int i10 = 5;
		          nbElementsToRead = ((AlarmTablePanel.menuLines + i10 - 1) / i10);
		          for (int i11 = 0; i11 < nbElementsToRead; i11++) {
		            int i12 = (i11 + 1) * i10 <= AlarmTablePanel.menuLines ? i10 : AlarmTablePanel.menuLines - i11 * i10;
		            
		            // The absolute record address is selectedIndex2*menuLines plus the frame
		            // offset. It is sent little-endian in txBlock[0..1]. For example, row 2, frame
		            // 1 gives 2*30 + 5 = 65, sent as bytes 65 and 0.
		            int i13 = this.selectedIndex2 * AlarmTablePanel.menuLines + i11 * i10;
		            protocol.txBlock[0] = ((byte)(i13 % 256));
		            protocol.txBlock[1] = ((byte)(i13 / 256));
		            if (protocol.transmitMessage(getState(), (byte)1, (byte)54, (byte)0, (byte)i12, 0)) { 
		              byte[] arrayOfByte34 = new byte[52];
		              for (int i14 = 0; i14 < i12; i14++) {
		            	// A failure on one record is caught so the remaining records are still
		            	// parsed. The popup key keeps repeated failures from opening more than one
		            	// popup.
		            	try{
		            	int index = i14 + i11 * i10;
		                System.arraycopy(protocol.data, i14 * 52, arrayOfByte34, 0, arrayOfByte34.length); 
		                AlarmTablePanel.this.alarmRecords[AlarmTablePanel.this.selectedIndex2].samples[index].fromBytes(arrayOfByte34); 
		            	}catch(Exception e){if(!logger.isDuplicate("MV10-Ref.Stat.-LHRam"))logger.showPopup(e.getLocalizedMessage(),"MV10-Ref.Stat.-LHRam",1);}
		              }
		            }

		          }
		          // The return skips the single-record path below, which would otherwise overwrite
		          // events[0] with the 52-byte header reply.
		          return;
		        }

			    // A single-record reply needs only one slot. An events array that already exists,
			    // of whatever length, is kept and only its first element is overwritten.
			    if (alarmRecords[selectedIndex2].samples == null) {
			        alarmRecords[selectedIndex2].samples = new ExtendedStatus[1];
			            
			        alarmRecords[selectedIndex2].samples[0] = new ExtendedStatus(alarmRecords[selectedIndex2]);
			    }
		    	alarmRecords[selectedIndex2].samples[0].fromBytes(protocol.data);
	    	} 
	    }



    @Override
    public final void refreshStatus() {
        ProgressDialog stuff = new ProgressDialog();
        byte[] buff;
        int counter = 0;
        stuff.setProgressMaximum(12);
        stuff.setTitle("Retrieving Data");
        stuff.setLocation(dialogPlacer.centeredPosition(stuff.getWidth(), stuff.getHeight()));
        stuff.setVisible(true);
        // the static tables are only read again after the clock minute changed or on request
        if (modemLink.minute != subState || connected) {
            connected = false;
            Runtime.getRuntime().gc();

            subState = modemLink.minute;
            stuff.setStatus("RO Ram info");
            // The number of blocks is rounded up, (n + 11) / 12; with 30 ROs this gives three
            // requests covering 12, 12 and 6 points. A count of zero sends no request.
            for (int i = 0; i < (pointCounts.roCount + 12 - 1) / 12; i++) {
                int numRemaining;
                if ((i + 1) * 12 <= pointCounts.roCount)
                    numRemaining = 12;
                else
                    numRemaining = pointCounts.roCount - (i * 12);
                // Point numbers on the unit start at 1, so block i begins at i * 12 + 1. Count and
                // start are cast to byte, so a point number above 127 goes out as a negative byte.
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 25, (byte)((i * 12) + 1), (byte)numRemaining, 0)) {
                    buff = new byte[28];
                    for (int j = 0; j < numRemaining; j++) {
                        // Each record takes a fixed 28-byte slot in the response, and record j is
                        // copied out at offset j * 28.
                        System.arraycopy(protocol.data, j * 28, buff, 0, 28);
                        machineExtras[(i*12) + j].parse(buff);
                    }
                }
            }
            counter++;
            stuff.setProgress(0);
            stuff.setStatus("SI Ram info");
            for (int i = 0; i < (pointCounts.siCount + 10 - 1) / 10; i++) {
                int numRemaining;
                if ((i + 1) * 10 <= pointCounts.siCount)
                    numRemaining = 10;
                else
                    numRemaining = pointCounts.siCount - (i * 10);
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 29, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                    buff = new byte[28];
                    for (int j = 0; j < numRemaining; j++) {
                        System.arraycopy(protocol.data, j * 28, buff, 0, 28);
                        // Types 12, 18 and 70, and type 120 with subType 12, are parsed with
                        // false; every other type is parsed with true. The same test is used for
                        // the SI status records, so the two reads stay consistent.
                        if ((channels3[(i*10)+j].inputType == 12) || (channels3[(i*10)+j].inputType == 18) || (channels3[(i*10)+j].inputType == 70) || ((channels3[(i*10)+j].inputType == 120) && (channels3[(i*10)+j].subcategory == 12)))
                            sensorTimes[(i*10) + j].parse(buff, false);
                        else
                            sensorTimes[(i*10) + j].parse(buff, true);
                    }
                }
            }
            counter++;
            stuff.setProgress(1);
            stuff.setStatus("AO Ram info");
            for (int i = 0; i < (pointCounts.aoCount + 10 - 1) / 10; i++) {
                int numRemaining;
                if ((i + 1) * 10 <= pointCounts.aoCount)
                    numRemaining = 10;
                else
                    numRemaining = pointCounts.aoCount - (i * 10);
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 27, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                    buff = new byte[20];
                    for (int j = 0; j < numRemaining; j++) {
                        System.arraycopy(protocol.data, j * 20, buff, 0, 20);
                        aoExtras[(i*10) + j].parse(buff);
                    }
                }
            }
            counter++;
            stuff.setProgress(2);
            stuff.setStatus("Setpoint Ram info");
            // The setpoint table has a fixed 170 entries, read in 17 blocks of ten 2-byte values;
            // exvValues must have at least 170 elements.
            for (int i = 0; i < (170 + 10 - 1) / 10; i++) {
                int numRemaining;
                if ((i + 1) * 10 <= 170)
                    numRemaining = 10;
                else
                    numRemaining = 170 - (i * 10);
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 49, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                    buff = new byte[2];
                    for (int j = 0; j < numRemaining; j++) {
                        System.arraycopy(protocol.data, j * 2, buff, 0, 2);
                        exvValues[(i*10) + j].parse(buff);
                    }
                }
            }

            counter++;
            stuff.setProgress(3);
            stuff.setStatus("Alarm history Ram");
            // Sixty alarm history entries are read in six blocks of ten, each taking a 14-byte
            // slot in the response.
            for (int i = 0; i < (ALARM_HISTORY_COUNT + 10 - 1) / 10; i++) {
                int numRemaining;
                if ((i + 1) * 10 <= ALARM_HISTORY_COUNT)
                    numRemaining = 10;
                else
                    numRemaining = ALARM_HISTORY_COUNT - (i * 10);
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 33, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                    buff = new byte[14];
                    for (int j = 0; j < numRemaining; j++) {
                        System.arraycopy(protocol.data, j * 14, buff, 0, 14);
                        alarmRecords[(i*10) + j].parseFrame(buff);
                    }
                }
            }

            counter++;
            stuff.setProgress(4);
            stuff.setStatus("History index Ram");
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 38, (byte) 0x01,(byte) 0x01, 0)) {
                eventLog.fromBytes(protocol.data);
            }
        }

        // The clock is read on every refresh and before the status tables. Its minute feeds the
        // subState test on the next call.
        stuff.setStatus("RTC Ram");
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 0)) {
            modemLink.parse(protocol.data);
        }
        
        // counter is 6 only after a full static read. Otherwise it starts at 0, so the progress
        // shown for the same step differs between the two paths.
        stuff.setProgress(counter++);
        stuff.setStatus("RO Ram status");
        for (int i = 0; i < (pointCounts.roCount + 12 - 1) / 12; i++) {
            int numRemaining;
            if ((i + 1) * 12 <= pointCounts.roCount)
                numRemaining = 12;
            else
                numRemaining = pointCounts.roCount - (i * 12);
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 24, (byte)((i * 12) + 1), (byte)numRemaining, 0)) {
                buff = new byte[4];
                for (int j = 0; j < numRemaining; j++) {
                    System.arraycopy(protocol.data, j * 4, buff, 0, 4);
                    machineLimits[(i*12) + j].parse(buff);
                }
            }
        }
        stuff.setProgress(counter++);
        stuff.setStatus("SI Ram status");
        for (int i = 0; i < (pointCounts.siCount + 10 - 1) / 10; i++) {
            int numRemaining;
            if ((i + 1) * 10 <= pointCounts.siCount)
                numRemaining = 10;
            else
                numRemaining = pointCounts.siCount - (i * 10);
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 28, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                buff = new byte[2];
                for (int j = 0; j < numRemaining; j++) {
                    System.arraycopy(protocol.data, j * 2, buff, 0, 2);
                    if ((channels3[(i*10)+j].inputType == 12) || (channels3[(i*10)+j].inputType == 18) || (channels3[(i*10)+j].inputType == 70) || ((channels3[(i*10)+j].inputType == 120) && (channels3[(i*10)+j].subcategory == 12)))
                        sensorValues[(i*10) + j].parse(buff, false);
                    else
                        sensorValues[(i*10) + j].parse(buff, true);
                }
            }
        }
        stuff.setProgress(counter++);
        stuff.setStatus("AO Ram status");
        for (int i = 0; i < (pointCounts.aoCount + 10 - 1) / 10; i++) {
            int numRemaining;
            if ((i + 1) * 10 <= pointCounts.aoCount)
                numRemaining = 10;
            else
                numRemaining = pointCounts.aoCount - (i * 10);
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 26, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                buff = new byte[6];
                for (int j = 0; j < numRemaining; j++) {
                    System.arraycopy(protocol.data, j * 6, buff, 0, 6);
                    aoLimits[(i*10) + j].fromBytes(buff);
                }
            }
        }
        stuff.setProgress(counter++);
        stuff.setStatus("SI Eerom");
        for (int i = 0; i < (pointCounts.siCount + 10 - 1) / 10; i++) {
            int numRemaining;
            if ((i + 1) * 10 <= pointCounts.siCount)
                numRemaining = 10;
            else
                numRemaining = pointCounts.siCount - (i * 10);
            // The SI configuration records are read again after their RAM status has been parsed,
            // so the type test above uses the types from the previous refresh.
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 5, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                buff = new byte[32];
                for (int j = 0; j < numRemaining; j++) {
                    System.arraycopy(protocol.data, j * 32, buff, 0, 32);
                    channels3[(i*10) + j].unpack(buff);
                }
            }
        }
        stuff.setProgress(counter++);
        stuff.setStatus("Ram");
        // Models 108 and 118 read block 57. Model 109 reads block 56 into one of two objects,
        // chosen by isTypeSeven. Every other model reads block 23 into alarmSnapshot.
        switch (deviceSettings.flagI) {
            case 108:
            case 118:
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 57, (byte) 1, (byte) 1, 0)) {
                    circuitState.parse(protocol.data);
                }
                break;
            case 109:
                if (isTypeSeven()) {
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 56, (byte) 1, (byte) 1, 0)) {
                        displaySettings.fromBytes(protocol.data);
                    }
                    break;
                }
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 56, (byte) 1, (byte) 1, 0)) {
                    optionSettings.decode(protocol.data);
                }
                break;
            case 119:
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0)) {
                    alarmSnapshot.fromBytes(protocol.data);
                }
                break;
            default:
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0)) {
                    alarmSnapshot.fromBytes(protocol.data);
                }
                break;
        }
        stuff.setProgress(counter);
        stuff.dispose();
    }

    @Override
    public final void applyFlags(boolean enabled, boolean hasClock, boolean twoZones, boolean twoAo, boolean conventional, boolean alarms) {
    }

    @Override
    public final void applyFlag(Boolean graphFlag) {
        int progress = 0;
        ProgressDialog pd = new ProgressDialog();
        // Slots are filled lazily, so getEntryQ and applyEntry never see null, even before the
        // first pullback.
        for (int i = 0; i < auxRecords.length; i++) {
            if (auxRecords[i] == null)
                auxRecords[i] = new StatusBlockA();
        }
        this.eepromPageSize = 1;
        // With one record per read, the maximum is 1009: one step for the index read plus one step
        // for each of the 1008 records.
        pd.setProgressMaximum((auxRecords.length / eepromPageSize)+1);
        pd.setVisible(true);
        pd.setLocation(500,400);
        pd.setPreferredSize(new Dimension(300,400));
        pd.setAlwaysOnTop(true);

        JButton cancelDialog = pd.getButton();

        pd.setDetailsVisible(graphFlag);

        cancelDialog.setText("Stop History Pullback");

        // Listener for the button
        cancelDialog.addActionListener(new CloseDialogListener2(this, pd));
        cancelDialog.requestFocus();
        byte[] buff;

        // The history index is read before any record, because every record address below is
        // offset from eventLog.flagF.
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 38, (byte) 0x01,(byte) 0x01, 9999)) {
            eventLog.fromBytes(protocol.data);
            progress++;
        }

        // the timeout is doubled during the pullback and restored afterwards
        int indexOrig = CommLock.getTimeout();
        CommLock.setTimeout(indexOrig*2);

        pd.setStatus("History Ram");
        int i = 0;
        for (; i < (auxRecords.length + eepromPageSize - 1) / eepromPageSize; i++) {
            int numRemaining;
            if ((i + 1) * eepromPageSize <= auxRecords.length)
                numRemaining = eepromPageSize;
            else
                numRemaining = auxRecords.length - (i * eepromPageSize);
            // the history is a ring buffer, read starting at its current index
            int index = (eventLog.flagF + (i * eepromPageSize)) % eepromSize;
            // The index goes out as two bytes, low byte first, through params[0] and params[1];
            // index 1007 is sent as low 239 and high 3.
            byte indexLow = (byte) (index % 256);
            byte indexHigh = (byte) (index / 256);
            protocol.txBlock[0] = indexLow;
            protocol.txBlock[1] = indexHigh;
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 39, (byte) 0x00, (byte) numRemaining, 9999)) {
                buff = new byte[0xBA];
                for (int j = 0; j < numRemaining; j++) {
                    System.arraycopy(protocol.data, j * 0xBA, buff, 0, 0xBA);
                    auxRecords[(i * eepromPageSize) + j].parse(buff);
                    // The index params are zeroed after every record so that a later request made
                    // through BlockWriter does not carry this history address.
                    protocol.txBlock[0] = 0;
                    protocol.txBlock[1] = 0;
                }
                pd.setProgress(progress++);
            }
            // Closing the dialog through the stop listener ends the loop after the current record;
            // i then points at the first record that was not read.
            if (!pd.isShowing()) {
                break;
            }
        }
        // records not read after a stop are cleared
        for (; i * eepromPageSize < auxRecords.length; i++) {
            for (int j = 0; j < eepromPageSize; j++) {
                if (((i * eepromPageSize) + j) < (auxRecords.length)) {
                    auxRecords[(i * eepromPageSize) + j] = new StatusBlockA();
                }
            }
        }
        // The original timeout is restored only on this normal exit; an exception thrown while
        // reading leaves the doubled value in place.
        CommLock.setTimeout(indexOrig);
        // The dialog is disposed on the event thread, and only if it is still showing, because the
        // stop listener may already have closed it.
        SwingUtilities.invokeLater(() -> {
            if (pd.isShowing())
                pd.dispose();
        });
    }

    @Override
    public final Snapshot getEntryQ(int row) {
        return this.auxRecords[row];
    }

    /**
     * This runs the same status reads as refreshStatus, without a progress dialog and without the
     * static tables or the SI configuration.
     */
    @Override
    public final void resetTables() {
        byte[] buff;
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 0)) {
            modemLink.parse(protocol.data);
        }
        for (int i = 0; i < (pointCounts.roCount + 12 - 1) / 12; i++) {
            int numRemaining;
            if ((i + 1) * 12 <= pointCounts.roCount)
                numRemaining = 12;
            else
                numRemaining = pointCounts.roCount - (i * 12);
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 24, (byte)((i * 12) + 1), (byte)numRemaining, 0)) {
                buff = new byte[4];
                for (int j = 0; j < numRemaining; j++) {
                    System.arraycopy(protocol.data, j * 4, buff, 0, 4);
                    machineLimits[(i*12) + j].parse(buff);
                }
            }
        }
        for (int i = 0; i < (pointCounts.siCount + 10 - 1) / 10; i++) {
            int numRemaining;
            if ((i + 1) * 10 <= pointCounts.siCount)
                numRemaining = 10;
            else
                numRemaining = pointCounts.siCount - (i * 10);
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 28, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                buff = new byte[2];
                for (int j = 0; j < numRemaining; j++) {
                    System.arraycopy(protocol.data, j * 2, buff, 0, 2);
                    if ((channels3[(i*10)+j].inputType == 12) || (channels3[(i*10)+j].inputType == 18) || (channels3[(i*10)+j].inputType == 70) || ((channels3[(i*10)+j].inputType == 120) && (channels3[(i*10)+j].subcategory == 12)))
                        sensorValues[(i*10) + j].parse(buff, false);
                    else
                        sensorValues[(i*10) + j].parse(buff, true);
                }
            }
        }
        for (int i = 0; i < (pointCounts.aoCount + 10 - 1) / 10; i++) {
            int numRemaining;
            if ((i + 1) * 10 <= pointCounts.aoCount)
                numRemaining = 10;
            else
                numRemaining = pointCounts.aoCount - (i * 10);
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 26, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                buff = new byte[6];
                for (int j = 0; j < numRemaining; j++) {
                    System.arraycopy(protocol.data, j * 6, buff, 0, 6);
                    aoLimits[(i*10) + j].fromBytes(buff);
                }
            }
        }
        switch (deviceSettings.flagI) {
            case 108:
            case 118:
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 57, (byte) 1, (byte) 1, 0)) {
                    circuitState.parse(protocol.data);
                }
                break;
            case 109:
                if (isTypeSeven()) {
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 56, (byte) 1, (byte) 1, 0)) {
                        displaySettings.fromBytes(protocol.data);
                    }
                    break;
                }
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 56, (byte) 1, (byte) 1, 0)) {
                    optionSettings.decode(protocol.data);
                }
                break;
            case 119:
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0)) {
                    alarmSnapshot.fromBytes(protocol.data);
                }
                break;
            default:
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0)) {
                    alarmSnapshot.fromBytes(protocol.data);
                }
                break;
        }
    }

    @Override
    public final void applyEntry(GraphPanel jt) {
        // When enabled is set, the row count is forced to 1008, the full history length. Every
        // loop below takes its length from labels[1].
        if (enabled)
            labels[1] = "1008";
        jt.setInterval(clockSetter.count);
        // The display range is taken from configTokens only once after dirty6 is set. Both tokens
        // must parse as integers.
        if (dirty6) {
            GraphSettingsPanel.setYMinimum(Integer.parseInt(configTokens[1].trim()));
            GraphSettingsPanel.setYMaximum(Integer.parseInt(configTokens[2].trim()));
            dirty6 = false;
        }
        String[] channelTypes = new String[channels3.length];
        for (int i = 0; i < channelTypes.length; i++) {
            // This type test differs from the ones above: it also marks types 90 and 138 with
            // subType 12 as DI, but not type 120.
            if ((channels3[i].inputType == 12) || (channels3[i].inputType == 18) || (channels3[i].inputType == 70) || (((channels3[i].inputType == 90) || (channels3[i].inputType == 138)) && (channels3[i].subcategory == 12)))
                channelTypes[i] = new String("DI");
            else
                channelTypes[i] = new String("SI");
        }
        jt.rowTypes = channelTypes;
        for (int i = 0; i < Integer.parseInt(labels[1]); i++) {
            jt.setPointLabel(String.format("%02d:%02d:%02d", auxRecords[i].headerA, auxRecords[i].headerB, auxRecords[i].headerC), i);
        }
        // and then it prints the channel RO values
        int curRow = 0;
        int curDataRow = 0;
        int[] curChannels = jt.getSelectedRoRows();
        for (int j = 0; j < curChannels.length; j++) {
            if (curChannels[j] < dayEntries.length) {
                boolean[] curChannelData = new boolean[Integer.parseInt(labels[1])];
                int curChannelNo = curChannels[j];
                // RO states are stored as bits, eight channels to a byte
                short curMask = (short) (1 << (curChannelNo % 8));
                int curByte = curChannelNo / 8;
                for (int k = 0; k < Integer.parseInt(labels[1]); k++) {
                    // Adding 256 and taking the result mod 256 turns a signed byte into 0..255, so
                    // -1 becomes 255 before the mask test.
                    short tmp = (short)(((auxRecords[k].codes[curByte]+256)%256));
                    curChannelData[k] = ((tmp & curMask) == curMask) ? true : false;
                }
                String curChannelName = new String(dayEntries[curChannelNo].name);
                jt.channelNames[curRow] = curChannelName;
                jt.setColumnFlags(curRow, curChannelData);
                curRow++;
            }
        }

        // and then prints the SI point values
        curChannels = jt.getSelectedDiSiRows();
        for (int j = 0; j < curChannels.length; j++) {
            if (curChannels[j] < channels3.length) {
                int curChannelNo = curChannels[j];
                if (channelTypes[curChannelNo].equals("DI")) {
                    boolean[] curChannelData = new boolean[Integer.parseInt(labels[1])];
                    for (int k = 0; k < Integer.parseInt(labels[1]); k++)
                        curChannelData[k] = (((auxRecords[k].values[curChannelNo]) & 0x01) == 0x01);
                    String curChannelName = new String(channels3[curChannelNo].nameChars);
                    jt.channelNames[curRow] = curChannelName;
                    jt.setColumnFlags(curRow, curChannelData);
                    curRow++;
                } else {
                    double[] curChannelData = new double[Integer.parseInt(labels[1])];
                    for (int k = 0; k < Integer.parseInt(labels[1]); k++) {
                        curChannelData[k] = ((double) auxRecords[k].values[curChannelNo]);
                        // The raw value is divided by ten once for each decimal place; a raw 1234
                        // with two places is shown as 12.34.
                        for (int i =0 ; i < getDecimalPlaces(curChannelNo); i++)
                            curChannelData[k] = curChannelData[k] / 10.0;
                    }
                    jt.setColumnData(curDataRow, curChannelData);
                    jt.setSeriesName(curDataRow, new String(channels3[curChannelNo].nameChars));
                    curDataRow += 1;
                }
            }
        }

        // and then prints the AO point values
        curChannels = jt.getSelectedAoRows();
        for (int j = 0; j < curChannels.length; j++) {
            if (curChannels[j] < analogOutputs.length) {
                int curChannelNo = curChannels[j];
                double[] curChannelData = new double[Integer.parseInt(labels[1])];
                for (int k = 0; k < Integer.parseInt(labels[1]); k++)
                    curChannelData[k] = ((double) ((auxRecords[k].words[curChannelNo]))) * 0.1;
                jt.setColumnData(curDataRow, curChannelData);
                jt.setSeriesName(curDataRow, new String(analogOutputs[curChannelNo].name));
                curDataRow += 1;
            }
        }
    }

    @Override
    public final void writeEntry(GraphPanel jt) {
        String[] tableTypes = new String[channels3.length];
        for (int i = 0; i < tableTypes.length; i++) {
            // This test only recognises types 12, 18 and 70 as DI, so the rows can be classed
            // differently from the ones built by applyEntry.
            if ((channels3[i].inputType == 12) || (channels3[i].inputType == 18) || (channels3[i].inputType == 70))
                tableTypes[i] = new String("DI");
            else
                tableTypes[i] = new String("SI");
        }
        jt.rowTypes = tableTypes;
        jt.shiftBuffers();
        jt.setPointLabel(String.format("%02d:%02d:%02d", modemLink.hour, modemLink.minute, modemLink.second), eepromSize - 1);
        int curRow = 0;
        int curDataRow = 0;
        int[] curChannels = jt.getSelectedRoRows();
        for (int j = 0; j < curChannels.length; j++) {
            if (curChannels[j] < dayEntries.length) {
                boolean[] curChannelData = jt.columnFlags[curRow];
                // curRow counts rows in the order of the RO channels and then the DI channels. It
                // has to match the order used by applyEntry, so that each value lands in its own
                // row's buffer.
                curChannelData[eepromSize - 1] = (machineLimits[curChannels[j]].headerA == 1);
                String curChannelName = new String(dayEntries[curChannels[j]].name);
                jt.channelNames[curRow] = curChannelName;
                jt.setColumnFlags(curRow, curChannelData);
                curRow++;
            }
        }
        
        curChannels = jt.getSelectedDiSiRows();
        for (int j = 0; j < curChannels.length; j++) {
            if (curChannels[j] < channels3.length) {
                int curChannelNo = curChannels[j];
                if (tableTypes[curChannelNo].equals("DI")) {
                    boolean[] curChannelData = jt.columnFlags[curRow];
                    curChannelData[eepromSize - 1] = (sensorValues[curChannelNo].code == 1);
                    String curChannelName = new String(channels3[curChannelNo].nameChars);
                    jt.channelNames[curRow] = curChannelName;
                    jt.setColumnFlags(curRow, curChannelData);
                    curRow++;
                } else {
                    double[] tmp = jt.columnData[curDataRow];
                    tmp[eepromSize - 1] = (double) sensorValues[curChannelNo].value;
                    for (int i = 0; i < getDecimalPlaces(curChannelNo); i++)
                        tmp[eepromSize - 1] = tmp[eepromSize - 1] / 10.0;
                    jt.setColumnData(curDataRow, tmp);
                    jt.setSeriesName(curDataRow, new String(channels3[curChannelNo].nameChars));
                    curDataRow += 1;
                }
            }
        }
        
        curChannels = jt.getSelectedAoRows();
        for (int j = 0; j < curChannels.length; j++) {
            if (curChannels[j] < analogOutputs.length) {
                int curChannelNo = curChannels[j];
                double[] tmp = jt.columnData[curDataRow];
                tmp[eepromSize - 1] = ((double) ((aoLimits[curChannelNo].firstPoint))) * 0.1;
                jt.setColumnData(curDataRow, tmp);
                jt.setSeriesName(curDataRow, new String(analogOutputs[curChannelNo].name));
                curDataRow += 1;
            }
        }
    }


	/**
	 * Holds the relay-output and sensor-input arrays and fills a name table and a status table for
	 * each. Row i of every table matches index i of the backing arrays, so the arrays must be the same
	 * length and in the same order.
	 */

    @Override
    public final void applyRecords(ColoredTable table, ColoredTable statusTable) {
        // The relay tables get one row per entry in dayEntries. machineLimits and machineExtras
        // are later indexed by the same row, so they need at least as many entries.
        table.setModel(
                new DefaultTableModel(
                        new Object[this.dayEntries.length][2],
                        new String[]{
                                "<HTML><CENTER><BR>RO #</CENTER></HTML>",
                                "<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>",
                                "<HTML><CENTER><BR>Value</CENTER></HTML>"
                        }
                )
        );

        // 4 is JTable.AUTO_RESIZE_ALL_COLUMNS, so the name table stretches its columns to fit. The
        // status table below uses 0 (AUTO_RESIZE_OFF) so its wider column set scrolls sideways
        // instead.
        table.setAutoResizeMode(4);
        table.cellRenderer.setAlignment(0, 2);
        table.cellRenderer.setAlignment(1, 2);
        table.cellRenderer.setAlignment(2, 4);
        table.getColumnModel().getColumn(0).setPreferredWidth(35);
        table.getColumnModel().getColumn(1).setPreferredWidth(90);
        table.getColumnModel().getColumn(2).setPreferredWidth(35);
        table.setDefaultRenderer(table.getColumnClass(0), table.cellRenderer);
        table.setDefaultRenderer(table.getColumnClass(1), table.cellRenderer);
        table.setDefaultRenderer(table.getColumnClass(2), table.cellRenderer);
        table.setRowSelectionAllowed(true);
        table.getTableHeader().setReorderingAllowed(false);
        // Rows past the main board are labelled "board-point"
        String label;
        if (this.pointCounts.entries[1].value == 0) {
            for (int row = 0; row < this.dayEntries.length; ++row) {
                // The first ten rows belong to the main board and show as "M- 1" to "M-10".
                if (row < 10) {
                    label = String.format("M-%2d", row + 1);
                } else {
                    // With layout 0, expansion boards hold 8 points each. Row 10 gives "1- 1", row
                    // 17 gives "1- 8", and row 18 gives "2- 1".
                    int board = (row - 2) / 8;
                    label = String.format("%d-%2d", board, (row - 10) % 8 + 1);
                }

                table.setValueLater(label, row, 0);
                // Mode 1 appends "(ul)" to the name. Trailing padding in the fixed-width name is
                // then trimmed before display.
                if (this.dayEntries[row].mode == 1) {
                    label = String.valueOf(new String(this.dayEntries[row].name)) + "(ul)";
                } else {
                    label = new String(this.dayEntries[row].name);
                }

                table.setValueLater(label.trim(), row, 1);
            }
        } else {
            for (int row = 0; row < this.dayEntries.length; ++row) {
                if (row < 10) {
                    label = String.format("M-%2d", row + 1);
                } else {
                    // With any other layout, boards hold 10 points each. Row 10 gives "1- 1", row
                    // 19 gives "1-10", and row 20 gives "2- 1".
                    label = String.format("%d-%2d", row / 10, (row - 10) % 10 + 1);
                }

                table.setValueLater(label, row, 0);
                if (this.dayEntries[row].mode == 1) {
                    label = String.valueOf(new String(this.dayEntries[row].name)) + "(ul)";
                } else {
                    label = new String(this.dayEntries[row].name);
                }

                table.setValueLater(label.trim(), row, 1);
            }
        }

        AnalogOutputCellEditor2 nameEditor = new AnalogOutputCellEditor2(new JTextField("hello"), this);
        table.getColumnModel().getColumn(1).setCellEditor(nameEditor);
        statusTable.setModel(
                new DefaultTableModel(
                        new Object[this.dayEntries.length][],
                        new String[]{
                                "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
                                "<HTML><CENTER><BR>Last On</CENTER></HTML>",
                                "<HTML><CENTER><BR>Last Off</CENTER></HTML>",
                                "<HTML><CENTER>Run<BR>Today</CENTER></HTML>",
                                "<HTML><CENTER>Cycles<BR>Today</CENTER></HTML>",
                                "<HTML><CENTER>Run<BR>Ydy</CENTER></HTML>",
                                "<HTML><CENTER>Cycles<BR>Ydy</CENTER></HTML>",
                                "<HTML><CENTER>Total<BR>Run Hrs</CENTER></HTML>",
                                "<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>"
                        }
                )
        );
        statusTable.setAutoResizeMode(0);
        statusTable.cellRenderer.highlightColumn = 0;
        statusTable.cellRenderer.setAlignment(0, 2);
        statusTable.cellRenderer.setAlignment(1, 4);
        statusTable.cellRenderer.setAlignment(2, 4);
        statusTable.cellRenderer.setAlignment(3, 4);
        statusTable.cellRenderer.setAlignment(4, 0);
        statusTable.cellRenderer.setAlignment(5, 4);
        statusTable.cellRenderer.setAlignment(6, 0);
        statusTable.cellRenderer.setAlignment(7, 4);
        statusTable.cellRenderer.setAlignment(8, 0);
        statusTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        statusTable.getColumnModel().getColumn(1).setPreferredWidth(60);
        statusTable.getColumnModel().getColumn(2).setPreferredWidth(60);
        statusTable.getColumnModel().getColumn(3).setPreferredWidth(60);
        statusTable.getColumnModel().getColumn(4).setPreferredWidth(65);
        statusTable.getColumnModel().getColumn(5).setPreferredWidth(60);
        statusTable.getColumnModel().getColumn(6).setPreferredWidth(65);
        statusTable.getColumnModel().getColumn(7).setPreferredWidth(65);
        statusTable.getColumnModel().getColumn(8).setPreferredWidth(65);

        for (int col = 0; col < statusTable.getColumnCount(); ++col) {
            statusTable.setDefaultRenderer(statusTable.getColumnClass(col), statusTable.cellRenderer);
        }

        ComboCellEditor manualEditor = new ComboCellEditor(new JComboBox(), this);
        // Manual-status combo boxes are registered only while the session is enabled. They cover
        // only the first relayOutputCount rows, each with the five auto/manual choices.
        if (this.enabled) {
            statusTable.getColumnModel().getColumn(0).setCellEditor(manualEditor);

            for (int row = 0; row < this.pointCounts.roCount; ++row) {
                JComboBox box = new JComboBox();

                for (int item = 0; item < 5; ++item) {
                    box.addItem(ControlModeTables.autoManualModes[item]);
                }

                manualEditor.registerComboBox(row, box, statusTable);
            }
        }

        // One reset editor instance serves the run-today, cycles-today, total-run and total-cycles
        // columns.
        TableCellEditor resetEditor = new ResetCellEditor(new JTextField(), this);
        statusTable.getColumnModel().getColumn(3).setCellEditor(resetEditor);
        statusTable.getColumnModel().getColumn(4).setCellEditor(resetEditor);
        statusTable.getColumnModel().getColumn(7).setCellEditor(resetEditor);
        statusTable.getColumnModel().getColumn(8).setCellEditor(resetEditor);
        statusTable.setRowSelectionAllowed(true);
        if (this.enabled) {
            // Live values are filled only when enabled; otherwise the status cells stay empty.
            this.applyRecordsFlagged(table, statusTable, false);
        }

        statusTable.getTableHeader().setReorderingAllowed(false);
        // Collapse rows whose name marks them as spare
        if (this.hideSpares) {
            for (int row = 0; row < this.dayEntries.length; ++row) {
                if (String.valueOf(this.dayEntries[row].name).startsWith("SPARE") || String.valueOf(this.dayEntries[row].name).startsWith("spare") || String.valueOf(this.dayEntries[row].name).startsWith("Spare")) {
                    table.setRowHeight(row, 1);
                    statusTable.setRowHeight(row, 1);
                }
            }
        }

    }

    @Override
    public final void applyRecordsFlagged(ColoredTable table, ColoredTable statusTable, boolean enabled) {
        for (int row = 0; row < this.dayEntries.length; ++row) {
            table.setValueLater(ControlModeTables.onOffLabels[this.machineLimits[row].headerA], row, 2);
            statusTable.setValueLater(ControlModeTables.autoManualModes[this.machineLimits[row].headerC], row, 0);
            // Times show as zero-padded hours, minutes and seconds, so 7, 5 and 3 display as
            // "07:05:03".
            statusTable.setValueLater(
                    String.format("%02d:%02d:%02d", this.machineExtras[row].statusA, this.machineExtras[row].statusB, this.machineExtras[row].statusC)
                            .trim(),
                    row,
                    1
            );
            statusTable.setValueLater(
                    String.format("%02d:%02d:%02d", this.machineExtras[row].statusD, this.machineExtras[row].statusE, this.machineExtras[row].statusF)
                            .trim(),
                    row,
                    2
            );
            statusTable.setValueLater(formatSeconds(this.machineExtras[row].totalCount).trim(), row, 3);
            // Counts pass through toUnsignedShort so that values above 32767 are not shown as
            // negative.
            statusTable.setValueLater(toUnsignedShort(this.machineExtras[row].shortCountA), row, 4);
            statusTable.setValueLater(formatSeconds(this.machineExtras[row].totalValue).trim(), row, 5);
            statusTable.setValueLater(toUnsignedShort(this.machineExtras[row].shortValueB), row, 6);
            // Total run is held in seconds and shown in hours to two places, so 5400 displays as
            // "1.50".
            statusTable.setValueLater(
                    String.format("%.2f", this.machineExtras[row].valueC / 3600.0F),
                    row,
                    7
            );
            // valueD passes through toUnsignedLong before display so its value is not shown as
            // negative.
            statusTable.setValueLater(Long.valueOf(toUnsignedInt(this.machineExtras[row].valueD)), row, 8);
        }

    }

    @Override
    public final void applyRecordC(ColoredTable table) {
        table.setModel(
                new DefaultTableModel(
                        new Object[this.dayEntries.length][2],
                        new String[]{
                                "<HTML><CENTER><BR>RO #</CENTER></HTML>",
                                "<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>",
                                "<HTML><CENTER><BR>Value</CENTER></HTML>"
                        }
                )
        );

        table.setAutoResizeMode(0);
        table.cellRenderer.setAlignment(0, 2);
        table.cellRenderer.setAlignment(1, 2);
        table.cellRenderer.setAlignment(2, 4);
        table.getColumnModel().getColumn(0).setPreferredWidth(35);
        table.getColumnModel().getColumn(1).setPreferredWidth(90);
        table.getColumnModel().getColumn(2).setPreferredWidth(35);
        table.setDefaultRenderer(table.getColumnClass(0), table.cellRenderer);
        table.setDefaultRenderer(table.getColumnClass(1), table.cellRenderer);
        table.setDefaultRenderer(table.getColumnClass(2), table.cellRenderer);
        table.setRowSelectionAllowed(true);
        table.getTableHeader().setReorderingAllowed(false);
        String label;
        if (this.pointCounts.entries[1].value == 0) {
            for (int row = 0; row < this.dayEntries.length; ++row) {
                if (row < 10) {
                    label = String.format("M-%2d", row + 1);
                } else {
                    // This uses the same 8-per-board numbering as applyRecords. Both places must
                    // change together, or the labels will differ between the views.
                    int board = (row - 2) / 8;
                    label = String.format("%d-%2d", board, (row - 10) % 8 + 1);
                }

                table.setValueLater(label, row, 0);
                if (this.dayEntries[row].mode == 1) {
                    label = String.valueOf(new String(this.dayEntries[row].name)) + "(ul)";
                } else {
                    label = new String(this.dayEntries[row].name);
                }

                table.setValueLater(label.trim(), row, 1);
            }
        } else {
            for (int row = 0; row < this.dayEntries.length; ++row) {
                if (row < 10) {
                    label = String.format("M-%2d", row + 1);
                } else {
                    // This uses the same 10-per-board numbering as applyRecords.
                    label = String.format("%d-%2d", row / 10, (row - 10) % 10 + 1);
                }

                table.setValueLater(label, row, 0);
                if (this.dayEntries[row].mode == 1) {
                    label = String.valueOf(new String(this.dayEntries[row].name)) + "(ul)";
                } else {
                    label = new String(this.dayEntries[row].name);
                }

                table.setValueLater(label.trim(), row, 1);
            }
        }

        AnalogOutputCellEditor2 nameEditor = new AnalogOutputCellEditor2(new JTextField("hello"), this);
        table.getColumnModel().getColumn(1).setCellEditor(nameEditor);
        if (this.enabled) {
            this.writeRecordD(table);
        }

        if (this.hideSpares) {
            for (int row = 0; row < this.dayEntries.length; ++row) {
                if (String.valueOf(this.dayEntries[row].name).startsWith("SPARE") || String.valueOf(this.dayEntries[row].name).startsWith("spare") || String.valueOf(this.dayEntries[row].name).startsWith("Spare")) {
                    table.setRowHeight(row, 1);
                }
            }
        }

    }

    @Override
    public final void writeRecordD(ColoredTable table) {
        for (int row = 0; row < this.dayEntries.length; ++row) {
            table.setValueLater(ControlModeTables.onOffLabels[this.machineLimits[row].headerA], row, 2);
        }

    }

    @Override
    public final my.ixbetor.codec.DeviceInfo getEntryAb(int index) {
        return this.dayEntries[index];
    }

    @Override
    public final Header getEntryZ(int index) {
        return this.machineLimits[index];
    }

    @Override
    public final SensorReading getSensorReading(int index) {
        return this.machineExtras[index];
    }

    @Override
    public final my.ixbetor.codec.DeviceInfo newDeviceInfo() {
        return new my.ixbetor.codec.DeviceInfo();
    }

    @Override
    public final void applyRecordH(ColoredTable table, ColoredTable statusTable) {
    }

    @Override
    public final void writeRecords(ColoredTable table, ColoredTable statusTable) {

        table.setModel(
                new DefaultTableModel(
                        new Object[this.channels3.length][],
                        new String[]{
                                "<HTML><CENTER><BR>SI #</CENTER></HTML>",
                                "<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>",
                                "Value"
                        }
                )
        );

        table.setAutoResizeMode(4);
        table.cellRenderer.setAlignment(0, 2);
        table.cellRenderer.setAlignment(1, 2);
        table.cellRenderer.setAlignment(2, 4);
        table.getColumnModel().getColumn(0).setPreferredWidth(35);
        table.getColumnModel().getColumn(1).setPreferredWidth(90);
        table.getColumnModel().getColumn(2).setPreferredWidth(80);
        table.setDefaultRenderer(table.getColumnClass(0), table.cellRenderer);
        table.setRowSelectionAllowed(true);
        table.getTableHeader().setReorderingAllowed(false);
        String label;
        if (this.pointCounts.entries[1].value == 0) {
            for (int row = 0; row < this.channels3.length; ++row) {
                // The main board owns the first sixteen sensor rows, shown as "M- 1" to "M-16".
                if (row < 16) {
                    label = String.format("M-%2d", row + 1);
                } else {
                    // With layout 0, row 16 gives "1- 1", row 23 gives "1- 8", and row 24 gives
                    // "2- 1".
                    int board = (row - 8) / 8;
                    label = String.format("%d-%2d", board, row % 8 + 1);
                }

                table.setValueLater(label, row, 0);
                table.setValueLater((new String(this.channels3[row].nameChars)).trim(), row, 1);
            }
        } else {
            for (int row = 0; row < this.channels3.length; ++row) {
                if (row < 16) {
                    label = String.format("M-%2d", row + 1);
                } else {
                    // With any other layout, boards hold 16 inputs each. Row 16 gives "1- 1", row
                    // 31 gives "1-16", and row 32 gives "2- 1".
                    label = String.format("%d-%2d", row / 16, (row - 16) % 16 + 1);
                }

                table.setValueLater(label, row, 0);
                table.setValueLater((new String(this.channels3[row].nameChars)).trim(), row, 1);
            }
        }

        ParameterCellEditor nameEditor = new ParameterCellEditor(new JTextField(), this);
        table.getColumnModel().getColumn(1).setCellEditor(nameEditor);
        statusTable.setModel(
                new DefaultTableModel(
                        new Object[this.channels3.length][],
                        new String[]{
                                "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
                                "Offset",
                                "<HTML><CENTER>Sensor<BR>Type</CENTER></HTML>",
                                "<HTML><CENTER>Last On/<BR>MAX TDY</CENTER></HTML>",
                                "<HTML><CENTER>Last Off/<BR>MIN TDY</CENTER></HTML>",
                                "<HTML><CENTER>Run TDY/<BR>Avg TDY</CENTER></HTML>",
                                "<HTML><CENTER>Cycles<BR>TDY</CENTER></HTML>",
                                "<HTML><CENTER>Run YDY/<BR>Max YDY</CENTER></HTML>",
                                "<HTML><CENTER>Cycles YDY/<BR>Min YDY</CENTER></HTML>",
                                "<HTML><CENTER>Ttl Run HRS/<BR>Avg YDY</CENTER></HTML>",
                                "<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>"
                        }
                )
        );
        statusTable.setAutoResizeMode(0);
        statusTable.cellRenderer.highlightColumn = 0;
        statusTable.cellRenderer.setAlignment(0, 2);
        statusTable.cellRenderer.setAlignment(1, 4);
        statusTable.cellRenderer.setAlignment(2, 0);
        statusTable.cellRenderer.setAlignment(3, 4);
        statusTable.cellRenderer.setAlignment(4, 4);
        statusTable.cellRenderer.setAlignment(5, 4);
        statusTable.cellRenderer.setAlignment(6, 0);
        statusTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        statusTable.getColumnModel().getColumn(1).setPreferredWidth(60);
        statusTable.getColumnModel().getColumn(2).setPreferredWidth(80);
        statusTable.getColumnModel().getColumn(3).setPreferredWidth(65);
        statusTable.getColumnModel().getColumn(4).setPreferredWidth(65);
        statusTable.getColumnModel().getColumn(5).setPreferredWidth(65);
        statusTable.getColumnModel().getColumn(6).setPreferredWidth(65);
        statusTable.getColumnModel().getColumn(7).setPreferredWidth(65);
        statusTable.getColumnModel().getColumn(8).setPreferredWidth(70);
        statusTable.getColumnModel().getColumn(9).setPreferredWidth(75);
        statusTable.getColumnModel().getColumn(10).setPreferredWidth(65);
        SensorCellEditor manualEditor = new SensorCellEditor(new JComboBox(), this);
        statusTable.getColumnModel().getColumn(0).setCellEditor(manualEditor);
        SensorCellEditor2 valueEditor = new SensorCellEditor2(new JCheckBox(), this);
        // The value column of the name table gets its own editor. The per-row combo boxes for it
        // are registered further down, only for certain sensor types.
        table.getColumnModel().getColumn(2).setCellEditor(valueEditor);
        // One offset editor instance serves the offset column and the two max/min columns.
        TableCellEditor offsetEditor = new SensorOffsetEditor(new JTextField(), this);
        statusTable.getColumnModel().getColumn(1).setCellEditor(offsetEditor);
        statusTable.getColumnModel().getColumn(3).setCellEditor(offsetEditor);
        statusTable.getColumnModel().getColumn(4).setCellEditor(offsetEditor);
        SensorTypeEditor typeEditor = new SensorTypeEditor(new JComboBox(), this);
        statusTable.getColumnModel().getColumn(2).setCellEditor(typeEditor);

        for (int col = 0; col < statusTable.getColumnCount(); ++col) {
            statusTable.setDefaultRenderer(statusTable.getColumnClass(col), statusTable.cellRenderer);
        }

        for (int row = 0; row < this.channels3.length; ++row) {
            JComboBox box = new JComboBox();
            // Types 12, 18 and 70, and type 120 with subtype 12, get the three-choice manual list.
            // Every other type gets the two-choice list.
            if (this.channels3[row].inputType != 12 && this.channels3[row].inputType != 18 && this.channels3[row].inputType != 70 && (this.channels3[row].inputType != 120 || this.channels3[row].subcategory != 12)) {
                for (int item = 0; item < 2; ++item) {
                    box.addItem(DisplayLabels.manualModeLabels2[item]);
                }
            } else {
                for (int item = 0; item < 3; ++item) {
                    box.addItem(DisplayLabels.manualModeLabels3[item]);
                }
            }

            manualEditor.registerComboBox(row, box, statusTable);
        }

        // Ends an in-progress cell edit when focus leaves the table, so a typed value is not left
        // sitting in the editor.
        statusTable.putClientProperty("terminateEditOnFocusLost", true);
        if (this.enabled) {
            // The type, run/stop and auto/unused boxes cover only the first siCount rows
            // and exist only while enabled. channels3 must have at least that many entries.
            for (int row = 0; row < this.pointCounts.siCount; ++row) {
                JComboBox box = new JComboBox();

                // Each sensor-type box lists 197 choices. An entry whose second field is "90" is
                // shown as "USER" rather than by its own label.
                for (int item = 0; item < 197; ++item) {
                    if (DisplayLabels.sensorPointLabels[item][1].matches("90")) {
                        box.addItem("USER");
                    } else {
                        box.addItem(DisplayLabels.sensorPointLabels[item][0]);
                    }
                }

                typeEditor.bindEditor(row, box, statusTable);
            }

            for (int row = 0; row < this.pointCounts.siCount; ++row) {
                JComboBox box = new JComboBox();

                for (int item = 0; item < 2; ++item) {
                    box.addItem(DisplayLabels.runStopLabels[item]);
                }

                // A run/stop box is built for every row, but it is attached only for sensor types
                // 35, 39, 43 and 67.
                if (this.channels3[row].inputType == 35 || this.channels3[row].inputType == 39 || this.channels3[row].inputType == 43 || this.channels3[row].inputType == 67) {
                    valueEditor.setComboBox(row, box);
                }
            }

            for (int row = 0; row < this.pointCounts.siCount; ++row) {
                JComboBox box = new JComboBox();

                for (int item = 0; item < 3; ++item) {
                    box.addItem(DisplayLabels.autoUnusedLabels[item]);
                }

                // The three-choice auto/unused box is attached only for types 36, 40, 44 and 68.
                // The two type sets do not overlap, so a row gets at most one of these boxes.
                if (this.channels3[row].inputType == 36 || this.channels3[row].inputType == 40 || this.channels3[row].inputType == 44 || this.channels3[row].inputType == 68) {
                    valueEditor.setComboBox(row, box);
                }
            }
        }

        statusTable.setRowSelectionAllowed(true);
        if (this.enabled) {
            fillTables(table, statusTable);
        }

        statusTable.getTableHeader().setReorderingAllowed(false);
        // This collapses spare sensors in both tables in the same way as the relay view, keeping
        // the row indexes of the two tables aligned.
        if (this.hideSpares) {
            for (int row = 0; row < this.channels3.length; ++row) {
                if (String.valueOf(this.channels3[row].nameChars).startsWith("SPARE") || String.valueOf(this.channels3[row].nameChars).startsWith("spare") || String.valueOf(this.channels3[row].nameChars).startsWith("Spare")) {
                    table.setRowHeight(row, 1);
                    statusTable.setRowHeight(row, 1);
                }
            }
        }

    }




	/**
	 * Refreshes the value column of the first table and all columns of the second table from
	 * channels3, sensorValues and sensorTimes. These arrays are all indexed by the same channel
	 * number and must be at least as long as channels3.
	 */
	private void fillTables(ColoredTable table, ColoredTable table2)
	{
		@SuppressWarnings("rawtypes") JComboBox temp;
		ColoredTable modelTable = table;

		int temp2;
		char temp3;

		// A pending history selection is shown at most once. Only an index below
		// ALARM_HISTORY_COUNT is shown, and only when not busy. The selection is cleared either
		// way, so a busy cycle drops the request instead of retrying it.
		if (selectedIndex2 >= 0)
		{
			if (selectedIndex2 < ALARM_HISTORY_COUNT && !busy)
				showLockoutHistory(table2);
			selectedIndex2 = -1;
		}

		for (int ASCII = 0; ASCII < channels3.length; ASCII++)
		{
			// build and register manual status comboboxes of the second table
			if (channels3[ASCII].inputType == 12 || channels3[ASCII].inputType == 18 || channels3[ASCII].inputType == 70 || (channels3[ASCII].inputType == 120 && channels3[ASCII].subcategory == 12))
			{
				// Combo boxes are rebuilt only when the item count is wrong for the channel's
				// kind: 3 for timer-type channels, 2 otherwise. This keeps the existing editor
				// from being replaced on every refresh, and a channel that changes kind gets a
				// fresh box.
				if (((SensorCellEditor) table2.getColumnModel().getColumn(0).getCellEditor()).getComboBox(ASCII).getItemCount() != 3)
				{
					temp = new JComboBox();
					for (int i = 0; i < 3; i++)
						temp.addItem(DisplayLabels.manualModeLabels3[i]);
					((SensorCellEditor) table2.getColumnModel().getColumn(0).getCellEditor()).registerComboBox(ASCII, temp, table2);
				}
			}
			else
			{
				if (((SensorCellEditor) table2.getColumnModel().getColumn(0).getCellEditor()).getComboBox(ASCII).getItemCount() != 2)
				{
					temp = new JComboBox();
					for (int i = 0; i < 2; i++)
						temp.addItem(DisplayLabels.manualModeLabels2[i]);
					((SensorCellEditor) table2.getColumnModel().getColumn(0).getCellEditor()).registerComboBox(ASCII, temp, table2);
				}
			}

			// output sensor values
			if (channels3[ASCII].inputType == 12 || channels3[ASCII].inputType == 18 || channels3[ASCII].inputType == 70 || (channels3[ASCII].inputType == 120 && channels3[ASCII].subcategory == 12))
			{
				// A label index out of range shows "Unknown" and raises a popup. The popup is
				// shown only once per tag, since isDuplicate is checked first.
				try
				{
					modelTable.setValueLater(DisplayLabels.onOffLabelsA[channels3[ASCII].displayFormat][sensorValues[ASCII].code], ASCII, 2);
				}
				catch (Exception e)
				{
					modelTable.setValueLater("Unknown", ASCII, 2);
					if(!logger.isDuplicate("MV10-Ref.SIG-Value1"))
						logger.showPopup(e.getLocalizedMessage(), "(MV10-Ref.SIG-Value1) " + new String(channels3[ASCII].nameChars), 4);
				}
			}
			else if (channels3[ASCII].inputType == 35 || channels3[ASCII].inputType == 39 || channels3[ASCII].inputType == 43 || channels3[ASCII].inputType == 67)
			{
				try
				{
					modelTable.setValueLater(DisplayLabels.runStopLabels[sensorValues[ASCII].value], ASCII, 2);
				}
				catch (Exception e)
				{
					modelTable.setValueLater("Unknown", ASCII, 2);
					if(!logger.isDuplicate("MV10-Ref.SIG-Value2"))
						logger.showPopup(e.getLocalizedMessage(), "(MV10-Ref.SIG-Value2) " + new String(channels3[ASCII].nameChars), 4);
				}
			}
			else if (channels3[ASCII].inputType == 36 || channels3[ASCII].inputType == 40 || channels3[ASCII].inputType == 44 || channels3[ASCII].inputType == 68)
			{
				try
				{
					modelTable.setValueLater(DisplayLabels.autoUnusedLabels[sensorValues[ASCII].value], ASCII, 2);
				}
				catch (Exception e)
				{
					modelTable.setValueLater("Unknown", ASCII, 2);
					if(!logger.isDuplicate("MV10-Ref.SIG-Value3"))
						logger.showPopup(e.getLocalizedMessage(), "(MV10-Ref.SIG-Value3) " + new String(channels3[ASCII].nameChars), 4);
				}
			}
			else
			{
				// Plain numeric channel: the value is formatted with the channel's suffix char and
				// codeB. Type 0 is shown as dashes in place of a number.
				temp2 = sensorValues[ASCII].value;
				temp3 = getCharCode(ASCII);
				String data = formatFixedWithSuffix(temp2, getCodeB(ASCII), temp3);
				if (channels3[ASCII].inputType == 0)
					data = "-------";
				modelTable.setValueLater(data, ASCII, 2);
			}

			/**********************************************/
			/************* Second table labels ************/

			// combobox manual label
			if (channels3[ASCII].inputType == 12 || channels3[ASCII].inputType == 18 || channels3[ASCII].inputType == 70 || (channels3[ASCII].inputType == 120 && channels3[ASCII].subcategory == 12))
			{
				try
				{
					table2.setValueLater(DisplayLabels.manualModeLabels3[channels3[ASCII].modeFlags], ASCII, 0);
				}
				catch(Exception e)
				{
					table2.setValueLater("UNKNOWN", ASCII, 0);
					if(!logger.isDuplicate("MV10-Ref.SIG-ManStat"))
						logger.showPopup(e.getLocalizedMessage(), "MV10-Ref.SIG-ManStat", 1);
				}
			}
			else
			{
				try
				{
					table2.setValueLater(DisplayLabels.manualModeLabels2[channels3[ASCII].modeFlags], ASCII, 0);
				}
				catch (Exception e)
				{
					table2.setValueLater("UNKNOWN", ASCII, 0);
					if(!logger.isDuplicate("MV10-Ref.SIG-ManStat"))
						logger.showPopup(e.getLocalizedMessage(), "MV10-Ref.SIG-ManStat", 1);
				}
			}

			// configValue
			temp2 = channels3[ASCII].maxValue;
			temp3 = getCharCode(ASCII);
			table2.setValueLater(formatFixedWithSuffix(temp2, getCodeB(ASCII), temp3), ASCII, 1);

			// display sensor type name
			if (channels3[ASCII].inputType == 90)
				table2.setValueLater("USER DEF", ASCII, 2);
			else if(channels3[ASCII].inputType == 120)
				table2.setValueLater("USER LOGIC", ASCII, 2);
			else
			{
				try
				{
					table2.setValueLater(DisplayLabels.blankLabels[channels3[ASCII].inputType], ASCII, 2);
				}
				catch(Exception e)
				{
					table2.setValueLater("UNKNOWN", ASCII, 2);
					if(!logger.isDuplicate("MV10-Ref.SIG-SensType"))
						logger.showPopup(e.getLocalizedMessage(), "MV10-Ref.SIG-SensType", 1);
				}
			}

			// column 3: time for timer-type sensors, value otherwise
			if (channels3[ASCII].inputType == 12 || channels3[ASCII].inputType == 18 || channels3[ASCII].inputType == 70 || (channels3[ASCII].inputType == 120 && channels3[ASCII].subcategory == 12))
			{
				byte d = sensorTimes[ASCII].statusA;
				byte e = sensorTimes[ASCII].statusB;
				byte f = sensorTimes[ASCII].statusC;
				// The three bytes are shown as hh:mm:ss with two digits each.
				table2.setValueLater(String.format("%02d:%02d:%02d", d, e, f).trim(), ASCII, 3);
			}
			else
			{
				temp2 = sensorTimes[ASCII].beta;
				temp3 = getCharCode(ASCII);
				table2.setValueLater(formatFixedWithSuffix(temp2, getCodeB(ASCII), temp3), ASCII, 3);
			}

			// column 4: time for timer-type sensors, value otherwise
			if (channels3[ASCII].inputType == 12 || channels3[ASCII].inputType == 18 || channels3[ASCII].inputType == 70 || (channels3[ASCII].inputType == 120 && channels3[ASCII].subcategory == 12))
			{
				byte d = sensorTimes[ASCII].statusD;
				byte e = sensorTimes[ASCII].statusE;
				byte f = sensorTimes[ASCII].statusF;
				table2.setValueLater(String.format("%02d:%02d:%02d", d, e, f).trim(), ASCII, 4);
			}
			else
			{
				temp2 = sensorTimes[ASCII].gamma;
				temp3 = getCharCode(ASCII);
				table2.setValueLater(formatFixedWithSuffix(temp2, getCodeB(ASCII), temp3), ASCII, 4);
			}

			// column 5: run time today or average value
			if (channels3[ASCII].inputType == 12 || channels3[ASCII].inputType == 18 || channels3[ASCII].inputType == 70 || (channels3[ASCII].inputType == 120 && channels3[ASCII].subcategory == 12))
			{
				long h = sensorTimes[ASCII].totalCount;
				// The long is narrowed to int before formatting, so values above Integer.MAX_VALUE
				// wrap.
				table2.setValueLater(formatSeconds((int) h).trim(), ASCII, 5);
			}
			else
			{
				int temp4 = 0;
				try
				{
					temp2 = sensorTimes[ASCII].delta;
					// An epsilon of 0 gives an average of 0 instead of a division error. The
					// average is an integer quotient, so the fraction is dropped. For example,
					// delta 25 over epsilon 4 gives 6.
					if (sensorTimes[ASCII].epsilon == 0)	// avoid divide by zero
						temp4 = 0;
					else
						temp4 = ((int) temp2) / ((int) sensorTimes[ASCII].epsilon);
				}
				catch (Exception e)
				{
					if(!logger.isDuplicate("MV10-Ref.SIG-RunTDY"))
						logger.showPopup(e.getLocalizedMessage(), "MV10-Ref.SIG-RunTdy", 1);
				}
				temp3 = getCharCode(ASCII);
				table2.setValueLater(formatFixedWithSuffix(temp4, getCodeB(ASCII), temp3), ASCII, 5);
			}

			// column 6: count, timer-type sensors only
			if (channels3[ASCII].inputType == 12 || channels3[ASCII].inputType == 18 || channels3[ASCII].inputType == 70 || (channels3[ASCII].inputType == 120 && channels3[ASCII].subcategory == 12))
			{
				// The short is read as unsigned, so -1 shows as 65535.
				int h = toUnsignedShort(sensorTimes[ASCII].shortCountA);
				table2.setValueLater(h, ASCII, 6);
			}

			// column 7: run time yesterday or value
			if (channels3[ASCII].inputType == 12 || channels3[ASCII].inputType == 18 || channels3[ASCII].inputType == 70 || (channels3[ASCII].inputType == 120 && channels3[ASCII].subcategory == 12))
			{
				long h = sensorTimes[ASCII].totalValue;
				table2.setValueLater(formatSeconds((int) h).trim(), ASCII, 7);
			}
			else
			{
				temp2 = sensorTimes[ASCII].zeta;
				temp3 = getCharCode(ASCII);
				table2.setValueLater(formatFixedWithSuffix(temp2, getCodeB(ASCII), temp3), ASCII, 7);
			}

			// column 8: count for timer-type sensors, value otherwise
			if (channels3[ASCII].inputType == 12 || channels3[ASCII].inputType == 18 || channels3[ASCII].inputType == 70 || (channels3[ASCII].inputType == 120 && channels3[ASCII].subcategory == 12))
			{
				int h = toUnsignedShort(sensorTimes[ASCII].shortValueB);
				table2.setValueLater(h, ASCII, 8);
			}
			else
			{
				temp2 = sensorTimes[ASCII].eta;
				temp3 = getCharCode(ASCII);
				table2.setValueLater(formatFixedWithSuffix(temp2, getCodeB(ASCII), temp3), ASCII, 8);
			}

			// column 9: hours for timer-type sensors, value otherwise
			if (channels3[ASCII].inputType == 12 || channels3[ASCII].inputType == 18 || channels3[ASCII].inputType == 70 || (channels3[ASCII].inputType == 120 && channels3[ASCII].subcategory == 12))
			{
				float h;
				// Seconds are turned into hours with two decimals. For example, 5400 gives "1.50".
				h = (float) sensorTimes[ASCII].valueC / 3600;
				table2.setValueLater(String.format("%.2f", h), ASCII, 9);
			}
			else
			{
				temp2 = sensorTimes[ASCII].theta;
				temp3 = getCharCode(ASCII);
				table2.setValueLater(formatFixedWithSuffix(temp2, getCodeB(ASCII), temp3), ASCII, 9);
			}

			// column 10: count, timer-type sensors only
			if (channels3[ASCII].inputType == 12 || channels3[ASCII].inputType == 18 || channels3[ASCII].inputType == 70 || (channels3[ASCII].inputType == 120 && channels3[ASCII].subcategory == 12))
			{
				long h = toUnsignedInt(sensorTimes[ASCII].valueD);
				table2.setValueLater(h, ASCII, 10);
			}
		}
	}


	@Override
	public final void applyPacketPair(ColoredTable t1, ColoredTable t2, boolean setChecksum, byte[] serialPacket)
	{
		fillTables(t1, t2);
	}


	@Override
	public final void applyPacket(ColoredTable t, boolean setChecksum, byte[] serialPacket)
	{
		fillValues(t);
	}


	/**
	 * Builds the three-column sensor input table: label, name (editable) and value. Values are
	 * filled only when the panel is enabled.
	 */
	@Override
	public final void copyRecordF(ColoredTable table)
	{
		@SuppressWarnings("rawtypes") JComboBox temp;
		Object[][] rowData = new Object[channels3.length][];
		table.setModel(new DefaultTableModel(rowData, new String[] { "<HTML><CENTER><BR>SI #</CENTER></HTML>", "<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>", "Value" }));

		table.setAutoResizeMode(ColoredTable.AUTO_RESIZE_OFF);
		table.cellRenderer.setAlignment(0, SwingConstants.LEFT);
		table.cellRenderer.setAlignment(1, SwingConstants.LEFT);
		table.cellRenderer.setAlignment(2, SwingConstants.RIGHT);
		table.getColumnModel().getColumn(0).setPreferredWidth(35);
		table.getColumnModel().getColumn(1).setPreferredWidth(90);
		table.getColumnModel().getColumn(2).setPreferredWidth(80);
		table.setDefaultRenderer(table.getColumnClass(0), table.cellRenderer);
		table.setRowSelectionAllowed(true);
		table.getTableHeader().setReorderingAllowed(false);

		String s;
		for (int i = 0; i < channels3.length; i++)
		{
			if (pointCounts.entries[1].value == 0)
			{
				if (i < 16)
					s = String.format("M-%2d", i + 1);
				else
					s = String.format("%d-%2d", (i - 8) / 8, (i % 8) + 1);
			}
			else
			{
				if (i < 16)
					s = String.format("M-%2d", i + 1);
				else
					s = String.format("%d-%2d", i / 16, ((i - 16) % 16) + 1);
			}

			table.setValueLater(s, i, 0);
			table.setValueLater(new String(channels3[i].nameChars).trim(), i, 1);
		}

		ParameterCellEditor ce = new ParameterCellEditor(new JTextField(), this);
		table.getColumnModel().getColumn(1).setCellEditor(ce);
		SensorCellEditor2 ce2 = new SensorCellEditor2(new JCheckBox(), this);
		table.getColumnModel().getColumn(2).setCellEditor(ce2);
		if (enabled)
		{
			// Combo boxes are bound for the first pointCounts.siCount channels only. A box is built
			// for each of them, but only kept when the channel type matches.
			for (int i = 0; i < pointCounts.siCount; i++)
			{
				temp = new JComboBox();
				for (int j = 0; j < 2; j++)
					temp.addItem(DisplayLabels.runStopLabels[j]);
				if (channels3[i].inputType == 35 || channels3[i].inputType == 39 || channels3[i].inputType == 43 || channels3[i].inputType == 67)
					ce2.setComboBox(i, temp);
			}
			for (int i = 0; i < pointCounts.siCount; i++)
			{
				temp = new JComboBox();
				for (int j = 0; j < 3; j++)
					temp.addItem(DisplayLabels.autoUnusedLabels[j]);
				if (channels3[i].inputType == 36 || channels3[i].inputType == 40 || channels3[i].inputType == 44 || channels3[i].inputType == 68)
					ce2.setComboBox(i, temp);
			}
		}
		if (enabled)
			fillValues(table);

		// Spare channels are shrunk to a 1-pixel row instead of being removed, so that row index
		// keeps equal to channel index. Only the three spellings tested here count as spare.
		if (hideSpares)
		{
			for (int j = 0; j < channels3.length; j++)
				if (String.valueOf(channels3[j].nameChars).startsWith("SPARE") || String.valueOf(channels3[j].nameChars).startsWith("spare") || String.valueOf(channels3[j].nameChars).startsWith("Spare"))
					table.setRowHeight(j, 1);
		}
	}


	/**
	 * Refreshes only the value column (2) of the first table, using the same rules as fillTables.
	 */
	private void fillValues(ColoredTable modelTable)
	{
		short temp2;
		char temp3;
		if (selectedIndex2 >= 0)
		{
			if (selectedIndex2 < ALARM_HISTORY_COUNT && !busy)
				showLockoutHistory(modelTable);
			selectedIndex2 = -1;
		}

		for (int ASCII = 0; ASCII < channels3.length; ASCII++)
		{
			// output sensor values
			if (channels3[ASCII].inputType == 12 || channels3[ASCII].inputType == 18 || channels3[ASCII].inputType == 70 || (channels3[ASCII].inputType == 120 && channels3[ASCII].subcategory == 12))
			{
				try
				{
					modelTable.setValueLater(DisplayLabels.onOffLabelsA[channels3[ASCII].displayFormat][sensorValues[ASCII].code], ASCII, 2);
				}
				catch (Exception e)
				{
					modelTable.setValueLater("Unknown", ASCII, 2);
					if(!logger.isDuplicate("MV10-Ref.SIG-Value1"))
						logger.showPopup(e.getLocalizedMessage(), "(MV10-Ref.SIG-Value1) " + new String(channels3[ASCII].nameChars), 4);
				}
			}
			else if (channels3[ASCII].inputType == 35 || channels3[ASCII].inputType == 39 || channels3[ASCII].inputType == 43 || channels3[ASCII].inputType == 67)
			{
				try
				{
					modelTable.setValueLater(DisplayLabels.runStopLabels[sensorValues[ASCII].value], ASCII, 2);
				}
				catch (Exception e)
				{
					modelTable.setValueLater("Unknown", ASCII, 2);
					if(!logger.isDuplicate("MV10-Ref.SIG-Value2"))
						logger.showPopup(e.getLocalizedMessage(), "(MV10-Ref.SIG-Value2) " + new String(channels3[ASCII].nameChars), 4);
				}
			}
			else if (channels3[ASCII].inputType == 36 || channels3[ASCII].inputType == 40 || channels3[ASCII].inputType == 44 || channels3[ASCII].inputType == 68)
			{
				try
				{
					modelTable.setValueLater(DisplayLabels.autoUnusedLabels[sensorValues[ASCII].value], ASCII, 2);
				}
				catch (Exception e)
				{
					modelTable.setValueLater("Unknown", ASCII, 2);
					if(!logger.isDuplicate("MV10-Ref.SIG-Value3"))
						logger.showPopup(e.getLocalizedMessage(), "(MV10-Ref.SIG-Value3) " + new String(channels3[ASCII].nameChars), 4);
				}
			}
			else
			{
				temp2 = sensorValues[ASCII].value;
				temp3 = getCharCode(ASCII);
				String data = formatFixedWithSuffix(temp2, getCodeB(ASCII), temp3);
				if (channels3[ASCII].inputType == 0)
					data = "-------";
				modelTable.setValueLater(data, ASCII, 2);
			}
		}
	}


	@Override
	public final int getCodeA(int c)
	{
		// User-defined (90) and user-logic (120) channels report their subType in place of their
		// type.
		if (channels3[c].inputType == 90 || channels3[c].inputType == 120)
			return channels3[c].subcategory;
		else
			return channels3[c].inputType;
	}


	@Override
	public final SensorRecord getSensorRecord(int r)
	{
		return channels3[r];
	}


	@Override
	public final ConfigBlock2 getEntryAc(int r)
	{
		return sensorTimes[r];
	}


	@Override
	public final FlagRecord getEntryAd(int r)
	{
		return sensorValues[r];
	}


	@Override
	public final FlagRecord[] getEntryArray()
	{
		try
		{
			return sensorValues;
		}
		catch (Exception e)
		{
			return null;
		}
	}


	@Override
	public final SensorRecord newSensorRecord()
	{
		SensorRecord aeData = new SensorRecord();
		return aeData;
	}


	/**
	 * Builds both analog output tables: names in t1, and manual status, type and statistics in t2.
	 * Both tables use aoHignt rows, which can be fewer than analogOutputs.length.
	 */
	@Override
	public final void compareRecords(ColoredTable t1, ColoredTable t2)
	{
		int aoHignt;
		Object[][] rowData;

		// analog output names and values
		if (pointCounts.entries[1].value == 0)
		{
			switch (analogOutputs.length)
			{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				aoHignt = analogOutputs.length;
				break;
			case 5:
			case 6:
				aoHignt = 5;
				break;
			case 7:
			case 8:
				aoHignt = 6;
				break;
			case 9:
			case 10:
				aoHignt = 7;
				break;
			default:
				aoHignt = 8;
			}
		}
		else
			aoHignt = analogOutputs.length;
		rowData = new Object[aoHignt][];
		t1.setModel(new DefaultTableModel(rowData, new String[] { "<HTML><CENTER><BR>AO #</CENTER></HTML>", "<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>", "Value" }));

		t1.setAutoResizeMode(ColoredTable.AUTO_RESIZE_OFF);
		t1.cellRenderer.setAlignment(0, SwingConstants.LEFT);
		t1.cellRenderer.setAlignment(1, SwingConstants.LEFT);
		t1.cellRenderer.setAlignment(2, SwingConstants.RIGHT);
		t1.getColumnModel().getColumn(0).setPreferredWidth(35);
		t1.getColumnModel().getColumn(1).setPreferredWidth(90);
		t1.getColumnModel().getColumn(2).setPreferredWidth(60);
		t1.setDefaultRenderer(t1.getColumnClass(0), t1.cellRenderer);
		t1.setDefaultRenderer(t1.getColumnClass(1), t1.cellRenderer);
		t1.setDefaultRenderer(t1.getColumnClass(2), t1.cellRenderer);
		t1.setRowSelectionAllowed(true);
		t1.getTableHeader().setReorderingAllowed(false);

		TableColumn col = t1.getColumnModel().getColumn(1);
		col.setCellEditor(new AOCellEditor(new JTextField("hello"), this));
		for (int i = 0; i < analogOutputs.length; i++)
		{
			if (pointCounts.entries[1].value == 0)
			{
				if (i < 4)
				{
					// first four show normally
					t1.setValueLater(String.format("M-%2d", i + 1), i, 0);
					t1.setValueLater(new String(analogOutputs[i].name).trim(), i, 1);
				}
				else if (i % 2 == 0)
				{
					// past the first four only every other channel gets a row
					t1.setValueLater(String.format("%d-%d", i / 2 - 1, 1), i / 2 + 2, 0);
					t1.setValueLater(new String(analogOutputs[i].name).trim(), i / 2 + 2, 1);
				}
			}
			else
			{
				if (i < 4)
				{
					// first four show normally
					t1.setValueLater(String.format("M-%2d", i + 1), i, 0);
					t1.setValueLater(new String(analogOutputs[i].name).trim(), i, 1);
				}
				else
				{
					// four channels per sub module
					t1.setValueLater(String.format("%d-%2d", i / 4, ((i - 4) % 4) + 1), i, 0);
					t1.setValueLater(new String(analogOutputs[i].name).trim(), i, 1);
				}
			}
		}


		// analog output status and statistics
		rowData = new Object[aoHignt][10];
		t2.setModel(new DefaultTableModel(rowData, new String[] { "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>", "<HTML><CENTER><BR>Type</CENTER></HTML>", "<HTML><CENTER>Max<BR>TDY</CENTER></HTML>", "<HTML><CENTER>Min<BR>TDY</CENTER></HTML>", "<HTML><CENTER>Avg<BR>TDY</CENTER></HTML>", "<HTML><CENTER>Max<BR>YDY</CENTER></HTML>", "<HTML><CENTER>Min<BR>YDY</CENTER></HTML>", "<HTML><CENTER>Avg<BR>YDY</CENTER></HTML>" }));

		t2.setAutoResizeMode(ColoredTable.AUTO_RESIZE_OFF);
		for (int i = 0; i < t2.getColumnCount(); i++)
			t2.setDefaultRenderer(t2.getColumnClass(i), t2.cellRenderer);
		t2.cellRenderer.highlightColumn = 0;
		t2.cellRenderer.setAlignment(0, SwingConstants.LEFT);
		t2.cellRenderer.setAlignment(1, SwingConstants.LEFT);
		t2.cellRenderer.setAlignment(2, SwingConstants.RIGHT);
		t2.cellRenderer.setAlignment(3, SwingConstants.RIGHT);
		t2.cellRenderer.setAlignment(4, SwingConstants.RIGHT);
		t2.cellRenderer.setAlignment(5, SwingConstants.RIGHT);
		t2.cellRenderer.setAlignment(6, SwingConstants.RIGHT);
		t2.cellRenderer.setAlignment(7, SwingConstants.RIGHT);
		t2.getColumnModel().getColumn(0).setPreferredWidth(60);
		t2.getColumnModel().getColumn(1).setPreferredWidth(80);
		t2.getColumnModel().getColumn(2).setPreferredWidth(60);
		t2.getColumnModel().getColumn(3).setPreferredWidth(60);
		t2.getColumnModel().getColumn(4).setPreferredWidth(60);
		t2.getColumnModel().getColumn(5).setPreferredWidth(60);
		t2.getColumnModel().getColumn(6).setPreferredWidth(60);
		t2.getColumnModel().getColumn(7).setPreferredWidth(60);

		AnalogOutputCellEditor ce = new AnalogOutputCellEditor(new JComboBox(), this);
		t2.getColumnModel().getColumn(0).setCellEditor(ce);
		if (enabled)
		{
			// One manual-status box (two states) is bound per row, not per channel.
			for (int i = 0; i < aoHignt; i++)
			{
				JComboBox temp = new JComboBox();
				for (int j = 0; j < 2; j++)
					temp.addItem(DisplayLabels.manualModeLabels2[j]);
				ce.bindComboBox(i, temp, t2);
			}
		}

		ComboBoxCellEditor ce4 = new ComboBoxCellEditor(new JComboBox(), this);
		t2.getColumnModel().getColumn(1).setCellEditor(ce4);
		if (enabled)
		{
			for (int i = 0; i < aoHignt; i++)
			{
				JComboBox temp = new JComboBox();
				for (int j = 0; j < AO_TYPE_LABELS.length; j++)
					temp.addItem(AO_TYPE_LABELS[j]);
				ce4.registerComboBox(i, temp, t2);
			}
		}

		AnalogOutputCellEditor2 ce2 = new AnalogOutputCellEditor2(new JTextField("hello"), this);
		t1.getColumnModel().getColumn(2).setCellEditor(ce2);
		if (enabled)
			writeRecordsFlagged(t1, t2, false);
		t2.getTableHeader().setReorderingAllowed(false);

		// Spare rows are shrunk to 1 pixel, not removed, so row index still equals channel index
		// for editors and updates. The rows are hidden by row index j in both tables. This matches
		// channel j only when rows map one to one, which is not the case for the skipping layout
		// used in mode 0.
		if (hideSpares)
		{
			for (int j = 0; j < analogOutputs.length; j++)
				if (String.valueOf(analogOutputs[j].name).startsWith("SPARE") || String.valueOf(analogOutputs[j].name).startsWith("spare") || String.valueOf(analogOutputs[j].name).startsWith("Spare"))
				{
					t1.setRowHeight(j, 1);
					t2.setRowHeight(j, 1);
				}
		}
	}


	@Override
	public final void writeRecordI(ColoredTable t1, ColoredTable t2)
	{}


	/**
	 * Display panel for analog outputs and setpoints. The tables are filled from the analogOutputs,
	 * aoLimits, aoExtras, paramNames and exvValues arrays, which are indexed in parallel by output or
	 * setpoint number.
	 */


   @Override
   final public void writeRecordsFlagged(ColoredTable table1, ColoredTable table2, boolean flag) {
      for (int counter=0; counter < analogOutputs. length; counter++) {
         int rowIndex;
         // When entries[1].setting is 0, only outputs 0-3 and even outputs from 4 on get a row.
         // Any nonzero setting shows every output in its own row.
         if ( (counter < 4 || (counter % 2 == 0) ) && (pointCounts.entries[1].value == 0) || pointCounts.entries[1].value != 0) {
            // With setting 0, even output N from 4 up is placed in row N/2+2, so 4->4, 6->5, 8->6.
            // This matches the row layout built in copyRecordE.
            if (pointCounts.entries[1].value == 0 && counter >= 4) { rowIndex = counter / 2 + 2;}
            else {rowIndex = counter; }
            String output;

            table1.setValueLater(formatFixedWithSuffix(aoLimits[counter].firstPoint, 1, '%'), rowIndex, 2);

            // firstFlag may fall outside the label table. The cell then shows UNKNOWN, and the
            // popup is raised once per key instead of once per refresh.
            try {table2.setValueLater(DisplayLabels.manualModeLabels2[aoLimits[counter].firstFlag], rowIndex, 0);}
            catch (Exception ex) {
               table2.setValueLater("UNKNOWN", rowIndex, 0);
               if (! logger.isDuplicate("MV10-Ref.AOG-Value")) {
                  logger.showPopup(ex.getLocalizedMessage(), "MV10-Ref.AOG-Value", 1);
               }
            }
            // outputType is guarded the same way: an out-of-range index shows UNKNOWN and gives a
            // single popup.
            try {table2.setValueLater(AO_TYPE_LABELS[analogOutputs[counter].outputType], rowIndex, 1);}
            catch (Exception ex) {
               table2.setValueLater("UNKNOWN", rowIndex, 1);
               if (! logger.isDuplicate("MV10-Ref.AOG-Output")) {
                  logger.showPopup(ex.getLocalizedMessage(), "MV10-Ref.AOG-Output", 1);
               }
            }

            table2.setValueLater(formatFixedWithSuffix(aoExtras[counter].reading2, 1, '%'), rowIndex, 2);
            table2.setValueLater(formatFixedWithSuffix(aoExtras[counter].reading3, 1, '%'), rowIndex, 3);

            // average over the collected samples
            if (aoExtras[counter].total2 > 0) {
               // Integer division of total1 by total2, e.g. 1005/10 -> 100. The
               // sampleCount > 0 guard avoids division by zero.
               output = formatFixedWithSuffix(aoExtras[counter].total1 / aoExtras[counter].total2, 1, '%');}
            else { output = "0"; }

            table2.setValueLater(output, rowIndex, 4);
            table2.setValueLater(formatFixedWithSuffix(aoExtras[counter].short1, 1, '%'), rowIndex, 5);
            table2.setValueLater(formatFixedWithSuffix(aoExtras[counter].short2, 1, '%'), rowIndex, 6);
            table2.setValueLater(formatFixedWithSuffix(aoExtras[counter].short3, 1, '%'), rowIndex, 7);
         }
      }
   }

   /**
    * Builds the analog output table. The row count depends on how many outputs are shown under the
    * current sections[1].setting.
    */
   @Override
   final public void copyRecordE(ColoredTable table1) {

      int factor;
      // With setting 0, outputs 0-3 get one row each and each pair from 4 up shares a row. So 6
      // outputs give 5 rows and 10 give 7. For 11 or more the count stays at 8, so rows past 7 are
      // not in the model.
      if (pointCounts.entries[1].value == 0) {
         switch(analogOutputs.length) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
               factor = analogOutputs.length;
               break;
            case 5:
            case 6:
               factor = 5;
               break;
            case 7:
            case 8:
               factor = 6;
               break;
            case 9:
            case 10:
               factor = 7;
               break;
            default:
               factor = 8;
         }
      } else factor = analogOutputs.length;
      table1.setModel(new DefaultTableModel(
         new Object[factor] []
         ,
         new String [] {
            "<HTML><CENTER><BR>AO #</CENTER></HTML>", "<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>", "Value"
         }
      ));
      table1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      table1.cellRenderer.setColumnStyle(0, 2);
      table1.cellRenderer.setColumnStyle(1, 2);
      table1.cellRenderer.setColumnStyle(2, 4);
      table1.getColumnModel().getColumn(0).setPreferredWidth(35);
      table1.getColumnModel().getColumn(1).setPreferredWidth(90);
      table1.getColumnModel().getColumn(2).setPreferredWidth(60);
      table1.setDefaultRenderer(table1.getColumnClass(0),table1.cellRenderer);
      table1.setDefaultRenderer(table1.getColumnClass(1),table1.cellRenderer);
      table1.setDefaultRenderer(table1.getColumnClass(2),table1.cellRenderer);

      table1.setRowSelectionAllowed(true);
      // prevent table1 moving
      table1.getTableHeader().setReorderingAllowed(false);

      // Output names in column 1 are editable through AOCellEditor.
      table1.getColumnModel().getColumn( 1).setCellEditor( new AOCellEditor( new JTextField("hello"), this));

      int counter;
      for (counter = 0; counter < analogOutputs.length; counter++) {
         if ( pointCounts.entries[1].value == 0) {
            if (counter < 4) {
               table1.setValueLater(String.format("M-%2d", (counter + 1)), counter, 0);
               table1.setValueLater(new String(analogOutputs[counter].name).trim(), counter, 1);}
            else {
               if (counter % 2 == 0) {
                  // The label is counter/2-1 followed by "-1", e.g. output 6 gets "2-1" and goes
                  // in row 5.
                  table1.setValueLater(String.format("%d-%d", (counter / 2 - 1), 1 ), counter / 2 + 2, 0);
                  table1.setValueLater(new String(analogOutputs[counter].name).trim(), counter / 2 + 2, 1);}
            }
         }
         else {
            if (counter < 4) {
               table1.setValueLater(String.format("M-%2d", (counter + 1)), counter, 0);
               table1.setValueLater(new String(analogOutputs[counter].name).trim(), counter, 1);
            }
            else {
               // Module number is counter/4 and channel runs 1-4 within the module. Output 5 gives
               // "1- 2" and output 8 gives "2- 1".
               int moduleNumber = counter / 4;
               int channelNumber = (counter - 4) % 4 + 1;
               table1.setValueLater(String.format("%d-%2d", moduleNumber, channelNumber), (counter), 0);
               table1.setValueLater(new String(analogOutputs[counter].name).trim(), counter, 1);}
         }
      }
      AnalogOutputCellEditor2 w = new AnalogOutputCellEditor2(new JTextField("hello"), this);
      table1.getColumnModel().getColumn( 2).setCellEditor( w);

      // Values are written only when packetsEnabled is set; otherwise column 2 stays empty.
      if (pending)
         fillOutputNumbers(table1);

      if (hideSpares) {
         for (int counter1 = 0; counter1 < analogOutputs.length; counter1++) {

            // Outputs named with a SPARE, spare or Spare prefix are collapsed to a 1-pixel row
            // rather than removed, so row indices stay aligned with output indices.
            if (String.valueOf(analogOutputs[counter1].name).startsWith("SPARE") ||
               String.valueOf(analogOutputs[counter1].name).startsWith("spare") ||
               String.valueOf(analogOutputs[counter1].name).startsWith("Spare")
            ) {
               table1.setRowHeight(counter1, 1);
            }

         }

      }//hideSpares

   }

   /**
    * Fills column 2 with aoLimits values, using the same row selection and row mapping as
    * writeRecordsFlagged.
    */
   private void fillOutputNumbers(ColoredTable table1) {
      for (int counter=0; counter < analogOutputs. length; counter++) {
         int rowIndex;
         if (
            (counter < 4 || (counter % 2 == 0))
               && pointCounts.entries[1].value == 0
            ||

               pointCounts.entries[1].value != 0
         )
         {

            if (pointCounts.entries[1].value == 0 && counter >= 4) { rowIndex = counter / 2 + 2;}
            else {rowIndex = counter; }
            table1.setValueLater(formatFixedWithSuffix(aoLimits[counter].firstPoint, 1, '%'), rowIndex, 2);
         }
      }
   }


   @Override
   final public void mergeRecords(ColoredTable rhs, ColoredTable A) {

   }



   @Override
   final public ShortRecord getEntryC(int counter) {
      return aoLimits[counter];
   }

   @Override
   final public Measurement getEntryP(int counter) {
      return aoExtras[counter];
   }

   @Override
   final public ChillerStateRam getSummaryState() {
      return null;
   }

   @Override
   final public AnalogOutput getAnalogOutput(int counter) {
      return analogOutputs[counter];
   }


   @Override
   final public AnalogOutput newAnalogOutput() {
      return new AnalogOutput();
   }

   @Override
   final public void copyRecordJ(ColoredTable rhs_jTable2, ColoredTable rhslabel) {


   }







   // %%%%%%%%%%%%%%%%%%%%%         jTable2    Setpoints          %%%%%%%%%%%%%%%%%%

   @Override
   final public void copyRecords(ColoredTable rhs_jTable8, ColoredTable rhs_jTable2) {
      // get number of setpoints to display
      // count empty or restricted setpoints
      int counter;

      // Counts the setpoints that will not be shown: status 255, or an accessLevel above
      // authLevel. The table sizes below depend on this count.
      int counter2 =0;
      for (counter = 0; counter < paramNames.length; counter++) {
         if ( (paramNames[counter].partN == 255) || (authLevel < paramNames[counter].partC)) counter2++;
      }
      // Row count of both setpoint tables. It must match the number of rows applyPacketPairRaw
      // fills.
      int factor=paramNames.length-counter2;

      rhs_jTable8.setModel(new DefaultTableModel(
         new Object [factor] []
         ,
         new String [] {
            "#","SetPoints"}));

      rhs_jTable8.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      rhs_jTable8.getColumnModel().getColumn(0).setPreferredWidth(30);
      rhs_jTable8.getColumnModel().getColumn(1).setPreferredWidth(120);
      rhs_jTable8.cellRenderer.setColumnStyle(0, 2);
      rhs_jTable8.cellRenderer.setColumnStyle(1, 2);
      rhs_jTable2.setModel(new DefaultTableModel(
         new Object [factor] []
         ,
         new String [] {"Value", "Time","Type"}));


      rhs_jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      rhs_jTable2.getColumnModel().getColumn(0).setPreferredWidth(50);
      rhs_jTable2.getColumnModel().getColumn(1).setPreferredWidth(80);
      rhs_jTable2.getColumnModel().getColumn(2).setPreferredWidth(100);
      rhs_jTable2.getTableHeader().setReorderingAllowed(false);

      rhs_jTable2.setFont(rhs_jTable2.getFont().deriveFont(Font.BOLD));
      rhs_jTable8.setFont(rhs_jTable8.getFont().deriveFont(Font.BOLD));


      SetpointCellEditor w=new SetpointCellEditor( new JTextField("hello"), this);
      rhs_jTable2.getColumnModel().getColumn(0).setCellEditor(w);

      SetpointTimeEditor w2 = new SetpointTimeEditor(new JTextField("hello"), this);
      rhs_jTable2.getColumnModel().getColumn( 1).setCellEditor(w2);

      ToolTipCellRenderer renderer =new ToolTipCellRenderer(this);

      // The tooltip renderer is installed only for modelCode 106 or 119.
      if (deviceSettings.flagI==106 || deviceSettings.flagI==119) {
         rhs_jTable8.getColumnModel().getColumn( 1).setCellRenderer(renderer);
      }
   }

   /**
    * Fills the setpoint tables from paramNames and exvValues. Hidden setpoints are skipped and the
    * rows stay contiguous.
    */
   @Override
   public final void applyPacketPairRaw(ColoredTable table1, ColoredTable table2, byte [] packet) {
      int counter;

      int offset = 0;
      int counter2 = 0;
      for (counter = 0; counter < paramNames.length; counter++) {
         // only named setpoints within the access level are shown
         if ( (paramNames[counter].partN != 255) && (authLevel >= paramNames[counter].partC )) {

            // offset counts the setpoints skipped so far, so counter - offset is the next free
            // row. The displayed number is 1-based.
            table1.setValueLater(Integer.valueOf(counter+1), counter - offset, 0);
            // levelTable maps each visible row to its 1-based setpoint number.
            levelTable[counter2] = counter + 1;
            counter2++;

            table1.setValueLater(new String(paramNames[counter].codeChars).trim(), counter - offset, 1);

            final short value = exvValues[counter].low;
            // The unit character is chosen by the setpoint's partL and the unitSystem of
            // pointCounts. The decimal count comes from the same partL.
            final char unit = DisplayLabels.emptyCharGrid[paramNames[counter].partL][pointCounts.unitSystem];
            table2.setValueLater( formatFixedWithSuffix(value, DisplayLabels.emptyChars[paramNames[counter].partL], unit), counter-offset, 0);

            //##############CALC TIME
            if ( paramNames[counter].partAf < 2 ) {
               table2.setValueLater( String.format("%s\0", "------").trim(), counter-offset, 1);
            }
            else{
               table2.setValueLater( String.format("%d S\0", paramNames[counter].partH).trim(), counter-offset, 1);
            }

            //#################CALC type
            try {
               // An out-of-range type shows UNKNOWN and raises one popup per key.
               table2.setValueLater(SetpointHelp.shortTypeNames[paramNames[counter].partAf], counter - offset, 2);
            }
            catch (Exception e) {
               table2.setValueLater("UNKNOWN", counter - offset, 2);
               if (! logger.isDuplicate("Setpoint_Table4")) {
                  logger.showPopup(e.getLocalizedMessage(), "Setpoint_Table4", 0);
               }
            }
         }
         else offset++;
      }
      table2.repaint();
   }

   // ********************************************************************************************************
   // ************************************** P R I N T    F U N C T I O N S *************************************
   // ********************************************************************************************************

   @Override
   final public void printRecords(PrintStream f, ColoredTable table1, ColoredTable table2) {

      // Index where the second half of the rows starts, rounded up. For 7 rows it is 4, so row 0
      // is printed beside row 4.
      final int breakPosition = (table1.getRowCount() + 1 ) / 2;

      // The header is written twice, once for each half of the side-by-side layout. Column widths
      // match the data printf calls below.
      for (int counter2 = 0; counter2 < table2.getColumnCount(); counter2++) {
         String name2 = "" + table2.getModel().getColumnName(counter2);
         switch (counter2) {
         case 0:
            f.printf("%-3s\t", name2);
            break;
         case 1:
            f.printf("%-13s\t", name2);
            break;
         default:
            f.printf("%-8s\t", name2);
            break;
         }
      }

      for (int counter2 = 0; counter2 < table1.getColumnCount(); counter2++) {
         String name1 = "" + table1.getModel().getColumnName(counter2);
         switch (counter2) {
         case 0:
            f.printf("%-7s\t", name1);
            break;
         case 1:
            f.printf("%-9s\t", name1);
            break;
         default:
            f.printf("%-8s\t", name1);
            break;
         }
      }


      for (int counter2 = 0; counter2 < table2.getColumnCount(); counter2++) {
         String name2 = "" + table2.getModel().getColumnName(counter2);
         switch (counter2) {
         case 0:
            f.printf("%-3s\t", name2);
            break;
         case 1:
            f.printf("%-13s\t", name2);
            break;
         default:
            f.printf("%-8s\t", name2);
            break;
         }
      }

      for (int counter2 = 0; counter2 < table1.getColumnCount(); counter2++) {
         String name1 = "" + table1.getModel().getColumnName(counter2);
         switch (counter2) {
         case 0:
            f.printf("%-7s\t", name1);
            break;
         case 1:
            f.printf("%-9s\t", name1);
            break;
         default:
            f.printf("%-8s\t", name1);
            break;
         }
      }

      // rows are printed in two halves side by side

      int last = table1.getRowCount();

      // Each line holds row counter and row counter+breakPosition. With an odd row count the last
      // line has only the left half.
      for (int counter = 0; counter < (table1.getRowCount() + 1) / 2; counter++) {


         f.print("\r\n");
         f.printf("%-3s\t", String.valueOf(table2.getValueAt(counter, 0)));
         f.printf("%-15s\t", String.valueOf(table2.getValueAt(counter, 1)));
         f.printf("%-7s\t", String.valueOf(table1.getValueAt(counter, 0)));
         f.printf("%-9s\t", String.valueOf(table1.getValueAt(counter, 1)));
         f.printf("%-8s\t", String.valueOf(table1.getValueAt(counter, 2)));

         if (counter + breakPosition < last) {

            f.printf("%-3s\t", String.valueOf(table2.getValueAt(counter + breakPosition, 0)));
            f.printf("%-15s\t", String.valueOf(table2.getValueAt(counter + breakPosition, 1)));


            f.printf("%-7s\t", String.valueOf(table1.getValueAt(counter + breakPosition, 0)));
            f.printf("%-9s\t", String.valueOf(table1.getValueAt(counter + breakPosition, 1)));
            f.printf("%-8s\t", String.valueOf(table1.getValueAt(counter + breakPosition, 2)));
         }
      }
      return;
   }


   @Override
   public final ShortValue getEntryAe(int retVal) {
      return exvValues[retVal];
   }
   // new empty setpoint record
   @Override
   public final ChannelMessage getSecondaryConfig() {
      return new SetPoint() ;
   }

   @Override
   public final int getIndex() {

      // Returns the fixed setpoint count of 170, not paramNames.length.
      return PARAM_NAME_COUNT;

   }

   @Override
   public final ControlHandle getMainConfig () {

      return pointCounts;

   }

   /**
    * Returns sections[1].setting, the flag that selects the output layout. It returns 0 if
    * sections is missing or too short, or if pointCounts is null.
    */
   @Override
   public final byte getCommandByte() {
      IoConfig ioConfig = new IoConfig();
      byte byteReturn;
      try {
         byteReturn =  pointCounts.entries[1].value;
      } catch (Exception e) {
         byteReturn = 0;
      }
      return byteReturn;
   }

   @Override
   public final UnitState getStatusPanel() {

      return alarmSnapshot;
   }

   @Override
   public final ParamBlock getSettingsObject() {
      return alarmLog;
   }


	/**
	 * This panel builds the table view for the current controller model. It holds the info, test,
	 * results and steps tables, plus a separate log table for model 109, along with the parameter,
	 * config and status data that decide their rows and headings.
	 */

   // Builds the table view for the current controller model; null when the model has none.
   @Override
   public final JScrollPane getScrollPane() {
   	JSplitPane infoTestSplit;
   	JSplitPane lowerSplit;
   	JSplitPane mainSplit;
   	JScrollPane alarmInfoTableView;
   	JScrollPane testTableView;
   	JScrollPane resultsTableView;
   	JScrollPane stepsView;
   	Object tableData[][];
				int rowCount;
				int chan_index;
				// This is the dispatch order. Models 106 and 119 skip both blocks and go to the
				// code after the 108/118 return. Model 109 builds a single log table. Only 108 and
				// 118 reach the three-table layout. Any other flagI returns null, and callers must
				// handle a missing view.
				if ((deviceSettings.flagI != 106) && (deviceSettings.flagI != 119)) {
				if (deviceSettings.flagI == 109) {
				// Three rows per entry plus each entry's own lines
				rowCount = 1 + alarmPointer.headerA * 3;
				for (chan_index=0; chan_index<alarmPointer.headerA; chan_index++) {
					rowCount = rowCount + alarmPointer.entries[chan_index].kind;
				}
				tableData = new Object[rowCount][6];
			// There are six headings to match the six columns allocated above. The first heading
			// is a line break over a dot, so its height lines up with the two-line headings.
			bufferC.setModel( new ReadOnlyTableModel5( this, tableData, new String[] {
					"<HTML><CENTER><BR>.</CENTER></HTML>",
					"<HTML><CENTER>State</CENTER></HTML>",
					"<HTML><CENTER>Time</CENTER></HTML>",
					"<HTML><CENTER>Delay</CENTER></HTML>",
					"<HTML><CENTER>Wanted<BR>/Actual</CENTER></HTML>",
					"<HTML><CENTER>Change</CENTER></HTML>"}));
			TestRowCellRenderer cellRenderierTop =
 											 new TestRowCellRenderer(this);

				// Add the renderer to the first three columns:
				bufferC.setPreferredScrollableViewportSize(new Dimension(650, 100));
				// Auto-resize is off, so the preferred widths below are kept as given:
				// 120+160+70+40+71+80 = 541 pixels. Any width beyond the 650-pixel viewport is
				// reached by scrolling, not by squeezing columns.
				bufferC.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

				bufferC.getColumnModel().getColumn(0).setPreferredWidth(120);
				bufferC.getColumnModel().getColumn(1).setPreferredWidth(160);
				bufferC.getColumnModel().getColumn(2).setPreferredWidth(70);
				bufferC.getColumnModel().getColumn(3).setPreferredWidth(40);
				bufferC.getColumnModel().getColumn(4).setPreferredWidth(71);
				bufferC.getColumnModel().getColumn(5).setPreferredWidth(80);
				// Only the first three columns get the log renderer. The rest use the table's
				// default rendering.
				bufferC.getColumnModel().getColumn(0).setCellRenderer(cellRenderierTop);
				bufferC.getColumnModel().getColumn(1).setCellRenderer(cellRenderierTop);
				bufferC.getColumnModel().getColumn(2).setCellRenderer(cellRenderierTop);
				bufferC.setFont(infoTable.getFont().deriveFont(Font.BOLD));
				return new JScrollPane(bufferC);
	}
	if ((deviceSettings.flagI != 108) && (deviceSettings.flagI != 118)) {
		return null; }
			tableData = new Object[1][8];
			// Select the appropriate column heading text
			if (((circuitConfig.slot013 &  0x80)==128) && (deviceSettings.flagI==118))	{
			  infoTable.setModel(new ReadOnlyStatusModel(this, tableData,
                                              new String[] { "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
          																						 "<HTML><CENTER>Time</CENTER></HTML>",
          																						 "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
          																						 "<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
                                                       "<HTML><CENTER>Defrost Evap PSI<BR>/Time</CENTER></HTML>",
                                                       "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                                                       "<HTML><CENTER>Control<BR>On</CENTER></HTML>",
																						 "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>" }));
			}
				else if (deviceSettings.flagI ==108) {
  		infoTable.setModel(new ReadOnlyTableModel(this, tableData,
                                                    new String[] { "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
          																						 "<HTML><CENTER>Time</CENTER></HTML>",
          																						 "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
          																						 "<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
                                                       "<HTML><CENTER>Def. Approach<BR>/Def. Time</CENTER></HTML>",
                                                       "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                                                       "<HTML><CENTER>Control<BR>On</CENTER></HTML>",
																						 "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>" }));
  				}
  			else
  				{
  		infoTable.setModel(new ReadOnlyTableModel2(this, tableData,
                                                    new String[] { "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
          																						 "<HTML><CENTER>Time</CENTER></HTML>",
          																						 "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
          																						 "<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
                                                       "<HTML><CENTER>Def. Trigger<BR>/Def. Time</CENTER></HTML>",
                                                       "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                                                       "<HTML><CENTER>Control<BR>On</CENTER></HTML>",
																						 "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>" }));
  				}
			StatusCellRenderer2 cellRendereri = new StatusCellRenderer2(this);
			infoTable.getColumnModel().getColumn(0).setCellRenderer(cellRendereri);
			infoTable.setFont(infoTable.getFont().deriveFont(Font.BOLD));
			// Setting the same value for max and min pins the column to exactly 140 pixels,
			// whatever the table width. The other columns get only a minimum, so they share the
			// leftover space.
			infoTable.getColumnModel().getColumn(0).setMaxWidth(140);
			infoTable.getColumnModel().getColumn(0).setMinWidth(140);
			infoTable.getColumnModel().getColumn(1).setMaxWidth(80);
			infoTable.getColumnModel().getColumn(1).setMinWidth(80);
			infoTable.getColumnModel().getColumn(2).setMinWidth(60);
			infoTable.getColumnModel().getColumn(3).setMinWidth(60);
			infoTable.getColumnModel().getColumn(4).setMinWidth(100);
			infoTable.getColumnModel().getColumn(5).setMinWidth(60);
			infoTable.getColumnModel().getColumn(6).setMinWidth(60);
			infoTable.getColumnModel().getColumn(7).setMinWidth(60);
			// Column order is fixed because renderers and widths here are set by column position.
			// Reordering would make the header disagree with that setup.
			infoTable.getTableHeader().setReorderingAllowed( false );
			// Each row gets one entry per circuit, with the inner arrays left null. This table's
			// model works with that shape. A circuit count of zero gives an empty table, not an
			// error.
			Object aData[][] = new Object[circuitConfig.slot000][];
			if (deviceSettings.flagI == 108) {
				bufferA.setModel(new ReadOnlyTableModel3(this, aData,
					new String[] {  "<HTML><CENTER><BR>State</CENTER></HTML>",
													"<HTML><CENTER>Time</CENTER></HTML>",
													"<HTML><CENTER>Oil<BR>Diff</CENTER></HTML>",
													"<HTML><CENTER>Sat.<BR>Evap.</CENTER></HTML>",
													"<HTML><CENTER>Evap. Approach<BR>/Time</CENTER></HTML>",
													"<HTML><CENTER>Evap.<BR>Superheat</CENTER></HTML>",
													"<HTML><CENTER><BR>FLA %</CENTER></HTML>",
													"<HTML><CENTER>Forced Defrost<BR>Delay(118)</CENTER></HTML>"}));
			}
			else {
				// Both branches build the same model class. They differ only in the fourth
				// heading, which gains "/Lead" when bit 0x80 is set.
				if ((circuitConfig.slot013 &  0x80)==128) {
					bufferA.setModel(new ReadOnlyTableModel4(this, aData,
														new String[] { "<HTML><CENTER><BR>State</CENTER></HTML>",
																		"<HTML><CENTER>Time</CENTER></HTML>",
																		"<HTML><CENTER>Oil<BR>Diff</CENTER></HTML>",
														  			"<HTML><CENTER>Sat.<BR>Evap./Lead</CENTER></HTML>",
														  			"<HTML><CENTER>Evap. Trigger<BR>/Time</CENTER></HTML>",
														  			"<HTML><CENTER>Evap.<BR>Superheat</CENTER></HTML>",
														  			"<HTML><CENTER><BR>FLA %</CENTER></HTML>",
																		"<HTML><CENTER>Forced Defrost<BR>Delay(118)</CENTER></HTML>"}));
													}

				else {
			bufferA.setModel(new ReadOnlyTableModel4(this, aData,
                                                    new String[] { "<HTML><CENTER><BR>State</CENTER></HTML>",
																		 "<HTML><CENTER>Time</CENTER></HTML>",
																		 "<HTML><CENTER>Oil<BR>Diff</CENTER></HTML>",
														  			"<HTML><CENTER>Sat.<BR>Evap.</CENTER></HTML>",
														  			"<HTML><CENTER>Evap. Trigger<BR>/Time</CENTER></HTML>",
														  			"<HTML><CENTER>Evap.<BR>Superheat</CENTER></HTML>",
														  			"<HTML><CENTER><BR>FLA %</CENTER></HTML>",
																		"<HTML><CENTER>Forced Defrost<BR>Delay(118)</CENTER></HTML>"}));			}
			}
			BoldStatusCellRenderer2 cellRendereri0 = new BoldStatusCellRenderer2(this);
				// Set the cell renderer for the first column
				bufferA.getColumnModel().getColumn(0).setCellRenderer(cellRendereri0);

				bufferA.setFont(bufferA.getFont().deriveFont(Font.BOLD));
				bufferA.getColumnModel().getColumn(0).setMaxWidth(140);
				bufferA.getColumnModel().getColumn(0).setMinWidth(140);
				bufferA.getColumnModel().getColumn(1).setMaxWidth(80);
				bufferA.getColumnModel().getColumn(1).setMinWidth(80);
				bufferA.getColumnModel().getColumn(2).setMinWidth(60);
				bufferA.getColumnModel().getColumn(3).setMinWidth(60);
				bufferA.getColumnModel().getColumn(4).setMinWidth(100);
				bufferA.getColumnModel().getColumn(5).setMinWidth(60);
				bufferA.getColumnModel().getColumn(6).setMinWidth(60);
				bufferA.getColumnModel().getColumn(7).setMinWidth(60);
				// TableColumn clamps a preferred width into the column's min/max range. So column
				// 0 stays at 140 and column 1 at 80 despite these values.
				bufferA.getColumnModel().getColumn(0).setPreferredWidth(40);
				bufferA.getColumnModel().getColumn(1).setPreferredWidth(120);
				bufferA.getTableHeader().setReorderingAllowed( false );

			// There is one results row per circuit, eight columns wide, matching the eight
			// headings.
			Object data1[][] = new Object[circuitConfig.slot000][8];
			auxTable.setModel(new ReadOnlyTestModel(this, data1,new String[] {
														"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
														"<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
														"<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>",
														"<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
														"<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
														"<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>",
														"<HTML><CENTER>Ref Type</CENTER></HTML>",
														"<HTML><CENTER>Defrost<BR>Min Delay(103)</CENTER></HTML>"}));

			// Column 0 and the last column are left out of this renderer and keep the default
			// rendering.
			CenteredCellRenderer16 col = new CenteredCellRenderer16(this);
				auxTable.getColumnModel().getColumn(1).setCellRenderer(col);
				auxTable.getColumnModel().getColumn(2).setCellRenderer(col);
				auxTable.getColumnModel().getColumn(3).setCellRenderer(col);
				auxTable.getColumnModel().getColumn(4).setCellRenderer(col);
				auxTable.getColumnModel().getColumn(5).setCellRenderer(col);
				auxTable.getColumnModel().getColumn(6).setCellRenderer(col);
				auxTable.setFont(auxTable.getFont().deriveFont(Font.BOLD));
				auxTable.getColumnModel().getColumn(0).setMaxWidth(140);
				auxTable.getColumnModel().getColumn(0).setMinWidth(140);
				auxTable.getColumnModel().getColumn(1).setMaxWidth(80);
				auxTable.getColumnModel().getColumn(1).setMinWidth(80);
				auxTable.getColumnModel().getColumn(2).setMinWidth(60);
				auxTable.getColumnModel().getColumn(3).setMinWidth(60);
				auxTable.getColumnModel().getColumn(4).setMinWidth(60);
				auxTable.getColumnModel().getColumn(5).setMinWidth(60);
				auxTable.getColumnModel().getColumn(6).setMinWidth(60);
				auxTable.getColumnModel().getColumn(7).setMinWidth(80);
				auxTable.getTableHeader().setReorderingAllowed( false );
		alarmInfoTableView = 		new JScrollPane(infoTable);
				infoTable.setPreferredScrollableViewportSize(new Dimension(600, 50));
				bufferA.setPreferredScrollableViewportSize(new Dimension(600, 50));
				auxTable.setPreferredScrollableViewportSize(new Dimension(600, 50));
			testTableView =	new JScrollPane(bufferA);
			infoTestSplit = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
                       alarmInfoTableView,
                       testTableView );
			// Provide a scrollable view for the bottom table
				resultsTableView= new JScrollPane(auxTable);
			resultsTableView.setVerticalScrollBarPolicy(
                       JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			// In this branch the bottom pane is empty. It still takes a slot so that both branches
			// share the same three-split layout.
			stepsView = new JScrollPane();
			lowerSplit = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
                       resultsTableView,
                       stepsView );

			mainSplit = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
                      infoTestSplit,
                      lowerSplit );
			// With zero-width dividers the user cannot drag them, so the three computed locations
			// below fully decide how much of each table shows.
			infoTestSplit.setDividerSize(0);
			lowerSplit.setDividerSize(0);
			mainSplit.setDividerSize(0);
			// The divider sits just below the info table: the rows' preferred height, plus the
			// header height, plus 4 pixels of border slack. For example, one 16-pixel row with a
			// 20-pixel header gives 16 + 4 + 20 = 40. If rows or fonts change before this line,
			// the value follows them, because it is read from the tables' current preferred sizes.
			int infoTest_split = (int)(infoTable.getPreferredSize().getHeight()+4.0+infoTable.getTableHeader().getPreferredSize().getHeight());
			infoTestSplit.setDividerLocation(infoTest_split);
			// The main divider is measured from the top of mainSplit, which holds both upper
			// tables, so the info table's split is added to the test table's own height, header
			// and 5 pixels. For example, 40 + (48 + 5 + 20) = 113. Using only the test table's
			// height would cut into the info table.
			mainSplit.setDividerLocation(infoTest_split+(int)(bufferA.getPreferredSize().getHeight()+5.0+bufferA.getTableHeader().getPreferredSize().getHeight()));
			// This divider is local to lowerSplit, so it counts only the results table and its
			// header, with no upper offset.
			lowerSplit. setDividerLocation((int)(auxTable.getPreferredSize().getHeight()+4.0+auxTable.getTableHeader().getPreferredSize().getHeight()));
			// The outer scroll pane lets the whole stack of split panes scroll when the window is
			// smaller than the sum of the table heights. A unit increment of 5 keeps wheel and
			// arrow steps fine-grained.
			JScrollPane outerSplitPane = new JScrollPane(mainSplit);
			outerSplitPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			outerSplitPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			outerSplitPane.getVerticalScrollBar().setUnitIncrement(5);
			outerSplitPane.getHorizontalScrollBar().setUnitIncrement(5);

   		return outerSplitPane;
	}
		// Models 106 and 119
		if (deviceSettings.flagI == 106) {
			tableData = new Object[1][8];
			infoTable.setModel(new WindowReadOnlyTableModel1(this, tableData,
					new String[] { "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
								"<HTML><CENTER>Time</CENTER></HTML>",
								"<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
								"<HTML><CENTER>Step Delay</CENTER></HTML>",
								"<HTML><CENTER>Wanted<BR>%</CENTER></HTML>",
								"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
								"<HTML><CENTER>Control On</CENTER></HTML>",
								"<HTML><CENTER>Mode</CENTER></HTML>" }));
			WindowModeRenderer stateRenderer = new WindowModeRenderer(this);
			WindowCenteredRenderer valueRenderer = new WindowCenteredRenderer(this);
			infoTable.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(3).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(4).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(5).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(6).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(7).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(0).setCellRenderer(stateRenderer);
			infoTable.setFont(infoTable.getFont().deriveFont(Font.BOLD));
			infoTable.getColumnModel().getColumn(0).setMaxWidth(140);
			infoTable.getColumnModel().getColumn(0).setMinWidth(140);
			infoTable.getColumnModel().getColumn(1).setMaxWidth(80);
			infoTable.getColumnModel().getColumn(1).setMinWidth(80);
			infoTable.getColumnModel().getColumn(2).setMinWidth(60);
			infoTable.getColumnModel().getColumn(3).setMinWidth(60);
			infoTable.getColumnModel().getColumn(4).setMinWidth(60);
			infoTable.getColumnModel().getColumn(5).setMinWidth(60);
			infoTable.getColumnModel().getColumn(6).setMinWidth(60);
			infoTable.getColumnModel().getColumn(7).setMinWidth(60);
			infoTable.getTableHeader().setReorderingAllowed( false );
		}
		else {
			tableData = new Object[1][9];
			// 255 means no speed control on the first compressor
			if (alarmLog.channels[0].slot06 == 255) {
				infoTable.setModel(new WindowReadOnlyTableModel2(this, tableData,
						new String[] { "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
									"<HTML><CENTER>Time</CENTER></HTML>",
									"<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
									"<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
									"<HTML><CENTER>Wanted <BR>FLA %</CENTER></HTML>",
									"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
									"<HTML><CENTER>Control On</CENTER></HTML>",
									"<HTML><CENTER>Mode</CENTER></HTML>",
									"<HTML><CENTER>CTRL LIFT</CENTER></HTML>" }));
			}
			else {
				infoTable.setModel(new WindowReadOnlyTableModel3(this, tableData,
						new String[] { "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
									"<HTML><CENTER>Time</CENTER></HTML>",
									"<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
									"<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
									"<HTML><CENTER>Wanted %/<BR>FLA/Speed</CENTER></HTML>",
									"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
									"<HTML><CENTER>Control On</CENTER></HTML>",
									"<HTML><CENTER>Mode</CENTER></HTML>",
									"<HTML><CENTER>CTRL LIFT</CENTER></HTML>" }));
			}
			// Both capacity models share these renderers. Column 0 gets the state renderer and
			// columns 1 to 8 get the value renderer.
			StatusColorRenderer3 stateRenderer = new StatusColorRenderer3(this);
			CenteredCellRenderer14 valueRenderer = new CenteredCellRenderer14(this);
			infoTable.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(3).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(4).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(5).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(6).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(7).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(8).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(0).setCellRenderer(stateRenderer);
			infoTable.setFont(infoTable.getFont().deriveFont(Font.BOLD));
			// These widths are narrower than in the 106 layout (120/70 against 140/80). This helps
			// the extra "CTRL LIFT" column fit in 640 pixels.
			infoTable.getColumnModel().getColumn(0).setMaxWidth(120);
			infoTable.getColumnModel().getColumn(0).setMinWidth(120);
			infoTable.getColumnModel().getColumn(1).setMaxWidth(70);
			infoTable.getColumnModel().getColumn(1).setMinWidth(70);
			infoTable.getColumnModel().getColumn(2).setMinWidth(60);
			infoTable.getColumnModel().getColumn(3).setMinWidth(55);
			infoTable.getColumnModel().getColumn(4).setMinWidth(70);
			infoTable.getColumnModel().getColumn(5).setMinWidth(60);
			infoTable.getColumnModel().getColumn(6).setMinWidth(70);
			infoTable.getColumnModel().getColumn(7).setMinWidth(60);
			infoTable.getColumnModel().getColumn(8).setMinWidth(60);
			infoTable.getTableHeader().setReorderingAllowed( false );
		}
		if (deviceSettings.flagI == 106) {
			// There is one row per compressor, with the inner arrays left for the model to handle.
			// A compressor count of zero gives an empty table.
			tableData = new Object[alarmLog.slot000][];
			bufferA.setModel(new NonEditableTableModel9(this, tableData,
					new String[] { "State", "Time", "PSI Diff", "FLA %", "Steps", "Lead?" }));
			BoldStatusRenderer4 stateRenderer = new BoldStatusRenderer4(this);
			CenteredCellRenderer15 valueRenderer = new CenteredCellRenderer15(this);
			bufferA.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
			bufferA.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
			bufferA.getColumnModel().getColumn(3).setCellRenderer(valueRenderer);
			bufferA.getColumnModel().getColumn(4).setCellRenderer(valueRenderer);
			bufferA.getColumnModel().getColumn(5).setCellRenderer(valueRenderer);
			bufferA.getColumnModel().getColumn(0).setCellRenderer(stateRenderer);
			bufferA.setFont(bufferA.getFont().deriveFont(Font.BOLD));
			bufferA.getColumnModel().getColumn(0).setMaxWidth(140);
			bufferA.getColumnModel().getColumn(0).setMinWidth(140);
			bufferA.getColumnModel().getColumn(1).setMaxWidth(80);
			bufferA.getColumnModel().getColumn(1).setMinWidth(80);
			// A 300-pixel maximum stops the value columns from stretching across the whole
			// viewport when only a few columns are present.
			bufferA.getColumnModel().getColumn(2).setMaxWidth(300);
			bufferA.getColumnModel().getColumn(2).setMinWidth(50);
			bufferA.getColumnModel().getColumn(3).setMaxWidth(300);
			bufferA.getColumnModel().getColumn(3).setMinWidth(50);
			bufferA.getColumnModel().getColumn(4).setMaxWidth(300);
			bufferA.getColumnModel().getColumn(4).setMinWidth(50);
			bufferA.getTableHeader().setReorderingAllowed( false );
		}
		else {
			tableData = new Object[alarmLog.slot000][];
			// This is the same speed-control test as at 283, so the compressor table and the info
			// table always agree on whether FLA or FLA/Speed columns are shown.
			if (alarmLog.channels[0].slot06 == 255) {
				bufferA.setModel(new NonEditableTableModel10(this, tableData,
						new String[] { "State", "Time", "PSI Diff", "FLA %", "Steps", "Lead?", "Staging", "TEMP LIFT" }));
			}
			else {
				bufferA.setModel(new NonEditableTableModel11(this, tableData,
						new String[] { "State", "Time", "PSI Diff", "FLA/Speed %", "Steps", "Lead?", "Staging",
						"TEMP LIFT" }));
			}
			BoldStatusRenderer5 stateRenderer = new BoldStatusRenderer5(this);
			CenteredCellRenderer valueRenderer = new CenteredCellRenderer(this);
			bufferA.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
			bufferA.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
			bufferA.getColumnModel().getColumn(3).setCellRenderer(valueRenderer);
			bufferA.getColumnModel().getColumn(4).setCellRenderer(valueRenderer);
			bufferA.getColumnModel().getColumn(5).setCellRenderer(valueRenderer);
			bufferA.getColumnModel().getColumn(6).setCellRenderer(valueRenderer);
			bufferA.getColumnModel().getColumn(7).setCellRenderer(valueRenderer);
			bufferA.getColumnModel().getColumn(0).setCellRenderer(stateRenderer);
			bufferA.setFont(bufferA.getFont().deriveFont(Font.BOLD));
			bufferA.getColumnModel().getColumn(0).setMaxWidth(140);
			bufferA.getColumnModel().getColumn(0).setMinWidth(140);
			bufferA.getColumnModel().getColumn(1).setMaxWidth(80);
			bufferA.getColumnModel().getColumn(1).setMinWidth(80);
			bufferA.getColumnModel().getColumn(2).setMaxWidth(300);
			bufferA.getColumnModel().getColumn(2).setMinWidth(50);
			bufferA.getColumnModel().getColumn(3).setMaxWidth(300);
			bufferA.getColumnModel().getColumn(3).setMinWidth(50);
			bufferA.getColumnModel().getColumn(4).setMaxWidth(300);
			bufferA.getColumnModel().getColumn(4).setMinWidth(50);
			bufferA.getColumnModel().getColumn(5).setMaxWidth(300);
			bufferA.getColumnModel().getColumn(5).setMinWidth(50);
			bufferA.getColumnModel().getColumn(6).setMaxWidth(300);
			bufferA.getColumnModel().getColumn(6).setMinWidth(50);
			bufferA.getColumnModel().getColumn(7).setMaxWidth(300);
			bufferA.getColumnModel().getColumn(7).setMinWidth(50);
			bufferA.getTableHeader().setReorderingAllowed( false );
		}
		// This uses the same row count as the compressor table above, so the results rows line up
		// with the compressor rows.
		tableData = new Object[alarmLog.slot000][8];
		auxTable.setModel(new ReadOnlyResultsModel(this, tableData, new String[] {
					"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
					"<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
					"<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>",
					"<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
					"<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
					"<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>",
					"<HTML><CENTER>Ref Type</CENTER></HTML>"}));
		auxTable.setFont(auxTable.getFont().deriveFont(Font.BOLD));
		CenteredHeaderRenderer resultsRenderer = new CenteredHeaderRenderer(this);
		auxTable.getColumnModel().getColumn(1).setCellRenderer(resultsRenderer);
		auxTable.getColumnModel().getColumn(2).setCellRenderer(resultsRenderer);
		auxTable.getColumnModel().getColumn(3).setCellRenderer(resultsRenderer);
		auxTable.getColumnModel().getColumn(4).setCellRenderer(resultsRenderer);
		auxTable.getColumnModel().getColumn(5).setCellRenderer(resultsRenderer);
		auxTable.getColumnModel().getColumn(6).setCellRenderer(resultsRenderer);
		auxTable.getColumnModel().getColumn(0).setMaxWidth(140);
		auxTable.getColumnModel().getColumn(0).setMinWidth(140);
		auxTable.getColumnModel().getColumn(1).setMaxWidth(80);
		auxTable.getColumnModel().getColumn(1).setMinWidth(80);
		auxTable.getColumnModel().getColumn(2).setMinWidth(60);
		auxTable.getColumnModel().getColumn(3).setMinWidth(60);
		auxTable.getColumnModel().getColumn(4).setMinWidth(60);
		auxTable.getColumnModel().getColumn(5).setMinWidth(60);
		auxTable.getColumnModel().getColumn(6).setMinWidth(60);
		auxTable.getTableHeader().setReorderingAllowed( false );
		// The steps table is configured only when one of the level flags is set. Otherwise
		// bufferB is still wrapped below with whatever model it already has.
		if (hasFlagAtLevel2() || hasFlagAtLevel1()) {
			bufferB.getTableHeader().setReorderingAllowed( false );
			// One row per compressor with a valve, one more when the valve points at another compressor
			int valveRows = 0;
			boolean hasLevelControl = false;
			for (chan_index = 0; chan_index < alarmLog.slot000; chan_index++) {
				if (alarmLog.channels[chan_index].slot04 > 0) {
					valveRows++;
					// Each compressor with a valve adds one row. It adds a second row when its
					// valve owner is another compressor; 255 in the owner counts as no other
					// owner. For example, valves on compressors 0 and 1, with compressor 1 owned
					// by 0, give 1 + 2 = 3 rows.
					if (alarmLog.channels[chan_index].slot05 != chan_index && alarmLog.channels[chan_index].slot05 != 255) {
						valveRows++;
					}
				}
				// Bit 0x20 on any single compressor switches the whole steps table to the
				// level-valve layout. This check is made before the level-1 flag is considered.
				if ((alarmLog.channels[chan_index].slot14 & 0x20) == 32) {
					hasLevelControl = true;
				}
			}
			// The priority is: level control first, then the liquid-line layout when the level-1
			// flag is set, and otherwise the superheat layout. All three share the same valve row
			// count.
			if (hasLevelControl) {
				bufferB.setModel(new ReadOnlyHistoryModel(this, new Object[valveRows][],
						new String[] { "Valve State", "Time", "Valve %", "Level %", "ADJ Delay" }));
			}
			else if (hasFlagAtLevel1()) {
				bufferB.setModel(new ReadOnlySetupModel(this, new Object[valveRows][], new String[] { "LLS State", "Time" }));
			}
			else {
				bufferB.setModel(new ReadOnlyTableModel6(this, new Object[valveRows][],
						new String[] { "Valve State", "Time", "Valve %", "SuperHeat", "SuperHeat ROC", "ADJ Delay" }));
			}
			bufferB.setFont(bufferB.getFont().deriveFont(Font.BOLD));
			bufferB.getColumnModel().getColumn(0).setMaxWidth(140);
			bufferB.getColumnModel().getColumn(0).setMinWidth(140);
			bufferB.getColumnModel().getColumn(1).setMaxWidth(80);
			bufferB.getColumnModel().getColumn(1).setMinWidth(80);
			bufferB.getTableHeader().setReorderingAllowed( false );
			bufferB.getColumnModel().getColumn(1).setPreferredWidth(80);
			for (chan_index = 0; chan_index < bufferB.getColumnCount(); chan_index++) {
				// Renderers are registered by column class, not by column. Every class used by the
				// model is mapped to the table's own renderer, so each cell goes through it.
				bufferB.setDefaultRenderer(bufferB.getColumnClass(chan_index), bufferB.cellRenderer);
			}
			// This runs after the model and renderers are in place, because the renderer is set up
			// against the finished table.
			bufferB.cellRenderer.setup(1, 0);
		}
		// Viewport sizes are set before the scroll panes are built, so each pane starts from a
		// 640x150 preferred size.
		infoTable.setPreferredScrollableViewportSize(new Dimension(640, 150));
		bufferA.setPreferredScrollableViewportSize(new Dimension(640, 150));
		auxTable.setPreferredScrollableViewportSize(new Dimension(640, 150));
		bufferB.setPreferredScrollableViewportSize(new Dimension(640, 150));
		alarmInfoTableView = new JScrollPane(infoTable);
		testTableView = new JScrollPane(bufferA);
		infoTestSplit = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
                       alarmInfoTableView,
                       testTableView );
		resultsTableView = new JScrollPane(auxTable);
		stepsView = new JScrollPane(bufferB);
		lowerSplit = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
                       resultsTableView,
                       stepsView );
		mainSplit = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
                      infoTestSplit,
                      lowerSplit );
		infoTestSplit.setDividerSize(0);
		lowerSplit.setDividerSize(0);
		mainSplit.setDividerSize(0);
		// This is the same layout rule as the 108/118 branch: table height + 4 + header height.
		// Dividers 484 to 486 follow the same offsets, so a change to the padding should be made
		// in both branches.
		int infoTest_split = (int)(infoTable.getPreferredSize().getHeight()+4.0+infoTable.getTableHeader().getPreferredSize().getHeight());
		infoTestSplit.setDividerLocation(infoTest_split);
		mainSplit.setDividerLocation(infoTest_split+(int)(bufferA.getPreferredSize().getHeight()+5.0+bufferA.getTableHeader().getPreferredSize().getHeight()));
		lowerSplit.setDividerLocation((int)(auxTable.getPreferredSize().getHeight()+4.0+auxTable.getTableHeader().getPreferredSize().getHeight()));
		JScrollPane outerSplitPane = new JScrollPane(mainSplit);
		outerSplitPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		outerSplitPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		outerSplitPane.getVerticalScrollBar().setUnitIncrement(5);
		outerSplitPane.getHorizontalScrollBar().setUnitIncrement(5);
		return outerSplitPane;
	}


	/**
	 * Panel that renders live status packets into fixed tables, and the layout depends on
	 * deviceSettings.flagI. Each lookup into StatusLabels is wrapped so that a bad index shows
	 * "UNKNOWN" in that cell and the rest of the table still fills.
	 */

    // Fills the status tables for the current device mode.
    @Override
    public final void applyScrollPacket(JScrollPane pane, byte[] data) {
        AlarmTablePanel panel = this;
        int mode = panel.deviceSettings.flagI;
        // Modes 106 and 119 share the same table layout. 106 reads from alarmSnapshot and 119
        // reads from capControl, so the same cell can come from two different packet types.
        if (mode == 106 || mode == 119) {
            AlarmTablePanel capPanel = panel;
            int capMode = capPanel.deviceSettings.flagI;
            if (capMode == 106) {
                try {
                    // The catch turns an out-of-range powerState into "UNKNOWN". isDuplicate keyed
                    // on "Cap_Control_Table0" decides whether the popup is shown, so a stream of
                    // repeated bad packets does not stack up dialogs.
                    capPanel.infoTable.setValueLater(StatusStrings.chillerStateTexts[capPanel.alarmSnapshot.unitAddress], 0, 0);
                } catch (Exception ex) {
                    capPanel.infoTable.setValueLater("UNKNOWN", 0, 0);
                    if (!capPanel.logger.isDuplicate("Cap_Control_Table0")) {
                        capPanel.logger.showPopup(ex.getLocalizedMessage(), "Cap_Control_Table0-Chiller STATE", 0);
                    }
                }
                // State 0 shows the time remaining, counting down from parameter 22. Other states
                // show the raw elapsed value. For example, if offset is 300 and positionRaw is
                // 120, the countdown shows 180 seconds. Both branches require paramNames to hold
                // at least 26 entries, and nothing here checks that.
                if (capPanel.alarmSnapshot.unitAddress == 0) {
                    capPanel.infoTable.setValueLater(formatSeconds(capPanel.paramNames[22].partE - capPanel.alarmSnapshot.serialNumber), 0, 1);
                } else {
                    capPanel.infoTable.setValueLater(formatSeconds(capPanel.alarmSnapshot.serialNumber), 0, 1);
                }
                capPanel.infoTable.setValueLater(String.format("%d/%d", capPanel.alarmSnapshot.modeA, capPanel.alarmSnapshot.modeB), 0, 2);
                // Column 3 is parameter 25's offset minus firmwareVersion. For example, an partE of 50
                // and a limitRaw of 20 show "30".
                capPanel.infoTable.setValueLater(String.valueOf(capPanel.paramNames[25].partE - capPanel.alarmSnapshot.firmwareVersion), 0, 3);
                boolean lowAoCircuit = false;
                // The loop sets the flag when any of the first circuitCount circuits has a limit
                // below aoPointCount. If circuitCount is 0 the flag stays false.
                for (int circuit = 0; circuit < capPanel.alarmLog.slot000; circuit++) {
                    if (capPanel.alarmLog.channels[circuit].slot12 < aoPointCount) {
                        lowAoCircuit = true;
                    }
                }
                // For unit types 1, 2, 4 and 24 the supply temperature shows only when some
                // circuit is low-AO. Without one, the cell is "N/A". The nested type-12 test can
                // never be true inside this branch, because the outer test already excludes 12.
                if (capPanel.alarmLog.slot001 == 1 || capPanel.alarmLog.slot001 == 2 || capPanel.alarmLog.slot001 == 4 || capPanel.alarmLog.slot001 == 24) {
                    if (!lowAoCircuit) {
                        capPanel.infoTable.setValueLater("N/A", 0, 4);
                    } else if (capPanel.alarmLog.slot001 == 12) {
                        capPanel.infoTable.setValueLater("N/A", 0, 4);
                    } else {
                        // Temperatures arrive in tenths of a degree. A raw value of 452 shows as
                        // "45.2".
                        capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.alarmSnapshot.setpointA) / 10.0f), 0, 4);
                    }
                } else if (capPanel.alarmLog.slot001 == 12) {
                    capPanel.infoTable.setValueLater("N/A", 0, 4);
                } else {
                    capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.alarmSnapshot.setpointA) / 10.0f), 0, 4);
                }
                capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.alarmSnapshot.setpointC) / 10.0f), 0, 5);
                try {
                    // Bit 0 of flags chooses altIndex over primaryIndex as the channel whose name
                    // goes in column 6. An index outside channels3 falls into the catch and shows
                    // "UNKNOWN".
                    capPanel.infoTable.setValueLater(new String(capPanel.channels3[(capPanel.alarmLog.slot013 & 1) == 1 ? capPanel.alarmLog.slot008 : capPanel.alarmLog.slot007].nameChars), 0, 6);
                } catch (Exception ex) {
                    capPanel.infoTable.setValueLater("UNKNOWN", 0, 6);
                    if (!capPanel.logger.isDuplicate("Cap_Control_Table6")) {
                        capPanel.logger.showPopup(ex.getLocalizedMessage(), "Cap_Control_Table6", 0);
                    }
                }
                try {
                    // Only 0 to 2 index CAP_CONTROL_MODES. Anything outside that range shows "N/A"
                    // rather than raising an error, so the catch here only fires on other
                    // failures.
                    if (capPanel.alarmSnapshot.stateB < 0 || capPanel.alarmSnapshot.stateB > 2) {
                        capPanel.infoTable.setValueLater("N/A", 0, 7);
                    } else {
                        capPanel.infoTable.setValueLater(StatusStrings.operatingModeTexts[capPanel.alarmSnapshot.stateB], 0, 7);
                    }
                } catch (Exception ex) {
                    capPanel.infoTable.setValueLater("UNKNOWN", 0, 7);
                    if (!capPanel.logger.isDuplicate("Cap_Control_Table7")) {
                        capPanel.logger.showPopup(ex.getLocalizedMessage(), "Cap_Control_Table7", 0);
                    }
                }
            } else {
                try {
                    capPanel.infoTable.setValueLater(StatusStrings.chillerStateAltTexts[capPanel.capControl.unitAddress], 0, 0);
                } catch (Exception ex) {
                    capPanel.infoTable.setValueLater("UNKNOWN", 0, 0);
                    if (!capPanel.logger.isDuplicate("Cap_Control_Table0")) {
                        capPanel.logger.showPopup(ex.getLocalizedMessage(), "Cap_Control_Table0-Chiller STATE", 0);
                    }
                }
                if (capPanel.capControl.unitAddress == 0) {
                    capPanel.infoTable.setValueLater(formatSeconds(capPanel.paramNames[22].partE - capPanel.capControl.serialNumber), 0, 1);
                } else {
                    capPanel.infoTable.setValueLater(formatSeconds(capPanel.capControl.serialNumber), 0, 1);
                }
                capPanel.infoTable.setValueLater(String.format("%d/%d", capPanel.capControl.modeA, capPanel.capControl.modeB), 0, 2);
                capPanel.infoTable.setValueLater(String.valueOf(capPanel.paramNames[25].partE - capPanel.capControl.firmwareVersion), 0, 3);
                // A first-circuit slot12 of 255 selects the single-temperature form of column 4.
                // Any other value shows tempB and tempC together as "b / c".
                if (capPanel.alarmLog.channels[0].slot12 == 255) {
                    boolean lowAoCircuit = false;
                    for (int circuit = 0; circuit < capPanel.alarmLog.slot000; circuit++) {
                        if (capPanel.alarmLog.channels[circuit].slot12 < aoPointCount) {
                            lowAoCircuit = true;
                        }
                    }
                    if (capPanel.alarmLog.slot001 == 1 || capPanel.alarmLog.slot001 == 2 || capPanel.alarmLog.slot001 == 4 || capPanel.alarmLog.slot001 == 24) {
                        // This test is the reverse of the mode 106 branch. Here a low-AO circuit
                        // turns column 4 into "N/A", and a non-low-AO circuit shows the
                        // temperature.
                        if (lowAoCircuit) {
                            capPanel.infoTable.setValueLater("N/A", 0, 4);
                        } else if (capPanel.alarmLog.slot001 == 12) {
                            capPanel.infoTable.setValueLater("N/A", 0, 4);
                        } else {
                            capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.capControl.setpointA) / 10.0f), 0, 4);
                        }
                    } else if (capPanel.alarmLog.slot001 == 12) {
                        capPanel.infoTable.setValueLater("N/A", 0, 4);
                    } else {
                        capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.capControl.setpointA) / 10.0f), 0, 4);
                    }
                } else {
                    boolean lowAoCircuit = false;
                    for (int circuit = 0; circuit < capPanel.alarmLog.slot000; circuit++) {
                        if (capPanel.alarmLog.channels[circuit].slot12 < aoPointCount) {
                            lowAoCircuit = true;
                        }
                    }
                    if (capPanel.alarmLog.slot001 == 1 || capPanel.alarmLog.slot001 == 2 || capPanel.alarmLog.slot001 == 4 || capPanel.alarmLog.slot001 == 24) {
                        if (lowAoCircuit) {
                            capPanel.infoTable.setValueLater("N/A", 0, 4);
                        } else if (capPanel.alarmLog.slot001 == 12) {
                            capPanel.infoTable.setValueLater("N/A", 0, 4);
                        } else {
                            capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.capControl.setpointA) / 10.0f) + " / " + String.valueOf(((float) capPanel.capControl.setpointB) / 10.0f), 0, 4);
                        }
                    } else if (capPanel.alarmLog.slot001 == 12) {
                        capPanel.infoTable.setValueLater("N/A", 0, 4);
                    } else {
                        capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.capControl.setpointA) / 10.0f) + " / " + String.valueOf(((float) capPanel.capControl.setpointB) / 10.0f), 0, 4);
                    }
                }
                capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.capControl.setpointC) / 10.0f), 0, 5);
                try {
                    capPanel.infoTable.setValueLater(new String(capPanel.channels3[(capPanel.alarmLog.slot013 & 1) == 1 ? capPanel.alarmLog.slot008 : capPanel.alarmLog.slot007].nameChars), 0, 6);
                } catch (Exception ex) {
                    capPanel.infoTable.setValueLater("UNKNOWN", 0, 6);
                    if (!capPanel.logger.isDuplicate("Cap_Control_Table6")) {
                        capPanel.logger.showPopup(ex.getLocalizedMessage(), "Cap_Control_Table6", 0);
                    }
                }
                try {
                    if (capPanel.capControl.stateB < 0 || capPanel.capControl.stateB > 2) {
                        capPanel.infoTable.setValueLater("N/A", 0, 7);
                    } else {
                        capPanel.infoTable.setValueLater(StatusStrings.operatingModeTexts[capPanel.capControl.stateB], 0, 7);
                    }
                } catch (Exception ex) {
                    capPanel.infoTable.setValueLater("UNKNOWN", 0, 7);
                    if (!capPanel.logger.isDuplicate("Cap_Control_Table7")) {
                        capPanel.logger.showPopup(ex.getLocalizedMessage(), "Cap_Control_Table7", 0);
                    }
                }
                // Only mode 119 fills column 8, with statusWord. Under mode 106 that cell keeps
                // whatever was written there earlier.
                capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.capControl.statusWord) / 10.0f), 0, 8);
            }
            // The shared tables are refreshed after both sub-branches. The EXV table is filled
            // only when one of the level flags is set.
            capPanel.refreshTables();
            capPanel.fillSuperheatTable();
            if (capPanel.hasFlagAtLevel2() || capPanel.hasFlagAtLevel1()) {
                capPanel.fillExvTable();
                return;
            }
            return;
        }
        if (panel.deviceSettings.flagI == 109) {
            AlarmTablePanel lwcPanel = panel;
            // isTypeSeven picks displaySettings and its zones as the source. Otherwise
            // optionSettings and its segments are used. Both paths write the same bufferC layout.
            if (panel.isTypeSeven()) {
                lwcPanel.bufferC.setValueLater("UNIT STATUS", 0, 0);
                try {
                    lwcPanel.bufferC.setValueLater(StatusStrings.unitPowerStateTexts[lwcPanel.displaySettings.flagA], 0, 1);
                } catch (Exception ex) {
                    lwcPanel.bufferC.setValueLater("UNKNOWN", 0, 1);
                    if (!lwcPanel.logger.isDuplicate("LWC_Table1-UNIT STATUS")) {
                        lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-UNIT STATUS", 0);
                    }
                }
                try {
                    lwcPanel.bufferC.setValueLater(formatSeconds(lwcPanel.displaySettings.totalB), 0, 2);
                } catch (Exception ex) {
                    lwcPanel.bufferC.setValueLater("UNKNOWN", 0, 2);
                    if (!lwcPanel.logger.isDuplicate("LWC_Table2-TIME")) {
                        lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table2-TIME", 0);
                    }
                }
                int stageRows = 0;
                int stageOffset = 0;
                // Row layout: row 0 is the unit line. Each loop then takes a name row, a pump/fan
                // row, one row per stage and a mode row. Example: if loop 0 has 2 stages, it uses
                // rows 1 to 5, and loop 1 then starts its name row at 3+2+1 = 6.
                for (int loop = 0; loop < lwcPanel.alarmPointer.headerA; loop++) {
                    // each loop takes three rows plus one row per stage of the loops above it
                    stageOffset += stageRows;
                    // stageOffset adds up the stage rows of every earlier loop. It is updated
                    // before the row is computed, so the current loop's own stages are not counted
                    // in its starting row.
                    int row = (loop * 3) + stageOffset;
                    int loopStages = 0;
                    // Flag bit 64 marks a fan loop. Fan entries use FAN_STATES and the fan label;
                    // pump loops use PUMP_STATES.
                    if ((lwcPanel.alarmPointer.entries[loop].flags & 64) == 0) {
                        lwcPanel.bufferC.setValueLater("    PUMP(s) STATUS", row + 2, 0);
                    } else {
                        lwcPanel.bufferC.setValueLater("    FAN(s) STATUS", row + 2, 0);
                    }
                    // The names array must have an entry for every loop up to loopCount. A missing
                    // entry is not caught and ends the whole fill for that call.
                    String loopName = new String(lwcPanel.historyLog.names[loop].chars).trim();
                    lwcPanel.bufferC.setValueLater(String.format("%s %8s", Integer.valueOf(loop + 1), loopName), row + 1, 0);
                    try {
                        lwcPanel.bufferC.setValueLater(StatusStrings.loopStatusTexts[lwcPanel.displaySettings.zones[loop].codeA], row + 1, 1);
                    } catch (Exception ex) {
                        lwcPanel.bufferC.setValueLater("UNKNOWN", row + 1, 1);
                        if (!lwcPanel.logger.isDuplicate("LWC_Table1-LOOP STATE")) {
                            lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-LOOP STATE", 0);
                        }
                    }
                    lwcPanel.bufferC.setValueLater(formatSeconds(lwcPanel.displaySettings.zones[loop].totalE), row + 1, 2);
                    if ((lwcPanel.alarmPointer.entries[loop].flags & 64) == 0) {
                        try {
                            lwcPanel.bufferC.setValueLater(StatusStrings.pumpStatusTexts[lwcPanel.displaySettings.zones[loop].codeB], row + 2, 1);
                        } catch (Exception ex) {
                            lwcPanel.bufferC.setValueLater("UNKNOWN", row + 2, 1);
                            if (!lwcPanel.logger.isDuplicate("LWC_Table1-PUMP STATE")) {
                                lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-PUMP STATE", 0);
                            }
                        }
                    } else {
                        try {
                            lwcPanel.bufferC.setValueLater(StatusStrings.fanStatusTexts[lwcPanel.displaySettings.zones[loop].codeB], row + 2, 1);
                        } catch (Exception ex) {
                            lwcPanel.bufferC.setValueLater("UNKNOWN", row + 2, 1);
                            if (!lwcPanel.logger.isDuplicate("LWC_Table1-FAN STATE")) {
                                lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-FAN STATE", 0);
                            }
                        }
                    }
                    lwcPanel.bufferC.setValueLater(formatSeconds(lwcPanel.displaySettings.zones[loop].totalF), row + 2, 2);
                    // Format "%-3d" left-aligns in 3 columns, so 7 renders as "7  ".
                    lwcPanel.bufferC.setValueLater(String.format("%-3d", Short.valueOf(lwcPanel.displaySettings.zones[loop].valueD)), row + 2, 3);
                    lwcPanel.bufferC.setValueLater(String.format("%-1d / %-1d", Byte.valueOf(lwcPanel.displaySettings.zones[loop].flagH), Byte.valueOf(lwcPanel.displaySettings.zones[loop].flagI)), row + 2, 4);
                    // The test aoCount <= 0 is already covered by aoCount <= aoPointCount. Loops
                    // with 12 or fewer AO points show "No AO" instead of the percent value.
                    if (lwcPanel.alarmPointer.entries[loop].index <= aoPointCount || lwcPanel.alarmPointer.entries[loop].index <= 0) {
                        lwcPanel.bufferC.setValueLater("No AO", row + 2, 5);
                    } else {
                        lwcPanel.bufferC.setValueLater(String.format("%-3d%%", Byte.valueOf(lwcPanel.displaySettings.zones[loop].codeK)), row + 2, 5);
                    }
                    for (int stage = 0; stage < lwcPanel.alarmPointer.entries[loop].kind; stage++) {
                        // Stage rows begin directly under the pump/fan row. Stage index s lands on
                        // row row+3+s, and loopStages ends equal to stageCount.
                        int stageRow = loopStages + 1;
                        try {
                            // The stage that matches codeL is marked with "<-". Stage
                            // labels always come from PUMP_STATES, even in a fan loop.
                            if (lwcPanel.displaySettings.zones[loop].codeL == stage) {
                                lwcPanel.bufferC.setValueLater(String.format("  Stage %1d<-%s", Integer.valueOf(stage + 1), StatusStrings.pumpStatusTexts[lwcPanel.displaySettings.zones[loop].points[stage].flagA]), row + 2 + stageRow, 1);
                            } else {
                                lwcPanel.bufferC.setValueLater(String.format("  Stage %1d  %s", Integer.valueOf(stage + 1), StatusStrings.pumpStatusTexts[lwcPanel.displaySettings.zones[loop].points[stage].flagA]), row + 2 + stageRow, 1);
                            }
                        } catch (Exception ex) {
                            lwcPanel.bufferC.setValueLater("UNKNOWN", row + 2 + stageRow, 1);
                            if (!lwcPanel.logger.isDuplicate("LWC_Table1-PUMP STATE")) {
                                lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-PUMP STATE", 0);
                            }
                        }
                        loopStages = stageRow;
                    }
                    stageRows = loopStages;
                    // The low two bits of modeBits pick the mode label. Values 0 to 2 have their
                    // own labels, and 3 is temperature-and-level ice making.
                    if ((lwcPanel.alarmPointer.entries[loop].mode & 3) == 0) {
                        lwcPanel.bufferC.setValueLater("   HEATING/COOLING", row + 3 + stageRows, 0);
                    } else if ((lwcPanel.alarmPointer.entries[loop].mode & 3) == 1) {
                        lwcPanel.bufferC.setValueLater("   MAKE ICE/TEMP ", row + 3 + stageRows, 0);
                    } else if ((lwcPanel.alarmPointer.entries[loop].mode & 3) == 2) {
                        lwcPanel.bufferC.setValueLater("   MAKE ICE/LEVEL ", row + 3 + stageRows, 0);
                    } else {
                        lwcPanel.bufferC.setValueLater("   MAKE ICE/TP&LV ", row + 3 + stageRows, 0);
                    }
                    try {
                        lwcPanel.bufferC.setValueLater(StatusStrings.coolHeatStageTexts[lwcPanel.displaySettings.zones[loop].codeC], row + 3 + stageRows, 1);
                    } catch (Exception ex) {
                        lwcPanel.bufferC.setValueLater("UNKNOWN", row + 3 + stageRows, 1);
                        if (!lwcPanel.logger.isDuplicate("LWC_Table1-STAGE STATE")) {
                            lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-STAGE STATE", 0);
                        }
                    }
                    lwcPanel.bufferC.setValueLater(formatSeconds(lwcPanel.displaySettings.zones[loop].totalG), row + 3 + stageRows, 2);
                    lwcPanel.bufferC.setValueLater(String.format("%-3d", Short.valueOf(lwcPanel.displaySettings.zones[loop].valueN)), row + 3 + stageRows, 3);
                    lwcPanel.bufferC.setValueLater(String.format("%-1d / %-1d", Byte.valueOf(lwcPanel.displaySettings.zones[loop].codeM), Byte.valueOf(lwcPanel.displaySettings.zones[loop].flagS)), row + 3 + stageRows, 4);
                    // The output value is shown with one decimal place and a space as its suffix.
                    // That formatting is done by formatFixedWithSuffix.
                    lwcPanel.bufferC.setValueLater(String.format("%s", formatFixedWithSuffix(lwcPanel.displaySettings.zones[loop].totalO, 1, ' ')), row + 3 + stageRows, 5);
                }
                return;
            }
            lwcPanel.bufferC.setValueLater("UNIT STATUS", 0, 0);
            try {
                lwcPanel.bufferC.setValueLater(StatusStrings.unitPowerStateTexts[lwcPanel.optionSettings.type], 0, 1);
            } catch (Exception ex) {
                lwcPanel.bufferC.setValueLater("UNKNOWN", 0, 1);
                if (!lwcPanel.logger.isDuplicate("LWC_Table1-UNIT STATE")) {
                    lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-UNIT STATE", 0);
                }
            }
            lwcPanel.bufferC.setValueLater(formatSeconds(lwcPanel.optionSettings.timestamp), 0, 2);
            int stageRows = 0;
            int stageOffset = 0;
            for (int loop = 0; loop < lwcPanel.alarmPointer.headerA; loop++) {
                stageOffset += stageRows;
                int row = (loop * 3) + stageOffset;
                int loopStages = 0;
                // On this path column 0 always carries the pump label, even when flag bit 64 picks
                // FAN_STATES for column 1.
                lwcPanel.bufferC.setValueLater("    PUMP(s) STATUS", row + 2, 0);
                String loopName = new String(lwcPanel.historyLog.names[loop].chars).trim();
                lwcPanel.bufferC.setValueLater(String.format("%s %8s", Integer.valueOf(loop + 1), loopName), row + 1, 0);
                try {
                    lwcPanel.bufferC.setValueLater(StatusStrings.loopStatusTexts[lwcPanel.optionSettings.segments[loop].ident], row + 1, 1);
                } catch (Exception ex) {
                    lwcPanel.bufferC.setValueLater("UNKNOWN", row + 1, 1);
                    if (!lwcPanel.logger.isDuplicate("LWC_Table1-LOOP STATE")) {
                        lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-LOOP STATE", 0);
                    }
                }
                lwcPanel.bufferC.setValueLater(formatSeconds(lwcPanel.optionSettings.segments[loop].offsetA), row + 1, 2);
                if ((lwcPanel.alarmPointer.entries[loop].flags & 64) == 0) {
                    try {
                        lwcPanel.bufferC.setValueLater(StatusStrings.pumpStatusTexts[lwcPanel.optionSettings.segments[loop].flags], row + 2, 1);
                    } catch (Exception ex) {
                        lwcPanel.bufferC.setValueLater("UNKNOWN", row + 2, 1);
                        if (!lwcPanel.logger.isDuplicate("LWC_Table1-PUMP STATE")) {
                            lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-PUMP STATE", 0);
                        }
                    }
                } else {
                    try {
                        lwcPanel.bufferC.setValueLater(StatusStrings.fanStatusTexts[lwcPanel.optionSettings.segments[loop].flags], row + 2, 1);
                    } catch (Exception ex) {
                        lwcPanel.bufferC.setValueLater("UNKNOWN", row + 2, 1);
                        if (!lwcPanel.logger.isDuplicate("LWC_Table1-FAN STATE")) {
                            lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-FAN STATE", 0);
                        }
                    }
                }
                lwcPanel.bufferC.setValueLater(formatSeconds(lwcPanel.optionSettings.segments[loop].offsetB), row + 2, 2);
                lwcPanel.bufferC.setValueLater(String.format("%-3d", Short.valueOf(lwcPanel.optionSettings.segments[loop].step)), row + 2, 3);
                lwcPanel.bufferC.setValueLater(String.format("%-1d / %-1d", Byte.valueOf(lwcPanel.optionSettings.segments[loop].gain), Byte.valueOf(lwcPanel.optionSettings.segments[loop].status)), row + 2, 4);
                if (lwcPanel.alarmPointer.entries[loop].index <= aoPointCount || lwcPanel.alarmPointer.entries[loop].index <= 0) {
                    lwcPanel.bufferC.setValueLater("No AO", row + 2, 5);
                } else {
                    lwcPanel.bufferC.setValueLater(String.format("%-3d%%", Byte.valueOf(lwcPanel.optionSettings.segments[loop].level)), row + 2, 5);
                }
                for (int stage = 0; stage < lwcPanel.alarmPointer.entries[loop].kind; stage++) {
                    int stageRow = loopStages + 1;
                    try {
                        if (lwcPanel.optionSettings.segments[loop].phase == stage) {
                            lwcPanel.bufferC.setValueLater(String.format("  Stage %1d<-%s", Integer.valueOf(stage + 1), StatusStrings.pumpStatusTexts[lwcPanel.optionSettings.segments[loop].samples[stage].weight]), row + 2 + stageRow, 1);
                        } else {
                            lwcPanel.bufferC.setValueLater(String.format("  Stage %1d  %s", Integer.valueOf(stage + 1), StatusStrings.pumpStatusTexts[lwcPanel.optionSettings.segments[loop].samples[stage].weight]), row + 2 + stageRow, 1);
                        }
                    } catch (Exception ex) {
                        lwcPanel.bufferC.setValueLater("UNKNOWN", row + 2 + stageRow, 1);
                        if (!lwcPanel.logger.isDuplicate("LWC_Table1-PUMP STATE")) {
                            lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-PUMP STATE", 0);
                        }
                    }
                    loopStages = stageRow;
                }
                stageRows = loopStages;
                if ((lwcPanel.alarmPointer.entries[loop].mode & 3) == 0) {
                    lwcPanel.bufferC.setValueLater("   HEATING/COOLING", row + 3 + stageRows, 0);
                } else if ((lwcPanel.alarmPointer.entries[loop].mode & 3) == 1) {
                    lwcPanel.bufferC.setValueLater("   MAKE ICE/TEMP ", row + 3 + stageRows, 0);
                } else if ((lwcPanel.alarmPointer.entries[loop].mode & 3) == 2) {
                    lwcPanel.bufferC.setValueLater("   MAKE ICE/LEVEL ", row + 3 + stageRows, 0);
                } else {
                    lwcPanel.bufferC.setValueLater("   MAKE ICE/TP&LV ", row + 3 + stageRows, 0);
                }
                try {
                    lwcPanel.bufferC.setValueLater(StatusStrings.coolHeatStageTexts[lwcPanel.optionSettings.segments[loop].mode], row + 3 + stageRows, 1);
                } catch (Exception ex) {
                    lwcPanel.bufferC.setValueLater("UNKNOWN", row + 3 + stageRows, 1);
                    if (!lwcPanel.logger.isDuplicate("LWC_Table1-STAGE STATE")) {
                        lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-STAGE STATE", 0);
                    }
                }
                lwcPanel.bufferC.setValueLater(formatSeconds(lwcPanel.optionSettings.segments[loop].offsetC), row + 3 + stageRows, 2);
                lwcPanel.bufferC.setValueLater(String.format("%-3d", Short.valueOf(lwcPanel.optionSettings.segments[loop].span)), row + 3 + stageRows, 3);
                lwcPanel.bufferC.setValueLater(String.format("%-1d / %-1d", Byte.valueOf(lwcPanel.optionSettings.segments[loop].code), Byte.valueOf(lwcPanel.optionSettings.segments[loop].tail)), row + 3 + stageRows, 4);
                lwcPanel.bufferC.setValueLater(String.format("%s", formatFixedWithSuffix(lwcPanel.optionSettings.segments[loop].rangeA, 1, ' ')), row + 3 + stageRows, 5);
            }
            return;
        }
        // Modes 108 and 118 fill the EXV-style layout from circuitState and circuitConfig.
        if (panel.deviceSettings.flagI == 108 || panel.deviceSettings.flagI == 118) {
            AlarmTablePanel exvPanel = panel;
            try {
                exvPanel.infoTable.setValueLater(StatusStrings.valveStatusTexts[exvPanel.circuitState.unitAddress], 0, 0);
            } catch (Exception ex) {
                exvPanel.infoTable.setValueLater("UNKNOWN", 0, 0);
                if (!exvPanel.logger.isDuplicate("EXV_Table0")) {
                    exvPanel.logger.showPopup(ex.getLocalizedMessage(), "EXV_Table0", 0);
                }
            }
            // This uses the same countdown rule as the cap-control modes: state 0 shows parameter
            // 22 minus serialNumber.
            if (exvPanel.circuitState.unitAddress == 0) {
                exvPanel.infoTable.setValueLater(formatSeconds(exvPanel.paramNames[22].partE - exvPanel.circuitState.serialNumber), 0, 1);
            } else {
                exvPanel.infoTable.setValueLater(formatSeconds(exvPanel.circuitState.serialNumber), 0, 1);
            }
            exvPanel.infoTable.setValueLater(String.format("%d/%d", Byte.valueOf(exvPanel.circuitState.modeA), Byte.valueOf(exvPanel.circuitState.modeB)), 0, 2);
            // Flag bit 32 in circuitConfig switches the limit reference from parameter 25 to
            // parameter 0. It also changes column 6 to the fixed text "VOLTAGE".
            if ((exvPanel.circuitConfig.slot013 & 32) == 32) {
                exvPanel.infoTable.setValueLater(String.valueOf(exvPanel.paramNames[0].partE - exvPanel.circuitState.firmwareVersion), 0, 3);
            } else {
                exvPanel.infoTable.setValueLater(String.valueOf(exvPanel.paramNames[25].partE - exvPanel.circuitState.firmwareVersion), 0, 3);
            }
            // A setpointB of 9999 marks an undefined value and shows "NO DEF". The 'P' suffix is
            // used only when flag bit 128 is set and the mode is 118; every other case uses 'F'.
            if (exvPanel.circuitState.setpointB == 9999) {
                exvPanel.infoTable.setValueLater("NO DEF", 0, 4);
            } else if ((exvPanel.circuitConfig.slot013 & 128) != 128 || exvPanel.deviceSettings.flagI != 118) {
                exvPanel.infoTable.setValueLater(String.format("%5s / %8s", formatFixedWithSuffix(exvPanel.circuitState.setpointB, 1, 'F'), formatSeconds(exvPanel.circuitState.runTime)), 0, 4);
            } else {
                exvPanel.infoTable.setValueLater(String.format("%5s / %8s", formatFixedWithSuffix(exvPanel.circuitState.setpointB, 1, 'P'), formatSeconds(exvPanel.circuitState.runTime)), 0, 4);
            }
            exvPanel.infoTable.setValueLater(String.valueOf(((float) exvPanel.circuitState.setpointC) / 10.0f), 0, 5);
            if ((exvPanel.circuitConfig.slot013 & 32) == 32) {
                exvPanel.infoTable.setValueLater("VOLTAGE", 0, 6);
            } else {
                // Unlike the cap-control branches, this channel lookup has no catch. An index
                // outside channels3 escapes from the method and leaves the circuit tables unfilled.
                exvPanel.infoTable.setValueLater(new String(exvPanel.channels3[(exvPanel.circuitConfig.slot013 & 1) == 1 ? exvPanel.circuitConfig.slot008 : exvPanel.circuitConfig.slot007].nameChars), 0, 6);
            }
            exvPanel.infoTable.setValueLater(String.valueOf(((float) exvPanel.circuitState.statusWord) / 10.0f), 0, 7);
            panel.fillCircuitTable();
            panel.fillLiveSuperheatTable();
        }
    }


	/**
	 * The Class AlarmTablePanel holds the circuit state tables of the Alarm tab and writes
	 * them out as tab separated text.
	 */

	@Override
	public final void printHeader(PrintStream ss)
	{
		// Output depends on deviceType. Type 109 writes bufferC only. Types 108 and 118 write
		// infoTable, bufferA and auxTable using the circuitConfig circuit count. Types 106 and 119
		// use the layout after this block, with the alarmLog circuit count. Any other type writes
		// nothing.
		if (deviceSettings.flagI != 106 && deviceSettings.flagI != 119) {
			if (deviceSettings.flagI == 109) {
				String[] sa1 = new String[bufferC.getColumnCount()];
				for (int i = 0; i < bufferC.getColumnCount(); i++)
				{
					// Column names are HTML; a two-line name is split on <BR> into two output rows
					String s2 = String.valueOf(bufferC.getModel().getColumnName(i));
					// Only the text after the last "<HTML><CENTER>" and before "</CENTER></HTML>"
					// is kept. A name without these tags passes through whole. For example,
					// "<HTML><CENTER>Run<BR>Time</CENTER></HTML>" gives "Run" and "Time".
					String s2a[] = s2.split("<HTML><CENTER>");
					s2a = s2a[s2a.length-1].split("</CENTER></HTML>");
					String[] s3 = s2a[0].split("<BR>");
					// A one-line name is moved to the second header row and the first row gets a
					// blank, so both header rows always have the same number of cells. A name with
					// more than one <BR> keeps only its first two parts.
					if (s3.length == 1)
					{
						String temp = s3[0];
						s3 = new String[2];
						s3[0] = "";
						s3[1] = temp;
					}
					sa1[i] = s3[1];
					// These widths must match the widths used for the data rows below, or the
					// columns of text will not line up.
					switch (i) {
						case 0:
							ss.printf("%-17s\t", s3[0]);
							break;
						case 1:
							ss.printf("%-17s\t", s3[0]);
							break;
						case 2:
						case 4:
						case 5:
							ss.printf("%-9s\t", s3[0]);
							break;
						case 3:
							ss.printf("%-7s\t", s3[0]);
							break;
						default:
							ss.printf("%-9s\t", s3[0]);
							break;
					}
				}
				ss.print("\r\n");
				for (int i = 0; i < sa1.length; i++)	{
					switch (i) {
						case 0:
							ss.printf("%-17s\t", sa1[i]);
							break;
						case 1:
							ss.printf("%-17s\t", sa1[i]);
							break;
						case 2:
						case 4:
						case 5:
							ss.printf("%-9s\t", sa1[i]);
							break;
						case 3:
							ss.printf("%-7s\t", sa1[i]);
							break;
						default:
							ss.printf("%-9s\t", sa1[i]);
							break;
					}
				}

				// Writes three rows per group plus one more. For example, 2 groups give 7 rows.
				// bufferC must hold at least that many rows.
				int size = alarmPointer.headerA*3+1;
				for (int j = 0; j < size; j ++ )
				{
					ss.print("\r\n");
					ss.printf("%-17s\t", String.valueOf(bufferC.getValueAt(j, 0)));
					ss.printf("%-17s\t", String.valueOf(bufferC.getValueAt(j, 1)));
					ss.printf("%-9s\t", String.valueOf(bufferC.getValueAt(j, 2)));
					ss.printf("%-7s\t", String.valueOf(bufferC.getValueAt(j, 3)));
					ss.printf("%-9s\t", String.valueOf(bufferC.getValueAt(j, 4)));
					ss.printf("%-9s\t", String.valueOf(bufferC.getValueAt(j, 5)));
					ss.println("");
				}
				return;
			}
			if (deviceSettings.flagI == 108 || deviceSettings.flagI == 118) {
				String[] sa1 = new String[infoTable.getColumnCount()];
				for (int i = 0; i < infoTable.getColumnCount(); i++)
				{
					String s2 = String.valueOf(infoTable.getModel().getColumnName(i));
					String s2a[] = s2.split("<HTML><CENTER>");
					s2a = s2a[s2a.length-1].split("</CENTER></HTML>");
					String[] s3 = s2a[0].split("<BR>");
					if (s3.length == 1)
					{
						String temp = s3[0];
						s3 = new String[2];
						s3[0] = "";
						s3[1] = temp;
					}
					sa1[i] = s3[1];
					switch (i) {
						case 0:
						case 4:
							ss.printf("%-17s\t", s3[0]);
							break;
						case 1:
						case 7:
							ss.printf("%-12s\t", s3[0]);
							break;
						default:
							ss.printf("%-9s\t", s3[0]);
							break;
					}
				}
				ss.print("\r\n");
				for (int i = 0; i < sa1.length; i++)	{
					switch (i) {
						case 0:
						case 4:
							ss.printf("%-17s\t", sa1[i]);
							break;
						case 1:
						case 7:
							ss.printf("%-12s\t", sa1[i]);
							break;
						default:
							ss.printf("%-9s\t", sa1[i]);
							break;
					}
				}
				ss.print("\r\n");
				// Only the first row of infoTable is written. The eight fixed columns assume
				// infoTable has at least eight columns.
				ss.printf("%-17s\t", String.valueOf(infoTable.getValueAt(0, 0)));
				ss.printf("%-12s\t", String.valueOf(infoTable.getValueAt(0, 1)));
				ss.printf("%-9s\t", String.valueOf(infoTable.getValueAt(0, 2)));
				ss.printf("%-9s\t", String.valueOf(infoTable.getValueAt(0, 3)));
				ss.printf("%-17s\t", String.valueOf(infoTable.getValueAt(0, 4)));
				ss.printf("%-9s\t", String.valueOf(infoTable.getValueAt(0, 5)));
				ss.printf("%-9s\t", String.valueOf(infoTable.getValueAt(0, 6)));
				ss.printf("%-12s\t", String.valueOf(infoTable.getValueAt(0, 7)));
				ss.println("");
				ss.println("");
				for (int i = 0; i < bufferA.getColumnCount(); i++)
				{
					String s2 = String.valueOf(bufferA.getModel().getColumnName(i));
					String s2a[] = s2.split("<HTML><CENTER>");
					s2a = s2a[s2a.length-1].split("</CENTER></HTML>");
					String[] s3 = s2a[0].split("<BR>");
					if (s3.length == 1)
					{
						String temp = s3[0];
						s3 = new String[2];
						s3[0] = "";
						s3[1] = temp;
					}
					// This reuses sa1, which was sized for infoTable's column count. It needs
					// bufferA to have no more columns than infoTable.
					sa1[i] = s3[1];
					switch (i) {
						case 0:
							ss.printf("%-20s\t", s3[0]);
							break;
						case 4:
							ss.printf("%-18s\t", s3[0]);
							break;
						default:
							ss.printf("%-12s\t", s3[0]);
							break;
					}
				}
				ss.print("\r\n");
				for (int i = 0; i < sa1.length; i++)	{
					switch (i) {
						case 0:
							ss.printf("%-20s\t", sa1[i]);
							break;
						case 1:
							ss.printf("%-12s\t", sa1[i]);
							break;
						case 4:
							ss.printf("%-18s\t", sa1[i]);
							break;
						default:
							ss.printf("%-12s\t", sa1[i]);
							break;
					}
				}
				ss.print("\r\n");
				// Rows are bounded by circuitConfig.circuitCount and not by bufferA's row count,
				// so bufferA must hold that many rows.
				for (int j = 0; j < circuitConfig.slot000; j++)	{
					for (int i = 0; i < bufferA.getColumnCount(); i++)	{
						switch (i) {
							case 0:
								ss.printf("%-20s\t", String.valueOf(bufferA.getValueAt(j, i)));
								break;
							case 4:
								ss.printf("%-18s\t", String.valueOf(bufferA.getValueAt(j, i)));
								break;
							default:
								ss.printf("%-12s\t", String.valueOf(bufferA.getValueAt(j, i)));
								break;
						}
					}
					ss.print("\r\n");
				}
				ss.println("");
				ss.println("");
				String[] sa2 = new String[auxTable.getColumnCount()];
				for (int i = 0; i < auxTable.getColumnCount(); i++)
				{
					String s2 = String.valueOf(auxTable.getModel().getColumnName(i));
					String s2a[] = s2.split("<HTML><CENTER>");
					s2a = s2a[s2a.length-1].split("</CENTER></HTML>");
					String[] s3 = s2a[0].split("<BR>");
					if (s3.length == 1)
					{
						String temp = s3[0];
						s3 = new String[2];
						s3[0] = "";
						s3[1] = temp;
					}
					sa2[i] = s3[1];
					switch (i) {
						case 0:
							ss.printf("%-20s\t", s3[0]);
							break;
						default:
							ss.printf("%-9s\t", s3[0]);
							break;
					}
				}
				ss.print("\r\n");
				for (int i = 0; i < sa2.length; i++){
					switch (i) {
						case 0:
							ss.printf("%-20s\t", sa2[i]);
							break;
						default:
							ss.printf("%-9s\t", sa2[i]);
							break;
					}
				}
				// Each row starts with a line break. The header row above has no trailing break,
				// so the first data row begins on a new line.
				for (int j = 0; j < circuitConfig.slot000; j++)
				{
					ss.print("\r\n");
					ss.printf("%-20s\t", String.valueOf(auxTable.getValueAt(j, 0)));
					ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 1)));
					ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 2)));
					ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 3)));
					ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 4)));
					ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 5)));
					ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 6)));
					ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 7)));
				}
				ss.println("");
				ss.println("");
			}
			return;
		}
		String[] sa1 = new String[infoTable.getColumnCount()];
		for (int i = 0; i < infoTable.getColumnCount(); i++)
		{
			String s2 = String.valueOf(infoTable.getModel().getColumnName(i));
			String s2a[] = s2.split("<HTML><CENTER>");
			s2a = s2a[s2a.length-1].split("</CENTER></HTML>");
			String[] s3 = s2a[0].split("<BR>");
			if (s3.length == 1)
			{
				String temp = s3[0];
				s3 = new String[2];
				s3[0] = "";
				s3[1] = temp;
			}
			sa1[i] = s3[1];
			switch (i) {
				case 0:
					ss.printf("%-17s\t", s3[0]);
					break;
				case 1:
				case 4:
				case 7:
					ss.printf("%-8s\t", s3[0]);
					break;
				case 2:
				case 5:
					ss.printf("%-9s\t", s3[0]);
					break;
				default:
					ss.printf("%-9s\t", s3[0]);
					break;
			}
		}
		ss.print("\r\n");

		for (int i = 0; i < sa1.length; i++)	{
			switch (i) {
				case 0:
					ss.printf("%-17s\t", sa1[i]);
					break;
				case 1:
				case 4:
				case 7:
					ss.printf("%-8s\t", sa1[i]);
					break;
				case 2:
				case 5:
					ss.printf("%-9s\t", sa1[i]);
					break;
				default:
					ss.printf("%-9s\t", sa1[i]);
					break;
			}
		}
		ss.print("\r\n");
		ss.printf("%-17s\t", String.valueOf(infoTable.getValueAt(0, 0)));
		ss.printf("%-8s\t", String.valueOf(infoTable.getValueAt(0, 1)));
		ss.printf("%-9s\t", String.valueOf(infoTable.getValueAt(0, 2)));
		ss.printf("%-9s\t", String.valueOf(infoTable.getValueAt(0, 3)));
		ss.printf("%-8s\t", String.valueOf(infoTable.getValueAt(0, 4)));
		ss.printf("%-9s\t", String.valueOf(infoTable.getValueAt(0, 5)));
		ss.printf("%-9s\t", String.valueOf(infoTable.getValueAt(0, 6)));
		ss.printf("%-8s\t", String.valueOf(infoTable.getValueAt(0, 7)));
		ss.println("");
		ss.println("");
		for (int i = 0; i < bufferA.getColumnCount(); i++)
		{
			// For types 106 and 119 the bufferA column names are written as they are, without the
			// HTML split used for the other tables.
			String s2 = String.valueOf(bufferA.getModel().getColumnName(i));
			switch (i) {
				case 0:
					ss.printf("%-20s\t", s2);
					break;
				default:
					ss.printf("%-8s\t", s2);
					break;
			}
		}
		ss.print("\r\n");

		// These rows are bounded by alarmLog.circuitCount. The device-type branch above uses
		// circuitConfig instead.
		for (int j = 0; j < alarmLog.slot000; j++)	{
			for (int i = 0; i < bufferA.getColumnCount(); i++)	{
				switch (i) {
					case 0:
						ss.printf("%-20s\t", String.valueOf(bufferA.getValueAt(j, i)));
						break;
					default:
						ss.printf("%-8s\t", String.valueOf(bufferA.getValueAt(j, i)));
						break;
				}
			}
			ss.print("\r\n");
		}
		ss.println("");
		ss.println("");

		String[] sa2 = new String[auxTable.getColumnCount()];
		for (int i = 0; i < auxTable.getColumnCount(); i++)
		{
			String s2 = String.valueOf(auxTable.getModel().getColumnName(i));
			String s2a[] = s2.split("<HTML><CENTER>");
			s2a = s2a[s2a.length-1].split("</CENTER></HTML>");
			String[] s3 = s2a[0].split("<BR>");
			if (s3.length == 1)
			{
				String temp = s3[0];
				s3 = new String[2];
				s3[0] = "";
				s3[1] = temp;
			}
			sa2[i] = s3[1];
			switch (i) {
				case 0:
					ss.printf("%-12s\t", s3[0]);
					break;
				default:
					ss.printf("%-9s\t", s3[0]);
					break;
			}
		}
		ss.print("\r\n");

		for (int i = 0; i < sa2.length; i++)	{
			switch (i) {
				case 0:
					ss.printf("%-12s\t", sa2[i]);
					break;
				case 1:
				case 4:
					ss.printf("%-9s\t", sa2[i]);
					break;
				default:
					ss.printf("%-9s\t", sa2[i]);
					break;
			}
		}
		for (int j = 0; j < alarmLog.slot000; j++)
		{
			ss.print("\r\n");
			ss.printf("%-12s\t", String.valueOf(auxTable.getValueAt(j, 0)));
			ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 1)));
			ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 2)));
			ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 3)));
			ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 4)));
			ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 5)));
			ss.printf("%-9s\t", String.valueOf(auxTable.getValueAt(j, 6)));
		}
		ss.println("");
		ss.println("");

		for (int i = 0; i < bufferB.getColumnCount(); i++)
		{
			String s2 = String.valueOf(bufferB.getModel().getColumnName(i));
			switch (i) {
				case 0:
				case 4:
					ss.printf("%-20s\t", s2);
					break;
				default:
					ss.printf("%-8s\t", s2);
					break;
			}
		}

		// Unlike the other tables, bufferB writes every row it holds, not a circuit count.
		for (int i = 0; i < bufferB.getRowCount(); i++)
		{
			ss.print("\r\n");
			for (int j = 0; j < bufferB.getColumnCount(); j++)
			{
				switch (j) {
					case 0:
					case 4:
						ss.printf("%-20s\t", String.valueOf(bufferB.getValueAt(i, j)));
						break;
					default:
						ss.printf("%-8s\t", String.valueOf(bufferB.getValueAt(i, j)));
						break;
				}
			}
		}
		ss.print("\r\n");
		ss.print("\r\n");
	}


	/**
	 * Fills bufferA columns 0 to 5 for each circuit in alarmLog.circuitCount. Type 106 reads
	 * alarmSnapshot. Every other type reads capControl and also fills columns 6 and 7. Values are
	 * set through setValueLater.
	 */
	private void refreshTables()	{
		if (deviceSettings.flagI == 106) {
			for (int i = 0; i < alarmLog.slot000; i++) {
				String state;
				try {
					// Inside the type 106 branch this test is always true, so
					// compressorStatusTexts is the text table used here.
					if (deviceSettings.flagI == 106){
						state = String.format("%d)%s", (i + 1), StatusStrings.compressorStatusTexts[alarmSnapshot.circuits[i].state]);
					}
					else{
						state = String.format("%d)%s", (i +1), StatusStrings.compressorStateTextsA[alarmSnapshot.circuits[i].state]);
					}
				} catch (Exception ex) {
					state = "UNKNOWN";
					if (!logger.isDuplicate("Circuit_State_Table0")){
						String message = ex.getLocalizedMessage();
						logger.showPopup(message, "Circuit_State_Table0", 0);
					}
				}
				bufferA.setValueLater(state, i, 0);
				int config;
				// States 4 and 20 show the timer as it is. States 15 and 3 show the time left,
				// which is a limit minus the timer. All other states show the timer as it is.
				if ((alarmSnapshot.circuits[i].state == 4) || (alarmSnapshot.circuits[i].state == 20)) {
					config = alarmSnapshot.circuits[i].total;
				}
				else if (alarmSnapshot.circuits[i].state == 15) {
					// Remaining time counted down from the set point, at least 30
					if (paramNames[55].partE > 29) {
						config = paramNames[55].partE - alarmSnapshot.circuits[i].total;
					}
					else {
						config = 30 - alarmSnapshot.circuits[i].total;
					}
				}
				else if (alarmSnapshot.circuits[i].state == 3){
					// Controller type 11 uses exvValues[43].low. Other types use exvValues[61].low
					// plus 15, so a low of 45 with a timer of 20 gives 40.
					if (alarmLog.slot014 == 11){
						config = exvValues[43].low - alarmSnapshot.circuits[i].total;
					}
					else{
						config = (exvValues[61].low + 15) - alarmSnapshot.circuits[i].total;
					}
				}
				else {
					config = alarmSnapshot.circuits[i].total;
				}
				bufferA.setValueLater(formatSeconds(config), i, 1);
				// A discrete input point shows its contact state instead of a pressure
				if (alarmLog.channels[i].slot08 < MAX_CIRCUIT_POINTS && channels3[alarmLog.channels[i].slot08].inputType == 12) {
					// For a discrete point the shown word depends on slot08 itself. Index 0
					// shows "OK", index 1 shows "TRIP", and anything else shows "N/A".
					if (alarmLog.channels[i].slot08 == 0){
						bufferA.setValueLater("OK", i, 2);
					}
					else if (alarmLog.channels[i].slot08 == 1){
						bufferA.setValueLater("TRIP", i, 2);
					}
					else{
						bufferA.setValueLater("N/A", i, 2);
					}
				}
				else if (alarmLog.channels[i].slot08 < MAX_CIRCUIT_POINTS) {
					// The pressure is stored in tenths. For example, 253 is shown as "25.3P".
					bufferA.setValueLater(String.valueOf(alarmSnapshot.circuits[i].primaryValue/10.0f) + "P", i, 2);
				}
				else {
					bufferA.setValueLater("N/A", i, 2);
				}
				bufferA.setValueLater(String.valueOf(alarmSnapshot.circuits[i].mode), i, 3);
				bufferA.setValueLater(String.valueOf(alarmSnapshot.circuits[i].secondaryValue), i, 4);
				if (alarmSnapshot.stateA == i) {
					bufferA.setValueLater("Yes", i, 5);
				}
				else {
					// Blanks are written here, not an empty string, to clear a row that is not the
					// selected circuit.
					bufferA.setValueLater("     ", i, 5);
				}
			}
			return;
		}

		for (int i = 0; i < alarmLog.slot000; i++)	{
			String state;
			try {
				state = String.format("%d)%s", (i +1), StatusStrings.compressorStateTextsA[capControl.circuits[i].state]);
			} catch (Exception ex) {
				state = "UNKNOWN";
				if (!logger.isDuplicate("Circuit_State_Table0")){
					String message = ex.getLocalizedMessage();
					logger.showPopup(message, "Circuit_State_Table0", 0);
				}
			}
			bufferA.setValueLater(state, i, 0);
			int hhmmss;
			if ((capControl.circuits[i].state == 4) || (capControl.circuits[i].state == 20)) {
				hhmmss = capControl.circuits[i].total;
			}
			else if (capControl.circuits[i].state == 15) {
				if (paramNames[55].partE > 29) {
					hhmmss = paramNames[55].partE - capControl.circuits[i].total;
				}
				else {
					hhmmss = 30 - capControl.circuits[i].total;
				}
			}
			else if (capControl.circuits[i].state == 3){
				// Unlike type 106, this branch does not check controllerType and always uses
				// exvValues[43].
				hhmmss = exvValues[43].low - capControl.circuits[i].total;
			}
			else {
				hhmmss = capControl.circuits[i].total;
			}
			bufferA.setValueLater(formatSeconds(hhmmss), i, 1);
			if (alarmLog.channels[i].slot08 < MAX_CIRCUIT_POINTS && channels3[alarmLog.channels[i].slot08].inputType == 12) {
				if (alarmLog.channels[i].slot08 == 0){
					bufferA.setValueLater("OK", i, 2);
				}
				else if (alarmLog.channels[i].slot08 == 1){
					bufferA.setValueLater("TRIP", i, 2);
				}
				else{
					bufferA.setValueLater("N/A", i, 2);
				}
			}
			else if (alarmLog.channels[i].slot08 < MAX_CIRCUIT_POINTS) {
				bufferA.setValueLater(String.valueOf(capControl.circuits[i].primaryValue/10.0f) + "P", i, 2);
			}
			else {
				bufferA.setValueLater("N/A", i, 2);
			}
			// 255 means no secondary point, so only the mode value is shown
			if (alarmLog.channels[0].slot15 == 255) {
				bufferA.setValueLater(String.valueOf(capControl.circuits[i].mode), i, 3);
			}
			else {
				// The secondary value is stored in tenths. For example, mode 2 with a
				// secondary value of 57 is shown as "2 / 5.7".
				bufferA.setValueLater(String.valueOf(capControl.circuits[i].mode) + " / " + String.valueOf(capControl.offsets[i]/10.0f), i, 3);
			}
			bufferA.setValueLater(String.valueOf(capControl.circuits[i].secondaryValue), i, 4);
			if (capControl.stateA == i) {
				bufferA.setValueLater("Yes", i, 5);
			}
			else {
				bufferA.setValueLater("     ", i, 5);
			}

			bufferA.setValueLater("Vanes", i, 6);
			// The vane position is stored in tenths. For example, 455 is shown as "45.5".
			bufferA.setValueLater(String.valueOf(capControl.gains[i]/10.0f), i, 7);

		}
	}



    @Override
    public final void clearPanels() {
    }

    @Override
    public final void resetCounters() {
    }

    @Override
    public final JPanel buildPanel(byte[] text) {
        JPanel panel = new JPanel();
        return panel;
    }
    
    private void fillSuperheatTable() {
        // Model 106 takes its superheat values from the current unit state, all others from the legacy one
        if (deviceSettings.flagI == 106) {
            for (int t = 0; t < alarmLog.slot004; t++) {

                if (alarmLog.channels[t].slot09 >= 0 && alarmLog.channels[t].slot09 < pointCounts.siCount) {
                    // Readings are in tenths, so a raw 235 is shown as 23.5. The sensor index must
                    // be below sensorCount, or no value is read.
                    auxTable.setValueLater(String.format("%d)    %.1f", t + 1, sensorValues[alarmLog.channels[t].slot09].value / 10.0f), t, 0);
                } else {
                    auxTable.setValueLater("-----", t, 0);
                }
                auxTable.setValueLater(String.format("%.1f", alarmSnapshot.inputLevels[t] / 10.0f), t, 1);
                // The B and D values exist only for points below MAX_CIRCUIT_POINTS (48). Higher
                // or negative points show N/A.
                if (alarmLog.channels[t].slot09 < MAX_CIRCUIT_POINTS && alarmLog.channels[t].slot09 >= 0) {
                    auxTable.setValueLater(String.format("%.1f", alarmSnapshot.outputLevels[t] / 10.0f), t, 2);
                } else {
                    auxTable.setValueLater("N/A", t, 2);
                }

                if (alarmLog.channels[t].slot10 >= 0 && alarmLog.channels[t].slot10 < pointCounts.siCount) {
                    auxTable.setValueLater(String.format("%.1f", sensorValues[alarmLog.channels[t].slot10].value / 10.0f), t, 3);
                } else {
                    auxTable.setValueLater("-----", t, 3);
                }
                auxTable.setValueLater(String.format("%.1f", alarmSnapshot.limitsLow[t] / 10.0f), t, 4);
                if (alarmLog.channels[t].slot10 < MAX_CIRCUIT_POINTS && alarmLog.channels[t].slot10 >= 0) {
                    auxTable.setValueLater(String.format("%.1f", alarmSnapshot.limitsHigh[t] / 10.0f), t, 5);
                } else {
                    auxTable.setValueLater("N/A", t, 5);
                }

                // An unknown refrigerant code is shown as UNKNOWN. The popup key stops the same
                // error from opening a popup for every row.
                try {
                    auxTable.setValueLater(StatusStrings.refrigerantNames[alarmLog.slot002], t, 6);
                } catch (Exception e) {
                    auxTable.setValueLater("UNKNOWN", t, 6);
                    if (!logger.isDuplicate("Superheat_Table6")) {
                        logger.showPopup(e.getLocalizedMessage(), "Superheat_Table6", 0);
                    }
                }
            }
            return;
        }
        // This loop is the same as the one above but reads from the legacy snapshot.
        for (int t = 0; t < alarmLog.slot004; t++) {

            if (alarmLog.channels[t].slot09 >= 0 && alarmLog.channels[t].slot09 < pointCounts.siCount) {
                auxTable.setValueLater(String.format("%d)    %.1f", t + 1, sensorValues[alarmLog.channels[t].slot09].value / 10.0f), t, 0);
            } else {
                auxTable.setValueLater("-----", t, 0);
            }
            auxTable.setValueLater(String.format("%.1f", capControl.inputLevels[t] / 10.0f), t, 1);
            if (alarmLog.channels[t].slot09 < MAX_CIRCUIT_POINTS && alarmLog.channels[t].slot09 >= 0) {
                auxTable.setValueLater(String.format("%.1f", capControl.outputLevels[t] / 10.0f), t, 2);
            } else {
                auxTable.setValueLater("N/A", t, 2);
            }

            if (alarmLog.channels[t].slot10 >= 0 && alarmLog.channels[t].slot10 < pointCounts.siCount) {
                auxTable.setValueLater(String.format("%.1f", sensorValues[alarmLog.channels[t].slot10].value / 10.0f), t, 3);
            } else {
                auxTable.setValueLater("-----", t, 3);
            }
            auxTable.setValueLater(String.format("%.1f", capControl.limitsLow[t] / 10.0f), t, 4);
            if (alarmLog.channels[t].slot10 < MAX_CIRCUIT_POINTS && alarmLog.channels[t].slot10 >= 0) {
                auxTable.setValueLater(String.format("%.1f", capControl.limitsHigh[t] / 10.0f), t, 5);
            } else {
                auxTable.setValueLater("N/A", t, 5);
            }

            try {
                auxTable.setValueLater(StatusStrings.refrigerantNames[alarmLog.slot002], t, 6);
            } catch (Exception e) {
                auxTable.setValueLater("UNKNOWN", t, 6);
                if (!logger.isDuplicate("Superheat_Table6")) {
                    logger.showPopup(e.getLocalizedMessage(), "Superheat_Table6", 0);
                }
            }
        }
    }

    private void fillExvTable() {
        // row counts table rows, not channels, because a paired valve adds a second row and
        // channels that are neither EXV nor LLS add none.
        int row = 0;
        boolean isEev = false;
        for (int n = 0; n < alarmLog.slot004; n++) {
            // Once any channel has flag 0x20, isEev stays true for that channel and every later
            // one. Earlier rows keep the other layout.
            if ((alarmLog.channels[n].flags & 0x20) == 32) {
                isEev = true;
            }
            if (alarmLog.channels[n].slot13 > 1) { // EXV
                String string = String.format("%d) EXV ", n + 1);
                try {
                    bufferB.setValueLater(string + StatusStrings.valveStatusTexts[alarmSnapshot.stages[n].state], row, 0);
                } catch (Exception e) {
                    bufferB.setValueLater("UNKNOWN", row, 0);
                    if (!logger.isDuplicate("EXV_Table0")) {
                        logger.showPopup(e.getLocalizedMessage(), "EXV_Table0", 0);
                    }
                }

                bufferB.setValueLater(formatSeconds(alarmSnapshot.stages[n].mode), row, 1);
                bufferB.setValueLater(String.format("%.1f", alarmSnapshot.stages[n].primaryValue / 10.0f), row, 2);
                bufferB.setValueLater(String.format("%.1f", alarmSnapshot.stages[n].tertiaryValue / 10.0f), row, 3);
                if (isEev) {
                    // In the EEV layout, column 4 shows exvValues[18].low minus valueF as a whole
                    // number. For example, 500 - 120 shows 380. Otherwise that value moves to
                    // column 5 and column 4 shows valueD in tenths.
                    bufferB.setValueLater(String.valueOf(exvValues[18].low - alarmSnapshot.stages[n].total), row, 4);
                } else {
                    bufferB.setValueLater(String.format("%.1f", alarmSnapshot.stages[n].secondaryValue / 10.0f), row, 4);
                    bufferB.setValueLater(String.valueOf(exvValues[18].low - alarmSnapshot.stages[n].total), row, 5);
                }
                row++;
                // A slot11 of 0xFF or the channel itself means there is no second valve. Otherwise
                // the paired entry gets its own row, labelled with "B".
                if (alarmLog.channels[n].slot11 != n && alarmLog.channels[n].slot11 != 0xFF) {
                    short pair = alarmLog.channels[n].slot11;
                    String string2 = String.format("%dB) ", n + 1);
                    try {
                        bufferB.setValueLater(string2 + StatusStrings.valveStatusTexts[alarmSnapshot.stages[pair].state], row, 0);
                    } catch (Exception e) {
                        bufferB.setValueLater("UNKNOWN", row, 0);
                        if (!logger.isDuplicate("EXV_Table0")) {
                            logger.showPopup(e.getLocalizedMessage(), "EXV_Table0", 0);
                        }
                    }

                    bufferB.setValueLater(formatSeconds(alarmSnapshot.stages[pair].mode), row, 1);
                    bufferB.setValueLater(String.format("%.1f", alarmSnapshot.stages[pair].primaryValue / 10.0f), row, 2);
                    bufferB.setValueLater(String.format("%.1f", alarmSnapshot.stages[pair].tertiaryValue / 10.0f), row, 3);
                    if (isEev) {
                        bufferB.setValueLater(String.valueOf(exvValues[18].low - alarmSnapshot.stages[pair].total), row, 4);
                    } else {
                        bufferB.setValueLater(String.format("%.1f", alarmSnapshot.stages[pair].secondaryValue / 10.0f), row, 4);
                        bufferB.setValueLater(String.valueOf(exvValues[18].low - alarmSnapshot.stages[pair].total), row, 5);
                    }
                    row++;
                }
            } else {
                // An LLS row shows only the status and the time.
                if (alarmLog.channels[n].slot13 == 1) { //LLS
                    String string3 = String.format("%d) LLS ", n + 1);
                    try {
                        bufferB.setValueLater(string3 + StatusStrings.valveStatusTexts[alarmSnapshot.stages[n].state], row, 0);
                    } catch (Exception e) {
                        bufferB.setValueLater("UNKNOWN", row, 0);
                        if (!logger.isDuplicate("EXV_Table0")) {
                            logger.showPopup(e.getLocalizedMessage(), "EXV_Table0", 0);
                        }
                    }

                    bufferB.setValueLater(formatSeconds(alarmSnapshot.stages[n].mode), row, 1);
                    row++;
                }
            }
        }
    }

    private void fillCircuitTable() {
        for (int s = 0; s < circuitConfig.slot000; s++) {
            String string;
            int n10;
            try {
                string = String.format("%d)%s %s", s + 1, (circuitState.stateA == s) ? "<--" : "  ", StatusStrings.compressorStatusDefrostTexts[circuitState.circuits[s].state]);
            } catch (Exception e) {
                string = "UNKNOWN";
                if (!logger.isDuplicate("Circuit_State_Table0")) {
                    logger.showPopup(e.getLocalizedMessage(), "Circuit_State_Table0", 0);
                }
            }

            bufferA.setValueLater(string, s, 0);
            // For states 4 and 20, timeValue is shown as it is.
            if (circuitState.circuits[s].state != 4
                    && circuitState.circuits[s].state != 20) {
                // For state 15, the time left counts down from parameter 55, but from no less than
                // 30. For example, a parameter of 20 with total 12 shows 18.
                if (circuitState.circuits[s].state == 15) {
                    n10 = paramNames[55].partE > 29 ? paramNames[55].partE - circuitState.circuits[s].total : 30 - circuitState.circuits[s].total;
                } else if (circuitState.circuits[s].state == 3) {
                    // For state 3, the time left counts down from exvValues[61].low.
                    n10 = exvValues[61].low - circuitState.circuits[s].total;
                } else {
                    n10 = circuitState.circuits[s].total;
                }
            } else {
                n10 = circuitState.circuits[s].total;
            }
            bufferA.setValueLater(formatSeconds(n10), s, 1);
            // Sensor 0 and points of 48 or more have no pressure column.
            if (circuitConfig.channels[s].slot03 < 48 && circuitConfig.channels[s].slot03 > 0) {
                if (channels3[circuitConfig.channels[s].slot03].inputType != 12) {
                    formatFixedWithSuffix(circuitState.circuits[s].primaryValue, 1, getCharCode(circuitConfig.channels[s].slot03));
                }
                bufferA.setValueLater(String.valueOf((float) circuitState.circuits[s].primaryValue / 10.0f) + "P", s, 2);
            }

            // The stage number is shown one-based, except on model 108 or when flag 0x80 is clear.
            if (deviceSettings.flagI != 108 && (circuitConfig.slot013 & 0x80) == 128) {
                bufferA.setValueLater(String.format("%3s / %3d", formatFixedWithSuffix(circuitState.inputLevels[s], 1, ' '), circuitState.flagBytes[s] + 1), s, 3);
            } else {
                bufferA.setValueLater(String.format("%3s ", formatFixedWithSuffix(circuitState.inputLevels[s], 1, ' ')), s, 3);
            }
            // The timer column shows exvValues[109].low minus the circuit timer, which is the time
            // left.
            bufferA.setValueLater(String.format("%5s / %8s", formatFixedWithSuffix(circuitState.outputLevels[s], 1, 'F'), formatSeconds(exvValues[(int) 109].low - circuitState.timers[s])), s, 4);
            // -999 marks a temperature with no reading.
            if (circuitState.limitsLow[s] == -999) {
                bufferA.setValueLater("N/A", s, 5);
            } else {
                bufferA.setValueLater(String.format("%5s ", formatFixedWithSuffix(circuitState.limitsLow[s], 1, ' ')), s, 5);
            }
            bufferA.setValueLater(String.valueOf(circuitState.circuits[s].mode), s, 6);
            bufferA.setValueLater(formatSeconds(circuitState.totals[s]), s, 7);
        }
        // Cells are queued with setValueLater, and the repaint shows them in one pass.
        bufferA.repaint();
    }

    private void fillLiveSuperheatTable() {

            for (int t = 0; t < circuitConfig.slot000; t++) {

                if (circuitConfig.channels[t].slot01 >= 0 && circuitConfig.channels[t].slot01 < pointCounts.siCount) {
                    auxTable.setValueLater(String.format("%d)   %.1f", t + 1, sensorValues[circuitConfig.channels[t].slot01].value / 10.0f), t, 0);
                } else {
                    auxTable.setValueLater("-----", t, 0);
                }
                auxTable.setValueLater(String.format("%.1f", circuitState.auxLevelsA[t] / 10.0f), t, 1);
                if (circuitConfig.channels[t].slot01 < MAX_CIRCUIT_POINTS && circuitConfig.channels[t].slot01 >= 0) {
                    auxTable.setValueLater(String.format("%.1f", circuitState.auxLevelsB[t] / 10.0f), t, 2);
                } else {
                    auxTable.setValueLater("N/A", t, 2);
                }

                if (circuitConfig.channels[t].slot02 >= 0 && circuitConfig.channels[t].slot02 < pointCounts.siCount) {
                    auxTable.setValueLater(String.format("%.1f", sensorValues[circuitConfig.channels[t].slot02].value / 10.0f), t, 3);
                } else {
                    auxTable.setValueLater("-----", t, 3);
                }
                auxTable.setValueLater(String.format("%.1f", circuitState.auxLevelsC[t] / 10.0f), t, 4);
                // Unlike the other superheat tables, column 5 here is checked against sensorCount,
                // not 48.
                if (circuitConfig.channels[t].slot02 >= 0 && circuitConfig.channels[t].slot02 < pointCounts.siCount) {
                    auxTable.setValueLater(String.format("%.1f", circuitState.auxLevelsD[t] / 10.0f), t, 5);
                } else {
                    auxTable.setValueLater("-----", t, 5);
                }

                try {
                    // The refrigerant here comes from the circuit configuration, not from
                    // alarmLog.
                    auxTable.setValueLater(StatusStrings.refrigerantNames[circuitConfig.slot016], t, 6);
                } catch (Exception e) {
                    auxTable.setValueLater("UNKNOWN", t, 6);
                    if (!logger.isDuplicate("Superheat_Table6")) {
                        logger.showPopup(e.getLocalizedMessage(), "Superheat_Table6", 0);
                    }
                }
                auxTable.setValueLater(formatSeconds(circuitState.channelTotals[t]), t, 7);
            }

    }

    @Override
    public final String getSubtitle(int index) {
        short level;
        // Alarm codes are split into ranges. Code 38 names a sensor taken from the configuration.
        // Codes below 80 use fixed labels. Codes 80..249 use parameter names (level-80). Code 250
        // is a sensor input given by unitId. Anything above that is a relay output given by
        // unitId.
        if ((level = this.alarmRecords[index].alarmCode) == 38) {
            // Where the sensor index for code 38 comes from depends on the model: slot018 for 106,
            // alarmPointer for 109. Any other model, or an index out of range, is shown as
            // corrupted.
            if (this.alarmLog.slot018 >= 0 && this.alarmLog.slot018 < this.pointCounts.siCount && deviceSettings.flagI == 106) {
                return String.format("ALARM    %8s ", new String(this.channels3[this.alarmLog.slot018].nameChars));
            }
            if (this.alarmPointer.headerC >= 0 && this.alarmPointer.headerC < this.pointCounts.siCount && deviceSettings.flagI == 109) {
                return String.format("ALARM    %8s ", new String(this.channels3[this.alarmPointer.headerC].nameChars));
            }
            return String.format("CORRUPTED ALARM     ");
        } else if (level < 80) {
            // unitId 255 means no unit number is shown.
            if (this.alarmRecords[index].unitId == 255) {
                return String.format("%16s   ", UnitStatus.alarmNames[level]);
            }
            // The widths keep the text at 19 characters. Unit 7 gives 16+" #"+1, unit 42 gives
            // 16+"#"+2, and unit 120 trims the label to 15 so that 15+"#"+3 still fits.
            if (this.alarmRecords[index].unitId < 10) {
                return String.format("%16s #%d", UnitStatus.alarmNames[level], this.alarmRecords[index].unitId);
            }
            if (this.alarmRecords[index].unitId < 100) {
                return String.format("%16s#%d", UnitStatus.alarmNames[level], this.alarmRecords[index].unitId);
            }
            return String.format("%15.15s#%d", UnitStatus.alarmNames[level], this.alarmRecords[index].unitId);
        } else if (level < 80 + AlarmTablePanel.PARAM_NAME_COUNT) {
            final int param = level - 80;
            if (this.alarmRecords[index].unitId == 255) {
                return String.format("%.16s   ", new String(this.paramNames[param].codeChars));
            }
            if (this.alarmRecords[index].unitId < 10) {
                return String.format("%-16.16s #%d", new String(this.paramNames[param].codeChars), this.alarmRecords[index].unitId);
            }
            if (this.alarmRecords[index].unitId < 100) {
                return String.format("%-16.16s#%d", new String(this.paramNames[param].codeChars), this.alarmRecords[index].unitId);
            }
            return String.format("%-15.15s#%d", new String(this.paramNames[param].codeChars), this.alarmRecords[index].unitId);
        } else if (level < 80 + AlarmTablePanel.PARAM_NAME_COUNT + 1) {
            // unitId must be below sensorCount before it can index channels3. Otherwise a
            // placeholder is shown.
            if (this.alarmRecords[index].unitId >= 0 && this.alarmRecords[index].unitId < this.pointCounts.siCount) {
                return String.format("ALARM    %8s ", new String(this.channels3[this.alarmRecords[index].unitId].nameChars));
            }
            return String.format("BadPoint-SI ALARM     ");
        } else {
            // For relay alarms, unitId is checked against relayCount instead.
            if (this.alarmRecords[index].unitId >= 0 && this.alarmRecords[index].unitId < this.pointCounts.roCount) {
                return String.format("ALARM    %8s ", new String(this.dayEntries[this.alarmRecords[index].unitId].name));
            }
            return String.format("BadPoint-RO ALM     ");
        }
    }

    @Override
    public final void setRange(int startRange, int endRange) {
        // The fields hold the alarm code, the unit and the time stamp, in the same layout
        // writeRecord reads. The casts keep only the low byte, so an alarm code of 300 is stored
        // as 44.
        final StatusFrame record = new StatusFrame(AlarmTablePanel.PARAM_NAME_COUNT);
        record.alarmCode = (byte) startRange;
        record.unitId = (byte) endRange;
        record.parameter = (short) this.modemLink.hour;
        record.status = (short) this.modemLink.minute;
        record.mode = (short) this.modemLink.second;
        record.level = (short) this.modemLink.month;
        record.count = (short) this.modemLink.day;
        // The new record goes into the slot after the current head.
        this.protocol.write((byte) 2, 33, this.eventLog.flagE + 1, 1, record.toBytes());
        final Message message;
        (message = new Message()).fromBytes(this.eventLog.toBytes(false));
        final byte flagF;
        // The head index advances modulo 60, so 59 wraps to 0. If it lands on the tail, the ring
        // is full, so the tail is pushed on by one and the oldest entry is dropped.
        message.flagF = (flagF = (byte) ((message.flagF + 1) % 60));
        if (this.eventLog.flagF == flagF) {
            message.flagE = (byte) ((this.eventLog.flagF + 1) % 60);
        }
        // The updated pointers are written back only after the record itself, so the head never
        // points at an unwritten slot.
        this.protocol.write((byte) 2, 38, 1, 1, message.toBytes(false));
        this.connected = true;
    }

    @Override
    public final void applyRecord(ColoredTable table) {
        // The alarm history is a ring of ALARM_HISTORY_COUNT slots. This walks backwards from
        // head-1 until it reaches tail-1, so n3 is the number of stored entries. For example,
        // head=5 and tail=2 step 4->3->2->1, which gives 3 rows. The cap of 60 stops the loop if
        // head and tail do not meet.
        int index = (this.eventLog.flagE + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT;
        int n3 = 0;
        while (index != (this.eventLog.flagF + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT && n3 < ALARM_HISTORY_COUNT) {
            index = (index + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT;
            ++n3;
        }
        // Only models 106, 119, 118, 108 and the special board get a fifth "Additional Info"
        // column. The data array is always 5 wide, but only four headers are given here, so the
        // model shows four columns.
        if (deviceSettings.flagI != 106 && deviceSettings.flagI != 119 && !this.isSpecialBoard() && deviceSettings.flagI != 118 && deviceSettings.flagI != 108) {
            table.setModel(new DefaultTableModel(new Object[n3][5], new String[] {"<HTML><CENTER><BR>#</CENTER></HTML>", "<HTML><CENTER><BR>Alarm</CENTER></HTML>", "<HTML><CENTER><BR>Date</CENTER></HTML>", "<HTML><CENTER><BR>Time</CENTER></HTML>"}));
        } else {
            table.setModel(new DefaultTableModel(new Object[n3][5], new String[] {"<HTML><CENTER><BR>#</CENTER></HTML>", "<HTML><CENTER><BR>Alarm</CENTER></HTML>", "<HTML><CENTER><BR>Date</CENTER></HTML>", "<HTML><CENTER><BR>Time</CENTER></HTML>","<HTML><CENTER>Additional<BR>Info</CENTER></HTML>"}));
        }
        table.setAutoResizeMode(0);
        table.getColumnModel().getColumn(0).setPreferredWidth(30);
        table.getColumnModel().getColumn(1).setPreferredWidth(160);
        table.getColumnModel().getColumn(2).setPreferredWidth(80);
        table.setFont(table.getFont().deriveFont(1));
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(true);
        table.setColumnSelectionAllowed(false);
        table.setDragEnabled(false);
        table.setRowSelectionAllowed(false);
        table.setEnabled(true);
        table.getTableHeader().setReorderingAllowed(false);
        // Column 4 exists only under this same model test. Calling getColumn(4) on a four-column
        // model would fail, so these conditions must stay identical.
        if (deviceSettings.flagI == 106 || deviceSettings.flagI == 119 || this.isSpecialBoard() || deviceSettings.flagI == 118 || deviceSettings.flagI == 108) {
            table.getColumnModel().getColumn(4).setCellRenderer(new InfoButtonRenderer(this));
            table.getColumnModel().getColumn(4).setCellEditor(new RowSelectionEditor(this));
        }
        // The row count must be set before the rows are filled. writeRecord calls back into this
        // method when the count differs, so the two methods must agree on how they count.
        if (this.dirty || this.pending) {
            this.writeRecord(table);
            if (deviceSettings.flagI == 106 || deviceSettings.flagI == 119 || this.isSpecialBoard() || deviceSettings.flagI == 118 || deviceSettings.flagI == 108) {
                // After the first fill, the renderer and editor installed above are replaced by
                // the second pair.
                table.getColumnModel().getColumn(4).setCellRenderer(new InfoButtonRenderer2(this));
                table.getColumnModel().getColumn(4).setCellEditor(new RowSelectionEditor2(this));
            }
            this.dirty = false;
        }
    }

    @Override
    public final void writeRecord(ColoredTable table) {
        // This counts the same way as applyRecord so the row count can be compared with the table
        // before any cell is written.
        int index = (this.eventLog.flagE + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT;
        int n2 = 0;
        int n3 = 0;
        final String[][] tab = new String[ALARM_HISTORY_COUNT][3];
        this.recordCount = 0;
        while (index != (this.eventLog.flagF + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT && n2 < ALARM_HISTORY_COUNT) {
            index = (index + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT;
            ++n2;
        }
        // A different count means entries were added or dropped, so the model is rebuilt with the
        // right number of rows first.
        if (n2 != table.getRowCount()) {
            this.applyRecord(table);
        }
        index = (this.eventLog.flagE + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT;
        // Filling starts at slot head-1 (the newest entry) and goes backwards. It stops before
        // slot tail-1, which gives the same count as above.
        while (index != (this.eventLog.flagF + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT && n3 < ALARM_HISTORY_COUNT) {
            if (this.pending) {
                // In pending mode, only codes 37..59 and 80 and above are listed. historyIndices
                // maps each listed row back to its ring slot, because rows no longer match slots
                // one to one.
                if ((this.alarmRecords[index].alarmCode > 36 && (this.alarmRecords[index].alarmCode < 60 || this.alarmRecords[index].alarmCode >= 80))) {
                    this.historyIndices[this.recordCount] = index;
                    ++this.recordCount;
                    tab[n3][0] = this.getSubtitle(index);
                    // level holds the month and is valid only from 1 to 12. Any other value shows
                    // "???" instead of indexing past the month names. count holds the day.
                    final String string = (this.alarmRecords[index].level > 0 && this.alarmRecords[index].level <= 12) ? StatusStrings.monthNames[this.alarmRecords[index].level] : new String("???");
                    tab[n3][1] = String.format("%s %02d", string, this.alarmRecords[index].count);
                    // parameter, status and mode hold the hour, minute and second, the same fields
                    // setRange fills from the modem clock.
                    tab[n3][2] = String.format("%2d:%02d:%02d", this.alarmRecords[index].parameter, this.alarmRecords[index].status, this.alarmRecords[index].mode);
                    ++n3;
                }
            } else {
                tab[n3][0] = this.getSubtitle(index);
                final String string2 = (this.alarmRecords[index].level > 0 && this.alarmRecords[index].level <= 12) ? StatusStrings.monthNames[this.alarmRecords[index].level] : new String("???");
                tab[n3][1] = String.format("%s %02d", string2, this.alarmRecords[index].count);
                tab[n3][2] = String.format("%2d:%02d:%02d", this.alarmRecords[index].parameter, this.alarmRecords[index].status, this.alarmRecords[index].mode);
                ++n3;
            }
            index = (index + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT;
        }
        for (int tableRow = 0; tableRow < n3; ++tableRow) {
            table.setValueLater(String.valueOf(tableRow + 1), tableRow, 0); //row number
            table.setValueLater(tab[tableRow][0], tableRow, 1); //displays the alarm
            table.setValueLater(tab[tableRow][1], tableRow, 2); //displays the date
            table.setValueLater(tab[tableRow][2], tableRow, 3); //displays the time

            if (deviceSettings.flagI == 106 || deviceSettings.flagI == 119 || this.isSpecialBoard() || deviceSettings.flagI == 118 || deviceSettings.flagI == 108) {
                table.setValueLater(new JButton(), tableRow, 4);
            }
        }
    }

    @Override
    public final JDialog buildTimeDialog(InfoFrame frame) {
        final JDialog modalDialog = new JDialog(frame, true);
        modalDialog.setSize(500, 250);
        modalDialog.setTitle("Time / Date Editor");
        final TimeDateEditor editorPane = new TimeDateEditor(this);
        modalDialog.add(editorPane);
        final JButton applyButton = editorPane.getSetButton();
        applyButton.addActionListener(new CloseDialogListener3(this, modalDialog));
        final JButton cancelButton = editorPane.getCancelButton();
        cancelButton.addActionListener(new CloseDialogListener22(this, modalDialog));
        modalDialog.setLocation(200, 100);
        modalDialog.setAlwaysOnTop(true);
        InfoFrame.centerDialog(modalDialog);
        modalDialog.setVisible(true);
        return modalDialog;
    }

    @Override
    public final void applyText(String string) {
        int accessLevel;
        byte accessLevel2;
        // The user gets the highest level among all records whose name equals the text, so
        // duplicate names keep the largest level. If nothing matches, the level is 0.
        for (accessLevel2 = 0, accessLevel = 0; accessLevel < this.authRecords.length; ++accessLevel) {
            if (string.equals(new String(this.authRecords[accessLevel].password)) && this.authRecords[accessLevel].level > accessLevel2) {
                accessLevel2 = this.authRecords[accessLevel].level;
            }
        }
        authLevel = accessLevel2;
    }

    @Override
    public final void refreshSettings() {
        // The read asks for authRecords.length records. Each one is a 16-byte slice of the buffer
        // at offset i*16, so record 3 starts at byte 48.
        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 9, (byte) 1, (byte) this.authRecords.length, 9999)) {
            final byte[] array = new byte[16];
            // Exactly ten records are copied, whatever the array length.
            for (int i = 0; i < 10; ++i) {
                System.arraycopy(this.protocol.data, i << 4, array, 0, 16);
                this.authRecords[i].fromBytes(array);
            }
        }
    }

    @Override
    public final JScrollPane getScrollPaneJ() {
        return new JScrollPane();
    }

    @Override
    public final JScrollPane getScrollPaneK() {
        return new JScrollPane();
    }

    @Override
    public final void refreshPanels() {
        
    }

    // Recognises the board variant by the characters of its model string
    private boolean isSpecialBoard() {
        if ((byte) this.statusRecord.label[0]  == (byte) 82 && (byte) this.statusRecord.label[3] == 82 && (byte) this.statusRecord.label[6] >= 54 && (byte) this.statusRecord.label[10] >= 77) {
            return true;
        } 
        return false;
    }


	/**
	 * EEROM panel for the Magnum V-10 chiller. Sends and receives the controller
	 * configuration as a binary file.
	 */

	/**
	 * Sends the EEROM image stored in {@code eepromFile} to the controller, one section at a time,
	 * showing a {@link ProgressDialog} while the blocks go out.
	 *
	 * @param eepromFile source file
	 */
	@Override
	public final void saveToFile(File eepromFile) {
		int blocksDone = 0;
		// Section count for a send: start command, begin, version and chiller blocks (4), then
		// 10-record chunks for RO (48 → 5), AO (12 → 2), SI (48 → 5) and setpoints (9 + 8 = 17),
		// then seven single blocks, giving 40.
		int totalBlocks = 4 + (defaultRowHeight + 10 - 1) / 10 + (aoPointCount + 10 - 1) / 10
				+ (MAX_CIRCUIT_POINTS + 10 - 1) / 10 + 9 + 8 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
		if (deviceSettings.flagI == 10) {
			totalBlocks += 8;
		}

		// Three more steps for end EEROM, checksum and the end command, giving 43, or 51 on model
		// 10.
		totalBlocks++;
		totalBlocks++;
		totalBlocks++;
		ProgressDialog progress = new ProgressDialog();
		progress.setProgressMaximum(totalBlocks);
		progress.setLocation(500, 400);
		progress.setTitle("Transmitting Data");
		progress.setVisible(true);
		try {
			progress.setStatus("Start CFG Transmit");
			progress.setTitle("Transmitting Data");
			// Command 4 opens the configuration transfer; if the controller refuses it, nothing is
			// read from the file.
			if (!protocol.transmitMessage(state, (byte) 4, (byte) 0, (byte) 0, (byte) 0, 9999)) {
				progress.dispose();
				return;
			}
			blocksDone++;
			progress.setProgress(0);

			// The file is consumed strictly in sequence, so each section must be read in the same
			// order and size as loadFile wrote it.
			FileInputStream in = new FileInputStream(eepromFile);
			try {
				progress.setStatus("Begin EEROM");
				UnitSession q = new AlarmTablePanel();
				q.enabled = true;
				byte[] blockBuf = new byte[16];
				// A short read of any section ends the send at that point; later sections are not
				// transmitted, and the finally block still closes the file.
				if (in.read(blockBuf) != 16) {
					return;
				}
				blocksDone++;
				progress.setProgress(1);
				protocol.data = blockBuf;
				if (!protocol.transmitMessage(state, (byte) 2, (byte) 0, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				progress.setStatus("Version Numb EEROM");
				blockBuf = new byte[80];
				if (in.read(blockBuf) != 80) {
					return;
				}
				protocol.data = blockBuf;
				if (!protocol.transmitMessage(state, (byte) 2, (byte) 1, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				blocksDone++;
				progress.setProgress(2);
				progress.setStatus("Chiller EEROM");
				blockBuf = new byte[456];
				if (in.read(blockBuf) != 456) {
					return;
				}
				protocol.data = blockBuf;
				if (!protocol.transmitMessage(state, (byte) 2, (byte) 2, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				blocksDone++;
				progress.setProgress(3);
				progress.setStatus("RO EEROM");
				// Records go out in chunks of at most 10; with 48 records the chunks hold 10, 10,
				// 10, 10 and 8.
				for (int m = 0; m < (defaultRowHeight + 10 - 1) / 10; m++) {
					int n;
					if ((m + 1) * 10 <= defaultRowHeight) {
						n = 10;
					} else {
						n = defaultRowHeight - m * 10;
					}
					// Each record takes 32 bytes, so a full chunk is 320 bytes and the last RO
					// chunk 256.
					blockBuf = new byte[n << 5];
					if (in.read(blockBuf) != blockBuf.length) {
						return;
					}
					protocol.data = blockBuf;
					// The record argument is 1-based: chunk m starts at record m * 10 + 1, e.g. 1,
					// 11, 21, 31, 41.
					if (!protocol.transmitMessage(getState(), (byte) 2, (byte) 3, (byte) (m * 10 + 1), (byte) n,
							9999)) {
						progress.dispose();
						return;
					}
					progress.setProgress(blocksDone++);
				}
				progress.setStatus("AO EEROM");
				for (int m = 0; m < (aoPointCount + 10 - 1) / 10; m++) {
					int n;
					// With 12 AO points the chunks hold 10 and 2 records, i.e. 320 and 64 bytes.
					if ((m + 1) * 10 <= aoPointCount) {
						n = 10;
					} else {
						n = aoPointCount - m * 10;
					}
					blockBuf = new byte[n << 5];
					if (in.read(blockBuf) != blockBuf.length) {
						return;
					}
					protocol.data = blockBuf;
					if (!protocol.transmitMessage(getState(), (byte) 2, (byte) 4, (byte) (m * 10 + 1), (byte) n,
							9999)) {
						progress.dispose();
						return;
					}
					progress.setProgress(blocksDone++);
				}
				progress.setStatus("SI EEROM");
				for (int m = 0; m < (MAX_CIRCUIT_POINTS + 10 - 1) / 10; m++) {
					int n;
					if ((m + 1) * 10 <= MAX_CIRCUIT_POINTS) {
						n = 10;
					} else {
						n = MAX_CIRCUIT_POINTS - m * 10;
					}
					blockBuf = new byte[n << 5];
					if (in.read(blockBuf) != blockBuf.length) {
						return;
					}
					protocol.data = blockBuf;
					if (!protocol.transmitMessage(getState(), (byte) 2, (byte) 5, (byte) (m * 10 + 1), (byte) n,
							9999)) {
						progress.dispose();
						return;
					}
					progress.setProgress(blocksDone++);
				}
				progress.setStatus("Setpoint EEROM");
				for (int m = 0; m < (PARAM_NAME_COUNT + 10 - 1) / 10; m++) {
					int n;
					// 170 setpoints split evenly into 17 full chunks, so the else branch is never
					// taken for this count.
					if ((m + 1) * 10 <= PARAM_NAME_COUNT) {
						n = 10;
					} else {
						n = PARAM_NAME_COUNT - m * 10;
					}
					blockBuf = new byte[n << 5];
					if (in.read(blockBuf) != blockBuf.length) {
						return;
					}
					protocol.data = blockBuf;
					if (!protocol.transmitMessage(getState(), (byte) 2, (byte) 6, (byte) (m * 10 + 1), (byte) n,
							9999)) {
						progress.dispose();
						return;
					}
					progress.setProgress(blocksDone++);
				}
				progress.setStatus("Machine EEROM");
				blockBuf = new byte[64];
				if (in.read(blockBuf) != 64) {
					return;
				}
				protocol.data = blockBuf;
				if (!protocol.transmitMessage(state, (byte) 2, (byte) 7, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);
				progress.setStatus("Operating Schedule2 EEROM");
				blockBuf = new byte[96];
				if (in.read(blockBuf) != 96) {
					return;
				}
				protocol.data = blockBuf;
				if (!protocol.transmitMessage(state, (byte) 2, (byte) 8, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);
				progress.setStatus("Auth EEROM");
				blockBuf = new byte[160];
				if (in.read(blockBuf) != 160) {
					return;
				}
				protocol.data = blockBuf;
				// This section is sent as one 160-byte block while declaring 10 records.
				if (!protocol.transmitMessage(state, (byte) 2, (byte) 9, (byte) 1, (byte) 10, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);
				progress.setStatus("History EEROM");
				blockBuf = new byte[16];
				if (in.read(blockBuf) != 16) {
					return;
				}
				protocol.data = blockBuf;
				if (!protocol.transmitMessage(state, (byte) 2, (byte) 10, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);
				progress.setStatus("RTC EEROM");
				blockBuf = new byte[16];
				if (in.read(blockBuf) != 16) {
					return;
				}
				protocol.data = blockBuf;
				if (!protocol.transmitMessage(state, (byte) 2, (byte) 11, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);
				progress.setStatus("Holiday Schedule EEROM");
				blockBuf = new byte[16];
				if (in.read(blockBuf) != 16) {
					return;
				}
				protocol.data = blockBuf;
				if (!protocol.transmitMessage(state, (byte) 2, (byte) 12, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);
				progress.setStatus("Operating Schedule EEROM");
				blockBuf = new byte[48];
				if (in.read(blockBuf) != 48) {
					return;
				}
				protocol.data = blockBuf;
				if (!protocol.transmitMessage(state, (byte) 2, (byte) 15, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);

				// The logo bitmap exists only on model 10 and must match the 8 extra blocks added
				// to totalBlocks above.
				if (deviceSettings.flagI == 10) {
					progress.setStatus("Logo Bitmap EEROM");
					blockBuf = new byte[128];
					// The same 128-byte buffer is reused for each of the 8 logo records, numbered
					// 1 to 8.
					for (int m = 0; m < 8; m++) {
						if (in.read(blockBuf) != 128) {
							return;
						}
						protocol.data = blockBuf;
						if (!protocol.transmitMessage(state, (byte) 2, (byte) 16, (byte) (m + 1), (byte) 1, 9999)) {
							progress.dispose();
							return;
						}
						progress.setProgress(blocksDone++);
					}
				}
				progress.setStatus("End EEROM");
				blockBuf = new byte[16];
				if (in.read(blockBuf) != 16) {
					return;
				}
				protocol.data = blockBuf;
				if (!protocol.transmitMessage(state, (byte) 2, (byte) 21, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);
				progress.setStatus("Checksum EEROM");
				// The checksum section holds checksumLength 2-byte values, 23 × 2 = 46 bytes.
				blockBuf = new byte[checksumLength << 1];
				if (in.read(blockBuf) != blockBuf.length) {
					return;
				}
				protocol.data = blockBuf;
				if (!protocol.transmitMessage(state, (byte) 2, (byte) 22, (byte) 1, (byte) checksumLength, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);
				progress.setStatus("End CFG Transmit");
				// Command 5 closes the configuration transfer opened by command 4.
				if (!protocol.transmitMessage(state, (byte) 5, (byte) 0, (byte) 0, (byte) 0, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone);
			} finally {
				in.close();
			}
		} catch (Exception ignored) {
			System.out.println("Magnum V-10 Transmit FileInputStream Error - " + ignored);
			if (!logger.isDuplicate("MV10-Transmit")) {
				logger.showPopup(ignored.getLocalizedMessage(), "MV10-Transmit", 1);
			}
		}
		progress.dispose();
	}

	/**
	 * Reads the controller's EEROM into {@code eepromFile}, one section at a time,
	 * showing a {@link ProgressDialog} while the per-section blocks come back.
	 *
	 * @param eepromFile destination file
	 */
	@Override
	public final void loadFile(File eepromFile) {
		int blocksDone = 0;
		// Receive count: 3 begin blocks, 5 + 2 + 5 + 17 chunked blocks, then 9 single sections,
		// giving 41, or 49 with the logo; there is no start or end command on this side.
		int totalBlocks = 3 + (defaultRowHeight + 10 - 1) / 10 + (aoPointCount + 10 - 1) / 10
				+ (MAX_CIRCUIT_POINTS + 10 - 1) / 10 + 9 + 8 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
		if (deviceSettings.flagI == 10) {
			totalBlocks += 8;
		}
		// One slot per received block; the blocks are written to the file in slot order only after
		// every transfer has succeeded.
		byte[][] eepromBlocks = new byte[totalBlocks][];
		ProgressDialog progress = new ProgressDialog();
		progress.setProgressMaximum(totalBlocks);
		progress.setTitle("Receiving Data");
		progress.setVisible(true);
		try {
			FileOutputStream out = new FileOutputStream(eepromFile);
			progress.setStatus("Begin EEROM");
			// Command 1 requests a section; the reply is taken from blockWriter.data right after
			// each successful transfer.
			if (!protocol.transmitMessage(state, (byte) 1, (byte) 0, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[0] = protocol.data;
			blocksDone++;
			progress.setProgress(0);
			progress.setStatus("Version Numb EEROM");
			if (!protocol.transmitMessage(state, (byte) 1, (byte) 1, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[1] = protocol.data;
			blocksDone++;
			progress.setProgress(1);
			progress.setStatus("Chiller EEROM");
			if (!protocol.transmitMessage(state, (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[2] = protocol.data;
			blocksDone++;
			progress.setProgress(2);
			progress.setStatus("RO EEROM");
			for (int m = 0; m < (defaultRowHeight + 10 - 1) / 10; m++) {
				int n;
				if ((m + 1) * 10 <= defaultRowHeight) {
					n = 10;
				} else {
					n = defaultRowHeight - m * 10;
				}
				if (!protocol.transmitMessage(getState(), (byte) 1, (byte) 3, (byte) (m * 10 + 1), (byte) n, 9999)) {
					progress.dispose();
					return;
				}
				// blocksDone is both the progress value and the next free slot, so it must be
				// incremented exactly once per stored block.
				eepromBlocks[blocksDone] = protocol.data;
				progress.setProgress(blocksDone++);
			}
			progress.setStatus("AO EEROM");
			for (int m = 0; m < (aoPointCount + 10 - 1) / 10; m++) {
				int n;
				if ((m + 1) * 10 <= aoPointCount) {
					n = 10;
				} else {
					n = aoPointCount - m * 10;
				}
				if (!protocol.transmitMessage(getState(), (byte) 1, (byte) 4, (byte) (m * 10 + 1), (byte) n, 9999)) {
					progress.dispose();
					return;
				}
				eepromBlocks[blocksDone] = protocol.data;
				progress.setProgress(blocksDone++);
			}
			progress.setStatus("SI EEROM");
			for (int m = 0; m < (MAX_CIRCUIT_POINTS + 10 - 1) / 10; m++) {
				int n;
				if ((m + 1) * 10 <= MAX_CIRCUIT_POINTS) {
					n = 10;
				} else {
					n = MAX_CIRCUIT_POINTS - m * 10;
				}
				if (!protocol.transmitMessage(getState(), (byte) 1, (byte) 5, (byte) (m * 10 + 1), (byte) n, 9999)) {
					progress.dispose();
					return;
				}
				eepromBlocks[blocksDone] = protocol.data;
				progress.setProgress(blocksDone++);
			}
			progress.setStatus("Setpoint EEROM");
			for (int m = 0; m < (PARAM_NAME_COUNT + 10 - 1) / 10; m++) {
				int n;
				if ((m + 1) * 10 <= PARAM_NAME_COUNT) {
					n = 10;
				} else {
					n = PARAM_NAME_COUNT - m * 10;
				}
				if (!protocol.transmitMessage(getState(), (byte) 1, (byte) 6, (byte) (m * 10 + 1), (byte) n, 9999)) {
					progress.dispose();
					return;
				}
				eepromBlocks[blocksDone] = protocol.data;
				progress.setProgress(blocksDone++);
			}
			progress.setStatus("Machine EEROM");
			if (!protocol.transmitMessage(state, (byte) 1, (byte) 7, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[blocksDone] = protocol.data;
			progress.setProgress(blocksDone++);
			progress.setStatus("Operating Schedule2 EEROM");
			if (!protocol.transmitMessage(state, (byte) 1, (byte) 8, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[blocksDone] = protocol.data;
			progress.setProgress(blocksDone++);
			progress.setStatus("Auth EEROM");
			if (!protocol.transmitMessage(state, (byte) 1, (byte) 9, (byte) 1, (byte) 10, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[blocksDone] = protocol.data;
			progress.setProgress(blocksDone++);
			progress.setStatus("History EEROM");
			if (!protocol.transmitMessage(state, (byte) 1, (byte) 10, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[blocksDone] = protocol.data;
			progress.setProgress(blocksDone++);
			progress.setStatus("RTC EEROM");
			if (!protocol.transmitMessage(state, (byte) 1, (byte) 11, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[blocksDone] = protocol.data;
			progress.setProgress(blocksDone++);
			progress.setStatus("Holiday Schedule EEROM");
			if (!protocol.transmitMessage(state, (byte) 1, (byte) 12, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[blocksDone] = protocol.data;
			progress.setProgress(blocksDone++);
			progress.setStatus("Operating Schedule EEROM");
			if (!protocol.transmitMessage(state, (byte) 1, (byte) 15, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[blocksDone] = protocol.data;
			progress.setProgress(blocksDone++);
			// These 8 slots exist only when model 10 is selected, matching the larger totalBlocks.
			if (deviceSettings.flagI == 10) {
				progress.setStatus("Logo Bitmap EEROM");
				for (int m = 0; m < 8; m++) {
					if (!protocol.transmitMessage(state, (byte) 1, (byte) 16, (byte) (m + 1), (byte) 1, 9999)) {
						progress.dispose();
						return;
					}
					eepromBlocks[blocksDone] = protocol.data;
					progress.setProgress(blocksDone++);
				}
			}

			progress.setStatus("End EEROM");
			if (!protocol.transmitMessage(state, (byte) 1, (byte) 21, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[blocksDone] = protocol.data;
			progress.setProgress(blocksDone++);

			progress.setStatus("Checksum EEROM");
			if (!protocol.transmitMessage(state, (byte) 1, (byte) 22, (byte) 1, (byte) checksumLength, 9999)) {
				progress.dispose();
				return;
			}
			// With 41 slots the checksum lands in slot 40 (48 on model 10), filling the array
			// exactly, so the write loop meets no null entry.
			eepromBlocks[blocksDone] = protocol.data;
			progress.setProgress(blocksDone);
			// The file is written only after the full read succeeded; on a failed transfer the
			// method returns and the destination keeps whatever was already opened.
			for (int i = 0; i < totalBlocks; i++) {
				out.write(eepromBlocks[i]);
			}
			out.close();
		} catch (Exception ignored) {
			System.out.println("Magnum V-10 Receive FileOutputStream Error - " + ignored);
			if (!logger.isDuplicate("MV10-Receive")) {
				logger.showPopup(ignored.getLocalizedMessage(), "MV10-Receive", 1);
			}
		}
		progress.dispose();
	}

	/**
	 * Formats {@code totalSeconds} as an {@code HH:MM:SS} string.
	 *
	 * @param totalSeconds seconds elapsed
	 * @return formatted string
	 */
	private static String formatSeconds(int totalSeconds) {
		// Example: 3725 seconds gives 1 hour, 125 s remaining, 2 minutes and 5 seconds, shown as
		// 01:02:05; hours are not wrapped, so 100 hours or more print with three digits.
		int hours = totalSeconds / 3600;
		int rem = totalSeconds % 3600;
		int minutes = rem / 60;
		int secs = rem % 60;
		return String.format("%02d:%02d:%02d", hours, minutes, secs);
	}

	/**
	 * Requests record {@code requestCode} of section {@code statusCode} from the controller
	 * and stores the reply in the matching cache. A request for section 6 is followed by a
	 * request for section 49.
	 *
	 * @param statusCode  section number
	 * @param requestCode record number, starting at 1
	 */
	@Override
	public final void applyStatusCode(byte statusCode, short requestCode) {
		// Section 6 is read first into paramNames, and then the same record number is fetched from
		// section 49 into exvValues.
		if (statusCode == 6) {
			if (protocol.transmitMessage(getState(), (byte) 1, statusCode, (byte) requestCode, (byte) 1, 0)) {
				// requestCode is 1-based, so record 1 loads into element 0; the target array must
				// already hold an entry at that index.
				paramNames[requestCode - 1].unpack(protocol.data);
			}
			statusCode = 49;
		}
		try {
			// A one-second pause separates the requests sent to the controller.
			Thread.sleep(1000L);
		} catch (Exception ignored) {
			if (!logger.isDuplicate("MV10-ReqSpecInfo")) {
				logger.showPopup(ignored.getLocalizedMessage(), "MV10-ReqSpecInfo", 1);
			}
		}
		// A timeout of 0 is passed here, unlike the 9999 used for full EEROM transfers.
		if (protocol.transmitMessage(getState(), (byte) 1, statusCode, (byte) requestCode, (byte) 1, 0)) {
			switch (statusCode) {
				case 3:
					dayEntries[requestCode - 1].fromBytes(protocol.data);
					break;
				case 49:
					exvValues[requestCode - 1].parse(protocol.data);
					break;
				case 5:
					channels3[requestCode - 1].unpack(protocol.data);
					break;
				case 4:
					analogOutputs[requestCode - 1].fromBytes(protocol.data);
					break;
				case 8:
					aoTable.fromBytes(protocol.data);
					break;
				case 12:
					holidaySchedule.fromBytes(protocol.data);
					break;
				case 15:
					operatingSchedule.fromBytes(protocol.data);
					break;
				// Sections without a cache here are requested but their reply is discarded.
				default:
					break;
			}
		}
	}

	/**
	 * Checks the cached state of the current product for entries that need attention.
	 *
	 * @return {@code true} if any such entry is found
	 */
	@Override
	public final boolean isReady() {
		// Product codes 0x6a, 0x76, 0x6c and 0x77 use unit-state checks; other codes check only
		// when the code is 0x6d, otherwise they report false.
		if(deviceSettings.flagI != 0x6a  && deviceSettings.flagI != 0x76 &&
				deviceSettings.flagI != 0x6c && deviceSettings.flagI != 0x77){
			if(deviceSettings.flagI == 0x6d){
				// The type-seven variant reads its per-item status from displaySettings, the other
				// variant from optionSettings; both are indexed by alarmPointer's group and item
				// counts.
				if(isTypeSeven()){
          	if(displaySettings.flagA < 2){
									return true;
									}
	                    for(int g = 0; g < alarmPointer.headerA; g++){
	                    for(int h = 0; h < alarmPointer.entries[g].kind; h++){
								if(displaySettings.zones[g].points[h].flagA == 0){
									return true;
								}
							}
						}
						// A headerD of 255 means no machine-limit entry is selected, so that
						// entry's headerA is skipped.
						if(alarmPointer.headerD != 255){
							if(machineLimits[alarmPointer.headerD].headerA == 0){
								return true;
							}
						}
					
				}else{
	                    if(optionSettings.type < 2){
									return true;
							}
	                    for(int z = 0; z < alarmPointer.headerA; z++){
	                        for(int y = 0; y < alarmPointer.entries[z].kind; y++){
									if(optionSettings.segments[z].samples[y].weight == 0){
										return true;
									}
							}
	                        }
						if(alarmPointer.headerD != 255){
							if(machineLimits[alarmPointer.headerD].headerA == 0){
								return true;
							}
						}
					}
			}
			return false;
		}
		else if(deviceSettings.flagI == 0x77){
			// For 0x77 a circuits.length of 3 or lower, any of the first 8 entry values at or below 1 or
			// equal to 20, or any machine limit in mode 4 counts as needing attention.
			if(capControl.circuits.length <= 3){
			return true;
			}
			for(int t = 0; t < 8; t++)
			{
			if(capControl.circuits[t].state <=1)
				return true;
			}
			for(int ca = 0; ca < 8; ca++)
				{
				if(capControl.circuits[ca].state == 20)
					return true;
				}
			// The loop bound comes from dayEntries but indexes machineLimits, so both arrays must
			// be at least as long as dayEntries.
			for(int cap = 0; cap < dayEntries.length; cap++){
				if(machineLimits[cap].headerC == 4){
					return true;
				}
			}
		}
		else{
			if(alarmSnapshot.circuits.length <= 3){
					return true;
			}
			else{
					for(int s = 0; s < 8; s++){
						if(alarmSnapshot.circuits[s].state <=1)
						return true;
					}
					for(int ba = 0; ba < 8; ba++){
						if(alarmSnapshot.circuits[ba].state == 20)
							return true;
						}
					for(int ban = 0; ban < dayEntries.length; ban++)
					{
						if(machineLimits[ban].headerC==4)
								return true;
					}
				 }
		}
		// This shared check is reached only by the 0x6a, 0x76, 0x6c and 0x77 branches when none of
		// their own checks returned.
		if(alarmLog.slot015 != 255){
			if(machineLimits[alarmLog.slot015].headerA == 0){
				return true;
			}
		}
		return false;
	}

	@Override
	public final int getRecordCount() {
		// The full EEROM image is 1008 records.
		return eepromSize;
	}

	/* ---------------------------------------------------------------------- */
	/* Schedule tables built from the cached operating and holiday schedules. */
	/* ---------------------------------------------------------------------- */
	@Override
	public final String[][] getTableA() {
		// Rows are start hour, start minute, stop hour and stop minute; columns are the 8 schedule
		// periods.
		String[][] scheduleA = new String[4][8];
		int i = 0;
		while (i < 8) {
			scheduleA[0][i] = Byte.toString(operatingSchedule.onTimes[i].hour);
			scheduleA[1][i] = Byte.toString(operatingSchedule.onTimes[i].minute);
			scheduleA[2][i] = Byte.toString(operatingSchedule.offTimes[i].hour);
			scheduleA[3][i] = Byte.toString(operatingSchedule.offTimes[i].minute);
			i++;
		}
		return scheduleA;
	}

	@Override
	public final String[][] getTableB() {
		String[][] scheduleB = new String[4][8];
		int i = 0;
		while (i < 8) {
			scheduleB[0][i] = Byte.toString(aoTable.onTimes[i].hour);
			scheduleB[1][i] = Byte.toString(aoTable.onTimes[i].minute);
			scheduleB[2][i] = Byte.toString(aoTable.offTimes[i].hour);
			scheduleB[3][i] = Byte.toString(aoTable.offTimes[i].minute);
			i++;
		}
		return scheduleB;
	}

	@Override
	public final String[][] getTableC() {
		// Row 0 holds the holiday month and row 1 the day for each of 8 holidays.
		String[][] scheduleC = new String[2][8];
		int i = 0;
		while (i < 8) {
			scheduleC[0][i] = Byte.toString(holidaySchedule.months[i]);
			scheduleC[1][i] = Byte.toString(holidaySchedule.days[i]);
			i++;
		}
		return scheduleC;
	}

	/** Returns an empty array of 14 names. */
	@Override
	public final String[] getNames() {
		String[] names = new String[14];
		return names;
	}



    @Override
    public final void applyByteTable(final Byte[][] tableData)
    {
        final OperatingSchedule operatingSchedule = new OperatingSchedule();
        for (int i = 0; i < 8; i++)
        {
            // Hours are clamped to 0..24 and minutes to 0..60 in place, so the caller's array also
            // holds the clamped values. Both upper bounds are inclusive.
            if (tableData[0][i] > 24)
            {
                tableData[0][i] = 24;
            }
            if (tableData[0][i] < 0)
            {
                tableData[0][i] = 0;
            }
            if (tableData[2][i] > 24)
            {
                tableData[2][i] = 24;
            }
            if (tableData[2][i] < 0)
            {
                tableData[2][i] = 0;
            }
            if (tableData[1][i] > 60)
            {
                tableData[1][i] = 60;
            }
            if (tableData[1][i] < 0)
            {
                tableData[1][i] = 0;
            }
            if (tableData[3][i] > 60)
            {
                tableData[3][i] = 60;
            }
            if (tableData[3][i] < 0)
            {
                tableData[3][i] = 0;
            }
            operatingSchedule.onTimes[i].hour = tableData[0][i];
            operatingSchedule.onTimes[i].minute = tableData[1][i];
            operatingSchedule.offTimes[i].hour = tableData[2][i];
            operatingSchedule.offTimes[i].minute = tableData[3][i];
        }

        // Sends the clamped eight on/off pairs as one OperatingSchedule block.
        protocol.addChangeRequest((byte) 2, 15,
                1, 1, operatingSchedule.toBytes());

    }

    @Override
    public final void writeByteTable(final Byte[][] tableData)
    {
        // Starts from a copy of the current aoTable contents, so fields not set from the table
        // keep their present values. aoTable itself is not changed.
        OperatingSchedule settings = new OperatingSchedule();
        settings.fromBytes(aoTable.toBytes());
        for (int i = 0; i < 8; i++)
        {
            if (tableData[0][i] > 24)
            {
                tableData[0][i] = 24;
            }
            if (tableData[0][i] < 0)
            {
                tableData[0][i] = 0;
            }
            if (tableData[2][i] > 24)
            {
                tableData[2][i] = 24;
            }
            if (tableData[2][i] < 0)
            {
                tableData[2][i] = 0;
            }
            if (tableData[1][i] > 60)
            {
                tableData[1][i] = 60;
            }
            if (tableData[1][i] < 0)
            {
                tableData[1][i] = 0;
            }
            if (tableData[3][i] > 60)
            {
                tableData[3][i] = 60;
            }
            if (tableData[3][i] < 0)
            {
                tableData[3][i] = 0;
            }
            settings.onTimes[i].hour = tableData[0][i];
            settings.onTimes[i].minute = tableData[1][i];
            settings.offTimes[i].hour = tableData[2][i];
            settings.offTimes[i].minute = tableData[3][i];
        }

        // Same clamping as applyByteTable, but the pairs go to OperatingSchedule with a different block
        // number.
        protocol.addChangeRequest((byte) 2, 8,
                1, 1, settings.toBytes());
    }

    @Override
    public final void compareByteTable(Byte[][] tableData)
    {
        final BlockWriter blockWriter = new BlockWriter();
        for (int i = 0; i < 8; i++)
        {
            // Month is clamped to 0..12 and day to 0..31. Day is not checked against the chosen
            // month.
            if (tableData[0][i] > 12)
            {
                tableData[0][i] = 12;
            }
            if (tableData[0][i] < 0)
            {
                tableData[0][i] = 0;
            }
            if (tableData[1][i] > 31)
            {
                tableData[1][i] = 31;
            }
            if (tableData[1][i] < 0)
            {
                tableData[1][i] = 0;
            }
            // Eight month/day pairs fill the holiday slots sent as one block.
            blockWriter.months[i] = tableData[0][i];
            blockWriter.days[i] = tableData[1][i];
        }

        protocol.addChangeRequest((byte) 2, 12,
                1, 1, blockWriter.toBytes());
    }

    @Override
    public final void applyRecordPair(final ColoredTable recordTable,
                                      final ColoredTable outputTable)
    {
        // Screens 800 pixels wide or narrower get a 10-point font and 12-pixel rows so all eight
        // rows fit.
        if (screenSize.width <= 800)
        {
            final Font font = new Font("Tahoma", Font.PLAIN, 10);
            recordTable.setFont(font);
            recordTable.setRowHeight(12);
            recordTable.getTableHeader().setFont(font);
            outputTable.setFont(font);
            outputTable.setRowHeight(12);
            outputTable.getTableHeader().setFont(font);
        }
        // Eight rows with null contents. Cell values arrive later from writeRecordPair.
        final Object[][] tableData = new Object[8][];
        recordTable.setModel(new DefaultTableModel(tableData, new String[]
                {"Day", "#1 Time On", "#1 Time Off", "#2 Time On", "#2 Time Off"}));
        recordTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        recordTable.getColumnModel().getColumn(0).setPreferredWidth(80);
        recordTable.getColumnModel().getColumn(1).setPreferredWidth(100);
        recordTable.getColumnModel().getColumn(2).setPreferredWidth(100);
        recordTable.getColumnModel().getColumn(3).setPreferredWidth(100);
        recordTable.getColumnModel().getColumn(4).setPreferredWidth(100);
        recordTable.getTableHeader().setReorderingAllowed(false);
        recordTable.cellRenderer.setColumnRange(0, 2);
        final CenteredCellRenderer22 cellRenderer22 = new CenteredCellRenderer22(this);
        recordTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer22);
        recordTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer22);
        recordTable.getColumnModel().getColumn(3).setCellRenderer(cellRenderer22);
        recordTable.getColumnModel().getColumn(4).setCellRenderer(cellRenderer22);
        recordTable.setFont(this.defaultFont);
        recordTable.setFont(recordTable.getFont().deriveFont(Font.BOLD));
        // One editor instance is shared by every schedule column, including the day column.
        final ScheduleTimeEditor scheduleTimeEditor = new ScheduleTimeEditor(new JTextField("hello"), this);
        recordTable.getColumnModel().getColumn(0).setCellEditor(scheduleTimeEditor);
        recordTable.getColumnModel().getColumn(1).setCellEditor(scheduleTimeEditor);
        recordTable.getColumnModel().getColumn(2).setCellEditor(scheduleTimeEditor);
        recordTable.getColumnModel().getColumn(3).setCellEditor(scheduleTimeEditor);
        recordTable.getColumnModel().getColumn(4).setCellEditor(scheduleTimeEditor);

        final Object[][] holidayData = new Object[8][];
        outputTable.setModel(new DefaultTableModel(holidayData,
                new String[]{"Holiday #", "Month", "Day"}));
        outputTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        outputTable.getColumnModel().getColumn(0).setPreferredWidth(80);
        outputTable.getColumnModel().getColumn(1).setPreferredWidth(100);
        outputTable.getColumnModel().getColumn(2).setPreferredWidth(50);
        outputTable.getTableHeader().setReorderingAllowed(false);
        outputTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer22);
        outputTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer22);
        outputTable.setFont(this.defaultFont);
        outputTable.setFont(outputTable.getFont().deriveFont(Font.BOLD));
    }

    @Override
    public final void writeRecordPair(final ColoredTable recordTable,
                                      final ColoredTable outputTable)
    {
        final String[][] onOffs = this.getTableA();
        final String[][] holidayStrings = this.getTableB();
        final String[][] holidayRanges = this.getTableC();

        String minuteStamp;
        for (int i = 0; i < 8; ++i)
        {
            recordTable.setValueLater(StatusStrings.dayNamesHolidayFirst[i], i, 0);
            // Minutes under 10 get a leading zero, so 7 shows as "07" and the time reads "8:07".
            // Hours are not padded. A value that does not parse as a byte throws here.
            if (Byte.parseByte(onOffs[1][i]) < 10)
            {
                minuteStamp = "0" + onOffs[1][i];
            }
            else
            {
                minuteStamp = onOffs[1][i];
            }
            recordTable.setValueLater(onOffs[0][i] + ":" + minuteStamp, i, 1);

            if (Byte.parseByte(onOffs[3][i]) < 10)
            {
                minuteStamp = "0" + onOffs[3][i];
            }
            else
            {
                minuteStamp = onOffs[3][i];
            }
            recordTable.setValueLater(onOffs[2][i] + ":" + minuteStamp, i, 2);

            if (Byte.parseByte(holidayStrings[1][i]) < 10)
            {
                minuteStamp = "0" + holidayStrings[1][i];
            }
            else
            {
                minuteStamp = holidayStrings[1][i];
            }
            recordTable.setValueLater(
                    holidayStrings[0][i]
                            + ":" + minuteStamp, i, 3);

            if (Byte.parseByte(holidayStrings[3][i]) < 10)
            {
                minuteStamp = "0" + holidayStrings[3][i];
            }
            else
            {
                minuteStamp = holidayStrings[3][i];
            }
            recordTable.setValueLater(
                    holidayStrings[2][i]
                            + ":" + minuteStamp, i, 4);

            // Holiday numbers shown to the user start at 1.
            outputTable.setValueLater(Integer.valueOf(i + 1), i, 0);
            outputTable.setValueLater(
                    StatusStrings.monthNames[Byte.parseByte(holidayRanges[0][i])],
                    i, 1);
            outputTable.setValueLater(holidayRanges[1][i], i, 2);
        }

        recordTable.repaint();
    }

    @Override
    public final void addPanel(final JPanel jpanel)
    {
    }

    @Override
    public final void readLines(final BufferedReader bufferedReader,
                                final String[] fileInfo)
    {
        try
        {
            deviceSettings = new ProfileBlock();
            deviceSettings.keyA = fileInfo[1].toCharArray();
            labels = bufferedReader.readLine().split("\t");
            // auxRecords is only filled up to the count in the header line. The record loop below
            // always walks all eepromSize entries, so a smaller header count leaves null slots
            // that fail on first use.
            for (int i = 0; i < Integer.parseInt(labels[1]); ++i)
            {
                if (auxRecords[i] == null)
                {
                    auxRecords[i] = new StatusBlockA();
                }
            }
            String[] clockSetting;
            clockSetting = bufferedReader.readLine().split("\t");
            clockSetter.count = Short.parseShort(clockSetting[1]);
            configTokens = bufferedReader.readLine().split("\t");
            dirty6 = true;
            // Each count line is "label<TAB>number". The count is narrowed to a byte for
            // pointCounts, so values above 127 are stored wrapped, while the arrays keep the full
            // int size.
            int digitalCount = Integer.parseInt(bufferedReader.readLine().split("\t")[1].trim());
            pointCounts.roCount = (byte) digitalCount;
            dayEntries = new DeviceInfo[digitalCount];
            for (int j = 0; j < dayEntries.length; ++j)
            {
                if (dayEntries[j] == null)
                {
                    dayEntries[j] = new DeviceInfo();
                }
            }
            int sensorCount = Integer.parseInt(bufferedReader.readLine().split("\t")[1].trim());
            pointCounts.siCount = (byte) sensorCount;
            channels3 = new SensorRecord[sensorCount];
            for (int k = 0; k < channels3.length; ++k)
            {
                if (channels3[k] == null)
                {
                    channels3[k] = new SensorRecord();
                }
            }
            int outputCount = Integer.parseInt(bufferedReader.readLine().split("\t")[1].trim());
            analogOutputs = new AnalogOutput[outputCount];
            for (int l = 0; l < analogOutputs.length; ++l)
            {
                if (analogOutputs[l] == null)
                {
                    analogOutputs[l] = new AnalogOutput();
                }
            }
            String[] dataTypeStrings = bufferedReader.readLine().split("\t");
            // The first field is a label. Each remaining field is one sensor's type code, so the
            // row must not have more entries than sensorCount.
            for (int i = 0; i < dataTypeStrings.length - 1; ++i)
            {
                channels3[i].inputType = Byte.parseByte(dataTypeStrings[i + 1]);
            }

            // an empty line here means the names follow directly, otherwise one more line is skipped
            if (bufferedReader.readLine().equalsIgnoreCase(""))
            {
                int wiredPointCount = 0;
                int wirelessPointCount = 0;
                // The names row holds a leading label, then digital names, then sensor names, then
                // output names, in that order. The offsets below depend on the three counts read
                // earlier.
                final String[] labels2 = bufferedReader.readLine().split("\t");
                for (int i = 0; i < digitalCount; ++i)
                {
                    dayEntries[i].name = labels2[i + 1].toCharArray();
                }
                for (int i = 0; i < channels3.length; ++i)
                {
                    channels3[i].nameChars = labels2[digitalCount + i + 1].toCharArray();
                }
                for (int i = 0; i < analogOutputs.length; ++i)
                {
                    analogOutputs[i].name = labels2[digitalCount + sensorCount + i + 1].toCharArray();
                }
                intValuesA = new int[digitalCount];
                intValuesB = new int[sensorCount];
                intValuesC = new int[outputCount];
                // configTokens are read in pairs starting at index 3: a kind code at i + 3 and a
                // value at i + 4. The step of 2 keeps the pairs aligned. Kind 0 is indexed by pair
                // position (i / 2). Kinds 2/3 and kind 1 are packed in order of appearance, so
                // their counts must not exceed sensorCount and outputCount.
                for (int i = 0; i < this.configTokens.length - 4; i += 2)
                {
                    if (Integer.parseInt(this.configTokens[i + 3]) == 0)
                    {
                        // Kind 0 uses the pair position directly. A kind-0 pair appearing after a
                        // pair of another kind therefore lands at its pair index, not at the next
                        // free slot in intValuesA.
                        intValuesA[i / 2] = Integer.parseInt(this.configTokens[i + 4]);
                    }
                }
                for (int i = 0; i < this.configTokens.length - 4; i += 2)
                {
                    if (Integer.parseInt(this.configTokens[i + 3]) == 2
                            || Integer.parseInt(this.configTokens[i + 3]) == 3)
                    {
                        intValuesB[wiredPointCount++] = Integer.parseInt(this.configTokens[i + 4]);
                    }
                }
                for (int i = 0; i < this.configTokens.length - 4; i += 2)
                {
                    if (Integer.parseInt(this.configTokens[i + 3]) == 1)
                    {
                        intValuesC[wirelessPointCount++] = Integer.parseInt(this.configTokens[i + 4]);
                    }
                }

                String[] recordStrings;
                String[] recordFields;
                // Each of the eepromSize lines has the form "hh:mm:ss<TAB>values...". Splitting on
                // ':' leaves the seconds and all channel values in recordStrings[2], so a ':'
                // inside any value field breaks this parse.
                for (int i = 0; i < eepromSize; ++i)
                {
                    recordStrings = bufferedReader.readLine().split(":");
                    auxRecords[i].headerA = Byte.parseByte(recordStrings[0]);
                    auxRecords[i].headerB = Byte.parseByte(recordStrings[1]);
                    recordFields = recordStrings[2].split("\t");
                    auxRecords[i].headerC = Byte.parseByte(recordFields[0]);
                    for (int j = 0; j < digitalCount; ++j)
                    {
                        int parsed = Integer.parseInt(recordFields[j + 1].trim());
                        int flag;
                        if (parsed > 0)
                        {
                            flag = 0;
                        }
                        else
                        {
                            // A digital field of zero or below sets bit (j % 8) of byte (j / 8),
                            // so the stored bit is the inverse of the file value. For example, j =
                            // 10 with a value of 0 sets bit 2 of inputBits[1].
                            flag = 1 << j % 8;
                        }
                        // Bits are only ORed in and never cleared. auxRecords entries are reused
                        // across loads, so a bit set by an earlier file stays set unless the
                        // StatusBlockA is replaced.
                        auxRecords[i].codes[j / 8] = (byte) (auxRecords[i].codes[j / 8] | flag);
                    }
                    for (int j = 0; j < sensorCount; ++j)
                    {
                        // These six type codes are stored as a 0/1 flag, with the same inversion
                        // as the digital inputs: a positive value stores 0 and anything else
                        // stores 1. Any other type is scaled as a decimal.
                        if (Integer.parseInt(dataTypeStrings[j + 1]) == 12
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 18
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 15
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 70
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 73
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 57)
                        {
                            int parsed2 = Integer.parseInt(recordFields[digitalCount + 1 + j].trim());
                            if (parsed2 > 0)
                            {
                                auxRecords[i].values[j] = 0;
                            }
                            else
                            {
                                auxRecords[i].values[j] = 1;
                            }
                        }
                        else
                        {
                            float parsedFloat = Float.parseFloat(recordFields[digitalCount + 1 + j].trim());
                            // The value is multiplied by 10 once per digit that
                            // DisplayLabels.emptyChars gives for this type, then truncated toward
                            // zero. For example, 21.57 with 1 digit becomes 215, and with 2 digits
                            // becomes 2157 (float rounding may lose the last unit). Results
                            // outside the short range wrap when cast.
                            for (int k = 0; k < DisplayLabels.emptyChars[Integer.parseInt(dataTypeStrings[j + 1])]; ++k)
                            {
                                parsedFloat *= 10.0f;
                            }
                            auxRecords[i].values[j] = (short) (int) parsedFloat;
                        }
                    }

                    for (int j = 0; j < outputCount; ++j)
                    {
                        // Analog outputs always carry one implied decimal. For example, 12.34 is
                        // stored as 123. The same short-range limit applies.
                        float value = Float.parseFloat(recordFields[digitalCount + 1 + sensorCount + j].trim()) * 10.0f;
                        auxRecords[i].words[j] = (short) (int) value;
                    }
                }
            }
            else
            {
                // In this layout one extra line comes before the names row and is skipped.
                bufferedReader.readLine();
                int wiredPointCount = 0;
                int wirelessPointCount = 0;
                String[] dayNames = bufferedReader.readLine().split("\t");
                for (int i = 0; i < digitalCount; ++i)
                {
                    dayEntries[i].name = dayNames[i + 1].toCharArray();
                }
                for (int i = 0; i < sensorCount; ++i)
                {
                    channels3[i].nameChars = dayNames[digitalCount + i + 1].toCharArray();
                }
                for (int i = 0; i < outputCount; ++i)
                {
                    analogOutputs[i].name = dayNames[digitalCount + sensorCount + i + 1].toCharArray();
                }
                intValuesA = new int[digitalCount];
                intValuesB = new int[sensorCount];
                intValuesC = new int[outputCount];
                for (int i = 0; i < configTokens.length - 4; i += 2)
                {
                    if (Integer.parseInt(configTokens[i + 3]) == 0)
                    {
                        intValuesA[i / 2] = Integer.parseInt(configTokens[i + 4]);
                    }
                }
                for (int i = 0; i < configTokens.length - 4; i += 2)
                {
                    if (Integer.parseInt(configTokens[i + 3]) == 2
                            || Integer.parseInt(configTokens[i + 3]) == 3)
                    {
                        intValuesB[wiredPointCount++] = Integer.parseInt(configTokens[i + 4]);
                    }
                }
                for (int i = 0; i < configTokens.length - 4; i += 2)
                {
                    if (Integer.parseInt(configTokens[i + 3]) == 1)
                    {
                        intValuesC[wirelessPointCount++] = Integer.parseInt(configTokens[i + 4]);
                    }
                }

                String[] recordStrings;
                String[] recordFields;
                for (int i = 0; i < eepromSize; ++i)
                {
                    String line = bufferedReader.readLine();
                    recordStrings = line.split(":");
                    auxRecords[i].headerA = Byte.parseByte(recordStrings[0]);
                    auxRecords[i].headerB = Byte.parseByte(recordStrings[1]);
                    recordFields = recordStrings[2].split("\t");
                    auxRecords[i].headerC = Byte.parseByte(recordFields[0]);
                    for (int j = 0; j < digitalCount; ++j)
                    {
                        int parsed = Integer.parseInt(recordFields[j + 1].trim());
                        int flag;
                        if (parsed > 0)
                        {
                            flag = 0;
                        }
                        else
                        {
                            flag = 1 << j % 8;
                        }
                        auxRecords[i].codes[j / 8] = (byte) (auxRecords[i].codes[j / 8] | flag);
                    }
                    for (int j = 0; j < sensorCount; ++j)
                    {
                        int parsed2;
                        if (Integer.parseInt(dataTypeStrings[j + 1]) == 12
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 18
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 15
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 70
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 73
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 57)
                        {
                            parsed2 = Integer.parseInt(recordFields[digitalCount + j + 1].trim());
                            if (parsed2 > 0)
                            {
                                auxRecords[i].values[j] = 0;
                            }
                            else
                            {
                                auxRecords[i].values[j] = 1;
                            }
                        }
                        else
                        {
                            float parsedFloat = Float.parseFloat(recordFields[digitalCount + j + 1].trim());
                            for (int k = 0; k < DisplayLabels.emptyChars[Integer.parseInt(dataTypeStrings[j + 1])]; ++k)
                            {
                                parsedFloat *= 10.0f;
                            }
                            auxRecords[i].values[j] = (short) (int) parsedFloat;
                        }
                    }
                    for (int j = 0; j < outputCount; ++j)
                    {
                        float parsedFloat2 = Float.parseFloat(recordFields[digitalCount + sensorCount + j + 1].trim());
                        parsedFloat2 *= 10.0f;
                        auxRecords[i].words[j] = (short) (int) parsedFloat2;
                    }
                }
            }
        }
        catch (final Exception ex)
        {
            // Any parse or read failure ends the load partway through, with whatever fields were
            // already replaced left in place. The popup is keyed so repeated failures show it only
            // once.
            System.out.println("Error - " + ex);
            if (!logger.isDuplicate("MV10-LoadGraphOff"))
            {
                logger.showPopup(ex.getLocalizedMessage(),
                        "MV10-LoadGraphOff",
                        1);
            }
        }
    }


    @Override
    public final void advanceCursor()
    {
        // A command-only block with an empty payload.
        protocol.addChangeRequest((byte) 7,
                1, 1, 1, new byte[0]);
    }

    @Override
    public final void rewindCursor()
    {
        protocol.addChangeRequest((byte) 8,
                1, 1, 1, new byte[0]);
    }

    private boolean hasFlagAtLevel2()
    {
        // The model name is checked character by character at index 3 or 4, so modelName must be
        // at least 5 characters long. Only matching models check the alarm severity.
        if (((this.statusRecord.label[0] == 'E') && (this.statusRecord.label[4] == 'S'))
                || ((this.statusRecord.label[0] == 'P') && (this.statusRecord.label[3] == 'S'))
                || (((this.statusRecord.label[0] == 'S') || (this.statusRecord.label[0] == 'M'))
                && ((this.statusRecord.label[4] == 'S') || (this.statusRecord.label[4] == 'R')
                || (this.statusRecord.label[4] == 'M')))
                || ((this.statusRecord.label[0] == 'C') && (this.statusRecord.label[4] == 'T'))
                || ((this.statusRecord.label[0] == 'H') && (this.statusRecord.label[3] == 'C')))
            if (hasStateAtLevel(2))
            {
                return true;
            }
        return false;
    }

    private boolean hasFlagAtLevel1()
    {
        if (((this.statusRecord.label[0] == 'E') && (this.statusRecord.label[4] == 'S'))
                || ((this.statusRecord.label[0] == 'P') && (this.statusRecord.label[3] == 'S'))
                || (((this.statusRecord.label[0] == 'S') || (this.statusRecord.label[0] == 'M'))
                && ((this.statusRecord.label[4] == 'S') || (this.statusRecord.label[4] == 'R')
                || (this.statusRecord.label[4] == 'M')))
                || ((this.statusRecord.label[0] == 'C') && (this.statusRecord.label[4] == 'T'))
                || ((this.statusRecord.label[0] == 'H') && (this.statusRecord.label[3] == 'C')))
            if (hasStateAtLevel(1))
            {
                return true;
            }
        return false;
    }

    // level 1 must match exactly, higher levels match that level or above
    private boolean hasStateAtLevel(int param)
    {
        // Only the first alarmCount entries are checked. An empty log returns false.
        for (int i = 0; i < alarmLog.slot000; i++)
        {
            if (param == 1)
            {
                if (alarmLog.channels[i].slot25 == param)
                {
                    return true;
                }
            }
            else
            {
                if (alarmLog.channels[i].slot25 >= param)
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int getCodeB(int param)
    {
        // types 90 and 120 take their format from the source type
        if ((channels3[param].inputType == 90) || (channels3[param].inputType == 120))
        {
            try
            {
                return DisplayLabels.emptyChars[channels3[param].inputType];
            }
            catch (Exception ex)
            {
                return 0;
            }
        }

        return DisplayLabels.emptyChars[channels3[param].inputType];
    }

    @Override
    public final char getCharCode(int param)
    {
        if ((channels3[param].inputType == 90) || (channels3[param].inputType == 120))
        {
            try
            {
                // The unit column comes from pointCounts.unitIndex. A failed lookup for types 90
                // and 120 yields a blank.
                return DisplayLabels.emptyCharGrid[channels3[param].inputType][this.pointCounts.unitSystem];
            }
            catch (Exception ex)
            {
                return ' ';
            }
        }

        return DisplayLabels.emptyCharGrid[channels3[param].inputType][this.pointCounts.unitSystem];
    }

    @Override
    public final char getCharForBytes(int part, byte[] bytes)
    {
        return getCharCode(part);
    }

    @Override
    public final boolean hasMore()
    {
        // Only the four listed model codes can report more. Each pair checks bit 0x20 in a
        // different flags source. Any other model returns false.
        switch (deviceSettings.flagI)
        {
            case 0x6C:
            case 0x76:
                if ((circuitConfig.slot013 & 0x20) == 0x20)
                {
                    return true;
                }
                break;
            case 0x6A:
            case 0x77:
                if ((alarmLog.slot013 & 0x20) == 0x20)
                {
                    return true;
                }
                break;
        }
        return false;
    }


	
	/**
	 * Builds and shows a modal-free dialog listing the samples of the lockout record at
	 * selectedIndex2, one row per sample and one column per measured value. Requires
	 * selectedIndex2 to index a non-null entry of alarmRecords whose events array is non-null. The
	 * wait cursor is set on the calling table first and restored just before the dialog is shown.
	 */
	private void showLockoutHistory (ColoredTable display) {
		display.setCursor(new Cursor (Cursor.WAIT_CURSOR));
		int i=selectedIndex2;
		
		JDialog dialog = new JDialog();
		dialog.addWindowListener(new WindowStateListener3(this));
		dialog.setTitle("Lockout History Popup");
		JPanel panel = new JPanel();
		JScrollPane scroll = new JScrollPane();
		scroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		scroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		ColoredTable table = new ColoredTable();

		// A 30-sample record gets the long column set ending in the derived superheat and
		// saturation values; any other length gets only the first nine columns. Every later check
		// of events.length == 30 must agree with this choice, or col would run past the model's
		// column count.
		if(alarmRecords[i].samples.length==30)
		{
			dialog.setSize(new Dimension(dialogPlacer.width - 10, dialogPlacer.height - 70));
			panel.setPreferredSize(new Dimension(dialogPlacer.width - 20, dialogPlacer.height - 100));
			table.setModel ( new DefaultTableModel (new Object[ alarmRecords[i].samples.length][],
					new String [] { "SUCT", "DISC", "OPD", "AMPS", "SUCT TMP", "DISC TMP", "OIL TMP", "OIL PSI", "MOTOR","EXV","REF TMP",
							"REF LVL","FLA","SPEED", "SSH", "SST", "SDT", "DSH"} ));
		}
		else
		{
			dialog.setSize(new Dimension(dialogPlacer.width - 10, dialogPlacer.height - 70));
			table.setModel ( new DefaultTableModel (new Object[ alarmRecords[i].samples.length][],
					new String [] { "SUCT", "DISC", "OPD", "AMPS", "SUCT TMP", "DISC TMP", "OIL TMP", "OIL PSI", "MOTOR"} ));
		}
		// Row 0, column 0 is filled first; the loop below overwrites column 0 of every row with
		// the suction value or a placeholder.
		table.setValueAt ( 0 , 0, 0);

		// unitId is stored one-based in the record, while the channels array is zero-based. A
		// unitId of 1 selects channels[0], and a unitId of 0 would give -1 and fail on the array
		// access.
		int packetIdx = alarmRecords[i].unitId-1;


		// Each pass writes exactly one cell per column, in header order, by advancing col after
		// every write. Any branch that skipped its write would shift all following values one
		// column to the left.
		for (int n=0; n < alarmRecords[i].samples.length; n++) {
			// This value sits only briefly in column 0, because the first column block below
			// overwrites it.
			table.setValueAt ( -n , n, 0);
			int col = 0;

			short pointId;

			// A point index at or above MAX_CIRCUIT_POINTS means no input is assigned to this
			// measurement, so the cell shows "---". The check uses a short, so a negative index
			// passes it and is caught only by the surrounding try.
			if( (pointId = alarmLog.channels[packetIdx].slot01) < MAX_CIRCUIT_POINTS) {

				try {
					if (alarmRecords[i].samples != null) {

						// Point type 12 is shown as a text label from DisplayLabels, chosen by the
						// point's labelSet and indexed by the raw sample. Any other type is
						// formatted as a fixed-point number with the point's decimal places and
						// unit character.
						if (channels3[pointId].inputType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].displayFormat][alarmRecords[i].samples[n].reading0];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-SuctPres")) {
										logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-SuctPres", 2);								}
							}

						}
						else {

							String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading0,
									getDecimalPlaces (pointId),
									getCharCode (pointId));


							table.setValueAt ( str, n, col++);
						}
					}
				} catch (Exception e) {
					if (!logger.isDuplicate("MV10-DispLckoutHisPop-SuctPres")) {
							logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-SuctPres", 2);					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			if((pointId = alarmLog.channels[packetIdx].slot02) < MAX_CIRCUIT_POINTS) {

				try {
					if (alarmRecords[i].samples != null) {

						if (channels3[pointId].inputType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].displayFormat][alarmRecords[i].samples[n].reading1];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-DisPres")) {
										logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-DisPres", 2);								}
							}

						}
						else {
							String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading1,
									getDecimalPlaces (pointId),
									getCharCode (pointId));

							table.setValueAt ( str, n, col++);
						}
					}
				} catch (Exception e) {
					if (!logger.isDuplicate("MV10-DispLckoutHisPop-DisPres")) {
							logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-DisPres", 2);					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			if((pointId = alarmLog.channels[packetIdx].slot03) < MAX_CIRCUIT_POINTS) {

				try {
					if (alarmRecords[i].samples != null) {

						if (channels3[pointId].inputType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].displayFormat][alarmRecords[i].samples[n].reading2];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-OilDiff")) {
										logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-OilDiff", 2);								}
							}

						}
						else {
							String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading2,
									getDecimalPlaces (pointId),
									getCharCode (pointId));

							table.setValueAt ( str, n, col++);
						}
					}
				} catch (Exception e) {
					if (!logger.isDuplicate("MV10-DispLckoutHisPop-OilDiff")) {
							logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-OilDiff", 2);					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			if( (pointId = alarmLog.channels[packetIdx].slot16) < MAX_CIRCUIT_POINTS) {

				try {
					if (alarmRecords[i].samples != null) {

						if (channels3[pointId].inputType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].displayFormat][alarmRecords[i].samples[n].reading3];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-MtrAmps")) {
										logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-MtrAmps", 2);								}
							}

						}
						else {
							String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading3,
									getDecimalPlaces (pointId),
									getCharCode (pointId));

							table.setValueAt ( str, n, col++);
						}
					}
				} catch (Exception e) {
					if (!logger.isDuplicate("MV10-DispLckoutHisPop-MtrAmps")) {
							logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-MtrAmps", 2);					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			if( (pointId = alarmLog.channels[packetIdx].slot17) < MAX_CIRCUIT_POINTS) {

				try {
					if (alarmRecords[i].samples != null) {

						if (channels3[pointId].inputType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].displayFormat][alarmRecords[i].samples[n].reading4];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-SuctTmp")) {
										logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-SuctTmp", 2);								}
							}

						}
						else {
							String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading4,
									getDecimalPlaces (pointId),
									getCharCode (pointId));

							table.setValueAt ( str, n, col++);
						}
					}
				} catch (Exception e) {
					if (!logger.isDuplicate("MV10-DispLckoutHisPop-SuctTmp")) {
							logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-SuctTmp", 2);					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			if((pointId = alarmLog.channels[packetIdx].slot18) < MAX_CIRCUIT_POINTS) {

				try {
					if (alarmRecords[i].samples != null) {

						if (channels3[pointId].inputType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].displayFormat][alarmRecords[i].samples[n].reading5];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-DisTmp")) {
										logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-DisTmp", 2);								}
							}

						}
						else {
							String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading5,
									getDecimalPlaces (pointId),
									getCharCode (pointId));

							table.setValueAt ( str, n, col++);
						}
					}
				} catch (Exception e) {
					if (!logger.isDuplicate("MV10-DispLckoutHisPop-DisTmp")) {
							logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-DisTmp", 2);					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			if( (pointId = alarmLog.channels[packetIdx].slot19) < MAX_CIRCUIT_POINTS) {

				// From here the blocks have no outer try, so an exception outside the label lookup
				// leaves this method entirely.
				if (alarmRecords[i].samples != null) {

					if (channels3[pointId].inputType == 12) {
						try {
							String str = DisplayLabels.onOffLabelsA[channels3[pointId].displayFormat][alarmRecords[i].samples[n].reading6];
							table.setValueAt(str, n, col++);
						} catch (Exception e) {
							table.setValueAt("UNKOWN", n, col++);
							if (!logger.isDuplicate("MV10-DispLckoutHisPop-OilTmp")) {
									logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-OilTmp", 2);							}
						}

					}
					else {
						String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading6,
								getDecimalPlaces (pointId),
								getCharCode (pointId));

						table.setValueAt ( str, n, col++);
					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			if( (pointId = alarmLog.channels[packetIdx].slot03) < MAX_CIRCUIT_POINTS) {

				if (alarmRecords[i].samples != null) {

					if (channels3[pointId].inputType == 12) {
						try {
							String str = DisplayLabels.onOffLabelsA[channels3[pointId].displayFormat][alarmRecords[i].samples[n].reading2];
							table.setValueAt(str, n, col++);
						} catch (Exception e) {
							table.setValueAt("UNKOWN", n, col++);
							if (!logger.isDuplicate("MV10-DispLckoutHisPop-OilPrs")) {
									logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-OilPrs", 2);							}
						}

					}
					else {
						String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading2,
								getDecimalPlaces (pointId),
								getCharCode (pointId));

						table.setValueAt ( str, n, col++);
					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			if( (pointId = alarmLog.channels[packetIdx].slot20) < MAX_CIRCUIT_POINTS) {

				if (alarmRecords[i].samples != null) {

					if (channels3[pointId].inputType == 12) {
						try {
							String str = DisplayLabels.onOffLabelsA[channels3[pointId].displayFormat][alarmRecords[i].samples[n].reading7];
							table.setValueAt(str, n, col++);
						} catch (Exception e) {
							table.setValueAt("UNKOWN", n, col++);
							if (!logger.isDuplicate("MV10-DispLckoutHisPop-MtrTmp")) {
									logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-MtrTmp", 2);							}
						}

					}
					else {
						String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading7,
								getDecimalPlaces (pointId),
								getCharCode (pointId));

						table.setValueAt ( str, n, col++);
					}
				}
			}
			else {
				table.setValueAt("---", n, col++);
			}

			// the extra columns exist only in the 30-sample history
			if(alarmRecords[i].samples.length==30) {
				// The EXV position is shown only when hasFlagAtLevel2 holds. It is always
				// formatted with one decimal place and a '%' suffix, whatever the point's own
				// settings.
				if(hasFlagAtLevel2() && alarmRecords[i].samples.length==30){

					if (alarmRecords[i].samples != null) {
						String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading22,
								1,
								'%');
						table.setValueAt(str, n, col++);
					}
				}
				else {
					table.setValueAt("---", n, col++);
				}

				if((pointId = alarmLog.channels[packetIdx].slot21) < MAX_CIRCUIT_POINTS && alarmRecords[i].samples.length==30) {

					if (alarmRecords[i].samples != null) {

						if (channels3[pointId].inputType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].displayFormat][alarmRecords[i].samples[n].reading8];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-RefTmp")) {
										logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-RefTmp", 2);								}
							}

						}
						else {
							String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading8,
									getDecimalPlaces (pointId),
									getCharCode (pointId));

							table.setValueAt ( str, n, col++);
						}
					}
				}
				else {
					table.setValueAt("---", n, col++);
				}

				// The refrigerant level point is read from the channel named by this channel's
				// circuitChannel, not from packetIdx itself. circuitChannel must be a valid index
				// into alarmLog.channels.
				if( (pointId = alarmLog.channels[alarmLog.channels[packetIdx].slot22].slot24) < MAX_CIRCUIT_POINTS && alarmRecords[i].samples.length==30) {

					if (alarmRecords[i].samples != null) {

						if (channels3[pointId].inputType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].displayFormat][alarmRecords[i].samples[n].reading11];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-RefLvl")) {
									logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-RefLvl", 2);							}
							}

						} else {

							String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading11,
									getDecimalPlaces (pointId),
									getCharCode (pointId));

							table.setValueAt ( str, n, col++);
						}
					}
				}
				else {
					table.setValueAt("---", n, col++);
				}


				if( (pointId = alarmLog.channels[packetIdx].slot16) < MAX_CIRCUIT_POINTS && alarmRecords[i].samples.length==30) {

					if (alarmRecords[i].samples != null) {

						if (channels3[pointId].inputType == 12) {
							try {
								String str = DisplayLabels.onOffLabelsA[channels3[pointId].displayFormat][alarmRecords[i].samples[n].reading3];
								table.setValueAt(str, n, col++);
							} catch (Exception e) {
								table.setValueAt("UNKNOWN", n, col++);
								if (!logger.isDuplicate("MV10-DispLckoutHisPop-FLA")) {
										logger.showPopup(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-FLA", 2);								}
							}

						}
						else {
							// The non-label branch shows reading52 with no decimals and a '%'
							// suffix. The label branch shows motorAmps.
							String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading52,
									0,
									'%');

							table.setValueAt ( str, n, col++);
						}
					}
				}
				else {
					table.setValueAt("---", n, col++);
				}

				if( (pointId = alarmLog.channels[packetIdx].slot23) < MAX_CIRCUIT_POINTS && alarmRecords[i].samples.length==30) {

					if (alarmRecords[i].samples != null) {

						String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading32,
								1,
								'%');

						table.setValueAt ( str, n, col++);
					}
				}
				else {
					table.setValueAt("---", n, col++);
				}

				// The superheat and saturated-suction cells are derived values. They are shown
				// only when both the suction temperature and suction pressure points are assigned,
				// and they take their unit character from the temperature point.
				pointId = alarmLog.channels[packetIdx].slot17;

				if( pointId < MAX_CIRCUIT_POINTS && alarmLog.channels[packetIdx].slot01 < MAX_CIRCUIT_POINTS && alarmRecords[i].samples.length==30) {

					if (alarmRecords[i].samples != null) {

						String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading48,
								1,
								getCharCode (pointId));

						table.setValueAt ( str, n, col++);

					}
				}
				else {
					table.setValueAt("---", n, col++);
				}

				pointId = alarmLog.channels[packetIdx].slot17;

				if( pointId < MAX_CIRCUIT_POINTS && alarmLog.channels[packetIdx].slot01 < MAX_CIRCUIT_POINTS && alarmRecords[i].samples.length==30) {

					if (alarmRecords[i].samples != null) {

						String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading12,
								1,
								getCharCode (pointId));

						table.setValueAt ( str, n, col++);

					}
				}
				else {
					table.setValueAt("---", n, col++);
				}

				// The saturated-discharge and discharge-superheat cells need both discharge points
				// assigned and use the discharge temperature point's unit.
				pointId = alarmLog.channels[packetIdx].slot18;

				if( pointId < MAX_CIRCUIT_POINTS && alarmLog.channels[packetIdx].slot02 < MAX_CIRCUIT_POINTS && alarmRecords[i].samples.length==30) {

					if (alarmRecords[i].samples != null) {

						String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading34,
								1,
								getCharCode (pointId));

						table.setValueAt ( str, n, col++);

					}
				}
				else {
					table.setValueAt("---", n, col++);
				}

				pointId = alarmLog.channels[packetIdx].slot18;

				if( pointId < MAX_CIRCUIT_POINTS && alarmLog.channels[packetIdx].slot02 < MAX_CIRCUIT_POINTS && alarmRecords[i].samples.length==30) {

					if (alarmRecords[i].samples != null) {

						String str = formatFixedWithSuffix (alarmRecords[i].samples[n].reading49,
								1,
								getCharCode (pointId));

						// This is the last column, so col is not advanced here.
						table.setValueAt ( str, n, col);

					}
				}
				else {
					table.setValueAt("---", n, col);
				}

			}
		}

		// All columns share the table's renderer, with colour index 0 set for each.
		for(int n = 0; n < table.getColumnCount(); n++) {
			table.getColumnModel().getColumn(n).setCellRenderer(table.cellRenderer);
			table.cellRenderer.setColumnColor(n, 0);
		}


		// With auto-resize off, the horizontal scroll bar set above can actually scroll the 18
		// columns.
		table.setAutoResizeMode (JTable.AUTO_RESIZE_OFF);
		table.setColumnSelectionAllowed(false);
		table.setCellSelectionEnabled(true);
		table.setColumnSelectionAllowed(false);
		table.setDragEnabled(false);
		table.setRowSelectionAllowed(false);
		// Disabling the table blocks selection and editing, so the displayed history is read-only.
		table.setEnabled(false);
		
		// row header with the sample offsets
		JTable timeTable = new JTable();
		timeTable.setEnabled(false);
		// The row header has one row per sample. Row n is labelled -n, so a 30-sample record runs
		// from 0 down to -29, for example " -29".
		timeTable.setModel (new DefaultTableModel (new Object[alarmRecords[i].samples.length][1], new String [] { "TIME" }));
		timeTable.setValueAt (new String ("   0"),0,0);
		
		for (int n=1; n < timeTable.getRowCount(); n++) {
			timeTable.setValueAt (String.format(" %+3d", -n), n, 0);
		}
		Font font = timeTable.getFont ();
		timeTable.setFont (font.deriveFont (Font.BOLD));
		scroll.setRowHeaderView (timeTable);
		// The header width is fixed at 30 pixels so it fits the formatted offsets. The height only
		// sets the preferred size.
		scroll.getRowHeader().setPreferredSize(new Dimension (30, 500 ));
		// Placing the time table's header in the corner keeps the "TIME" caption aligned with the
		// main column headers.
		scroll.setCorner (ScrollPaneConstants.UPPER_LEFT_CORNER, timeTable.getTableHeader ());
		scroll.setViewportView(table);

		JTextField title;
		String titleString = "         "+getSubtitle(i);
		if(alarmRecords[i].samples.length==30) {
			// The larger history dialog takes four fifths of the placer height; the shorter one
			// takes two thirds.
			scroll.setPreferredSize (new Dimension (dialogPlacer.width - 40, dialogPlacer.height - dialogPlacer.height / 5 ));
			title=new JTextField(titleString+"             30 Seconds Prior to Safety Trip");
		}
		else {
			scroll.setPreferredSize (new Dimension (dialogPlacer.width - 40, dialogPlacer.height - dialogPlacer.height / 3 ));
			title=new JTextField(titleString+"             At time of Safety Trip");
		}

		title.setBackground(Color.GRAY);
		title.setFont(title.getFont().deriveFont(Font.BOLD));
		title.setForeground(Color.WHITE);
		panel.add(title,BorderLayout.PAGE_START);
		panel.add(scroll);
		
		JButton printButton = new JButton("Print");
		// The print listener receives the title, the data table and the time table, so a printout
		// can pair each row with its offset.
		printButton.addActionListener(new PrintToFileListener(this, title, table, timeTable));
		panel.add(printButton);
		
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener( new DialogCloseListener2(this, dialog));
		panel.add(closeButton,BorderLayout.PAGE_END);
		panel.validate();
		
		panel.setBackground(Color.GRAY);
		dialog.setLocation(10, 10);
		dialog.add(panel);
		// The cursor is reset before setVisible, so it does not stay as the wait cursor while the
		// dialog is open.
		display.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));
		dialog.setVisible(true);
    }
	
	
    @Override
    public final char getCharForFlag (int i, boolean isArrayPoint) {
            return ' ';
    }

    /**
     * The lock flag is stored as hideSpares, true when locked.
     */
    @Override
    public final void setLocked(boolean b) {
        if (b) {
            this.hideSpares = true;
        }
        else {
            this.hideSpares = false;
        }

    }

    // true when the firmware version is later than 5..5-E
    public final boolean isTypeSeven () {
            if (( byte )statusRecord.label[6] <= 53 &&
                    (( byte )statusRecord.label[6] != 53 || ( byte )statusRecord.label[9] <= 53) &&
                    (( byte )statusRecord.label[6] != 53 || ( byte )statusRecord.label[9] != 53 || ( byte )statusRecord.label[10] <= 45) &&
                    (( byte )statusRecord.label[6] != 53 || ( byte )statusRecord.label[9] != 53 || ( byte )statusRecord.label[10] != 45 || ( byte )statusRecord.label[11] <= 69)
                               ) {
                       return false;
               }
               return true;

    }
    @Override
    public final void writePacket(ColoredTable entries, boolean canAddRows, byte[] errors){

        // Only the output numbers are filled; canAddRows and errors are not used.
        fillOutputNumbers(entries);

    }

    @Override
    public final void writePacketPair(ColoredTable entries, ColoredTable status, boolean canAddRows, byte[] errors) {

        // The status table is passed along with flag false; canAddRows and errors are not used.
        writeRecordsFlagged(entries, status, false);
    }
    
    @Override
    public final void setFlagD (boolean b) {
    	if (b) pending = true;
    	else pending = false;
    	
    }
    
    /**
     * The clock record returned is the modemLink field.
     */
    @Override
    public final DateRecord getClockRecord() {
        return modemLink;
    }
    /**
     * The diagnostics header returned is the clockSetter field.
     */
    @Override
    public final my.ixbetor.codec.Header getDiagnostics() {
        return clockSetter;
    }
    @Override
    public final ConfigData getConfigData() {
            return null;
    }

    /**
     * This returns the stored entry itself, not a copy. The index must be within paramNames.
     */
    @Override
    public final ChannelMessage getEntryAg(int i) {
            return paramNames [i];
    }

    @Override
    public final PointInfo getPointInfo(int index) {
        return new PointInfo();
    }
    /**
     * The name is wrapped in a new String each time; the index must be within dayEntries.
     */
    @Override
    public final String getTextQ(int i) {
        return new String (dayEntries [i].name);
    }
    
    @Override
    public final String getTextR(int i) {
        return new String(this.analogOutputs[i].name);
    }
    
    @Override
    public final String getTextS(int i) {
        return new String(channels3[i].nameChars);
    }
    
    @Override
    public final String getTextT(int i) {
        return new String(paramNames[i].codeChars);
    }    
    @Override
    public final FixedRecord getEntryU (int i) {
        return new FixedRecord ();

    }
    @Override
    public final boolean isNamedC (String name) {
        return false;

    }

    @Override
    public final boolean isNamedD (String name) {
        return false;

    }

    @Override
    public final CircuitRam getEntryV(int i) {
    	return new CircuitRam ();
    }

	/**
	 * A point counts as digital for types 12, 18, 70 and 141, and for types 120 and 147 when their
	 * subType is 12. Everything else is treated as analog. The index must be within channels3.
	 */
	@Override
	public final boolean isEntryW(int index) {
		boolean result = false;

		int code = channels3 [index].inputType;
		
		if (code == 12 		|| 
			code == 18 || 
			code == 70 		||
		   (code == 120 			&&
			channels3 [index].subcategory == 12) 		||
		    (code == 147 		&& 
			channels3 [index].subcategory == 12)   ||
			code == 141)
		{
			result = true;
		}
		
		return result;
	}

	@Override
	public final boolean hasEntryNamed (int circuit, String name) {
		return false;
	}
	
	@Override
	public final ToggleCounter getEntryByName (String name) {
		return null;
	}
    
    @Override
    public final int applyIndexed(int startIndex, TransmitWorker listener) {
        return 0;

    }

    @Override
    public final Cursor2 getEventSource () {
            return null;
    }
    
    @Override
    public final NameBlock25 getReportState () {
            return null;
    }
    
    /**
     * This returns the internal array itself, so changes made by callers are seen by
     * showLockoutHistory.
     */
    @Override
    public final StatusFrame[] getRecordList(){
    	return alarmRecords;
    }

    @Override
    public final JScrollPane getSummaryScroll(){
        return new JScrollPane();
    }
    @Override
    public final void clearSummary(){

    }
    @Override
    public final void refreshAll(){

    }
    @Override
    public final void saveAll(){

    }
    @Override
    public final void refreshSummary(){

    }

    /**
     * The refrigerant window opens centered, preselects the stored refrigerant, and is disposed on
     * close.
     */
    @Override
    public final void stopTimers(){

        MainFrame2 mf = new MainFrame2(this);
        mf.selectRefrigerant(alarmLog.slot002);
        mf.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        mf.setLocation(dialogPlacer.centeredPosition(mf.getWidth(), mf.getHeight()));

        BufferedImage img = null;
        // If the logo cannot be read, the error is ignored and img stays null. A missing resource
        // makes getResource return null, and ImageIO.read then throws IllegalArgumentException,
        // which is not caught here.
        try {
            img = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
        } catch (IOException e) {
        }

        mf.setIconImage(img);
        mf.setVisible(true);
    }

}
