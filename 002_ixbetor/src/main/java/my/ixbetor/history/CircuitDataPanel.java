package my.ixbetor.history;
import java.awt.Font;

import my.ixbetor.ColoredTable;
import my.ixbetor.history.ErrorLog;
import my.ixbetor.StatusStrings;
import my.ixbetor.device.config.AlarmDef;
import my.ixbetor.device.config.SensorDef;
import my.ixbetor.device.live.AlarmEntry;
import my.ixbetor.device.live.ChillerRam;
import my.ixbetor.history.pump.SystemStatus;
import my.ixbetor.history.pump.UnitSettings;
import my.ixbetor.history.record.AlertRecord;
import my.ixbetor.history.record.RecordData;
import my.ixbetor.history.record.RecordList;
import my.ixbetor.history.record.ScaleEntry;
import my.ixbetor.view.Setpoint;

public class CircuitDataPanel extends my.ixbetor.AbstractDataPanel
{

    /**
     * Refreshes table2, one row per circuit or compressor, and the row source depends on
     * deviceSettings.mode. Columns 0 and 1 are always written; later columns depend on the mode,
     * model and flag bits, so the table layout must match what the mode branch writes.
     */
    public void updateRows(byte[] dataBlock)
    {
        char unitSymbol;
        String previousState;
        switch (deviceSettings.mode) {
            case 106:
            case 120:
            case 125:
            // Negative case labels match modes whose byte value is above 127, because the mode is
            // compared after sign extension.
            case -98:
            case -95:
            case -56: {
                // Rows come from getEntryV and getEntryU, and the row count is
                // getSettingsObject().circuitCount, not systemStatus.count as in the 118 branch.
                for (int index = 0; index < getSettingsObject().circuitCount; ++index) {
                    try {
                        // A typeCode outside the status text array throws an exception here. The
                        // catch shows "UNKNOWN" instead, so one bad code does not abort the
                        // refresh of the whole table.
                        previousState = String.format("%s)%s", this.formatRowLabel(index), StatusStrings.compressorStatusExtTexts[this.getEntryV((int)index).typeCode]);
                    }
                    catch (Exception e) {
                        previousState = "UNKNOWN";
                        // The error log de-duplicates by key, so a refresh that repeats every
                        // cycle reports a given failure once, not on every pass.
                        if (!this.errorLog.isDuplicate("CircuitStateTable0")) {
                            this.errorLog.showException(e, "CircuitStateTable0", 0);
                        }
                    }
                    this.table2.setValueLater(previousState, index, 0);
                    int value ;
                    // Type codes 4 and 20 show the stored value as it is. Code 15 shows the time
                    // remaining, which is a limit minus the elapsed value.
                    if (this.getEntryV((int)index).typeCode == 4 || this.getEntryV((int)index).typeCode == 20) {
                        value = this.getEntryV((int)index).value;
                    }
                    else if (this.getEntryV((int)index).typeCode == 15) {
                        // A configured limit below 30 is replaced by 30. For example, with partH
                        // 20 and a value of 12, the cell shows 30 - 12 = 18.
                        if (this.alarmDefs[55].partH > 29) {
                            value = this.alarmDefs[55].partH - this.getEntryV((int)index).value;
                        }
                        else {
                            value = 30 - this.getEntryV((int)index).value;
                        }
                    }
                    else {
                        // This switch has only a default branch, so it gives the same result as
                        // the plain assignment.
                        switch (this.getEntryV((int)index).typeCode) {
                            default: {
                                value = this.getEntryV((int)index).value;
                                break;
                            }
                        }
                    }
                    this.table2.setValueLater(formatHms(value), index, 1);
                    // A sensorIndex of 144 or more never indexes sensors, because the ||
                    // short-circuits first. Sensors of kind 12 are reported as a status word, not
                    // as a number.
                    if (this.getEntryU(index).sensorIndex >= 144 || this.sensors[this.getEntryU(index).sensorIndex].kind != 12) {
                        if (this.getEntryU(index).sensorIndex < 144) {
                            final short rawVal = this.renderers[index].scale;
                            unitSymbol = this.getCharForBytes(this.getEntryU(index).sensorIndex, dataBlock);
                            // The converted value is multiplied by 10 and truncated to an int,
                            // because formatFixedWithSuffix takes a fixed-point integer. For
                            // example, 45.67 becomes 456, which shows with one decimal as 45.6.
                            final int convertedVal = (int)(this.convertValue(unitSymbol, rawVal) * 10);
                            final String displayText = this.formatFixedWithSuffix(convertedVal, this.getCodeB(this.getEntryU(index).sensorIndex), unitSymbol);
                            this.table2.setValueLater(displayText, index, 2);
                        }
                        else {
                            this.table2.setValueLater("N/A", index, 2);
                        }
                    }
                    else if (this.getEntryU(index).sensorIndex == 0) {
                        this.table2.setValueLater("OK", index, 2);
                    }
                    else if (this.getEntryU(index).sensorIndex == 1) {
                        this.table2.setValueLater("TRIP", index, 2);
                    }
                    else {
                        this.table2.setValueLater("N/A", index, 2);
                    }
                    try {
                        this.table2.setValueLater(String.valueOf(String.valueOf(this.getEntryV((int)index).percent)) + "%", index, 3);
                    }
                    catch (Exception e) {
                        this.table2.setValueLater("Unknown", index, 3);
                        if (!this.errorLog.isDuplicate("CircuitStateTable3")) {
                            this.errorLog.showException(e, "CircuitStateTable3", 0);
                        }
                    }
                    this.table2.setValueLater(String.valueOf(this.getEntryV((int)index).count), index, 4);
                    // The circuit whose index equals stateA is marked "Yes". The blank string
                    // clears the mark from the other rows.
                    if (this.getStatusPanel().stateA == index) {
                        this.table2.setValueLater("Yes", index, 5);
                    }
                    else {
                        this.table2.setValueLater("     ", index, 5);
                    }
                    // On model 13, column 6 holds a fixed-point reading, so the mode-120 values
                    // shift right to columns 7 to 10. On other models they start at column 6.
                    if (this.getSettingsObject().modelType == 13) {
                        // Bit 0 of optionFlags chooses rawS with 2 decimals over rawC with 1
                        // decimal.
                        if ((this.getSettingsObject().optionFlags & 0x1) == 0x1) {
                            this.table2.setValueLater(this.formatFixedWithSuffix(this.getEntryV((int)index).rawS, 2, ' '), index, 6);
                        }
                        else {
                            this.table2.setValueLater(this.formatFixedWithSuffix(this.getEntryV((int)index).rawC, 1, ' '), index, 6);
                        }
                        if (deviceSettings.mode == 120) {
                            this.table2.setValueLater(String.valueOf(this.getEntryV((int)index).valueP), index, 7);
                            // valueM and valueN are meaningful only under control mode 1, and
                            // valueO only under control mode 0. The other cells show "N/A".
                            if (this.getEntryU(index).controlMode == 1) {
                                this.table2.setValueLater(String.valueOf(this.getEntryV((int)index).valueM), index, 8);
                            }
                            else {
                                this.table2.setValueLater("N/A", index, 8);
                            }
                            if (this.getEntryU(index).controlMode == 1) {
                                this.table2.setValueLater(String.valueOf(this.getEntryV((int)index).valueN), index, 9);
                            }
                            else {
                                this.table2.setValueLater("N/A", index, 9);
                            }
                            if (this.getEntryU(index).controlMode == 0) {
                                this.table2.setValueLater(String.valueOf(this.getEntryV((int)index).valueO), index, 10);
                            }
                            else {
                                this.table2.setValueLater("N/A", index, 10);
                            }
                        }
                    }
                    if (deviceSettings.mode == 120 && this.getSettingsObject().modelType != 13) {
                        this.table2.setValueLater(String.valueOf(this.getEntryV((int)index).valueP), index, 6);
                        if (this.getEntryU(index).controlMode == 1) {
                            this.table2.setValueLater(String.valueOf(this.getEntryV((int)index).valueM), index, 7);
                        }
                        else {
                            this.table2.setValueLater("N/A", index, 7);
                        }
                        if (this.getEntryU(index).controlMode == 1) {
                            this.table2.setValueLater(String.valueOf(this.getEntryV((int)index).valueN), index, 8);
                        }
                        else {
                            this.table2.setValueLater("N/A", index, 8);
                        }
                        if (this.getEntryU(index).controlMode == 0) {
                            // On this path valueO is divided by 10 with integer division, so the
                            // fraction is dropped: 257 shows as 25. The model 13 path shows valueO
                            // without dividing.
                            this.table2.setValueLater(String.valueOf(this.getEntryV((int)index).valueO / 10), index, 9);
                        }
                        else {
                            this.table2.setValueLater("N/A", index, 9);
                        }
                    }
                }
                break;
            }
            case -96:
            // Modes -96 and 118 read their rows from alerts, with systemStatus.count rows. An
            // alerts slot that is null or beyond 20 throws an exception inside the loop.
            case 118: {
                for (int index = 0; index < this.systemStatus.count; ++index) {
                    try {
                        previousState = String.format("%s)%s", this.formatRowLabel(index), StatusStrings.compressorStatusFullTexts[this.alerts[index].typeCode]);
                    }
                    catch (Exception e) {
                        previousState = "UNKNOWN";
                        if (!this.errorLog.isDuplicate("CircuitStateTable0")) {
                            this.errorLog.showException(e, "CircuitStateTable0", 0);
                        }
                    }
                    this.table2.setValueLater(previousState, index, 0);
                    int value;
                    if (this.alerts[index].typeCode == 4 || this.alerts[index].typeCode == 20) {
                        value = this.alerts[index].value;
                    }
                    else if (this.alerts[index].typeCode == 15) {
                        if (this.alarmDefs[55].partH > 29) {
                            value = this.alarmDefs[55].partH - this.alerts[index].value;
                        }
                        else {
                            value = 30 - this.alerts[index].value;
                        }
                    }
                    else if (this.alerts[index].typeCode == 3) {
                        // Type code 3 counts down from setpoint 62. Mode 119 uses setpoint 43 for
                        // the same purpose.
                        value = this.setpoints[62].low - this.alerts[index].value;
                    }
                    else {
                        value = this.alerts[index].value;
                    }
                    this.table2.setValueLater(formatHms(value), index, 1);
                    // Unlike the other modes, an index of 0 or below also takes the numeric or
                    // "N/A" path here. Because of this, the "OK" branch below can never be reached
                    // in this mode.
                    if (this.getEntryU(index).sensorIndex >= 144 || this.getEntryU(index).sensorIndex <= 0 || this.sensors[this.getEntryU(index).sensorIndex].kind != 12) {
                        if (this.getEntryU(index).sensorIndex < 144 && this.getEntryU(index).sensorIndex > 0) {
                            final short rawVal = this.getEntryV(index).scale;
                            unitSymbol = this.getCharForBytes(this.getEntryU(index).sensorIndex, dataBlock);
                            final int convertedVal = (int)(this.convertValue(unitSymbol, rawVal) * 10);
                            final String displayText = this.formatFixedWithSuffix(convertedVal, this.getCodeB(this.getEntryU(index).sensorIndex), unitSymbol);
                            this.table2.setValueLater(displayText, index, 2);
                        }
                        else {
                            this.table2.setValueLater("N/A", index, 2);
                        }
                    }
                    else if (this.getEntryU(index).sensorIndex == 0) {
                        this.table2.setValueLater("OK", index, 2);
                    }
                    else if (this.getEntryU(index).sensorIndex == 1) {
                        this.table2.setValueLater("TRIP", index, 2);
                    }
                    else {
                        this.table2.setValueLater("N/A", index, 2);
                    }
                    // Flag bit 0x80 adds the lead evaporator to column 3, shown one-based, and
                    // relabels the header to match. The header is not reset when the bit later
                    // clears.
                    if ((this.systemStatus.flags & 0x80) == 0x80) {
                        this.table2.getColumnModel().getColumn(3).setHeaderValue("<HTML><CENTER>Sat. Evap.<BR>/Lead Evap.</CENTER></HTML>");
                        this.table2.setValueLater(String.format("%3s / %3d", this.formatFixedWithSuffix(this.alerts[index].satEvap, 1, ' '), this.alerts[index].leadEvap + 1), index, 3);
                    }
                    else {
                        this.table2.setValueLater(String.format("%3s ", this.formatFixedWithSuffix(this.alerts[index].satEvap, 1, ' ')), index, 3);
                    }
                    // Flag bit 0x10 means no defrost. It wins over the other defrost bits in
                    // columns 5 and 8, but column 4 gives way to bit 0x80.
                    if ((this.systemStatus.flags & 0x10) == 0x10 && (this.systemStatus.flags & 0x80) != 0x80) {
                        this.table2.setValueLater("No Defrost", index, 4);
                    }
                    else if ((this.systemStatus.flags & 0x80) == 0x80) {
                        this.table2.setValueLater(String.format("%5s / %8s", this.formatFixedWithSuffix(this.alerts[index].defrostTemp, 1, 'F'), formatHms(this.setpoints[245].low - this.alerts[index].defrostOffset)), index, 4);
                    }
                    else {
                        this.table2.setValueLater("N/A", index, 4);
                    }
                    if ((this.systemStatus.flags & 0x10) == 0x10) {
                        this.table2.setValueLater("No Defrost", index, 5);
                    }
                    else if ((this.systemStatus.flags & 0x2) == 0x2 || (this.systemStatus.flags & 0x4) == 0x4 || (this.systemStatus.flags & 0x8) == 0x8 || (this.systemStatus.flags & 0x1E) == 0x0) {
                        if ((this.systemStatus.flags & 0x80) != 0x80) {
                            this.table2.getColumnModel().getColumn(5).setHeaderValue("<HTML><CENTER>Evap. Approach<BR>/Time</CENTER></HTML>");
                        }
                        // The time part counts down: setpoint 136 minus the elapsed approachTime.
                        this.table2.setValueLater(String.format("%5s / %8s", this.formatFixedWithSuffix(this.alerts[index].approachTemp, 1, 'F'), formatHms(this.setpoints[136].low - this.alerts[index].approachTime)), index, 5);
                    }
                    else {
                        this.table2.setValueLater("N/A", index, 5);
                    }
                    // A temperature of -999 marks a missing reading.
                    if (this.alerts[index].temperature == -999) {
                        this.table2.setValueLater("N/A", index, 6);
                    }
                    else {
                        // Unit letter chosen by the first data byte: 'F', 'C' or 'K'
                        int unit;
                        // The codes 70, 75 and 67 are the characters 'F', 'K' and 'C'. A first
                        // byte of 0, 1 or 2 fixes the unit; any other byte falls back to the unit
                        // setting, where 1 means Celsius.
                        switch (dataBlock[0]) {
                            case 0: {
                                unit = 70;
                                break;
                            }
                            case 2: {
                                unit = 75;
                                break;
                            }
                            case 1: {
                                unit = 67;
                                break;
                            }
                            default: {
                                if (this.settings.tempUnit == 1) {
                                    unit = 67;
                                }
                                else {
                                    unit = 70;
                                }
                                break;
                            }
                        }
                        final char symbol = (char)unit;
                        // The value is converted as a temperature difference, not an absolute
                        // temperature.
                        final double tempVal = this.convertDelta(symbol, this.alerts[index].temperature);
                        this.table2.setValueLater(String.format("%5s ", tempVal) + symbol, index, 6);
                    }
                    try {
                        this.table2.setValueLater(String.valueOf(String.valueOf(this.alerts[index].percent)) + "%", index, 7);
                    }
                    catch (Exception e) {
                        this.table2.setValueLater("Unknown", index, 7);
                        if (!this.errorLog.isDuplicate("CircuitStateTable7")) {
                            this.errorLog.showException(e, "CircuitStateTable7", 0);
                        }
                    }
                    if ((this.systemStatus.flags & 0x10) == 0x10) {
                        this.table2.setValueLater("No Defrost", index, 8);
                    }
                    else {
                        this.table2.setValueLater(formatHms(this.alerts[index].timeValue), index, 8);
                    }
                    if (this.getStatusPanel().stateA == index) {
                        this.table2.setValueLater("Yes", index, 9);
                    }
                    else {
                        this.table2.setValueLater("     ", index, 9);
                    }
                }
                this.table2.repaint();
                break;
            }
            case 119: {
                // The outer try ends this mode's refresh on the first failure that escapes the
                // inner catches, for example a null alarmList slot. The rows already written stay
                // as they are.
                try {
                    for (int index = 0; index < getSettingsObject().circuitCount; ++index) {
                        try {
                            previousState = String.format("%s)%s", this.formatRowLabel(index), StatusStrings.compressorStateTextsA[this.alarmList[index].typeCode]);
                        }
                        catch (Exception e2) {
                            previousState = "UNKNOWN";
                            if (!this.errorLog.isDuplicate("CircuitStateTable0")) {
                                this.errorLog.showException(e2, "CircuitStateTable0", 0);
                            }
                        }
                        this.table2.setValueLater(previousState, index, 0);
                        int value;
                        if (this.alarmList[index].typeCode == 4 || this.alarmList[index].typeCode == 20) {
                            value = this.alarmList[index].value;
                        }
                        else if (this.alarmList[index].typeCode == 15) {
                            if (this.alarmDefs[55].partH > 29) {
                                value = this.alarmDefs[55].partH - this.alarmList[index].value;
                            }
                            else {
                                value = 30 - this.alarmList[index].value;
                            }
                        }
                        else if (this.alarmList[index].typeCode == 3) {
                            value = this.setpoints[43].low - this.alarmList[index].value;
                        }
                        else {
                            value = this.alarmList[index].value;
                        }
                        this.table2.setValueLater(formatHms(value), index, 1);
                        if (this.getEntryU(index).sensorIndex >= 144 || this.sensors[this.getEntryU(index).sensorIndex].kind != 12) {
                            if (this.getEntryU(index).sensorIndex < 144) {
                                final short rawVal = this.alarmList[index].scale;
                                unitSymbol = this.getCharForBytes(this.getEntryU(index).sensorIndex, dataBlock);
                                final int convertedVal = (int)(this.convertValue(unitSymbol, rawVal) * 10);
                                final String displayText = this.formatFixedWithSuffix(convertedVal, this.getCodeB(this.getEntryU(index).sensorIndex), unitSymbol);
                                this.table2.setValueLater(displayText, index, 2);
                            }
                            else {
                                this.table2.setValueLater("N/A", index, 2);
                            }
                        }
                        else if (this.getEntryU(index).sensorIndex == 0) {
                            this.table2.setValueLater("OK", index, 2);
                        }
                        else if (this.getEntryU(index).sensorIndex == 1) {
                            this.table2.setValueLater("TRIP", index, 2);
                        }
                        else {
                            this.table2.setValueLater("N/A", index, 2);
                        }
                        try {
                            // Speed channel 255 means there is no speed input. In that case the
                            // percent is divided by 10 only when an auxiliary channel is present,
                            // so the scaling depends on which inputs entry 0 has.
                            if (this.getEntryU(0).speedChannel == 255) {
                                if (this.getEntryU(0).auxChannel != 255) {
                                    this.table2.setValueLater(String.valueOf(String.valueOf(this.alarmList[index].percent / 10)) + "%", index, 3);
                                }
                                else {
                                    this.table2.setValueLater(String.valueOf(String.valueOf(this.alarmList[index].percent)) + "%", index, 3);
                                }
                            }
                            else {
                                // With a speed channel, the cell shows the percent divided by 10
                                // with integer division, then the speed in tenths as a float. For
                                // example, 655 and 453 show as "65 / 45.3".
                                this.table2.setValueLater(String.valueOf(String.valueOf(this.alarmList[index].percent / 10)) + " / " + String.valueOf(this.alarmList[index].speed / 10.0f), index, 3);
                            }
                        }
                        catch (Exception e2) {
                            this.table2.setValueLater("Unknown", index, 3);
                            if (!this.errorLog.isDuplicate("CircuitStateTable3")) {
                                this.errorLog.showException(e2, "CircuitStateTable3", 0);
                            }
                        }
                        this.table2.setValueLater(String.valueOf(this.alarmList[index].count), index, 4);
                        if (this.chillerRamB.selected == index) {
                            this.table2.setValueLater("Yes", index, 5);
                        }
                        else {
                            this.table2.setValueLater("     ", index, 5);
                        }
                        // Speed channels of 36 or above always show "VANES", whatever the mode.
                        if (this.getEntryU(index).speedChannel >= 36) {
                            this.table2.setValueLater("VANES", index, 6);
                        }
                        else if (this.alarmList[index].mode == 0) {
                            this.table2.setValueLater("VANES", index, 6);
                        }
                        else {
                            this.table2.setValueLater("SPEED", index, 6);
                        }
                        int unit;
                        // Unlike mode 118, an unknown first byte here always means 'F'; the unit
                        // setting is not consulted.
                        switch (dataBlock[0]) {
                            case 2: {
                                unit = 75;
                                break;
                            }
                            case 1: {
                                unit = 67;
                                break;
                            }
                            default: {
                                unit = 70;
                                break;
                            }
                        }
                        final char symbol = (char)unit;
                        final float tempVal = (float)this.convertValue(symbol, this.alarmList[index].rawTemp);
                        this.table2.setValueLater(String.format("%.1f%c", tempVal, symbol), index, 7);
                        // Amps are shown with as many decimals as the current sensor reports
                        float scaleFactor = 1.0f;
                        int precision;
                        // An amps sensor index of 255 means there is no sensor, so the amps are
                        // shown as raw integers. Otherwise the precision p gives a divisor of
                        // 10^p. For example, p = 2 turns 1234 into 12.34.
                        if (this.getEntryU(index).ampsSensorIndex == 255) {
                            precision = 0;
                        }
                        else {
                            precision = this.getCodeB(this.getEntryU(index).ampsSensorIndex);
                        }
                        for (int i = 1; i <= precision; ++i) {
                            scaleFactor *= 10.0f;
                        }
                        // Scale factor 1 keeps the integer text, so the display avoids a trailing
                        // ".0".
                        if (scaleFactor == 1.0) {
                            this.table2.setValueLater(String.valueOf(String.valueOf(this.alarmList[index].ampsA)) + 'A' + "/" + String.valueOf(this.alarmList[index].ampsB), index, 8);
                        }
                        else {
                            this.table2.setValueLater(String.valueOf(String.valueOf(this.alarmList[index].ampsA / scaleFactor)) + 'A' + "/" + String.valueOf(this.alarmList[index].ampsB / scaleFactor), index, 8);
                        }
                        // tempA and tempB are in tenths. Both readings carry the same unit symbol
                        // as column 7, and column 10 repeats that symbol after pressureA.
                        this.table2.setValueLater(String.valueOf(String.valueOf(this.alarmList[index].tempA / 10.0f)) + symbol + "/" + String.valueOf(this.alarmList[index].tempB / 10.0f), index, 9);
                        this.table2.setValueLater(String.valueOf((float)this.alarmList[index].pressureA) + symbol + "/" + String.valueOf((float)this.alarmList[index].pressureB), index, 10);
                    }
                    break;
                }
                catch (Exception e3) {
                    // The key checked here, "refresh method", differs from the key logged,
                    // "refresh table", so this check does not suppress repeated reports.
                    e3.printStackTrace();
                    if (!this.errorLog.isDuplicate("refresh method")) {
                        this.errorLog.showException(e3, "refresh table", 0);
                    }
                    break;
                }
            }
        }
    }
    
    
    /**
     * Configures the main table. Modes 118 and -96 get an eight-column setpoint model sized by
     * systemStatus.count; all other modes keep the table from buildTable, with extra columns
     * depending on the table mode flags.
     */
    public void setupColumns2() {
        if (deviceSettings.mode != 118 && deviceSettings.mode != -96) {
            this.buildTable();
            this.table.setFont(this.tableFont);
            // deriveFont(1) gives the bold style of the font set just before it. Only the header
            // keeps the plain tableFont.
            this.table.setFont(this.table.getFont().deriveFont(1));
            this.table.getTableHeader().setFont(this.tableFont);
            final SecondaryValueRenderer valueRenderer = new SecondaryValueRenderer(this);
            this.table.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
            this.table.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
            this.table.getColumnModel().getColumn(3).setCellRenderer(valueRenderer);
            this.table.getColumnModel().getColumn(4).setCellRenderer(valueRenderer);
            this.table.getColumnModel().getColumn(5).setCellRenderer(valueRenderer);
            // Every width is a base plus columnScale, so a single field can widen all the columns
            // together. Equal minimum and maximum values fix the width of columns 0 and 1.
            this.table.getColumnModel().getColumn(0).setMaxWidth(140 + this.columnScale);
            this.table.getColumnModel().getColumn(0).setMinWidth(140 + this.columnScale);
            this.table.getColumnModel().getColumn(1).setMaxWidth(80 + this.columnScale);
            this.table.getColumnModel().getColumn(1).setMinWidth(80 + this.columnScale);
            this.table.getColumnModel().getColumn(2).setMinWidth(50 + this.columnScale);
            this.table.getColumnModel().getColumn(2).setMaxWidth(80 + this.columnScale);
            this.table.getColumnModel().getColumn(3).setMinWidth(50 + this.columnScale);
            this.table.getColumnModel().getColumn(3).setMaxWidth(80 + this.columnScale);
            this.table.getColumnModel().getColumn(4).setMinWidth(50 + this.columnScale);
            this.table.getColumnModel().getColumn(4).setMaxWidth(80 + this.columnScale);
            this.table.getColumnModel().getColumn(5).setMinWidth(60 + this.columnScale);
            this.table.getColumnModel().getColumn(5).setMaxWidth(80 + this.columnScale);
            this.table.getColumnModel().getColumn(6).setMinWidth(60 + this.columnScale);
            this.table.getColumnModel().getColumn(6).setMaxWidth(80 + this.columnScale);
            this.table.getTableHeader().setReorderingAllowed(false);
            // Extended mode must have columns 6 to 9, and the alt and flagB modes must have
            // columns 6 and 7. The model built by buildTable has to supply them, or getColumn
            // throws an exception.
            if (extendedTableMode) {
                this.table.getColumnModel().getColumn(6).setCellRenderer(valueRenderer);
                this.table.getColumnModel().getColumn(7).setCellRenderer(valueRenderer);
                this.table.getColumnModel().getColumn(8).setCellRenderer(valueRenderer);
                this.table.getColumnModel().getColumn(9).setCellRenderer(valueRenderer);
                this.table.getColumnModel().getColumn(6).setMinWidth(60 + this.columnScale);
                this.table.getColumnModel().getColumn(6).setMaxWidth(80 + this.columnScale);
                this.table.getColumnModel().getColumn(7).setMinWidth(60 + this.columnScale);
                this.table.getColumnModel().getColumn(7).setMaxWidth(80 + this.columnScale);
                this.table.getColumnModel().getColumn(8).setMinWidth(60 + this.columnScale);
                this.table.getColumnModel().getColumn(8).setMaxWidth(80 + this.columnScale);
                this.table.getColumnModel().getColumn(9).setMinWidth(60 + this.columnScale);
                this.table.getColumnModel().getColumn(9).setMaxWidth(80 + this.columnScale);
            }
            else if (this.altTableMode || this.flagB) {
                this.table.getColumnModel().getColumn(6).setCellRenderer(valueRenderer);
                this.table.getColumnModel().getColumn(6).setMinWidth(60 + this.columnScale);
                this.table.getColumnModel().getColumn(7).setCellRenderer(valueRenderer);
                this.table.getColumnModel().getColumn(7).setMinWidth(60 + this.columnScale);
            }
        }
        else {
            // Rows start empty, with one row per systemStatus.count. The count must be set before
            // this call.
            final Object[][] blankData = new Object[this.systemStatus.count][8];
            final String[] columnTitles = { "<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>", "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Ref Type</CENTER></HTML>", "<HTML><CENTER>Defrost<BR>Min Delay(130)</CENTER></HTML>" };
            this.table.setModel(new SetpointTableModel(this, blankData, columnTitles));
            final SetpointValueRenderer setpointRenderer = new SetpointValueRenderer(this);
            this.table.getColumnModel().getColumn(1).setCellRenderer(setpointRenderer);
            this.table.getColumnModel().getColumn(2).setCellRenderer(setpointRenderer);
            this.table.getColumnModel().getColumn(3).setCellRenderer(setpointRenderer);
            this.table.getColumnModel().getColumn(4).setCellRenderer(setpointRenderer);
            this.table.getColumnModel().getColumn(5).setCellRenderer(setpointRenderer);
            this.table.getColumnModel().getColumn(6).setCellRenderer(setpointRenderer);
            this.table.getColumnModel().getColumn(7).setCellRenderer(setpointRenderer);
            // The setpoint branch never calls setFont(tableFont) on the table, so its bold style
            // derives from whatever font the table already has.
            this.table.setFont(this.table.getFont().deriveFont(1));
            this.table.getTableHeader().setFont(this.tableFont);
            this.table.getColumnModel().getColumn(0).setMaxWidth(140 + this.columnScale);
            this.table.getColumnModel().getColumn(0).setMinWidth(140 + this.columnScale);
            this.table.getColumnModel().getColumn(1).setMaxWidth(80 + this.columnScale);
            this.table.getColumnModel().getColumn(1).setMinWidth(80 + this.columnScale);
            this.table.getColumnModel().getColumn(2).setMinWidth(60 + this.columnScale);
            this.table.getColumnModel().getColumn(3).setMinWidth(60 + this.columnScale);
            this.table.getColumnModel().getColumn(4).setMinWidth(60 + this.columnScale);
            this.table.getColumnModel().getColumn(5).setMinWidth(60 + this.columnScale);
            this.table.getColumnModel().getColumn(6).setMinWidth(60 + this.columnScale);
            this.table.getColumnModel().getColumn(7).setMinWidth(80 + this.columnScale);
            this.table.getTableHeader().setReorderingAllowed(false);
        }
        // The row height applies to both branches and is set last, after any model swap.
        this.table.setRowHeight(this.rowHeight);
    }
    
    protected final SystemStatus systemStatus = new SystemStatus();
    public final UnitSettings settings = new UnitSettings();
    public SensorDef[] sensors;
    public AlarmDef[] alarmDefs;
    public Setpoint[] setpoints;
    /**
     * The fixed arrays hold 20 entries each, so a row count above 20 fails on indexing.
     */
    public final ScaleEntry[] renderers = new ScaleEntry[20];
    protected final ChillerRam chillerRamB = new ChillerRam();
    public final AlarmEntry[] alarmList = new AlarmEntry[20];
    protected final AlertRecord[] alerts = new AlertRecord[20];
    protected final RecordList recordList = new RecordList();
    public final RecordData recordData = new RecordData();
    protected final ColoredTable table;
    public final ColoredTable table2;
    protected ColoredTable extraTable;
    protected ColoredTable secondExtraTable;
    protected ColoredTable thirdExtraTable;
    public int columnScale;
    public int rowHeight;
    private boolean altTableMode;
    private boolean flagB;
    private boolean extendedTableMode;
    public Font tableFont;
    public final ErrorLog errorLog;
    }
