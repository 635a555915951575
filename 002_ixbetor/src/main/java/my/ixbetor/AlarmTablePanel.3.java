package my.ixbetor;
import java.awt.Dimension;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.connection.CommLock;
import my.ixbetor.packet.AoStatusRecord;
import my.ixbetor.packet.ConfigExtended;
import my.ixbetor.packet.Frame3;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.RoInfoRecord;
import my.ixbetor.packet.RoStatusRecord;
import my.ixbetor.packet.SetpointRecord;
import my.ixbetor.packet.SiInfoRecord;
import my.ixbetor.packet.SiStatusRecord;
import my.ixbetor.packet.Snapshot;
import my.ixbetor.packet.StatusBlockA;
import my.ixbetor.packet.StatusFrame;
import my.ixbetor.packet.UnitStateLegacy;
import my.ixbetor.packet.UnitStatusBlock;
import my.ixbetor.packet.ZoneBank;

public final class AlarmTablePanel extends UnitSession {
    private IoConfig pointCounts = new IoConfig();
    private DeviceInfo[] deviceInfos;
    private SensorRecord[] channels3;
    private AnalogOutput[] analogOutputs;
    private StatusBlockA[] auxRecords = new StatusBlockA[eepromSize];
    private RoInfoRecord[] machineExtras;
    private SiInfoRecord[] sensorTimes;
    private Measurement[] aoExtras;
    private SetpointRecord[] exvValues;
    StatusFrame[] alarmRecords = new StatusFrame[ALARM_HISTORY_COUNT];
    private RoStatusRecord[] machineLimits;
    private SiStatusRecord[] sensorValues;
    private AoStatusRecord[] aoLimits;
    UnitStatusBlock alarmSnapshot = new UnitStatusBlock();
    Frame3 optionSettings = new Frame3();
    ZoneBank displaySettings = new ZoneBank();
    ConfigExtended circuitState = new ConfigExtended();
    static int ALARM_HISTORY_COUNT = 60;
    private static int eepromSize = 1008;
    private String[] configTokens;
    private int recordsPerRead;
    private boolean dirty6 = false;
    private WindowPlacer dialogPlacer = new WindowPlacer();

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
        if (UnitStateLegacy.minute != subState || connected) {
            connected = false;
            Runtime.getRuntime().gc();

            subState = UnitStateLegacy.minute;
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
                if (BlockWriter.request(getState(), (byte) 1, (byte) 25, (byte)((i * 12) + 1), (byte)numRemaining, 0)) {
                    buff = new byte[28];
                    for (int j = 0; j < numRemaining; j++) {
                        // Each record takes a fixed 28-byte slot in the response, and record j is
                        // copied out at offset j * 28.
                        System.arraycopy(BlockWriter.response, j * 28, buff, 0, 28);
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
                if (BlockWriter.request(getState(), (byte) 1, (byte) 29, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                    buff = new byte[28];
                    for (int j = 0; j < numRemaining; j++) {
                        System.arraycopy(BlockWriter.response, j * 28, buff, 0, 28);
                        // Types 12, 18 and 70, and type 120 with subType 12, are parsed with
                        // false; every other type is parsed with true. The same test is used for
                        // the SI status records, so the two reads stay consistent.
                        if ((channels3[(i*10)+j].type == 12) || (channels3[(i*10)+j].type == 18) || (channels3[(i*10)+j].type == 70) || ((channels3[(i*10)+j].type == 120) && (channels3[(i*10)+j].subType == 12)))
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
                if (BlockWriter.request(getState(), (byte) 1, (byte) 27, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                    buff = new byte[20];
                    for (int j = 0; j < numRemaining; j++) {
                        System.arraycopy(BlockWriter.response, j * 20, buff, 0, 20);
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
                if (BlockWriter.request(getState(), (byte) 1, (byte) 49, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                    buff = new byte[2];
                    for (int j = 0; j < numRemaining; j++) {
                        System.arraycopy(BlockWriter.response, j * 2, buff, 0, 2);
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
                if (BlockWriter.request(getState(), (byte) 1, (byte) 33, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                    buff = new byte[14];
                    for (int j = 0; j < numRemaining; j++) {
                        System.arraycopy(BlockWriter.response, j * 14, buff, 0, 14);
                        alarmRecords[(i*10) + j].parseFrame(buff);
                    }
                }
            }

            counter++;
            stuff.setProgress(4);
            stuff.setStatus("History index Ram");
            if (BlockWriter.request(getState(), (byte) 1, (byte) 38, (byte) 0x01,(byte) 0x01, 0)) {
                ParamBlock.parse(BlockWriter.response);
            }
        }

        // The clock is read on every refresh and before the status tables. Its minute feeds the
        // subState test on the next call.
        stuff.setStatus("RTC Ram");
        if (BlockWriter.request(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 0)) {
            UnitStateLegacy.parse(BlockWriter.response);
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
            if (BlockWriter.request(getState(), (byte) 1, (byte) 24, (byte)((i * 12) + 1), (byte)numRemaining, 0)) {
                buff = new byte[4];
                for (int j = 0; j < numRemaining; j++) {
                    System.arraycopy(BlockWriter.response, j * 4, buff, 0, 4);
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
            if (BlockWriter.request(getState(), (byte) 1, (byte) 28, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                buff = new byte[2];
                for (int j = 0; j < numRemaining; j++) {
                    System.arraycopy(BlockWriter.response, j * 2, buff, 0, 2);
                    if ((channels3[(i*10)+j].type == 12) || (channels3[(i*10)+j].type == 18) || (channels3[(i*10)+j].type == 70) || ((channels3[(i*10)+j].type == 120) && (channels3[(i*10)+j].subType == 12)))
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
            if (BlockWriter.request(getState(), (byte) 1, (byte) 26, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                buff = new byte[6];
                for (int j = 0; j < numRemaining; j++) {
                    System.arraycopy(BlockWriter.response, j * 6, buff, 0, 6);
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
            if (BlockWriter.request(getState(), (byte) 1, (byte) 5, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                buff = new byte[32];
                for (int j = 0; j < numRemaining; j++) {
                    System.arraycopy(BlockWriter.response, j * 32, buff, 0, 32);
                    channels3[(i*10) + j].parse(buff);
                }
            }
        }
        stuff.setProgress(counter++);
        stuff.setStatus("Ram");
        // Models 108 and 118 read block 57. Model 109 reads block 56 into one of two objects,
        // chosen by isTypeSeven. Every other model reads block 23 into alarmSnapshot.
        switch (AppState2.modelCode) {
            case 108:
            case 118:
                if (BlockWriter.request(getState(), (byte) 1, (byte) 57, (byte) 1, (byte) 1, 0)) {
                    circuitState.parse(BlockWriter.response);
                }
                break;
            case 109:
                if (isTypeSeven()) {
                    if (BlockWriter.request(getState(), (byte) 1, (byte) 56, (byte) 1, (byte) 1, 0)) {
                        displaySettings.fromBytes(BlockWriter.response);
                    }
                    break;
                }
                if (BlockWriter.request(getState(), (byte) 1, (byte) 56, (byte) 1, (byte) 1, 0)) {
                    optionSettings.decode(BlockWriter.response);
                }
                break;
            case 119:
                if (BlockWriter.request(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0)) {
                    alarmSnapshot.fromBytes(BlockWriter.response);
                }
                break;
            default:
                if (BlockWriter.request(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0)) {
                    alarmSnapshot.fromBytes(BlockWriter.response);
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
        this.recordsPerRead = 1;
        // With one record per read, the maximum is 1009: one step for the index read plus one step
        // for each of the 1008 records.
        pd.setProgressMaximum((auxRecords.length / recordsPerRead)+1);
        pd.setVisible(true);
        pd.setLocation(500,400);
        pd.setPreferredSize(new Dimension(300,400));
        pd.setAlwaysOnTop(true);

        JButton cancelDialog = pd.getButton();

        pd.setDetailsVisible(graphFlag);

        cancelDialog.setText("Stop History Pullback");

        // Listener for the button
        cancelDialog.addActionListener(new HistoryStopListener(this, pd));
        cancelDialog.requestFocus();
        byte[] buff;

        // The history index is read before any record, because every record address below is
        // offset from ParamBlock.historyIndex.
        if (BlockWriter.request(getState(), (byte) 1, (byte) 38, (byte) 0x01,(byte) 0x01, 9999)) {
            ParamBlock.parse(BlockWriter.response);
            progress++;
        }

        // the timeout is doubled during the pullback and restored afterwards
        int indexOrig = CommLock.getTimeout();
        CommLock.setTimeout(indexOrig*2);

        pd.setStatus("History Ram");
        int i = 0;
        for (; i < (auxRecords.length + recordsPerRead - 1) / recordsPerRead; i++) {
            int numRemaining;
            if ((i + 1) * recordsPerRead <= auxRecords.length)
                numRemaining = recordsPerRead;
            else
                numRemaining = auxRecords.length - (i * recordsPerRead);
            // the history is a ring buffer, read starting at its current index
            int index = (ParamBlock.historyIndex + (i * recordsPerRead)) % eepromSize;
            // The index goes out as two bytes, low byte first, through params[0] and params[1];
            // index 1007 is sent as low 239 and high 3.
            byte indexLow = (byte) (index % 256);
            byte indexHigh = (byte) (index / 256);
            BlockWriter.params[0] = indexLow;
            BlockWriter.params[1] = indexHigh;
            if (BlockWriter.request(getState(), (byte) 1, (byte) 39, (byte) 0x00, (byte) numRemaining, 9999)) {
                buff = new byte[0xBA];
                for (int j = 0; j < numRemaining; j++) {
                    System.arraycopy(BlockWriter.response, j * 0xBA, buff, 0, 0xBA);
                    auxRecords[(i * recordsPerRead) + j].parse(buff);
                    // The index params are zeroed after every record so that a later request made
                    // through BlockWriter does not carry this history address.
                    BlockWriter.params[0] = 0;
                    BlockWriter.params[1] = 0;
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
        for (; i * recordsPerRead < auxRecords.length; i++) {
            for (int j = 0; j < recordsPerRead; j++) {
                if (((i * recordsPerRead) + j) < (auxRecords.length)) {
                    auxRecords[(i * recordsPerRead) + j] = new StatusBlockA();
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
        if (BlockWriter.request(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 0)) {
            UnitStateLegacy.parse(BlockWriter.response);
        }
        for (int i = 0; i < (pointCounts.roCount + 12 - 1) / 12; i++) {
            int numRemaining;
            if ((i + 1) * 12 <= pointCounts.roCount)
                numRemaining = 12;
            else
                numRemaining = pointCounts.roCount - (i * 12);
            if (BlockWriter.request(getState(), (byte) 1, (byte) 24, (byte)((i * 12) + 1), (byte)numRemaining, 0)) {
                buff = new byte[4];
                for (int j = 0; j < numRemaining; j++) {
                    System.arraycopy(BlockWriter.response, j * 4, buff, 0, 4);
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
            if (BlockWriter.request(getState(), (byte) 1, (byte) 28, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                buff = new byte[2];
                for (int j = 0; j < numRemaining; j++) {
                    System.arraycopy(BlockWriter.response, j * 2, buff, 0, 2);
                    if ((channels3[(i*10)+j].type == 12) || (channels3[(i*10)+j].type == 18) || (channels3[(i*10)+j].type == 70) || ((channels3[(i*10)+j].type == 120) && (channels3[(i*10)+j].subType == 12)))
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
            if (BlockWriter.request(getState(), (byte) 1, (byte) 26, (byte)((i * 10) + 1), (byte)numRemaining, 0)) {
                buff = new byte[6];
                for (int j = 0; j < numRemaining; j++) {
                    System.arraycopy(BlockWriter.response, j * 6, buff, 0, 6);
                    aoLimits[(i*10) + j].fromBytes(buff);
                }
            }
        }
        switch (AppState2.modelCode) {
            case 108:
            case 118:
                if (BlockWriter.request(getState(), (byte) 1, (byte) 57, (byte) 1, (byte) 1, 0)) {
                    circuitState.parse(BlockWriter.response);
                }
                break;
            case 109:
                if (isTypeSeven()) {
                    if (BlockWriter.request(getState(), (byte) 1, (byte) 56, (byte) 1, (byte) 1, 0)) {
                        displaySettings.fromBytes(BlockWriter.response);
                    }
                    break;
                }
                if (BlockWriter.request(getState(), (byte) 1, (byte) 56, (byte) 1, (byte) 1, 0)) {
                    optionSettings.decode(BlockWriter.response);
                }
                break;
            case 119:
                if (BlockWriter.request(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0)) {
                    alarmSnapshot.fromBytes(BlockWriter.response);
                }
                break;
            default:
                if (BlockWriter.request(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0)) {
                    alarmSnapshot.fromBytes(BlockWriter.response);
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
        jt.setHeader(TitleStrings.header);
        // The display range is taken from configTokens only once after dirty6 is set. Both tokens
        // must parse as integers.
        if (dirty6) {
            displayRange.setStart(Integer.parseInt(configTokens[1].trim()));
            displayRange.setEnd(Integer.parseInt(configTokens[2].trim()));
            dirty6 = false;
        }
        String[] channelTypes = new String[channels3.length];
        for (int i = 0; i < channelTypes.length; i++) {
            // This type test differs from the ones above: it also marks types 90 and 138 with
            // subType 12 as DI, but not type 120.
            if ((channels3[i].type == 12) || (channels3[i].type == 18) || (channels3[i].type == 70) || (((channels3[i].type == 90) || (channels3[i].type == 138)) && (channels3[i].subType == 12)))
                channelTypes[i] = new String("DI");
            else
                channelTypes[i] = new String("SI");
        }
        jt.rowTypes = channelTypes;
        for (int i = 0; i < Integer.parseInt(labels[1]); i++) {
            jt.setTimeLabel(String.format("%02d:%02d:%02d", auxRecords[i].hour, auxRecords[i].minute, auxRecords[i].second), i);
        }
        // and then it prints the channel RO values
        int curRow = 0;
        int curDataRow = 0;
        int[] curChannels = jt.getRoChannels();
        for (int j = 0; j < curChannels.length; j++) {
            if (curChannels[j] < deviceInfos.length) {
                boolean[] curChannelData = new boolean[Integer.parseInt(labels[1])];
                int curChannelNo = curChannels[j];
                // RO states are stored as bits, eight channels to a byte
                short curMask = (short) (1 << (curChannelNo % 8));
                int curByte = curChannelNo / 8;
                for (int k = 0; k < Integer.parseInt(labels[1]); k++) {
                    // Adding 256 and taking the result mod 256 turns a signed byte into 0..255, so
                    // -1 becomes 255 before the mask test.
                    short tmp = (short)(((auxRecords[k].roBits[curByte]+256)%256));
                    curChannelData[k] = ((tmp & curMask) == curMask) ? true : false;
                }
                String curChannelName = new String(deviceInfos[curChannelNo].name);
                jt.digitalNames[curRow] = curChannelName;
                jt.setDigitalRow(curRow, curChannelData);
                curRow++;
            }
        }

        // and then prints the SI point values
        curChannels = jt.getSiChannels();
        for (int j = 0; j < curChannels.length; j++) {
            if (curChannels[j] < channels3.length) {
                int curChannelNo = curChannels[j];
                if (channelTypes[curChannelNo].equals("DI")) {
                    boolean[] curChannelData = new boolean[Integer.parseInt(labels[1])];
                    for (int k = 0; k < Integer.parseInt(labels[1]); k++)
                        curChannelData[k] = (((auxRecords[k].siValues[curChannelNo]) & 0x01) == 0x01);
                    String curChannelName = new String(channels3[curChannelNo].name);
                    jt.digitalNames[curRow] = curChannelName;
                    jt.setDigitalRow(curRow, curChannelData);
                    curRow++;
                } else {
                    double[] curChannelData = new double[Integer.parseInt(labels[1])];
                    for (int k = 0; k < Integer.parseInt(labels[1]); k++) {
                        curChannelData[k] = ((double) auxRecords[k].siValues[curChannelNo]);
                        // The raw value is divided by ten once for each decimal place; a raw 1234
                        // with two places is shown as 12.34.
                        for (int i =0 ; i < getDecimalPlaces(curChannelNo); i++)
                            curChannelData[k] = curChannelData[k] / 10.0;
                    }
                    jt.setAnalogRow(curDataRow, curChannelData);
                    jt.setAnalogName(curDataRow, new String(channels3[curChannelNo].name));
                    curDataRow += 1;
                }
            }
        }

        // and then prints the AO point values
        curChannels = jt.getAoChannels();
        for (int j = 0; j < curChannels.length; j++) {
            if (curChannels[j] < analogOutputs.length) {
                int curChannelNo = curChannels[j];
                double[] curChannelData = new double[Integer.parseInt(labels[1])];
                for (int k = 0; k < Integer.parseInt(labels[1]); k++)
                    curChannelData[k] = ((double) ((auxRecords[k].aoValues[curChannelNo]))) * 0.1;
                jt.setAnalogRow(curDataRow, curChannelData);
                jt.setAnalogName(curDataRow, new String(analogOutputs[curChannelNo].name));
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
            if ((channels3[i].type == 12) || (channels3[i].type == 18) || (channels3[i].type == 70))
                tableTypes[i] = new String("DI");
            else
                tableTypes[i] = new String("SI");
        }
        jt.rowTypes = tableTypes;
        jt.shiftBuffers();
        jt.setTimeLabel(String.format("%02d:%02d:%02d", UnitStateLegacy.hour, UnitStateLegacy.minute, UnitStateLegacy.second), eepromSize - 1);
        int curRow = 0;
        int curDataRow = 0;
        int[] curChannels = jt.getRoChannels();
        for (int j = 0; j < curChannels.length; j++) {
            if (curChannels[j] < deviceInfos.length) {
                boolean[] curChannelData = jt.digitalData[curRow];
                // curRow counts rows in the order of the RO channels and then the DI channels. It
                // has to match the order used by applyEntry, so that each value lands in its own
                // row's buffer.
                curChannelData[eepromSize - 1] = (machineLimits[curChannels[j]].state == 1);
                String curChannelName = new String(deviceInfos[curChannels[j]].name);
                jt.digitalNames[curRow] = curChannelName;
                jt.setDigitalRow(curRow, curChannelData);
                curRow++;
            }
        }
        
        curChannels = jt.getSiChannels();
        for (int j = 0; j < curChannels.length; j++) {
            if (curChannels[j] < channels3.length) {
                int curChannelNo = curChannels[j];
                if (tableTypes[curChannelNo].equals("DI")) {
                    boolean[] curChannelData = jt.digitalData[curRow];
                    curChannelData[eepromSize - 1] = (sensorValues[curChannelNo].state == 1);
                    String curChannelName = new String(channels3[curChannelNo].name);
                    jt.digitalNames[curRow] = curChannelName;
                    jt.setDigitalRow(curRow, curChannelData);
                    curRow++;
                } else {
                    double[] tmp = jt.analogData[curDataRow];
                    tmp[eepromSize - 1] = (double) sensorValues[curChannelNo].value;
                    for (int i = 0; i < getDecimalPlaces(curChannelNo); i++)
                        tmp[eepromSize - 1] = tmp[eepromSize - 1] / 10.0;
                    jt.setAnalogRow(curDataRow, tmp);
                    jt.setAnalogName(curDataRow, new String(channels3[curChannelNo].name));
                    curDataRow += 1;
                }
            }
        }
        
        curChannels = jt.getAoChannels();
        for (int j = 0; j < curChannels.length; j++) {
            if (curChannels[j] < analogOutputs.length) {
                int curChannelNo = curChannels[j];
                double[] tmp = jt.analogData[curDataRow];
                tmp[eepromSize - 1] = ((double) ((aoLimits[curChannelNo].pointA))) * 0.1;
                jt.setAnalogRow(curDataRow, tmp);
                jt.setAnalogName(curDataRow, new String(analogOutputs[curChannelNo].name));
                curDataRow += 1;
            }
        }
    }
}
