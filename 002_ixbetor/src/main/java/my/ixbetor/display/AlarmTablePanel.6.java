package my.ixbetor.display;
import java.util.Arrays;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.HeaderMouseHandler;
import my.ixbetor.MainFrame;
import my.ixbetor.ParameterCellEditor;
import my.ixbetor.StatusStrings;
import my.ixbetor.UnitSession;
import my.ixbetor.editors.CheckBoxCellEditor3;
import my.ixbetor.editors.SensorCellEditor;
import my.ixbetor.exvdata.ChillerConfig;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.codec2.AlarmRecord;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.codec2.SettingsFrame;

/**
 * Status and statistics view of the unit's points: refresh() fills a value table and a name table
 * row by row from points, analogs2 and analogSettings, which are indexed alike by row, and
 * copyRecordF() builds the editable table.
 */
public final class AlarmTablePanel extends UnitSession {

    final ChillerConfig settings = new ChillerConfig();
    PointInfo[] points;
    private SettingsFrame[] analogSettings;
    ModeFrame[] analogs2;
    private String[] labels3;
    final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());

    private ColoredTable pendingFile;
    private ColoredTable buildingPoint;

    /**
     * Fixed at twenty entries; nothing here grows or clears it.
     */
    final AlarmRecord[] alarms = new AlarmRecord[20];

    /**
     * Only mode 1 makes refresh() rewrite the statistics columns on every pass; any other value
     * leaves them to operator updates.
     */
    private int mode = 0;
    private int coolRowCount = 0;

    private final ColoredTable controlTable = new ColoredTable();
    private CheckableHeaderPanel headerHelper;
    private CheckableHeaderPanel headerSorter;

    private boolean filterOn = false;

    /**
     * Every lookup is indexed by i up to points.length, so analogs2, analogSettings and the combo
     * editors must hold at least that many rows or the outer catch ends the whole pass early.
     */
    private void refresh(final ColoredTable valueTable, final ColoredTable nameTable, boolean operatorUpdate) {
        // The header check box was toggled: copy the check column over and
        // reapply the row state on the event thread.
        if (headerHelper.checkToggled) {
            // Toggled on every header click, so two clicks between refreshes cancel out.
            filterOn = !filterOn;
            // Assumes pendingFile has at least as many rows as buildingPoint.
            for (int r = 0; r < buildingPoint.getRowCount(); r++) {
                pendingFile.setValueLater(buildingPoint.getValueAt(r, 0), r, 0);
            }
            // Deferred so it runs after the queued setValueLater writes above; the flag is cleared
            // only then, so refreshes running before it see the toggle again.
            SwingUtilities.invokeLater(() -> {
                applyHeights(valueTable, nameTable);
                clearChecks(pendingFile);
                headerHelper.checkToggled = false;
            });
        }
        // A header click asks for the rows to be sorted again.
        if (headerHelper.sortRequested) {
            // The rows are rewritten right after sorting so they match the new order.
            sortCells(pendingFile);
            writeRecordI(valueTable, nameTable);
            headerHelper.sortRequested = false;
        }

        try {
            for (int i = 0; i < points.length; i++) {
                // Make sure each row's manual status combo holds the right set of entries.
                if (isEntryW(i) && (points[i].type != 141)) {
                    // A new combo is built only when the item count is wrong, so repeat refreshes
                    // keep the user's open combo.
                    if (((SensorCellEditor) nameTable.getColumnModel().getColumn(0).getCellEditor()).getComboBox(i).getItemCount() != 3) {
                        JComboBox<Object> cb2 = new JComboBox<Object>();

                        for (int q = 0; q < 3; q++) {
                            cb2.addItem(DisplayLabels.manualStatesExtended[q]);
                        }
                        ((SensorCellEditor) nameTable.getColumnModel().getColumn(0).getCellEditor()).registerComboBox(i, cb2, nameTable);
                    }
                } else if (((SensorCellEditor) nameTable.getColumnModel().getColumn(0).getCellEditor()).getComboBox(i).getItemCount() != 2) {
                    JComboBox<Object> cb2 = new JComboBox<Object>();

                    for (int q = 0; q < 2; q++) {
                        cb2.addItem(DisplayLabels.manualStates[q]);
                    }
                    ((SensorCellEditor) nameTable.getColumnModel().getColumn(0).getCellEditor()).registerComboBox(i, cb2, nameTable);
                }

                // Current value, decoded according to the point type.
                if (isEntryW(i)) {
                    try {
                        // A state or label set outside the label tables throws; the catch shows
                        // "Unknown" rather than ending the pass.
                        valueTable.setValueLater((DisplayLabels.stateLabels[points[i].labelSet][analogs2[i].state]), i, 3);
                    } catch (Exception e) {
                        valueTable.setValueLater(("Unknown"), i, 3);
                        // isDuplicate keys on the fixed tag, not the point name, so only the first
                        // bad point is named in a popup.
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-Value")) {
                            String p2 = new String(points[i].name);
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-Value " + p2, 4);
                        }
                    }
                } else if (points[i].type == 35
                        || points[i].type == 39
                        || points[i].type == 43
                        || points[i].type == 67) {
                    try {
                        valueTable.setValueLater((DisplayLabels.twoStateLabels[analogs2[i].value]), i, 3);
                    } catch (Exception e) {
                        valueTable.setValueLater(("UNKNOWN"), i, 3);
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-Value")) {
                            String p2 = new String(points[i].name);
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-Value " + p2, 4);
                        }
                    }
                } else if (points[i].type == 36
                        || points[i].type == 40
                        || points[i].type == 44
                        || points[i].type == 68) {
                    try {
                        valueTable.setValueLater((DisplayLabels.threeStateLabels[analogs2[i].value]), i, 3);
                    } catch (Exception e) {
                        valueTable.setValueLater(("UNKNOWN"), i, 3);
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-Value")) {
                            String p2 = new String(points[i].name);
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-Value " + p2, 4);
                        }
                    }
                } else if (points[i].type == 95) {
                    try {
                        // The selector labels depend on the device model; any model other than
                        // 109, 125 or 122 uses the default table.
                        if (AppState.deviceModel == 109) {
                            valueTable.setValueLater((StatusStrings.selectorLabelsA[analogs2[i].value]), i, 3);
                        } else if (AppState.deviceModel == 125) {
                            valueTable.setValueLater((StatusStrings.selectorLabelsB[analogs2[i].value]), i, 3);
                        } else if (AppState.deviceModel == 122) {
                            valueTable.setValueLater((DisplayLabels.selectorLabelsAlt[analogs2[i].value]), i, 3);
                        } else {
                            valueTable.setValueLater((DisplayLabels.selectorLabels[analogs2[i].value]), i, 3);
                        }
                    } catch (Exception e) {
                        valueTable.setValueLater(("UNKNOWN"), i, 3);
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-Value")) {
                            String p2 = new String(points[i].name);
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-Value " + p2, 4);
                        }
                    }
                } else if (points[i].type == 135) {
                    try {
                        valueTable.setValueLater((DisplayLabels.modeLabels[analogs2[i].value]), i, 3);
                    } catch (Exception e) {
                        valueTable.setValueLater(("UNKNOWN"), i, 3);
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-Value")) {
                            String p2 = new String(points[i].name);
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-Value " + p2, 4);
                        }
                    }
                } else if (points[i].type == 90
                        || points[i].type == 138
                        || points[i].type == 147) {
                    // Sub-type 8 is shown at ten times the raw value.
                    if (points[i].subType == 8) {
                        try {
                            // Computed in int, so the times ten cannot wrap; for example raw 250
                            // is formatted as 2500.
                            int theVal = analogs2[i].value * 10;
                            char theIdent = getCharCode(i);
                            valueTable.setValueLater(formatFixedWithSuffix(theVal, getCodeB(i), theIdent), i, 3);
                        } catch (Exception e) {
                            valueTable.setValueLater(("UNKNOWN"), i, 3);
                            if (!errorLog.isDuplicate("MV11-Ref.SIG-Value")) {
                                String p2 = new String(points[i].name);
                                errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-Value " + p2, 4);
                            }
                        }
                    } else {
                        short theVal = analogs2[i].value;
                        char theIdent = getCharCode(i);
                        String result = formatFixedWithSuffix(theVal, getCodeB(i), theIdent);
                        // Never true here, since this branch is reached only for types 90, 138 and
                        // 147.
                        if (points[i].type == 0) {
                            result = "-------";
                        }
                        valueTable.setValueLater(result, i, 3);
                    }
                } else {
                    // Raw value with a type-specific suffix
                    short theVal = analogs2[i].value;
                    char theIdent = getCharCode(i);
                    String result = formatFixedWithSuffix(theVal, getCodeB(i), theIdent);
                    // Type 0 marks an unused point, shown as dashes whatever its raw value.
                    if (points[i].type == 0) {
                        result = "-------";
                    }
                    valueTable.setValueLater(result, i, 3);
                }

                if (isEntryW(i) && (points[i].type != 141)) {
                    try {
                        nameTable.setValueLater((DisplayLabels.manualStatesExtended[analogs2[i].manualStatus]), i, 0);
                    } catch (Exception e) {
                        nameTable.setValueLater(("UNKNOWN"), i, 0);
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-ManStat")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-ManStat", 1);
                        }
                    }
                } else {
                    try {
                        nameTable.setValueLater((DisplayLabels.manualStates[analogs2[i].manualStatus]), i, 0);
                    } catch (Exception e) {
                        nameTable.setValueLater(("UNKNOWN"), i, 0);
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-ManStat")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-ManStat", 1);
                        }
                    }
                }

                short value = points[i].refValue;
                var theIdent2 = getCharCode(i);
                // Uses the same formatting and suffix as the current value, so both columns share
                // units.
                nameTable.setValueLater((formatFixedWithSuffix(value, getCodeB(i), theIdent2)), i, 1);

                // Type column: the user and Modbus types have fixed names, the rest come from the label table.
                if (points[i].type == 90) {
                    nameTable.setValueLater("USER DEF", i, 2);
                } else if (points[i].type == 120) {
                    nameTable.setValueLater("USER LOGIC", i, 2);
                } else if (points[i].type == 138) {
                    nameTable.setValueLater("MODBUS", i, 2);
                } else {
                    try {
                        nameTable.setValueLater((DisplayLabels.typeLabels[points[i].type]), i, 2);
                    } catch (Exception e) {
                        nameTable.setValueLater(("UNKNOWN"), i, 2);
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-Offset")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-Offset", 1);
                        }
                    }
                }

                // The statistics columns are only rewritten in mode 1 or on an operator update.
                if (!(mode == 1) && !operatorUpdate) continue;

                String theString;
                if (isEntryW(i)) {
                    // Rows where isEntryW is true hold times and counts; other rows hold min, max,
                    // average, last, peak and current values.
                    theString = String.format("%02d:%02d:%02d", analogSettings[i].startHour, analogSettings[i].startMinute, analogSettings[i].startSecond);
                    // Note that these statistics go to columns 3 to 10 of nameTable, not
                    // valueTable.
                    if (differs(theString.trim(), nameTable.getValueAt(i, 3))) {
                        nameTable.setValueLater((theString.trim()), i, 3);
                    }
                } else {
                    short theVal = analogSettings[i].minValue;
                    var theIdent3 = getCharCode(i);
                    theString = formatFixedWithSuffix(theVal, getCodeB(i), theIdent3);
                    if (differs(theString, nameTable.getValueAt(i, 3))) {
                        nameTable.setValueLater((theString), i, 3);
                    }
                }

                if (isEntryW(i)) {
                    theString = String.format("%02d:%02d:%02d", analogSettings[i].stopHour, analogSettings[i].stopMinute, analogSettings[i].stopSecond);
                    if (differs(theString.trim(), nameTable.getValueAt(i, 4))) {
                        nameTable.setValueLater((theString.trim()), i, 4);
                    }
                } else {
                    short theVal = analogSettings[i].maxValue;
                    var theIdent3 = getCharCode(i);
                    theString = formatFixedWithSuffix(theVal, getCodeB(i), theIdent3);
                    if (differs(theString, nameTable.getValueAt(i, 4))) {
                        nameTable.setValueLater((theString), i, 4);
                    }
                }

                if (isEntryW(i)) {
                    if (differs(formatTime(analogSettings[i].runTime).trim(), nameTable.getValueAt(i, 5))) {
                        nameTable.setValueLater(formatTime(analogSettings[i].runTime).trim(), i, 5);
                    }
                } else {
                    int theVal2;
                    try {
                        // A zero count shows an average of 0 rather than dividing by zero; for
                        // example a sum of 900 over 4 samples shows 225.
                        if (analogSettings[i].sampleCount == 0) {
                            theVal2 = 0;
                        } else {
                            theVal2 = analogSettings[i].totalSum / analogSettings[i].sampleCount;
                        }
                    } catch (Exception e) {
                        theVal2 = 0;
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-RunTDY")) {
                            // The tag shown differs in case from the one checked by isDuplicate,
                            // so this popup is never marked as a duplicate.
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-RunTdy", 1);
                        }
                    }
                    var theIdent3 = getCharCode(i);
                    if (differs(theString = formatFixedWithSuffix(theVal2, getCodeB(i), theIdent3), nameTable.getValueAt(i, 5))) {
                        nameTable.setValueLater((theString), i, 5);
                    }
                }

                // Compares the signed Short but writes the unsigned Integer, so counts of 32768
                // and above never compare equal and are written again on every pass.
                if (isEntryW(i) && differs(Short.valueOf(analogSettings[i].cycleCount), nameTable.getValueAt(i, 6))) {
                    // Read as unsigned; for example a raw -1 shows as 65535.
                    nameTable.setValueLater(Integer.valueOf(unsignedShort(analogSettings[i].cycleCount)), i, 6);
                }

                if (isEntryW(i)) {
                    if (differs(formatTime(analogSettings[i].lastRunTime).trim(), nameTable.getValueAt(i, 7))) {
                        nameTable.setValueLater(formatTime(analogSettings[i].lastRunTime).trim(), i, 7);
                    }
                } else {
                    short theVal = analogSettings[i].lastValue;
                    var theIdent3 = getCharCode(i);
                    if (differs(theString = formatFixedWithSuffix(theVal, getCodeB(i), theIdent3), nameTable.getValueAt(i, 7))) {
                        nameTable.setValueLater(theString, i, 7);
                    }
                }

                if (isEntryW(i)) {
                    if (differs(Short.valueOf(analogSettings[i].eventCount), nameTable.getValueAt(i, 8))) {
                        nameTable.setValueLater(Integer.valueOf(unsignedShort(analogSettings[i].eventCount)), i, 8);
                    }
                } else {
                    short theVal = analogSettings[i].peakValue;
                    var theIdent3 = getCharCode(i);
                    if (differs(theString = formatFixedWithSuffix(theVal, getCodeB(i), theIdent3), nameTable.getValueAt(i, 8))) {
                        nameTable.setValueLater(theString, i, 8);
                    }
                }

                // Seconds shown as hours
                if (isEntryW(i)) {
                    // For example 5400 seconds shows as "1.50".
                    if (differs(String.format("%.2f", analogSettings[i].totalSeconds / 3600f), nameTable.getValueAt(i, 9))) {
                        nameTable.setValueLater(String.format("%.2f", analogSettings[i].totalSeconds / 3600f), i, 9);
                    }
                } else {
                    short theVal = analogSettings[i].currentValue;
                    var theIdent3 = getCharCode(i);
                    if (differs(theString = formatFixedWithSuffix(theVal, getCodeB(i), theIdent3), nameTable.getValueAt(i, 9))) {
                        nameTable.setValueLater((theString), i, 9);
                    }
                }

                // Compares the signed Integer but writes the unsigned Long, so counts at 2^31 and
                // above are written again on every pass.
                if (isEntryW(i) && differs(Integer.valueOf(analogSettings[i].totalCount), nameTable.getValueAt(i, 10))) {
                    // Read as unsigned 32-bit; for example a raw -1 shows as 4294967295.
                    nameTable.setValueLater(Long.valueOf(unsignedInt(analogSettings[i].totalCount)), i, 10);
                }
            }
            return;
        } catch (Exception e) {
            if (!errorLog.isDuplicate("MV11-Ref.SIG-Value")) {
                errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-Value ", 4);
            }
            return;
        }
    }

    @Override
    public final void applyPacketPair(ColoredTable valueTable, ColoredTable nameTable, boolean operatorUpdate, byte[] finalRPacket) {
        // The packet bytes are not used here; refresh reads the decoded arrays.
        refresh(valueTable, nameTable, operatorUpdate);
    }

    @Override
    public final void applyPacket(ColoredTable table, boolean operatorUpdate, byte[] finalRPacket) {
        refreshCells(table);
    }

    @Override
    public final void copyRecordF(ColoredTable table) {
        // Kept so that refresh() can copy the check column into this table and re-sort it.
        pendingFile = table;

        table.setModel(new SensorInputTableModel(this));
        // Wraps column 0's header with a check box.
        headerSorter = new CheckableHeaderPanel(table.getColumn(table.getColumnName(0)), table.getTableHeader());
        // Reset so a rebuilt table starts with the filter off.
        filterOn = false;

        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.renderer.setAlignment(0, JLabel.CENTER);
        table.renderer.setAlignment(1, JLabel.LEFT);
        table.renderer.setAlignment(2, JLabel.LEFT);
        table.renderer.setAlignment(3, JLabel.RIGHT);
        table.renderer.setAlignment(4, JLabel.LEFT);

        table.getColumnModel().getColumn(0).setPreferredWidth(25);
        table.getColumnModel().getColumn(1).setPreferredWidth(35);
        table.getColumnModel().getColumn(2).setPreferredWidth(90);
        table.getColumnModel().getColumn(3).setPreferredWidth(80);
        table.getColumnModel().getColumn(4).setPreferredWidth(60);

        table.setDefaultRenderer(table.getColumnClass(1), table.renderer);

        table.setRowSelectionAllowed(true);
        table.getTableHeader().setReorderingAllowed(false);


        var colh = table.getTableHeader();
        colh.setReorderingAllowed(false);
        // Column header tool tips
        HeaderMouseHandler ch = new HeaderMouseHandler();
        for (int t = 0; t < table.getColumnCount(); t++) {
            // Needs at least as many tool tips as the model has columns.
            ch.setToolTip(table.getColumnModel().getColumn(t), DisplayLabels.columnToolTips[t]);
        }
        colh.addMouseMotionListener(ch);

        // Use a text-box cell editor for changing parameter names.
        ParameterCellEditor dce1 = new ParameterCellEditor(new JTextField(), this);
        table.getColumnModel().getColumn(2).setCellEditor(dce1);

        // Use a custom combobox editor for changing the manual status
        var cce = new SensorCellEditor(new JComboBox<Object>(), this);
        // The manual status combos sit in column 4 here but in column 0 of the name table that
        // refresh() reads.
        table.getColumnModel().getColumn(4).setCellEditor(cce);
        table.renderer.setComboColumn(4);
        // Use a custom table cell editor for showing a checkbox and combo box in the table cell.
        CheckBoxCellEditor3 exampleEditor = new CheckBoxCellEditor3(new JCheckBox(), this);
        table.getColumnModel().getColumn(3).setCellEditor(exampleEditor);
        {

            // The row count restarts at zero on every rebuild.
            coolRowCount = 0;
            // Sorts the shared label array in place, so every other user of sortedLabels sees the
            // new order.
            Arrays.sort(DisplayLabels.sortedLabels, new LabelComparator(this));
            JComboBox<Object> cb3;

            for (int i = 0; i < points.length; i++) {

                // Row label: the first 16 rows are "M-n", the rest are numbered by unit.
                String theChar;
                // Numbering mode 0 groups the later rows by 8 and any other mode by 16; the first
                // 16 rows are "M-1" to "M-16" in both.
                if (settings.numberingMode == 0) {
                    if (i < 16) {
                        theChar = String.format("M-%2d", i + 1);
                    } else {
                        // For example row 16 gives "1- 1" and row 24 gives "2- 1".
                        theChar = String.format("%d-%2d", (i - 8) / 8, i % 8 + 1);
                    }
                } else {
                    if (i < 16) {
                        theChar = String.format("M-%2d", i + 1);
                    } else {
                        // For example row 16 gives "1- 1" and row 33 gives "2- 2".
                        theChar = String.format("%d-%2d", i / 16, i % 16 + 1);
                    }
                }
                table.setValueLater(false, i, 0);
                table.setValueLater(theChar, i, 1);

                // A new renderer is set on the same column on every row, so only the last one
                // stays in use.
                SignalToolTipRenderer cr = new SignalToolTipRenderer(this);
                table.getColumnModel().getColumn(1).setCellRenderer(cr);

                // Signal name column.
                table.setValueLater((new String(points[i].name).trim()), i, 2);

                // While disabled, no combos are registered and no values are loaded.
                if (enabled) {
                    // Manual status combos per row.
                    {
                        JComboBox<Object> cb2 = new JComboBox<Object>();
                        if (isEntryW(i) && points[i].type != 141) {
                            for (int k = 0; k < 3; k++) {
                                cb2.addItem(DisplayLabels.manualStatesExtended[k]);
                            }
                        } else {
                            for (int k = 0; k < 2; k++) {
                                cb2.addItem(DisplayLabels.manualStates[k]);
                            }
                        }
                        cce.registerComboBox(i, cb2, table);
                    }
                    // Value combos for rows whose type has named values.
                    cb3 = new JComboBox<Object>();
                    if (points[i].type == 35
                            || points[i].type == 39
                            || points[i].type == 43
                            || points[i].type == 67) {
                        for (int k = 0; k < 2; k++) {
                            cb3.addItem(DisplayLabels.twoStateLabels[k]);
                        }
                        exampleEditor.setComboBox(i, cb3);
                    } else if (points[i].type == 36
                            || points[i].type == 40
                            || points[i].type == 44
                            || points[i].type == 68) {
                        for (int k = 0; k < 3; k++) {
                            cb3.addItem(DisplayLabels.threeStateLabels[k]);
                        }
                        exampleEditor.setComboBox(i, cb3);
                    } else if (points[i].type == 135) {
                        // The mode and selector lists always hold four entries, so refresh shows
                        // "UNKNOWN" for any value outside 0 to 3.
                        for (int k = 0; k < 4; k++) {
                            cb3.addItem(DisplayLabels.modeLabels[k]);
                        }
                        exampleEditor.setComboBox(i, cb3);
                    } else if (points[i].type == 95) {
                        for (int k = 0; k < 4; k++) {
                            if (AppState.deviceModel == 109) {
                                cb3.addItem(StatusStrings.selectorLabelsA[k]);
                            } else if (AppState.deviceModel == 125) {
                                cb3.addItem(StatusStrings.selectorLabelsB[k]);
                            } else if (AppState.deviceModel == 122) {
                                cb3.addItem(DisplayLabels.selectorLabelsAlt[k]);
                            } else {
                                cb3.addItem(DisplayLabels.selectorLabels[k]);
                            }
                        }
                        exampleEditor.setComboBox(i, cb3);
                    }
                }
            }
            // Fills the cells once right away rather than waiting for the first packet.
            if (enabled) refreshCells(table);
            // Runs even when disabled, so column 0 always starts unchecked.
            clearChecks(table);
        }
    }
};
