package my.ixbetor.history;

import my.ixbetor.MainFrame;
import my.ixbetor.ProgressDialog;

/**
 * Reads a unit's RAM tables over the protocol into the arrays and objects held here. Every read
 * goes through transmitMessage and only parses the reply when that call returns true. A failed
 * request leaves the earlier contents of that table in place, and the refresh carries on with the
 * next step.
 */
public class ReportPrinter extends my.ixbetor.UnitSession {
    public final my.ixbetor.history.pump.AlarmConfig settings = new my.ixbetor.history.pump.AlarmConfig();
    protected final my.ixbetor.exvdata.CircuitData acuEerom = new my.ixbetor.exvdata.CircuitData();
    public my.ixbetor.codec2.HeaderRecord[] machineStates;
    public my.ixbetor.codec2.SettingsFrame[] analogInputs2;
    public my.ixbetor.codec2.SensorFrame[] analogValues;
    public my.ixbetor.packet.ShortValue[] setpoints;
    /**
     * Fixed at 100 entries because the alarm history pass in refreshStatus always requests exactly
     * 100 rows.
     */
    public final my.ixbetor.codec2.UnitStatus[] alarmArray = new my.ixbetor.codec2.UnitStatus[100];
    public my.ixbetor.codec2.CompactRecord[] alarmDescriptors;
    public my.ixbetor.codec2.ModeFrame[] analogInputs;
    public my.ixbetor.codec2.AddressFrame[] analogOutputs;
    public my.ixbetor.tables.output.ExtendedOutputValue[] aoValues;
    public final my.ixbetor.chiller.ChillerRamData chillerRam = new my.ixbetor.chiller.ChillerRamData();
    public final my.ixbetor.chiller.ChillerBlock[] renderers = new my.ixbetor.chiller.ChillerBlock[20];
    public final my.ixbetor.codec2.ChillerStateRam chillerRamAlt = new my.ixbetor.codec2.ChillerStateRam();
    protected final my.ixbetor.codec2.ChillerConfigRam chillerRamB = new my.ixbetor.codec2.ChillerConfigRam();
    public final my.ixbetor.codec2.AlarmRecord[] alarmList = new my.ixbetor.codec2.AlarmRecord[20];
    protected final my.ixbetor.codec2.ChillerPumpRam alarmBlock = new my.ixbetor.codec2.ChillerPumpRam();
    protected final my.ixbetor.codec2.CellEditor[] cellEditors = new my.ixbetor.codec2.CellEditor[20];
    public final my.ixbetor.chiller.ChillerSettings runState = new my.ixbetor.chiller.ChillerSettings();
    protected final my.ixbetor.chiller.ChannelState[] alerts = new my.ixbetor.chiller.ChannelState[20];
    protected final my.ixbetor.chiller.ChillerStatus chillerRamE = new my.ixbetor.chiller.ChillerStatus();
    protected final my.ixbetor.chiller.Grid chillerRamF = new my.ixbetor.chiller.Grid();
    protected final my.ixbetor.codec2.CapacityData capacityData = new my.ixbetor.codec2.CapacityData();
    protected final my.ixbetor.chiller.ColumnLayout chillerRamH = new my.ixbetor.chiller.ColumnLayout();
    public final my.ixbetor.chiller.ColumnWidths chillerRamI = new my.ixbetor.chiller.ColumnWidths();
    protected final my.ixbetor.chiller.CellEditor[] buttons = new my.ixbetor.chiller.CellEditor[10];
    public final my.ixbetor.chiller.CapacityRow[] alarmCodes = new my.ixbetor.chiller.CapacityRow[15];
    protected final my.ixbetor.chiller.BoilerRow[] boilerRows = new my.ixbetor.chiller.BoilerRow[5];
    /**
     * Eleven slots. refreshStatus fills index 0 from command 0x66, indexes 1 to 5 from 0x67 and
     * indexes 6 to 10 from 0x6c.
     */
    public my.ixbetor.chiller.Cell[] cellEditors3 = new my.ixbetor.chiller.Cell[11];
    protected int blockSize;
    public int alphaLevel;
    public boolean debugMode;
    public final my.ixbetor.ErrorPopup errorLog;
    private my.ixbetor.WindowPlacer windowPlacer;



    /**
     * Refreshes one SI status row. f1 is truncated to an int index, and the unit is sent the
     * one-based number f1 + 1. For example, f1 = 2.7 reads row 3 into analogInputs[2]. The 7-byte
     * layout matches the per-row size of the bulk SI status pass.
     */
    public final void updateSiStatus(float f1) {
        if (protocol.transmitMessage(getState(), (byte)1, (byte)28, (byte) (f1 +1), (byte)1, 0)) {
            byte[] buf = new byte[7];
            System.arraycopy(protocol.data, 0, buf, 0, 7);
            // Flagged inputs are parsed with false and the others with true, the same rule the
            // bulk SI status pass applies.
            if (isInputFlagged((int)f1)) {
                analogInputs[(int)f1].parse(buf, false);
            } else {
                analogInputs[(int)f1].parse(buf, true);
            }
        }
    }

    /**
     * Refreshes one RO status row using the same 8-byte layout as the bulk RO status pass. The
     * unit number sent is one-based, so f1 = 0 requests row 1.
     */
    public final void updateRoStatus(float f1) {
        if (protocol.transmitMessage(getState(), (byte)1, (byte)24, (byte) (f1 +1), (byte)1, 0)) {
            byte[] buf = new byte[8];
            System.arraycopy(protocol.data, 0, buf, 0, 8);
            alarmDescriptors[(int)f1].parse(buf);
        }
    }

    /**
     * Refreshes one AO status row using the same 12-byte layout as the bulk AO status pass.
     */
    public final void updateAoStatus(float f1) {
        if (protocol.transmitMessage(getState(), (byte)1, (byte)26, (byte) (f1 +1), (byte)1, 0)) {
            byte[] buf = new byte[12];
            System.arraycopy(protocol.data, 0, buf, 0, 12);
            analogOutputs[(int)f1].parse(buf);
        }
    }

    /**
     * Reads the record selected by alphaLevel, sending it one-based. Only a successful read sets
     * debugMode to true and alphaLevel to 255. A failed read leaves both unchanged, so the next
     * call asks for the same record again.
     */
    public void readPendingRecord() {
        ReportPrinter self = this;
        int cd1 = alphaLevel;
        // The final argument is 9999 here, while every other request in this class passes 0.
        if (protocol.transmitMessage(getState(), (byte)1, (byte)3, (byte) (cd1 +1), (byte)1, 9999)) {
            byte[] buf = new byte[67];
            System.arraycopy(protocol.data, 0, buf, 0, 67);
            getUnitRecord(cd1).fromBytes(buf);
            boolean z1 = true;
            ReportPrinter self2 = this;
            debugMode = z1;
            int i1 = 255;
            ReportPrinter self3 = this;
            alphaLevel = i1;
        }
    }

    /**
     * Runs every read in a fixed order behind a modal-style progress dialog. There are twelve
     * steps, with progress values 0 to 12. The dialog is disposed only at the end, so an exception
     * thrown before then leaves it on screen.
     */
    @Override
    public void refreshStatus() {
        ProgressDialog progress;
        (progress = new ProgressDialog()).setProgressMaximum(12);
        progress.setTitle("Refreshing Status");
        if (MainFrame.getBigFont()) {
            progress.enlargeStatus();
        }
        progress.setLocation(windowPlacer.computeLocation(progress.getWidth(), progress.getHeight()));
        // Close operation 0 is DO_NOTHING_ON_CLOSE, so the user cannot dismiss the dialog while
        // reads are in progress.
        progress.setDefaultCloseOperation(0);
        progress.setAlwaysOnTop(true);
        progress.setVisible(true);
        ReportPrinter self = this;
        // The clock read is attempted only for unit numbers of 1600 and above. Lower units skip it
        // without touching the clock state.
        if (unitNumber >= 1600) {
            if (protocol.transmitMessage(getState(), (byte)1, (byte)44, (byte)1, (byte)1, 0)) {
                getClockState().applyRaw(protocol.data);
            }
        }
        progress.setProgress(0);
        progress.setStatus("RO Ram info");
        // Records are requested in blocks of as many as fit into one frame
        my.ixbetor.comm.ProtocolHandler transmitterRo;
        // Rows per request is the frame capacity divided by the row size. For example, port.data =
        // 256 gives 8 RO rows of 32 bytes each. port.data must be at least the row size, or
        // blockSize becomes 0 and the loop bound throws ArithmeticException. The same rule holds
        // for every block loop below, each with its own row size.
        blockSize = (transmitterRo = protocol).port.data / 32;
        // Ceiling division gives the number of requests. For example, roCount = 20 with blockSize
        // = 8 gives 3 requests carrying 8, 8 and 4 rows. Those requests start at unit rows 1, 9
        // and 17 and fill indexes 0 to 19. A count of 0 sends no request at all.
        for (int blockIndex = 0; blockIndex < (settings.roCount + blockSize -1)/ blockSize; blockIndex++) {
            int count;
            // Every block is full except the last, which takes only what remains, so no row past
            // the configured count is requested or written.
            if ((blockIndex+1) * blockSize <= settings.roCount) {
                count = blockSize;
            } else {
                count = settings.roCount - blockIndex * blockSize;
            }
            // The start row is sent as a single byte. Values above 127 keep their bit pattern in
            // the cast, but any start above 255 would wrap, so the row counts must stay within
            // 255.
            if (protocol.transmitMessage(getState(), (byte)1,(byte) 0x19 , (byte)(blockIndex * blockSize + 1), (byte)count, 0)) {
                byte[] buf = new byte[32];
                for (int rowInBlock = 0; rowInBlock < count; rowInBlock++) {
                    // A shift by 5 is the same as multiplying the row index by 32, which steps
                    // through the reply one row at a time.
                    System.arraycopy(protocol.data, rowInBlock << 5, buf, 0, 32);
                    machineStates[blockIndex * blockSize + rowInBlock].parse(buf);
                }
            }
        }
        progress.setProgress(1);
        progress.setStatus("SI Ram info");
        my.ixbetor.comm.ProtocolHandler transmitterSi;
        blockSize = (transmitterSi = protocol).port.data / 36;
        for (int blockIndex = 0; blockIndex < (settings.siCount + blockSize -1)/ blockSize; blockIndex++) {
            int count;
            if ((blockIndex+1) * blockSize <= settings.siCount) {
                count = blockSize;
            } else {
                count = settings.siCount - blockIndex * blockSize;
            }
            if (protocol.transmitMessage(getState(), (byte)1,(byte) 0x1d , (byte)(blockIndex * blockSize + 1), (byte)count, 0)) {
                byte[] buf = new byte[36];
                for (int rowInBlock = 0; rowInBlock < count; rowInBlock++) {
                    System.arraycopy(protocol.data, rowInBlock * 36, buf, 0, 36);
                    // Each row is parsed here with false and then parsed again just below, so the
                    // flag-dependent parse is the one whose result remains.
                    analogInputs2[blockIndex * blockSize + rowInBlock].parse(buf, false);
                    if (isInputFlagged(blockIndex * blockSize + rowInBlock)) {
                        analogInputs2[blockIndex * blockSize + rowInBlock].parse(buf, false);
                    } else {
                        analogInputs2[blockIndex * blockSize + rowInBlock].parse(buf, true);
                    }
                }
            }
        }
        progress.setProgress(2);
        progress.setStatus("AO Ram info");
        my.ixbetor.comm.ProtocolHandler transmitterAo;
        blockSize = (transmitterAo = protocol).port.data / 28;
        for (int blockIndex = 0; blockIndex < (settings.aoCount + blockSize -1)/ blockSize; blockIndex++) {
            int count;
            if ((blockIndex+1) * blockSize <= settings.aoCount) {
                count = blockSize;
            } else {
                count = settings.aoCount - blockIndex * blockSize;
            }
            if (protocol.transmitMessage(getState(), (byte)1,(byte) 0x1b , (byte)(blockIndex * blockSize + 1), (byte)count, 0)) {
                byte[] buf = new byte[28];
                for (int rowInBlock = 0; rowInBlock < count; rowInBlock++) {
                    System.arraycopy(protocol.data, rowInBlock * 28, buf, 0, 28);
                    analogValues[blockIndex * blockSize + rowInBlock].parse(buf);
                }
            }
        }
        progress.setProgress(3);
        progress.setStatus("Setpoint Ram info");
        my.ixbetor.comm.ProtocolHandler transmitterSetpoint;
        blockSize = (transmitterSetpoint = protocol).port.data / 2;
        // The setpoint count is fixed at 255, not taken from settings. setpoints must therefore
        // hold at least 255 entries, or the last block indexes past its end.
        for (int blockIndex = 0; blockIndex < (255 + blockSize -1)/ blockSize; blockIndex++) {
            int count;
            if ((blockIndex+1) * blockSize <= 255) {
                count = blockSize;
            } else {
                count = 255 - blockIndex * blockSize;
            }
            if (protocol.transmitMessage(getState(), (byte)1,(byte) 0x31 , (byte)(blockIndex * blockSize + 1), (byte)count, 0)) {
                byte[] buf = new byte[2];
                for (int rowInBlock = 0; rowInBlock < count; rowInBlock++) {
                    // A shift by 1 multiplies by the 2-byte setpoint width.
                    System.arraycopy(protocol.data, rowInBlock << 1, buf, 0, 2);
                    setpoints[blockIndex * blockSize + rowInBlock].parse(buf);
                }
            }
        }
        progress.setProgress(4);
        progress.setStatus("Alarm history Ram");
        my.ixbetor.comm.ProtocolHandler transmitterAlarm;
        blockSize = (transmitterAlarm = protocol).port.data / 14;
        // Alarm history always reads 100 rows of 14 bytes into alarmArray. With port.data = 256
        // that comes to 18 rows per request, and 6 requests in total, the last one carrying 10
        // rows.
        for (int blockIndex = 0; blockIndex < (100 +blockSize -1)/ blockSize; blockIndex++) {
            int count;
            if ((blockIndex+1) * blockSize <= 100) {
                count = blockSize;
            } else {
                count = 100 - blockIndex * blockSize;
            }
            if (protocol.transmitMessage(getState(), (byte)1,(byte) 0x21 , (byte)(blockIndex * blockSize + 1), (byte)count, 0)) {
                byte[] buf = new byte[14];
                for (int rowInBlock = 0; rowInBlock < count; rowInBlock++) {
                    System.arraycopy(protocol.data, rowInBlock * 14, buf, 0, 14);
                    alarmArray[blockIndex * blockSize + rowInBlock].parse(buf);
                }
            }
        }
        progress.setProgress(5);
        progress.setStatus("History index Ram");
        // History index and RTC are each read as a single block, and the raw reply is handed over
        // whole.
        if (protocol.transmitMessage(getState(), (byte)1,(byte) 0x26, (byte)1, (byte)1, 0)) {
            eventLog.applyRaw(protocol.data);
        }
        progress.setProgress(6);
        progress.setStatus("RTC Ram");
        if (protocol.transmitMessage(getState(), (byte)1,(byte) 0x23 , (byte)1, (byte)1, 0)) {
            modemLink.applyRaw(protocol.data);
        }
        progress.setProgress(7);
        progress.setStatus("RO Ram status");
        my.ixbetor.comm.ProtocolHandler transmitterRoStatus;
        // This status pass reuses the RO count from the info pass but uses a smaller 8-byte row.
        // The rows land in alarmDescriptors, not machineStates.
        blockSize = (transmitterRoStatus = protocol).port.data / 8;
        for (int blockIndex = 0; blockIndex < (settings.roCount +blockSize -1)/ blockSize; blockIndex++) {
            int count;
            if ((blockIndex+1) * blockSize <= settings.roCount) {
                count = blockSize;
            } else {
                count = settings.roCount - blockIndex * blockSize;
            }
            if (protocol.transmitMessage(getState(), (byte)1,(byte) 0x18 , (byte)(blockIndex * blockSize + 1), (byte)count, 0)) {
                byte[] buf = new byte[8];
                for (int rowInBlock = 0; rowInBlock < count; rowInBlock++) {
                    // A shift by 3 multiplies by the 8-byte row width.
                    System.arraycopy(protocol.data, rowInBlock << 3, buf, 0, 8);
                    alarmDescriptors[blockIndex * blockSize + rowInBlock].parse(buf);
                }
            }
        }
        progress.setProgress(8);
        progress.setStatus("SI Ram status");
        my.ixbetor.comm.ProtocolHandler transmitterSiStatus;
        blockSize = (transmitterSiStatus = protocol).port.data / 7;
        for (int blockIndex = 0; blockIndex < (settings.siCount +blockSize -1)/ blockSize; blockIndex++) {
            int count;
            if ((blockIndex+1) * blockSize <= settings.siCount) {
                count = blockSize;
            } else {
                count = settings.siCount - blockIndex * blockSize;
            }
            if (protocol.transmitMessage(getState(), (byte)1,(byte) 0x1c , (byte)(blockIndex * blockSize + 1), (byte)count, 0)) {
                byte[] buf = new byte[7];
                for (int rowInBlock = 0; rowInBlock < count; rowInBlock++) {
                    System.arraycopy(protocol.data, rowInBlock * 7, buf, 0, 7);
                    if (isInputFlagged(blockIndex * blockSize + rowInBlock)) {
                        analogInputs[blockIndex * blockSize + rowInBlock].parse(buf, false);
                    } else {
                        analogInputs[blockIndex * blockSize + rowInBlock].parse(buf, true);
                    }
                }
            }
        }
        progress.setProgress(9);
        progress.setStatus("AO Ram status");
        my.ixbetor.comm.ProtocolHandler transmitterAoStatus;
        blockSize = (transmitterAoStatus = protocol).port.data / 12;
        for (int blockIndex = 0; blockIndex < (settings.aoCount +blockSize -1)/ blockSize; blockIndex++) {
            int count;
            if ((blockIndex+1) * blockSize <= settings.aoCount) {
                count = blockSize;
            } else {
                count = settings.aoCount - blockIndex * blockSize;
            }
            if (protocol.transmitMessage(getState(), (byte)1,(byte) 0x1a , (byte)(blockIndex * blockSize + 1), (byte)count, 0)) {
                byte[] buf = new byte[12];
                for (int rowInBlock = 0; rowInBlock < count; rowInBlock++) {
                    System.arraycopy(protocol.data, rowInBlock * 12, buf, 0, 12);
                    analogOutputs[blockIndex * blockSize + rowInBlock].parse(buf);
                }
            }
        }
        progress.setProgress(10);
        // Device type -99 takes a separate path, reading command 0x62 and the CPM, cell and boiler
        // tables. Every other type reads a chiller block and then per-circuit blocks.
        if (unitInfo.deviceType != -99) {
            progress.setStatus("Chiller Ram");
            try {
                // Most types read command 0x17 and differ only in which object parses the reply.
                // Type 109 uses 0x38, and type 120 makes three reads into three separate objects.
                switch (unitInfo.deviceType) {
                    case 109:
                        if (protocol.transmitMessage(getState(), (byte)1,(byte) 0x38, (byte) 1, (byte) 1, 0)) {
                            chillerRamAlt.parse(protocol.data);
                        }
                        break;
                    case 119:
                        if (protocol.transmitMessage(getState(), (byte)1, (byte)0x17, (byte)1, (byte)1, 0)) {
                            chillerRamB.parse(protocol.data);
                        }
                        break;
                    case 120:
                        if (protocol.transmitMessage(getState(), (byte)1, (byte)0x17, (byte)1, (byte)1, 0)) {
                            chillerRamE.parse(protocol.data);
                        }
                        if (protocol.transmitMessage(getState(), (byte)1, (byte)0x3c, (byte)1, (byte)1, 0)) {
                            chillerRamF.parse(protocol.data);
                        }
                        if (protocol.transmitMessage(getState(), (byte)1, (byte)0x3d, (byte)1, (byte)1, 0)) {
                            chillerRamH.parse(protocol.data);
                        }
                        break;
                    case 122:
                        if (protocol.transmitMessage(getState(), (byte)1, (byte)0x17, (byte)1, (byte)1, 0)) {
                            capacityData.parse(protocol.data);
                        }
                        break;
                    case 125:
                        if (protocol.transmitMessage(getState(), (byte)1, (byte)0x17, (byte)1, (byte)1, 0)) {
                            alarmBlock.parse(protocol.data);
                        }
                        break;
                    // -96 and 118 share one layout, both here and in the circuit pass below.
                    case -96:
                    case 118:
                        if (protocol.transmitMessage(getState(), (byte)1, (byte) 0x17, (byte) 1, (byte) 1, 0)) {
                            runState.parse(protocol.data);
                        }
                        break;
                    default:
                        if (protocol.transmitMessage(getState(), (byte)1, (byte) 0x17, (byte) 1, (byte) 1, 0)) {
                            chillerRam.parseChillerData(protocol.data);
                        }
                        break;
                }
            } catch (IllegalArgumentException e1) {
                errorLog.reportError(e1, "Chiller ram is of incorrect size", "ChillerRam", 0, true);
            }
            progress.setProgress(11);
            progress.setStatus("Circuit Ram");
            switch (unitInfo.deviceType) {
                case -96:
                case 118:
                    // One request per circuit, numbered from 1. circuitCount must not exceed the
                    // length of the target array, which is 20 for each of these arrays.
                    for (int circuit = 0; circuit < getSettingsObject().circuitCount; circuit++) {
                        if (protocol.transmitMessage(getState(), (byte)1, (byte)0x39, (byte)(circuit+1), (byte)1, 0)) {
                            alerts[circuit].applyRaw(protocol.data);
                        }
                    }
                    break;
                case 119:
                    for (int circuit = 0; circuit < getSettingsObject().circuitCount; circuit++) {
                        if (protocol.transmitMessage(getState(), (byte)1,(byte) 0x39, (byte) (circuit+1), (byte) 1, 0)) {
                            alarmList[circuit].applyRaw(protocol.data);
                        }
                    }
                    break;
                case 120:
                    for (int circuit = 0; circuit < getSettingsObject().circuitCount; circuit++) {
                        if (protocol.transmitMessage(getState(), (byte)1,(byte) 0x39, (byte) (circuit+1), (byte) 1, 0)) {
                            cellEditors[circuit].applyRaw(protocol.data);
                        }
                    }
                    break;
                default:
                    for (int circuit = 0; circuit < getSettingsObject().circuitCount; circuit++) {
                        if (protocol.transmitMessage(getState(), (byte)1,(byte) 0x39, (byte) (circuit+1), (byte) 1, 0)) {
                            renderers[circuit].applyRaw(protocol.data);
                        }
                    }
                    break;
            }
            progress.setProgress(12);
        } else {
            progress.setStatus("Chiller Ram");
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 0x62, (byte) 1, (byte) 1, 0)) {
                chillerRamI.parse(protocol.data);
            }
            progress.setProgress(11);
            progress.setStatus("CPM Rams");
            my.ixbetor.comm.ProtocolHandler transmitterCpm;
            int rowsPerBlock = (transmitterCpm = protocol).port.data / 43;
            // This bound is the ceiling of (rowsPerBlock + 9) / rowsPerBlock, not of 10 /
            // rowsPerBlock. For example, rowsPerBlock = 5 gives 2 requests of 5 rows each, filling
            // all ten buttons slots. buttons has ten slots, so the rows written must stay within
            // indexes 0 to 9.
            for (int blockIndex = 0; blockIndex < (rowsPerBlock + 10 -1)/ rowsPerBlock; blockIndex++) {
                int count;
                // The remainder rule is the same as in the loops above, taken against a fixed
                // total of ten rows.
                if ((blockIndex+1) * rowsPerBlock <= 10) {
                    count = rowsPerBlock;
                } else {
                    count = 10 - blockIndex * rowsPerBlock;
                }
                if (protocol.transmitMessage(getState(), (byte) 1,(byte) 0x39 , (byte)(blockIndex * rowsPerBlock + 1), (byte)count, 0)) {
                    byte[] buf = new byte[43];
                    for (int rowInBlock = 0; rowInBlock < count; rowInBlock++) {
                        System.arraycopy(protocol.data, rowInBlock * 43, buf, 0, 43);
                        buttons[blockIndex * rowsPerBlock + rowInBlock].parse(buf);
                    }
                }
            }
            my.ixbetor.comm.ProtocolHandler transmitterCells;
            int rowsPerBlock2 = (transmitterCells = protocol).port.data / 14;
            // The bound has the same form as the CPM loop, taken against 15 rows. alarmCodes holds
            // exactly 15 entries.
            for (int blockIndex = 0; blockIndex < (rowsPerBlock2 + 15 -1)/ rowsPerBlock2; blockIndex++) {
                int count;
                if ((blockIndex+1) * rowsPerBlock2 <= 15) {
                    count = rowsPerBlock2;
                } else {
                    count = 15 - blockIndex * rowsPerBlock2;
                }
                if (protocol.transmitMessage(getState(), (byte) 1,(byte) 0x65 , (byte)(blockIndex * rowsPerBlock2 + 1), (byte)count, 0)) {
                    byte[] buf = new byte[14];
                    for (int rowInBlock = 0; rowInBlock < count; rowInBlock++) {
                        System.arraycopy(protocol.data, rowInBlock * 14, buf, 0, 14);
                        alarmCodes[blockIndex * rowsPerBlock2 + rowInBlock].parse(buf);
                    }
                }
            }
            my.ixbetor.comm.ProtocolHandler transmitterBoiler;
            int rowsPerBlock3 = (transmitterBoiler = protocol).port.data / 26;
            // The bound has the same form again, taken against 5 boiler rows. boilerRows holds
            // exactly 5 entries.
            for (int blockIndex = 0; blockIndex < (rowsPerBlock3 + 5 -1)/ rowsPerBlock3; blockIndex++) {
                int count;
                if ((blockIndex+1) * rowsPerBlock3 <= 5) {
                    count = rowsPerBlock3;
                } else {
                    count = 5 - blockIndex * rowsPerBlock3;
                }
                if (protocol.transmitMessage(getState(), (byte) 1,(byte) 0x64 , (byte)(blockIndex * rowsPerBlock3 + 1), (byte)count, 0)) {
                    byte[] buf = new byte[26];
                    for (int rowInBlock = 0; rowInBlock < count; rowInBlock++) {
                        System.arraycopy(protocol.data, rowInBlock * 26, buf, 0, 26);
                        boilerRows[blockIndex * rowsPerBlock3 + rowInBlock].parse(buf);
                    }
                }
            }
            // Cases 0, 1 and 6 together fill all eleven cells. Case 1 writes indexes 1 to 5 and
            // case 6 writes indexes 6 to 10. The other index values match no case and do nothing,
            // because those cells were already written.
            for (int cellIndex = 0; cellIndex < 11; cellIndex++) {
                switch (cellIndex) {
                    case 0:
                        if (protocol.transmitMessage(getState(), (byte)1,(byte) 0x66, (byte) 1, (byte) 1, 0)) {
                            cellEditors3[cellIndex].parseChillerData(protocol.data);
                        }
                        break;
                    case 1:
                        // The five units are numbered 1 to 5 on the wire and stored at offsets 0
                        // to 4 past cellIndex.
                        for (int k = 0; k < 5; k++) {
                            if (protocol.transmitMessage(getState(), (byte)1,(byte) 0x67, (byte)(k+1), (byte) 1, 0)) {
                                cellEditors3[cellIndex + k].parseChillerData(protocol.data);
                            }
                        }
                        break;
                    case 6:
                        for (int k = 0; k < 5; k++) {
                            if (protocol.transmitMessage(getState(), (byte)1,(byte) 0x6c, (byte)(k+1), (byte) 1, 0)) {
                                cellEditors3[cellIndex + k].parseChillerData(protocol.data);
                            }
                        }
                        break;
                }
            }
            progress.setProgress(12);
        }
        progress.dispose();
    }

}
