package my.ixbetor;
import javax.swing.JScrollPane;

import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.LwcOperatingSchedule;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.codec.StatusData;
import my.ixbetor.packet.ConfigExtended;
import my.ixbetor.packet.Frame3;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.UnitStateCurrent;
import my.ixbetor.packet.UnitStateLegacy;
import my.ixbetor.packet.ZoneBank;

/**
 * Panel that renders live status packets into fixed tables, and the layout depends on
 * deviceSettings.mode. Each lookup into StatusLabels is wrapped so that a bad index shows
 * "UNKNOWN" in that cell and the rest of the table still fills.
 */
public final class AlarmTablePanel extends UnitSession {

    ParamBlock unitConfig = new ParamBlock();
    private SensorRecord[] channels;
    private SetPoint[] paramNames;
    private ShortRecord[] aoLimits;
    UnitStateCurrent alarmSnapshot = new UnitStateCurrent();
    private ColoredTable infoTable = new ColoredTable();
    private ColoredTable auxTable = new ColoredTable();
    private ColoredTable bufferA = new ColoredTable();
    private ColoredTable bufferB = new ColoredTable();
    private ColoredTable bufferC = new ColoredTable();
    ConfigData alarmPointer = new ConfigData();
    Frame3 optionSettings = new Frame3();
    ZoneBank displaySettings = new ZoneBank();
    private LwcOperatingSchedule historyLog = new LwcOperatingSchedule();
    ConfigExtended circuitState = new ConfigExtended();
    StatusData circuitConfig = new StatusData();
    /**
     * The row height, MAX_CIRCUIT_POINTS and PARAM_NAME_COUNT are static and not final, so any
     * instance can change them and every other instance sees the new value.
     */
    private static int defaultRowHeight = 48;
    private static int MAX_CIRCUIT_POINTS = 48;
    /**
     * This is the threshold for the AO checks below. A circuit limit under 12 counts as a low-AO
     * circuit, and a loop aoCount of 12 or less shows "No AO".
     */
    private static int aoPointCount = 12;
    private static int PARAM_NAME_COUNT = 170;
    ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());
    UnitStateLegacy capControl = new UnitStateLegacy();

    // Fills the status tables for the current device mode.
    @Override
    public final void applyScrollPacket(JScrollPane pane, byte[] data) {
        AlarmTablePanel panel = this;
        int mode = panel.deviceSettings.mode;
        // Modes 106 and 119 share the same table layout. 106 reads from alarmSnapshot and 119
        // reads from capControl, so the same cell can come from two different packet types.
        if (mode == 106 || mode == 119) {
            AlarmTablePanel capPanel = panel;
            int capMode = capPanel.deviceSettings.mode;
            if (capMode == 106) {
                try {
                    // The catch turns an out-of-range powerState into "UNKNOWN". isDuplicate keyed
                    // on "Cap_Control_Table0" decides whether the popup is shown, so a stream of
                    // repeated bad packets does not stack up dialogs.
                    capPanel.infoTable.setValueLater(StatusLabels.CHILLER_STATES[capPanel.alarmSnapshot.powerState], 0, 0);
                } catch (Exception ex) {
                    capPanel.infoTable.setValueLater("UNKNOWN", 0, 0);
                    if (!capPanel.logger.isDuplicate("Cap_Control_Table0")) {
                        capPanel.logger.showPopup(ex.getLocalizedMessage(), "Cap_Control_Table0-Chiller STATE", 0);
                    }
                }
                // State 0 shows the time remaining, counting down from parameter 22. Other states
                // show the raw elapsed value. For example, if offset is 300 and positionRaw is
                // 120, the countdown shows 180 seconds. Both branches require paramNames to hold
                // at least 26 entries, and nothing here checks that.
                if (capPanel.alarmSnapshot.powerState == 0) {
                    capPanel.infoTable.setValueLater(formatSeconds(capPanel.paramNames[22].offset - capPanel.alarmSnapshot.positionRaw), 0, 1);
                } else {
                    capPanel.infoTable.setValueLater(formatSeconds(capPanel.alarmSnapshot.positionRaw), 0, 1);
                }
                capPanel.infoTable.setValueLater(String.format("%d/%d", capPanel.alarmSnapshot.countA, capPanel.alarmSnapshot.countB), 0, 2);
                // Column 3 is parameter 25's offset minus limitRaw. For example, an offset of 50
                // and a limitRaw of 20 show "30".
                capPanel.infoTable.setValueLater(String.valueOf(capPanel.paramNames[25].offset - capPanel.alarmSnapshot.limitRaw), 0, 3);
                boolean lowAoCircuit = false;
                // The loop sets the flag when any of the first circuitCount circuits has a limit
                // below aoPointCount. If circuitCount is 0 the flag stays false.
                for (int circuit = 0; circuit < capPanel.unitConfig.circuitCount; circuit++) {
                    if (capPanel.unitConfig.circuits[circuit].limit < aoPointCount) {
                        lowAoCircuit = true;
                    }
                }
                // For unit types 1, 2, 4 and 24 the supply temperature shows only when some
                // circuit is low-AO. Without one, the cell is "N/A". The nested type-12 test can
                // never be true inside this branch, because the outer test already excludes 12.
                if (capPanel.unitConfig.unitType == 1 || capPanel.unitConfig.unitType == 2 || capPanel.unitConfig.unitType == 4 || capPanel.unitConfig.unitType == 24) {
                    if (!lowAoCircuit) {
                        capPanel.infoTable.setValueLater("N/A", 0, 4);
                    } else if (capPanel.unitConfig.unitType == 12) {
                        capPanel.infoTable.setValueLater("N/A", 0, 4);
                    } else {
                        // Temperatures arrive in tenths of a degree. A raw value of 452 shows as
                        // "45.2".
                        capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.alarmSnapshot.supplyTemp) / 10.0f), 0, 4);
                    }
                } else if (capPanel.unitConfig.unitType == 12) {
                    capPanel.infoTable.setValueLater("N/A", 0, 4);
                } else {
                    capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.alarmSnapshot.supplyTemp) / 10.0f), 0, 4);
                }
                capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.alarmSnapshot.pressureRaw) / 10.0f), 0, 5);
                try {
                    // Bit 0 of flags chooses altIndex over primaryIndex as the channel whose name
                    // goes in column 6. An index outside channels falls into the catch and shows
                    // "UNKNOWN".
                    capPanel.infoTable.setValueLater(new String(capPanel.channels[(capPanel.unitConfig.flags & 1) == 1 ? capPanel.unitConfig.altIndex : capPanel.unitConfig.primaryIndex].chars), 0, 6);
                } catch (Exception ex) {
                    capPanel.infoTable.setValueLater("UNKNOWN", 0, 6);
                    if (!capPanel.logger.isDuplicate("Cap_Control_Table6")) {
                        capPanel.logger.showPopup(ex.getLocalizedMessage(), "Cap_Control_Table6", 0);
                    }
                }
                try {
                    // Only 0 to 2 index CAP_CONTROL_MODES. Anything outside that range shows "N/A"
                    // rather than raising an error, so the catch here only fires on other
                    // failures.
                    if (capPanel.alarmSnapshot.statusIndex < 0 || capPanel.alarmSnapshot.statusIndex > 2) {
                        capPanel.infoTable.setValueLater("N/A", 0, 7);
                    } else {
                        capPanel.infoTable.setValueLater(StatusLabels.CAP_CONTROL_MODES[capPanel.alarmSnapshot.statusIndex], 0, 7);
                    }
                } catch (Exception ex) {
                    capPanel.infoTable.setValueLater("UNKNOWN", 0, 7);
                    if (!capPanel.logger.isDuplicate("Cap_Control_Table7")) {
                        capPanel.logger.showPopup(ex.getLocalizedMessage(), "Cap_Control_Table7", 0);
                    }
                }
            } else {
                try {
                    capPanel.infoTable.setValueLater(StatusLabels.LEGACY_CHILLER_STATES[capPanel.capControl.modeIndex], 0, 0);
                } catch (Exception ex) {
                    capPanel.infoTable.setValueLater("UNKNOWN", 0, 0);
                    if (!capPanel.logger.isDuplicate("Cap_Control_Table0")) {
                        capPanel.logger.showPopup(ex.getLocalizedMessage(), "Cap_Control_Table0-Chiller STATE", 0);
                    }
                }
                if (capPanel.capControl.modeIndex == 0) {
                    capPanel.infoTable.setValueLater(formatSeconds(capPanel.paramNames[22].offset - capPanel.capControl.positionRaw), 0, 1);
                } else {
                    capPanel.infoTable.setValueLater(formatSeconds(capPanel.capControl.positionRaw), 0, 1);
                }
                capPanel.infoTable.setValueLater(String.format("%d/%d", capPanel.capControl.countA, capPanel.capControl.countB), 0, 2);
                capPanel.infoTable.setValueLater(String.valueOf(capPanel.paramNames[25].offset - capPanel.capControl.limitRaw), 0, 3);
                // A first-circuit limit of 255 selects the single-temperature form of column 4.
                // Any other value shows tempB and tempC together as "b / c".
                if (capPanel.unitConfig.circuits[0].limit == 255) {
                    boolean lowAoCircuit = false;
                    for (int circuit = 0; circuit < capPanel.unitConfig.circuitCount; circuit++) {
                        if (capPanel.unitConfig.circuits[circuit].limit < aoPointCount) {
                            lowAoCircuit = true;
                        }
                    }
                    if (capPanel.unitConfig.unitType == 1 || capPanel.unitConfig.unitType == 2 || capPanel.unitConfig.unitType == 4 || capPanel.unitConfig.unitType == 24) {
                        // This test is the reverse of the mode 106 branch. Here a low-AO circuit
                        // turns column 4 into "N/A", and a non-low-AO circuit shows the
                        // temperature.
                        if (lowAoCircuit) {
                            capPanel.infoTable.setValueLater("N/A", 0, 4);
                        } else if (capPanel.unitConfig.unitType == 12) {
                            capPanel.infoTable.setValueLater("N/A", 0, 4);
                        } else {
                            capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.capControl.tempB) / 10.0f), 0, 4);
                        }
                    } else if (capPanel.unitConfig.unitType == 12) {
                        capPanel.infoTable.setValueLater("N/A", 0, 4);
                    } else {
                        capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.capControl.tempB) / 10.0f), 0, 4);
                    }
                } else {
                    boolean lowAoCircuit = false;
                    for (int circuit = 0; circuit < capPanel.unitConfig.circuitCount; circuit++) {
                        if (capPanel.unitConfig.circuits[circuit].limit < aoPointCount) {
                            lowAoCircuit = true;
                        }
                    }
                    if (capPanel.unitConfig.unitType == 1 || capPanel.unitConfig.unitType == 2 || capPanel.unitConfig.unitType == 4 || capPanel.unitConfig.unitType == 24) {
                        if (lowAoCircuit) {
                            capPanel.infoTable.setValueLater("N/A", 0, 4);
                        } else if (capPanel.unitConfig.unitType == 12) {
                            capPanel.infoTable.setValueLater("N/A", 0, 4);
                        } else {
                            capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.capControl.tempB) / 10.0f) + " / " + String.valueOf(((float) capPanel.capControl.tempC) / 10.0f), 0, 4);
                        }
                    } else if (capPanel.unitConfig.unitType == 12) {
                        capPanel.infoTable.setValueLater("N/A", 0, 4);
                    } else {
                        capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.capControl.tempB) / 10.0f) + " / " + String.valueOf(((float) capPanel.capControl.tempC) / 10.0f), 0, 4);
                    }
                }
                capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.capControl.tempA) / 10.0f), 0, 5);
                try {
                    capPanel.infoTable.setValueLater(new String(capPanel.channels[(capPanel.unitConfig.flags & 1) == 1 ? capPanel.unitConfig.altIndex : capPanel.unitConfig.primaryIndex].chars), 0, 6);
                } catch (Exception ex) {
                    capPanel.infoTable.setValueLater("UNKNOWN", 0, 6);
                    if (!capPanel.logger.isDuplicate("Cap_Control_Table6")) {
                        capPanel.logger.showPopup(ex.getLocalizedMessage(), "Cap_Control_Table6", 0);
                    }
                }
                try {
                    if (capPanel.capControl.statusIndex < 0 || capPanel.capControl.statusIndex > 2) {
                        capPanel.infoTable.setValueLater("N/A", 0, 7);
                    } else {
                        capPanel.infoTable.setValueLater(StatusLabels.CAP_CONTROL_MODES[capPanel.capControl.statusIndex], 0, 7);
                    }
                } catch (Exception ex) {
                    capPanel.infoTable.setValueLater("UNKNOWN", 0, 7);
                    if (!capPanel.logger.isDuplicate("Cap_Control_Table7")) {
                        capPanel.logger.showPopup(ex.getLocalizedMessage(), "Cap_Control_Table7", 0);
                    }
                }
                // Only mode 119 fills column 8, with tempD. Under mode 106 that cell keeps
                // whatever was written there earlier.
                capPanel.infoTable.setValueLater(String.valueOf(((float) capPanel.capControl.tempD) / 10.0f), 0, 8);
            }
            // The shared tables are refreshed after both sub-branches. The EXV table is filled
            // only when one of the level flags is set.
            capPanel.refreshTables();
            capPanel.fillSuperheatTable();
            if (capPanel.hasFlagAtLevel2() || capPanel.hasFlagAtLevel1()) {
                capPanel.fillExvTable();
                return;
            }
            return;
        }
        if (panel.deviceSettings.mode == 109) {
            AlarmTablePanel lwcPanel = panel;
            // isTypeSeven picks displaySettings and its zones as the source. Otherwise
            // optionSettings and its segments are used. Both paths write the same bufferC layout.
            if (panel.isTypeSeven()) {
                lwcPanel.bufferC.setValueLater("UNIT STATUS", 0, 0);
                try {
                    lwcPanel.bufferC.setValueLater(StatusLabels.UNIT_STATES[lwcPanel.displaySettings.flagA], 0, 1);
                } catch (Exception ex) {
                    lwcPanel.bufferC.setValueLater("UNKNOWN", 0, 1);
                    if (!lwcPanel.logger.isDuplicate("LWC_Table1-UNIT STATUS")) {
                        lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-UNIT STATUS", 0);
                    }
                }
                try {
                    lwcPanel.bufferC.setValueLater(formatSeconds(lwcPanel.displaySettings.totalB), 0, 2);
                } catch (Exception ex) {
                    lwcPanel.bufferC.setValueLater("UNKNOWN", 0, 2);
                    if (!lwcPanel.logger.isDuplicate("LWC_Table2-TIME")) {
                        lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table2-TIME", 0);
                    }
                }
                int stageRows = 0;
                int stageOffset = 0;
                // Row layout: row 0 is the unit line. Each loop then takes a name row, a pump/fan
                // row, one row per stage and a mode row. Example: if loop 0 has 2 stages, it uses
                // rows 1 to 5, and loop 1 then starts its name row at 3+2+1 = 6.
                for (int loop = 0; loop < lwcPanel.alarmPointer.loopCount; loop++) {
                    // each loop takes three rows plus one row per stage of the loops above it
                    stageOffset += stageRows;
                    // stageOffset adds up the stage rows of every earlier loop. It is updated
                    // before the row is computed, so the current loop's own stages are not counted
                    // in its starting row.
                    int row = (loop * 3) + stageOffset;
                    int loopStages = 0;
                    // Flag bit 64 marks a fan loop. Fan loops use FAN_STATES and the fan label;
                    // pump loops use PUMP_STATES.
                    if ((lwcPanel.alarmPointer.loops[loop].flags & 64) == 0) {
                        lwcPanel.bufferC.setValueLater("    PUMP(s) STATUS", row + 2, 0);
                    } else {
                        lwcPanel.bufferC.setValueLater("    FAN(s) STATUS", row + 2, 0);
                    }
                    // The names array must have an entry for every loop up to loopCount. A missing
                    // entry is not caught and ends the whole fill for that call.
                    String loopName = new String(lwcPanel.historyLog.names[loop].chars).trim();
                    lwcPanel.bufferC.setValueLater(String.format("%s %8s", Integer.valueOf(loop + 1), loopName), row + 1, 0);
                    try {
                        lwcPanel.bufferC.setValueLater(StatusLabels.LOOP_STATES[lwcPanel.displaySettings.zones[loop].loopState], row + 1, 1);
                    } catch (Exception ex) {
                        lwcPanel.bufferC.setValueLater("UNKNOWN", row + 1, 1);
                        if (!lwcPanel.logger.isDuplicate("LWC_Table1-LOOP STATE")) {
                            lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-LOOP STATE", 0);
                        }
                    }
                    lwcPanel.bufferC.setValueLater(formatSeconds(lwcPanel.displaySettings.zones[loop].elapsed), row + 1, 2);
                    if ((lwcPanel.alarmPointer.loops[loop].flags & 64) == 0) {
                        try {
                            lwcPanel.bufferC.setValueLater(StatusLabels.PUMP_STATES[lwcPanel.displaySettings.zones[loop].typeIndex], row + 2, 1);
                        } catch (Exception ex) {
                            lwcPanel.bufferC.setValueLater("UNKNOWN", row + 2, 1);
                            if (!lwcPanel.logger.isDuplicate("LWC_Table1-PUMP STATE")) {
                                lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-PUMP STATE", 0);
                            }
                        }
                    } else {
                        try {
                            lwcPanel.bufferC.setValueLater(StatusLabels.FAN_STATES[lwcPanel.displaySettings.zones[loop].typeIndex], row + 2, 1);
                        } catch (Exception ex) {
                            lwcPanel.bufferC.setValueLater("UNKNOWN", row + 2, 1);
                            if (!lwcPanel.logger.isDuplicate("LWC_Table1-FAN STATE")) {
                                lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-FAN STATE", 0);
                            }
                        }
                    }
                    lwcPanel.bufferC.setValueLater(formatSeconds(lwcPanel.displaySettings.zones[loop].totalTime), row + 2, 2);
                    // Format "%-3d" left-aligns in 3 columns, so 7 renders as "7  ".
                    lwcPanel.bufferC.setValueLater(String.format("%-3d", Short.valueOf(lwcPanel.displaySettings.zones[loop].shortValue)), row + 2, 3);
                    lwcPanel.bufferC.setValueLater(String.format("%-1d / %-1d", Byte.valueOf(lwcPanel.displaySettings.zones[loop].byteA), Byte.valueOf(lwcPanel.displaySettings.zones[loop].byteB)), row + 2, 4);
                    // The test aoCount <= 0 is already covered by aoCount <= aoPointCount. Loops
                    // with 12 or fewer AO points show "No AO" instead of the percent value.
                    if (lwcPanel.alarmPointer.loops[loop].aoCount <= aoPointCount || lwcPanel.alarmPointer.loops[loop].aoCount <= 0) {
                        lwcPanel.bufferC.setValueLater("No AO", row + 2, 5);
                    } else {
                        lwcPanel.bufferC.setValueLater(String.format("%-3d%%", Byte.valueOf(lwcPanel.displaySettings.zones[loop].percent)), row + 2, 5);
                    }
                    for (int stage = 0; stage < lwcPanel.alarmPointer.loops[loop].stageCount; stage++) {
                        // Stage rows begin directly under the pump/fan row. Stage index s lands on
                        // row row+3+s, and loopStages ends equal to stageCount.
                        int stageRow = loopStages + 1;
                        try {
                            // The stage that matches stageSelected is marked with "<-". Stage
                            // labels always come from PUMP_STATES, even in a fan loop.
                            if (lwcPanel.displaySettings.zones[loop].stageSelected == stage) {
                                lwcPanel.bufferC.setValueLater(String.format("  Stage %1d<-%s", Integer.valueOf(stage + 1), StatusLabels.PUMP_STATES[lwcPanel.displaySettings.zones[loop].stages[stage].typeIndex]), row + 2 + stageRow, 1);
                            } else {
                                lwcPanel.bufferC.setValueLater(String.format("  Stage %1d  %s", Integer.valueOf(stage + 1), StatusLabels.PUMP_STATES[lwcPanel.displaySettings.zones[loop].stages[stage].typeIndex]), row + 2 + stageRow, 1);
                            }
                        } catch (Exception ex) {
                            lwcPanel.bufferC.setValueLater("UNKNOWN", row + 2 + stageRow, 1);
                            if (!lwcPanel.logger.isDuplicate("LWC_Table1-PUMP STATE")) {
                                lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-PUMP STATE", 0);
                            }
                        }
                        loopStages = stageRow;
                    }
                    stageRows = loopStages;
                    // The low two bits of modeBits pick the mode label. Values 0 to 2 have their
                    // own labels, and 3 is temperature-and-level ice making.
                    if ((lwcPanel.alarmPointer.loops[loop].modeBits & 3) == 0) {
                        lwcPanel.bufferC.setValueLater("   HEATING/COOLING", row + 3 + stageRows, 0);
                    } else if ((lwcPanel.alarmPointer.loops[loop].modeBits & 3) == 1) {
                        lwcPanel.bufferC.setValueLater("   MAKE ICE/TEMP ", row + 3 + stageRows, 0);
                    } else if ((lwcPanel.alarmPointer.loops[loop].modeBits & 3) == 2) {
                        lwcPanel.bufferC.setValueLater("   MAKE ICE/LEVEL ", row + 3 + stageRows, 0);
                    } else {
                        lwcPanel.bufferC.setValueLater("   MAKE ICE/TP&LV ", row + 3 + stageRows, 0);
                    }
                    try {
                        lwcPanel.bufferC.setValueLater(StatusLabels.STAGE_STATES[lwcPanel.displaySettings.zones[loop].stageState], row + 3 + stageRows, 1);
                    } catch (Exception ex) {
                        lwcPanel.bufferC.setValueLater("UNKNOWN", row + 3 + stageRows, 1);
                        if (!lwcPanel.logger.isDuplicate("LWC_Table1-STAGE STATE")) {
                            lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-STAGE STATE", 0);
                        }
                    }
                    lwcPanel.bufferC.setValueLater(formatSeconds(lwcPanel.displaySettings.zones[loop].stageTime), row + 3 + stageRows, 2);
                    lwcPanel.bufferC.setValueLater(String.format("%-3d", Short.valueOf(lwcPanel.displaySettings.zones[loop].stageValue)), row + 3 + stageRows, 3);
                    lwcPanel.bufferC.setValueLater(String.format("%-1d / %-1d", Byte.valueOf(lwcPanel.displaySettings.zones[loop].stageByteA), Byte.valueOf(lwcPanel.displaySettings.zones[loop].stageByteB)), row + 3 + stageRows, 4);
                    // The output value is shown with one decimal place and a space as its suffix.
                    // That formatting is done by formatFixedWithSuffix.
                    lwcPanel.bufferC.setValueLater(String.format("%s", formatFixedWithSuffix(lwcPanel.displaySettings.zones[loop].outputValue, 1, ' ')), row + 3 + stageRows, 5);
                }
                return;
            }
            lwcPanel.bufferC.setValueLater("UNIT STATUS", 0, 0);
            try {
                lwcPanel.bufferC.setValueLater(StatusLabels.UNIT_STATES[lwcPanel.optionSettings.type], 0, 1);
            } catch (Exception ex) {
                lwcPanel.bufferC.setValueLater("UNKNOWN", 0, 1);
                if (!lwcPanel.logger.isDuplicate("LWC_Table1-UNIT STATE")) {
                    lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-UNIT STATE", 0);
                }
            }
            lwcPanel.bufferC.setValueLater(formatSeconds(lwcPanel.optionSettings.timestamp), 0, 2);
            int stageRows = 0;
            int stageOffset = 0;
            for (int loop = 0; loop < lwcPanel.alarmPointer.loopCount; loop++) {
                stageOffset += stageRows;
                int row = (loop * 3) + stageOffset;
                int loopStages = 0;
                // On this path column 0 always carries the pump label, even when flag bit 64 picks
                // FAN_STATES for column 1.
                lwcPanel.bufferC.setValueLater("    PUMP(s) STATUS", row + 2, 0);
                String loopName = new String(lwcPanel.historyLog.names[loop].chars).trim();
                lwcPanel.bufferC.setValueLater(String.format("%s %8s", Integer.valueOf(loop + 1), loopName), row + 1, 0);
                try {
                    lwcPanel.bufferC.setValueLater(StatusLabels.LOOP_STATES[lwcPanel.optionSettings.segments[loop].loopState], row + 1, 1);
                } catch (Exception ex) {
                    lwcPanel.bufferC.setValueLater("UNKNOWN", row + 1, 1);
                    if (!lwcPanel.logger.isDuplicate("LWC_Table1-LOOP STATE")) {
                        lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-LOOP STATE", 0);
                    }
                }
                lwcPanel.bufferC.setValueLater(formatSeconds(lwcPanel.optionSettings.segments[loop].elapsed), row + 1, 2);
                if ((lwcPanel.alarmPointer.loops[loop].flags & 64) == 0) {
                    try {
                        lwcPanel.bufferC.setValueLater(StatusLabels.PUMP_STATES[lwcPanel.optionSettings.segments[loop].typeIndex], row + 2, 1);
                    } catch (Exception ex) {
                        lwcPanel.bufferC.setValueLater("UNKNOWN", row + 2, 1);
                        if (!lwcPanel.logger.isDuplicate("LWC_Table1-PUMP STATE")) {
                            lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-PUMP STATE", 0);
                        }
                    }
                } else {
                    try {
                        lwcPanel.bufferC.setValueLater(StatusLabels.FAN_STATES[lwcPanel.optionSettings.segments[loop].typeIndex], row + 2, 1);
                    } catch (Exception ex) {
                        lwcPanel.bufferC.setValueLater("UNKNOWN", row + 2, 1);
                        if (!lwcPanel.logger.isDuplicate("LWC_Table1-FAN STATE")) {
                            lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-FAN STATE", 0);
                        }
                    }
                }
                lwcPanel.bufferC.setValueLater(formatSeconds(lwcPanel.optionSettings.segments[loop].totalTime), row + 2, 2);
                lwcPanel.bufferC.setValueLater(String.format("%-3d", Short.valueOf(lwcPanel.optionSettings.segments[loop].shortValue)), row + 2, 3);
                lwcPanel.bufferC.setValueLater(String.format("%-1d / %-1d", Byte.valueOf(lwcPanel.optionSettings.segments[loop].byteA), Byte.valueOf(lwcPanel.optionSettings.segments[loop].byteB)), row + 2, 4);
                if (lwcPanel.alarmPointer.loops[loop].aoCount <= aoPointCount || lwcPanel.alarmPointer.loops[loop].aoCount <= 0) {
                    lwcPanel.bufferC.setValueLater("No AO", row + 2, 5);
                } else {
                    lwcPanel.bufferC.setValueLater(String.format("%-3d%%", Byte.valueOf(lwcPanel.optionSettings.segments[loop].percent)), row + 2, 5);
                }
                for (int stage = 0; stage < lwcPanel.alarmPointer.loops[loop].stageCount; stage++) {
                    int stageRow = loopStages + 1;
                    try {
                        if (lwcPanel.optionSettings.segments[loop].stageSelected == stage) {
                            lwcPanel.bufferC.setValueLater(String.format("  Stage %1d<-%s", Integer.valueOf(stage + 1), StatusLabels.PUMP_STATES[lwcPanel.optionSettings.segments[loop].stages[stage].typeIndex]), row + 2 + stageRow, 1);
                        } else {
                            lwcPanel.bufferC.setValueLater(String.format("  Stage %1d  %s", Integer.valueOf(stage + 1), StatusLabels.PUMP_STATES[lwcPanel.optionSettings.segments[loop].stages[stage].typeIndex]), row + 2 + stageRow, 1);
                        }
                    } catch (Exception ex) {
                        lwcPanel.bufferC.setValueLater("UNKNOWN", row + 2 + stageRow, 1);
                        if (!lwcPanel.logger.isDuplicate("LWC_Table1-PUMP STATE")) {
                            lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-PUMP STATE", 0);
                        }
                    }
                    loopStages = stageRow;
                }
                stageRows = loopStages;
                if ((lwcPanel.alarmPointer.loops[loop].modeBits & 3) == 0) {
                    lwcPanel.bufferC.setValueLater("   HEATING/COOLING", row + 3 + stageRows, 0);
                } else if ((lwcPanel.alarmPointer.loops[loop].modeBits & 3) == 1) {
                    lwcPanel.bufferC.setValueLater("   MAKE ICE/TEMP ", row + 3 + stageRows, 0);
                } else if ((lwcPanel.alarmPointer.loops[loop].modeBits & 3) == 2) {
                    lwcPanel.bufferC.setValueLater("   MAKE ICE/LEVEL ", row + 3 + stageRows, 0);
                } else {
                    lwcPanel.bufferC.setValueLater("   MAKE ICE/TP&LV ", row + 3 + stageRows, 0);
                }
                try {
                    lwcPanel.bufferC.setValueLater(StatusLabels.STAGE_STATES[lwcPanel.optionSettings.segments[loop].stageState], row + 3 + stageRows, 1);
                } catch (Exception ex) {
                    lwcPanel.bufferC.setValueLater("UNKNOWN", row + 3 + stageRows, 1);
                    if (!lwcPanel.logger.isDuplicate("LWC_Table1-STAGE STATE")) {
                        lwcPanel.logger.showPopup(ex.getLocalizedMessage(), "LWC_Table1-STAGE STATE", 0);
                    }
                }
                lwcPanel.bufferC.setValueLater(formatSeconds(lwcPanel.optionSettings.segments[loop].stageTime), row + 3 + stageRows, 2);
                lwcPanel.bufferC.setValueLater(String.format("%-3d", Short.valueOf(lwcPanel.optionSettings.segments[loop].stageValue)), row + 3 + stageRows, 3);
                lwcPanel.bufferC.setValueLater(String.format("%-1d / %-1d", Byte.valueOf(lwcPanel.optionSettings.segments[loop].stageByteA), Byte.valueOf(lwcPanel.optionSettings.segments[loop].stageByteB)), row + 3 + stageRows, 4);
                lwcPanel.bufferC.setValueLater(String.format("%s", formatFixedWithSuffix(lwcPanel.optionSettings.segments[loop].outputValue, 1, ' ')), row + 3 + stageRows, 5);
            }
            return;
        }
        // Modes 108 and 118 fill the EXV-style layout from circuitState and circuitConfig.
        if (panel.deviceSettings.mode == 108 || panel.deviceSettings.mode == 118) {
            AlarmTablePanel exvPanel = panel;
            try {
                exvPanel.infoTable.setValueLater(StatusLabels.EXV_STATES[exvPanel.circuitState.modeIndex], 0, 0);
            } catch (Exception ex) {
                exvPanel.infoTable.setValueLater("UNKNOWN", 0, 0);
                if (!exvPanel.logger.isDuplicate("EXV_Table0")) {
                    exvPanel.logger.showPopup(ex.getLocalizedMessage(), "EXV_Table0", 0);
                }
            }
            // This uses the same countdown rule as the cap-control modes: state 0 shows parameter
            // 22 minus positionRaw.
            if (exvPanel.circuitState.modeIndex == 0) {
                exvPanel.infoTable.setValueLater(formatSeconds(exvPanel.paramNames[22].offset - exvPanel.circuitState.positionRaw), 0, 1);
            } else {
                exvPanel.infoTable.setValueLater(formatSeconds(exvPanel.circuitState.positionRaw), 0, 1);
            }
            exvPanel.infoTable.setValueLater(String.format("%d/%d", Byte.valueOf(exvPanel.circuitState.countA), Byte.valueOf(exvPanel.circuitState.countB)), 0, 2);
            // Flag bit 32 in circuitConfig switches the limit reference from parameter 25 to
            // parameter 0. It also changes column 6 to the fixed text "VOLTAGE".
            if ((exvPanel.circuitConfig.flags & 32) == 32) {
                exvPanel.infoTable.setValueLater(String.valueOf(exvPanel.paramNames[0].offset - exvPanel.circuitState.limitRaw), 0, 3);
            } else {
                exvPanel.infoTable.setValueLater(String.valueOf(exvPanel.paramNames[25].offset - exvPanel.circuitState.limitRaw), 0, 3);
            }
            // A pressureA of 9999 marks an undefined value and shows "NO DEF". The 'P' suffix is
            // used only when flag bit 128 is set and the mode is 118; every other case uses 'F'.
            if (exvPanel.circuitState.pressureA == 9999) {
                exvPanel.infoTable.setValueLater("NO DEF", 0, 4);
            } else if ((exvPanel.circuitConfig.flags & 128) != 128 || exvPanel.deviceSettings.mode != 118) {
                exvPanel.infoTable.setValueLater(String.format("%5s / %8s", formatFixedWithSuffix(exvPanel.circuitState.pressureA, 1, 'F'), formatSeconds(exvPanel.circuitState.pressureB)), 0, 4);
            } else {
                exvPanel.infoTable.setValueLater(String.format("%5s / %8s", formatFixedWithSuffix(exvPanel.circuitState.pressureA, 1, 'P'), formatSeconds(exvPanel.circuitState.pressureB)), 0, 4);
            }
            exvPanel.infoTable.setValueLater(String.valueOf(((float) exvPanel.circuitState.tempA) / 10.0f), 0, 5);
            if ((exvPanel.circuitConfig.flags & 32) == 32) {
                exvPanel.infoTable.setValueLater("VOLTAGE", 0, 6);
            } else {
                // Unlike the cap-control branches, this channel lookup has no catch. An index
                // outside channels escapes from the method and leaves the circuit tables unfilled.
                exvPanel.infoTable.setValueLater(new String(exvPanel.channels[(exvPanel.circuitConfig.flags & 1) == 1 ? exvPanel.circuitConfig.altIndex : exvPanel.circuitConfig.primaryIndex].chars), 0, 6);
            }
            exvPanel.infoTable.setValueLater(String.valueOf(((float) exvPanel.circuitState.tempB) / 10.0f), 0, 7);
            panel.fillCircuitTable();
            panel.fillLiveSuperheatTable();
        }
    }

}
