package my.ixbetor;

import java.awt.Font;

import my.ixbetor.codec.CfgBlock;
import my.ixbetor.codec.EvapChargingBlock;
import my.ixbetor.codec.FlagsA;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.packet.CapControlBlock;
import my.ixbetor.packet.ConfigShort;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Frame2;
import my.ixbetor.packet.LongPacket;
import my.ixbetor.packet.Report;
import my.ixbetor.packet.ScheduleBlock;
import my.ixbetor.packet.ShortPacket;
import my.ixbetor.packet.ShortValue;

/**
 * Panel that fills the capacity, superheat, circuit-state and EXV tables from decoded controller
 * data; each fill method writes cells through setValueLater, so the tables are updated after the
 * call returns rather than inside it.
 */
public final class CircuitTableView extends UnitSession {

    private EvapChargingBlock evapBlock = new EvapChargingBlock();
    private IoConfig ioConfig = new IoConfig();
    private SensorRecord[] sensorRecords;
    private CfgBlock[] cfgBlocks;
    private FlagsA flagsA = new FlagsA();
    private ShortValue[] shortValues;
    private FlagRecord[] flagRecords;
    LongPacket longPacket;
    private ScheduleBlock scheduleBlock;
    ConfigShort configShort;
    CapControlBlock capControlBlock;
    private Report reportRecord;
    private Frame2 frame2;
    private ShortPacket shortPacket;
    private ColoredTable capacityTable;
    private ColoredTable superheatTable;
    private ColoredTable circuitStateTable;
    private ColoredTable exvTable;
    private ColoredTable auxTable;
    private static int MAX_CIRCUITS = 48;
    private static int MAX_SLOTS = 48;
    private ErrorPopup errorPopup;

    /**
     * Fills one row per circuit, up to evapBlock.circuitCount, from longPacket; assumes
     * longPacket, cfgBlocks, shortValues and sensorRecords are already populated and that
     * longPacket.circuitStates has at least circuitCount entries.
     */
    private void fillCircuitStateTable() {
        for (int circuit = 0; circuit < evapBlock.circuitCount; circuit++) {
            String stateStr;
            try {
                // A state code outside compressorStatusTexts throws here and is caught below, so
                // the row shows "UNKNOWN" instead of aborting the whole table fill.
                stateStr = String.format("%d)%s", circuit + 1, StatusStrings.compressorStatusTexts[longPacket.circuitStates[circuit].state]);
            } catch (Exception e) {
                stateStr = "UNKNOWN";

                // The key keeps a bad state code from raising a new popup on every refresh; the
                // same key is shared with fillThirdCircuitTable, so only one of the two reports
                // it.
                if (!errorPopup.isDuplicate("MV6-Circuit_State_Table0")) {
                    errorPopup.showPopup(e.getLocalizedMessage(), "MV6-Circuit_State_Table0", 0);
                }

            }
            circuitStateTable.setValueLater(stateStr, circuit, 0);

            // States 15 and 3 show the time left against a configured limit
            int timeSeconds;
            // States 4 and 20 show the raw timer, which counts up.
            if (longPacket.circuitStates[circuit].state == 4 || longPacket.circuitStates[circuit].state == 20) {
                timeSeconds = longPacket.circuitStates[circuit].timer;
            } else if (longPacket.circuitStates[circuit].state == 15) {
                // For state 15 the remaining time is the configured limit minus the timer, with 30
                // seconds as the floor for the limit; for example highLimit 45 and timer 10 shows
                // 35, while highLimit 20 is replaced by 30 and shows 20.
                if (cfgBlocks[55].highLimit > 29) {
                    timeSeconds = cfgBlocks[55].highLimit - longPacket.circuitStates[circuit].timer;
                } else {
                    timeSeconds = 30 - longPacket.circuitStates[circuit].timer;
                }
            } else if (longPacket.circuitStates[circuit].state == 3) {
                // For state 3 the limit comes from shortValues[61]; a timer past the limit gives a
                // negative value, which is passed to formatSeconds unchanged.
                timeSeconds = shortValues[61].value - longPacket.circuitStates[circuit].timer;
            } else {
                timeSeconds = longPacket.circuitStates[circuit].timer;
            }
            circuitStateTable.setValueLater(formatSeconds(timeSeconds), circuit, 1);

            // Only sensor slots 1 to MAX_SLOTS-1 are read; slot 0 and anything out of range fall
            // to "N/A".
            if (evapBlock.circuits[circuit].oilSensor < MAX_SLOTS && evapBlock.circuits[circuit].oilSensor > 0) {
                // Because slot 0 is excluded above, the "OK" branch below is never taken for a
                // type-12 sensor and only slot 1 reaches "TRIP"; the other slots show "N/A".
                if (sensorRecords[evapBlock.circuits[circuit].oilSensor].sensorType == 12) {
                    if (evapBlock.circuits[circuit].oilSensor == 0) {
                        circuitStateTable.setValueLater("OK", circuit, 2);
                    } else if (evapBlock.circuits[circuit].oilSensor == 1) {
                        circuitStateTable.setValueLater("TRIP", circuit, 2);
                    } else {
                        circuitStateTable.setValueLater("N/A", circuit, 2);
                    }
                } else {
                    // The oil difference is stored in tenths; 153 displays as "15.3P".
                    circuitStateTable.setValueLater(String.valueOf((float) longPacket.circuitStates[circuit].oilDiff / 10) + "P", circuit, 2);
                }
            } else {
                circuitStateTable.setValueLater("N/A", circuit, 2);
            }

            circuitStateTable.setValueLater(String.valueOf(longPacket.circuitStates[circuit].flaPercent), circuit, 3);
            circuitStateTable.setValueLater(String.valueOf(longPacket.circuitStates[circuit].loadStage), circuit, 4);

            // Column 5 is filled with blanks rather than left empty so that a former lead marker
            // is overwritten when the lead moves.
            if (longPacket.leadCircuit == circuit) {
                circuitStateTable.setValueLater("Yes", circuit, 5);
            } else {
                circuitStateTable.setValueLater("     ", circuit, 5);
            }
        }
    }

    /**
     * Which table is filled depends on AppState.productType: 106 fills the per-circuit superheat
     * rows, 4 fills the single capacity row, and any other type leaves both tables untouched.
     */
    private void fillSuperheatTable() {
        if (AppState.productType == 106) {
            for (int circuit = 0; circuit < evapBlock.circuitCount; circuit++) {
                // The temperature is read from flagRecords only when the sensor index is below
                // ioConfig.sensorCount; otherwise dashes are shown.
                if (evapBlock.circuits[circuit].suctionSensor >= 0 && evapBlock.circuits[circuit].suctionSensor < ioConfig.sensorCount) {
                    superheatTable.setValueLater(String.format("%d)          %.1f", circuit + 1, (float) flagRecords[evapBlock.circuits[circuit].suctionSensor].reading / 10), circuit, 0);
                } else {
                    superheatTable.setValueLater("-----", circuit, 0);
                }

                // Saturated values and superheats are in tenths of a degree; -25 shows as "-2.5".
                superheatTable.setValueLater(String.format("%.1f", (float) longPacket.satSuction[circuit] / 10), circuit, 1);

                // The superheat is shown whenever the index is below MAX_SLOTS, even when it is
                // not below sensorCount and the temperature column shows dashes.
                if (evapBlock.circuits[circuit].suctionSensor < MAX_SLOTS && evapBlock.circuits[circuit].suctionSensor >= 0) {
                    superheatTable.setValueLater(String.format("%.1f", (float) longPacket.suctionSuperheat[circuit] / 10), circuit, 2);
                } else {
                    superheatTable.setValueLater("N/A", circuit, 2);
                }

                if (evapBlock.circuits[circuit].dischargeSensor >= 0 && evapBlock.circuits[circuit].dischargeSensor < ioConfig.sensorCount) {
                    superheatTable.setValueLater(String.format("%.1f", (float) flagRecords[evapBlock.circuits[circuit].dischargeSensor].reading / 10), circuit, 3);
                } else {
                    superheatTable.setValueLater("-----", circuit, 3);
                }

                superheatTable.setValueLater(String.format("%.1f", (float) longPacket.satDischarge[circuit] / 10), circuit, 4);

                if (evapBlock.circuits[circuit].dischargeSensor < MAX_SLOTS && evapBlock.circuits[circuit].dischargeSensor >= 0) {
                    superheatTable.setValueLater(String.format("%.1f", (float) longPacket.dischargeSuperheat[circuit] / 10), circuit, 5);
                } else {
                    superheatTable.setValueLater("N/A", circuit, 5);
                }

                try {
                    // An unknown refrigerant code throws and is caught below; the error is
                    // reported at most once per key.
                    superheatTable.setValueLater(StatusStrings.refrigerantNames[evapBlock.refrigerantType], circuit, 6);
                } catch (Exception e) {
                    superheatTable.setValueLater("UNKNOWN", circuit, 6);

                    if (!errorPopup.isDuplicate("MV6-Superheat_Table6")) {
                        errorPopup.showPopup(e.getLocalizedMessage(), "MV6-Superheat_Table6", 0);
                    }

                }
            }
        } else if (AppState.productType == 4) {
            try {
                capacityTable.setValueLater(StatusStrings.modeTexts[longPacket.capacityState], 0, 0);
            } catch (Exception e) {
                capacityTable.setValueLater("UNKNOWN", 0, 0);

                if (!errorPopup.isDuplicate("MV6-Superheat_Table0")) {
                    errorPopup.showPopup(e.getLocalizedMessage(), "MV6-Superheat_Table0", 0);
                }
            }

            int timeSeconds;
            // In capacity state 0 the time counts down from cfgBlocks[22].value; for example value
            // 300 and capacityTime 120 shows 180. Other states show the elapsed time.
            if (longPacket.capacityState == 0) {
                timeSeconds = cfgBlocks[22].value - longPacket.capacityTime;
            } else {
                timeSeconds = longPacket.capacityTime;
            }
            capacityTable.setValueLater(formatSeconds(timeSeconds), 0, 1);
            capacityTable.setValueLater(String.format("%d/%d", longPacket.wantedStep, longPacket.actualStep), 0, 2);
            // The step delay shown is what remains of cfgBlocks[25].value, not the elapsed delay.
            capacityTable.setValueLater(String.valueOf(cfgBlocks[25].value - longPacket.stepDelay), 0, 3);

            // This branch runs only when productType is 4, so the productType test here is never
            // true and this cell never shows "N/A".
            if ((AppState.productType == 106 || AppState.productType == 112) && ModelInfo.modelCode[4] == 'R') {
                capacityTable.setValueLater("N/A", 0, 4);
            } else if (ModelInfo.modelCode[0] == 'H' && ModelInfo.modelCode[1] == 'G' && ModelInfo.modelCode[2] == 'B' && ModelInfo.modelCode[4] == 'S') {
                capacityTable.setValueLater(String.valueOf(100 - (float) longPacket.wantedPercent / 10), 0, 4);
            } else {
                capacityTable.setValueLater(String.valueOf((float) longPacket.wantedPercent / 10), 0, 4);
            }

            capacityTable.setValueLater(String.valueOf((float) longPacket.rateOfChange / 10), 0, 5);

            // Bit 0 of the control flags selects the alternate control sensor
            short sensorIndex;
            // sensorIndex only decides whether "N/A" is shown; the lookup below uses the same flag
            // test again to pick the sensor record.
            if ((evapBlock.controlFlags & 1) == 1) {
                sensorIndex = evapBlock.altControlSensor;
            } else {
                sensorIndex = evapBlock.controlSensor;
            }

            // -1 marks that no control sensor is set; any other value is used directly as an index
            // into sensorRecords.
            if (sensorIndex == -1) {
                capacityTable.setValueLater("N/A", 0, 6);
            } else {
                capacityTable.setValueLater(new String(sensorRecords[(evapBlock.controlFlags & 1) == 1 ? evapBlock.altControlSensor : evapBlock.controlSensor].name), 0, 6);
            }
        }
    }

    /**
     * Writes EXV rows in order, skipping circuits that have no valve, so a row number can differ
     * from the circuit index; a circuit with a linked second valve takes two consecutive rows.
     */
    private void fillExvTable() {
        int row = 0;
        for (int circuit = 0; circuit < evapBlock.circuitCount; circuit++) {
            if (evapBlock.circuits[circuit].exvCount > 0) {
                String stateName;
                // A linkedExv equal to the circuit itself or 255 labels the row "EXV"; any other
                // value labels it "LLS" with an "A" suffix.
                if (evapBlock.circuits[circuit].linkedExv == circuit || evapBlock.circuits[circuit].linkedExv == 255) {
                    stateName = String.format("%d) EXV ", circuit + 1);
                } else {

                    stateName = String.format("%dA) LLS ", circuit + 1);
                }

                try {
                    exvTable.setValueLater(stateName + StatusStrings.valveStatusTexts[longPacket.exvStates[circuit].state], row, 0);
                } catch (Exception e) {
                    exvTable.setValueLater("UNKNOWN", row, 0);

                    if (!errorPopup.isDuplicate("MV6-EXV_Table0")) {
                        errorPopup.showPopup(e.getLocalizedMessage(), "MV6-EXV_Table0", 0);
                    }

                }
                exvTable.setValueLater(formatSeconds(longPacket.exvStates[circuit].timer), row, 1);
                exvTable.setValueLater(String.format("%.1f", (float)longPacket.exvStates[circuit].position / 10), row, 2);
                exvTable.setValueLater(String.format("%.1f", (float)longPacket.exvStates[circuit].superheat / 10), row, 3);
                exvTable.setValueLater(String.format("%.1f", (float)longPacket.exvStates[circuit].target / 10), row, 4);
                // Column 5 shows the time left as shortValues[18].value minus the elapsed count.
                exvTable.setValueLater(String.valueOf(shortValues[18].value - longPacket.exvStates[circuit].elapsed), row, 5);
                ++row;

                // A linked second valve gets its own row
                if (evapBlock.circuits[circuit].linkedExv != circuit && evapBlock.circuits[circuit].linkedExv != -1) {
                    // The linked valve's state is read from exvStates at exvIndex instead of at
                    // the circuit index.
                    short exvIndex = evapBlock.circuits[circuit].linkedExv;

                    stateName = String.format("%dB) ", circuit + 1);

                    try {
                        exvTable.setValueLater(stateName + StatusStrings.valveStatusTexts[longPacket.exvStates[exvIndex].state], row, 0);
                    } catch (Exception e) {
                        exvTable.setValueLater("UNKNOWN", row, 0);

                        if (!errorPopup.isDuplicate("MV6-EXV_Table0")) {
                            errorPopup.showPopup(e.getLocalizedMessage(), "MV6-EXV_Table0", 0);
                        }

                    }
                    exvTable.setValueLater(formatSeconds(longPacket.exvStates[exvIndex].timer), row, 1);
                    exvTable.setValueLater(String.format("%.1f", (float)longPacket.exvStates[exvIndex].position / 10), row, 2);
                    exvTable.setValueLater(String.format("%.1f", (float)longPacket.exvStates[exvIndex].superheat / 10), row, 3);
                    exvTable.setValueLater(String.format("%.1f", (float)longPacket.exvStates[exvIndex].target / 10), row, 4);
                    exvTable.setValueLater(String.valueOf(shortValues[18].value - longPacket.exvStates[exvIndex].elapsed), row, 5);
                    ++row;
                }

            }
        }
    }

    /**
     * Same layout as fillCircuitStateTable, but driven by flagsA and configShort, with eight
     * columns: the lead marker moves into column 0 and load, temperature, aux reading and timer
     * are added.
     */
    private void fillSecondCircuitTable() {
        for (int circuit = 0; circuit < flagsA.circuitCount; circuit++) {
            // This lookup has no try block, so a state code outside unitPowerStateLongTexts ends
            // the fill with an exception.
            String stateStr = String.format("%d)%s  %s", circuit + 1, configShort.leadCircuit == circuit ? "<--" : "   ", StatusStrings.unitPowerStateLongTexts[configShort.circuitStates[circuit].state]);
            circuitStateTable.setValueLater(stateStr, circuit, 0);

            int timeSeconds;
            if (configShort.circuitStates[circuit].state == 4 || configShort.circuitStates[circuit].state == 20) {
                timeSeconds = configShort.circuitStates[circuit].timer;
            } else if (configShort.circuitStates[circuit].state == 15) {
                if (cfgBlocks[55].highLimit > 29) {
                    timeSeconds = cfgBlocks[55].highLimit - configShort.circuitStates[circuit].timer;
                } else {
                    timeSeconds = 30 - configShort.circuitStates[circuit].timer;
                }
            } else if (configShort.circuitStates[circuit].state == 3) {
                timeSeconds = shortValues[61].value - configShort.circuitStates[circuit].timer;
            } else {
                timeSeconds = configShort.circuitStates[circuit].timer;
            }
            circuitStateTable.setValueLater(formatSeconds(timeSeconds), circuit, 1);

            if (flagsA.circuits[circuit].oilSensor < 48 && flagsA.circuits[circuit].oilSensor > 0) {
                if (sensorRecords[flagsA.circuits[circuit].oilSensor].sensorType != 12) {
                    // The string built here is discarded; column 2 is always written as tenths
                    // with a "P" suffix on the next line.
                    formatFixedWithSuffix(configShort.circuitStates[circuit].oilDiff, 1, LookupTables.unitSuffixes[sensorRecords[flagsA.circuits[circuit].oilSensor].sensorType][ioConfig.unitSystem]);
                }

                circuitStateTable.setValueLater(String.valueOf((float) configShort.circuitStates[circuit].oilDiff / 10) + "P", circuit, 2);
            } else {
                circuitStateTable.setValueLater("N/A", circuit, 2);
            }

            circuitStateTable.setValueLater(String.valueOf((float) configShort.circuitLoads[circuit] / 10), circuit, 3);
            // The temperature always gets an "F" suffix, whatever ioConfig.unitSystem says.
            circuitStateTable.setValueLater(String.valueOf((float) configShort.circuitTemps[circuit] / 10) + "F", circuit, 4);

            // -999 marks a missing reading
            if (configShort.auxReadings[circuit] == -999) {
                circuitStateTable.setValueLater("N/A", circuit, 5);
            } else {
                circuitStateTable.setValueLater(String.valueOf((float) configShort.auxReadings[circuit] / 10), circuit, 5);
            }

            circuitStateTable.setValueLater(String.valueOf(configShort.circuitStates[circuit].flaPercent), circuit, 6);
            circuitStateTable.setValueLater(formatSeconds(configShort.circuitTimers[circuit]), circuit, 7);
        }
    }

    /**
     * Same as the evapBlock superheat fill, but driven by flagsA and configShort, with a superheat
     * timer in column 7.
     */
    private void fillSecondSuperheatTable() {
        for (int circuit = 0; circuit < flagsA.circuitCount; circuit++) {
            if (flagsA.circuits[circuit].suctionSensor >= 0 && flagsA.circuits[circuit].suctionSensor < ioConfig.sensorCount) {
                superheatTable.setValueLater(String.format("%d)          %.1f", circuit + 1, (float) flagRecords[flagsA.circuits[circuit].suctionSensor].reading / 10), circuit, 0);
            } else {
                superheatTable.setValueLater("-----", circuit, 0);
            }

            superheatTable.setValueLater(String.format("%.1f", (float) configShort.satSuction[circuit] / 10), circuit, 1);

            if (flagsA.circuits[circuit].suctionSensor < MAX_SLOTS && flagsA.circuits[circuit].suctionSensor >= 0) {
                superheatTable.setValueLater(String.format("%.1f", (float) configShort.suctionSuperheat[circuit] / 10), circuit, 2);
            } else {
                superheatTable.setValueLater("N/A", circuit, 2);
            }

            if (flagsA.circuits[circuit].dischargeSensor >= 0 && flagsA.circuits[circuit].dischargeSensor < ioConfig.sensorCount) {
                superheatTable.setValueLater(String.format("%.1f", (float) flagRecords[flagsA.circuits[circuit].dischargeSensor].reading / 10), circuit, 3);
            } else {
                superheatTable.setValueLater("-----", circuit, 3);
            }

            superheatTable.setValueLater(String.format("%.1f", (float) configShort.satDischarge[circuit] / 10), circuit, 4);

            if (flagsA.circuits[circuit].dischargeSensor < MAX_SLOTS && flagsA.circuits[circuit].dischargeSensor >= 0) {
                superheatTable.setValueLater(String.format("%.1f", (float) configShort.dischargeSuperheat[circuit] / 10), circuit, 5);
            } else {
                superheatTable.setValueLater("N/A", circuit, 5);
            }

            try {
                superheatTable.setValueLater(StatusStrings.refrigerantNames[flagsA.refrigerantType], circuit, 6);
            } catch (Exception e) {
                superheatTable.setValueLater("UNKNOWN", circuit, 6);

                if (!errorPopup.isDuplicate("Superheat_Table6")) {
                    errorPopup.showPopup(e.getLocalizedMessage(), "Superheat_Table6", 0);
                }

            }

            superheatTable.setValueLater(formatSeconds(configShort.superheatTimers[circuit]), circuit, 7);
        }
    }

    private void setupCapacityTableModel() {
        // This model is a single row of seven columns, which matches the seven header labels.
        Object[][] data = new Object[1][7];
        capacityTable.setModel(new ReadOnlyModel1(this, data,
                new String[]{"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>", "<HTML><CENTER>Step Delay</CENTER></HTML>", "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>", "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>", "<HTML><CENTER>Control On</CENTER></HTML>"}));

        StatusRenderer1 statusRenderer = new StatusRenderer1(this);
        CenteredRenderer2 centeredRenderer = new CenteredRenderer2(this);
        capacityTable.getColumnModel().getColumn(1).setCellRenderer(centeredRenderer);
        capacityTable.getColumnModel().getColumn(2).setCellRenderer(centeredRenderer);
        capacityTable.getColumnModel().getColumn(3).setCellRenderer(centeredRenderer);
        capacityTable.getColumnModel().getColumn(4).setCellRenderer(centeredRenderer);
        capacityTable.getColumnModel().getColumn(5).setCellRenderer(centeredRenderer);
        capacityTable.getColumnModel().getColumn(6).setCellRenderer(centeredRenderer);
        // Column 0 uses the status renderer; every other column is centered.
        capacityTable.getColumnModel().getColumn(0).setCellRenderer(statusRenderer);
        capacityTable.setFont(capacityTable.getFont().deriveFont(Font.BOLD));
        // The first two columns get fixed widths; the rest only get a minimum, so they share any
        // extra width.
        capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
        capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
        capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
        capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
        capacityTable.getColumnModel().getColumn(2).setMinWidth(60);
        capacityTable.getColumnModel().getColumn(3).setMinWidth(60);
        capacityTable.getColumnModel().getColumn(4).setMinWidth(60);
        capacityTable.getColumnModel().getColumn(5).setMinWidth(60);
        capacityTable.getColumnModel().getColumn(6).setMinWidth(60);
        capacityTable.getTableHeader().setReorderingAllowed(false);
    }

    private void setupCircuitTableModel() {
        // The model gets one row per circuit but no column count per row; cells are filled later
        // through setValueLater.
        Object[][] data = new Object[evapBlock.circuitCount][];
        // The five headers match fillCircuitStateTable only up to column 4; fillCircuitStateTable
        // also writes column 5, and fillSecondCircuitTable writes up to column 7.
        circuitStateTable.setModel(new ReadOnlyModel2(this, data, new String[]{"State", "Time", "Oil Diff", "FLA %", "Lead?"}));

        BoldStatusRenderer1 boldStatusRenderer = new BoldStatusRenderer1(this);
        circuitStateTable.getColumnModel().getColumn(0).setCellRenderer(boldStatusRenderer);

        CenteredRenderer3 centeredRenderer = new CenteredRenderer3(this);
        circuitStateTable.getColumnModel().getColumn(1).setCellRenderer(centeredRenderer);
        circuitStateTable.getColumnModel().getColumn(2).setCellRenderer(centeredRenderer);
        circuitStateTable.getColumnModel().getColumn(3).setCellRenderer(centeredRenderer);
        circuitStateTable.getColumnModel().getColumn(4).setCellRenderer(centeredRenderer);

        circuitStateTable.setFont(circuitStateTable.getFont().deriveFont(Font.BOLD));
        circuitStateTable.getColumnModel().getColumn(0).setMaxWidth(140);
        circuitStateTable.getColumnModel().getColumn(0).setMinWidth(140);
        circuitStateTable.getColumnModel().getColumn(1).setMaxWidth(80);
        circuitStateTable.getColumnModel().getColumn(1).setMinWidth(80);
        circuitStateTable.getColumnModel().getColumn(2).setMaxWidth(300);
        circuitStateTable.getColumnModel().getColumn(2).setMinWidth(50);
        circuitStateTable.getColumnModel().getColumn(3).setMaxWidth(300);
        circuitStateTable.getColumnModel().getColumn(3).setMinWidth(50);
        circuitStateTable.getColumnModel().getColumn(4).setMaxWidth(300);
        circuitStateTable.getColumnModel().getColumn(4).setMinWidth(50);
        circuitStateTable.getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Variant of fillCircuitStateTable that reads from capControlBlock using shortStatusTexts and
     * writes five columns, with the lead flag in column 4.
     */
    private void fillThirdCircuitTable() {
        for (int circuit = 0; circuit < evapBlock.circuitCount; circuit++) {
            String stateStr;
            try {
                stateStr = String.format("%d)%s", circuit + 1, StatusStrings.shortStatusTexts[capControlBlock.circuitStates[circuit].state]);
            } catch (Exception e) {
                stateStr = "UNKNOWN";

                if (!errorPopup.isDuplicate("MV6-Circuit_State_Table0")) {
                    errorPopup.showPopup(e.getLocalizedMessage(), "MV6-Circuit_State_Table0", 0);
                }

            }
            circuitStateTable.setValueLater(stateStr, circuit, 0);

            int timeSeconds;
            if (capControlBlock.circuitStates[circuit].state == 4 || capControlBlock.circuitStates[circuit].state == 20) {
                timeSeconds = capControlBlock.circuitStates[circuit].timer;
            } else if (capControlBlock.circuitStates[circuit].state == 15) {
                if (cfgBlocks[55].highLimit > 29) {
                    timeSeconds = cfgBlocks[55].highLimit - capControlBlock.circuitStates[circuit].timer;
                } else {
                    timeSeconds = 30 - capControlBlock.circuitStates[circuit].timer;
                }
            } else if (capControlBlock.circuitStates[circuit].state == 3) {
                timeSeconds = shortValues[61].value - capControlBlock.circuitStates[circuit].timer;
            } else {
                timeSeconds = capControlBlock.circuitStates[circuit].timer;
            }
            circuitStateTable.setValueLater(formatSeconds(timeSeconds), circuit, 1);

            // Unlike the other circuit fills, this has no lower bound and no sensor-type check, so
            // slot 0 and negative indexes still show an oil difference.
            if (evapBlock.circuits[circuit].oilSensor < MAX_SLOTS) {
                circuitStateTable.setValueLater(String.valueOf((float) capControlBlock.circuitStates[circuit].oilDiff / 10) + "P", circuit, 2);
            } else {
                circuitStateTable.setValueLater("N/A", circuit, 2);
            }

            circuitStateTable.setValueLater(String.valueOf(capControlBlock.circuitStates[circuit].flaPercent), circuit, 3);

            if (capControlBlock.leadCircuit == circuit) {
                circuitStateTable.setValueLater("Yes", circuit, 4);
            } else {
                circuitStateTable.setValueLater("     ", circuit, 4);
            }
        }
    }

    private void setupSuperheatTableModel() {
        // There are seven columns, so the superheat timer that fillSecondSuperheatTable writes to
        // column 7 has no header here.
        Object[][] data = new Object[evapBlock.circuitCount][7];
        superheatTable.setModel(new ReadOnlyModel3(this, data,
                new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>", "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Ref Type</CENTER></HTML>"}));

        CenteredRenderer4 centeredRenderer = new CenteredRenderer4(this);
        superheatTable.getColumnModel().getColumn(1).setCellRenderer(centeredRenderer);
        superheatTable.getColumnModel().getColumn(2).setCellRenderer(centeredRenderer);
        superheatTable.getColumnModel().getColumn(3).setCellRenderer(centeredRenderer);
        superheatTable.getColumnModel().getColumn(4).setCellRenderer(centeredRenderer);
        superheatTable.getColumnModel().getColumn(5).setCellRenderer(centeredRenderer);
        superheatTable.getColumnModel().getColumn(6).setCellRenderer(centeredRenderer);

        superheatTable.setFont(superheatTable.getFont().deriveFont(Font.BOLD));
        superheatTable.getColumnModel().getColumn(0).setMaxWidth(140);
        superheatTable.getColumnModel().getColumn(0).setMinWidth(140);
        superheatTable.getColumnModel().getColumn(1).setMaxWidth(80);
        superheatTable.getColumnModel().getColumn(1).setMinWidth(80);
        superheatTable.getColumnModel().getColumn(2).setMinWidth(60);
        superheatTable.getColumnModel().getColumn(3).setMinWidth(60);
        superheatTable.getColumnModel().getColumn(4).setMinWidth(60);
        superheatTable.getColumnModel().getColumn(5).setMinWidth(60);
        superheatTable.getColumnModel().getColumn(6).setMinWidth(60);
        superheatTable.getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Same as the productType 106 superheat fill, but the saturated and superheat values come from
     * capControlBlock.
     */
    private void fillThirdSuperheatTable() {
        for (int circuit = 0; circuit < evapBlock.circuitCount; circuit++) {
            if (evapBlock.circuits[circuit].suctionSensor >= 0 && evapBlock.circuits[circuit].suctionSensor < ioConfig.sensorCount) {
                superheatTable.setValueLater(String.format("%d)          %.1f", circuit + 1, (float) flagRecords[evapBlock.circuits[circuit].suctionSensor].reading / 10), circuit, 0);
            } else {
                superheatTable.setValueLater("-----", circuit, 0);
            }

            superheatTable.setValueLater(String.format("%.1f", (float) capControlBlock.satSuction[circuit] / 10), circuit, 1);

            if (evapBlock.circuits[circuit].suctionSensor < MAX_SLOTS && evapBlock.circuits[circuit].suctionSensor >= 0) {
                superheatTable.setValueLater(String.format("%.1f", (float) capControlBlock.suctionSuperheat[circuit] / 10), circuit, 2);
            } else {
                superheatTable.setValueLater("N/A", circuit, 2);
            }

            if (evapBlock.circuits[circuit].dischargeSensor >= 0 && evapBlock.circuits[circuit].dischargeSensor < ioConfig.sensorCount) {
                superheatTable.setValueLater(String.format("%.1f", (float) flagRecords[evapBlock.circuits[circuit].dischargeSensor].reading / 10), circuit, 3);
            } else {
                superheatTable.setValueLater("-----", circuit, 3);
            }

            superheatTable.setValueLater(String.format("%.1f", (float) capControlBlock.satDischarge[circuit] / 10), circuit, 4);

            if (evapBlock.circuits[circuit].dischargeSensor < MAX_SLOTS && evapBlock.circuits[circuit].dischargeSensor >= 0) {
                superheatTable.setValueLater(String.format("%.1f", (float) capControlBlock.dischargeSuperheat[circuit] / 10), circuit, 5);
            } else {
                superheatTable.setValueLater("N/A", circuit, 5);
            }


            try {
                superheatTable.setValueLater(StatusStrings.refrigerantNames[evapBlock.refrigerantType], circuit, 6);
            } catch (Exception e) {
                superheatTable.setValueLater("UNKNOWN", circuit, 6);

                if (!errorPopup.isDuplicate("MV6-Superheat_Table6")) {
                    errorPopup.showPopup(e.getLocalizedMessage(), "MV6-Superheat_Table6", 0);
                }

            }
        }
    }

}
