package my.ixbetor;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import my.ixbetor.editors.AnalogOutputCellEditor2;
import my.ixbetor.editors.ComboCellEditor;
import my.ixbetor.editors.ResetCellEditor;
import my.ixbetor.editors.SensorCellEditor;
import my.ixbetor.editors.SensorCellEditor2;
import my.ixbetor.editors.SensorOffsetEditor;
import my.ixbetor.editors.SensorTypeEditor;
import my.ixbetor.packet.Header;
import my.ixbetor.packet.SensorReading;

/**
 * Holds the relay-output and sensor-input arrays and fills a name table and a status table for
 * each. Row i of every table matches index i of the backing arrays, so the arrays must be the same
 * length and in the same order.
 */
public final class AlarmTablePanel extends UnitSession {
    private my.ixbetor.codec.IoConfig pointCounts = new my.ixbetor.codec.IoConfig();
    private my.ixbetor.codec.DeviceInfo[] dayEntries;
    private my.ixbetor.codec.SensorRecord[] channels3;
    private my.ixbetor.packet.SensorReading[] machineExtras;
    private my.ixbetor.packet.Header[] machineLimits;
    private boolean hideSpares = false;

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
        if (this.pointCounts.boards[1].layout == 0) {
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

            for (int row = 0; row < this.pointCounts.relayOutputCount; ++row) {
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
            statusTable.setValueLater(Long.valueOf(toUnsignedLong(this.machineExtras[row].valueD)), row, 8);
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
        if (this.pointCounts.boards[1].layout == 0) {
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
    public final SensorReading getEntryY(int index) {
        return this.machineExtras[index];
    }

    @Override
    public final my.ixbetor.codec.DeviceInfo getEntryAbZ() {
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
        if (this.pointCounts.boards[1].layout == 0) {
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
                table.setValueLater((new String(this.channels3[row].name)).trim(), row, 1);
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
                table.setValueLater((new String(this.channels3[row].name)).trim(), row, 1);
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
            if (this.channels3[row].sensorType != 12 && this.channels3[row].sensorType != 18 && this.channels3[row].sensorType != 70 && (this.channels3[row].sensorType != 120 || this.channels3[row].subType != 12)) {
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
            // The type, run/stop and auto/unused boxes cover only the first sensorInputCount rows
            // and exist only while enabled. channels3 must have at least that many entries.
            for (int row = 0; row < this.pointCounts.sensorInputCount; ++row) {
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

            for (int row = 0; row < this.pointCounts.sensorInputCount; ++row) {
                JComboBox box = new JComboBox();

                for (int item = 0; item < 2; ++item) {
                    box.addItem(DisplayLabels.runStopLabels[item]);
                }

                // A run/stop box is built for every row, but it is attached only for sensor types
                // 35, 39, 43 and 67.
                if (this.channels3[row].sensorType == 35 || this.channels3[row].sensorType == 39 || this.channels3[row].sensorType == 43 || this.channels3[row].sensorType == 67) {
                    valueEditor.setComboBox(row, box);
                }
            }

            for (int row = 0; row < this.pointCounts.sensorInputCount; ++row) {
                JComboBox box = new JComboBox();

                for (int item = 0; item < 3; ++item) {
                    box.addItem(DisplayLabels.autoUnusedLabels[item]);
                }

                // The three-choice auto/unused box is attached only for types 36, 40, 44 and 68.
                // The two type sets do not overlap, so a row gets at most one of these boxes.
                if (this.channels3[row].sensorType == 36 || this.channels3[row].sensorType == 40 || this.channels3[row].sensorType == 44 || this.channels3[row].sensorType == 68) {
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
                if (String.valueOf(this.channels3[row].name).startsWith("SPARE") || String.valueOf(this.channels3[row].name).startsWith("spare") || String.valueOf(this.channels3[row].name).startsWith("Spare")) {
                    table.setRowHeight(row, 1);
                    statusTable.setRowHeight(row, 1);
                }
            }
        }

    }

}
