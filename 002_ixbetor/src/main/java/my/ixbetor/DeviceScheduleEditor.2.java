package my.ixbetor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.connection.MessageTransmitter;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.DeviceCounts;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.editors.ComboCellEditor;
import my.ixbetor.editors.NameCellEditor;
import my.ixbetor.editors.ResetCellEditor;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Header;
import my.ixbetor.packet.HistorySample;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.StatusBlock;

public final class DeviceScheduleEditor extends UnitSession {

    private DeviceCounts alarmConfig = new DeviceCounts();
    private DeviceInfo[] compressors;
    private SensorRecord[] sensors;
    private AnalogOutput[] analogOutputs;
    private HistorySample[] ampSlots;
    private SensorReading[] runStats;
    private Header[] loopStatus;
    private FlagRecord[] compressorStates;
    private ShortRecord[] analogValues;
    private StatusBlock capacityStatus;

    private boolean hideSpareRows;
    private static int ampSlotCount = 144;
    private static int bytesPerRecord = 32;

    /**
     * Read the clock, relay states, sensor flags, analog values and the
     * status block from the device.
     */
    @Override
    public final void resetTables() {


        //// read the RTC
        if (BlockWriter.readBlock(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 0)) {
            RtcClock.applyClock(BlockWriter.data);
        }


        //// read the LoopStatusBlocks, 12 per request
        for (int i = 0; i < (alarmConfig.loopCount + 12 - 1) / 12; i++) {
            // Each request reads at most 12 loop records, so the last request takes the remainder.
            // For example, with loopCount 30 there are 3 requests covering 12, 12 and 6 records.
            int numLoops = (i + 1) * 12 <= alarmConfig.loopCount ? 12 : alarmConfig.loopCount - (i * 12);
            // The start index sent to the device is 1-based, so request i starts at record i*12+1.
            // The count is cast to a byte, which is enough because it is at most 12.
            if (BlockWriter.readBlock(getState(), (byte) 1, (byte) 24, (byte) (i * 12 + 1), (byte) numLoops, 0)) {
                byte[] LOOP_DATA = new byte[4];
                for (int j = 0; j < numLoops; j++) {
                    // Each loop record is 4 bytes in the reply buffer, so record j starts at byte
                    // j*4.
                    System.arraycopy(BlockWriter.data, j * 4, LOOP_DATA, 0, 4);
                    loopStatus[i * 12 + j].parse(LOOP_DATA);
                }
            }
        }


        //// read the FlagRecords, 10 per request
        for (int i = 0; i < (alarmConfig.sensorCount + 10 - 1) / 10; i++) {
            // Flags are read 10 per request. With sensorCount 25 there are 3 requests covering 10,
            // 10 and 5 records.
            int numFlags = (i + 1) * 10 <= alarmConfig.sensorCount ? 10 : alarmConfig.sensorCount - (i * 10);
            if (BlockWriter.readBlock(getState(), (byte) 1, (byte) 28, (byte) (i * 10 + 1), (byte) numFlags, 0)) {
                byte[] FLAG_DATA = new byte[2];
                for (int j = 0; j < numFlags; j++) {
                    System.arraycopy(BlockWriter.data, j * 2, FLAG_DATA, 0, 2);
                    // Sensor types 12, 18 and 70 are treated as digital inputs, and their flag
                    // record is parsed with false. Every other type is parsed with true. The same
                    // three types are classed as "DI" in applyEntry and writeEntry, so the sets
                    // must stay in step.
                    if (sensors[i * 10 + j].sensorType == 12
                            || sensors[i * 10 + j].sensorType == 18
                            || sensors[i * 10 + j].sensorType == 70) {
                        compressorStates[i * 10 + j].parse(FLAG_DATA, false);
                    } else {
                        compressorStates[i * 10 + j].parse(FLAG_DATA, true);
                    }
                }
            }
        }


        //// read the analog values, 10 per request
        for (int i = 0; i < (alarmConfig.analogCount + 10 - 1) / 10; i++) {
            // Analog values are read 10 per request in 6-byte records. For example, analogCount 10
            // gives exactly one full request.
            int numValues = (i + 1) * 10 <= alarmConfig.analogCount ? 10 : alarmConfig.analogCount - (i * 10);
            if (BlockWriter.readBlock(getState(), (byte) 1, (byte) 26, (byte) (i * 10 + 1), (byte) numValues, 0)) {
                byte[] DATA = new byte[6];
                for (int j = 0; j < numValues; j++) {
                    System.arraycopy(BlockWriter.data, j * 6, DATA, 0, 6);
                    analogValues[i * 10 + j].fromBytes(DATA);
                }
            }
        }


        //// read the status block
        if (BlockWriter.readBlock(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0)) {
            capacityStatus.parse(BlockWriter.data);
        }
    }

    /**
     * Fill the data table with the stored history samples.
     */
    @Override
    public final void applyEntry(DataTable dataTable) {
        dataTable.setTitle(MessageTransmitter.TITLE);

        //// set up the row map and the point labels
        String[] rowTypes = new String[sensors.length];
        // The row map marks each sensor as "DI" (digital) or "SI" (scaled input) by type. The
        // loops below use it to pick a flag column or a numeric column.
        for (int i = 0; i < rowTypes.length; i++) {
            if (sensors[i].sensorType == 12
                    || sensors[i].sensorType == 18
                    || sensors[i].sensorType == 70) {
                rowTypes[i] = "DI";
            } else {
                rowTypes[i] = "SI";
            }
        }
        dataTable.rowTypes = rowTypes;
        // One label per history slot, formatted as hh:mm:ss from that slot's timestamp. For
        // example, 7:05:09 becomes "07:05:09".
        for (int i = 0; i < ampSlotCount; i++) {
            dataTable.setPointLabel(String.format("%02d:%02d:%02d", ampSlots[i].hour, ampSlots[i].minute, ampSlots[i].second), i);
        }

        //// set up the data tables and plots by channel type
        int roIndex = 0;
        int siIndex = 0;
        int[] rowsMonitored = dataTable.getSelectedRoRows();
        for (int i : rowsMonitored) {
            // selected relay outputs
            if (i < compressors.length) {
                boolean[] DATA = new boolean[ampSlots.length];
                // Each history slot packs 8 relay states per byte. Relay i is bit i%8 of byte i/8.
                // For example, relay 11 is bit 3 of byte 1, so the mask is 0x08.
                short mask = (short) (1 << (i % 8));
                int byteToTest = i / 8;
                for (int j = 0; j < ampSlotCount; j++) {
                    // Adding 256 and taking the remainder mod 256 turns the signed byte into
                    // 0..255. For example, -1 becomes 255, which keeps the mask test on the byte's
                    // own bits.
                    short theByte = (short) ((ampSlots[j].channelBits[byteToTest] + 256) % 256);
                    // test the channel's bit in the unsigned byte
                    DATA[j] = (theByte & mask) == mask;
                }
                String name = new String(compressors[i].name);
                dataTable.channelNames[roIndex] = name;
                dataTable.setColumnFlags(roIndex, DATA);
                ++roIndex;
            }
        }
        int[] rdsMonitored = dataTable.getSelectedDiSiRows();
        for (int i : rdsMonitored) {
            // monitored DIs are sensors; get only sensors, not analog outputs
            if (i < sensors.length) {
                if (rowTypes[i].equals("DI")) {
                    boolean[] DATA = new boolean[ampSlots.length];
                    for (int j = 0; j < ampSlotCount; j++) {
                        // For a DI sensor, only bit 0 of the stored status value is taken as its
                        // on/off state.
                        DATA[j] = (ampSlots[j].statusValues[i] & 1) == 1;
                    }
                    String name = new String(sensors[i].name);
                    dataTable.channelNames[roIndex] = name;
                    dataTable.setColumnFlags(roIndex, DATA);
                    ++roIndex;
                } else {
                    double[] DATA = new double[ampSlots.length];
                    for (int j = 0; j < ampSlotCount; j++) {
                        DATA[j] = 1.0 * ampSlots[j].statusValues[i];
                        // The value is divided by 10 as many times as the table entry for the
                        // sensor type gives. For example, a raw 1234 with an entry of 2 shows as
                        // 12.34.
                        for (int k = 0; k < DisplayLabels.emptyChars[sensors[i].sensorType]; k++) {
                            DATA[j] /= 10.0;
                        }
                    }
                    dataTable.setColumnData(siIndex, DATA);
                    dataTable.setSeriesName(siIndex, new String(sensors[i].name));
                    ++siIndex;
                }
            }
        }
        int[] rdiosMonitored = dataTable.getSelectedAoRows();
        for (int i : rdiosMonitored) {
            // selected analog outputs
            if (i < analogOutputs.length) {
                double[] DATA = new double[ampSlots.length];
                for (int j = 0; j < ampSlotCount; j++) {
                    // Analog outputs are stored in tenths, so a raw 455 shows as 45.5.
                    DATA[j] = 0.1 * ampSlots[j].analogValuesRaw[i];
                }
                dataTable.setColumnData(siIndex, DATA);
                dataTable.setSeriesName(siIndex, new String(analogOutputs[i].name));
                ++siIndex;
            }
        }
    }

    /**
     * Write a new sample to all the tables from the device; shift the existing
     * samples and update channels.
     */
    @Override
    public final void writeEntry(DataTable dataTable) {
        //// set up the row map; no need for point labels
        String[] rowTypes = new String[sensors.length];
        for (int i = 0; i < rowTypes.length; i++) {
            if (sensors[i].sensorType == 12
                    || sensors[i].sensorType == 18
                    || sensors[i].sensorType == 70) {
                rowTypes[i] = "DI";
            } else {
                rowTypes[i] = "SI";
            }
        }
        dataTable.rowTypes = rowTypes;
        // Existing samples are shifted first, so the newest sample can be written into the last
        // slot, ampSlotCount - 1. The point label for that slot comes from the clock read in
        // resetTables.
        dataTable.shiftBuffers();
        dataTable.setPointLabel(String.format("%02d:%02d:%02d", RtcClock.hour, RtcClock.minute, RtcClock.second), ampSlotCount - 1);

        //// set up the data tables and plots by channel type
        int roIndex = 0;
        int siIndex = 0;
        int[] rowsMonitored = dataTable.getSelectedRoRows();
        for (int i : rowsMonitored) {
            // selected relay outputs
            if (i < compressors.length) {
                // The existing column array is updated in place at its last slot, so the earlier
                // samples kept by shiftBuffers stay intact. The column index must match the one
                // applyEntry gave this channel, which holds only if the selection has not changed
                // between calls.
                boolean[] DATA = dataTable.columnFlags[roIndex];
                DATA[ampSlotCount - 1] = loopStatus[i].outputState == 1;
                String name = String.valueOf(compressors[i].name);
                dataTable.channelNames[roIndex] = name;
                dataTable.setColumnFlags(roIndex, DATA);
                ++roIndex;
            }
        }
        int[] rdsMonitored = dataTable.getSelectedDiSiRows();
        for (int i : rdsMonitored) {
            // monitored DIs are sensors; get only sensors, not analog outputs
            if (i < sensors.length) {
                if (rowTypes[i].equals("DI")) {
                    boolean[] DATA = dataTable.columnFlags[roIndex];
                    DATA[ampSlotCount - 1] = compressorStates[i].digitalState == 1;
                    String name = String.valueOf(sensors[i].name);
                    dataTable.channelNames[roIndex] = name;
                    dataTable.setColumnFlags(roIndex, DATA);
                    ++roIndex;
                } else {
                    double[] DATA = dataTable.columnData[siIndex];
                    // The live value comes from the flag record read in resetTables. It is scaled
                    // by the same per-type power of ten as the history in applyEntry, so the new
                    // point lines up with the older samples.
                    DATA[ampSlotCount - 1] = 1.0 * compressorStates[i].value;
                    for (int k = 0; k < DisplayLabels.emptyChars[sensors[i].sensorType]; k++) {
                        DATA[ampSlotCount - 1] = DATA[ampSlotCount - 1] / 10.0;
                    }
                    dataTable.setColumnData(siIndex, DATA);
                    dataTable.setSeriesName(siIndex, String.valueOf(sensors[i].name));
                    ++siIndex;
                }
            }
        }
        int[] rdiosMonitored = dataTable.getSelectedAoRows();
        for (int i : rdiosMonitored) {
            // selected analog outputs
            if (i < analogOutputs.length) {
                double[] DATA = dataTable.columnData[siIndex];
                // The live analog value uses the same tenths scale as the history values in
                // applyEntry.
                DATA[ampSlotCount - 1] = 0.1 * analogValues[i].rawValue;
                dataTable.setColumnData(siIndex, DATA);
                dataTable.setSeriesName(siIndex, String.valueOf(analogOutputs[i].name));
                ++siIndex;
            }
        }
    }

    /**
     * Change the tables for this data type.
     */
    @Override
    public final void applyRecords(ColoredTable roTable, ColoredTable statusTable) {

        //// prepare the relay-outputs table
        Object[][] rowData = new Object[compressors.length][2];
        DefaultTableModel model = new DefaultTableModel(
                rowData, new String[]{"<HTML><CENTER><BR>RO #</CENTER></HTML>", "<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>", "<HTML><CENTER><BR>Value</CENTER></HTML>"});
        roTable.setModel(model);
        roTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        roTable.cellRenderer.setAlignment(0, JLabel.LEFT);
        roTable.cellRenderer.setAlignment(1, JLabel.LEFT);
        roTable.cellRenderer.setAlignment(2, JLabel.RIGHT);
        roTable.getColumnModel().getColumn(0).setPreferredWidth(35);
        roTable.getColumnModel().getColumn(1).setPreferredWidth(90);
        roTable.getColumnModel().getColumn(2).setPreferredWidth(35);
        roTable.setDefaultRenderer(roTable.getColumnClass(0), roTable.cellRenderer);
        roTable.setDefaultRenderer(roTable.getColumnClass(1), roTable.cellRenderer);
        roTable.setDefaultRenderer(roTable.getColumnClass(2), roTable.cellRenderer);
        roTable.setRowSelectionAllowed(true);
        roTable.getTableHeader().setReorderingAllowed(false);

        for (int i = 0; i < compressors.length; i++) {
            String name;
            // The first 8 relays are labelled M- 1 to M- 8. Later relays are grouped in eights by
            // board. For example, i=8 gives "1- 1", i=15 gives "1- 8" and i=16 gives "2- 1".
            if (i < 8) {
                name = String.format("M-%2d", i + 1);
            } else {
                name = String.format("%d-%2d", (i / 8), ((i - 8) % 8) + 1);
            }
            roTable.setValueLater(name, i, 0);
            roTable.setValueLater(String.valueOf(compressors[i].name).trim(), i, 1);
        }
        NameCellEditor rNameEditor = new NameCellEditor(new javax.swing.JTextField("hello"), this);
        roTable.getColumnModel().getColumn(1).setCellEditor(rNameEditor);

        //// prepare the device-status table
        Object[][] statusData = new Object[compressors.length][];
        model = new DefaultTableModel(
                statusData, new String[]{"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>", "<HTML><CENTER><BR>Last On</CENTER></HTML>",
                    "<HTML><CENTER><BR>Last Off</CENTER></HTML>", "<HTML><CENTER>Run<BR>Today</CENTER></HTML>",
                    "<HTML><CENTER>Cycles<BR>Today</CENTER></HTML>", "<HTML><CENTER>Run<BR>Yesterday</CENTER></HTML>",
                    "<HTML><CENTER>Cycles<BR>Yesterday</CENTER></HTML>", "<HTML><CENTER>Total<BR>Run Hrs</CENTER></HTML>",
                    "<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>"});
        statusTable.setModel(model);
        statusTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        statusTable.cellRenderer.highlightColumn = 0;
        statusTable.cellRenderer.setAlignment(0, JLabel.LEFT);
        statusTable.cellRenderer.setAlignment(1, JLabel.RIGHT);
        statusTable.cellRenderer.setAlignment(2, JLabel.RIGHT);
        statusTable.cellRenderer.setAlignment(3, JLabel.RIGHT);
        statusTable.cellRenderer.setAlignment(4, JLabel.CENTER);
        statusTable.cellRenderer.setAlignment(5, JLabel.RIGHT);
        statusTable.cellRenderer.setAlignment(6, JLabel.CENTER);
        statusTable.cellRenderer.setAlignment(7, JLabel.RIGHT);
        statusTable.cellRenderer.setAlignment(8, JLabel.CENTER);
        statusTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        statusTable.getColumnModel().getColumn(1).setPreferredWidth(60);
        statusTable.getColumnModel().getColumn(2).setPreferredWidth(60);
        statusTable.getColumnModel().getColumn(3).setPreferredWidth(60);
        statusTable.getColumnModel().getColumn(4).setPreferredWidth(65);
        statusTable.getColumnModel().getColumn(5).setPreferredWidth(60);
        statusTable.getColumnModel().getColumn(6).setPreferredWidth(65);
        statusTable.getColumnModel().getColumn(7).setPreferredWidth(65);
        statusTable.getColumnModel().getColumn(8).setPreferredWidth(65);
        for (int i = 0; i < statusTable.getColumnCount(); i++) {
            statusTable.setDefaultRenderer(statusTable.getColumnClass(i), statusTable.cellRenderer);
        }

        ComboCellEditor comboEditor = new ComboCellEditor(new JComboBox<>(), this);

        // Mode combos and live values are installed only when the panel is enabled. Otherwise the
        // status table stays read-only and empty.
        if (enabled) {
            statusTable.getColumnModel().getColumn(0).setCellEditor(comboEditor);
            for (int i = 0; i < alarmConfig.loopCount; i++) {
                JComboBox theCombo = new JComboBox<>();
                // Each combo lists the first 5 auto/manual mode labels. loopStatus manualMode
                // indexes the same table in applyRecordsFlagged.
                for (int j = 0; j < 5; j++) {
                    theCombo.addItem(ControlModeTables.autoManualModes[j]);
                }
                comboEditor.attachCombo(i, theCombo, statusTable);
            }
        }

        // One reset editor serves both the total run hours column and the total cycles column.
        ResetCellEditor rEditor = new ResetCellEditor(new JTextField(), this);
        statusTable.getColumnModel().getColumn(7).setCellEditor(rEditor);
        statusTable.getColumnModel().getColumn(8).setCellEditor(rEditor);
        statusTable.setRowSelectionAllowed(true);

        if (enabled) {
            applyRecordsFlagged(roTable, statusTable, false);
        }
        statusTable.getTableHeader().setReorderingAllowed(false);

        // Relays whose name starts with SPARE or spare are shrunk to a 1-pixel row rather than
        // removed. This keeps row indices aligned with relay indices in both tables.
        if (hideSpareRows) {
            for (int i = 0; i < compressors.length; i++) {
                if (String.valueOf(compressors[i].name).startsWith("SPARE") || String.valueOf(compressors[i].name).startsWith("spare")) {
                    roTable.setRowHeight(i, 1);
                    statusTable.setRowHeight(i, 1);
                }
            }
        }
    }

    /**
     * Fill in the relay output states and run statistics.
     */
    @Override
    public final void applyRecordsFlagged(ColoredTable roTable, ColoredTable statusTable, boolean theReset) {
        for (int i = 0; i < compressors.length; i++) {
            // outputState and manualMode index the label tables directly, so values outside those
            // tables' ranges throw.
            roTable.setValueLater(ControlModeTables.onOffLabels[loopStatus[i].outputState], i, 2);
            statusTable.setValueLater(ControlModeTables.autoManualModes[loopStatus[i].manualMode], i, 0);
            statusTable.setValueLater(String.format("%02d:%02d:%02d", runStats[i].lastOnHour, runStats[i].lastOnMinute, runStats[i].lastOnSecond).trim(), i, 1);
            statusTable.setValueLater(String.format("%02d:%02d:%02d", runStats[i].lastOffHour, runStats[i].lastOffMinute, runStats[i].lastOffSecond).trim(), i, 2);
            statusTable.setValueLater(formatSeconds(runStats[i].runToday).trim(), i, 3);
            // Cycle counts are widened to unsigned long so that large counts do not show as
            // negatives.
            statusTable.setValueLater(toUnsignedLong(runStats[i].cyclesToday), i, 4);
            statusTable.setValueLater(formatSeconds(runStats[i].runYesterday).trim(), i, 5);
            statusTable.setValueLater(toUnsignedLong(runStats[i].cyclesYesterday), i, 6);
            // Total run seconds are shown as whole hours using integer division. For example, 7199
            // seconds shows as 1.
            statusTable.setValueLater(runStats[i].totalRunSeconds / 3600, i, 7);
            statusTable.setValueLater(toUnsignedLong(runStats[i].totalCycles), i, 8);
        }
    }

    /**
     * Set up the relay-outputs table.
     */
    @Override
    public final void setupRelayTable(ColoredTable roTable) {

        //// prepare the relay-outputs table
        Object[][] rowData = new Object[compressors.length][2];
        DefaultTableModel model = new DefaultTableModel(
                rowData, new String[]{"<HTML><CENTER><BR>RO #</CENTER></HTML>", "<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>",
                    "<HTML><CENTER><BR>Value</CENTER></HTML>"});
        roTable.setModel(model);
        // Unlike applyRecords, this table keeps its preferred widths and does not auto-resize.
        roTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        roTable.cellRenderer.setAlignment(0, JLabel.LEFT);
        roTable.cellRenderer.setAlignment(1, JLabel.LEFT);
        roTable.cellRenderer.setAlignment(2, JLabel.RIGHT);
        roTable.getColumnModel().getColumn(0).setPreferredWidth(35);
        roTable.getColumnModel().getColumn(1).setPreferredWidth(90);
        roTable.getColumnModel().getColumn(2).setPreferredWidth(35);
        roTable.setDefaultRenderer(roTable.getColumnClass(0), roTable.cellRenderer);
        roTable.setDefaultRenderer(roTable.getColumnClass(1), roTable.cellRenderer);
        roTable.setDefaultRenderer(roTable.getColumnClass(2), roTable.cellRenderer);
        roTable.setRowSelectionAllowed(true);
        roTable.getTableHeader().setReorderingAllowed(false);

        for (int i = 0; i < compressors.length; i++) {
            String name;
            if (i < 8) {
                name = String.format("M-%2d", i + 1);
            } else {
                name = String.format("%d-%2d", (i / 8), ((i - 8) % 8) + 1);
            }
            roTable.setValueLater(name, i, 0);
            roTable.setValueLater(String.valueOf(compressors[i].name).trim(), i, 1);
        }
        NameCellEditor rNameEditor = new NameCellEditor(new javax.swing.JTextField("hello"), this);
        roTable.getColumnModel().getColumn(1).setCellEditor(rNameEditor);

        if (enabled) {
            // Only the Value column depends on loopStatus from the device, so it is filled only
            // when the panel is enabled.
            updateRelayStates(roTable);
        }

        if (hideSpareRows) {
            for (int i = 0; i < compressors.length; i++) {
                if (String.valueOf(compressors[i].name).startsWith("SPARE") || String.valueOf(compressors[i].name).startsWith("spare")) {
                    roTable.setRowHeight(i, 1);
                }
            }
        }
    }

    /**
     * Fill in the relay output states.
     */
    @Override
    public final void updateRelayStates(ColoredTable roTable) {
        for (int i = 0; i < compressors.length; i++) {
            roTable.setValueLater(ControlModeTables.onOffLabels[loopStatus[i].outputState], i, 2);
        }
    }

    @Override
    public final DeviceInfo getDeviceInfo(int idx) {
        return compressors[idx];
    }

    @Override
    public final Header getLoopStatus(int idx) {
        return loopStatus[idx];
    }

    @Override
    public final SensorReading getRunStats(int idx) {
        return runStats[idx];
    }

    @Override
    public final DeviceInfo newDeviceInfo() {
        return new DeviceInfo();
    }

    @Override
    public final int getBytesPerRecord() {
        return bytesPerRecord;
    }

    @Override
    public final void setupSecondaryTables(ColoredTable roTable, ColoredTable calTable) {
    }
}
