package my.ixbetor.history;

import my.ixbetor.StatusStrings;
import my.ixbetor.StatusText;
import my.ixbetor.ColoredTable;
import my.ixbetor.ErrorPopup;
import my.ixbetor.UnitSession;
import my.ixbetor.history.chiller.CellHolder;
import my.ixbetor.history.chiller.DefrostSchedule;
import my.ixbetor.codec2.ChillerConfigRam;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.exvdata.PointInfo;

// Report printing class. This portion covers the capacity control table: it
// fills the table cells from the unit state and the settings, formatting each
// value and its unit, and reports any failures.
public class ReportPrinter extends UnitSession {
    protected final CellHolder[] cellHolders = new CellHolder[20];
    protected final ChillerConfigRam chillerRamB = new ChillerConfigRam();
    protected ColoredTable auxTable3;
    protected final DefrostSchedule systemStatus = new DefrostSchedule();

    public final ColoredTable table2;
    public PointInfo[] sensors;
    public CompactRecord[] alarmDefs;
    public ModeFrame[] analogInputs;
    protected final ColoredTable capTable;
    protected final ColoredTable paoTable;
    public final ErrorPopup errorLog;

    // capacity control table
    public void refreshRows(byte[] data) {
        // Each group of device codes fills a different column layout. Codes not listed here leave
        // the table untouched.
        switch (deviceSettings.code) {
            case -98:
            case -95:
            case -56:
            case 106:
            case 120:
            case 125:
                try {
                    if (deviceSettings.code == 120) {
                        this.capTable.setValueLater(StatusText.states[this.getStatusPanel().unitAddress], 0, 0);
                    } else {
                        this.capTable.setValueLater(StatusStrings.screwStates[this.getStatusPanel().unitAddress], 0, 0);
                    }
                } catch (Exception e) {
                    // Any lookup failure shows UNKNOWN. isDuplicate suppresses repeated popups for
                    // the same key, so one bad state does not raise a dialog on every refresh.
                    this.capTable.setValueLater("UNKNOWN", 0, 0);
                    if (!this.errorLog.isDuplicate("CapControlTable0")) {
                        this.errorLog.showException(e, "CapControlTable0-Chiller STATE", 0);
                    }
                }

                // When unitAddress is 0, the elapsed time is alarmDefs[22].value minus
                // serialNumber. Otherwise serialNumber is shown directly. For example, 5000 - 1400
                // = 3600 is passed to formatHms.
                this.capTable.setValueLater(
                        formatHms(this.getStatusPanel().unitAddress == 0 ?
                                this.alarmDefs[22].value - this.getStatusPanel().serialNumber :
                                this.getStatusPanel().serialNumber),
                        0,
                        1
                );
                this.capTable.setValueLater(
                        String.format("%d/%d", this.getStatusPanel().unitType, this.getStatusPanel().modeA),
                        0,
                        2
                );
                // Column 3 is the distance of firmwareVersion from alarmDefs[25].value. For
                // example, 100 - 37 shows "63".
                this.capTable.setValueLater("" + (this.alarmDefs[25].value - this.getStatusPanel().firmwareVersion), 0, 3);
                // The flag stays true only when none of the first slot004 entries has a sensorType
                // in 0..36. The "&& allSettingsAreDeferr" test only stops a repeated assignment,
                // so the result does not depend on entry order. With slot004 of zero or less, the
                // flag stays true.
                boolean allSettingsAreDeferr = true;
                for (int i = 0; i < this.getSettingsObject().slot004; i++) {
                    if (this.getEntryU(i).sensorType <= 36 && this.getEntryU(i).sensorType >= 0 && allSettingsAreDeferr) {
                        allSettingsAreDeferr = false;
                    }
                }

                // The setpoint is hidden, shown as N/A, only when slot001 is one of 1, 2, 4, 24 or
                // 12 and every counted entry is outside 0..36. setpointC is stored in tenths, so
                // 235 shows as "23.5".
                if (!(this.getSettingsObject().slot001 == 1 || this.getSettingsObject().slot001 == 2 || this.getSettingsObject().slot001 == 4 || this.getSettingsObject().slot001 == 24 || this.getSettingsObject().slot001 == 12) || !allSettingsAreDeferr) {
                    this.capTable.setValueLater("" + ( (float) this.getStatusPanel().setpointC / 10.0F), 0, 4);
                } else {
                    this.capTable.setValueLater("N/A", 0, 4);
                }

                char tempUnit = 'F';
                if (deviceSettings.code == 120) {
                    try {
                        int stage;
                        // flagD picks the stage slot: 0 maps to 2, 2 maps to 1, 3 and 5 map to 0,
                        // and 4 maps to 3. Any other value maps to 255. If getStageSetting or the
                        // arrays reject that index, the catch below shows UNKNOWN.
                        switch (this.getStatusPanel().flagD) {
                            case 0:
                                stage = 2;
                                break;
                            case 2:
                                stage = 1;
                                break;
                            case 3:
                            case 5:
                                stage = 0;
                                break;
                            case 4:
                                stage = 3;
                                break;
                            default:
                                stage = 255;
                        }

                        int stageSensor = this.getStageSetting(stage);
                        short raw = this.analogInputs[stageSensor].rawValue;
                        tempUnit = this.getCharForBytes(stageSensor, data);
                        // The converted reading is scaled by ten and truncated toward zero,
                        // because formatFixedWithSuffix takes a fixed-point integer. For example,
                        // 45.67 becomes 456.
                        int scaled = (int) (this.convertValue(tempUnit, raw) * 10.0);
                        String text = this.formatFixedWithSuffix(scaled, this.getCodeB(stageSensor), tempUnit);
                        this.capTable.setValueLater(new String(this.sensors[stageSensor].name) + "= " + text, 0, 6);
                    } catch (Exception e) {
                        this.capTable.setValueLater("UNKNOWN", 0, 6);
                        if (!this.errorLog.isDuplicate("CapControlTable6")) {
                            this.errorLog.showException(e, "CapControlTable6", 0);
                        }
                    }
                } else {
                    int sensorIdx;
                    try {
                        // Bit 32 of slot013 overrides the flagD based choice and always shows the
                        // sensor named by slot029.
                        if ((this.getSettingsObject().slot013 & 32) == 32) {
                            sensorIdx = this.getSettingsObject().slot029;
                            short raw = this.analogInputs[sensorIdx].rawValue;
                            tempUnit = this.getCharForBytes(sensorIdx,data);
                            int scaled = (int) (this.convertValue(tempUnit, raw) * 10.0);
                            String text = this.formatFixedWithSuffix(scaled, this.getCodeB(sensorIdx), tempUnit);
                            this.capTable.setValueLater(new String(this.sensors[sensorIdx].name) + "= " + text, 0, 6);
                        } else {
                            // The mask 0x50 equals 80, so useS4 requires both bits 0x40 and 0x10
                            // to be set. It only matters for codes 106 and -56. Code -95 always
                            // takes the else branch, whatever useS4 is.
                            boolean useS4 = (this.getSettingsObject().slot013 & 0x50) == 80;
                            if ((deviceSettings.code != 106 && deviceSettings.code != -56 || useS4)
                                    && deviceSettings.code != -95) {
                                int idx34;
                                short raw;
                                char unit;
                                int scaled;
                                String text;
                                switch (this.getStatusPanel().flagD) {
                                    case 0:
                                    case 8:
                                        // Units numbered above 1723 choose between two settings
                                        // slots using bit 1 of slot013. Lower-numbered units
                                        // always use slot007.
                                        if (this.unitNumber > 1723) {
                                            if ((this.getSettingsObject().slot013 & 1) == 0) {
                                                idx34 = this.getSettingsObject().slot007;
                                            } else {
                                                idx34 = this.getSettingsObject().slot008;
                                            }
                                        } else {
                                            idx34 = this.getSettingsObject().slot007;
                                        }

                                        raw = this.analogInputs[idx34].rawValue;
                                        unit = this.getCharForBytes(idx34, data);
                                        scaled = (int) (this.convertValue(unit, raw) * 10.0);
                                        tempUnit = unit;
                                        text = this.formatFixedWithSuffix(scaled, this.getCodeB(idx34), unit);
                                        this.capTable.setValueLater(new String(this.sensors[idx34].name) + "= " + text, 0, 6);
                                        break;
                                    case 2:
                                    case 9:
                                    case 10:
                                        // In this mode, newer units choose by bit 1 of slot288,
                                        // using slot333 or slot334. Older units use slot008.
                                        if (this.unitNumber > 1723) {
                                            if ((this.getSettingsObject().slot288 & 1) == 0) {
                                                idx34 = this.getSettingsObject().slot333;
                                            } else {
                                                idx34 = this.getSettingsObject().slot334;
                                            }
                                        } else {
                                            idx34 = this.getSettingsObject().slot008;
                                        }

                                        raw = this.analogInputs[idx34].rawValue;
                                        unit = this.getCharForBytes(idx34, data);
                                        scaled = (int) (this.convertValue(unit, raw) * 10.0);
                                        tempUnit = unit;
                                        text = this.formatFixedWithSuffix(scaled, this.getCodeB(idx34), unit);
                                        this.capTable.setValueLater(new String(this.sensors[idx34].name) + "= " + text, 0, 6);
                                        break;
                                    // Other flagD values leave the cell as UNKNOWN without
                                    // logging. tempUnit then keeps its default 'F' for the delta
                                    // in column 5.
                                    default:
                                        this.capTable.setValueLater("UNKNOWN", 0, 6);
                                }
                            } else {
                                int idx;
                                short raw;
                                int scaled;
                                char unit;
                                try {
                                    // This repeats the bit 32 test already handled by the outer
                                    // branch, so it cannot be true here. Only the slot007 or
                                    // slot008 choice below runs.
                                    if ((this.getSettingsObject().slot013 & 32) == 32) {
                                        idx = this.getSettingsObject().slot029;
                                        raw = this.analogInputs[idx].rawValue;
                                        unit = this.getCharForBytes(idx, data);
                                        scaled = (int) (this.convertValue(unit, raw) * 10.0);
                                        tempUnit = unit;
                                        String text = this.formatFixedWithSuffix(scaled, this.getCodeB(idx), unit);
                                        this.capTable.setValueLater(new String(this.sensors[idx].name) + "= " + text, 0, 6);
                                    } else {
                                        if ((this.getSettingsObject().slot013 & 1) == 1) {
                                            idx = this.getSettingsObject().slot008;
                                        } else {
                                            idx = this.getSettingsObject().slot007;
                                        }

                                        raw = this.analogInputs[idx].rawValue;
                                        unit = this.getCharForBytes(idx, data);
                                        scaled = (int) (this.convertValue(unit, raw) * 10.0);
                                        tempUnit = unit;
                                        String text = this.formatFixedWithSuffix(scaled, this.getCodeB(idx), unit);
                                        this.capTable.setValueLater(new String(this.sensors[idx].name) + "= " + text, 0, 6);
                                    }
                                } catch (Exception e) {
                                    this.capTable.setValueLater("UNKNOWN", 0, 6);
                                    // This path goes through reportError rather than the
                                    // isDuplicate and showException pair used elsewhere. Failures
                                    // are caught here, so the outer catch is not reached for them.
                                    this.errorLog.reportError(e, "CapControlTable6", "CapControlTable6-Control on", 0, true);
                                }
                            }
                        }
                    } catch (Exception e) {
                        this.capTable.setValueLater("UNKNOWN", 0, 6);
                        if (!this.errorLog.isDuplicate("CapControlTable6")) {
                            this.errorLog.showException(e, "CapControlTable6", 0);
                        }
                    }
                }

                // Column 5 is written after column 6 on purpose. It reuses the unit character
                // chosen while filling column 6, so the delta is converted and suffixed in the
                // same unit as the controlling sensor. If that lookup failed, the unit stays 'F'.
                this.capTable.setValueLater(
                        (float) this.convertDelta(tempUnit, this.getStatusPanel().runTime) + "" + tempUnit,
                        0,
                        5
                );

                try {
                    if (deviceSettings.code == 120) {
                        this.capTable.setValueLater(StatusText.controlModes[this.getStatusPanel().flagD], 0, 7);
                    } else {
                        this.capTable.setValueLater(StatusStrings.controlModes[this.getStatusPanel().flagD], 0, 7);
                    }
                } catch (Exception e) {
                    this.capTable.setValueLater("UNKNOWN", 0, 7);
                    if (!this.errorLog.isDuplicate("CapControlTable7")) {
                        this.errorLog.showException(e, "CapControlTable7", 0);
                    }
                }

                try {
                    this.capTable.setValueLater(StatusStrings.modelNames[this.getSettingsObject().slot000], 0, 8);
                } catch (Exception e) {
                    this.capTable.setValueLater("UNKNOWN", 0, 8);
                    if (!this.errorLog.isDuplicate("CapControlTable8")) {
                        this.errorLog.showException(e, "CapControlTable8", 0);
                    }
                }
                break;
            case -96:
            case 118:
                try {
                    this.capTable.setValueLater(StatusStrings.chillerStates[this.getStatusPanel().unitAddress], 0, 0);
                } catch (Exception e) {
                    this.capTable.setValueLater("UNKNOWN", 0, 0);
                    if (!this.errorLog.isDuplicate("CapCont_Table0")) {
                        this.errorLog.showException(e, "CapCont_Table0", 0);
                    }
                }

                this.capTable.setValueLater(
                        formatHms(this.getStatusPanel().unitAddress == 0 ?
                                this.alarmDefs[22].value - this.getStatusPanel().serialNumber :
                                this.getStatusPanel().serialNumber),
                        0,
                        1
                );
                this.capTable.setValueLater(
                        String.format("%d/%d", this.getStatusPanel().unitType, this.getStatusPanel().modeA),
                        0,
                        2
                );
                this.capTable.setValueLater("" + (this.alarmDefs[25].value - this.getStatusPanel().firmwareVersion), 0, 3);
                String cellText;
                // 9999 marks an unset value and is shown as "NO DEF". Otherwise the value appears
                // only when systemStatus flag bit 128 is set.
                if (this.getStatusPanel().valueBs == 9999) {
                    this.capTable.setValueLater("NO DEF", 0, 4);
                } else if ((this.systemStatus.flags & 128) == 128) {
                    cellText = String.format(
                            "%5s / %8s",
                            this.formatFixedWithSuffix(this.getStatusPanel().valueBs, 1, 'P'),
                            formatHms(this.getStatusPanel().valueBt)
                    );
                    this.capTable.setValueLater(cellText, 0, 4);
                } else {
                    this.capTable.setValueLater("N/A", 0, 4);
                }

                if (this.getStatusPanel().valueP == 9999) {
                    this.capTable.setValueLater("NO DEF", 0, 5);
                } else if ((this.systemStatus.flags & 2) == 2
                        || (this.systemStatus.flags & 4) == 4
                        || (this.systemStatus.flags & 8) == 8
                        || (this.systemStatus.flags & 30) == 0) {
                    // Without bit 128, column 4 reads N/A, so this column 5 header is relabelled
                    // to carry the approach and time. The header is set on table2, not capTable.
                    if ((this.systemStatus.flags & 128) != 128) {
                        this.table2.getColumnModel()
                                .getColumn(5)
                                .setHeaderValue("<HTML><CENTER>Def. Approach<BR>/Def. Time</CENTER></HTML>");
                    }

                    cellText = String.format(
                            "%5s / %8s",
                            this.formatFixedWithSuffix(this.getStatusPanel().valueP, 1, 'P'),
                            formatHms(this.getStatusPanel().valueQ)
                    );
                    this.capTable.setValueLater(cellText, 0, 5);
                } else {
                    this.capTable.setValueLater("N/A", 0, 5);
                }

                char tempS = ' ';

                try {
                    int tripNumber;
                    char unit;
                    // Bit 32 selects overrideSensor first. Otherwise bit 1 chooses altSensor over
                    // mainSensor. The unit character is read before the name, so an exception in
                    // either leaves tempS as a space.
                    if ((this.systemStatus.flags & 32) == 32) {
                        tripNumber = this.systemStatus.overrideSensor;
                        unit = this.getCharForBytes(tripNumber, data);
                        this.capTable.setValueLater(new String(this.sensors[tripNumber].name), 0, 7);
                    } else {
                        if ((this.systemStatus.flags & 1) == 1) {
                            tripNumber = this.systemStatus.altSensor;
                            unit = this.getCharForBytes(tripNumber, data);
                            this.capTable.setValueLater(new String(this.sensors[this.systemStatus.altSensor].name), 0, 7);
                        } else {
                            tripNumber = this.systemStatus.mainSensor;
                            unit = this.getCharForBytes(tripNumber, data);
                            this.capTable.setValueLater(new String(this.sensors[this.systemStatus.mainSensor].name), 0, 7);
                        }
                    }
                    tempS = unit;
                } catch (Exception e) {
                    this.capTable.setValueLater("UNKNOWN", 0, 7);
                    if (!this.errorLog.isDuplicate("Cap Control-CONTROL ON")) {
                        this.errorLog.showException(
                                e,
                                "Control On column of the Capacity Control Table in the System Status Frame ",
                                0
                        );
                    }
                }

                // This uses the unit character of the Control On sensor. If that lookup failed,
                // tempS is a space and the value is printed with a blank suffix.
                this.capTable.setValueLater(
                        (float) this.convertDelta(tempS, this.getStatusPanel().runTime) + "" + tempS,
                        0,
                        6
                );
                // This is the same all-outside-0..36 test, counted over systemStatus.entryCount
                // instead of the settings slot count.
                boolean allDeferr = true;
                for (int i = 0; i < this.systemStatus.entryCount; i++) {
                    if (this.getEntryU(i).sensorType <= 36 && this.getEntryU(i).sensorType >= 0 && allDeferr) {
                        allDeferr = false;
                    }
                }

                // The cell shows N/A only for model types 1, 2, 4, 24 or 12 when no entry has a
                // sensorType in 0..36. Otherwise setpointC is shown in tenths, so -50 shows as
                // "-5.0".
                if ((this.systemStatus.modelType == 1
                        || this.systemStatus.modelType == 2
                        || this.systemStatus.modelType == 4
                        || this.systemStatus.modelType == 24
                        || this.systemStatus.modelType == 12)
                        && allDeferr) {
                    this.capTable.setValueLater("N/A", 0, 8);
                } else {
                    this.capTable.setValueLater("" + ( (float) this.getStatusPanel().setpointC / 10.0F), 0, 8);
                }
                break;
            case 119:
                try {
                    this.capTable.setValueLater(StatusStrings.ramStates[this.chillerRamB.state], 0, 0);
                } catch (Exception e) {
                    this.capTable.setValueLater("UNKNOWN", 0, 0);
                    if (!this.errorLog.isDuplicate("CapControlTable0")) {
                        this.errorLog.showException(e, "CapControlTable0-Chiller STATE", 0);
                    }
                }

                // State 0 shows the difference from alarmDefs[22].value. Any other state shows
                // stateTime as is, following the same rule as the other chiller codes.
                this.capTable.setValueLater(
                        formatHms(this.chillerRamB.state == 0 ?
                                this.alarmDefs[22].value - this.chillerRamB.stateTime :
                                this.chillerRamB.stateTime),
                        0,
                        1
                );
                this.capTable.setValueLater(
                        String.format("%d/%d", this.chillerRamB.stagesOn, this.chillerRamB.stagesTotal),
                        0,
                        2
                );
                this.capTable.setValueLater("" + (this.alarmDefs[25].value - this.chillerRamB.counter), 0, 3);
                // The count of ones branch shows one capacity value and the other shows two,
                // capacity and capacityB separated by " / ". Here allDeferr turns true as soon as
                // any entry has a sensorType below 36. This is the reverse of the other loops,
                // which clear their flag when a type falls in 0..36.
                if (this.cellHolders[0].typeCode == 255) {
                    allDeferr = false;
                    for (int i = 0; i < this.getSettingsObject().slot004; i++) {
                        if (this.getEntryU(i).sensorType < 36) {
                            allDeferr = true;
                        }
                    }

                    // The value is shown unless slot001 is 12, or slot001 is one of 1, 2, 4 or 24
                    // while allDeferr is true. In those cases the cell reads N/A.
                    if (!((this.getSettingsObject().slot001 == 1
                            || this.getSettingsObject().slot001 == 2
                            || this.getSettingsObject().slot001 == 4
                            || this.getSettingsObject().slot001 == 24) && allDeferr)
                            && this.getSettingsObject().slot001 != 12) {
                        this.capTable.setValueLater("" + ( (float) this.chillerRamB.capacity / 10.0F), 0, 4);
                    } else {
                        this.capTable.setValueLater("N/A", 0, 4);
                    }
                } else {
                    allDeferr = false;
                    for (int i = 0; i < this.getSettingsObject().slot004; i++) {
                        if (this.getEntryU(i).sensorType < 36) {
                            allDeferr = true;
                        }
                    }

                    if (!((this.getSettingsObject().slot001 == 1
                            || this.getSettingsObject().slot001 == 2
                            || this.getSettingsObject().slot001 == 4
                            || this.getSettingsObject().slot001 == 24) && allDeferr)
                            && this.getSettingsObject().slot001 != 12) {
                        this.capTable.setValueLater(
                                "" + ( (float) this.chillerRamB.capacity / 10.0F) + " / " + ( (float) this.chillerRamB.capacityB / 10.0F),
                                0,
                                4
                        );
                    } else {
                        this.capTable.setValueLater("N/A", 0, 4);
                    }
                }

                char ramUnit = 'F';
                try {
                    if ((this.getSettingsObject().slot013 & 32) == 32) {
                        int didx = this.getSettingsObject().slot029;
                        short analog = this.analogInputs[didx].rawValue;
                        ramUnit = this.getCharForBytes(didx, data);
                        int disp = (int) (this.convertValue(ramUnit, analog) * 10.0);
                        String dispStr = this.formatFixedWithSuffix(disp, this.getCodeB(didx), ramUnit);
                        this.capTable.setValueLater(new String(this.sensors[didx].name) + "= " + dispStr, 0, 6);
                    } else {
                        boolean isBL = (this.getSettingsObject().slot013 & 1) == 1;
                        int idx = isBL ? this.getSettingsObject().slot008 : this.getSettingsObject().slot007;
                        // An out-of-range sensor index shows N/A instead of throwing. A negative
                        // index still throws and is caught below.
                        if (idx >= this.analogInputs.length) {
                            this.capTable.setValueLater("N/A", 0, 6);
                        } else {
                            short analog = this.analogInputs[idx].rawValue;
                            ramUnit = this.getCharForBytes(idx, data);
                            int disp = (int) (this.convertValue(ramUnit, analog) * 10.0);
                            String dispStr = this.formatFixedWithSuffix(disp, this.getCodeB(idx), ramUnit);
                            this.capTable.setValueLater(new String(this.sensors[idx].name) + "= " + dispStr, 0, 6);
                        }
                    }
                } catch (Exception e) {
                    this.capTable.setValueLater("UNKNOWN", 0, 6);
                    if (!this.errorLog.isDuplicate("CapControlTable6")) {
                        this.errorLog.showException(e, "CapControlTable6", 0);
                    }
                }

                this.capTable.setValueLater(
                        (float) this.convertDelta(ramUnit, this.chillerRamB.controlValue) + "" + ramUnit,
                        0,
                        5
                );

                try {
                    // Only modes 0..2 are looked up. Anything else shows N/A without logging.
                    if (this.chillerRamB.controlMode < 0 || this.chillerRamB.controlMode > 2) {
                        this.capTable.setValueLater("N/A", 0, 7);
                    } else {
                        this.capTable.setValueLater(StatusStrings.controlModes[this.chillerRamB.controlMode], 0, 7);
                    }
                } catch (Exception e) {
                    this.capTable.setValueLater("UNKNOWN", 0, 7);
                    if (!this.errorLog.isDuplicate("CapControlTable7")) {
                        this.errorLog.showException(e, "CapControlTable7", 0);
                    }
                }

                try {
                    int cusUnit;
                    // data[0] picks the unit character for the cell. 67, 75 and 70 are the char
                    // codes of 'C', 'K' and 'F', so 1 gives 'C', 2 gives 'K', and any other value,
                    // including 0 or a negative byte, falls back to 'F'. An empty data array
                    // throws here and the cell shows UNKNOWN.
                    switch (data[0]) {
                        case 1:
                            cusUnit = 67;
                            break;
                        case 2:
                            cusUnit = 75;
                            break;
                        default:
                            cusUnit = 70;
                    }

                    // The converted value is printed with one decimal followed by the unit
                    // character. For example, 12.34 with unit 'C' shows as "12.3C".
                    float cusVal = (float) this.convertValue((char) cusUnit, this.chillerRamB.temperature);
                    this.capTable.setValueLater(String.format("%.1f%c", cusVal, (char) cusUnit), 0, 8);
                } catch (Exception e) {
                    this.capTable.setValueLater("UNKNOWN", 0, 8);
                    if (!this.errorLog.isDuplicate("CapControlTable8")) {
                        this.errorLog.showException(e, "CapControlTable8", 0);
                    }
                }

                try {
                    this.capTable.setValueLater(StatusStrings.modelNames[this.getSettingsObject().slot000], 0, 9);
                } catch (Exception e) {
                    this.capTable.setValueLater("UNKNOWN", 0, 9);
                    if (!this.errorLog.isDuplicate("CapControlTable8")) {
                        this.errorLog.showException(e, "CapControlTable8", 0);
                    }
                }
        }
    }
}
