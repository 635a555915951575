package my.ixbetor;
import java.awt.Image;
import java.awt.image.BufferedImage;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.micromag_v12.config.AoBlock;
import my.ixbetor.micromag_v12.message.DataPacket;

/**
 * Builds display strings for one measurement entry of the session in account. Each decoder picks a
 * layout by isTypeFourOrLater(): newer sessions read PointInfo/ModeFrame entries and older ones
 * read AoBlock/DataPacket entries, so both casts must stay matched to that check.
 */
public class GaugePanel extends JPanel {
    /* 1. Primitives: */
    boolean hasDisplayValue = false;
    boolean changed = false;
    boolean hasNumericRow = false;
    boolean isLoaded = false;
    boolean hasGaugeFlag = false;
    boolean busy = false;
    String fileUrl = null;

    /* 2. Objects: */
    final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());
    ConfigPaths buffer = new ConfigPaths();
    InfoFrame owner;
    String title, heading;
    ChartStyle currentCell;

    /* 3. Arrays: */
    private Image[] images;
    JTextField[] valueFields;
    BufferedImage[] cachedImages;
    Image[] images2;
    JLabel[] labels2;
    JLabel[] labels;
    JLabel[] valueLabels;

    /* 4. Object collections: */
    UnitSession account;
    UnitSession[] accounts;
    TransmitWorker config;

    int backgroundCount;
    int channelCount;
    int buttonCount;
    int index;
    int count;

    /** Decode a measurement entry into display text with "(M)" manual flag suffix. */
    private String describeValue(int index) {
        // The display flag is set before decoding, so it stays true even when decoding fails and
        // "Null" is returned.
        GaugePanel self = this;
        self.hasNumericRow = true; // Mark that a numeric row is shown
        String value;
        try {
            // Any exception in this method, such as a failed cast, a null entry or a label index
            // outside its table, ends in the outer catch and yields "Null".
            if (self.account.isTypeFourOrLater()) {
                PointInfo instrument = (PointInfo) self.account.getEntryAe2(index);
                ModeFrame info = (ModeFrame) self.account.getEntryAd(index);
                if (self.account.isEntryW(index)) {
                    // Two-level lookup: the row comes from the instrument's unitIndex and the
                    // column from the frame's modeIndex. Either one out of range falls to "Null".
                    value = DisplayLabels.onOffLabelsA[instrument.unitIndex][info.modeIndex];
                    // Manual flag values 1 and 2 both add the marker here. The other branches only
                    // check for 1.
                    if (info.manualFlag == 1 || info.manualFlag == 2)
                        value += " (M)";
                } else if (instrument.typeCode == 35 || instrument.typeCode == 39
                        || instrument.typeCode == 43 || instrument.typeCode == 67) {
                    // info.value is used straight as a table index, so a negative or oversized
                    // reading gives "Null" rather than a label.
                    value = DisplayLabels.runStopLabels[info.value];
                } else if (instrument.typeCode == 36 || instrument.typeCode == 40
                        || instrument.typeCode == 44 || instrument.typeCode == 68) {
                    value = DisplayLabels.autoUnusedLabels[info.value];
                } else if (instrument.typeCode == 95) {
                    // For typeCode 95 the label table depends on the device type. Types other than
                    // 109 and 125 use the fan mode labels.
                    if (self.account.deviceSettings.deviceType == 109)
                        value = StatusStrings.reheatModeTexts[info.value];
                    else if (self.account.deviceSettings.deviceType == 125)
                        value = StatusStrings.altTexts[info.value];
                    else
                        value = DisplayLabels.fanModeLabels[info.value];
                } else if (instrument.typeCode == 161) {
                    value = DisplayLabels.statusStates[info.value];
                } else if (instrument.typeCode == 186) {
                    value = DisplayLabels.blankLabels9[info.value];
                } else if (instrument.typeCode == 135) {
                    value = DisplayLabels.blankLabels4[info.value];
                } else if (((instrument.typeCode == 90 || instrument.typeCode == 138
                        || instrument.typeCode == 147) && instrument.subType == 8)
                        || (instrument.typeCode == 196 && instrument.subType == 8)) {
                    // This inner try keeps a formatting failure on this branch from reaching the
                    // outer catch. It shows "UNKNOWN" instead of "Null" and reports the error.
                    try {
                        short signOffset = 0;
                        int value1 = info.value;
                        char formatChar = self.account.getCharForBytes(index, InfoFrame.modeBytes);
                        // Within this branch typeCode is 90, 138, 147 or 196 and subType is 8. So
                        // this test always holds and the value is always scaled, then multiplied
                        // by 10.
                        if (instrument.typeCode != 134 && instrument.subType != 188
                                && instrument.subType != 189)
                            value1 = scaleValue(formatChar, formatChar, value1) * 10;

                        // Worked example with a scaled value1 of 1234 and getCodeB of 2: the low
                        // 16 bits are 1234, divided by 100 that gives 12.34, and formatChar is
                        // appended.
                        if (instrument.typeCode == 196 && instrument.subType == 8) {
                            // A negative scaled value takes 6 off its unsigned 16-bit form. For
                            // example, -1 masks to 65535 and becomes 65529 before the decimal
                            // shift.
                            if (value1 < 0)
                                signOffset = 6;
                            // Only the low 16 bits are kept, so scaled values above 65535 wrap
                            // around.
                            long unsigned = Integer.toUnsignedLong(value1 & 0xFFFF) - signOffset;
                            float result = 1;
                            // This builds 10 to the power getCodeB. A count of zero or less leaves
                            // the divisor at 1, so no decimal shift happens.
                            for (int i = 1; i <= self.account.getCodeB(index); i++) {
                                result *= 10;
                            }
                            // "%%" gives a literal percent sign, so a count of 2 produces the
                            // pattern "%.2f" for the next format call.
                            value = String.format("%%.%df", self.account.getCodeB(index));
                            value = String.format(value, unsigned / result) + formatChar;
                        } else {
                            value = UnitSession.formatFixedWithSuffix(value1, self.account.getCodeB(index), formatChar);
                        }
                    } catch (Exception ex) {
                        value = "UNKNOWN";
                        String eventName = "MV14-Ref.SIG-Value";
                        // Each failure is reported only when the error log does not treat this
                        // event name as a duplicate, so repeated failures do not open one popup
                        // per row.
                        if (!self.errorLog.isDuplicate(eventName)) {
                            String name1 = new String(instrument.name);
                            self.errorLog.showException(ex, "Error displaying value for SI- " + name1, 4);
                        }
                    }
                    // On this branch only manual flag 1 adds the marker, and it is added even
                    // after "UNKNOWN".
                    if (info.manualFlag == 1)
                        value += " (M)";
                } else {
                    if (instrument.typeCode == 182) {
                        short value1 = info.value;
                        // Masking with 0xFFFF prints the 16-bit pattern as four hex digits. For
                        // example, -1 becomes "0xFFFF".
                        value = "0x" + String.format("%04X", value1 & 0xFFFF);
                    } else {
                        int value1 = info.value;
                        char formatChar = self.account.getCharCode(index);
                        // This is the shared static array from InfoFrame, not a copy. Negative
                        // slots are overwritten with the defaults, so later calls and other panels
                        // see the stored values.
                        byte[] modeBytes = InfoFrame.modeBytes;
                        // if mode bytes are non-negative value, one or both are used as they are.
                        // if either or both negative, then defaults determined by viewing mode are used.
                        byte defaultMode, defaultMode2;
                        int viewMode = self.account.getMainConfig().mode;
                        // Any view mode other than 0, 1 or 2 uses the same defaults as mode 0.
                        switch (viewMode) {
                            case 0 -> {
                                defaultMode = 0;
                                defaultMode2 = 0;
                            }
                            case 1 -> {
                                defaultMode = 1;
                                defaultMode2 = 1;
                            }
                            case 2 -> {
                                defaultMode = 1;
                                defaultMode2 = 0;
                            }
                            default -> {
                                defaultMode = 0;
                                defaultMode2 = 0;
                            }
                        }
                        if (modeBytes[0] < 0)
                            modeBytes[0] = defaultMode;
                        if (modeBytes[1] < 0)
                            modeBytes[1] = defaultMode2;

                        // resolveChar picks the target unit from the source unit and the two mode
                        // bytes. The value is then converted from formatChar to that unit.
                        char unitChar = resolveChar(formatChar, modeBytes);
                        // typeCode 134 keeps the raw reading unscaled. subType 188 uses the
                        // alternate conversion.
                        if (instrument.typeCode != 134) {
                            if (instrument.subType == 188)
                                value1 = scaleValueAlt(formatChar, unitChar, value1);
                            else
                                value1 = scaleValue(formatChar, unitChar, value1);
                        }
                        value = UnitSession.formatFixedWithSuffix(value1, self.account.getCodeB(index), unitChar);
                        // A typeCode of 0 always shows dashes, whatever the reading.
                        if (instrument.typeCode == 0)
                            value = "-------";

                        if (info.manualFlag == 1)
                            value += " (M)";
                    }
                }
            } else {
                // Older layout: entry values come from getEntryAc, not getEntryAd, and each value
                // is read from offsetA.
                AoBlock instrument1 = (AoBlock) self.account.getEntryAe2(index);
                DataPacket info1 = (DataPacket) self.account.getEntryAc(index);
                if (self.account.isEntryW(index)) {
                    // These labels are trimmed; the newer-layout on/off labels are not.
                    value = DisplayLabels.onOffLabelsB[instrument1.stateIndex][info1.reading5].trim();
                } else if (instrument1.typeCode == 35 || instrument1.typeCode == 39
                        || instrument1.typeCode == 43 || instrument1.typeCode == 67) {
                    value = DisplayLabels.runStopSchedLabels[info1.offsetA];
                } else if (instrument1.typeCode == 36 || instrument1.typeCode == 40
                        || instrument1.typeCode == 44 || instrument1.typeCode == 68) {
                    value = DisplayLabels.autoUnusedLabels[info1.offsetA];
                } else if (instrument1.typeCode == 95) {
                    value = DisplayLabels.fanModeLabels[info1.offsetA];
                } else if (instrument1.typeCode == 135) {
                    value = DisplayLabels.blankLabels4[info1.offsetA];
                } else if ((instrument1.typeCode == 90 || instrument1.typeCode == 138)
                        && instrument1.subType == 8) {
                    // Multiplied by 10 before formatting, like the newer layout's subType 8
                    // branch, but without any unit conversion.
                    int value1 = info1.offsetA * 10;
                    char unitChar = self.account.getCharCode(index);
                    value = UnitSession.formatFixedWithSuffix(value1, self.account.getCodeB(index), unitChar);
                    // On the older layout the manual marker depends on flags being 1.
                    if (info1.flags == 1)
                        value += " (M)";
                } else if (instrument1.typeCode == 182) {
                    short value1 = info1.offsetA;
                    value = "0x" + String.format("%04X", value1 & 0xFFFF);
                } else {
                    short value1 = info1.offsetA;
                    char unitChar = self.account.getCharCode(index); //Just get the unit to use with my value.
                    value = UnitSession.formatFixedWithSuffix(value1, self.account.getCodeB(index), unitChar);
                    if (instrument1.typeCode == 0)
                        value = "-------";

                    if (info1.flags == 1)
                        value += " (M)";
                }
            }
        } catch (Exception ex) {
            value = "Null";
        }

        return value;
    }

    /** Decode a measurement entry into formatted display text without extra markers. */
    private String describePlainValue(int index) {
        // Same decoding as describeValue, but with no "(M)" markers. Numeric results use
        // formatFixed, so they carry no unit character, except the subType 8 branch, which still
        // appends one.
        GaugePanel self = this;
        self.hasNumericRow = true; // Mark that a numeric row is shown
        String value;
        try {
            if (self.account.isTypeFourOrLater()) {
                PointInfo instrument = (PointInfo) self.account.getEntryAe2(index);
                ModeFrame info = (ModeFrame) self.account.getEntryAd(index);
                if (self.account.isEntryW(index)) {
                    value = DisplayLabels.onOffLabelsA[instrument.unitIndex][info.modeIndex];
                } else if (instrument.typeCode == 35 || instrument.typeCode == 39
                        || instrument.typeCode == 43 || instrument.typeCode == 67) {
                    value = DisplayLabels.runStopLabels[info.value];
                } else if (instrument.typeCode == 36 || instrument.typeCode == 40
                        || instrument.typeCode == 44 || instrument.typeCode == 68) {
                    value = DisplayLabels.autoUnusedLabels[info.value];
                } else if (instrument.typeCode == 95) {
                    if (self.account.deviceSettings.deviceType == 109)
                        value = StatusStrings.reheatModeTexts[info.value];
                    else if (self.account.deviceSettings.deviceType == 125)
                        value = StatusStrings.altTexts[info.value];
                    else
                        value = DisplayLabels.fanModeLabels[info.value];
                } else if (instrument.typeCode == 161) {
                    value = DisplayLabels.statusStates[info.value];
                } else if (instrument.typeCode == 186) {
                    value = DisplayLabels.blankLabels9[info.value];
                } else if (instrument.typeCode == 135) {
                    value = DisplayLabels.blankLabels4[info.value];
                } else if (((instrument.typeCode == 90 || instrument.typeCode == 138
                        || instrument.typeCode == 147) && instrument.subType == 8)
                        || (instrument.typeCode == 196 && instrument.subType == 8)) {
                    try {
                        short signOffset = 0;
                        int value1 = info.value;
                        char formatChar = self.account.getCharForBytes(index, InfoFrame.modeBytes);
                        if (instrument.typeCode != 134 && instrument.subType != 188
                                && instrument.subType != 189)
                            value1 = scaleValue(formatChar, formatChar, value1) * 10;

                        if (instrument.typeCode == 196 && instrument.subType == 8) {
                            if (value1 < 0)
                                signOffset = 6;
                            long unsigned = Integer.toUnsignedLong(value1 & 0xFFFF) - signOffset;
                            float result = 1;
                            for (int i = 1; i <= self.account.getCodeB(index); i++) {
                                result *= 10;
                            }
                            value = String.format("%%.%df", self.account.getCodeB(index));
                            value = String.format(value, unsigned / result) + formatChar;
                        } else {
                            value = UnitSession.formatFixedWithSuffix(value1, self.account.getCodeB(index), formatChar);
                        }
                    } catch (Exception ex) {
                        value = "UNKNOWN";
                        String eventName = "MV14-Ref.SIG-Value";
                        if (!self.errorLog.isDuplicate(eventName)) {
                            String name1 = new String(instrument.name);
                            self.errorLog.showException(ex, "Error displaying value for SI- " + name1, 4);
                        }
                    }
                } else {
                    if (instrument.typeCode == 182) {
                        short value1 = info.value;
                        // Unlike describeValue, the hex form has no "0x" prefix. For example, -1
                        // gives "FFFF".
                        value =  String.format("%04X", value1 & 0xFFFF);
                    } else {
                        int value1 = info.value;
                        char formatChar = self.account.getCharCode(index);
                        byte[] modeBytes = InfoFrame.modeBytes;
                        // if mode bytes are non-negative value, one or both are used as they are.
                        // if either or both negative, then defaults determined by viewing mode are used.
                        byte defaultMode, defaultMode2;
                        int viewMode = self.account.getMainConfig().mode;
                        switch (viewMode) {
                            case 0 -> {
                                defaultMode = 0;
                                defaultMode2 = 0;
                            }
                            case 1 -> {
                                defaultMode = 1;
                                defaultMode2 = 1;
                            }
                            case 2 -> {
                                defaultMode = 1;
                                defaultMode2 = 0;
                            }
                            default -> {
                                defaultMode = 0;
                                defaultMode2 = 0;
                            }
                        }
                        // Writes into the same shared mode array as the other decoders.
                        if (modeBytes[0] < 0)
                            modeBytes[0] = defaultMode;
                        if (modeBytes[1] < 0)
                            modeBytes[1] = defaultMode2;

                        char unitChar = resolveChar(formatChar, modeBytes);
                        if (instrument.typeCode != 134) {
                            if (instrument.subType == 188)
                                value1 = scaleValueAlt(formatChar, unitChar, value1);
                            else
                                value1 = scaleValue(formatChar, unitChar, value1);
                        }
                        value = UnitSession.formatFixed(value1, self.account.getCodeB(index));
                        if (instrument.typeCode == 0)
                            value = "-------";
                    }
                }
            } else {
                AoBlock instrument1 = (AoBlock) self.account.getEntryAe2(index);
                DataPacket info1 = (DataPacket) self.account.getEntryAc(index);
                if (self.account.isEntryW(index)) {
                    value = DisplayLabels.onOffLabelsB[instrument1.stateIndex][info1.reading5].trim();
                } else if (instrument1.typeCode == 35 || instrument1.typeCode == 39
                        || instrument1.typeCode == 43 || instrument1.typeCode == 67) {
                    value = DisplayLabels.runStopSchedLabels[info1.offsetA];
                } else if (instrument1.typeCode == 36 || instrument1.typeCode == 40
                        || instrument1.typeCode == 44 || instrument1.typeCode == 68) {
                    value = DisplayLabels.autoUnusedLabels[info1.offsetA];
                } else if (instrument1.typeCode == 95) {
                    value = DisplayLabels.fanModeLabels[info1.offsetA];
                } else if (instrument1.typeCode == 135) {
                    value = DisplayLabels.blankLabels4[info1.offsetA];
                } else if ((instrument1.typeCode == 90 || instrument1.typeCode == 138)
                        && instrument1.subType == 8) {
                    int value1 = info1.offsetA * 10;
                    value = UnitSession.formatFixed(value1, self.account.getCodeB(index));
                } else if (instrument1.typeCode == 182) {
                    short value1 = info1.offsetA;
                    value = String.format("%04X", value1 & 0xFFFF);
                } else {
                    short value1 = info1.offsetA;
                    value = UnitSession.formatFixed(value1, self.account.getCodeB(index));
                    if (instrument1.typeCode == 0)
                        value = "-------";

                }
            }
        } catch (Exception ex) {
            value = "Null";
        }
        return value;
    }

    /** Decode a measurement entry into numeric text instead of state labels. */
    private String rawValueText(int index) {
        // Gives numbers instead of state labels: label-type entries show their raw index, and hex
        // and scaled entries are formatted.
        GaugePanel self = this;
        self.hasNumericRow = true; // Mark that a numeric row is shown
        String value;
        try {
            if (self.account.isTypeFourOrLater()) {
                PointInfo instrument1 = (PointInfo) self.account.getEntryAe2(index);
                ModeFrame info1 = (ModeFrame) self.account.getEntryAd(index);
                if (self.account.isEntryW(index)) {
                    value = String.valueOf(info1.modeIndex);
                } else if (instrument1.typeCode == 35 || instrument1.typeCode == 39
                        || instrument1.typeCode == 43 || instrument1.typeCode == 67) {
                    value = String.valueOf(info1.value);
                } else if (instrument1.typeCode == 36 || instrument1.typeCode == 40
                        || instrument1.typeCode == 44 || instrument1.typeCode == 68) {
                    value = String.valueOf(info1.value);
                } else if (instrument1.typeCode == 95) {
                    // All three device types give the same raw number here.
                    if (self.account.deviceSettings.deviceType == 109)
                        value = String.valueOf(info1.value);
                    else if (self.account.deviceSettings.deviceType == 125)
                        value = String.valueOf(info1.value);
                    else
                        value = String.valueOf(info1.value);
                } else if (instrument1.typeCode == 161) {
                    value = String.valueOf(info1.value);
                } else if (instrument1.typeCode == 186) {
                    value = String.valueOf(info1.value);
                } else if (instrument1.typeCode == 135) {
                    value = String.valueOf(info1.value);
                } else if (instrument1.typeCode == 182) {
                    short value1 = info1.value;
                    value = String.format("%04X", value1 & 0xFFFF);
                } else if (((instrument1.typeCode == 90 || instrument1.typeCode == 138
                        || instrument1.typeCode == 147) && instrument1.subType == 8)
                        || (instrument1.typeCode == 196 && instrument1.subType == 8)) {
                    try {
                        short signOffset = 0;
                        int value1 = info1.value;
                        char formatChar = self.account.getCharForBytes(index, InfoFrame.modeBytes);
                        if (instrument1.typeCode != 134 && instrument1.subType != 188
                                && instrument1.subType != 189)
                            value1 = scaleValue(formatChar, formatChar, value1) * 10;

                        if (instrument1.typeCode == 196 && instrument1.subType == 8) {
                            if (value1 < 0)
                                signOffset = 6;
                            long unsigned = Integer.toUnsignedLong(value1 & 0xFFFF) - signOffset;
                            float result = 1;
                            for (int i = 1; i <= self.account.getCodeB(index); i++) {
                                result *= 10;
                            }
                            value = String.format("%%.%df", self.account.getCodeB(index));
                            value = String.format(value, unsigned / result) + formatChar;
                        } else {
                            value = UnitSession.formatFixedWithSuffix(value1, self.account.getCodeB(index), formatChar);
                        }
                        // The value is already a String, so valueOf leaves the text as it is.
                        value = String.valueOf(value);
                    } catch (Exception ex) {
                        value = "UNKNOWN";
                        String eventName = "MV14-Ref.SIG-Value";
                        if (!self.errorLog.isDuplicate(eventName)) {
                            String name1 = new String(instrument1.name);
                            self.errorLog.showException(ex, "Error displaying value for SI- " + name1, 4);
                        }
                    }
                } else {
                    // Unlike the other decoders, the newer-layout default branch here applies no
                    // unit conversion or mode bytes.
                    short value1 = info1.value;
                    value = UnitSession.formatFixed(value1, self.account.getCodeB(index));
                    if (instrument1.typeCode == 0)
                        value = "-------";
                    value = String.valueOf(value);
                }
            } else {
                AoBlock instrument1 = (AoBlock) self.account.getEntryAe2(index);
                DataPacket info1 = (DataPacket) self.account.getEntryAc(index);
                if (self.account.isEntryW(index)) {
                    value = String.valueOf(info1.reading5);
                } else if (instrument1.typeCode == 35 || instrument1.typeCode == 39
                        || instrument1.typeCode == 43 || instrument1.typeCode == 67) {
                    value = String.valueOf(info1.offsetA);
                } else if (instrument1.typeCode == 36 || instrument1.typeCode == 40
                        || instrument1.typeCode == 44 || instrument1.typeCode == 68) {
                    value = String.valueOf(info1.offsetA);
                } else if (instrument1.typeCode == 95) {
                    value = String.valueOf(info1.offsetA);
                } else if (instrument1.typeCode == 135) {
                    value = String.valueOf(info1.offsetA);
                } else if ((instrument1.typeCode == 90 || instrument1.typeCode == 138)
                        && instrument1.subType == 8) {
                    int value1 = info1.offsetA * 10;
                    value = UnitSession.formatFixed(value1, self.account.getCodeB(index));
                } else if (instrument1.typeCode == 182) {
                    short value1 = info1.offsetA;
                    value = String.format("%04X", value1 & 0xFFFF);
                } else {
                    // The older layout's default branch here does apply unit conversion through
                    // the shared mode bytes. The other decoders format it unscaled.
                    int value1 = info1.offsetA;
                    char formatChar = self.account.getCharCode(index);
                    byte[] modeBytes = InfoFrame.modeBytes;
                        // if mode bytes are non-negative value, one or both are used as they are.
                        // if either or both negative, then defaults determined by viewing mode are used.
                    byte defaultMode, defaultMode2;
                    int viewMode = self.account.getMainConfig().mode;
                    switch (viewMode) {
                        case 0 -> {
                            defaultMode = 0;
                            defaultMode2 = 0;
                        }
                        case 1 -> {
                            defaultMode = 1;
                            defaultMode2 = 1;
                        }
                        case 2 -> {
                            defaultMode = 1;
                            defaultMode2 = 0;
                        }
                        default -> {
                            defaultMode = 0;
                            defaultMode2 = 0;
                        }
                    }
                    if (modeBytes[0] < 0)
                        modeBytes[0] = defaultMode;
                    if (modeBytes[1] < 0)
                        modeBytes[1] = defaultMode2;

                    char unitChar = resolveChar(formatChar, modeBytes);
                    if (instrument1.typeCode != 134) {
                        if (instrument1.subType == 188)
                            value1 = scaleValueAlt(formatChar, unitChar, value1);
                        else
                            value1 = scaleValue(formatChar, unitChar, value1);
                    }
                    value = UnitSession.formatFixed(value1, self.account.getCodeB(index));
                    if (instrument1.typeCode == 0)
                        value = "-------";

                }
            }
        } catch (Exception ex) {
            value = "Null";
        }
        return value;
    }

    /** Checks the entry whose number follows a three-character prefix in the given name. */
    public final boolean isEntrySet(String name) {
        // A name such as "pnt12" refers to entry 11, because entries are numbered from zero. A
        // name shorter than three characters or a non-numeric tail throws, and the exception is
        // not caught here.
        int value1 = Integer.parseInt(name.substring(3)); // skips the three-character prefix
        return account.isEntryW(value1 - 1);
    }

    /** Decode a measurement entry into percentage or unit text with "(M)" marker. */
    private String describePercent(int index) {
        GaugePanel self = this;
        self.hasDisplayValue = true;
        String value;
        try {
            if (self.account.isTypeFourOrLater()) {
                // kind 3 entries are unit-converted values. All other kinds are shown as a
                // percentage with one decimal place.
                if (self.account.getEntryA(index).kind == 3) {
                    try {
                        // The entry value is read through toUnsignedLong before it is converted.
                        int value1 = UnitSession.toUnsignedLong(self.account.getEntryC(index).value);
                        // The source unit comes from a grid indexed by the entry's row and the
                        // current view mode. The decimal count comes from emptyChars for the same
                        // row.
                        char formatChar = DisplayLabels.emptyCharGrid[self.account.getEntryA(index).rowIndex][self.account.getMainConfig().mode]; //determine unit char
                        byte[] modeBytes = InfoFrame.modeBytes;
                            // if mode bytes are non-negative value, one or both are used as they are.
                            // if either or both negative, then defaults determined by viewing mode are used.
                        byte defaultMode, defaultMode2;
                        int viewMode = self.account.getMainConfig().mode;
                        switch (viewMode) {
                            case 0 -> {
                                defaultMode = 0;
                                defaultMode2 = 0;
                            }
                            case 1 -> {
                                defaultMode = 1;
                                defaultMode2 = 1;
                            }
                            case 2 -> {
                                defaultMode = 1;
                                defaultMode2 = 0;
                            }
                            default -> {
                                defaultMode = 0;
                                defaultMode2 = 0;
                            }
                        }
                        if (modeBytes[0] < 0)
                            modeBytes[0] = defaultMode;
                        if (modeBytes[1] < 0)
                            modeBytes[1] = defaultMode2;
                        char unitChar = resolveChar(formatChar, modeBytes);
                        value1 = scaleValue(formatChar, unitChar, value1);
                        value = UnitSession.formatFixedWithSuffix(value1, DisplayLabels.emptyChars[self.account.getEntryA(index).rowIndex], unitChar);
                    } catch (Exception ex) {
                        // A conversion failure on kind 3 shows "Unknown", not the "Null" used for
                        // failures outside this try.
                        value = "Unknown";
                    }
                } else {
                    value = UnitSession.formatFixedWithSuffix(self.account.getEntryC(index).value, 1, '%');
                    if (self.account.getEntryC(index).manualFlag == 1)
                        value += " (M)";
                }
            } else {
                // The older layout reads getEntryP at index + 1, while describeScaled reads the
                // same accessor at index. Keep this offset if the indexing changes.
                value = UnitSession.formatFixedWithSuffix(self.account.getEntryP(index + 1).value, 1, '%');
                if (self.account.getEntryP(index + 1).manualFlag == 1)
                    value += " (M)";
            }
        } catch (Exception ex) {
            value = "Null";
        }
        return value;
    }

    /** Decode a measurement entry into a short scaled numeric string. */
    private String describeScaled(int index) {
        GaugePanel self = this;
        self.hasDisplayValue = true;
        String value;
        try {
            if (self.account.isTypeFourOrLater()) {
                // Always one decimal place, with no unit or manual marker.
                value = UnitSession.formatFixed(self.account.getEntryC(index).value, 1);
            } else {
                value = UnitSession.formatFixed(self.account.getEntryP(index).value, 1);
            }
        } catch (Exception ex) {
            value = "Null";
        }
        return value;
    }

    /** Decode a measurement entry into a control mode label. */
    private String describeFlag(int index) {
        GaugePanel self = this;
        self.changed = true;
        String value;
        try {
            if (self.account.isTypeFourOrLater()) {
                // The two layouts use different label tables and fields: state on the newer one,
                // code on the older one.
                value = ControlModeTables.onOffLabels[self.account.getEntryZ(index).state];
            } else {
                value = ControlModeTables.offOnLabels[self.account.getEntryY(index).code];
            }
        } catch (Exception ex) {
            value = "Null";
        }
        return value;
    }

    /** Decode a measurement entry into a byte display string. */
    private String describeByte(int index, boolean negativeSigned) {
        GaugePanel self = this;
        self.changed = true;
        String value;
        try {
            if (self.account.isTypeFourOrLater()) {
                byte value1 = self.account.getEntryZ(index).state;
                // With negativeSigned set, a state of 1 is shown as "0". Other states, and the
                // older layout, are shown unchanged.
                if ((negativeSigned && value1 == 1)) { // shown as 0 when the flag is set
                    value1 = 0;
                }
                value = String.valueOf(value1);
            } else {
                value = String.valueOf(self.account.getEntryY(index).code);
            }
        } catch (Exception ex) {
            value = "Null";
        }
        return value;
    }

    /** Decode a measurement entry into a value scaled to the chosen unit, with its unit symbol. */
    private String describeSignedValue(int index) {
        GaugePanel self = this;
        self.isLoaded = true;
        String value;
        try {
            short value1 = self.account.getEntryAe(index).value;
            // Here unitChar is the source unit taken from the grid, and formatChar is the resolved
            // target unit. These roles are the reverse of the other decoders.
            char unitChar = DisplayLabels.emptyCharGrid[self.account.getEntryAg(index).stateIndex][self.account.getMainConfig().mode];
            byte[] modeBytes = InfoFrame.modeBytes;
            // if mode bytes are non-negative value, one or both are used as they are.
            // if either or both negative, then defaults determined by viewing mode are used.
            byte defaultMode, defaultMode2;
            int viewMode = self.account.getMainConfig().mode;
            switch (viewMode) {
                case 0 -> {
                    defaultMode = 0;
                    defaultMode2 = 0;
                }
                case 1 -> {
                    defaultMode = 1;
                    defaultMode2 = 1;
                }
                case 2 -> {
                    defaultMode = 1;
                    defaultMode2 = 0;
                }
                default -> {
                    defaultMode = 0;
                    defaultMode2 = 0;
                }
            }
            if (modeBytes[0] < 0)
                modeBytes[0] = defaultMode;
            if (modeBytes[1] < 0)
                modeBytes[1] = defaultMode2;
            char formatChar = resolveChar(unitChar, modeBytes);
            int value2;
            // stateIndex 188 selects the alternate conversion, matching subType 188 elsewhere.
            if (self.account.getEntryAg(index).stateIndex == 188)
                value2 = scaleValueAlt(unitChar, formatChar, value1);
            else
                value2 = scaleValue(unitChar, formatChar, value1);

            // The decimal count comes from emptyChars at stateIndex, so a stateIndex outside that
            // table gives "Null".
            value = UnitSession.formatFixedWithSuffix(value2, DisplayLabels.emptyChars[self.account.getEntryAg(index).stateIndex], formatChar);
        } catch (Exception ex) {
            value = "Null";
        }
        return value;
    }

    /** Decode a measurement entry into formatted text without a unit symbol. */
    private String describeWithUnit(int index) {
        GaugePanel self = this;
        self.isLoaded = true;
        String value;
        try {
            short value1 = self.account.getEntryAe(index).value;
            // Same source and decimal count as describeSignedValue, but without unit conversion or
            // a unit symbol.
            value = UnitSession.formatFixed(value1, DisplayLabels.emptyChars[self.account.getEntryAg(index).stateIndex]);
        } catch (Exception ex) {
            value = "Null";
        }
        return value;
    }

}
