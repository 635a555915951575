package my.ixbetor.display;

import java.awt.Font;
import javax.swing.JScrollPane;

import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.StatusStrings;
import my.ixbetor.StatusText;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.codec2.AlarmRecord;
import my.ixbetor.codec2.CapacityData;
import my.ixbetor.codec2.ChillerConfigRam;
import my.ixbetor.codec2.ChillerPumpRam;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.CircuitTimerRam;
import my.ixbetor.codec2.MacAddress;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.exvdata.ChillerConfig;
import my.ixbetor.exvdata.CircuitData;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.display.exvdata.DetailRecord;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.exvdata.TableSummary;
import my.ixbetor.packet.ShortValue;

/**
 * Status display panel for one connected unit; applyScrollPacket rewrites table cells from cached
 * unit data according to the screen id in deviceSettings.
 */
public final class AlarmTablePanel extends UnitSession {
    /**
     * Fixed-size caches of 20 entries; code that indexes them assumes at most 20 units or records.
     */
    private final FixedRecord[] entries = new FixedRecord[20];
    final ChillerConfig settings = new ChillerConfig();
    PointInfo[] points;
    CompactRecord[] points2;
    private ShortValue[] readings;
    ModeFrame[] analogs2;
    private AddressFrame[] alarms2;
    private final ColoredTable capacityTable = new ColoredTable();
    private final ColoredTable superheatTable = new ColoredTable();
    private final ColoredTable changeTable = new ColoredTable();
    final AlarmPointer alarmState = new AlarmPointer();
    final ChillerStateRam boilerRenderers = new ChillerStateRam();
    private boolean dirty4;
    private int selectedRow;
    private byte[] buffer;
    private boolean dirty2 = false;
    final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());
    private ColoredTable buildingPoint;
    private final ChillerConfigRam chillerConfigRam = new ChillerConfigRam();
    final AlarmRecord[] alarms = new AlarmRecord[20];
    private ColoredTable aoTableMain;
    private int[] hiddenRows = new int[20];
    private final Font tableFont = new Font("Tahoma", 0, 11);
    private final ColoredTable paoTable = new ColoredTable();
    private final ChillerPumpRam cellMatrix = new ChillerPumpRam();
    private final CircuitTimerRam[] blocks118 = new CircuitTimerRam[20];
    private final TableSummary cacheB = new TableSummary();
    private final DetailRecord[] detailB = new DetailRecord[20];
    private final ColoredTable auxStageState = new ColoredTable();
    private final ColoredTable fanState = new ColoredTable();
    private final MacAddress orificeState = new MacAddress();
    private final CapacityData bitRecord = new CapacityData();
    private final CircuitData blockCache = new CircuitData();

    /**
     * Chooses the tables to refresh by deviceSettings.screenId. Every cell write goes through
     * setValueLater, so this method can run off the event thread. The data argument is not read
     * here; values come from the cached records.
     */
    @Override
    public final void applyScrollPacket(JScrollPane scrollPane, byte[] data) {
        // Every access below goes through this local alias rather than through this directly.
        AlarmTablePanel self = this;
        // Screens -107, 106, 118, 119, 120 and 125 share the capacity, superheat, EXV, PAO,
        // orifice and oil recovery tables. 109 fills only the loop table, and 122 fills only the
        // capacity and superheat tables. Any other id shows a popup and changes nothing.
        switch (deviceSettings.screenId) {
            case -107:
            case 106:
            case 118:
            case 119:
            case 120:
            case 125:
            {
                // Within the shared group, 118 has its own capacity layout. 119 falls to the
                // default branch, which reads chillerConfigRam instead of the setpoint cache.
                switch (self.deviceSettings.screenId) {
                    case -107:
                    case 106:
                    case 120:
                    case 125:
                    {
                        // A state code outside the text table throws
                        // ArrayIndexOutOfBoundsException. The cell then shows UNKNOWN and the
                        // popup appears once per key, because isDuplicate suppresses repeats.
                        try {
                            // Screen 120 takes its state names from StatusText; the other screens
                            // in this case use StatusStrings.
                            if (self.deviceSettings.screenId == 120) {
                                self.capacityTable.setValueLater(StatusText.UnitStatusNames[self.getSetpointCache().stateCode], 0, 0);
                            } else {
                                self.capacityTable.setValueLater(StatusStrings.unitPowerStateTexts[self.getSetpointCache().stateCode], 0, 0);
                            }
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 0);
                            if (!self.errorLog.isDuplicate("CapControlTable0")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable0-Chiller STATE", 0);
                            }
                        }
                        // In state 0 the displayed time counts down: the value at points2[22]
                        // minus the elapsed offset. For example, 300 - 120 shows 180. In any other
                        // state the offset is shown as it is.
                        int time;
                        if (self.getSetpointCache().stateCode == 0) {
                            time = self.points2[22].value - self.getSetpointCache().offset;
                        } else {
                            time = self.getSetpointCache().offset;
                        }
                        self.capacityTable.setValueLater(formatTime(time), 0, 1);
                        self.capacityTable.setValueLater(String.format("%d/%d", new Object[]{Byte.valueOf(self.getSetpointCache().numerator), Byte.valueOf(self.getSetpointCache().denominator)}), 0, 2);
                        // Column 3 is the value at points2[25] minus rawOffset. The result can be
                        // negative if rawOffset is the larger of the two.
                        self.capacityTable.setValueLater(String.valueOf(self.points2[25].value - self.getSetpointCache().rawOffset), 0, 3);
                        // stays 1 only while no unit entry lies within 0..20
                        int value = 1;
                        for (int i = 0; i < self.getSetupCache().unitCount; i++) {
                            if (self.getEntry(i).slot37 <= 20 && self.getEntry(i).slot37 >= 0 && value != 0) {
                                value = 0;
                            }
                        }
                        // For system types 1, 2, 4, 24 and 12, the reading shows N/A when no unit
                        // has slot37 in 0..20. Other system types always show the reading.
                        if ((self.getSetupCache().systemType == 1 || self.getSetupCache().systemType == 2 || self.getSetupCache().systemType == 4 || self.getSetupCache().systemType == 24 || self.getSetupCache().systemType == 12) && value != 0) {
                            self.capacityTable.setValueLater("N/A", 0, 4);
                        } else {
                            // Readings are stored in tenths. A raw 235 is shown as 23.5.
                            self.capacityTable.setValueLater(String.valueOf(self.getSetpointCache().reading / 10.0F), 0, 4);
                        }
                        self.capacityTable.setValueLater(String.valueOf(self.getSetpointCache().level / 10.0F), 0, 5);
                        // Column 6 is a point name followed by "= " and its formatted value.
                        // Screen 120 picks the point with selectValue(2); the others pick it from
                        // the configFlags bits.
                        if (self.deviceSettings.screenId == 120) {
                            try {
                                int index = self.selectValue(2);
                                short code = self.analogs2[index].modeCode;
                                char suffix = self.getCharCode(index);
                                String val = formatFixedWithSuffix(code, self.getPrecision(index), suffix);
                                self.capacityTable.setValueLater(new String(self.points[index].nameChars) + "= " + val, 0, 6);
                            } catch (Exception e) {
                                self.capacityTable.setValueLater("UNKNOWN", 0, 6);
                                if (!self.errorLog.isDuplicate("CapControlTable6")) {
                                    self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable6", 0);
                                }
                            }
                        } else {
                            try {
                                // Bit 32 selects altIndex. Without it, bit 1 chooses primaryIndex
                                // over defaultIndex. The chosen index must be valid for analogs2,
                                // points and getPrecision. An out-of-range index lands in the
                                // catch and shows UNKNOWN.
                                if ((self.getSetupCache().configFlags & 32) == 32) {
                                    short index = self.getSetupCache().altIndex;
                                    short code = self.analogs2[index].modeCode;
                                    char suffix = self.getCharCode(index);
                                    String val = formatFixedWithSuffix(code, self.getPrecision(index), suffix);
                                    self.capacityTable.setValueLater(new String(self.points[index].nameChars) + "= " + val, 0, 6);
                                } else {
                                    short index = (self.getSetupCache().configFlags & 1) == 1 ? self.getSetupCache().primaryIndex : self.getSetupCache().defaultIndex;
                                    short code = self.analogs2[index].modeCode;
                                    char suffix = self.getCharCode(index);
                                    String val = formatFixedWithSuffix(code, self.getPrecision(index), suffix);
                                    self.capacityTable.setValueLater(new String(self.points[index].nameChars) + "= " + val, 0, 6);
                                }
                            } catch (Exception e) {
                                self.capacityTable.setValueLater("UNKNOWN", 0, 6);
                                if (!self.errorLog.isDuplicate("CapControlTable6")) {
                                    self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable6", 0);
                                }
                            }
                        }
                        try {
                            if (self.deviceSettings.screenId == 120) {
                                self.capacityTable.setValueLater(StatusText.ModeNames[self.getSetpointCache().operatingMode], 0, 7);
                            } else {
                                self.capacityTable.setValueLater(StatusStrings.operatingModeTexts[self.getSetpointCache().operatingMode], 0, 7);
                            }
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 7);
                            if (!self.errorLog.isDuplicate("CapControlTable7")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable7", 0);
                            }
                        }
                        try {
                            self.capacityTable.setValueLater(StatusStrings.refrigerantNames[self.getSetupCache().refrigerantIndex], 0, 8);
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 8);
                            if (!self.errorLog.isDuplicate("CapControlTable8")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable8", 0);
                            }
                        }
                        break;
                    }
                    case 118:
                    {
                        try {
                            self.capacityTable.setValueLater(StatusStrings.unitPowerStateAltTexts[self.getSetpointCache().stateCode], 0, 0);
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 0);
                            if (!self.errorLog.isDuplicate("CapCont_Table0")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapCont_Table0", 0);
                            }
                        }
                        int time;
                        if (self.getSetpointCache().stateCode == 0) {
                            time = self.points2[22].value - self.getSetpointCache().offset;
                        } else {
                            time = self.getSetpointCache().offset;
                        }
                        self.capacityTable.setValueLater(formatTime(time), 0, 1);
                        self.capacityTable.setValueLater(String.format("%d/%d", new Object[]{Byte.valueOf(self.getSetpointCache().numerator), Byte.valueOf(self.getSetpointCache().denominator)}), 0, 2);
                        self.capacityTable.setValueLater(String.valueOf(self.points2[25].value - self.getSetpointCache().rawOffset), 0, 3);
                        // A pressure of 9999 means no value is defined. It is checked before
                        // formatting, so the sentinel is never shown as a number.
                        if (self.getSetpointCache().pressure == 9999) {
                            self.capacityTable.setValueLater("NO DEF", 0, 4);
                        } else if ((self.cacheB.configFlags & 128) == 128) {
                            self.capacityTable.setValueLater(String.format("%5s / %8s", new Object[]{formatFixedWithSuffix(self.getSetpointCache().pressure, 1, 'P'), formatTime(self.getSetpointCache().minutes)}), 0, 4);
                        } else {
                            self.capacityTable.setValueLater(String.format("%5s / %8s", new Object[]{formatFixedWithSuffix(self.getSetpointCache().pressure, 1, 'F'), formatTime(self.getSetpointCache().minutes)}), 0, 4);
                        }
                        self.capacityTable.setValueLater(String.valueOf(self.getSetpointCache().level / 10.0F), 0, 5);
                        // Screen 118 takes the point selection flags and indexes from cacheB, not
                        // from getSetupCache(). Only the point name is shown; there is no value.
                        if ((self.cacheB.configFlags & 32) == 32) {
                            // This write sits outside any try. An index out of range for points
                            // propagates out of the method, and the rows after it are not filled.
                            self.capacityTable.setValueLater(new String(self.points[self.cacheB.altIndex].nameChars), 0, 6);
                        } else {
                            self.capacityTable.setValueLater(new String(self.points[(self.cacheB.configFlags & 1) == 1 ? self.cacheB.primaryIndex : self.cacheB.defaultIndex].nameChars), 0, 6);
                        }
                        // stays true only while no unit entry lies within 0..20
                        boolean ok = true;
                        for (int i2 = 0; i2 < self.cacheB.unitCount; i2++) {
                            if (self.getEntry(i2).slot37 <= 20 && self.getEntry(i2).slot37 >= 0 && ok) {
                                ok = false;
                            }
                        }
                        // This is the same N/A rule as on the other screens, but it uses cacheB's
                        // system type and unit count, and writes to row 7 instead of row 4.
                        if ((self.cacheB.systemType == 1 || self.cacheB.systemType == 2 || self.cacheB.systemType == 4 || self.cacheB.systemType == 24 || self.cacheB.systemType == 12) && ok) {
                            self.capacityTable.setValueLater("N/A", 0, 7);
                        } else {
                            self.capacityTable.setValueLater(String.valueOf(self.getSetpointCache().reading / 10.0F), 0, 7);
                        }
                        break;
                    }
                    default:
                    {
                        try {
                            self.capacityTable.setValueLater(StatusStrings.unitStateLongTexts[self.chillerConfigRam.stateCode], 0, 0);
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 0);
                            if (!self.errorLog.isDuplicate("CapControlTable0")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable0-Chiller STATE", 0);
                            }
                        }
                        int time2;
                        if (self.chillerConfigRam.stateCode == 0) {
                            time2 = self.points2[22].value - self.chillerConfigRam.offset;
                        } else {
                            time2 = self.chillerConfigRam.offset;
                        }
                        self.capacityTable.setValueLater(formatTime(time2), 0, 1);
                        self.capacityTable.setValueLater(String.format("%d/%d", new Object[]{Byte.valueOf(self.chillerConfigRam.numerator), Byte.valueOf(self.chillerConfigRam.denominator)}), 0, 2);
                        self.capacityTable.setValueLater(String.valueOf(self.points2[25].value - self.chillerConfigRam.rawOffset), 0, 3);
                        // When entries[0].slot37 is 255, only one reading is shown. Otherwise the
                        // reading and altReading are shown as "a / b", both in tenths.
                        if (self.entries[0].slot37 == 255) {
                            boolean ok2 = false;
                            // This check differs from the others. Any slot37 below 20 sets the
                            // flag, including negative values, and 20 itself does not.
                            for (int i3 = 0; i3 < self.getSetupCache().unitCount; i3++) {
                                if (self.getEntry(i3).slot37 < 20) {
                                    ok2 = true;
                                }
                            }
                            // System type 12 always shows N/A here. Types 1, 2, 4 and 24 show N/A
                            // only when some unit has slot37 below 20. All other types show the
                            // reading.
                            if ((self.getSetupCache().systemType != 1 && self.getSetupCache().systemType != 2 && self.getSetupCache().systemType != 4 && self.getSetupCache().systemType != 24 || !ok2) && self.getSetupCache().systemType != 12) {
                                self.capacityTable.setValueLater(String.valueOf(self.chillerConfigRam.reading / 10.0F), 0, 4);
                            } else {
                                self.capacityTable.setValueLater("N/A", 0, 4);
                            }
                        } else {
                            boolean ok2 = false;
                            for (int i3 = 0; i3 < self.getSetupCache().unitCount; i3++) {
                                if (self.getEntry(i3).slot37 < 20) {
                                    ok2 = true;
                                }
                            }
                            if ((self.getSetupCache().systemType != 1 && self.getSetupCache().systemType != 2 && self.getSetupCache().systemType != 4 && self.getSetupCache().systemType != 24 || !ok2) && self.getSetupCache().systemType != 12) {
                                self.capacityTable.setValueLater(String.valueOf(self.chillerConfigRam.reading / 10.0F) + " / " + String.valueOf(self.chillerConfigRam.altReading / 10.0F), 0, 4);
                            } else {
                                self.capacityTable.setValueLater("N/A", 0, 4);
                            }
                        }
                        self.capacityTable.setValueLater(String.valueOf(self.chillerConfigRam.level / 10.0F), 0, 5);
                        try {
                            if ((self.getSetupCache().configFlags & 32) == 32) {
                                short index = self.getSetupCache().altIndex;
                                short code = self.analogs2[index].modeCode;
                                char suffix = self.getCharCode(index);
                                String val = formatFixedWithSuffix(code, self.getPrecision(index), suffix);
                                self.capacityTable.setValueLater(new String(self.points[index].nameChars) + "= " + val, 0, 6);
                            } else {
                                short index = (self.getSetupCache().configFlags & 1) == 1 ? self.getSetupCache().primaryIndex : self.getSetupCache().defaultIndex;
                                short code = self.analogs2[index].modeCode;
                                char suffix = self.getCharCode(index);
                                String val = formatFixedWithSuffix(code, self.getPrecision(index), suffix);
                                self.capacityTable.setValueLater(new String(self.points[index].nameChars) + "= " + val, 0, 6);
                            }
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 6);
                            if (!self.errorLog.isDuplicate("CapControlTable6")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable6", 0);
                            }
                        }
                        try {
                            // An opMode outside 0..2 shows N/A instead of going through the text
                            // table, so the catch is reached only for other failures.
                            if (self.chillerConfigRam.opMode < 0 || self.chillerConfigRam.opMode > 2) {
                                self.capacityTable.setValueLater("N/A", 0, 7);
                            } else {
                                self.capacityTable.setValueLater(StatusStrings.operatingModeTexts[self.chillerConfigRam.opMode], 0, 7);
                            }
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 7);
                            if (!self.errorLog.isDuplicate("CapControlTable7")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable7", 0);
                            }
                        }
                        try {
                            self.capacityTable.setValueLater(String.valueOf(self.chillerConfigRam.altLevel / 10.0F), 0, 8);
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 8);
                            if (!self.errorLog.isDuplicate("CapControlTable8")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable8", 0);
                            }
                        }
                        try {
                            // The refrigerant goes in row 9 on this screen. It reuses the
                            // CapControlTable8 duplicate key, so a popup from row 8 suppresses the
                            // popup for row 9.
                            self.capacityTable.setValueLater(StatusStrings.refrigerantNames[self.getSetupCache().refrigerantIndex], 0, 9);
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 9);
                            if (!self.errorLog.isDuplicate("CapControlTable8")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable8", 0);
                            }
                        }
                        break;
                    }
                }
                // The detail tables refresh after the capacity table on every shared screen. The
                // EXV table is filled only while an alarm or warning is active.
                self.populateTable();
                self.fillSuperheatTable();
                if (self.hasAlarm() || self.hasWarning()) {
                    self.fillExvTable();
                }
                if (self.deviceSettings.screenId == 125) {
                    try {
                        self.paoTable.setValueLater(StatusStrings.paoStateTexts[self.cellMatrix.paoState], 0, 0);
                    } catch (Exception e) {
                        self.paoTable.setValueLater("UNKNOWN", 0, 0);
                        if (!self.errorLog.isDuplicate("paoTable0")) {
                            self.errorLog.showPopup(e.getLocalizedMessage(), "paoTable0-STATE", 0);
                        }
                    }
                    int time3;
                    // The PAO countdown depends on the setpoint cache state code, not on a PAO
                    // state. In state 0 it subtracts cellMatrix.offset. Otherwise it shows
                    // rawIndex, which is a different field.
                    if (self.getSetpointCache().stateCode == 0) {
                        time3 = self.points2[22].value - self.cellMatrix.offset;
                    } else {
                        time3 = self.cellMatrix.rawIndex;
                    }
                    self.paoTable.setValueLater(formatTime(time3), 0, 1);
                    self.paoTable.setValueLater(DisplayLabels.statusLabels[self.cellMatrix.statusIndex], 0, 2);
                    // Point 185 must exist in both readings and points2. Its unitType selects both
                    // the unit character and the precision, and the same unit is used for the raw
                    // value in row 4.
                    short reading = self.readings[185].low;
                    char unit = DisplayLabels.unitChars[self.points2[185].unitType][self.settings.charIndex];
                    self.paoTable.setValueLater(formatFixedWithSuffix(reading, DisplayLabels.precisions[self.points2[185].unitType], unit), 0, 3);
                    self.paoTable.setValueLater(formatFixedWithSuffix(self.cellMatrix.rawValue, DisplayLabels.precisions[self.points2[185].unitType], unit), 0, 4);
                    self.paoTable.setValueLater(String.format("%d/%d", new Object[]{Byte.valueOf(self.cellMatrix.numerator), Byte.valueOf(self.cellMatrix.denominator)}), 0, 5);
                }
                // The orifice table is filled only on screens 119 and 106 with outputMode 1, 2 or
                // 3. Screen 119 reads chillerConfigRam, and 106 reads orificeState.
                if ((self.deviceSettings.screenId == 119 || self.deviceSettings.screenId == 106) && (self.getSetupCache().outputMode == 1 || self.getSetupCache().outputMode == 2 || self.getSetupCache().outputMode == 3)) {
                    if (self.deviceSettings.screenId == 119) {
                        try {
                            self.auxStageState.setValueLater(StatusStrings.cllcStateTexts[self.chillerConfigRam.cllcState], 0, 0);
                        } catch (Exception e) {
                            self.auxStageState.setValueLater("UNKNOWN", 0, 0);
                            if (!self.errorLog.isDuplicate("variableOrificeTable0")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "variableOrificeTable0-STATE", 0);
                            }
                        }
                        int index3;
                        if (self.getSetpointCache().stateCode == 0) {
                            index3 = self.points2[22].value - self.chillerConfigRam.rawStage;
                        } else {
                            index3 = self.chillerConfigRam.rawStage;
                        }
                        self.auxStageState.setValueLater(formatTime(index3), 0, 1);
                        short orificeCode = self.analogs2[self.getSetupCache().orificeSlot].modeCode;
                        char orificeSuffix = self.getCharCode(self.getSetupCache().orificeSlot);
                        self.auxStageState.setValueLater(formatFixedWithSuffix(orificeCode, self.getPrecision(self.getSetupCache().orificeSlot), orificeSuffix), 0, 2);
                        self.auxStageState.setValueLater(formatFixedWithSuffix(self.chillerConfigRam.rawDelta, 1, ' '), 0, 3);
                        // outputMode 1 is labelled RO and shows the secondary analog point. Modes
                        // 2 and 3 are labelled AO and show alarms2 at analogSlot as a percentage
                        // with one decimal place.
                        if (self.getSetupCache().outputMode == 1) {
                            self.auxStageState.setValueLater(StatusStrings.valveStateTexts[self.chillerConfigRam.valveState] + " (RO)", 0, 4);
                        } else {
                            self.auxStageState.setValueLater(StatusStrings.valveStateTexts[self.chillerConfigRam.valveState] + " (AO)", 0, 4);
                        }
                        if (self.getSetupCache().outputMode == 1) {
                            short secondaryCode = self.analogs2[self.getSetupCache().secondarySlot].modeCode;
                            char secondarySuffix = self.getCharCode(self.getSetupCache().secondarySlot);
                            self.auxStageState.setValueLater(formatFixedWithSuffix(secondaryCode, self.getPrecision(self.getSetupCache().secondarySlot), secondarySuffix), 0, 5);
                        } else {
                            self.auxStageState.setValueLater(formatFixedWithSuffix(self.alarms2[self.getSetupCache().analogSlot].value, 1, '%'), 0, 5);
                        }
                        self.auxStageState.setValueLater(Short.valueOf(self.chillerConfigRam.counter), 0, 6);
                    } else {
                        try {
                            self.auxStageState.setValueLater(StatusStrings.cllcStateTexts[self.orificeState.cllcState], 0, 0);
                        } catch (Exception e) {
                            self.auxStageState.setValueLater("UNKNOWN", 0, 0);
                            if (!self.errorLog.isDuplicate("variableOrificeTable0")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "variableOrificeTable0-STATE", 0);
                            }
                        }
                        int index4;
                        if (self.getSetpointCache().stateCode == 0) {
                            index4 = self.points2[22].value - self.orificeState.rawStage;
                        } else {
                            index4 = self.orificeState.rawStage;
                        }
                        self.auxStageState.setValueLater(formatTime(index4), 0, 1);
                        short orificeCode = self.analogs2[self.getSetupCache().orificeSlot].modeCode;
                        char orificeSuffix = self.getCharCode(self.getSetupCache().orificeSlot);
                        self.auxStageState.setValueLater(formatFixedWithSuffix(orificeCode, self.getPrecision(self.getSetupCache().orificeSlot), orificeSuffix), 0, 2);
                        self.auxStageState.setValueLater(formatFixedWithSuffix(self.orificeState.rawDelta, 1, ' '), 0, 3);
                        if (self.getSetupCache().outputMode == 1) {
                            self.auxStageState.setValueLater(StatusStrings.valveStateTexts[self.orificeState.valveState] + " (RO)", 0, 4);
                        } else {
                            self.auxStageState.setValueLater(StatusStrings.valveStateTexts[self.orificeState.valveState] + " (AO)", 0, 4);
                        }
                        if (self.getSetupCache().outputMode == 1) {
                            short secondaryCode = self.analogs2[self.getSetupCache().secondarySlot].modeCode;
                            char secondarySuffix = self.getCharCode(self.getSetupCache().secondarySlot);
                            self.auxStageState.setValueLater(formatFixedWithSuffix(secondaryCode, self.getPrecision(self.getSetupCache().secondarySlot), secondarySuffix), 0, 5);
                        } else {
                            self.auxStageState.setValueLater(formatFixedWithSuffix(self.alarms2[self.getSetupCache().analogSlot].value, 1, '%'), 0, 5);
                        }
                        self.auxStageState.setValueLater(Short.valueOf(self.orificeState.counter), 0, 6);
                    }
                }
                // The oil recovery table is filled only when oilLevel lies strictly between 0 and
                // 80.
                if (self.getSetupCache().oilLevel < 80 && self.getSetupCache().oilLevel > 0) {
                    try {
                        self.fanState.setValueLater(StatusStrings.oilRecoveryStateTexts[self.getSetpointCache().recoveryState], 0, 0);
                    } catch (Exception e) {
                        self.fanState.setValueLater("UNKNOWN", 0, 0);
                        if (!self.errorLog.isDuplicate("oilRecoveryTable0")) {
                            self.errorLog.showPopup(e.getLocalizedMessage(), "oilRecoveryTable0-STATE", 0);
                        }
                    }
                    // The direction here is the reverse of the other timers. In state 0, rawStage
                    // is shown as it is; in any other state, the remainder maxStage - rawStage is
                    // shown.
                    int index5;
                    if (self.getSetpointCache().stateCode == 0) {
                        index5 = self.getSetpointCache().rawStage;
                    } else {
                        index5 = self.getSetpointCache().maxStage - self.getSetpointCache().rawStage;
                    }
                    self.fanState.setValueLater(formatTime(index5), 0, 1);
                    try {
                        // The count is shown 1-based. If this write fails, the method returns
                        // early. Nothing else follows it here.
                        self.fanState.setValueLater(Integer.valueOf(self.getSetpointCache().recoveryCount + 1), 0, 2);
                    } catch (Exception e) {
                        self.fanState.setValueLater("UNKNOWN", 0, 2);
                        if (!self.errorLog.isDuplicate("oilRecoveryTable2")) {
                            self.errorLog.showPopup(e.getLocalizedMessage(), "oilRecoveryTable2", 2);
                        }
                        return;
                    }
                }
                break;
            }
            case 109:
            {
                self.changeTable.setValueLater("UNIT STATUS", 0, 0);
                try {
                    self.changeTable.setValueLater(StatusStrings.unitAlarmTexts[self.boilerRenderers.unitState], 0, 1);
                } catch (Exception e) {
                    self.changeTable.setValueLater("UNKNOWN", 0, 1);
                    if (!self.errorLog.isDuplicate("LWC_Table1-UNIT STATUS")) {
                        self.errorLog.showPopup(e.getLocalizedMessage(), "LWC_Table1-UNIT STATUS", 0);
                    }
                }
                try {
                    self.changeTable.setValueLater(formatTime(self.boilerRenderers.unitTime), 0, 2);
                } catch (Exception e) {
                    self.changeTable.setValueLater("UNKNOWN", 0, 2);
                    if (!self.errorLog.isDuplicate("LWC_Table2-TIME")) {
                        self.errorLog.showPopup(e.getLocalizedMessage(), "LWC_Table2-TIME", 0);
                    }
                }
                // each loop takes three rows plus one row per stage of the loops before it
                int stageRows = 0;
                int extraRows = 0;
                for (int loop = 0; loop < self.alarmState.count; loop++) {
                    // stageRows still holds the previous loop's stage count, so it is added before
                    // being reset.
                    extraRows += stageRows;
                    int row = loop * 3 + extraRows;
                    stageRows = 0;
                    // Flag bit 64 marks the device group as fans rather than pumps. It chooses
                    // both the row label and the status text table.
                    if ((self.alarmState.groups[loop].flags & 64) == 0) {
                        self.changeTable.setValueLater("    PUMP(s) STATUS", row + 2, 0);
                    } else {
                        self.changeTable.setValueLater("    FAN(s) STATUS", row + 2, 0);
                    }
                    String name = new String(self.alarmState.names[loop].chars).trim();
                    self.changeTable.setValueLater(String.format("%s %8s", new Object[]{Integer.valueOf(loop + 1), name}), row + 1, 0);
                    try {
                        self.changeTable.setValueLater(StatusStrings.loopStatusTexts[self.boilerRenderers.loops[loop].loopState], row + 1, 1);
                    } catch (Exception e) {
                        self.changeTable.setValueLater("UNKNOWN", row + 1, 1);
                        if (!self.errorLog.isDuplicate("LWC_Table1-LOOP STATE")) {
                            self.errorLog.showPopup(e.getLocalizedMessage(), "LWC_Table1-LOOP STATE", 0);
                        }
                    }
                    self.changeTable.setValueLater(formatTime(self.boilerRenderers.loops[loop].loopTime), row + 1, 2);
                    if ((self.alarmState.groups[loop].flags & 64) == 0) {
                        try {
                            self.changeTable.setValueLater(StatusStrings.pumpStatusTexts[self.boilerRenderers.loops[loop].deviceState], row + 2, 1);
                        } catch (Exception e) {
                            self.changeTable.setValueLater("UNKNOWN", row + 2, 1);
                            if (!self.errorLog.isDuplicate("LWC_Table1-PUMP STATE")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "LWC_Table1-PUMP STATE", 0);
                            }
                        }
                    } else {
                        try {
                            self.changeTable.setValueLater(StatusStrings.fanStatusTexts[self.boilerRenderers.loops[loop].deviceState], row + 2, 1);
                        } catch (Exception e) {
                            self.changeTable.setValueLater("UNKNOWN", row + 2, 1);
                            if (!self.errorLog.isDuplicate("LWC_Table1-FAN STATE")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "LWC_Table1-FAN STATE", 0);
                            }
                        }
                    }
                    self.changeTable.setValueLater(formatTime(self.boilerRenderers.loops[loop].deviceTime), row + 2, 2);
                    self.changeTable.setValueLater(String.format("%-3d", new Object[]{Short.valueOf(self.boilerRenderers.loops[loop].deviceCount)}), row + 2, 3);
                    self.changeTable.setValueLater(String.format("%-1d / %-1d", new Object[]{Byte.valueOf(self.boilerRenderers.loops[loop].numerator), Byte.valueOf(self.boilerRenderers.loops[loop].denominator)}), row + 2, 4);
                    // An analog output is shown only when aoLevel exceeds 20. The check for
                    // greater than 0 is then always true.
                    if (self.alarmState.groups[loop].aoLevel > 20 && self.alarmState.groups[loop].aoLevel > 0) {
                        self.changeTable.setValueLater(String.format("%-3d%%", new Object[]{Byte.valueOf(self.boilerRenderers.loops[loop].aoValue)}), row + 2, 5);
                    } else {
                        self.changeTable.setValueLater("No AO", row + 2, 5);
                    }
                    // Each stage takes its own row below the device row, so every later row of
                    // this loop is shifted by stageRows.
                    for (int j = 0; j < self.alarmState.groups[loop].stageCount; j++) {
                        stageRows++;
                        try {
                            // The active stage is marked with "<-" beside its status.
                            if (self.boilerRenderers.loops[loop].activeStage == j) {
                                self.changeTable.setValueLater(String.format("  Stage %1d<-%s", new Object[]{Integer.valueOf(j + 1), StatusStrings.pumpStatusTexts[self.boilerRenderers.loops[loop].stages[j].stateIndex]}), row + 2 + stageRows, 1);
                            } else {
                                self.changeTable.setValueLater(String.format("  Stage %1d  %s", new Object[]{Integer.valueOf(j + 1), StatusStrings.pumpStatusTexts[self.boilerRenderers.loops[loop].stages[j].stateIndex]}), row + 2 + stageRows, 1);
                            }
                        } catch (Exception e) {
                            self.changeTable.setValueLater("UNKNOWN", row + 2 + stageRows, 1);
                            if (!self.errorLog.isDuplicate("LWC_Table1-PUMP STATE")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "LWC_Table1-PUMP STATE", 0);
                            }
                        }
                    }
                    // The low two bits of mode select the label for the loop's last row. Value 3
                    // falls to the final else.
                    if ((self.alarmState.groups[loop].mode & 3) == 0) {
                        self.changeTable.setValueLater("   HEATING/COOLING", row + 3 + stageRows, 0);
                    } else if ((self.alarmState.groups[loop].mode & 3) == 1) {
                        self.changeTable.setValueLater("   MAKE ICE/TEMP ", row + 3 + stageRows, 0);
                    } else if ((self.alarmState.groups[loop].mode & 3) == 2) {
                        self.changeTable.setValueLater("   MAKE ICE/LEVEL ", row + 3 + stageRows, 0);
                    } else {
                        self.changeTable.setValueLater("   MAKE ICE/TP&LV ", row + 3 + stageRows, 0);
                    }
                    try {
                        self.changeTable.setValueLater(StatusStrings.coolHeatStageTexts[self.boilerRenderers.loops[loop].stageMode], row + 3 + stageRows, 1);
                    } catch (Exception e) {
                        self.changeTable.setValueLater("UNKNOWN", row + 3 + stageRows, 1);
                        if (!self.errorLog.isDuplicate("LWC_Table1-STAGE STATE")) {
                            self.errorLog.showPopup(e.getLocalizedMessage(), "LWC_Table1-STAGE STATE", 0);
                        }
                    }
                    self.changeTable.setValueLater(formatTime(self.boilerRenderers.loops[loop].stageTime), row + 3 + stageRows, 2);
                    self.changeTable.setValueLater(String.format("%-3d", new Object[]{Short.valueOf(self.boilerRenderers.loops[loop].stageValue)}), row + 3 + stageRows, 3);
                    self.changeTable.setValueLater(String.format("%-1d / %-1d", new Object[]{Byte.valueOf(self.boilerRenderers.loops[loop].stageNumerator), Byte.valueOf(self.boilerRenderers.loops[loop].stageDenominator)}), row + 3 + stageRows, 4);
                    self.changeTable.setValueLater(String.format("%s", new Object[]{formatFixedWithSuffix(self.boilerRenderers.loops[loop].stageRaw, 1, ' ')}), row + 3 + stageRows, 5);
                }
                // Screen 109 returns here; the shared tables are not touched.
                return;
            }
            case 122:
            {
                try {
                    self.capacityTable.setValueLater(StatusStrings.chillerLockoutTexts[self.bitRecord.lockoutIndex], 0, 0);
                } catch (Exception e) {
                    self.capacityTable.setValueLater("UNKNOWN", 0, 0);
                    if (!self.errorLog.isDuplicate("MV6-CapControlTable0")) {
                        self.errorLog.showPopup(e.getLocalizedMessage(), "MV6-CapControlTable0", 0);
                    }
                }
                // Screen 122 reads bitRecord, and row 3 is based on points2[10] instead of
                // points2[25]. There is no state-dependent countdown; the offset is shown as it
                // is.
                int startPoint = self.bitRecord.offset;
                self.capacityTable.setValueLater(formatTime(startPoint), 0, 1);
                self.capacityTable.setValueLater(String.format("%d / %d", new Object[]{Byte.valueOf(self.bitRecord.numerator), Byte.valueOf(self.bitRecord.denominator)}), 0, 2);
                self.capacityTable.setValueLater(String.valueOf(self.points2[10].value - self.bitRecord.rawOffset), 0, 3);
                self.capacityTable.setValueLater(String.format("%d / %d", new Object[]{Byte.valueOf(self.bitRecord.outA), Byte.valueOf(self.bitRecord.outB)}), 0, 4);
                self.capacityTable.setValueLater(String.valueOf(self.bitRecord.extra), 0, 5);
                self.fillCompressorRows();
                try {
                    self.superheatTable.setValueLater(StatusStrings.operatingModeNames[self.bitRecord.superheatIndex], 0, 0);
                } catch (Exception e) {
                    self.superheatTable.setValueLater("UNKNOWN", 0, 0);
                    if (!self.errorLog.isDuplicate("MV6-SuperheatTable")) {
                        self.errorLog.showPopup(e.getLocalizedMessage(), "MV6-SuperheatTable", 0);
                    }
                }
                self.superheatTable.setValueLater(String.valueOf(self.bitRecord.superheatPercent) + "%", 0, 1);
                // Each superheat value takes its precision and unit from the point's groupIndex. A
                // slot out of range throws out of the method, because these writes are not in a
                // try.
                short code1 = self.analogs2[self.blockCache.primarySlot].modeCode;
                char unit1 = DisplayLabels.unitChars[self.points[self.blockCache.primarySlot].groupIndex][self.settings.charIndex];
                self.superheatTable.setValueLater(formatFixedWithSuffix(code1, DisplayLabels.precisions[self.points[self.blockCache.primarySlot].groupIndex], unit1), 0, 2);
                short code2 = self.analogs2[self.blockCache.secondarySlot].modeCode;
                char unit2 = DisplayLabels.unitChars[self.points[self.blockCache.secondarySlot].groupIndex][self.settings.charIndex];
                self.superheatTable.setValueLater(formatFixedWithSuffix(code2, DisplayLabels.precisions[self.points[self.blockCache.secondarySlot].groupIndex], unit2), 0, 3);
                short code3 = self.analogs2[self.blockCache.tertiarySlot].modeCode;
                char unit3 = DisplayLabels.unitChars[self.points[self.blockCache.tertiarySlot].groupIndex][self.settings.charIndex];
                self.superheatTable.setValueLater(formatFixedWithSuffix(code3, DisplayLabels.precisions[self.points[self.blockCache.tertiarySlot].groupIndex], unit3), 0, 4);
                self.superheatTable.setValueLater(String.valueOf(self.bitRecord.stepCount), 0, 5);
                // outletPercent is stored in tenths, and integer division drops the fraction. For
                // example, 457 is shown as 45%.
                self.superheatTable.setValueLater(String.valueOf(self.bitRecord.outletPercent / 10) + "%", 0, 6);
                return;
            }
            default:
                // This popup fires only once for an unrecognised screen id, because isDuplicate
                // suppresses repeats under the same key.
                if (!self.errorLog.isDuplicate("Ooops")) {
                    self.errorLog.showPopup("ooops", "CapControlTable0-Chiller STATE", 0);
                }
                break;
        }
    }

}
