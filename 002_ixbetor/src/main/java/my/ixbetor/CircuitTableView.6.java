package my.ixbetor;

import java.awt.Dimension;
import java.awt.Font;
import javax.swing.JScrollPane;

import my.ixbetor.codec.AcuData;
import my.ixbetor.codec.AlarmState;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.FlagsA;
import my.ixbetor.codec.FlagsC;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.LwcData;
import my.ixbetor.codec.LwcOperatingSchedule;
import my.ixbetor.codec.PlantManData;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.packet.CapacityRecord;
import my.ixbetor.packet.ChannelStatus;
import my.ixbetor.packet.ConfigShort;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Frame2;
import my.ixbetor.packet.LongPacket;
import my.ixbetor.packet.Report;
import my.ixbetor.packet.ScheduleBlock;
import my.ixbetor.packet.ShortPacket;
import my.ixbetor.packet.ShortRecord;

// Status view that fills the live tables for the connected unit type.
public final class CircuitTableView extends UnitSession {

    // === Core data fields ===
    private AlarmState alarmState2 = new AlarmState();
    private IoConfig alarmLog = new IoConfig();
    private DeviceInfo[] dayRecords;
    private SensorRecord[] alarmNames;
    private SetPoint[] setpointRecords;
    LwcData condenserModel = new LwcData();
    private LwcOperatingSchedule lwcOperatingSchedule = new LwcOperatingSchedule();
    private FlagsA evapModel = new FlagsA();
    PlantManData plantManData = new PlantManData();

    // === Protocol packet data ===
    private FlagsC evapConfig;
    private AcuData acuData;
    private FlagRecord[] digitalInputs;
    private ShortRecord[] analogInputs;
    LongPacket capControl;
    private ScheduleBlock digitalBlock;
    ConfigShort bacnetConfig;
    CapacityRecord capControl3;
    private Report alarmBlock;
    ChannelStatus ramStoreG;
    private Frame2 flagRecord65;
    private ShortPacket flagRecord4;

    // === UI Panels ===
    private ColoredTable capacityTable;
    private ColoredTable detailTable;
    private ColoredTable auxPanel;
    private ColoredTable historyTable;

    // === Dimensions & state ===
    private static int roCount = 48;
    private static int aoCount = 12;
    private static int checksumLength = 23;
    private static int dataSize = 144;
    private int[] indexMap;
    private boolean hideSpares;
    private ErrorPopup errorLog;
    private Dimension screenSize;
    private Font tableFont;

    // Fills the status tables for the connected unit type
    private void isTypeSeven() {
        if (deviceSettings.unitType == 106) {
            if (deviceSettings.unitType == 106) {
                try {
                    // Every text lookup is wrapped so that an out-of-range state shows UNKNOWN
                    // instead of stopping the refresh. The popup is raised once per key, because
                    // duplicate keys are checked first.
                    capacityTable.setValueLater(StatusTexts.unitPowerStateTexts[capControl.state], 0, 0);
                } catch (Exception e) {
                    capacityTable.setValueLater("UNKNOWN", 0, 0);
                    // The key string groups errors for duplicate suppression. Reusing the same key
                    // in another lookup means only the first failure among them pops up.
                    if (!errorLog.isDuplicate("MV6-Cap_Control_Table0")) {
                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-Cap_Control_Table0", 0);
                    }
                }

                // While the state is 0 the timer counts up toward setpoint 22, so the remaining
                // time is shown as the setpoint minus the timer; in any other state the raw timer
                // is shown. For example, a setpoint of 300 and a timer of 120 display 180 seconds.
                int num = capControl.state == 0 ? setpointRecords[22].value - capControl.timer : capControl.timer;
                capacityTable.setValueLater(formatSeconds(num), 0, 1);
                capacityTable.setValueLater(String.format("%d/%d", capControl.stagesOn, capControl.stageCount), 0, 2);
                // The displayed value is the setpoint minus the offset reported in the packet.
                capacityTable.setValueLater("" + (setpointRecords[25].value - capControl.tempOffset), 0, 3);
                // Position 4 of the model code set to R hides the capacity column. The code reads
                // indexes 0 to 4, so modelCode must hold at least five characters.
                if ((deviceSettings.unitType != 106 && deviceSettings.unitType != 112) || statusRecord.modelCode[4] != 'R') {
                    if (statusRecord.modelCode[0] == 'H' && statusRecord.modelCode[1] == 'G'
                            && statusRecord.modelCode[2] == 'B'
                            && statusRecord.modelCode[4] == 'S') {
                        // For model codes starting HGB with S in position 4, the reported capacity
                        // is inverted. For example, 35.0% from tenths 350 displays as 65.0.
                        capacityTable.setValueLater("" + (100.0F - capControl.capacityTenths / 10.0F), 0, 4);
                    } else {
                        capacityTable.setValueLater("" + (capControl.capacityTenths / 10.0F), 0, 4);
                    }
                } else {
                    capacityTable.setValueLater("N/A", 0, 4);
                }

                capacityTable.setValueLater("" + (capControl.ampsTenths / 10.0F), 0, 5);
                // Bit 0 of the flags selects which sensor index applies. -1 means no sensor is
                // assigned and is shown as N/A instead of being used as an array index.
                short num2 = (alarmState2.flags & 1) == 1 ? alarmState2.secondarySensor : alarmState2.primarySensor;
                if (num2 == -1) {
                    capacityTable.setValueLater("N/A", 0, 6);
                } else {
                    capacityTable.setValueLater(new String(alarmNames[(alarmState2.flags & 1) == 1 ? alarmState2.secondarySensor : alarmState2.primarySensor].name), 0, 6);
                }

                try {
                    // Modes outside 0..2 show N/A before any lookup. The catch still guards the
                    // case where signalModeTexts has fewer than three entries.
                    if (capControl.signalMode < 0 || capControl.signalMode > 2) {
                        capacityTable.setValueLater("N/A", 0, 7);
                    } else {
                        capacityTable.setValueLater(StatusTexts.signalModeTexts[capControl.signalMode], 0, 7);
                    }
                } catch (Exception e) {
                    capacityTable.setValueLater("UNKNOWN", 0, 7);
                    if (!errorLog.isDuplicate("MV6-Cap_Control_Table7")) {
                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-Cap_Control_Table7", 0);
                    }
                }
            }

            fillCircuitStateTable();
            fillSuperheatTable();
            // When either layout check holds, the valve table is filled and the method ends.
            // Otherwise it simply falls out through the end of the branch chain.
            if (hasRowOverflow() || hasAlternateLayout()) {
                fillExvTable();
                return;
            }
        } else {
            if (deviceSettings.unitType == 4) {
                try {
                    capacityTable.setValueLater(StatusTexts.operatingModeTexts[flagRecord4.state], 0, 0);
                } catch (Exception e) {
                    capacityTable.setValueLater("UNKNOWN", 0, 0);
                    if (!errorLog.isDuplicate("MV6-Cap_Control_Table0")) {
                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-Cap_Control_Table0", 0);
                    }
                }

                int num = flagRecord4.timer;
                capacityTable.setValueLater(formatSeconds(num), 0, 1);
                capacityTable.setValueLater(String.format("%d / %d", flagRecord4.stagesOn, flagRecord4.stageCount), 0, 2);
                capacityTable.setValueLater("" + (setpointRecords[10].value - flagRecord4.tempOffset), 0, 3);
                // This shows units on over the unit total, next to the stage count shown above.
                capacityTable.setValueLater(String.format("%d / %d", flagRecord4.unitsOn, flagRecord4.unitCount), 0, 4);
                capacityTable.setValueLater("" + flagRecord4.cycleCount, 0, 5);
                fillLineRows();

                try {
                    detailTable.setValueLater(StatusTexts.operatingModeNames[flagRecord4.systemMode], 0, 0);
                } catch (Exception e) {
                    detailTable.setValueLater("UNKNOWN", 0, 0);
                    if (!errorLog.isDuplicate("MV6-Superheat_Table")) {
                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-Superheat_Table", 0);
                    }
                }

                detailTable.setValueLater(flagRecord4.valvePercent + "%", 0, 1);
                // The three display sensor indexes are used both in digitalInputs and in
                // alarmNames, so they must be valid in both arrays.
                short num3 = digitalInputs[acuData.firstDisplaySensor].value;
                // The unit character comes from a grid indexed first by the sensor's unit type,
                // then by the configured unit system. Both indexes must be in range, since this
                // block has no catch.
                char c = UnitFormats.emptyCharGrid[alarmNames[acuData.firstDisplaySensor].unitType][alarmLog.unitSystem];
                String formatted = formatFixedWithSuffix(num3, UnitFormats.emptyChars[alarmNames[acuData.firstDisplaySensor].unitType], c);
                detailTable.setValueLater(formatted, 0, 2);
                short num4 = digitalInputs[acuData.secondDisplaySensor].value;
                char c2 = UnitFormats.emptyCharGrid[alarmNames[acuData.secondDisplaySensor].unitType][alarmLog.unitSystem];
                String formatted2 = formatFixedWithSuffix(num4, UnitFormats.emptyChars[alarmNames[acuData.secondDisplaySensor].unitType], c2);
                detailTable.setValueLater(formatted2, 0, 3);
                short num5 = digitalInputs[acuData.thirdDisplaySensor].value;
                char c3 = UnitFormats.emptyCharGrid[alarmNames[acuData.thirdDisplaySensor].unitType][alarmLog.unitSystem];
                String formatted3 = formatFixedWithSuffix(num5, UnitFormats.emptyChars[alarmNames[acuData.thirdDisplaySensor].unitType], c3);
                detailTable.setValueLater(formatted3, 0, 4);
                detailTable.setValueLater("" + flagRecord4.superheat, 0, 5);
                // valveOutputTenths is divided as an integer, so the fraction is dropped: 456
                // shows as 45%.
                detailTable.setValueLater((flagRecord4.valveOutputTenths / 10) + "%", 0, 6);
                return;
            }

            if (deviceSettings.unitType == 109) {
                historyTable.setValueLater("UNIT STATUS", 0, 0);

                try {
                    historyTable.setValueLater(StatusTexts.unitAlarmTexts[digitalBlock.state], 0, 1);
                } catch (Exception e) {
                    historyTable.setValueLater("UNKNOWN", 0, 1);
                    if (!errorLog.isDuplicate("MV6-LWC_Table1")) {
                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-LWC_Table1", 0);
                    }
                }

                int num = 0;

                historyTable.setValueLater(formatSeconds(digitalBlock.timer), 0, 2);
                int e2 = 0;
                for (int i = 0; i < condenserModel.loopCount; i++) {
                    // e2 still holds the stage count of the previous loop here; adding it before
                    // the reset below is what pushes later loops past the variable-length stage
                    // rows.
                    num += e2;
                    // The row base for loop i is three fixed rows per earlier loop plus every
                    // stage row of the earlier loops. num accumulates e2 from the previous pass
                    // before e2 is reset. For example, with two stages in loop 0, loop 1 starts at
                    // 1*3 + 2 = 5.
                    int num2 = i * 3 + num;
                    e2 = 0;
                    historyTable.setValueLater("    PUMP(s) STATUS", num2 + 2, 0);
                    // The name char array is turned into a string and trimmed, so padding spaces
                    // do not widen the %8s column.
                    String trimmed = new String(lwcOperatingSchedule.entries[i].name).trim();
                    historyTable.setValueLater(String.format("%s %8s", i + 1, trimmed), num2 + 1, 0);

                    try {
                        historyTable.setValueLater(StatusTexts.loopStatusTexts[digitalBlock.loops[i].loopState], num2 + 1, 1);
                    } catch (Exception e) {
                        historyTable.setValueLater("UNKNOWN", num2 + 1, 1);
                        if (!errorLog.isDuplicate("MV6-LWC_Table1")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-LWC_Table1", 0);
                        }
                    }

                    historyTable.setValueLater(formatSeconds(digitalBlock.loops[i].loopTimer), num2 + 1, 2);
                    // Bit 6 (value 0x40) of the loop flags switches the secondary row between pump
                    // texts and fan texts. The same index, pumpState, reads either table.
                    if ((condenserModel.loops[i].flags & 0x40) == 0) {
                        try {
                            historyTable.setValueLater(StatusTexts.pumpStatusTexts[digitalBlock.loops[i].pumpState], num2 + 2, 1);
                        } catch (Exception e) {
                            historyTable.setValueLater("UNKNOWN", num2 + 2, 1);
                            if (!errorLog.isDuplicate("MV6-LWC_Table1")) {
                                errorLog.showPopup(e.getLocalizedMessage(), "MV6-LWC_Table1", 0);
                            }
                        }
                    } else {
                        try {
                            historyTable.setValueLater(StatusTexts.fanStatusTexts[digitalBlock.loops[i].pumpState], num2 + 2, 1);
                        } catch (Exception e) {
                            historyTable.setValueLater("UNKNOWN", num2 + 2, 1);
                            if (!errorLog.isDuplicate("MV6-LWC_Table1")) {
                                errorLog.showPopup(e.getLocalizedMessage(), "MV6-LWC_Table1", 0);
                            }
                        }
                    }

                    historyTable.setValueLater(formatSeconds(digitalBlock.loops[i].pumpTimer), num2 + 2, 2);
                    historyTable.setValueLater(String.format("%-3d", digitalBlock.loops[i].pumpHours), num2 + 2, 3);
                    historyTable.setValueLater(String.format("%-1d / %-1d", digitalBlock.loops[i].pumpsOn, digitalBlock.loops[i].pumpCount), num2 + 2, 4);
                    // Only an AO index in 0..aoCount-1 shows the output value; anything else shows
                    // No AO.
                    if (condenserModel.loops[i].aoIndex < aoCount && condenserModel.loops[i].aoIndex >= 0) {
                        historyTable.setValueLater(String.format("AO %-3d", digitalBlock.loops[i].aoOutput), num2 + 2, 5);
                    } else {
                        historyTable.setValueLater("No AO", num2 + 2, 5);
                    }

                    for (int j = 0; j < condenserModel.loops[i].stageCount; j++) {
                        // e2 is incremented before the row is written, so stage j lands one row
                        // below the pump row: stage 1 at num2 + 3, stage 2 at num2 + 4, and so on.
                        e2++;
                        // The active stage is marked with an arrow; all other stages get two
                        // spaces so the texts stay aligned.
                        if (digitalBlock.loops[i].activeStage == j) {
                            try {
                                historyTable.setValueLater(String.format("  Stage %1d<-%s", j + 1, StatusTexts.pumpStatusTexts[digitalBlock.loops[i].stages[j].state]), num2 + 2 + e2, 1);
                            } catch (Exception e) {
                                historyTable.setValueLater("UNKNOWN", num2 + 2 + e2, 1);
                                if (!errorLog.isDuplicate("MV6-LWC_Table1")) {
                                    errorLog.showPopup(e.getLocalizedMessage(), "MV6-LWC_Table1", 0);
                                }
                            }
                        } else {
                            try {
                                historyTable.setValueLater(String.format("  Stage %1d  %s", j + 1, StatusTexts.pumpStatusTexts[digitalBlock.loops[i].stages[j].state]), num2 + 2 + e2, 1);
                            } catch (Exception e) {
                                historyTable.setValueLater("UNKNOWN", num2 + 2 + e2, 1);
                                if (!errorLog.isDuplicate("MV6-LWC_Table1")) {
                                    errorLog.showPopup(e.getLocalizedMessage(), "MV6-LWC_Table1", 0);
                                }
                            }
                        }
                    }

                    // Only the low two bits of controlMode select the label. Value 3 and any other
                    // combination fall through to the temperature-and-level text.
                    if ((condenserModel.loops[i].controlMode & 3) == 0) {
                        // The mode row follows the last stage row. With no stages e2 is 0 and it
                        // sits at num2 + 3, directly after the pump row.
                        historyTable.setValueLater("   HEATING/COOLING", num2 + 3 + e2, 0);
                    } else if ((condenserModel.loops[i].controlMode & 3) == 1) {
                        historyTable.setValueLater("   MAKE ICE/TEMP ", num2 + 3 + e2, 0);
                    } else if ((condenserModel.loops[i].controlMode & 3) == 2) {
                        historyTable.setValueLater("   MAKE ICE/LEVEL ", num2 + 3 + e2, 0);
                    } else {
                        historyTable.setValueLater("   MAKE ICE/TP&LV ", num2 + 3 + e2, 0);
                    }

                    try {
                        historyTable.setValueLater(StatusTexts.coolHeatStageTexts[digitalBlock.loops[i].chillerState], num2 + 3 + e2, 1);
                    } catch (Exception e) {
                        historyTable.setValueLater("UNKNOWN", num2 + 3 + e2, 1);
                        if (!errorLog.isDuplicate("MV6-LWC_Table1")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-LWC_Table1", 0);
                        }
                    }

                    historyTable.setValueLater(formatSeconds(digitalBlock.loops[i].chillerTimer), num2 + 3 + e2, 2);
                    historyTable.setValueLater(String.format("%-3d", digitalBlock.loops[i].chillerHours), num2 + 3 + e2, 3);
                    historyTable.setValueLater(String.format("%-1d / %-1d", digitalBlock.loops[i].chillersOn, digitalBlock.loops[i].chillerCount), num2 + 3 + e2, 4);
                    // The leaving temperature is formatted with one decimal and no unit suffix.
                    historyTable.setValueLater(String.format("%s", formatFixedWithSuffix(digitalBlock.loops[i].leavingTemp, 1, ' ')), num2 + 3 + e2, 5);
                }
            } else {
                if (deviceSettings.unitType == 65) {
                    historyTable.setValueLater("UNIT ", 0, 0);

                    try {
                        historyTable.setValueLater(StatusTexts.unitPowerStateLongTexts[flagRecord65.state], 0, 1);
                    } catch (Exception e) {
                        historyTable.setValueLater("UNKNOWN", 0, 1);
                        if (!errorLog.isDuplicate("MV6-MEC_Table1")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-MEC_Table1", 0);
                        }
                    }

                    historyTable.setValueLater(formatSeconds(flagRecord65.timer), 0, 2);
                    historyTable.setValueLater("PUMP #1", 1, 0);

                    try {
                        historyTable.setValueLater(StatusTexts.pumpStatusLongTexts[flagRecord65.pumps[0].state], 1, 1);
                    } catch (Exception e) {
                        historyTable.setValueLater("UNKNOWN", 1, 1);
                        if (!errorLog.isDuplicate("MV6-MEC_Table1")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-MEC_Table1", 0);
                        }
                    }

                    historyTable.setValueLater(formatSeconds(flagRecord65.pumps[0].timer), 1, 2);
                    historyTable.setValueLater("SUMP #1", 2, 0);

                    try {
                        historyTable.setValueLater(StatusTexts.sumpStateTexts[flagRecord65.sumps[0].state], 2, 1);
                    } catch (Exception e) {
                        historyTable.setValueLater("UNKNOWN", 2, 1);
                        if (!errorLog.isDuplicate("MV6-MEC_Table1")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-MEC_Table1", 0);
                        }
                    }

                    historyTable.setValueLater(formatSeconds(flagRecord65.sumps[0].timer), 2, 2);
                    // A second-pump state of 0 marks both the second pump and the second sump as
                    // absent, and their timers are cleared to empty text.
                    if (flagRecord65.pumps[1].state == 0) {
                        historyTable.setValueLater("PUMP #2", 3, 0);
                        historyTable.setValueLater("PUMP IS N/A", 3, 1);
                        historyTable.setValueLater("", 3, 2);
                        historyTable.setValueLater("SUMP #2", 4, 0);
                        historyTable.setValueLater("SUMP IS N/A", 4, 1);
                        historyTable.setValueLater("", 4, 2);
                    } else {
                        historyTable.setValueLater("PUMP #2", 3, 0);

                        try {
                            historyTable.setValueLater(StatusTexts.pumpStatusLongTexts[flagRecord65.pumps[1].state], 3, 1);
                        } catch (Exception e) {
                            historyTable.setValueLater("UNKNOWN", 3, 1);
                            if (!errorLog.isDuplicate("MV6-MEC_Table1")) {
                                errorLog.showPopup(e.getLocalizedMessage(), "MV6-MEC_Table1", 0);
                            }
                        }

                        historyTable.setValueLater(formatSeconds(flagRecord65.pumps[1].timer), 3, 2);
                        historyTable.setValueLater("SUMP #2", 4, 0);

                        try {
                            historyTable.setValueLater(StatusTexts.sumpStateTexts[flagRecord65.sumps[1].state], 4, 1);
                        } catch (Exception e) {
                            historyTable.setValueLater("UNKNOWN", 4, 1);
                            if (!errorLog.isDuplicate("MV6-MEC_Table1")) {
                                errorLog.showPopup(e.getLocalizedMessage(), "MV6-MEC_Table1", 0);
                            }
                        }

                        historyTable.setValueLater(formatSeconds(flagRecord65.sumps[1].timer), 4, 2);
                    }

                    historyTable.setValueLater("CONDUCTIVITY #1", 5, 0);

                    try {
                        historyTable.setValueLater(StatusTexts.conductivityStateTexts[flagRecord65.conductivity1State], 5, 1);
                    } catch (Exception e) {
                        historyTable.setValueLater("UNKNOWN", 5, 1);
                        if (!errorLog.isDuplicate("MV6-MEC_Table1")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-MEC_Table1", 0);
                        }
                    }

                    historyTable.setValueLater(formatSeconds(flagRecord65.conductivity1Timer), 5, 2);
                    historyTable.setValueLater("CONDUCTIVITY #2", 6, 0);

                    try {
                        historyTable.setValueLater(StatusTexts.conductivityStateTexts[flagRecord65.conductivity2State], 6, 1);
                    } catch (Exception e) {
                        historyTable.setValueLater("UNKNOWN", 6, 1);
                        if (!errorLog.isDuplicate("MV6-MEC_Table1")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-MEC_Table1", 0);
                        }
                    }

                    historyTable.setValueLater(formatSeconds(flagRecord65.conductivity2Timer), 6, 2);
                } else {
                    if (deviceSettings.unitType == 113) {
                        historyTable.setValueLater("UNIT STATUS", 0, 0);

                        try {
                            historyTable.setValueLater(StatusTexts.unitAlarmTexts[alarmBlock.state], 0, 1);
                        } catch (Exception e) {
                            historyTable.setValueLater("UNKNOWN", 0, 1);
                            if (!errorLog.isDuplicate("MV6-PM_Table1")) {
                                errorLog.showPopup(e.getLocalizedMessage(), "MV6-PM_Table1", 0);
                            }
                        }

                        int num = 0;

                        historyTable.setValueLater(formatSeconds(alarmBlock.timer), 0, 2);
                        historyTable.setValueLater("Mode =", 0, 3);
                        if (plantManData.sequenceMode == 0) {
                            historyTable.setValueLater("Sequential", 0, 4);
                            // In sequential mode the first loop's flags masked with 0x7b decide
                            // between the common-pump and primary-pump labels. Balanced mode shows
                            // no pump-type label.
                            if ((plantManData.loops[0].flags & 0x7b) == 0) {
                                historyTable.setValueLater("ComPumps", 0, 5);
                            } else {
                                historyTable.setValueLater("PriPumps", 0, 5);
                            }
                        } else {
                            historyTable.setValueLater("Balanced", 0, 4);
                        }

                        int e2 = 0;
                        for (int i = 0; i < plantManData.loopCount; i++) {
                            num += e2;
                            // Same row layout as the loop table above, but e2 here counts both
                            // pump rows and chiller rows of the previous loop. A loop with 2 pumps
                            // and 3 chillers therefore shifts the next loop down by 5 rows beyond
                            // its three fixed rows.
                            int num2 = i * 3 + num;
                            e2 = 0;
                            historyTable.setValueLater("    PUMP(s) STATUS", num2 + 2, 0);
                            String valueOf = String.valueOf(lwcOperatingSchedule.entries[i].name);
                            String trimmedVal = valueOf.trim();
                            historyTable.setValueLater(String.format("%s %8s", i + 1, trimmedVal), num2 + 1, 0);

                            try {
                                historyTable.setValueLater(StatusTexts.loopStatusTexts[alarmBlock.loops[i].loopState], num2 + 1, 1);
                            } catch (Exception e) {
                                historyTable.setValueLater("UNKNOWN", num2 + 1, 1);
                                if (!errorLog.isDuplicate("MV6-PM_Table1")) {
                                    errorLog.showPopup(e.getLocalizedMessage(), "MV6-PM_Table1", 0);
                                }
                            }

                            historyTable.setValueLater(formatSeconds(alarmBlock.loops[i].loopTimer), num2 + 1, 2);
                            if ((plantManData.loops[i].flags & 0x40) == 0) {
                                try {
                                    historyTable.setValueLater(StatusTexts.pumpStatusTexts[alarmBlock.loops[i].pumpState], num2 + 2, 1);
                                } catch (Exception e) {
                                    historyTable.setValueLater("UNKNOWN", num2 + 2, 1);
                                    if (!errorLog.isDuplicate("MV6-PM_Table1")) {
                                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-PM_Table1", 0);
                                    }
                                }
                            } else {
                                try {
                                    historyTable.setValueLater(StatusTexts.fanStatusTexts[alarmBlock.loops[i].pumpState], num2 + 2, 1);
                                } catch (Exception e) {
                                    historyTable.setValueLater("UNKNOWN", num2 + 2, 1);
                                    if (!errorLog.isDuplicate("MV6-PM_Table1")) {
                                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-PM_Table1", 0);
                                    }
                                }
                            }

                            historyTable.setValueLater(formatSeconds(alarmBlock.loops[i].pumpTimer), num2 + 2, 2);
                            historyTable.setValueLater(String.format("%-3d", alarmBlock.loops[i].pumpHours), num2 + 2, 3);
                            historyTable.setValueLater(String.format("%-1d / %-1d", alarmBlock.loops[i].pumpsOn, alarmBlock.loops[i].pumpCount), num2 + 2, 4);
                            // Here index 0 also counts as no output, so only 1..aoCount-1 show a
                            // value.
                            if (plantManData.loops[i].aoIndex >= aoCount || plantManData.loops[i].aoIndex <= 0) {
                                historyTable.setValueLater("No AO", num2 + 2, 5);
                            } else {
                                historyTable.setValueLater(String.format("AO %-3d", alarmBlock.loops[i].aoOutput), num2 + 2, 5);
                            }

                            for (int k = 0; k < plantManData.loops[i].pumpCount; k++) {
                                e2++;
                                // Pump names come from a contiguous run of dayRecords starting at
                                // firstPump. firstPump + pumpCount - 1 must stay inside that
                                // array, or the lookup throws, because it is not inside a try.
                                historyTable.setValueLater(String.format("     %s", String.valueOf(dayRecords[plantManData.loops[i].firstPump + k].name)), num2 + 2 + e2, 0);
                                if (alarmBlock.loops[i].activeStage == k) {
                                    try {
                                        historyTable.setValueLater(String.format("  Stage %1d<-%s", k + 1, StatusTexts.pumpStateShortTexts[alarmBlock.loops[i].stages[k].state]), num2 + 2 + e2, 1);
                                    } catch (Exception e) {
                                        historyTable.setValueLater("UNKNOWN", num2 + 2 + e2, 1);
                                        if (!errorLog.isDuplicate("MV6-PM_Table1")) {
                                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-PM_Table1", 0);
                                        }
                                    }
                                } else {
                                    try {
                                        historyTable.setValueLater(String.format("  Stage %1d  %s", k + 1, StatusTexts.pumpStateShortTexts[alarmBlock.loops[i].stages[k].state]), num2 + 2 + e2, 1);
                                    } catch (Exception e) {
                                        historyTable.setValueLater("UNKNOWN", num2 + 2 + e2, 1);
                                        if (!errorLog.isDuplicate("MV6-PM_Table1")) {
                                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-PM_Table1", 0);
                                        }
                                    }
                                }
                            }

                            historyTable.setValueLater("   CHILLER(s) STATUS", num2 + 3 + e2, 0);

                            try {
                                historyTable.setValueLater(StatusTexts.coolHeatStageTexts[alarmBlock.loops[i].chillerState], num2 + 3 + e2, 1);
                            } catch (Exception e) {
                                historyTable.setValueLater("UNKNOWN", num2 + 3 + e2, 1);
                                if (!errorLog.isDuplicate("MV6-PM_Table1")) {
                                    errorLog.showPopup(e.getLocalizedMessage(), "MV6-PM_Table1", 0);
                                }
                            }

                            historyTable.setValueLater(formatSeconds(alarmBlock.loops[i].chillerTimer), num2 + 3 + e2, 2);
                            historyTable.setValueLater(String.format("%-3d", alarmBlock.loops[i].chillerHours), num2 + 3 + e2, 3);
                            historyTable.setValueLater(String.format("%-1d / %-1d", alarmBlock.loops[i].chillersOn, alarmBlock.loops[i].chillerCount), num2 + 3 + e2, 4);
                            historyTable.setValueLater(String.format("%s", formatFixedWithSuffix(alarmBlock.loops[i].leavingTemp, 1, ' ')), num2 + 3 + e2, 5);

                            for (int m = 0; m < plantManData.loops[i].chillerCount; m++) {
                                e2++;
                                // Chiller names and ratings use the run starting at firstChiller.
                                // Each chiller takes one more row below the chiller status row,
                                // and e2 keeps counting from where the pump rows left off.
                                historyTable.setValueLater(String.format("     %s", String.valueOf(dayRecords[plantManData.loops[i].firstChiller + m].name)), num2 + 3 + e2, 0);

                                try {
                                    historyTable.setValueLater(String.format(" Stage %1d     %s", m + 1, StatusTexts.relayStateTexts[alarmBlock.loops[i].chillerStages[m].state]), num2 + 3 + e2, 1);
                                } catch (Exception e) {
                                    historyTable.setValueLater("UNKNOWN", num2 + 3 + e2, 1);
                                    if (!errorLog.isDuplicate("MV6-PM_Table1")) {
                                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-PM_Table1", 0);
                                    }
                                }

                                // The rated load is stored at ten times the display scale, so
                                // integer division by 10 drops the fraction before formatting with
                                // no decimals. For example, 1255 shows as 125.
                                String formatted = formatFixedWithSuffix(dayRecords[plantManData.loops[i].firstChiller + m].ratedLoad / 10, 0, ' ');
                                String formatted2 = formatFixedWithSuffix(alarmBlock.loops[i].chillerStages[m].load, 0, ' ');
                                historyTable.setValueLater(String.format("%-1s / %-1s", formatted, formatted2), num2 + 3 + e2, 4);
                                // The set temperature and measured temperature are both formatted
                                // with one decimal and shown as set / actual.
                                String formatted3 = formatFixedWithSuffix(dayRecords[plantManData.loops[i].firstChiller + m].setTemperature, 1, ' ');
                                String formatted4 = formatFixedWithSuffix(alarmBlock.loops[i].chillerStages[m].temperature, 1, ' ');
                                historyTable.setValueLater(String.format("%-1s / %-1s", formatted3, formatted4), num2 + 3 + e2, 5);
                            }
                        }
                    } else if (deviceSettings.unitType == 108 || deviceSettings.unitType == 118) {
                        try {
                            // States above 16 are shifted up by 3 before the lookup. This skips
                            // three entries in unitPowerStateAltTexts, so state 17 reads entry 20.
                            // The shift writes back into the packet field, so the stored state
                            // changes as well.
                            if (bacnetConfig.state > 16) {
                                bacnetConfig.state = (byte) (bacnetConfig.state + 3);
                            }
                            capacityTable.setValueLater(StatusTexts.unitPowerStateAltTexts[bacnetConfig.state], 0, 0);
                        } catch (Exception e) {
                            capacityTable.setValueLater("UNKNOWN", 0, 0);
                            if (!errorLog.isDuplicate("MV6-Cap_Control_Table0")) {
                                errorLog.showPopup(e.getLocalizedMessage(), "MV6-Cap_Control_Table0", 0);
                            }
                        }

                        int value;
                        // This test runs after the possible shift above, so only the unshifted
                        // state 0 selects the remaining-time form.
                        if (bacnetConfig.state == 0) {
                            value = setpointRecords[22].value - capControl.timer;
                        } else {
                            value = bacnetConfig.timer;
                        }

                        capacityTable.setValueLater(formatSeconds(value), 0, 1);
                        capacityTable.setValueLater(String.format("%d/%d", bacnetConfig.stagesOn, bacnetConfig.stageCount), 0, 2);
                        // Bit 5 (value 32) of the flags chooses setpoint 0 instead of setpoint 25
                        // as the base for the offset. The same bit replaces the sensor name with a
                        // fixed VOLTAGE label further down.
                        if ((evapModel.flags & 32) == 32) {
                            capacityTable.setValueLater("" + (setpointRecords[0].value - bacnetConfig.tempOffset), 0, 3);
                        } else {
                            capacityTable.setValueLater("" + (setpointRecords[25].value - bacnetConfig.tempOffset), 0, 3);
                        }

                        // 9999 is treated as the no-defrost marker and is never formatted as a
                        // temperature.
                        if (bacnetConfig.defrostTemp == 9999) {
                            capacityTable.setValueLater("NO DEF", 0, 4);
                        } else {
                            String formatted = formatFixedWithSuffix(bacnetConfig.defrostTemp, 1, 'F');
                            // The defrost time is divided by 60 and shown in whole minutes; for
                            // example, 150 shows as 2m.
                            capacityTable.setValueLater(String.format("%5s / %-1dm", formatted, bacnetConfig.defrostTime / 60), 0, 4);
                        }

                        capacityTable.setValueLater("" + (bacnetConfig.ampsTenths / 10.0F), 0, 5);
                        if ((evapModel.flags & 32) == 32) {
                            capacityTable.setValueLater("VOLTAGE", 0, 6);
                        } else {
                            // Bit 0 of the flags picks the secondary sensor over the primary one.
                            // The chosen index must be a valid alarmNames entry; no -1 check is
                            // made here.
                            capacityTable.setValueLater(new String(alarmNames[(evapModel.flags & 1) == 1 ? evapModel.secondarySensor : evapModel.primarySensor].name), 0, 6);
                        }

                        capacityTable.setValueLater("" + (bacnetConfig.capacityTenths / 10.0F), 0, 7);
                        fillSecondCircuitTable();
                        fillSecondSuperheatTable();
                    } else {
                        if (deviceSettings.unitType == 112) {
                            try {
                                capacityTable.setValueLater(StatusTexts.unitPowerStateShortTexts[capControl3.state], 0, 0);
                            } catch (Exception e) {
                                capacityTable.setValueLater("UNKNOWN", 0, 0);
                                if (!errorLog.isDuplicate("MV6-Cap_Control_Table0")) {
                                    errorLog.showPopup(e.getLocalizedMessage(), "MV6-Cap_Control_Table0", 0);
                                }
                            }

                            // Same remaining-time rule as the other capacity branch, using this
                            // packet's own state and timer.
                            int num = capControl3.state == 0 ? setpointRecords[22].value - capControl3.timer : capControl3.timer;
                            capacityTable.setValueLater(formatSeconds(num), 0, 1);
                            capacityTable.setValueLater(String.format("%d/%d", capControl3.stagesOn, capControl3.stageCount), 0, 2);
                            capacityTable.setValueLater("" + (setpointRecords[25].value - capControl3.tempOffset), 0, 3);
                            if ((deviceSettings.unitType != 106 && deviceSettings.unitType != 112) || statusRecord.modelCode[4] != 'R') {
                                if (statusRecord.modelCode[0] == 'H' && statusRecord.modelCode[1] == 'G'
                                        && statusRecord.modelCode[2] == 'B'
                                        && statusRecord.modelCode[4] == 'S') {
                                    capacityTable.setValueLater("" + (100.0F - capControl3.capacityTenths / 10.0F), 0, 4);
                                } else {
                                    capacityTable.setValueLater("" + (capControl3.capacityTenths / 10.0F), 0, 4);
                                }
                            } else {
                                capacityTable.setValueLater("N/A", 0, 4);
                            }

                            capacityTable.setValueLater("" + (capControl3.ampsTenths / 10.0F), 0, 5);
                            // The sensor name is read without the -1 check used in the other
                            // capacity branch, so the selected index must already be valid.
                            capacityTable.setValueLater(new String(alarmNames[(alarmState2.flags & 1) == 1 ? alarmState2.secondarySensor : alarmState2.primarySensor].name), 0, 6);
                            fillThirdCircuitTable();
                            fillThirdSuperheatTable();
                        } else {
                            if (deviceSettings.unitType == -120) {
                                try {
                                    // States above 16 are shifted by 3 and written back into the
                                    // packet, the same as the other alternate-state branch.
                                    if (ramStoreG.state > 16) {
                                        ramStoreG.state = (byte) (ramStoreG.state + 3);
                                    }
                                    capacityTable.setValueLater(StatusTexts.unitPowerStateAltTexts[ramStoreG.state], 0, 0);
                                } catch (Exception e) {
                                    capacityTable.setValueLater("UNKNOWN", 0, 0);
                                    if (!errorLog.isDuplicate("MV6-Superheat_Table0")) {
                                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-Superheat_Table0", 0);
                                    }
                                }

                                int value2;
                                if (ramStoreG.state == 0) {
                                    // The remaining time takes its timer from capControl even
                                    // though the state comes from ramStoreG.
                                    value2 = setpointRecords[22].value - capControl.timer;
                                } else {
                                    value2 = ramStoreG.timer;
                                }

                                capacityTable.setValueLater(formatSeconds(value2), 0, 1);
                                capacityTable.setValueLater(String.format("%d/%d", ramStoreG.stagesOn, ramStoreG.stageCount), 0, 2);
                                if ((evapConfig.flags & 32) == 32) {
                                    capacityTable.setValueLater("" + (setpointRecords[0].value - ramStoreG.tempOffset), 0, 3);
                                } else {
                                    capacityTable.setValueLater("" + (setpointRecords[25].value - ramStoreG.tempOffset), 0, 3);
                                }

                                if (ramStoreG.defrostTemp == 9999) {
                                    capacityTable.setValueLater("NO DEF", 0, 4);
                                } else {
                                    String formatted5 = formatFixedWithSuffix(ramStoreG.defrostTemp, 1, 'F');
                                    // Unlike the other defrost display, the time is shown without
                                    // dividing by 60.
                                    capacityTable.setValueLater(String.format("%5s / %-1dm", formatted5, ramStoreG.defrostTime), 0, 4);
                                }

                                capacityTable.setValueLater("" + (ramStoreG.ampsTenths / 10.0F), 0, 5);
                                if ((evapConfig.flags & 32) == 32) {
                                    capacityTable.setValueLater("VOLTAGE", 0, 6);
                                } else {
                                    capacityTable.setValueLater(new String(alarmNames[(evapConfig.flags & 1) == 1 ? evapConfig.secondarySensor : evapConfig.primarySensor].name), 0, 6);
                                }

                                fillEvapRows();
                                fillSuperheatDetailRows();
                            } else if (deviceSettings.unitType == -106) {
                                // This unit type fills its three tables through helper methods
                                // only and writes nothing inline.
                                fillCapacityRows();
                                fillCircuitRows();
                                fillSuperheatRows();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void applyScrollPacket(JScrollPane scrollPane, byte[] data) {
        // Each scroll packet triggers a full refresh of every table for the current unit type. The
        // packet bytes and the scroll pane passed in are not read here.
        isTypeSeven();
    }
}
