package my.ixbetor.history;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.StatusStrings;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.UnitSession;
import my.ixbetor.editors.SensorCellEditor;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.codec2.SettingsFrame;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.history.StateCodes;

public class ReportPrinter extends UnitSession {

    public PointInfo[] sensors;

    public SettingsFrame[] analogInputs2;

    public ModeFrame[] analogInputs;

    protected ColoredTable eventTable;

    protected ColoredTable auxTable2;

    // Display mode for the status table (1 = also fills the detail columns)
    protected int displayMode;

    // Toggled each time the checked-only filter is applied
    protected boolean dirty5;

    public final ErrorPopup errorLog;

    // Header panel whose flags request filter updates
    private CheckableHeaderPanel hintLabel;

    // Fills each row's value, status and detail cells from the current signal data
    @Override
    public void applyPacketPair(ColoredTable valueTable, ColoredTable statusTable, boolean forceRefresh, byte[] packet) {
        // This block runs on every call while showCheckedOnly stays set. The flag is cleared only
        // inside the queued Runnable, so calls made before the EDT runs it repeat the toggle and
        // the copy.
        if (hintLabel.showCheckedOnly) {
            this.dirty5 = !this.dirty5;

            // Copy column 0 of auxTable2 into eventTable
            for (int editedRow = 0; editedRow < this.auxTable2.getRowCount(); editedRow++) {
                this.eventTable.setValueLater(this.auxTable2.getValueAt(editedRow, 0), editedRow, 0);
            }

            // Re-apply the filter on the EDT
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    updateRowHeights(valueTable, statusTable);
                    hideRows(eventTable);
                    hintLabel.showCheckedOnly = false;
                }
            });
        }

        // A right click on the header clears the filter first, then rewrites the rows, then clears
        // the flag so the reset happens once per click.
        if (hintLabel.rightClicked) {
            resetFilterRows(this.eventTable);
            writeRecordI(valueTable, statusTable);
            hintLabel.rightClicked = false;
        }

        for (int i = 0; i < this.sensors.length; i++) {

            try {
                // Rows where isEntryW is true and isManualStatus is false use the three-label
                // manual mode list. All other rows use the two-label list. The combo is rebuilt
                // only when its item count does not match, so an unchanged row keeps its existing
                // editor.
                if (isEntryW(i) && !isManualStatus(i)) {
                    SensorCellEditor editor = (SensorCellEditor) statusTable.getColumnModel().getColumn(0).getCellEditor();
                    if (editor.getComboBox(i).getItemCount() != 3) {
                        JComboBox combo = new JComboBox();
                        for (int k = 0; k < 3; k++) {
                            combo.addItem(DisplayLabels.manualModeLabels3[k]);
                        }
                        // The editor is fetched again from column 0 before the new combo is
                        // registered for row i.
                        editor = (SensorCellEditor) statusTable.getColumnModel().getColumn(0).getCellEditor();
                        editor.registerComboBox(i, combo, statusTable);
                    }
                } else {
                    SensorCellEditor editor = (SensorCellEditor) statusTable.getColumnModel().getColumn(0).getCellEditor();
                    if (editor.getComboBox(i).getItemCount() != 2) {
                        JComboBox combo = new JComboBox();
                        for (int k = 0; k < 2; k++) {
                            combo.addItem(DisplayLabels.manualModeLabels2[k]);
                        }
                        editor = (SensorCellEditor) statusTable.getColumnModel().getColumn(0).getCellEditor();
                        editor.registerComboBox(i, combo, statusTable);
                    }
                }

                // Checks Open Status of SI.......................Start
                if (isEntryW(i)) {
                    try {
                        // Math.min clamps the state to at most 1, so any state of 2 or more shows
                        // label index 1. A negative state or a labelSet outside onOffLabelsA
                        // throws, and the cell shows "Unknown".
                        String openStatus = DisplayLabels.onOffLabelsA[this.sensors[i].labelSet][Math.min(1, this.analogInputs[i].state)];

                        valueTable.setValueLater(openStatus, i, 3);
                    } catch (Exception e) {
                        valueTable.setValueLater("Unknown", i, 3);
                        // Every value branch reports under the same key "MV14-Ref.SIG-Value".
                        // showException is called only when isDuplicate does not report that key,
                        // so one failure can stand for many rows.
                        if (!this.errorLog.isDuplicate("MV14-Ref.SIG-Value")) {
                            String MV14_RefSIG_Value = new String(this.sensors[i].name);
                            this.errorLog.showException(e, "Error displaying value for SI- " + MV14_RefSIG_Value, 4);
                        }
                    }
                } else if (this.sensors[i].typeCode == 35 || this.sensors[i].typeCode == 39 || this.sensors[i].typeCode == 43 || this.sensors[i].typeCode == 67) {
                    try {
                        // The raw value indexes the label array directly. A value outside the
                        // array throws, and the cell falls back to "UNKNOWN".
                        valueTable.setValueLater(DisplayLabels.runStopLabels[this.analogInputs[i].value], i, 3);
                    } catch (Exception e) {
                        valueTable.setValueLater("UNKNOWN", i, 3);
                        if (!this.errorLog.isDuplicate("MV14-Ref.SIG-Value")) {
                            String MV14_RefSIG_Value = new String(this.sensors[i].name);
                            this.errorLog.showException(e, "Error displaying value for SI- " + MV14_RefSIG_Value, 4);
                        }
                    }
                } else if (this.sensors[i].typeCode == 36 || this.sensors[i].typeCode == 40 || this.sensors[i].typeCode == 44 || this.sensors[i].typeCode == 68) {
                    try {
                        valueTable.setValueLater(DisplayLabels.autoUnusedLabels[this.analogInputs[i].value], i, 3);
                    } catch (Exception e) {
                        valueTable.setValueLater("UNKNOWN", i, 3);
                        if (!this.errorLog.isDuplicate("MV14-Ref.SIG-Value")) {
                            String MV14_RefSIG_Value = new String(this.sensors[i].name);
                            this.errorLog.showException(e, "Error displaying value for SI- " + MV14_RefSIG_Value, 4);
                        }
                    }
                } else if (this.sensors[i].typeCode == 95) {
                    try {
                        // For type 95 the label set depends on the global StateCodes.unitModel:
                        // 109, 125 and 122 each have their own list, and any other model uses
                        // fanModeLabels.
                        if (StateCodes.unitModel == 109) {
                            valueTable.setValueLater(StatusStrings.altModeLabels[this.analogInputs[i].value], i, 3);
                        } else if (StateCodes.unitModel == 125) {
                            valueTable.setValueLater(StatusStrings.extModeLabels[this.analogInputs[i].value], i, 3);
                        } else if (StateCodes.unitModel == 122) {
                            valueTable.setValueLater(DisplayLabels.compressorModeLabels[this.analogInputs[i].value], i, 3);
                        } else {
                            valueTable.setValueLater(DisplayLabels.fanModeLabels[this.analogInputs[i].value], i, 3);
                        }
                    } catch (Exception e) {
                        valueTable.setValueLater("UNKNOWN", i, 3);
                        if (!this.errorLog.isDuplicate("MV14-Ref.SIG-Value")) {
                            String MV14_RefSIG_Value = new String(this.sensors[i].name);
                            this.errorLog.showException(e, "Error displaying value for SI- " + MV14_RefSIG_Value, 4);
                        }
                    }
                } else if (this.sensors[i].typeCode == 161) {
                    try {
                        valueTable.setValueLater(DisplayLabels.statusStates[this.analogInputs[i].value], i, 3);
                    } catch (Exception e) {
                        valueTable.setValueLater("UNKNOWN", i, 3);
                        if (!this.errorLog.isDuplicate("MV14-Ref.SIG-Value")) {
                            String MV14_RefSIG_Value = new String(this.sensors[i].name);
                            this.errorLog.showException(e, "Error displaying value for SI- " + MV14_RefSIG_Value, 3);
                        }
                    }
                } else if (this.sensors[i].typeCode == 186) {
                    try {
                        valueTable.setValueLater(DisplayLabels.blankLabels9[this.analogInputs[i].value], i, 3);
                    } catch (Exception e) {
                        valueTable.setValueLater("UNKNOWN", i, 3);
                        if (!this.errorLog.isDuplicate("MV14-Ref.SIG-Value")) {
                            String MV14_RefSIG_Value = new String(this.sensors[i].name);
                            this.errorLog.showException(e, "Error displaying value for SI- " + MV14_RefSIG_Value, 3);
                        }
                    }
                } else if (this.sensors[i].typeCode == 135) {
                    try {
                        valueTable.setValueLater(DisplayLabels.blankLabels4[this.analogInputs[i].value], i, 3);
                    } catch (Exception e) {
                        valueTable.setValueLater("UNKNOWN", i, 3);
                        if (!this.errorLog.isDuplicate("MV14-Ref.SIG-Value")) {
                            String MV14_RefSIG_Value = new String(this.sensors[i].name);
                            this.errorLog.showException(e, "Error displaying value for SI- " + MV14_RefSIG_Value, 4);
                        }
                    }
                }        // Types 90, 138 and 147 with sub type 8: the raw value is scaled by 10 first
                else if ((this.sensors[i].typeCode == 90 || this.sensors[i].typeCode == 138 || this.sensors[i].typeCode == 147) && this.sensors[i].subTypeCode == 8) {
                    try {
                        String openStatus;

                        int currentValue = this.analogInputs[i].value;
                        currentValue *= 10;

                        // The unit character is read from the packet for each row and selects both
                        // the conversion and the suffix.
                        char unitCode = getCharForBytes(i, packet);

                        if (this.sensors[i].typeCode == 134 || this.sensors[i].subTypeCode == 134) {
                            // Type 134 keeps its raw value
                        } else if (this.sensors[i].subTypeCode != 188) {
                            // Subtype 188 uses convertDelta instead of convertValue, so it is
                            // converted as a difference rather than as an absolute reading.
                            currentValue = (int) (convertValue(unitCode, currentValue) * 10.0d);
                        } else {
                            currentValue = (int) (convertDelta(unitCode, currentValue) * 10.0d);
                        }

                        openStatus = formatFixedWithSuffix(currentValue, getCodeB(i), unitCode);

                        valueTable.setValueLater(openStatus, i, 3);
                    } catch (Exception e) {
                        valueTable.setValueLater("UNKNOWN", i, 3);
                        if (!this.errorLog.isDuplicate("MV14-Ref.SIG-Value")) {
                            String MV14_RefSIG_Value = new String(this.sensors[i].name);
                            this.errorLog.showException(e, "Error displaying value for SI- " + MV14_RefSIG_Value, 4);
                        }
                    }
                }    // Checks open status of SI
                else if (this.sensors[i].typeCode == 182) {
                    try {
                        // Masking keeps only the low 16 bits and pads to four hex digits. For
                        // example, value -1 shows as "0xFFFF" and value 26 shows as "0x001A".
                        String currentVal = "0x" + String.format("%04X", this.analogInputs[i].value & 0xffff);
                        valueTable.setValueLater(currentVal, i, 3);
                    } catch (Exception e) {
                        valueTable.setValueLater("UNKNOWN", i, 3);

                        if (!this.errorLog.isDuplicate("MV14-Ref.SIG-Value")) {
                            String MV14_RefSIG_Value = new String(this.sensors[i].name);
                            this.errorLog.showException(e, "Error displaying value for SI- " + MV14_RefSIG_Value, 4);
                        }
                    }
                } else {
                    // This default branch has no inner try around the conversion. An exception
                    // here is caught by the outer handler, which skips the rest of this row.
                    int currentValue = this.analogInputs[i].value;

                    char unitCode = getCharForBytes(i, packet);
                    if (this.sensors[i].typeCode == 134 || this.sensors[i].subTypeCode == 134) {
                        // Type 134 keeps its raw value
                    } else if (this.sensors[i].subTypeCode != 188) {
                        currentValue = (int) (convertValue(unitCode, currentValue) * 10.0d);
                    } else {
                        currentValue = (int) (convertDelta(unitCode, currentValue) * 10.0d);
                    }

                    String openStatus = formatFixedWithSuffix(currentValue, getCodeB(i), unitCode);
                    // Type 0 always shows dashes, whatever the formatted reading was.
                    if (this.sensors[i].typeCode == 0) {
                        openStatus = "-------";
                    }

                    try {
                        valueTable.setValueLater(openStatus, i, 3);
                    } catch (Exception e) {
                        valueTable.setValueLater("UNKNOWN", i, 3);
                        if (!this.errorLog.isDuplicate("MV14-Ref.SIG-Value")) {
                            this.errorLog.showException(e, "Error displaying value for SI", 4);
                        }
                    }
                }
                //////// Checks Open Status of SI............................... End

                // Checks Manual Status of SI......................
                if (isEntryW(i) && !isManualStatus(i)) {
                    try {
                        // manualStatus indexes the same three- or two-label list chosen for this
                        // row's combo editor, so the cell text matches one of the editor's items.
                        statusTable.setValueLater(DisplayLabels.manualModeLabels3[this.analogInputs[i].manualStatus], i, 0);
                    } catch (Exception e) {
                        statusTable.setValueLater("UNKNOWN", i, 0);
                        if (!this.errorLog.isDuplicate("MV14-Ref.SIG-ManStat")) {
                            this.errorLog.showException(e, "Error in Manual Status of SI", 1);
                        }
                    }
                } else {
                    try {
                        statusTable.setValueLater(DisplayLabels.manualModeLabels2[this.analogInputs[i].manualStatus], i, 0);
                    } catch (Exception e) {
                        statusTable.setValueLater("UNKNOWN", i, 0);
                        if (!this.errorLog.isDuplicate("MV14-Ref.SIG-ManStat")) {
                            this.errorLog.showException(e, "Error in Manual Status of SI", 1);
                        }
                    }
                } ///////// Checks Manual Status of SI..................Ends

                // Checks Input Type and Range of SI.........................Starts
                int inputType = this.sensors[i].range;
                char unitCode = getCharForBytes(i, packet);

                if (unitCode == 'P' || unitCode == 'B' || unitCode == 'k') {
                    inputType = (int) (convertValue(unitCode, inputType) * 10.0d);
                } else if (this.sensors[i].typeCode == 134 || this.sensors[i].subTypeCode == 134) {
                    // Type 134 keeps its raw value
                } else {
                    inputType = (int) (convertDelta(unitCode, inputType) * 10.0d);
                }

                String openStatus = formatFixedWithSuffix(inputType, getCodeB(i), unitCode);

                String _inputType = String.valueOf(getSignal(i).inputCode);
                // Column 1 combines the input code and the formatted range, separated by " / ".
                statusTable.setValueLater(_inputType + " / " + openStatus, i, 1);
                // Types 90, 120 and 138 get fixed labels. Other types index blankLabels by
                // typeCode, and an out-of-range code shows "UNKNOWN".
                if (this.sensors[i].typeCode == 90) {
                    statusTable.setValueLater("USER DEF", i, 2);
                } else if (this.sensors[i].typeCode == 120) {
                    statusTable.setValueLater("USER LOGIC", i, 2);
                } else if (this.sensors[i].typeCode == 138) {
                    statusTable.setValueLater("MODBUS", i, 2);
                } else {
                    try {
                        statusTable.setValueLater(DisplayLabels.blankLabels[this.sensors[i].typeCode], i, 2);
                    } catch (Exception e) {
                        statusTable.setValueLater("UNKNOWN", i, 2);
                        if (!this.errorLog.isDuplicate("MV14-Ref.SIG-Offset")) {
                            this.errorLog.showException(e, "Error in display Type of SI", 1);
                        }
                    }
                }

                // Detail columns 3 to 10 are filled only in display mode 1 or when forceRefresh is
                // set. Otherwise they keep their previous contents.
                if (this.displayMode == 1 || forceRefresh == true) {
                    if (isEntryW(i)) {
                        // For isEntryW rows, columns 3 and 4 show on and off times as zero-padded
                        // HH:MM:SS. For example, 7, 5 and 0 become "07:05:00".
                        String str = String.format("%02d:%02d:%02d", new Object[]{Byte.valueOf(this.analogInputs2[i].onHour), Byte.valueOf(this.analogInputs2[i].onMinute), Byte.valueOf(this.analogInputs2[i].onSecond)});
                        // Each detail cell is written only when its text differs from what the
                        // table already holds, which avoids queuing unchanged updates.
                        if (notEqual(str.trim(), statusTable.getValueAt(i, 3))) {
                            statusTable.setValueLater(str.trim(), i, 3);
                        }
                    } else {
                        int currentValue = this.analogInputs2[i].lowReading;

                        unitCode = getCharForBytes(i, packet);

                        // Type 134 and subtypes 188 and 189 keep the raw reading in the detail
                        // columns. All other types are scaled through convertValue times 10.
                        if (this.sensors[i].typeCode == 134 || this.sensors[i].subTypeCode == 188 || this.sensors[i].subTypeCode == 189) {
                        } else {
                            currentValue = (int) (convertValue(unitCode, currentValue) * 10.0d);
                        }

                        openStatus = formatFixedWithSuffix(currentValue, getCodeB(i), unitCode);

                        if (notEqual(openStatus, statusTable.getValueAt(i, 3))) {
                            statusTable.setValueLater(openStatus, i, 3);
                        }

                    }

                    if (isEntryW(i)) {
                        String str = String.format("%02d:%02d:%02d", new Object[]{Byte.valueOf(this.analogInputs2[i].offHour), Byte.valueOf(this.analogInputs2[i].offMinute), Byte.valueOf(this.analogInputs2[i].offSecond)});
                        if (notEqual(str.trim(), statusTable.getValueAt(i, 4))) {
                            statusTable.setValueLater(str.trim(), i, 4);
                        }
                    } else {
                        int currentValue = this.analogInputs2[i].highReading;

                        unitCode = getCharForBytes(i, packet);

                        if (this.sensors[i].typeCode == 134 || this.sensors[i].subTypeCode == 188 || this.sensors[i].subTypeCode == 189) {
                        } else {
                            currentValue = (int) (convertValue(unitCode, currentValue) * 10.0d);
                        }

                        openStatus = formatFixedWithSuffix(currentValue, getCodeB(i), unitCode);

                        if (notEqual(openStatus, statusTable.getValueAt(i, 4))) {
                            statusTable.setValueLater(openStatus, i, 4);
                        }

                    }

                    if (isEntryW(i)) {
                        if (notEqual(formatHms(this.analogInputs2[i].runTodaySeconds).trim(), statusTable.getValueAt(i, 5))) {
                            statusTable.setValueLater(formatHms(this.analogInputs2[i].runTodaySeconds).trim(), i, 5);
                        }
                    } else {
                        int runTDY;
                        try {
                            // An average over zero samples is shown as 0 rather than dividing. The
                            // division is integer division, so a total of 500 over 3 samples gives
                            // 166.
                            if (this.analogInputs2[i].runTodaySamples == 0) {
                                runTDY = 0;
                            } else {
                                runTDY = this.analogInputs2[i].runTodayTotal / this.analogInputs2[i].runTodaySamples;
                            }
                        } catch (Exception e) {
                            // Any failure while averaging also yields 0. It is reported under its
                            // own key, "MV14-Ref.SIG-RunTDY".
                            runTDY = 0;
                            if (!this.errorLog.isDuplicate("MV14-Ref.SIG-RunTDY")) {
                                this.errorLog.showException(e, "Error in Run Today of SI", 1);
                            }
                        }

                        unitCode = getCharForBytes(i, packet);

                        // Unlike the other detail readings, the run-today average is always passed
                        // through convertValue, even for type 134 and subtypes 188 and 189.
                        runTDY = (int) (convertValue(unitCode, runTDY) * 10.0d);

                        openStatus = formatFixedWithSuffix(runTDY, getCodeB(i), unitCode);

                        if (notEqual(openStatus, statusTable.getValueAt(i, 5))) {
                            statusTable.setValueLater(openStatus, i, 5);
                        }
                    }

                    if (isEntryW(i)) {
                        if (notEqual(Short.valueOf(this.analogInputs2[i].cyclesToday), statusTable.getValueAt(i, 6))) {
                            // cyclesToday is a short and is shown unsigned, so a stored -1
                            // displays as 65535.
                            statusTable.setValueLater(Integer.valueOf(toUnsignedShort(this.analogInputs2[i].cyclesToday)), i, 6);
                        }
                    }

                    if (isEntryW(i)) {
                        // Run-yesterday seconds are formatted with formatHms for isEntryW rows.
                        // Other rows show the converted yesterday reading in column 7.
                        if (notEqual(formatHms(this.analogInputs2[i].runYesterdaySeconds).trim(), statusTable.getValueAt(i, 7))) {
                            statusTable.setValueLater(formatHms(this.analogInputs2[i].runYesterdaySeconds).trim(), i, 7);
                        }
                    } else {
                        int runSDY = this.analogInputs2[i].yesterdayReading;

                        unitCode = getCharForBytes(i, packet);

                        if (this.sensors[i].typeCode == 134 || this.sensors[i].subTypeCode == 188 || this.sensors[i].subTypeCode == 189) {
                        } else {
                            runSDY = (int) (convertValue(unitCode, runSDY) * 10.0d);
                        }

                        openStatus = formatFixedWithSuffix(runSDY, getCodeB(i), unitCode);

                        if (notEqual(openStatus, statusTable.getValueAt(i, 7))) {
                            statusTable.setValueLater(openStatus, i, 7);
                        }
                    }

                    if (isEntryW(i)) {
                        if (notEqual(Short.valueOf(this.analogInputs2[i].cyclesYesterday), statusTable.getValueAt(i, 8))) {
                            // cyclesYesterday is shown as an unsigned value, the same way as
                            // cyclesToday.
                            statusTable.setValueLater(Integer.valueOf(toUnsignedShort(this.analogInputs2[i].cyclesYesterday)), i, 8);
                        }
                    } else {
                        int onToFt = this.analogInputs2[i].onTimeReading;

                        unitCode = getCharForBytes(i, packet);

                        if (this.sensors[i].typeCode == 134 || this.sensors[i].subTypeCode == 188 || this.sensors[i].subTypeCode == 189) {
                        } else {
                            onToFt = (int) (convertValue(unitCode, onToFt) * 10.0d);
                        }

                        openStatus = formatFixedWithSuffix(onToFt, getCodeB(i), unitCode);

                        if (notEqual(openStatus, statusTable.getValueAt(i, 8))) {
                            statusTable.setValueLater(openStatus, i, 8);
                        }
                    }

                    if (isEntryW(i)) {
                        // Total run seconds are shown as hours with two decimals. For example,
                        // 5400 seconds shows as "1.50".
                        if (notEqual(String.format("%.2f", new Object[]{Float.valueOf(this.analogInputs2[i].totalRunSeconds / 3600.0F)}), statusTable.getValueAt(i, 9))) {
                            statusTable.setValueLater(String.format("%.2f", new Object[]{Float.valueOf(this.analogInputs2[i].totalRunSeconds / 3600.0F)}), i, 9);
                        }
                    } else {
                        int upInterval = this.analogInputs2[i].intervalReading;

                        unitCode = getCharForBytes(i, packet);

                        if (this.sensors[i].typeCode == 134 || this.sensors[i].subTypeCode == 188 || this.sensors[i].subTypeCode == 189) {
                        } else {
                            upInterval = (int) (convertValue(unitCode, upInterval) * 10.0d);
                        }

                        openStatus = formatFixedWithSuffix(upInterval, getCodeB(i), unitCode);

                        if (notEqual(openStatus, statusTable.getValueAt(i, 9))) {
                            statusTable.setValueLater(openStatus, i, 9);
                        }
                    }

                    if (isEntryW(i)) {
                        if (notEqual(Integer.valueOf(this.analogInputs2[i].totalCycles), statusTable.getValueAt(i, 10))) {
                            // totalCycles is shown as an unsigned long, so a negative int such as
                            // -1 displays as 4294967295.
                            statusTable.setValueLater(Long.valueOf(toUnsignedLong(this.analogInputs2[i].totalCycles)), i, 10);
                        }
                    }
                }

            } catch (Exception e13) {
                // A failure anywhere in a row skips the rest of that row only. The loop continues
                // with the next sensor, and the failure is reported under the key "MV14-Ref.SIG".
                if (!this.errorLog.isDuplicate("MV14-Ref.SIG")) {
                    this.errorLog.showException(e13, "Error in display of SI data.", 1);
                }
            }
        } //outer for loop ends
    } // applypacketpair method end
}
