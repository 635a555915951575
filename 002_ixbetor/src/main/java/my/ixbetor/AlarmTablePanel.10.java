package my.ixbetor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.codec.AuthEntry;
import my.ixbetor.codec.CircuitConfig;
import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.RelayOutput;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.codec.StatusData;
import my.ixbetor.packet.ConfigExtended;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.Message;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.StatusFrame;
import my.ixbetor.packet.UnitStateCurrent;
import my.ixbetor.packet.UnitStateLegacy;

public final class AlarmTablePanel extends UnitSession {

    ParamBlock alarmLog = new ParamBlock();
    private IoConfig pointCounts = new IoConfig();
    private RelayOutput[] dayEntries;
    private SensorRecord[] sensorInputs;
    private SetPoint[] paramNames;
    private AuthEntry[] authRecords;
    private ShortValue[] exvValues;
    StatusFrame[] alarmRecords = new StatusFrame[ALARM_HISTORY_COUNT];
    private Measurement[] sensorValues;
    UnitStateCurrent alarmSnapshot = new UnitStateCurrent();
    private ColoredTable auxTable = new ColoredTable();
    private ColoredTable bufferA = new ColoredTable();
    private ColoredTable bufferB = new ColoredTable();
    private ColoredTable bufferC = new ColoredTable();

    ConfigData alarmPointer = new ConfigData();
    private StatusData statusData = new StatusData();

    ConfigExtended circuitState = new ConfigExtended();
    CircuitConfig circuitConfig = new CircuitConfig();

    private static int MAX_CIRCUIT_POINTS = 48;
    private static int PARAM_NAME_COUNT = 170;
    static int ALARM_HISTORY_COUNT = 60;
    ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());
    UnitStateLegacy legacySnapshot = new UnitStateLegacy();

    int[] historyIndices = new int[ALARM_HISTORY_COUNT];
    int recordCount = 0;

    @Override
    public final void clearPanels() {
    }

    @Override
    public final void resetCounters() {
    }

    @Override
    public final JPanel buildPanel(byte[] text) {
        JPanel panel = new JPanel();
        return panel;
    }
    
    private void fillSuperheatTable() {
        // Model 106 takes its superheat values from the current unit state, all others from the legacy one
        if (deviceSettings.modelCode == 106) {
            for (int t = 0; t < alarmLog.slot004; t++) {

                if (alarmLog.channels[t].primary >= 0 && alarmLog.channels[t].primary < pointCounts.sensorCount) {
                    // Readings are in tenths, so a raw 235 is shown as 23.5. The sensor index must
                    // be below sensorCount, or no value is read.
                    auxTable.setValueLater(String.format("%d)    %.1f", t + 1, sensorValues[alarmLog.channels[t].primary].value / 10.0f), t, 0);
                } else {
                    auxTable.setValueLater("-----", t, 0);
                }
                auxTable.setValueLater(String.format("%.1f", alarmSnapshot.superheatA[t] / 10.0f), t, 1);
                // The B and D values exist only for points below MAX_CIRCUIT_POINTS (48). Higher
                // or negative points show N/A.
                if (alarmLog.channels[t].primary < MAX_CIRCUIT_POINTS && alarmLog.channels[t].primary >= 0) {
                    auxTable.setValueLater(String.format("%.1f", alarmSnapshot.superheatB[t] / 10.0f), t, 2);
                } else {
                    auxTable.setValueLater("N/A", t, 2);
                }

                if (alarmLog.channels[t].secondary >= 0 && alarmLog.channels[t].secondary < pointCounts.sensorCount) {
                    auxTable.setValueLater(String.format("%.1f", sensorValues[alarmLog.channels[t].secondary].value / 10.0f), t, 3);
                } else {
                    auxTable.setValueLater("-----", t, 3);
                }
                auxTable.setValueLater(String.format("%.1f", alarmSnapshot.superheatC[t] / 10.0f), t, 4);
                if (alarmLog.channels[t].secondary < MAX_CIRCUIT_POINTS && alarmLog.channels[t].secondary >= 0) {
                    auxTable.setValueLater(String.format("%.1f", alarmSnapshot.superheatD[t] / 10.0f), t, 5);
                } else {
                    auxTable.setValueLater("N/A", t, 5);
                }

                // An unknown refrigerant code is shown as UNKNOWN. The popup key stops the same
                // error from opening a popup for every row.
                try {
                    auxTable.setValueLater(StatusStrings.refrigerantNames[alarmLog.slot000], t, 6);
                } catch (Exception e) {
                    auxTable.setValueLater("UNKNOWN", t, 6);
                    if (!logger.isDuplicate("Superheat_Table6")) {
                        logger.showPopup(e.getLocalizedMessage(), "Superheat_Table6", 0);
                    }
                }
            }
            return;
        }
        // This loop is the same as the one above but reads from the legacy snapshot.
        for (int t = 0; t < alarmLog.slot004; t++) {

            if (alarmLog.channels[t].primary >= 0 && alarmLog.channels[t].primary < pointCounts.sensorCount) {
                auxTable.setValueLater(String.format("%d)    %.1f", t + 1, sensorValues[alarmLog.channels[t].primary].value / 10.0f), t, 0);
            } else {
                auxTable.setValueLater("-----", t, 0);
            }
            auxTable.setValueLater(String.format("%.1f", legacySnapshot.superheatA[t] / 10.0f), t, 1);
            if (alarmLog.channels[t].primary < MAX_CIRCUIT_POINTS && alarmLog.channels[t].primary >= 0) {
                auxTable.setValueLater(String.format("%.1f", legacySnapshot.superheatB[t] / 10.0f), t, 2);
            } else {
                auxTable.setValueLater("N/A", t, 2);
            }

            if (alarmLog.channels[t].secondary >= 0 && alarmLog.channels[t].secondary < pointCounts.sensorCount) {
                auxTable.setValueLater(String.format("%.1f", sensorValues[alarmLog.channels[t].secondary].value / 10.0f), t, 3);
            } else {
                auxTable.setValueLater("-----", t, 3);
            }
            auxTable.setValueLater(String.format("%.1f", legacySnapshot.superheatC[t] / 10.0f), t, 4);
            if (alarmLog.channels[t].secondary < MAX_CIRCUIT_POINTS && alarmLog.channels[t].secondary >= 0) {
                auxTable.setValueLater(String.format("%.1f", legacySnapshot.superheatD[t] / 10.0f), t, 5);
            } else {
                auxTable.setValueLater("N/A", t, 5);
            }

            try {
                auxTable.setValueLater(StatusStrings.refrigerantNames[alarmLog.slot000], t, 6);
            } catch (Exception e) {
                auxTable.setValueLater("UNKNOWN", t, 6);
                if (!logger.isDuplicate("Superheat_Table6")) {
                    logger.showPopup(e.getLocalizedMessage(), "Superheat_Table6", 0);
                }
            }
        }
    }

    private void fillExvTable() {
        // row counts table rows, not channels, because a paired valve adds a second row and
        // channels that are neither EXV nor LLS add none.
        int row = 0;
        boolean isEev = false;
        for (int n = 0; n < alarmLog.slot004; n++) {
            // Once any channel has flag 0x20, isEev stays true for that channel and every later
            // one. Earlier rows keep the other layout.
            if ((alarmLog.channels[n].flags & 0x20) == 32) {
                isEev = true;
            }
            if (alarmLog.channels[n].kind > 1) { // EXV
                String string = String.format("%d) EXV ", n + 1);
                try {
                    bufferB.setValueLater(string + StatusStrings.valveStatusTexts[alarmSnapshot.exvEntries[n].nameIndex], row, 0);
                } catch (Exception e) {
                    bufferB.setValueLater("UNKNOWN", row, 0);
                    if (!logger.isDuplicate("EXV_Table0")) {
                        logger.showPopup(e.getLocalizedMessage(), "EXV_Table0", 0);
                    }
                }

                bufferB.setValueLater(formatSeconds(alarmSnapshot.exvEntries[n].typeCode), row, 1);
                bufferB.setValueLater(String.format("%.1f", alarmSnapshot.exvEntries[n].valueC / 10.0f), row, 2);
                bufferB.setValueLater(String.format("%.1f", alarmSnapshot.exvEntries[n].valueE / 10.0f), row, 3);
                if (isEev) {
                    // In the EEV layout, column 4 shows exvValues[18].low minus valueF as a whole
                    // number. For example, 500 - 120 shows 380. Otherwise that value moves to
                    // column 5 and column 4 shows valueD in tenths.
                    bufferB.setValueLater(String.valueOf(exvValues[18].low - alarmSnapshot.exvEntries[n].valueF), row, 4);
                } else {
                    bufferB.setValueLater(String.format("%.1f", alarmSnapshot.exvEntries[n].valueD / 10.0f), row, 4);
                    bufferB.setValueLater(String.valueOf(exvValues[18].low - alarmSnapshot.exvEntries[n].valueF), row, 5);
                }
                row++;
                // A pair of 0xFF or the channel itself means there is no second valve. Otherwise
                // the paired entry gets its own row, labelled with "B".
                if (alarmLog.channels[n].pair != n && alarmLog.channels[n].pair != 0xFF) {
                    short pair = alarmLog.channels[n].pair;
                    String string2 = String.format("%dB) ", n + 1);
                    try {
                        bufferB.setValueLater(string2 + StatusStrings.valveStatusTexts[alarmSnapshot.exvEntries[pair].nameIndex], row, 0);
                    } catch (Exception e) {
                        bufferB.setValueLater("UNKNOWN", row, 0);
                        if (!logger.isDuplicate("EXV_Table0")) {
                            logger.showPopup(e.getLocalizedMessage(), "EXV_Table0", 0);
                        }
                    }

                    bufferB.setValueLater(formatSeconds(alarmSnapshot.exvEntries[pair].typeCode), row, 1);
                    bufferB.setValueLater(String.format("%.1f", alarmSnapshot.exvEntries[pair].valueC / 10.0f), row, 2);
                    bufferB.setValueLater(String.format("%.1f", alarmSnapshot.exvEntries[pair].valueE / 10.0f), row, 3);
                    if (isEev) {
                        bufferB.setValueLater(String.valueOf(exvValues[18].low - alarmSnapshot.exvEntries[pair].valueF), row, 4);
                    } else {
                        bufferB.setValueLater(String.format("%.1f", alarmSnapshot.exvEntries[pair].valueD / 10.0f), row, 4);
                        bufferB.setValueLater(String.valueOf(exvValues[18].low - alarmSnapshot.exvEntries[pair].valueF), row, 5);
                    }
                    row++;
                }
            } else {
                // An LLS row shows only the status and the time.
                if (alarmLog.channels[n].kind == 1) { //LLS
                    String string3 = String.format("%d) LLS ", n + 1);
                    try {
                        bufferB.setValueLater(string3 + StatusStrings.valveStatusTexts[alarmSnapshot.exvEntries[n].nameIndex], row, 0);
                    } catch (Exception e) {
                        bufferB.setValueLater("UNKNOWN", row, 0);
                        if (!logger.isDuplicate("EXV_Table0")) {
                            logger.showPopup(e.getLocalizedMessage(), "EXV_Table0", 0);
                        }
                    }

                    bufferB.setValueLater(formatSeconds(alarmSnapshot.exvEntries[n].typeCode), row, 1);
                    row++;
                }
            }
        }
    }

    private void fillCircuitTable() {
        for (int s = 0; s < circuitConfig.circuitCount; s++) {
            String string;
            int n10;
            try {
                string = String.format("%d)%s %s", s + 1, (circuitState.selectedCircuit == s) ? "<--" : "  ", StatusStrings.compressorStatusDefrostTexts[circuitState.circuits[s].stateCode]);
            } catch (Exception e) {
                string = "UNKNOWN";
                if (!logger.isDuplicate("Circuit_State_Table0")) {
                    logger.showPopup(e.getLocalizedMessage(), "Circuit_State_Table0", 0);
                }
            }

            bufferA.setValueLater(string, s, 0);
            // For states 4 and 20, timeValue is shown as it is.
            if (circuitState.circuits[s].stateCode != 4
                    && circuitState.circuits[s].stateCode != 20) {
                // For state 15, the time left counts down from parameter 55, but from no less than
                // 30. For example, a parameter of 20 with timeValue 12 shows 18.
                if (circuitState.circuits[s].stateCode == 15) {
                    n10 = paramNames[55].value > 29 ? paramNames[55].value - circuitState.circuits[s].timeValue : 30 - circuitState.circuits[s].timeValue;
                } else if (circuitState.circuits[s].stateCode == 3) {
                    // For state 3, the time left counts down from exvValues[61].low.
                    n10 = exvValues[61].low - circuitState.circuits[s].timeValue;
                } else {
                    n10 = circuitState.circuits[s].timeValue;
                }
            } else {
                n10 = circuitState.circuits[s].timeValue;
            }
            bufferA.setValueLater(formatSeconds(n10), s, 1);
            // Sensor 0 and points of 48 or more have no pressure column.
            if (circuitConfig.channelInfo[s].sensorC < 48 && circuitConfig.channelInfo[s].sensorC > 0) {
                if (sensorInputs[circuitConfig.channelInfo[s].sensorC].sensorType != 12) {
                    formatFixedOne(circuitState.circuits[s].pressure, 1, getCharCode(circuitConfig.channelInfo[s].sensorC));
                }
                bufferA.setValueLater(String.valueOf((float) circuitState.circuits[s].pressure / 10.0f) + "P", s, 2);
            }

            // The stage number is shown one-based, except on model 108 or when flag 0x80 is clear.
            if (deviceSettings.modelCode != 108 && (circuitConfig.flags & 0x80) == 128) {
                bufferA.setValueLater(String.format("%3s / %3d", formatFixedOne(circuitState.temperatureA[s], 1, ' '), circuitState.stageCounts[s] + 1), s, 3);
            } else {
                bufferA.setValueLater(String.format("%3s ", formatFixedOne(circuitState.temperatureA[s], 1, ' ')), s, 3);
            }
            // The timer column shows exvValues[109].low minus the circuit timer, which is the time
            // left.
            bufferA.setValueLater(String.format("%5s / %8s", formatFixedOne(circuitState.tempB[s], 1, 'F'), formatSeconds(exvValues[(int) 109].low - circuitState.timerValues[s])), s, 4);
            // -999 marks a temperature with no reading.
            if (circuitState.tempC[s] == -999) {
                bufferA.setValueLater("N/A", s, 5);
            } else {
                bufferA.setValueLater(String.format("%5s ", formatFixedOne(circuitState.tempC[s], 1, ' ')), s, 5);
            }
            bufferA.setValueLater(String.valueOf(circuitState.circuits[s].count), s, 6);
            bufferA.setValueLater(formatSeconds(circuitState.runTimes[s]), s, 7);
        }
        // Cells are queued with setValueLater, and the repaint shows them in one pass.
        bufferA.repaint();
    }

    private void fillLiveSuperheatTable() {

            for (int t = 0; t < circuitConfig.circuitCount; t++) {

                if (circuitConfig.channelInfo[t].sensorA >= 0 && circuitConfig.channelInfo[t].sensorA < pointCounts.sensorCount) {
                    auxTable.setValueLater(String.format("%d)   %.1f", t + 1, sensorValues[circuitConfig.channelInfo[t].sensorA].value / 10.0f), t, 0);
                } else {
                    auxTable.setValueLater("-----", t, 0);
                }
                auxTable.setValueLater(String.format("%.1f", circuitState.superheatA[t] / 10.0f), t, 1);
                if (circuitConfig.channelInfo[t].sensorA < MAX_CIRCUIT_POINTS && circuitConfig.channelInfo[t].sensorA >= 0) {
                    auxTable.setValueLater(String.format("%.1f", circuitState.superheatB[t] / 10.0f), t, 2);
                } else {
                    auxTable.setValueLater("N/A", t, 2);
                }

                if (circuitConfig.channelInfo[t].sensorB >= 0 && circuitConfig.channelInfo[t].sensorB < pointCounts.sensorCount) {
                    auxTable.setValueLater(String.format("%.1f", sensorValues[circuitConfig.channelInfo[t].sensorB].value / 10.0f), t, 3);
                } else {
                    auxTable.setValueLater("-----", t, 3);
                }
                auxTable.setValueLater(String.format("%.1f", circuitState.superheatC[t] / 10.0f), t, 4);
                // Unlike the other superheat tables, column 5 here is checked against sensorCount,
                // not 48.
                if (circuitConfig.channelInfo[t].sensorB >= 0 && circuitConfig.channelInfo[t].sensorB < pointCounts.sensorCount) {
                    auxTable.setValueLater(String.format("%.1f", circuitState.superheatD[t] / 10.0f), t, 5);
                } else {
                    auxTable.setValueLater("-----", t, 5);
                }

                try {
                    // The refrigerant here comes from the circuit configuration, not from
                    // alarmLog.
                    auxTable.setValueLater(StatusStrings.refrigerantNames[circuitConfig.typeCode], t, 6);
                } catch (Exception e) {
                    auxTable.setValueLater("UNKNOWN", t, 6);
                    if (!logger.isDuplicate("Superheat_Table6")) {
                        logger.showPopup(e.getLocalizedMessage(), "Superheat_Table6", 0);
                    }
                }
                auxTable.setValueLater(formatSeconds(circuitState.superheatTimes[t]), t, 7);
            }

    }

    @Override
    public final String getSubtitle(int index) {
        short level;
        // Alarm codes are split into ranges. Code 38 names a sensor taken from the configuration.
        // Codes below 80 use fixed labels. Codes 80..249 use parameter names (level-80). Code 250
        // is a sensor input given by unitId. Anything above that is a relay output given by
        // unitId.
        if ((level = this.alarmRecords[index].alarmCode) == 38) {
            // Where the sensor index for code 38 comes from depends on the model: slot018 for 106,
            // alarmPointer for 109. Any other model, or an index out of range, is shown as
            // corrupted.
            if (this.alarmLog.slot018 >= 0 && this.alarmLog.slot018 < this.pointCounts.sensorCount && deviceSettings.modelCode == 106) {
                return String.format("ALARM    %8s ", new String(this.sensorInputs[this.alarmLog.slot018].nameChars));
            }
            if (this.alarmPointer.index >= 0 && this.alarmPointer.index < this.pointCounts.sensorCount && deviceSettings.modelCode == 109) {
                return String.format("ALARM    %8s ", new String(this.sensorInputs[this.alarmPointer.index].nameChars));
            }
            return String.format("CORRUPTED ALARM     ");
        } else if (level < 80) {
            // unitId 255 means no unit number is shown.
            if (this.alarmRecords[index].unitId == 255) {
                return String.format("%16s   ", StatusFrame.alarmLabels[level]);
            }
            // The widths keep the text at 19 characters. Unit 7 gives 16+" #"+1, unit 42 gives
            // 16+"#"+2, and unit 120 trims the label to 15 so that 15+"#"+3 still fits.
            if (this.alarmRecords[index].unitId < 10) {
                return String.format("%16s #%d", StatusFrame.alarmLabels[level], this.alarmRecords[index].unitId);
            }
            if (this.alarmRecords[index].unitId < 100) {
                return String.format("%16s#%d", StatusFrame.alarmLabels[level], this.alarmRecords[index].unitId);
            }
            return String.format("%15.15s#%d", StatusFrame.alarmLabels[level], this.alarmRecords[index].unitId);
        } else if (level < 80 + AlarmTablePanel.PARAM_NAME_COUNT) {
            final int param = level - 80;
            if (this.alarmRecords[index].unitId == 255) {
                return String.format("%.16s   ", new String(this.paramNames[param].nameChars));
            }
            if (this.alarmRecords[index].unitId < 10) {
                return String.format("%-16.16s #%d", new String(this.paramNames[param].nameChars), this.alarmRecords[index].unitId);
            }
            if (this.alarmRecords[index].unitId < 100) {
                return String.format("%-16.16s#%d", new String(this.paramNames[param].nameChars), this.alarmRecords[index].unitId);
            }
            return String.format("%-15.15s#%d", new String(this.paramNames[param].nameChars), this.alarmRecords[index].unitId);
        } else if (level < 80 + AlarmTablePanel.PARAM_NAME_COUNT + 1) {
            // unitId must be below sensorCount before it can index sensorInputs. Otherwise a
            // placeholder is shown.
            if (this.alarmRecords[index].unitId >= 0 && this.alarmRecords[index].unitId < this.pointCounts.sensorCount) {
                return String.format("ALARM    %8s ", new String(this.sensorInputs[this.alarmRecords[index].unitId].nameChars));
            }
            return String.format("BadPoint-SI ALARM     ");
        } else {
            // For relay alarms, unitId is checked against relayCount instead.
            if (this.alarmRecords[index].unitId >= 0 && this.alarmRecords[index].unitId < this.pointCounts.relayCount) {
                return String.format("ALARM    %8s ", new String(this.dayEntries[this.alarmRecords[index].unitId].name));
            }
            return String.format("BadPoint-RO ALM     ");
        }
    }

    @Override
    public final void setRange(int startRange, int endRange) {
        // The fields hold the alarm code, the unit and the time stamp, in the same layout
        // writeRecord reads. The casts keep only the low byte, so an alarm code of 300 is stored
        // as 44.
        final StatusFrame record = new StatusFrame(AlarmTablePanel.PARAM_NAME_COUNT);
        record.alarmCode = (byte) startRange;
        record.unitId = (byte) endRange;
        record.parameter = (short) this.modemLink.hour;
        record.status = (short) this.modemLink.minute;
        record.mode = (short) this.modemLink.second;
        record.level = (short) this.modemLink.month;
        record.count = (short) this.modemLink.day;
        // The new record goes into the slot after the current head.
        this.protocol.write((byte) 2, 33, this.eventLog.head + 1, 1, record.toBytes());
        final Message message;
        (message = new Message()).fromBytes(this.eventLog.snapshot(false));
        final byte flagF;
        // The head index advances modulo 60, so 59 wraps to 0. If it lands on the tail, the ring
        // is full, so the tail is pushed on by one and the oldest entry is dropped.
        message.flagF = (flagF = (byte) ((message.flagF + 1) % 60));
        if (this.eventLog.tail == flagF) {
            message.flagE = (byte) ((this.eventLog.tail + 1) % 60);
        }
        // The updated pointers are written back only after the record itself, so the head never
        // points at an unwritten slot.
        this.protocol.write((byte) 2, 38, 1, 1, message.toBytes(false));
        this.connected = true;
    }

    @Override
    public final void applyRecord(ColoredTable table) {
        // The alarm history is a ring of ALARM_HISTORY_COUNT slots. This walks backwards from
        // head-1 until it reaches tail-1, so n3 is the number of stored entries. For example,
        // head=5 and tail=2 step 4->3->2->1, which gives 3 rows. The cap of 60 stops the loop if
        // head and tail do not meet.
        int index = (this.eventLog.head + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT;
        int n3 = 0;
        while (index != (this.eventLog.tail + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT && n3 < ALARM_HISTORY_COUNT) {
            index = (index + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT;
            ++n3;
        }
        // Only models 106, 119, 118, 108 and the special board get a fifth "Additional Info"
        // column. The data array is always 5 wide, but only four headers are given here, so the
        // model shows four columns.
        if (deviceSettings.modelCode != 106 && deviceSettings.modelCode != 119 && !this.isSpecialBoard() && deviceSettings.modelCode != 118 && deviceSettings.modelCode != 108) {
            table.setModel(new DefaultTableModel(new Object[n3][5], new String[] {"<HTML><CENTER><BR>#</CENTER></HTML>", "<HTML><CENTER><BR>Alarm</CENTER></HTML>", "<HTML><CENTER><BR>Date</CENTER></HTML>", "<HTML><CENTER><BR>Time</CENTER></HTML>"}));
        } else {
            table.setModel(new DefaultTableModel(new Object[n3][5], new String[] {"<HTML><CENTER><BR>#</CENTER></HTML>", "<HTML><CENTER><BR>Alarm</CENTER></HTML>", "<HTML><CENTER><BR>Date</CENTER></HTML>", "<HTML><CENTER><BR>Time</CENTER></HTML>","<HTML><CENTER>Additional<BR>Info</CENTER></HTML>"}));
        }
        table.setAutoResizeMode(0);
        table.getColumnModel().getColumn(0).setPreferredWidth(30);
        table.getColumnModel().getColumn(1).setPreferredWidth(160);
        table.getColumnModel().getColumn(2).setPreferredWidth(80);
        table.setFont(table.getFont().deriveFont(1));
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(true);
        table.setColumnSelectionAllowed(false);
        table.setDragEnabled(false);
        table.setRowSelectionAllowed(false);
        table.setEnabled(true);
        table.getTableHeader().setReorderingAllowed(false);
        // Column 4 exists only under this same model test. Calling getColumn(4) on a four-column
        // model would fail, so these conditions must stay identical.
        if (deviceSettings.modelCode == 106 || deviceSettings.modelCode == 119 || this.isSpecialBoard() || deviceSettings.modelCode == 118 || deviceSettings.modelCode == 108) {
            table.getColumnModel().getColumn(4).setCellRenderer(new InfoButtonRenderer(this));
            table.getColumnModel().getColumn(4).setCellEditor(new RowSelectionEditor(this));
        }
        // The row count must be set before the rows are filled. writeRecord calls back into this
        // method when the count differs, so the two methods must agree on how they count.
        if (this.dirty || this.pending) {
            this.writeRecord(table);
            if (deviceSettings.modelCode == 106 || deviceSettings.modelCode == 119 || this.isSpecialBoard() || deviceSettings.modelCode == 118 || deviceSettings.modelCode == 108) {
                // After the first fill, the renderer and editor installed above are replaced by
                // the second pair.
                table.getColumnModel().getColumn(4).setCellRenderer(new InfoButtonRenderer2(this));
                table.getColumnModel().getColumn(4).setCellEditor(new RowSelectionEditor2(this));
            }
            this.dirty = false;
        }
    }

    @Override
    public final void writeRecord(ColoredTable table) {
        // This counts the same way as applyRecord so the row count can be compared with the table
        // before any cell is written.
        int index = (this.eventLog.head + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT;
        int n2 = 0;
        int n3 = 0;
        final String[][] tab = new String[ALARM_HISTORY_COUNT][3];
        this.recordCount = 0;
        while (index != (this.eventLog.tail + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT && n2 < ALARM_HISTORY_COUNT) {
            index = (index + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT;
            ++n2;
        }
        // A different count means entries were added or dropped, so the model is rebuilt with the
        // right number of rows first.
        if (n2 != table.getRowCount()) {
            this.applyRecord(table);
        }
        index = (this.eventLog.head + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT;
        // Filling starts at slot head-1 (the newest entry) and goes backwards. It stops before
        // slot tail-1, which gives the same count as above.
        while (index != (this.eventLog.tail + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT && n3 < ALARM_HISTORY_COUNT) {
            if (this.pending) {
                // In pending mode, only codes 37..59 and 80 and above are listed. historyIndices
                // maps each listed row back to its ring slot, because rows no longer match slots
                // one to one.
                if ((this.alarmRecords[index].alarmCode > 36 && (this.alarmRecords[index].alarmCode < 60 || this.alarmRecords[index].alarmCode >= 80))) {
                    this.historyIndices[this.recordCount] = index;
                    ++this.recordCount;
                    tab[n3][0] = this.getSubtitle(index);
                    // level holds the month and is valid only from 1 to 12. Any other value shows
                    // "???" instead of indexing past the month names. count holds the day.
                    final String string = (this.alarmRecords[index].level > 0 && this.alarmRecords[index].level <= 12) ? MonthNames.names[this.alarmRecords[index].level] : new String("???");
                    tab[n3][1] = String.format("%s %02d", string, this.alarmRecords[index].count);
                    // parameter, status and mode hold the hour, minute and second, the same fields
                    // setRange fills from the modem clock.
                    tab[n3][2] = String.format("%2d:%02d:%02d", this.alarmRecords[index].parameter, this.alarmRecords[index].status, this.alarmRecords[index].mode);
                    ++n3;
                }
            } else {
                tab[n3][0] = this.getSubtitle(index);
                final String string2 = (this.alarmRecords[index].level > 0 && this.alarmRecords[index].level <= 12) ? MonthNames.names[this.alarmRecords[index].level] : new String("???");
                tab[n3][1] = String.format("%s %02d", string2, this.alarmRecords[index].count);
                tab[n3][2] = String.format("%2d:%02d:%02d", this.alarmRecords[index].parameter, this.alarmRecords[index].status, this.alarmRecords[index].mode);
                ++n3;
            }
            index = (index + ALARM_HISTORY_COUNT - 1) % ALARM_HISTORY_COUNT;
        }
        for (int tableRow = 0; tableRow < n3; ++tableRow) {
            table.setValueLater(String.valueOf(tableRow + 1), tableRow, 0); //row number
            table.setValueLater(tab[tableRow][0], tableRow, 1); //displays the alarm
            table.setValueLater(tab[tableRow][1], tableRow, 2); //displays the date
            table.setValueLater(tab[tableRow][2], tableRow, 3); //displays the time

            if (deviceSettings.modelCode == 106 || deviceSettings.modelCode == 119 || this.isSpecialBoard() || deviceSettings.modelCode == 118 || deviceSettings.modelCode == 108) {
                table.setValueLater(new JButton(), tableRow, 4);
            }
        }
    }

    @Override
    public final JDialog buildTimeDialog(InfoFrame frame) {
        final JDialog modalDialog = new JDialog(frame, true);
        modalDialog.setSize(500, 250);
        modalDialog.setTitle("Time / Date Editor");
        final TimeDateEditor editorPane = new TimeDateEditor(this);
        modalDialog.add(editorPane);
        final JButton applyButton = editorPane.getApplyButton();
        applyButton.addActionListener(new CloseDialogListener3(this, modalDialog));
        final JButton cancelButton = editorPane.getCancelButton();
        cancelButton.addActionListener(new CloseDialogListener22(this, modalDialog));
        modalDialog.setLocation(200, 100);
        modalDialog.setAlwaysOnTop(true);
        InfoFrame.centerDialog(modalDialog);
        modalDialog.setVisible(true);
        return modalDialog;
    }

    @Override
    public final void applyText(String string) {
        int accessLevel;
        byte accessLevel2;
        // The user gets the highest level among all records whose name equals the text, so
        // duplicate names keep the largest level. If nothing matches, the level is 0.
        for (accessLevel2 = 0, accessLevel = 0; accessLevel < this.authRecords.length; ++accessLevel) {
            if (string.equals(new String(this.authRecords[accessLevel].nameChars)) && this.authRecords[accessLevel].level > accessLevel2) {
                accessLevel2 = this.authRecords[accessLevel].level;
            }
        }
        authLevel = accessLevel2;
    }

    @Override
    public final void refreshSettings() {
        // The read asks for authRecords.length records. Each one is a 16-byte slice of the buffer
        // at offset i*16, so record 3 starts at byte 48.
        if (this.protocol.read(this.getState(), (byte) 1, (byte) 9, (byte) 1, (byte) this.authRecords.length, 9999)) {
            final byte[] array = new byte[16];
            // Exactly ten records are copied, whatever the array length.
            for (int i = 0; i < 10; ++i) {
                System.arraycopy(this.protocol.buffer, i << 4, array, 0, 16);
                this.authRecords[i].load(array);
            }
        }
    }

    @Override
    public final JScrollPane getScrollPaneJ() {
        return new JScrollPane();
    }

    @Override
    public final JScrollPane getScrollPaneK() {
        return new JScrollPane();
    }

    @Override
    public final void refreshPanels() {
        
    }

    // Recognises the board variant by the characters of its model string
    private boolean isSpecialBoard() {
        if ((byte) this.statusRecord.modelBytes[0]  == (byte) 82 && (byte) this.statusRecord.modelBytes[3] == 82 && (byte) this.statusRecord.modelBytes[6] >= 54 && (byte) this.statusRecord.modelBytes[10] >= 77) {
            return true;
        } 
        return false;
    }

}
