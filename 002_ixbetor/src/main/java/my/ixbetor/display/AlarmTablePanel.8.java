package my.ixbetor.display;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import my.ixbetor.ErrorPopup;
import my.ixbetor.ColoredTable;
import my.ixbetor.HeaderMouseHandler;
import my.ixbetor.MainFrame;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.codec2.SensorFrame;
import my.ixbetor.editors.AOCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor2;
import my.ixbetor.editors.SetpointCellEditor;
import my.ixbetor.editors.SetpointTimeEditor;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ControlModeTables;
import my.ixbetor.DisplayLabels;
import my.ixbetor.SetpointHelp;
import my.ixbetor.exvdata.AnalogInfo;
import my.ixbetor.exvdata.ChillerConfig;
import my.ixbetor.exvdata.CompactRecord;

public final class AlarmTablePanel extends UnitSession {

    final ChillerConfig settings = new ChillerConfig();
    private AnalogInfo[] analogs;
    CompactRecord[] points2;
    private SensorFrame[] aoRams;
    private AddressFrame[] alarms2;
    private String[] labels3;
    private boolean dirty4;
    final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());
    private ColoredTable aoTableMain;
    private ColoredTable aoTableAlt;
    private ColoredTable mainTable;
    private int mode = 0;
    private int[] hiddenRows = new int[20];
    private int dataRowCount = 0;
    private final Dimension screenSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());
    private final Font tableFont = new Font("Tahoma", 0, 11);
    private final ColoredTable firstTable = new ColoredTable();
    private final ColoredTable pressureTable = new ColoredTable();
    private CheckableHeaderPanel columnResizer;
    private CheckableHeaderPanel controller;
    private boolean busy2 = false;

    @Override
    public final void writeRecordsFlagged(final ColoredTable table1, final ColoredTable table2, final boolean dirty) {
        // A pending header toggle flips the show-checked-only state and mirrors column 0 of the
        // alternate table into the main one, so both tables hide the same rows.
        if (columnResizer.toggleRequested) {
            busy2 = (!busy2);
            for (int i = 0; i < aoTableAlt.getRowCount(); ++i) {
                aoTableMain.setValueLater(aoTableAlt.getValueAt(i, 0), i, 0);
            }
            // Row heights are applied later on the event dispatch thread. The flag is cleared only
            // there, so it stays set until the heights have actually been applied.
            SwingUtilities.invokeLater(() -> {
                applyRowHeights(table1, table2);
                applySingleRowHeights(aoTableMain);
                columnResizer.toggleRequested = false;
            });
        }
        // A clear request unchecks every row and turns the filter off in both the main table and
        // the table pair.
        if (columnResizer.clearRequested) {
            resetTable(aoTableMain);
            copyRecordJ(table1, table2);
            columnResizer.clearRequested = false;
        }
        // In layout mode 0, the first four outputs each get their own row. From then on only even
        // indices are shown, and each one stands for a pair of outputs. Any other layout mode
        // gives one row per output.
        for (int t = 0; t < analogs.length; ++t) {
            if ((t < 4 || t % 2 == 0) && settings.layoutMode == 0 || settings.layoutMode != 0) {
                int row;
                if (settings.layoutMode == 0 && t >= 4) {
                    // This maps an even index to its shared row. For example, t=4 goes to row 4,
                    // t=6 to row 5, and t=18 to row 11.
                    row = t / 2 + 2;
                }
                else {
                    row = t;
                }
                String alarm;
                // Output type 3 is shown as an unsigned value with a unit label chosen by unit
                // index and unit system. Every other type is shown as a percentage with one
                // decimal place.
                if (analogs[t].outputType == 3) {
                    final int pv2 = toUnsignedLong(alarms2[t].value);
                    final char prefix = DisplayLabels.emptyCharGrid[analogs[t].unitIndex][settings.unitSystem];
                    alarm = formatWithLabel(pv2, DisplayLabels.emptyChars[analogs[t].unitIndex], prefix);
                }
                else {
                    alarm = formatFixedWithSuffix(alarms2[t].value, 1, '%');
                }
                table1.setValueLater(alarm, row, 3);
                // A mode value outside the label table shows "UNKNOWN" instead of stopping the
                // refresh. The popup appears only once per key, because isDuplicate suppresses
                // repeats on later cycles.
                try {
                    table2.setValueLater(DisplayLabels.manualModeLabels2[alarms2[t].mode], row, 0);
                }
                catch (Exception ex) {
                    table2.setValueLater("UNKNOWN", row, 0);
                    if (!errorLog.isDuplicate("MV11-Ref.AOG-Value")) {
                        errorLog.showPopup(ex.getLocalizedMessage(), "MV11-Ref.AOG-Value", 1);
                    }
                }
                try {
                    table2.setValueLater(AnalogInfo.outputTypeNames[analogs[t].outputType], row, 1);
                }
                catch (Exception ex) {
                    table2.setValueLater("UNKNOWN", row, 1);
                    if (!errorLog.isDuplicate("MV11-Ref.AOG-Output")) {
                        errorLog.showPopup(ex.getLocalizedMessage(), "MV11-Ref.AOG-Output", 1);
                    }
                }
                // The statistics columns are refreshed only in mode 2 or when the caller passes
                // dirty. Each cell is written only when its text changed, which avoids redundant
                // updates every cycle.
                if (mode == 2 || dirty) {
                    final String a2 = formatFixedWithSuffix(aoRams[t].currentPercent, 1, '%');
                    if (differs(a2, table2.getValueAt(row, 2))) {
                        table2.setValueLater(a2, row, 2);
                    }
                    final String a3 = formatFixedWithSuffix(aoRams[t].minPercent, 1, '%');
                    if (differs(a3, table2.getValueAt(row, 3))) {
                        table2.setValueLater(a3, row, 3);
                    }
                    // average over the collected samples
                    String a4;
                    // With no samples collected, the cell shows a plain "0" with no '%' suffix,
                    // and the division by zero is avoided.
                    if (aoRams[t].sampleCount > 0) {
                        a4 = formatFixedWithSuffix(aoRams[t].percentSum / aoRams[t].sampleCount, 1, '%');
                    }
                    else {
                        a4 = "0";
                    }
                    if (differs(a4, table2.getValueAt(row, 4))) {
                        table2.setValueLater(a4, row, 4);
                    }
                    final String a5 = formatFixedWithSuffix(aoRams[t].maxPercent, 1, '%');
                    if (differs(a5, table2.getValueAt(row, 5))) {
                        table2.setValueLater(a5, row, 5);
                    }
                    final String a6 = formatFixedWithSuffix(aoRams[t].stepPercent, 1, '%');
                    if (differs(a6, table2.getValueAt(row, 6))) {
                        table2.setValueLater(a6, row, 6);
                    }
                    final String a7 = formatFixedWithSuffix(aoRams[t].limitPercent, 1, '%');
                    if (differs(a7, table2.getValueAt(row, 7))) {
                        table2.setValueLater(a7, row, 7);
                    }
                }
            }
        }
    }

    @Override
    public final void copyRecordE(final ColoredTable table) {
        aoTableMain = table;
        // Number of visible rows. Combo boxes are bound for exactly this many rows.
        final int n3 = isTypeSeven();
        table.setModel(new AnalogOutputTableModel(this));
        controller = new CheckableHeaderPanel(table.getColumn(table.getColumnName(0)), table.getTableHeader());
        busy2 = false;
        table.setAutoResizeMode(0);
        table.cellRenderer.setColumnAlignment(1, 2);
        table.cellRenderer.setColumnAlignment(0, 0);
        table.cellRenderer.setColumnAlignment(2, 2);
        table.cellRenderer.setColumnAlignment(3, 4);
        table.cellRenderer.setColumnAlignment(4, 2);
        table.getColumnModel().getColumn(0).setPreferredWidth(25);
        table.getColumnModel().getColumn(1).setPreferredWidth(35);
        table.getColumnModel().getColumn(2).setPreferredWidth(90);
        table.getColumnModel().getColumn(3).setPreferredWidth(60);
        table.getColumnModel().getColumn(4).setPreferredWidth(60);
        table.setDefaultRenderer(table.getColumnClass(1), table.cellRenderer);
        table.setDefaultRenderer(table.getColumnClass(2), table.cellRenderer);
        table.setDefaultRenderer(table.getColumnClass(3), table.cellRenderer);
        table.setDefaultRenderer(table.getColumnClass(4), table.cellRenderer);
        table.setRowSelectionAllowed(true);
        table.getTableHeader().setReorderingAllowed(false);
        final JTableHeader tableHeader = table.getTableHeader();
        tableHeader.setReorderingAllowed(false);
        final HeaderMouseHandler headerMouseHandler = new HeaderMouseHandler();
        // Needs one entry in aoHeaderTexts for every model column.
        for (int n4 = 0; n4 < table.getColumnCount(); ++n4) {
            headerMouseHandler.setToolTip(table.getColumnModel().getColumn(n4), ControlModeTables.aoHeaderTexts[n4]);
        }
        tableHeader.addMouseMotionListener(headerMouseHandler);
        table.getColumnModel().getColumn(2).setCellEditor(new AOCellEditor(new JTextField("hello"), this));
        for (int i = 0; i < analogs.length; ++i) {
            if (settings.layoutMode == 0) {
                if (i < 4) {
                    // Produces a label of the form "M-" followed by the 1-based index padded to
                    // width 2.
                    final String format = String.format("M-%2d", i + 1);
                    table.setValueLater(false, i, 0);
                    table.setValueLater(format, i, 1);
                    table.setValueLater(new String(analogs[i].name).trim(), i, 2);
                }
                else {
                    if (i % 2 != 0) {
                        continue;
                    }
                    // For the shared rows, i=4 gives "1-1", i=6 gives "2-1", and i=18 gives "8-1".
                    final String format2 = String.format("%d-%d", (i / 2) - 1, 1);
                    table.setValueLater(false, i / 2 + 2, 0);
                    table.setValueLater(format2, i / 2 + 2, 1);
                    table.setValueLater(new String(analogs[i].name).trim(), i / 2 + 2, 2);
                }
            }
            else {
                String format3;
                if (i < 4) {
                    format3 = String.format("M-%2d", i + 1);
                }
                else if (i < 8) {
                    format3 = String.format("%d-%d", 1, i - 3);
                }
                else if (i < 12) {
                    format3 = String.format("%d-%d", 2, i - 7);
                }
                else if (i < 16) {
                    format3 = String.format("%d-%d", 3, i - 11);
                }
                else {
                    format3 = String.format("%d-%d", 4, i - 15);
                }
                table.setValueLater(false, i, 0);
                table.setValueLater(format3, i, 1);
                final ChannelLabelRenderer channelLabelRenderer = new ChannelLabelRenderer(this);
                table.getColumnModel().getColumn(1).setCellRenderer(channelLabelRenderer);
                table.setValueLater(new String(analogs[i].name).trim(), i, 2);
            }
        }
        final AnalogOutputCellEditor analogOutputCellEditor = new AnalogOutputCellEditor(new JComboBox(), this);
        table.getColumnModel().getColumn(4).setCellEditor(analogOutputCellEditor);
        table.cellRenderer.setEditorColumn(4);
        if (showCombos) {
            // Each row's combo box offers only the first two manual mode labels.
            for (int j = 0; j < n3; ++j) {
                final JComboBox<String> comboBox = new JComboBox<String>();
                // only the first two mode labels are offered
                for (int k = 0; k < 2; k++) {
                    comboBox.addItem(DisplayLabels.manualModeLabels2[k]);
                }
                analogOutputCellEditor.bindComboBox(j, comboBox, table);
            }
        }
        table.getColumnModel().getColumn(3).setCellEditor(new AnalogOutputCellEditor2(new JTextField("hello"), this));

        // The combo column is filled straight away so it shows current modes before the first
        // refresh.
        if (showCombos) {
            fillHeaders(table);
        }
        applySingleRowHeights(table);
    }

    /**
     * Works like the refresh in writeRecordsFlagged, but uses the controller header's requests and
     * writes the mode label into column 4 of the given table. The toggle mirrors column 0 in the
     * other direction, from the main table into the alternate one.
     */
    private void fillHeaders(final ColoredTable mainTable) {
        if (controller.toggleRequested) {
            busy2 = (!busy2);
            for (int i = 0; i < aoTableAlt.getRowCount(); ++i) {
                aoTableAlt.setValueLater(aoTableMain.getValueAt(i, 0), i, 0);
            }
            SwingUtilities.invokeLater(() -> {
                applySingleRowHeights(mainTable);
                applyRowHeights(aoTableAlt, this.mainTable);
                controller.toggleRequested = false;
            });
        }
        if (controller.clearRequested) {
            resetTable(mainTable);
            copyRecordJ(aoTableAlt, this.mainTable);
            controller.clearRequested = false;
        }
        for (int t = 0; t < analogs.length; ++t) {
            // Uses the same row mapping as writeRecordsFlagged, so odd outputs from index 4 onward
            // are skipped in layout mode 0.
            if ((t < 4 || t % 2 == 0) && settings.layoutMode == 0 || settings.layoutMode != 0) {
                int row;
                if (settings.layoutMode == 0 && t >= 4) {
                    row = t / 2 + 2;
                }
                else {
                    row = t;
                }
                String alarm;
                if (analogs[t].outputType == 3) {
                    final int pv2 = toUnsignedLong(alarms2[t].value);
                    final char prefix = DisplayLabels.emptyCharGrid[analogs[t].unitIndex][settings.unitSystem];
                    alarm = formatWithLabel(pv2, DisplayLabels.emptyChars[analogs[t].unitIndex], prefix);
                }
                else {
                    alarm = formatFixedWithSuffix(alarms2[t].value, 1, '%');
                }
                mainTable.setValueLater(alarm, row, 3);
                try {
                    mainTable.setValueLater(DisplayLabels.manualModeLabels2[alarms2[t].mode], row, 4);
                }
                catch (Exception ex) {
                    mainTable.setValueLater("UNKNOWN", row, 4);
                    if (!errorLog.isDuplicate("MV11-Ref.AOG-Value")) {
                        errorLog.showPopup(ex.getLocalizedMessage(), "MV11-Ref.AOG-Value", 1);
                    }
                }
            }
        }
    }

    /**
     * Intentionally does nothing for this panel.
     */
    @Override
    public final void mergeRecords(final ColoredTable table1, final ColoredTable table2) {
    }

    /**
     * Hides a row by giving it a height of 1 in both tables, and records its index in hiddenRows.
     * When dirty4 is set, rows whose name starts with SPARE, spare or Spare are always hidden.
     * When busy2 is set, unchecked rows are hidden as well. If neither flag is set, every row gets
     * the default height back.
     */
    private void applyRowHeights(final ColoredTable table1, final ColoredTable table2) {
        // The hidden-row list is rebuilt from scratch on every call.
        dataRowCount = 0;
        if (dirty4) {
            if (busy2) {
                for (int i = 0; i < analogs.length; ++i) {
                    // A row stays visible only when its name is not a spare name and its checkbox
                    // reads anything other than "false".
                    if (!String.valueOf(analogs[i].name).startsWith("SPARE") && !String.valueOf(analogs[i].name).startsWith("spare") && !String.valueOf(analogs[i].name).startsWith("Spare") && !table1.getValueAt(i, 0).toString().matches("false")) {
                        continue;
                    }
                    table1.setRowHeight(i, 1);
                    table2.setRowHeight(i, 1);
                    hiddenRows[dataRowCount++] = i;
                }
            }
            else {
                for (int j = 0; j < analogs.length; ++j) {
                    if (!String.valueOf(analogs[j].name).startsWith("SPARE") && !String.valueOf(analogs[j].name).startsWith("spare") && !String.valueOf(analogs[j].name).startsWith("Spare")) {
                        // Both tables use table1's default height so their rows stay aligned.
                        table1.setRowHeight(j, table1.getRowHeight());
                        table2.setRowHeight(j, table1.getRowHeight());
                    }
                    else {
                        table1.setRowHeight(j, 1);
                        table2.setRowHeight(j, 1);
                        hiddenRows[dataRowCount++] = j;
                    }
                }
            }
        }
        else if (busy2) {
            for (int k = 0; k < analogs.length; ++k) {
                if (table1.getValueAt(k, 0).toString().matches("false")) {
                    table1.setRowHeight(k, 1);
                    table2.setRowHeight(k, 1);
                    hiddenRows[dataRowCount++] = k;
                }
            }
        }
        else {
            for (int l = 0; l < analogs.length; ++l) {
                table1.setRowHeight(l, table1.getRowHeight());
                table2.setRowHeight(l, table1.getRowHeight());
            }
        }
    }

    /**
     * Single-table version of applyRowHeights, with the same hiding rules.
     */
    private void applySingleRowHeights(final ColoredTable table1) {
        dataRowCount = 0;
        if (dirty4) {
            if (busy2) {
                for (int i = 0; i < analogs.length; ++i) {
                    if (!String.valueOf(analogs[i].name).startsWith("SPARE") && !String.valueOf(analogs[i].name).startsWith("spare") && !String.valueOf(analogs[i].name).startsWith("Spare") && !table1.getValueAt(i, 0).toString().matches("false")) {
                        continue;
                    }
                    table1.setRowHeight(i, 1);
                    hiddenRows[dataRowCount++] = i;
                }
            }
            else {
                for (int j = 0; j < analogs.length; ++j) {
                    if (!String.valueOf(analogs[j].name).startsWith("SPARE") && !String.valueOf(analogs[j].name).startsWith("spare") && !String.valueOf(analogs[j].name).startsWith("Spare")) {
                        table1.setRowHeight(j, table1.getRowHeight());
                    }
                    else {
                        table1.setRowHeight(j, 1);
                        hiddenRows[dataRowCount++] = j;
                    }
                }
            }
        }
        else if (busy2) {
            for (int k = 0; k < analogs.length; ++k) {
                if (table1.getValueAt(k, 0).toString().matches("false")) {
                    table1.setRowHeight(k, 1);
                    hiddenRows[dataRowCount++] = k;
                }
            }
        }
        else {
            for (int l = 0; l < analogs.length; ++l) {
                table1.setRowHeight(l, table1.getRowHeight());
            }
        }
    }

    @Override
    public final void copyRecordJ(final ColoredTable table1, final ColoredTable table2) {
        for (int i = 0; i < table1.getRowCount(); ++i) {
            table1.setValueAt(false, i, 0);
        }
        busy2 = false;
        applyRowHeights(table1, table2);
    }

    /**
     * Single-table version of copyRecordJ.
     */
    private void resetTable(final ColoredTable table1) {
        for (int i = 0; i < table1.getRowCount(); ++i) {
            table1.setValueAt(false, i, 0);
        }
        busy2 = false;
        applySingleRowHeights(table1);
    }

    /**
     * Returns the number of table rows. In layout mode 0 with combos shown, the first four outputs
     * take one row each, and every further pair of outputs shares one row. For example, 10 outputs
     * give 4 + 3 = 7 rows, and 20 give 12. Lengths above 20, and every other case, give one row
     * per output.
     */
    public final int isTypeSeven() {
        // beyond the first four outputs, each pair shares one row
        if (settings.layoutMode == 0 && showCombos) {
            return switch (analogs.length) {
                case 0, 1, 2, 3, 4 -> analogs.length;
                case 5, 6 -> 5;
                case 7, 8 -> 6;
                case 9, 10 -> 7;
                case 11, 12 -> 8;
                case 13, 14 -> 9;
                case 15, 16 -> 10;
                case 17, 18 -> 11;
                case 19, 20 -> 12;
                default -> analogs.length;
            };
        }
        return analogs.length;
    }

    @Override
    public final void copyRecords(final ColoredTable table1, final ColoredTable table2) {
        // Screens 800 pixels wide or narrower get a 10 point font and 12 pixel rows.
        if (screenSize.width <= 800) {
            final Font font = new Font("Tahoma", 0, 10);
            table2.setFont(font);
            table2.setRowHeight(12);
            table2.getTableHeader().setFont(font);
            table1.setFont(font);
            table1.setRowHeight(12);
            table1.getTableHeader().setFont(font);
        }
        int n3 = 0;
        for (int i = 0; i < points2.length; ++i) {
            if (points2[i].state == 255 || this.authLevel < points2[i].requiredLevel) {
                ++n3;
            }
        }
        final int n4 = points2.length - n3;
        // Each row starts as a null array, so the model creates empty cells up to the column
        // count.
        final Object[][] array = new Object[n4][];
        table1.setModel(new DefaultTableModel(array, new String[] { "#", "SetPoints" }));
        table1.setAutoResizeMode(0);
        DefaultTableModel defaultTableModel;
        // The short layout has only Value, Time and Type columns. Column indices 2 to 10 exist
        // only in the long layout, which is why every use of them is guarded by !shortLayout.
        if (shortLayout) {
            defaultTableModel = new DefaultTableModel(array, new String[] { "Value", "Time", "Type" });
        }
        else {
            defaultTableModel = new DefaultTableModel(array, new String[] { "Value", "Time", "SEC Ignore", "window EXT", "safety EXT", "HI zone", "LOW zone", "Setback", "MIN VFD", "MAX VFD", "MAX VFD Adj.", "Type" });
        }
        table2.setModel(defaultTableModel);
        table2.setAutoResizeMode(0);
        table1.getColumnModel().getColumn(0).setPreferredWidth(30);
        table1.getColumnModel().getColumn(1).setPreferredWidth(120);
        table1.cellRenderer.setColumnAlignment(0, 2);
        table1.cellRenderer.setColumnAlignment(1, 2);
        table2.getColumnModel().getColumn(0).setPreferredWidth(50);
        table2.getColumnModel().getColumn(1).setPreferredWidth(80);
        // The Type column is the last one, at index 2 in the short layout and 11 in the long
        // layout.
        if (shortLayout) {
            table2.getColumnModel().getColumn(2).setPreferredWidth(100);
        }
        else {
            table2.getColumnModel().getColumn(11).setPreferredWidth(100);
        }
        table2.getTableHeader().setReorderingAllowed(false);
        table2.setFont(tableFont);
        table1.setFont(tableFont);
        table2.setFont(table2.getFont().deriveFont(Font.BOLD));
        table1.setFont(table1.getFont().deriveFont(Font.BOLD));
        table2.getColumnModel().getColumn(0).setCellEditor(new SetpointCellEditor(new JTextField("hello"), this));
        // One time editor instance is shared by the Time column and, in the long layout, by
        // columns 2 to 10.
        final SetpointTimeEditor setpointTimeEditor = new SetpointTimeEditor(new JTextField("hello"), this);
        table2.getColumnModel().getColumn(1).setCellEditor(setpointTimeEditor);
        if (!shortLayout) {
            table2.getColumnModel().getColumn(2).setCellEditor(setpointTimeEditor);
            table2.getColumnModel().getColumn(3).setCellEditor(setpointTimeEditor);
            table2.getColumnModel().getColumn(4).setCellEditor(setpointTimeEditor);
            table2.getColumnModel().getColumn(5).setCellEditor(setpointTimeEditor);
            table2.getColumnModel().getColumn(6).setCellEditor(setpointTimeEditor);
            table2.getColumnModel().getColumn(7).setCellEditor(setpointTimeEditor);
            table2.getColumnModel().getColumn(8).setCellEditor(setpointTimeEditor);
            table2.getColumnModel().getColumn(9).setCellEditor(setpointTimeEditor);
            table2.getColumnModel().getColumn(10).setCellEditor(setpointTimeEditor);
        }
        for (int j = 0; j < table2.getColumnCount(); ++j) {
            table2.setDefaultRenderer(table2.getColumnClass(j), table2.cellRenderer);
        }
        for (int k = 0; k < table1.getColumnCount(); ++k) {
            table1.setDefaultRenderer(table1.getColumnClass(k), table1.cellRenderer);
        }
        // Help texts are built before the tooltip renderer is created.
        SetpointHelp.buildHelpTexts(this);
        final ToolTipCellRenderer2 toolTipCellRenderer2 = new ToolTipCellRenderer2(this);
        // Only these model codes get tooltips on the set point name column.
        if (deviceSettings.modelCode == 106 || deviceSettings.modelCode == 119 || deviceSettings.modelCode == 125 || deviceSettings.modelCode == 120 || deviceSettings.modelCode == -107) {
            table1.getColumnModel().getColumn(1).setCellRenderer(toolTipCellRenderer2);
        }
        final HighlightCellRenderer highlightCellRenderer = new HighlightCellRenderer(this);
        if (!shortLayout) {
            table2.getColumnModel().getColumn(2).setCellRenderer(highlightCellRenderer);
            table2.getColumnModel().getColumn(3).setCellRenderer(highlightCellRenderer);
            table2.getColumnModel().getColumn(4).setCellRenderer(highlightCellRenderer);
            table2.getColumnModel().getColumn(5).setCellRenderer(highlightCellRenderer);
            table2.getColumnModel().getColumn(6).setCellRenderer(highlightCellRenderer);
            table2.getColumnModel().getColumn(7).setCellRenderer(highlightCellRenderer);
            table2.getColumnModel().getColumn(8).setCellRenderer(highlightCellRenderer);
            table2.getColumnModel().getColumn(9).setCellRenderer(highlightCellRenderer);
            table2.getColumnModel().getColumn(10).setCellRenderer(highlightCellRenderer);
        }
        final NumberCellRenderer numberCellRenderer = new NumberCellRenderer(this);
        // Only model code 109 uses the number renderer on the index column.
        if (deviceSettings.modelCode == 109) {
            table1.getColumnModel().getColumn(0).setCellRenderer(numberCellRenderer);
        }
    }

}
