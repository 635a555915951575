package my.ixbetor.history;

import my.ixbetor.ErrorPopup;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.HistoryRecord;
import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.exvdata.AppState;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.history.config.AlarmConfig;
import my.ixbetor.history.config.ChannelData;
import my.ixbetor.packet.StatusFrame;

/**
 * Turns one history-RAM alarm slot into display text: getSubtitle builds the 16-column name plus
 * point label, getAlarmStatus the severity word. Both read alarmArray by index and turn any
 * failure into an "UNKNOWN" string instead of throwing.
 */
public class ReportPrinter extends UnitSession
{
    public final AlarmConfig settings = new AlarmConfig();
    public ChannelData[] analogTags;
    public PointInfo[] sensors;
    public CompactRecord[] alarmDefs;
    protected final AlarmPointer alarmPointer = new AlarmPointer();
    /**
     * Fixed at 100 entries; an index n outside 0..99 throws inside the try blocks and comes back
     * as "UNKNOWN". A null slot does the same in getSubtitle, but in getAlarmStatus only an index
     * error is caught.
     */
    public final UnitStatus[] alarmArray = new UnitStatus[100];
    public HistoryRecord[] historyRecords;
    public final ErrorPopup errorLog;

    @Override
    public String getSubtitle(final int n) {
        try {
            final short slot020;
            if ((slot020 = this.alarmArray[n].kind) == 38) {
                // Unit type 109 takes the sensor index from alarmPointer; other units take it from
                // the settings object. Both are checked against settings.count before sensors is
                // indexed.
                if (AppState.unitType == 109) {
                    if (this.alarmPointer.index >= 0 && this.alarmPointer.index < this.settings.count) {
                        return String.format("ALARM    %8s ", new String(this.sensors[this.alarmPointer.index].nameBytes));
                    }
                    return String.format("CORRUPTED ALARM     ");
                }
                else {
                    if (this.getSettingsObject().activeAlarmIndex >= 0 && this.getSettingsObject().activeAlarmIndex < this.settings.count) {
                        return String.format("ALARM    %8s ", new String(this.sensors[this.getSettingsObject().activeAlarmIndex].nameBytes));
                    }
                    return String.format("CORRUPTED ALARM     ");
                }
            }
            else if (slot020 < 80) {
                final String[] array;
                // Unit type 125 has its own name table. Both tables are indexed by kind directly,
                // so each must hold at least 80 entries.
                if (AppState.unitType == 125) {
                    array = UnitStatus.alarmNamesB;
                }
                else {
                    array = UnitStatus.alarmNames;
                }
                // A value of 255 means no point is attached, so only the name is shown. Kind 11
                // still prints "#255".
                if (this.alarmArray[n].value == 255) {
                    if (slot020 == 11) {
                        return String.format("%16s #%d", array[slot020], this.alarmArray[n].value);
                    }
                    return String.format("%16s   ", array[slot020]);
                }
                else {
                    // n2 shifts the board number up by one on new firmware in the formulas that
                    // add it. On old firmware the first group gets board 0.
                    final boolean newFirmware = this.isNewFirmware();
                    int n2;
                    if (newFirmware) {
                        n2 = 1;
                    }
                    else {
                        n2 = 0;
                    }
                    // point numbers are stored 1-based; labels are built from the 0-based index
                    if (this.alarmArray[n].value < 10) {
                        switch (slot020) {
                            case 41:
                            case 13: {
                                final int point = this.alarmArray[n].value - 1;
                                String s;
                                // Mode 0 with old firmware names points 1 to 4 "M-n". After that
                                // only even 0-based points get a label, "(point/2-1)-1", and odd
                                // ones get "N/A". For example, value 7 gives point 6 and the label
                                // "2-1". On new firmware the "M-" rule is skipped, so value 1
                                // gives point 0 and board -1.
                                if (this.settings.mode == 0) {
                                    if (point < 4 && !this.isNewFirmware()) {
                                        s = String.format("M-%2d", point + 1);
                                    }
                                    else if (point % 2 == 0) {
                                        s = String.format("%d-%d", point / 2 - 1, 1);
                                    }
                                    else {
                                        s = "N/A";
                                    }
                                }
                                else if (this.isNewFirmware()) {
                                    if (point < 4) {
                                        s = String.format("%d-%d", 1, point + 1);
                                    }
                                    else if (point < 8) {
                                        s = String.format("%d-%d", 2, point - 3);
                                    }
                                    else if (point < 12) {
                                        s = String.format("%d-%d", 3, point - 7);
                                    }
                                    else if (point < 16) {
                                        s = String.format("%d-%d", 4, point - 11);
                                    }
                                    else if (point < 20) {
                                        s = String.format("%d-%d", 5, point - 15);
                                    }
                                    else if (point < 24) {
                                        s = String.format("%d-%d", 6, point - 19);
                                    }
                                    else if (point < 28) {
                                        s = String.format("%d-%d", 7, point - 23);
                                    }
                                    else {
                                        s = String.format("%d-%d", 8, point - 27);
                                    }
                                }
                                else if (point < 4) {
                                    s = String.format("M-%2d", point + 1);
                                }
                                else if (point < 8) {
                                    s = String.format("%d-%d", 1, point - 3);
                                }
                                else if (point < 12) {
                                    s = String.format("%d-%d", 2, point - 7);
                                }
                                else if (point < 16) {
                                    s = String.format("%d-%d", 3, point - 11);
                                }
                                else if (point < 20) {
                                    s = String.format("%d-%d", 4, point - 15);
                                }
                                else if (point < 24) {
                                    s = String.format("%d-%d", 5, point - 19);
                                }
                                else if (point < 28) {
                                    s = String.format("%d-%d", 6, point - 23);
                                }
                                else if (point < 32) {
                                    s = String.format("%d-%d", 7, point - 27);
                                }
                                else {
                                    s = String.format("%d-%d", 8, point - 31);
                                }
                                return String.format("%16s #%s", array[slot020], s);
                            }
                            case 42:
                            case 20:
                            case 19:
                            case 14: {
                                final int point = this.alarmArray[n].value - 1;
                                String s2;
                                // Mode 0 counts only when enabled is also set. In that case there
                                // are 8 points per board after an offset of 8: value 25 gives
                                // point 24, board (24-8)/8+n2 = 2+n2, and slot 24%8+1 = 1.
                                // Otherwise there are 16 per board: value 20 gives point 19 and
                                // "1+n2-4". Old firmware shows the first 16 points as "M-".
                                if (this.settings.mode == 0 && this.enabled) {
                                    if (point < 16 && !this.isNewFirmware()) {
                                        s2 = String.format("M-%2d", point + 1);
                                    }
                                    else {
                                        // With new firmware and a point below 8, the board is
                                        // (point-8)/8, which Java truncates toward zero, so it
                                        // comes out as 0+n2, the same as points 8 to 15.
                                        s2 = String.format("%d-%2d", (point - 8) / 8 + n2, point % 8 + 1);
                                    }
                                }
                                else if (point < 16 && !this.isNewFirmware()) {
                                    s2 = String.format("M-%2d", point + 1);
                                }
                                else {
                                    s2 = String.format("%d-%2d", point / 16 + n2, point % 16 + 1);
                                }
                                return String.format("%16s #%s", array[slot020], s2);
                            }
                            case 44:
                            case 40:
                            case 12: {
                                final int point = this.alarmArray[n].value - 1;
                                String s3;
                                // In mode 0, old firmware shows 10 main points as "M-", then
                                // groups of 8: value 11 gives point 10, board (10-2)/8+n2 = 1+n2,
                                // and slot (10-10)%8+1 = 1. Outside mode 0 the groups are 10 wide:
                                // value 25 gives point 24 and "2+n2- 5".
                                if (this.settings.mode == 0) {
                                    if (point < 10 && !this.isNewFirmware()) {
                                        s3 = String.format("M-%2d", point + 1);
                                    }
                                    else {
                                        // With new firmware and a point below 10, (point-10)%8 is
                                        // negative in Java, so the slot can be zero or negative.
                                        // For example, point 0 gives slot -1.
                                        s3 = String.format("%d-%2d", (point - 2) / 8 + n2, (point - 10) % 8 + 1);
                                    }
                                }
                                else if (point < 10 && !this.isNewFirmware()) {
                                    s3 = String.format("M-%2d", point + 1);
                                }
                                else {
                                    s3 = String.format("%d-%2d", point / 10 + n2, point % 10 + 1);
                                }
                                return String.format("%16s #%s", array[slot020], s3);
                            }
                            default: {
                                // Kinds without a point map show the raw value after '#'.
                                return String.format("%16s #%d", array[slot020], this.alarmArray[n].value);
                            }
                        }
                    }
                    else {
                        if (this.alarmArray[n].value < 100) {
                            switch (slot020) {
                                case 41:
                                case 13: {
                                    final int point = this.alarmArray[n].value - 1;
                                    String s4;
                                    if (this.settings.mode == 0) {
                                        if (point < 4 && !this.isNewFirmware()) {
                                            s4 = String.format("M-%2d", point + 1);
                                        }
                                        else if (point % 2 == 0) {
                                            s4 = String.format("%d-%d", point / 2 - 1, 1);
                                        }
                                        else {
                                            s4 = "N/A";
                                        }
                                    }
                                    else if (this.isNewFirmware()) {
                                        if (point < 4) {
                                            s4 = String.format("%d-%d", 1, point + 1);
                                        }
                                        else if (point < 8) {
                                            s4 = String.format("%d-%d", 2, point - 3);
                                        }
                                        else if (point < 12) {
                                            s4 = String.format("%d-%d", 3, point - 7);
                                        }
                                        else if (point < 16) {
                                            s4 = String.format("%d-%d", 4, point - 11);
                                        }
                                        else if (point < 20) {
                                            s4 = String.format("%d-%d", 5, point - 15);
                                        }
                                        else if (point < 24) {
                                            s4 = String.format("%d-%d", 6, point - 19);
                                        }
                                        else if (point < 28) {
                                            s4 = String.format("%d-%d", 7, point - 23);
                                        }
                                        else {
                                            s4 = String.format("%d-%d", 8, point - 27);
                                        }
                                    }
                                    else if (point < 4) {
                                        s4 = String.format("M-%2d", point + 1);
                                    }
                                    else if (point < 8) {
                                        s4 = String.format("%d-%d", 1, point - 3);
                                    }
                                    else if (point < 12) {
                                        s4 = String.format("%d-%d", 2, point - 7);
                                    }
                                    else if (point < 16) {
                                        s4 = String.format("%d-%d", 3, point - 11);
                                    }
                                    else if (point < 20) {
                                        s4 = String.format("%d-%d", 4, point - 15);
                                    }
                                    else if (point < 24) {
                                        s4 = String.format("%d-%d", 5, point - 19);
                                    }
                                    else if (point < 28) {
                                        s4 = String.format("%d-%d", 6, point - 23);
                                    }
                                    else if (point < 32) {
                                        s4 = String.format("%d-%d", 7, point - 27);
                                    }
                                    else {
                                        s4 = String.format("%d-%d", 8, point - 31);
                                    }
                                    return String.format("%16s #%s", array[slot020], s4);
                                }
                                case 42:
                                case 20:
                                case 19:
                                case 14: {
                                    final int point = this.alarmArray[n].value - 1;
                                    String s5;
                                    if (this.settings.mode == 0 && this.enabled) {
                                        if (point < 16 && !this.isNewFirmware()) {
                                            s5 = String.format("M-%2d", point + 1);
                                        }
                                        else {
                                            s5 = String.format("%d-%2d", (point - 8) / 8 + n2, point % 8 + 1);
                                        }
                                    }
                                    else if (point < 16 && !this.isNewFirmware()) {
                                        s5 = String.format("M-%2d", point + 1);
                                    }
                                    else {
                                        s5 = String.format("%d-%2d", point / 16 + n2, point % 16 + 1);
                                    }
                                    return String.format("%16s#%s", array[slot020], s5);
                                }
                                case 44:
                                case 40:
                                case 12: {
                                    final int point = this.alarmArray[n].value - 1;
                                    String s6;
                                    if (this.settings.mode == 0) {
                                        if (point < 10 && !this.isNewFirmware()) {
                                            s6 = String.format("M-%2d", point + 1);
                                        }
                                        else {
                                            s6 = String.format("%d-%2d", (point - 2) / 8 + n2, (point - 10) % 8 + 1);
                                        }
                                    }
                                    else if (point < 10 && !this.isNewFirmware()) {
                                        s6 = String.format("M-%2d", point + 1);
                                    }
                                    else {
                                        s6 = String.format("%d-%2d", point / 10 + n2, point % 10 + 1);
                                    }
                                    return String.format("%16s #%s", array[slot020], s6);
                                }
                                default: {
                                    return String.format("%16s#%d", array[slot020], this.alarmArray[n].value);
                                }
                            }
                        }
                        switch (slot020) {
                            case 41:
                            case 13: {
                                final int point = this.alarmArray[n].value - 1;
                                String s7;
                                if (this.settings.mode == 0) {
                                    if (point < 4 && !this.isNewFirmware()) {
                                        s7 = String.format("M-%2d", point + 1);
                                    }
                                    else if (point % 2 == 0) {
                                        s7 = String.format("%d-%d", point / 2 - 1, 1);
                                    }
                                    else {
                                        s7 = "N/A";
                                    }
                                }
                                else if (this.isNewFirmware()) {
                                    if (point < 4) {
                                        s7 = String.format("%d-%d", 1, point + 1);
                                    }
                                    else if (point < 8) {
                                        s7 = String.format("%d-%d", 2, point - 3);
                                    }
                                    else if (point < 12) {
                                        s7 = String.format("%d-%d", 3, point - 7);
                                    }
                                    else if (point < 16) {
                                        s7 = String.format("%d-%d", 4, point - 11);
                                    }
                                    else if (point < 20) {
                                        s7 = String.format("%d-%d", 5, point - 15);
                                    }
                                    else if (point < 24) {
                                        s7 = String.format("%d-%d", 6, point - 19);
                                    }
                                    else if (point < 28) {
                                        s7 = String.format("%d-%d", 7, point - 23);
                                    }
                                    else {
                                        s7 = String.format("%d-%d", 8, point - 27);
                                    }
                                }
                                else if (point < 4) {
                                    s7 = String.format("M-%2d", point + 1);
                                }
                                else if (point < 8) {
                                    s7 = String.format("%d-%d", 1, point - 3);
                                }
                                else if (point < 12) {
                                    s7 = String.format("%d-%d", 2, point - 7);
                                }
                                else if (point < 16) {
                                    s7 = String.format("%d-%d", 3, point - 11);
                                }
                                else if (point < 20) {
                                    s7 = String.format("%d-%d", 4, point - 15);
                                }
                                else if (point < 24) {
                                    s7 = String.format("%d-%d", 5, point - 19);
                                }
                                else if (point < 28) {
                                    s7 = String.format("%d-%d", 6, point - 23);
                                }
                                else if (point < 32) {
                                    s7 = String.format("%d-%d", 7, point - 27);
                                }
                                else {
                                    s7 = String.format("%d-%d", 8, point - 31);
                                }
                                return String.format("%16s #%s", array[slot020], s7);
                            }
                            case 42:
                            case 20:
                            case 19:
                            case 14: {
                                final int point = this.alarmArray[n].value - 1;
                                String s8;
                                if (this.settings.mode == 0 && this.enabled) {
                                    if (point < 16 && !this.isNewFirmware()) {
                                        s8 = String.format("M-%2d", point + 1);
                                    }
                                    else {
                                        s8 = String.format("%d-%2d", (point - 8) / 8 + n2, point % 8 + 1);
                                    }
                                }
                                else if (point < 16 && !this.isNewFirmware()) {
                                    s8 = String.format("M-%2d", point + 1);
                                }
                                else {
                                    s8 = String.format("%d-%2d", point / 16 + n2, point % 16 + 1);
                                }
                                // From value 100 up the number is three digits, so the name is cut
                                // to 15 columns and written flush against '#'.
                                return String.format("%15.15s#%s", array[slot020], s8);
                            }
                            case 44:
                            case 40:
                            case 12: {
                                final int point = this.alarmArray[n].value - 1;
                                String s9;
                                if (this.settings.mode == 0) {
                                    if (point < 10 && !this.isNewFirmware()) {
                                        s9 = String.format("M-%2d", point + 1);
                                    }
                                    else {
                                        s9 = String.format("%d-%2d", (point - 2) / 8 + n2, (point - 10) % 8 + 1);
                                    }
                                }
                                else if (point < 10 && !this.isNewFirmware()) {
                                    s9 = String.format("M-%2d", point + 1);
                                }
                                else {
                                    s9 = String.format("%d-%2d", point / 10 + n2, point % 10 + 1);
                                }
                                return String.format("%16s #%s", array[slot020], s9);
                            }
                            default: {
                                return String.format("%15.15s#%d", array[slot020], this.alarmArray[n].value);
                            }
                        }
                    }
                }
            }
            else if (slot020 >= 310 && (slot020 < 313 || slot020 >= 338)) {
                if (slot020 >= 338) {
                    if (slot020 <= 369) {
                        // Kinds 338..369 map to driveFaultLabels[0..31] and always show the value,
                        // even when it is 255.
                        return String.format("%16s #%d", StatusFrame.driveFaultLabels[slot020 - 338], this.alarmArray[n].value);
                    }
                    // From kind 370 up, the table is chosen by range: 370..418 use
                    // compressorFaultLabels, 419..482 use vfdFaultLabels and 483 and up use
                    // extendedFaultLabels, each offset so that the range starts at index 0. A
                    // value of 255 drops the "#value" suffix for all of them.
                    if (this.alarmArray[n].value != 255) {
                        if (slot020 == 402) {
                            return String.format("%16s #%d", StatusFrame.compressorFaultLabels[slot020 - 370], this.alarmArray[n].value);
                        }
                        // Kinds 403 and 407..416 never show a value, even when one is present.
                        if (slot020 == 403 || (slot020 >= 407 && slot020 <= 416)) {
                            return String.format("%16s", StatusFrame.compressorFaultLabels[slot020 - 370]);
                        }
                        if (slot020 <= 418) {
                            return String.format("%16s #%d", StatusFrame.compressorFaultLabels[slot020 - 370], this.alarmArray[n].value);
                        }
                        if (slot020 <= 482) {
                            return String.format("%16s #%d", StatusFrame.vfdFaultLabels[slot020 - 419], this.alarmArray[n].value);
                        }
                        return String.format("%16s #%d", StatusFrame.extendedFaultLabels[slot020 - 483], this.alarmArray[n].value);
                    }
                    else {
                        if (slot020 == 402) {
                            return String.format("%16s", StatusFrame.compressorFaultLabels[slot020 - 370]);
                        }
                        if (slot020 == 403 || (slot020 >= 407 && slot020 <= 416)) {
                            return String.format("%16s", StatusFrame.compressorFaultLabels[slot020 - 370]);
                        }
                        if (slot020 <= 418) {
                            return String.format("%16s", StatusFrame.compressorFaultLabels[slot020 - 370]);
                        }
                        if (slot020 <= 482) {
                            return String.format("%16s", StatusFrame.vfdFaultLabels[slot020 - 419]);
                        }
                        return String.format("%16s", StatusFrame.extendedFaultLabels[slot020 - 483]);
                    }
                }
                else if (slot020 < 311) {
                    // Kind 310 treats value as a 0-based sensor index, checked against
                    // settings.count.
                    if (this.alarmArray[n].value >= 0 && this.alarmArray[n].value < this.settings.count) {
                        return String.format("ALARM    %8s ", new String(this.sensors[this.alarmArray[n].value].nameBytes));
                    }
                    return String.format("BadPoint-SI ALARM     ");
                }
                else {
                    // Kinds 311 and 312 index analogTags, checked against settings.roCount rather
                    // than settings.count.
                    if (this.alarmArray[n].value < 0 || this.alarmArray[n].value >= this.settings.roCount) {
                        return String.format("BadPoint-RO ALARM   ");
                    }
                    return String.format("ALARM    %8s ", new String(this.analogTags[this.alarmArray[n].value].nameBytes));
                }
            }
            else {
                // User-defined alarms: kinds 80..309 map to alarmDefs[0..229], and kinds 313 and
                // up, minus 3, continue from index 230, skipping the three RO/SI kinds. The name
                // is trimmed and left-justified in 15 columns, then followed by the three flag
                // characters.
                int n6;
                if (slot020 < 310) {
                    n6 = slot020 - 80;
                }
                else {
                    n6 = slot020 - 83;
                }
                return String.format("%-15.15s#%c%c%c", new String(this.alarmDefs[n6].codeChars).trim(), this.alarmArray[n].flagChars[0], this.alarmArray[n].flagChars[1], this.alarmArray[n].flagChars[2]);
            }
        }
        catch (Exception ex) {
            // The same exception is only shown once, so a screen full of corrupt entries doesn't
            // stack up popups. The history index is included in the message so the bad slot can be
            // found.
            if (!this.errorLog.isDuplicate("MV14-getAlarmString")) {
                this.errorLog.showException(ex, "MV14-getAlarmString  history ram index = " + n, 2);
            }
            return String.format("UNKNOWN       ");
        }
    }

    /**
     * Returns the severity text for slot n. Only an index error is caught here, so a null slot or
     * a null settings object still throws to the caller.
     */
    public String getAlarmStatus(final int n) {
        try {
            final short kind = this.alarmArray[n].kind;
            boolean shutdown;
            // Unit types 118 and -96 test the mask with isActionable, and all others use
            // isReportable. A match always outranks the per-kind level below.
            if (AppState.unitType != 118 && AppState.unitType != -96) {
                shutdown = this.alarmArray[n].isReportable(this.getSettingsObject().alarmMask);
            }
            else {
                shutdown = this.alarmArray[n].isActionable(this.getSettingsObject().alarmMask);
            }
            if (shutdown) {
                return String.format("Immediate Shutdown");
            }
            if (kind == 38) {
                return String.format("Immediate Shutdown");
            }
            // For kinds below 80, the point-mapped kinds are always "Alert" once a point is
            // attached, whatever the table says. With value 255 only kind 11 is forced to "Alert",
            // and all others read alarmLevels[kind].
            if (kind < 80) {
                if (this.alarmArray[n].value == 255) {
                    if (kind == 11) {
                        return "Alert";
                    }
                    return UnitStatus.alarmLevels[kind];
                }
                else if (this.alarmArray[n].value < 10) {
                    switch (kind) {
                        default: {
                            return UnitStatus.alarmLevels[kind];
                        }
                        case 12:
                        case 40:
                        case 44:
                        case 13:
                        case 41:
                        case 14:
                        case 19:
                        case 20:
                        case 42: {
                            return "Alert";
                        }
                    }
                }
                else if (this.alarmArray[n].value < 100) {
                    switch (kind) {
                        default: {
                            return UnitStatus.alarmLevels[kind];
                        }
                        case 12:
                        case 40:
                        case 44:
                        case 13:
                        case 41:
                        case 14:
                        case 19:
                        case 20:
                        case 42: {
                            return "Alert";
                        }
                    }
                }
                else {
                    switch (kind) {
                        default: {
                            return UnitStatus.alarmLevels[kind];
                        }
                        case 12:
                        case 40:
                        case 44:
                        case 13:
                        case 41:
                        case 14:
                        case 19:
                        case 20:
                        case 42: {
                            return "Alert";
                        }
                    }
                }
            }
            else if (kind >= 310 && (kind < 313 || kind >= 338)) {
                // Fault-table kinds 338 and up always shut down. SI, RO and user-defined alarms
                // are always warnings.
                if (kind >= 338) {
                    return String.format("Immediate Shutdown");
                }
                if (kind < 311) {
                    return String.format("Warning");
                }
                return String.format("Warning");
            }
            else {
                return String.format("Warning");
            }
        }
        catch (ArrayIndexOutOfBoundsException ex) {
            return String.format("UNKNOWN");
        }
    }
}
