package my.ixbetor;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.DeviceLink;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.editors.ComboCellEditor;
import my.ixbetor.editors.RelayNameCellEditor;
import my.ixbetor.editors.ResetCellEditor;
import my.ixbetor.packet.ConfigShort;
import my.ixbetor.packet.ExtendedPacket;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Header;
import my.ixbetor.packet.HistorySample;
import my.ixbetor.packet.LongPacket;
import my.ixbetor.packet.Report;
import my.ixbetor.packet.ScheduleBlock;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.ShortPacket;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.Snapshot;
import my.ixbetor.packet.StatusRecord;

// Relay output tables and history graph data for one connected unit.
public final class CircuitTableView extends UnitSession {

    private IoConfig                        ioConfig            = new IoConfig();
    private DeviceInfo[]                    dayRecords;
    private SensorRecord[]                  alarmNames;
    private AnalogOutput[]                  analogOutputs;
    private HistorySample[]                 historySamples;
    private SensorReading[]                 machineInfos;
    private Header[]                        machineStates;
    private FlagRecord[]                    digitalInputs;
    private ShortRecord[]                   analogInputs;
    LongPacket                              capControl;
    private ScheduleBlock                   digitalBlock;
    ConfigShort                             bacnetConfig;
    StatusRecord                            capControl3;
    ExtendedPacket                          alarmState;
    private Report                          alarmBlock;
    private ShortPacket                     flagRecord4;

    private static  int                     dataSize            = 144;

    private boolean                         busy3;
    private boolean                         hideSpares;

    @Override
    public final void applyFlag(Boolean showDetails) {

        int stopped = 0;

        // Every sample slot is filled before the pullback, so a stopped or failed read still
        // leaves an object the graph code can read without a null check.
        for (int j = 0; j < historySamples.length; j++) {
            if (historySamples[j] == null) {
                historySamples[j] = new HistorySample();
            }
        }

        ProgressDialog jdialog;
        (jdialog = new ProgressDialog()).setProgressMaximum(historySamples.length + 1);
        jdialog.setVisible(true);
        jdialog.setLocation(500, 400);
        jdialog.setPreferredSize(new Dimension(300, 400));

        jdialog.setAlwaysOnTop(true);
        final JButton button;
        button = (jdialog.getButton());
        jdialog.setDetailsVisible(showDetails);

        button.setText("Stop History Pullback");
        button.addActionListener(new CloseDialogListener1(this, jdialog));
        button.requestFocus();

        int progress = 0;
        // The parameter block must be read before the loop, because it supplies historyStart for
        // the slot arithmetic below.
        if ((DeviceLink.request(getState(), (byte) 1, (byte) 38, (byte) 1, (byte) 1, 9999))) {
            ParamBlock.fromBytes(DeviceLink.response);
            ++progress;
        }

        jdialog.setStatus("History Ram");
        int index = 0;
        // This loop runs once per sample and stops early once the dialog is no longer showing,
        // which happens when the stop button closes it.
        while (index < historySamples.length + 1 - 1 && stopped == 0) {
            // slots are read in ring order, starting at the offset from the parameter block
            final int slot = (ParamBlock.historyStart + index) % dataSize;

            // Slots go out 1-based, so with historyStart 140 and index 10 the slot is 150 % 144 =
            // 6 and the request carries 7.
            if ((DeviceLink.request(getState(), (byte) 1, (byte) 39, (byte) (slot + 1), (byte) 1, 9999))) {
                // Each history sample takes 186 bytes of the response.
                final byte[] buf = new byte[186];

                for (int l = 0; l <= 0; l++) {
                    System.arraycopy(DeviceLink.response, l * 186, buf, 0, 186);
                    (historySamples[index + l]).parse(buf);
                }
                jdialog.setProgress(progress++);
            }
            // A failed request still advances the index while the dialog is open, so that sample
            // keeps its blank value and is not retried.
            if (jdialog.isShowing()) {
                index++;
            } else {
                stopped = 1;
            }
        }

        // After a stop, every sample from the stopping index on is replaced with a blank one, so
        // old data does not mix with the new pullback.
        for (int j = index; j < historySamples.length; j++) {
            for (int k = 0; k <= 0; k++) {
                if (j + k < historySamples.length) {
                    historySamples[j + k] = new HistorySample();
                }
            }
        }

        // Closing is queued on the event thread, and is skipped when the stop button has already
        // closed the dialog.
        SwingUtilities.invokeLater(() -> {
            if (jdialog.isShowing()) {
                jdialog.dispose();
            }
        });
    }

    @Override
    public final Snapshot getHistoryRecord(final int index) {
        return historySamples[index];
    }

    @Override
    public final void resetTables() {
        if ((DeviceLink.request(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 0))) {
            Clock.parse(DeviceLink.response);
        }

        // Relay states are fetched twelve at a time, four bytes each. A relayCount of 30 gives
        // three requests, for 12, 12 and 6 relays, starting at 1, 13 and 25.
        for (int i = 0; i < (ioConfig.relayCount + 12 - 1) / 12; i++) {
            final int j = (i + 1) * 12 <= ioConfig.relayCount ? 12 : ioConfig.relayCount - i * 12;
            if ((DeviceLink.request(getState(), (byte) 1, (byte) 24, (byte) (i * 12 + 1), (byte) j, 0))) {
                final byte[] buf = new byte[4];

                for (int m = 0; m < j; m++) {
                    System.arraycopy(DeviceLink.response, m << 2, buf, 0, 4);
                    machineStates[i * 12 + m].parse(buf);
                }
            }
        }

        // Sensor values are fetched ten at a time, two bytes each. The start index in each request
        // is 1-based.
        for (int i = 0; i < (ioConfig.sensorCount + 10 - 1) / 10; i++) {
            final int j = (i + 1) * 10 <= ioConfig.sensorCount ? 10 : ioConfig.sensorCount - i * 10;
            if ((DeviceLink.request(getState(), (byte) 1, (byte) 28, (byte) (i * 10 + 1), (byte) j, 0))) {
                final byte[] buf = new byte[2];

                for (int k = 0; k < j; k++) {
                    System.arraycopy(DeviceLink.response, k << 1, buf, 0, 2);
                    // Sensor types 12, 18 and 70 are the digital ones. They are parsed with false,
                    // and every other type with true. The same three types become "DI" in the
                    // graph methods.
                    if ((alarmNames[i * 10 + k]).type != 12 && (alarmNames[i * 10 + k]).type != 18 && alarmNames[i * 10 + k].type != 70) {
                        digitalInputs[i * 10 + k].parse(buf, true);
                    } else {
                        digitalInputs[i * 10 + k].parse(buf, false);
                    }
                }
            }
        }

        // Analog values are fetched ten at a time, six bytes each, and stored in analogInputs.
        for (int i = 0; i < (ioConfig.analogOutputCount + 10 - 1) / 10; i++) {
            final int j = (i + 1) * 10 <= ioConfig.analogOutputCount ? 10 : ioConfig.analogOutputCount - i * 10;
            if ((DeviceLink.request(getState(), (byte) 1, (byte) 26, (byte) (i * 10 + 1), (byte) j, 0))) {
                final byte[] buf = new byte[6];

                for (int k = 0; k < j; k++) {
                    System.arraycopy(DeviceLink.response, k * 6, buf, 0, 6);
                    analogInputs[i * 10 + k].fromBytes(buf);
                }
            }
        }

        // Command 23 returns a unit-specific block, and the unit type selects which object decodes
        // it. Any type not listed falls through to capControl.
        switch (AppState2.unitType) {
        case 4:
            if ((DeviceLink.request(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))) {
                flagRecord4.decode(DeviceLink.response);
            }
            break;
        case 108:
            if ((DeviceLink.request(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))) {
            	bacnetConfig.parse(DeviceLink.response);
            }
            break;
        case 112:
            if ((DeviceLink.request(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))) {
            	capControl3.parse(DeviceLink.response);
            }
            break;
        case 113:
            if ((DeviceLink.request(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))) {
            	alarmBlock.parse(DeviceLink.response);
            }
            break;
        // The case value is negative, so unitType is compared as a signed byte.
        case -106:
            if ((DeviceLink.request(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))) {
            	alarmState.decode(DeviceLink.response);
            }
            break;
        case 109:
            if ((DeviceLink.request(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))) {
            	digitalBlock.parse(DeviceLink.response);
            }
            break;
        default:
            if ((DeviceLink.request(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))) {
                capControl.decode(DeviceLink.response);
            }
        }
    }

    @Override
    public final void applyEntry(final GraphPanel graph) {
        graph.setInterval(TitleStrings.historyGraph);
        final String[] types = new String[alarmNames.length];

        for (int l = 0; l < types.length; l++) {
            if (alarmNames[l].type == 12 || alarmNames[l].type == 18 || alarmNames[l].type == 70) {
                types[l] = String.valueOf("DI");
            } else {
                types[l] = String.valueOf("SI");
            }
        }

        graph.rowTypes = types;

        for (int k = 0; k < dataSize; k++) {
            graph.setPointLabel(String.format("%02d:%02d:%02d", Byte.valueOf((historySamples[k]).hour), Byte.valueOf((historySamples[k]).minute), Byte.valueOf((historySamples[k]).second)),
                    k);
        }

        // Flag columns and data columns are numbered apart from each other, in relay, DI/SI, then
        // analog output order. writeEntry depends on this same order.
        int flagColumn = 0;
        int dataColumn = 0;

        final int[] roRows = graph.getSelectedRoRows();

        for (int j = 0; j < roRows.length; j++) {
            if (roRows[j] < dayRecords.length) {
                final int row = roRows[j];
                final boolean[] flags = new boolean[historySamples.length];
                // relay states are packed eight to a byte
                final short mask = (short) (1 << row % 8);
                final int k = row / 8;

                // These loops run dataSize times, so historySamples must hold at least dataSize
                // entries.
                for (int l = 0; l < dataSize; l++) {
                    // Adding 256 and taking % 256 turns the signed byte into 0..255 before
                    // masking. A value of -8 becomes 248.
                    flags[l] = (short) ((historySamples[l].relayBits[k] + 256) % 256 & mask) == mask;
                }

                final String s = String.valueOf((dayRecords[row]).name);
                graph.channelNames[flagColumn] = s;
                graph.setColumnFlags(flagColumn++, flags);
            }
        }

        final int[] diSiRows = graph.getSelectedDiSiRows();

        for (int i2 = 0; i2 < diSiRows.length; i2++) {
            if (diSiRows[i2] < alarmNames.length) {
                final int row = diSiRows[i2];

                if (types[row].equals("DI")) {
                    final boolean[] flags = new boolean[historySamples.length];

                    for (int k2 = 0; k2 < dataSize; k2++) {
                        flags[k2] = (historySamples[k2].sensorValues[row] & 1) == 1;
                    }

                    final String s1 = new String((alarmNames[row]).name);
                    graph.channelNames[flagColumn] = s1;
                    graph.setColumnFlags(flagColumn++, flags);
                } else {
                    final double[] values = new double[historySamples.length];

                    for (int k2 = 0; k2 < dataSize; k2++) {
                    	values[k2] = 1.0D * historySamples[k2].sensorValues[row];

                        // emptyChars gives the number of decimal places for the sensor type. With
                        // 2, a raw 1234 is shown as 12.34.
                        for (int l2 = 0; l2 < DisplayLabels.emptyChars[(alarmNames[row]).type]; l2++) {
                        	values[k2] /= 10D;
                        }
                    }

                    graph.setColumnData(dataColumn, values);
                    graph.setSeriesName(dataColumn++, String.valueOf((alarmNames[row]).name));
                }
            }
        }

        final int[] aoRows = graph.getSelectedAoRows();

        for (int j3 = 0; j3 < aoRows.length; j3++) {
            if (aoRows[j3] < analogOutputs.length) {
                final int row = aoRows[j3];
                final double[] values = new double[historySamples.length];

                for (int l3 = 0; l3 < dataSize; l3++) {
                    // Analog output history is stored in tenths, so a raw 235 plots as 23.5.
                    values[l3] = 0.10000000000000001D * historySamples[l3].analogOutputValues[row];
                }

                graph.setColumnData(dataColumn, values);
                graph.setSeriesName(dataColumn++, String.valueOf(analogOutputs[row].name));
            }
        }
    }

    @Override
    public final void writeEntry(final GraphPanel graph) {
        final String[] types;
        int i = (types = new String[alarmNames.length]).length;

        for (int j1 = 0; j1 < i; j1++) {
            if (alarmNames[j1].type != 12 && alarmNames[j1].type != 18 && alarmNames[j1].type != 70) {
                types[j1] = String.valueOf("SI");
            } else {
                types[j1] = String.valueOf("DI");
            }
        }

        graph.rowTypes = types;

        // The buffers shift first, and then the newest point is written into the last slot,
        // dataSize - 1.
        graph.shiftBuffers();
        graph.setPointLabel(String.format("%02d:%02d:%02d", Byte.valueOf(Clock.hour), Byte.valueOf(Clock.minute), Byte.valueOf(Clock.second)), dataSize - 1);
        int flagColumn = 0;
        int dataColumn = 0;

        int[] rows;
        int l1;
        int i2;

        for (rows = graph.getSelectedRoRows(), i = rows.length, l1 = 0; l1 < i; l1++) {
            if (rows[l1] < dayRecords.length) {
                // This reuses the column arrays built by applyEntry. The selection must be the
                // same as it was then, or the values land in the wrong columns.
                final boolean[] flags = graph.columnFlags[flagColumn];
                // Live points come from the last resetTables read, not from the history samples.
                flags[dataSize - 1] = machineStates[rows[l1]].outputState == 1;

                final String s = new String((dayRecords[rows[l1]]).name);
                graph.channelNames[flagColumn] = s;
                graph.setColumnFlags(flagColumn++, flags);

            }
        }

        for (rows = graph.getSelectedDiSiRows(), i = rows.length, l1 = 0; l1 < i; l1++) {
            if (rows[l1] < alarmNames.length) {
                if ((types[rows[l1]]).equals("DI")) {
                    final boolean[] flags = graph.columnFlags[flagColumn];
                    flags[dataSize - 1] = digitalInputs[rows[l1]].digitalState == 1;
                    final String s1 = new String((alarmNames[rows[l1]]).name);
                    graph.channelNames[flagColumn] = s1;
                    graph.setColumnFlags(flagColumn++, flags);
                } else {
                    final double[] values = graph.columnData[dataColumn];
                    values[dataSize - 1] = 1.0D * digitalInputs[rows[l1]].value;

                    for (i2 = 0; i2 < DisplayLabels.emptyChars[(alarmNames[rows[l1]]).type]; i2++) {
                        values[dataSize - 1] /= 10D;
                    }

                    graph.setColumnData(dataColumn, values);
                    graph.setSeriesName(dataColumn, String.valueOf((alarmNames[rows[l1]]).name));
                    ++dataColumn;
                }
            }
        }

        for (rows = graph.getSelectedAoRows(), i = rows.length, i2 = 0; i2 < i; i2++) {
            if (rows[i2] < analogOutputs.length) {
                final double[] values = graph.columnData[dataColumn];
                // The live analog value is read from analogInputs and scaled by a tenth, in the
                // same way as the history values.
                values[dataSize - 1] = 0.10000000000000001D * analogInputs[rows[i2]].value;

                graph.setColumnData(dataColumn, values);
                graph.setSeriesName(dataColumn, String.valueOf((analogOutputs[rows[i2]]).name));
                ++dataColumn;
            }
        }
    }

    @Override
    public final void applyRecords(final ColoredTable relayTable, final ColoredTable statsTable) {

        Object[][] dataMatrix2 = new Object[dayRecords.length][2];
        relayTable.setModel(new DefaultTableModel(dataMatrix2, new String[] { "<HTML><CENTER><BR>RO #</CENTER></HTML>", "<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>",
                "<HTML><CENTER><BR>Value</CENTER></HTML>" }));
        relayTable.setAutoResizeMode(4);
        relayTable.cellRenderer.setAlignment(0, 2);
        relayTable.cellRenderer.setAlignment(1, 2);
        relayTable.cellRenderer.setAlignment(2, 4);
        relayTable.getColumnModel().getColumn(0).setPreferredWidth(35);
        relayTable.getColumnModel().getColumn(1).setPreferredWidth(90);
        relayTable.getColumnModel().getColumn(2).setPreferredWidth(35);

        for (int j = 0; j < relayTable.getColumnCount(); j++) {
            relayTable.setDefaultRenderer(relayTable.getColumnClass(j), relayTable.cellRenderer);
        }

        relayTable.setRowSelectionAllowed(true);
        relayTable.getTableHeader().setReorderingAllowed(false);

        // the first eight outputs are labelled M-n, the rest by board and position
        for (int i = 0; i < dayRecords.length; i++) {
            String s1;
            if (i < 8) {
                s1 = String.format("M-%2d", new Object[] { Integer.valueOf(i + 1) });
            } else {
                // For i of 8 or more, the board is i / 8 and the position is (i - 8) % 8 + 1.
                s1 = String.format("%d-%2d", new Object[] { Integer.valueOf(i / 8), Integer.valueOf((i - 8) % 8 + 1) });
            }

            relayTable.setValueLater(s1, i, 0);
            relayTable.setValueLater(new String((dayRecords[i]).name).trim(), i, 1);
        }

        final RelayNameCellEditor roListEditor = new RelayNameCellEditor(new JTextField("hello"), this);
        relayTable.getColumnModel().getColumn(1).setCellEditor(roListEditor);

        Object[][] dataMatrix = new Object[dayRecords.length][];
        statsTable.setModel(new DefaultTableModel(dataMatrix, new String[] { "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
                "<HTML><CENTER><BR>Last On</CENTER></HTML>", "<HTML><CENTER><BR>Last Off</CENTER></HTML>", "<HTML><CENTER>Run<BR>Today</CENTER></HTML>",
                "<HTML><CENTER>Cycles<BR>Today</CENTER></HTML>", "<HTML><CENTER>Run<BR>Yesterday</CENTER></HTML>", "<HTML><CENTER>Cycles<BR>Yesterday</CENTER></HTML>",
                "<HTML><CENTER>Total<BR>Run Hrs</CENTER></HTML>", "<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>" }));
        statsTable.setAutoResizeMode(0);

        statsTable.cellRenderer.highlightColumn = 0;
        statsTable.cellRenderer.setAlignment(0, 2);
        statsTable.cellRenderer.setAlignment(1, 4);
        statsTable.cellRenderer.setAlignment(2, 4);
        statsTable.cellRenderer.setAlignment(3, 4);
        statsTable.cellRenderer.setAlignment(4, 0);
        statsTable.cellRenderer.setAlignment(5, 4);
        statsTable.cellRenderer.setAlignment(6, 0);
        statsTable.cellRenderer.setAlignment(7, 4);
        statsTable.cellRenderer.setAlignment(8, 0);

        statsTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        statsTable.getColumnModel().getColumn(1).setPreferredWidth(60);
        statsTable.getColumnModel().getColumn(2).setPreferredWidth(60);
        statsTable.getColumnModel().getColumn(3).setPreferredWidth(60);
        statsTable.getColumnModel().getColumn(4).setPreferredWidth(65);
        statsTable.getColumnModel().getColumn(5).setPreferredWidth(60);
        statsTable.getColumnModel().getColumn(6).setPreferredWidth(65);
        statsTable.getColumnModel().getColumn(7).setPreferredWidth(65);
        statsTable.getColumnModel().getColumn(8).setPreferredWidth(65);

        for (int j = 0; j < statsTable.getColumnCount(); j++) {
            statsTable.setDefaultRenderer(statsTable.getColumnClass(j), statsTable.cellRenderer);
        }

        final ComboCellEditor onOffComboCellEditor;
        onOffComboCellEditor = new ComboCellEditor(new JComboBox<>(), this);

        // The manual status editors are set up only when the session is enabled. There is one
        // combo per relay, holding the five modes 0..4.
        if (enabled) {
            statsTable.getColumnModel().getColumn(0).setCellEditor(onOffComboCellEditor);
            for (int i = 0; i < ioConfig.relayCount; i++) {
                final JComboBox combobox = new JComboBox<>();

                for (int k1 = 0; k1 < 5; k1++) {
                    combobox.addItem(ControlModeTables.autoManualModes[k1]);
                }

                onOffComboCellEditor.setRowComboBox(i, combobox, statsTable);
            }
        }

        final ResetCellEditor resetCellEditor = new ResetCellEditor(new JTextField(), this);
        statsTable.getColumnModel().getColumn(7).setCellEditor(resetCellEditor);
        statsTable.getColumnModel().getColumn(8).setCellEditor(resetCellEditor);

        statsTable.setRowSelectionAllowed(true);

        if (enabled) {
            // The values are filled in only when the session is enabled. Otherwise the statistics
            // cells stay empty.
            applyRecordsFlagged(relayTable, statsTable, false);
        }

        statsTable.getTableHeader().setReorderingAllowed(false);

        // Spare outputs are hidden by setting the row height to 1, not by removing the row, so row
        // indices still match the record arrays. JTable does not accept a height of 0.
        if (hideSpares) {
            for (int i = 0; i < dayRecords.length; i++) {
                // Only names beginning with "SPARE", "spare" or "Spare" are hidden.
                if (String.valueOf((dayRecords[i]).name).startsWith("SPARE") || String.valueOf((dayRecords[i]).name).startsWith("spare") || String.valueOf((dayRecords[i]).name).startsWith("Spare")) {
                    relayTable.setRowHeight(i, 1);
                    statsTable.setRowHeight(i, 1);
                }
            }
        }
    }

    @Override
    public final void applyRecordsFlagged(final ColoredTable relayTable, final ColoredTable statsTable, final boolean refresh) {
        for (int i = 0; i < dayRecords.length; i++) {
            relayTable.setValueLater(ControlModeTables.onOffLabels[machineStates[i].outputState], i, 2);

            // A mode outside 0..4 is reset to 0 in the stored state, so the lookup into
            // autoManualModes below stays in range.
            if (machineStates[i].controlMode > 4 || machineStates[i].controlMode < 0) {
                (machineStates[i]).controlMode = 0;
            }

            statsTable.setValueLater(ControlModeTables.autoManualModes[machineStates[i].controlMode], i, 0);

            // Mode 4 sets busy3. This method never clears it.
            if (machineStates[i].controlMode == 4) {
                busy3 = true;
            }

            statsTable.setValueLater(String.format("%02d:%02d:%02d", Byte.valueOf((machineInfos[i]).onHour), Byte.valueOf((machineInfos[i]).onMinute), Byte.valueOf((machineInfos[i]).onSecond)).trim(), i, 1);
            statsTable.setValueLater(String.format("%02d:%02d:%02d", Byte.valueOf((machineInfos[i]).offHour), Byte.valueOf((machineInfos[i]).offMinute), Byte.valueOf((machineInfos[i]).offSecond)).trim(), i, 2);
            statsTable.setValueLater(formatSeconds((machineInfos[i]).runToday).trim(), i, 3);
            // The cycle counters are shown unsigned, so large counts do not show as negative.
            statsTable.setValueLater(Integer.valueOf(toUnsignedInt((machineInfos[i]).cyclesToday)), i, 4);
            statsTable.setValueLater(formatSeconds((machineInfos[i]).runYesterday).trim(), i, 5);
            statsTable.setValueLater(Integer.valueOf(toUnsignedInt((machineInfos[i]).cyclesYesterday)), i, 6);
            // Total run time is kept in seconds and shown as hours. For example, 5400 seconds
            // becomes "1.50".
            statsTable.setValueLater(String.format("%.2f", new Object[] { Float.valueOf((machineInfos[i]).totalRunSeconds / 3600F) }), i, 7);
            statsTable.setValueLater(Long.valueOf(toUnsignedLong((machineInfos[i]).totalCycles)), i, 8);
        }
    }

    @Override
    public final DeviceInfo getRelayOutput(final int index) {
        return dayRecords[index];
    }

    @Override
    public final void buildRelayTable(final ColoredTable relayTable) {
        final Object[][] arrayOfObject = new Object[dayRecords.length][2];
        relayTable.setModel(new DefaultTableModel(arrayOfObject, new String[] { "<HTML><CENTER><BR>RO #</CENTER></HTML>", "<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>",
                "<HTML><CENTER><BR>Value</CENTER></HTML>" }));
        // This table uses no auto-resize, while applyRecords uses auto-resize mode 4 for the same
        // columns.
        relayTable.setAutoResizeMode(0);
        relayTable.cellRenderer.setAlignment(0, 2);
        relayTable.cellRenderer.setAlignment(1, 2);
        relayTable.cellRenderer.setAlignment(2, 4);
        relayTable.getColumnModel().getColumn(0).setPreferredWidth(35);
        relayTable.getColumnModel().getColumn(1).setPreferredWidth(90);
        relayTable.getColumnModel().getColumn(2).setPreferredWidth(35);

        for (int i = 0; i < relayTable.getColumnCount(); i++) {
            relayTable.setDefaultRenderer(relayTable.getColumnClass(i), relayTable.cellRenderer);
        }

        relayTable.setRowSelectionAllowed(true);
        relayTable.getTableHeader().setReorderingAllowed(false);

        for (int j = 0; j < dayRecords.length; j++) {
            String s;
            if (j < 8) {
                s = String.format("M-%2d", new Object[] { Integer.valueOf(j + 1) });
            } else {
                s = String.format("%d-%2d", new Object[] { Integer.valueOf(j / 8), Integer.valueOf((j - 8) % 8 + 1) });
            }

            relayTable.setValueLater(s, j, 0);
            relayTable.setValueLater(new String(dayRecords[j].name).trim(), j, 1);
        }

        final RelayNameCellEditor roListEditor = new RelayNameCellEditor(new JTextField("hello"), this);
        relayTable.getColumnModel().getColumn(1).setCellEditor(roListEditor);

        // The Value column is filled only when the session is enabled.
        if (enabled) {
            updateRelayValues(relayTable);
        }

        if (hideSpares) {
            for (int i = 0; i < dayRecords.length; i++) {
                if (String.valueOf((dayRecords[i]).name).startsWith("SPARE") || String.valueOf((dayRecords[i]).name).startsWith("spare") || String.valueOf((dayRecords[i]).name).startsWith("Spare")) {
                    relayTable.setRowHeight(i, 1);
                }
            }
        }
    }

    @Override
    public final void updateRelayValues(final ColoredTable relayTable) {
        for (int i = 0; i < dayRecords.length; i++) {
            relayTable.setValueLater(ControlModeTables.onOffLabels[machineStates[i].outputState], i, 2);
        }
    }

    @Override
    public final void fillExtraTables(final ColoredTable firstTable, final ColoredTable secondTable) {
    }

    @Override
    public final Header getRelayState(final int index) {
        return machineStates[index];
    }

    @Override
    public final SensorReading getRelayStatistics(final int index) {
        return machineInfos[index];
    }

    @Override
    public final DeviceInfo newRelayOutput() {
        return (new DeviceInfo());
    }

}
