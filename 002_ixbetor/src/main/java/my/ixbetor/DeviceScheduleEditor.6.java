package my.ixbetor;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.codec.AuthEntry;
import my.ixbetor.codec.ConfigBlock;
import my.ixbetor.codec.DeviceCounts;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.DeviceSettings;
import my.ixbetor.codec.HomeConfig;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.Setpoint;
import my.ixbetor.connection.MessageTransmitter;
import my.ixbetor.packet.AlarmRecord;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.MediumPacket;
import my.ixbetor.packet.Message;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.StatusBlock;

public final class DeviceScheduleEditor extends UnitSession {
    private DeviceSettings appInfo = new DeviceSettings();
    private ConfigBlock circuitConfig = new ConfigBlock();
    private DeviceCounts alarmConfig = new DeviceCounts();
    private DeviceInfo[] compressors;
    private SensorRecord[] sensors;
    private Setpoint[] labelSlots;
    private AuthEntry[] authEntries;
    private HomeConfig homeConfig = new HomeConfig();
    private ShortValue[] analogInputs;
    private AlarmRecord[] alarmRecords;
    private FlagRecord[] compressorStates;
    private StatusBlock capacityStatus;
    private my.ixbetor.packet.ConfigBlock configBlock;
    MediumPacket loopConfig;
    private ColoredTable bufferA;
    private ColoredTable bufferB;
    private ColoredTable bufferC;
    private static int bytesPerRecord = 32;
    private static int circuitLimit = 32;
    private static int aoCount = 4;
    private static int setpointCount = 60;
    private static int checksumCount = 23;
    private static int alarmBufferSize = 32;
    private static int ampSlotCount = 144;
    private ErrorPopup logger;

    /**
     * Configure the capacity control table columns.
     */
    private void isTypeSeven() {
        // Model 100 uses a three-row layout of system, economizer and heat type; every other model
        // gets one row of capacity control values. The update method follows the same split, so
        // both must change together.
        if (UnitConfig.modelNumber == 100) {
            Object[][] obj = new Object[3][4];
            obj[0][0] = "System";
            obj[1][0] = "Econo";
            obj[2][0] = "Heat Type";
            bufferA.setModel(new ReadOnlyModel11(this, obj, new String[]{"<HTML><CENTER><BR>.</CENTER></HTML>", "<HTML><CENTER>State<BR></CENTER></HTML>", "<HTML><CENTER>Time<BR></CENTER></HTML>", "<HTML><CENTER>Lead Comp<BR></CENTER></HTML>"}));
            GrayBackgroundRenderer grayBackgroundRenderer1 = new GrayBackgroundRenderer(this);
            CenteredCellRenderer3 centeredCellRenderer3 = new CenteredCellRenderer3(this);
            bufferA.getColumnModel().getColumn(1).setCellRenderer(centeredCellRenderer3);
            bufferA.getColumnModel().getColumn(2).setCellRenderer(centeredCellRenderer3);
            bufferA.getColumnModel().getColumn(3).setCellRenderer(centeredCellRenderer3);
            bufferA.getColumnModel().getColumn(0).setCellRenderer(grayBackgroundRenderer1);
            // Style 1 is bold.
            bufferA.setFont(bufferA.getFont().deriveFont(1));
            bufferA.getColumnModel().getColumn(0).setMaxWidth(100);
            bufferA.getColumnModel().getColumn(0).setMinWidth(100);
            bufferA.getColumnModel().getColumn(1).setMaxWidth(120);
            bufferA.getColumnModel().getColumn(1).setMinWidth(120);
            bufferA.getColumnModel().getColumn(2).setMaxWidth(80);
            bufferA.getColumnModel().getColumn(2).setMinWidth(80);
            bufferA.getColumnModel().getColumn(3).setMaxWidth(80);
            bufferA.getColumnModel().getColumn(3).setMinWidth(80);
            bufferA.getTableHeader().setReorderingAllowed(false);
        } else {
            Object[][] obj = new Object[1][6];
            bufferA.setModel(new NonEditableTableModel2(this, obj, new String[]{"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>", "<HTML><CENTER>Step Delay</CENTER></HTML>", "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>", "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>"}));
            StatusColorRenderer1 statusColorRenderer11 = new StatusColorRenderer1(this);
            CenteredCellRenderer4 centeredCellRenderer4 = new CenteredCellRenderer4(this);
            bufferA.getColumnModel().getColumn(1).setCellRenderer(centeredCellRenderer4);
            bufferA.getColumnModel().getColumn(2).setCellRenderer(centeredCellRenderer4);
            bufferA.getColumnModel().getColumn(3).setCellRenderer(centeredCellRenderer4);
            bufferA.getColumnModel().getColumn(4).setCellRenderer(centeredCellRenderer4);
            bufferA.getColumnModel().getColumn(5).setCellRenderer(centeredCellRenderer4);
            bufferA.getColumnModel().getColumn(0).setCellRenderer(statusColorRenderer11);
            bufferA.setFont(bufferA.getFont().deriveFont(1));
            bufferA.getColumnModel().getColumn(0).setMaxWidth(140);
            bufferA.getColumnModel().getColumn(0).setMinWidth(140);
            bufferA.getColumnModel().getColumn(1).setMaxWidth(80);
            bufferA.getColumnModel().getColumn(1).setMinWidth(80);
            bufferA.getColumnModel().getColumn(2).setMinWidth(60);
            bufferA.getColumnModel().getColumn(3).setMinWidth(60);
            bufferA.getColumnModel().getColumn(4).setMinWidth(60);
            bufferA.getColumnModel().getColumn(5).setMinWidth(60);
            bufferA.getTableHeader().setReorderingAllowed(false);
        }

    }

    private void updateCapacityTable() {
        if (UnitConfig.modelNumber == 100) {
            bufferA.setValueLater(String.valueOf(capacityStatus.systemState).trim(), 0, 1);
            bufferA.setValueLater(formatSeconds(capacityStatus.systemTime), 0, 2);

            // A leadCompressor index of 32 or more means no compressor is configured.
            if (appInfo.leadCompressor < bytesPerRecord) {
                if (appInfo.rotationMode == 0) {
                    bufferA.setValueLater("No Rotation", 0, 3);
                } else {
                    // Slots 1 to 3 pick the compressor from the rotation settings; any other slot
                    // falls back to the configured lead compressor.
                    switch (capacityStatus.leadCompressorSlot) {
                    case 1:
                        bufferA.setValueLater(String.valueOf(compressors[appInfo.rotationCompressor1].label), 0, 3);
                        break;
                    case 2:
                        bufferA.setValueLater(String.valueOf(compressors[appInfo.rotationCompressor2].label), 0, 3);
                        break;
                    case 3:
                        bufferA.setValueLater(String.valueOf(compressors[appInfo.rotationCompressor3].label), 0, 3);
                        break;
                    default:
                        bufferA.setValueLater(String.valueOf(compressors[appInfo.leadCompressor].label), 0, 3);

                    }
                }
            } else {
                bufferA.setValueLater("No Compressors", 0, 3);
            }

            bufferA.setValueLater(String.valueOf(capacityStatus.econoState).trim(), 1, 1);
            bufferA.setValueLater(formatSeconds(capacityStatus.econoTime), 1, 2);
            switch (appInfo.heatType) {
            case 0:
                bufferA.setValueLater("REVERSE CYCLE", 2, 1);
                break;
            case 1:
                bufferA.setValueLater("HOT WATER VALVE", 2, 1);
                break;
            case 2:
                bufferA.setValueLater("ELEC/GAS HEAT", 2, 1);
                break;
            default:
                bufferA.setValueLater("NONE", 2, 1);

            }
        } else {
            int tmp;
            try {
                // An out-of-range state index is caught and shown as "UNKNOWN"; the popup key
                // stays the same, so repeated failures show only one popup.
                bufferA.setValueLater(StatusStrings.unitPowerStateTexts[loopConfig.capacityState], 0, 0);
            } catch (Exception e) {
                bufferA.setValueLater("UNKNOWN", 0, 0);
                if (!logger.isDuplicate("MV4-Cap_Control_Table" + 0)) {
                    logger.showPopup(e.getLocalizedMessage(), "MV4-Cap_Control_Table" + 0, 0);
                }
            }
            // In state 0 the time is shown as a countdown from the limit in labelSlots[25]; in
            // every other state it is shown as elapsed time.
            if (loopConfig.capacityState == 0) {
                tmp = labelSlots[25].value - loopConfig.stateTimer;
            } else {
                tmp = loopConfig.stateTimer;
            }
            bufferA.setValueLater(formatSeconds(tmp), 0, 1);
            bufferA.setValueLater(String.format("%d/%d", loopConfig.wantedSteps, loopConfig.actualSteps), 0, 2);
            bufferA.setValueLater(String.valueOf(labelSlots[25].value - loopConfig.stepDelay), 0, 3);
            // Values arrive in tenths, so 755 is shown as 75.5. For the HGB..S model codes the
            // percentage is inverted, so 755 is shown as 24.5.
            if (UnitConfig.modelNumber == 106 && ModelInfo.modelCode[4] == 'R') {
                bufferA.setValueLater("N/A", 0, 4);
            } else if (ModelInfo.modelCode[0] == 'H' && ModelInfo.modelCode[1] == 'G' && ModelInfo.modelCode[2] == 'B' && ModelInfo.modelCode[4] == 'S') {
                bufferA.setValueLater(String.valueOf(100.0F - loopConfig.wantedPercent / 10.0F), 0, 4);
            } else {
                bufferA.setValueLater(String.valueOf(loopConfig.wantedPercent / 10.0F), 0, 4);
            }
            bufferA.setValueLater(String.valueOf(loopConfig.rateOfChange / 10.0F), 0, 5);

        }

    }

    private void initCircuitTable() {
        if (UnitConfig.modelNumber == 100) {
            Object[][] obj = new Object[1][3];
            bufferC.setModel(new NonEditableTableModel3(this, obj, new String[]{"<HTML><CENTER>Valve<BR>Delay</CENTER></HTML>", "<HTML><CENTER>Slope<BR>Delay</CENTER></HTML>", "<HTML><CENTER>Slope<BR>A</CENTER></HTML>"}));
            CenteredCellRenderer5 centeredCellRenderer5 = new CenteredCellRenderer5(this);
            bufferC.getColumnModel().getColumn(0).setCellRenderer(centeredCellRenderer5);
            bufferC.getColumnModel().getColumn(1).setCellRenderer(centeredCellRenderer5);
            bufferC.getColumnModel().getColumn(2).setCellRenderer(centeredCellRenderer5);
            bufferC.setFont(bufferC.getFont().deriveFont(1));
            bufferC.getColumnModel().getColumn(0).setMaxWidth(140);
            bufferC.getColumnModel().getColumn(0).setMinWidth(140);
            bufferC.getColumnModel().getColumn(1).setMaxWidth(80);
            bufferC.getColumnModel().getColumn(1).setMinWidth(80);
            bufferC.getColumnModel().getColumn(2).setMaxWidth(80);
            bufferC.getColumnModel().getColumn(2).setMinWidth(80);
            bufferC.getTableHeader().setReorderingAllowed(false);
        } else {
            // One row per configured circuit; rows start empty and are filled by
            // updateCircuitTable.
            Object[][] obj = new Object[circuitConfig.circuitCount][];
            bufferC.setModel(new ReadOnlyModel8(this, obj, new String[]{"State", "Time", "Oil Diff", "FLA %", "Lead?"}));
            BoldStatusRenderer3 renderer = new BoldStatusRenderer3(this);
            bufferC.getColumnModel().getColumn(0).setCellRenderer(renderer);
            CenteredRenderer8 centeredRenderer8 = new CenteredRenderer8(this);
            bufferC.getColumnModel().getColumn(1).setCellRenderer(centeredRenderer8);
            bufferC.getColumnModel().getColumn(2).setCellRenderer(centeredRenderer8);
            bufferC.getColumnModel().getColumn(3).setCellRenderer(centeredRenderer8);
            bufferC.getColumnModel().getColumn(4).setCellRenderer(centeredRenderer8);
            bufferC.setFont(bufferC.getFont().deriveFont(1));
            bufferC.getColumnModel().getColumn(0).setMaxWidth(140);
            bufferC.getColumnModel().getColumn(0).setMinWidth(140);
            bufferC.getColumnModel().getColumn(1).setMaxWidth(80);
            bufferC.getColumnModel().getColumn(1).setMinWidth(80);
            bufferC.getColumnModel().getColumn(2).setMaxWidth(300);
            bufferC.getColumnModel().getColumn(2).setMinWidth(50);
            bufferC.getColumnModel().getColumn(3).setMaxWidth(300);
            bufferC.getColumnModel().getColumn(3).setMinWidth(50);
            bufferC.getColumnModel().getColumn(4).setMaxWidth(300);
            bufferC.getColumnModel().getColumn(4).setMinWidth(50);
            bufferC.getTableHeader().setReorderingAllowed(false);
        }

    }

    private void updateCircuitTable() {
        if (UnitConfig.modelNumber == 100) {
            bufferC.setValueLater(String.format("%3d", capacityStatus.valveDelay), 0, 0);
            bufferC.setValueLater(String.format("%3d", capacityStatus.slopeDelay), 0, 1);
            bufferC.setValueLater(formatFixedWithSuffix(capacityStatus.slopeA, 1, 'F'), 0, 2);
        } else {
            for (int tmp = 0; tmp < circuitConfig.circuitCount; ++tmp) {
                String state;
                try {
                    state = String.format("%d)%s", tmp + 1, StatusStrings.compressorStatusTexts[loopConfig.circuits[tmp].state]);
                } catch (Exception e) {
                    state = "UNKNOWN";
                    if (!logger.isDuplicate("MV4-Circuit_State_Table" + 0)) {
                        logger.showPopup(e.getLocalizedMessage(), "MV4-Circuit_State_Table" + 0, 0);
                    }
                }
                bufferC.setValueLater(state, tmp, 0);
                int tmp2;
                // States 3 and 15 count down: state 3 uses analogInputs[61] as its limit, and
                // state 15 uses labelSlots[55].maxValue but never less than 30. All other states
                // show elapsed time.
                switch (loopConfig.circuits[tmp].state) {
                case 3:
                    tmp2 = analogInputs[61].value - loopConfig.circuits[tmp].timer;
                    break;
                case 4:
                    tmp2 = loopConfig.circuits[tmp].timer;
                    break;
                case 15:
                    if (labelSlots[55].maxValue > 29) {
                        tmp2 = labelSlots[55].maxValue - loopConfig.circuits[tmp].timer;
                    } else {
                        tmp2 = 30 - loopConfig.circuits[tmp].timer;
                    }
                    break;
                case 20:
                    tmp2 = loopConfig.circuits[tmp].timer;
                    break;
                default:
                    tmp2 = loopConfig.circuits[tmp].timer;
                }
                bufferC.setValueLater(formatSeconds(tmp2), tmp, 1);
                // Index 0 and indexes at or above circuitLimit mean no oil sensor is assigned,
                // which is shown as "N/A".
                if (circuitConfig.circuits[tmp].oilSensorIndex < circuitLimit && circuitConfig.circuits[tmp].oilSensorIndex > 0) {
                    // Sensor type 12 is shown as a status; the choice between "OK" and "TRIP"
                    // depends on the sensor index, not a reading, so with index 0 excluded above,
                    // index 1 always shows "TRIP".
                    if (sensors[circuitConfig.circuits[tmp].oilSensorIndex].sensorType == 12) {
                        switch (circuitConfig.circuits[tmp].oilSensorIndex) {
                        case 0:
                            bufferC.setValueLater("OK", tmp, 2);
                            break;
                        case 1:
                            bufferC.setValueLater("TRIP", tmp, 2);
                            break;
                        default:
                            bufferC.setValueLater("N/A", tmp, 2);
                        }
                    } else {
                        bufferC.setValueLater(String.valueOf(loopConfig.circuits[tmp].oilDiff / 10.0F) + "P", tmp, 2);
                    }
                } else {
                    bufferC.setValueLater("N/A", tmp, 2);
                }
                bufferC.setValueLater(String.valueOf(loopConfig.circuits[tmp].flaPercent), tmp, 3);
                if (loopConfig.leadCircuit == tmp) {
                    bufferC.setValueLater("Yes", tmp, 4);
                } else {
                    bufferC.setValueLater("     ", tmp, 4);
                }
            }
        }

    }

    private void updateCompressorTable() {
        for (int i = 0; i < 3; ++i) {
            // A type of -1 marks an unused entry, and its row is left untouched.
            if (homeConfig.entries[i].type != -1) {
                bufferB.setValueLater("#" + String.valueOf(i + 1), i, 0);
                bufferB.setValueLater(StatusStrings.scheduleStateTexts[configBlock.zones[i].state], i, 1);
                bufferB.setValueLater(formatSeconds(configBlock.zones[i].timer), i, 2);
                // The same index picks both the reading and the sensor type used for its decimal
                // places.
                byte index = homeConfig.entries[i].sensorIndex;
                short reading = compressorStates[index].value;
                bufferB.setValueLater(formatFixedWithSuffix(reading, DisplayLabels.emptyChars[sensors[index].sensorType], 'F'), i, 3);
            }
        }
    }

    @Override
    public final JScrollPane getScrollPaneJ() {
        JScrollPane scrollPane = new JScrollPane();
        return scrollPane;
    }

    @Override
    public final JScrollPane getScrollPaneK() {
        JScrollPane scrollPane = new JScrollPane();
        return scrollPane;
    }

    @Override
    public final void clearPanels() {
    }

    @Override
    public final void resetCounters() {
    }

    @Override
    public final void applyRecord(ColoredTable table) {
        // Start one slot behind head, so the newest entry comes first; adding alarmBufferSize
        // before the modulo keeps the index non-negative when head is 0 (head 0 gives 31).
        int tmp = (eventLog.head + alarmBufferSize - 1) % alarmBufferSize;
        int lines = 0;
        // count the entries stored between head and tail of the alarm ring buffer
        while (tmp != (eventLog.tail + alarmBufferSize - 1) % alarmBufferSize && lines < alarmBufferSize) {
            ++lines;
            tmp = (tmp + alarmBufferSize - 1) % alarmBufferSize;
        }
        table.setModel(new DefaultTableModel(new Object[lines][5], new String[]{"#", "Alarm", "Date", "Time", "Value"}));
        table.setAutoResizeMode(0);
        table.getColumnModel().getColumn(0).setPreferredWidth(30);
        table.getColumnModel().getColumn(1).setPreferredWidth(160);
        table.getColumnModel().getColumn(2).setPreferredWidth(80);
        table.setFont(table.getFont().deriveFont(1));
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.setColumnSelectionAllowed(false);
        table.setDragEnabled(false);
        table.setRowSelectionAllowed(false);
        table.setEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
    }

    @Override
    public final void writeRecord(ColoredTable table) {
        // This walk must match the one in applyRecord exactly, since its count is compared with
        // the table's row count to decide whether the model must be rebuilt.
        int tmp = (eventLog.head + alarmBufferSize - 1) % alarmBufferSize;
        int line = 0;
        String[][] alarmRows = new String[alarmBufferSize][3];
        String[] alarmNames = AlarmRecord.alarmNames;

        while (tmp != (eventLog.tail + alarmBufferSize - 1) % alarmBufferSize && line < alarmBufferSize) {
            ++line;
            tmp = (tmp + alarmBufferSize - 1) % alarmBufferSize;
        }

        // The model is rebuilt only when the number of stored entries changes; otherwise the
        // existing rows are overwritten in place.
        if (line != table.getRowCount()) {
            applyRecord(table);
        }

        try {
            // The index and counter are reset because the counting loop above left them at the
            // tail.
            tmp = (eventLog.head + alarmBufferSize - 1) % alarmBufferSize;
            line = 0;
            int code;
            int j;
            // walk the ring buffer from the newest entry backwards
            while (tmp != (eventLog.tail + alarmBufferSize - 1) % alarmBufferSize && line < alarmBufferSize) {
                // Adding 256 before the modulo turns a negative signed byte code into 0..255, so
                // 0xFF reads as 255, not -1. Code 38 is skipped here but the row still gets a date
                // and time, leaving its alarm text null.
                if ((code = (alarmRecords[tmp].code + 256) % 256) != 38) {
                    // Codes below 60 index the fixed alarm name table; codes 60 to 119 index
                    // setpoint labels; anything higher is treated as a sensor alarm keyed by unit.
                    if (code < 60) {
                        try {
                            // Unit 255 means no unit number is appended. Narrower widths for
                            // larger units keep every label at the same overall width: "%16s #%d"
                            // for one digit, "%16s#%d" for two, and a name cut to 15 characters
                            // for three.
                            if (alarmRecords[tmp].unit == 255) {
                                alarmRows[line][0] = String.format("%16s   ", alarmNames[code]);
                            } else if (alarmRecords[tmp].unit < 10) {
                                alarmRows[line][0] = String.format("%16s #%d", alarmNames[code], alarmRecords[tmp].unit);
                            } else if (alarmRecords[tmp].unit < 100) {
                                alarmRows[line][0] = String.format("%16s#%d", alarmNames[code], alarmRecords[tmp].unit);
                            } else {
                                alarmRows[line][0] = String.format("%15.15s#%d", alarmNames[code], alarmRecords[tmp].unit);
                            }
                        } catch (Exception e) {
                            if (!logger.isDuplicate("MV4-Ref.AlarmGrid-fixed")) {
                                logger.showPopup(e.getLocalizedMessage(), "MV4-Ref.AlarmGrid-fixed" + alarmRecords[tmp].unit + "&" + alarmNames[code], 4);
                            }
                        }
                    } else if (code < 60 + setpointCount) {
                        try {
                            // Setpoint-based codes are offset by 60, so code 65 refers to
                            // labelSlots[5].
                            j = code - 60;
                            if (alarmRecords[tmp].unit == 255) {
                                alarmRows[line][0] = String.format("%.16s   ", new String(labelSlots[j].name));
                            } else if (alarmRecords[tmp].unit < 10) {
                                alarmRows[line][0] = String.format("%-16.16s #%d", new String(labelSlots[j].name), alarmRecords[tmp].unit);
                            } else if (alarmRecords[tmp].unit < 100) {
                                alarmRows[line][0] = String.format("%-16.16s#%d", new String(labelSlots[j].name), alarmRecords[tmp].unit);
                            } else {
                                alarmRows[line][0] = String.format("%-15.15s#%d", new String(labelSlots[j].name), alarmRecords[tmp].unit);
                            }
                        } catch (Exception e) {
                            if (!logger.isDuplicate("MV4-Ref.AlarmGrid-setpt")) {
                                logger.showPopup(e.getLocalizedMessage(), "MV4-Ref.AlarmGrid-setpt", 4);
                            }
                        }
                    } else {
                        try {
                            // The unit must be a valid sensor index; anything outside
                            // 0..sensorCount-1 is shown as a corrupted alarm instead of indexing
                            // out of range.
                            if (alarmRecords[tmp].unit >= 0 && alarmRecords[tmp].unit < alarmConfig.sensorCount) {
                                alarmRows[line][0] = String.format("ALARM    %8s ",
                                        new String(sensors[alarmRecords[tmp].unit].name));
                            } else {
                                alarmRows[line][0] = String.format("CORRUPTED ALARM     ");
                            }
                        } catch (Exception e) {
                            if (!logger.isDuplicate("MV4-Ref.AlarmGrid-SI")) {
                                logger.showPopup(e.getLocalizedMessage(), "MV4-Ref.AlarmGrid-SI", 4);
                            }
                        }
                    }
                }

                String dateStr;
                // Months outside 1..12 are shown as "???" so a bad record cannot index past the
                // month name table.
                if (alarmRecords[tmp].month > 0 && alarmRecords[tmp].month <= 12) {
                    dateStr = MonthNames.names[alarmRecords[tmp].month];
                } else {
                    dateStr = "???";
                }
                alarmRows[line][1] = String.format("%s %02d",
                        dateStr, alarmRecords[tmp].day);
                alarmRows[line][2] = String.format("%2d:%02d:%02d",
                        alarmRecords[tmp].hour, alarmRecords[tmp].minute,
                        alarmRecords[tmp].second);
                ++line;
                tmp = (tmp + alarmBufferSize - 1) % alarmBufferSize;
            }
        } catch (Exception e) {
            if (!logger.isDuplicate("MV4-Ref.AlarmGrid")) {
                logger.showPopup(e.getLocalizedMessage(),
                        "MV4-Ref.AlarmGrid" + tmp + alarmRecords[tmp].code,
                        4);
            }
        }

        // Only rows 0..line-1 are written; the row number shown is one-based.
        int code = 0;
        while (true) {
            if (code >= line) {
                break;
            }
            table.setValueLater(String.valueOf(code + 1), code, 0);
            table.setValueLater(alarmRows[code][0], code, 1);
            table.setValueLater(alarmRows[code][1], code, 2);
            table.setValueLater(alarmRows[code][2], code, 3);
            ++code;
        }

    }

    @Override
    public final void setRange(int code, int value) {
        AlarmRecord alarmRecord;
        (alarmRecord = new AlarmRecord()).code = (byte) code;
        alarmRecord.unit = (byte) value;
        alarmRecord.hour = (short) modemLink.hour;
        alarmRecord.minute = (short) modemLink.minute;
        alarmRecord.second = (short) modemLink.second;
        alarmRecord.month = (short) modemLink.month;
        alarmRecord.day = (short) modemLink.day;
        MessageTransmitter messageSender = protocol;
        // The new record is written to the slot after the current head.
        int alarmIndex = eventLog.head + 1;
        AlarmRecord record = alarmRecord;
        // pack the record into its 16-byte wire form
        byte[] array = new byte[16];
        int i = 0;
        array[i++] = (byte) record.unit;
        array[i++] = (byte) record.code;
        array[i++] = (byte) record.hour;
        array[i++] = (byte) record.minute;
        array[i++] = (byte) record.second;
        array[i++] = (byte) record.month;
        array[i++] = (byte) record.day;
        array[i++] = (byte) record.status;

        for (int tmp = 0; tmp < record.payload.length; ++tmp) {
            array[i++] = record.payload[tmp];
        }

        array[i++] = (byte) record.trailer;
        // value is split little-endian, so 300 gives bytes 44 and 1.
        array[i++] = (byte) (record.value % 256);
        array[i] = (byte) (record.value / 256);

        messageSender.addChangeRequest((byte) 2, 33, alarmIndex, 1, array);
        Message message;
        (message = new Message()).fromBytes(eventLog.toBytes(false));
        // advance the head of the 60-entry log, pushing the tail when it is reached
        alarmIndex = (message.head + 1) % 60;
        message.head = (byte) alarmIndex;
        // When the advanced head lands on the tail, the tail moves one step too, so the oldest
        // entry is dropped rather than making the log look empty.
        if (eventLog.tail == alarmIndex) {
            message.tail = (byte) ((eventLog.tail + 1) % 60);
        }
        protocol.addChangeRequest((byte) 2, 38, 1, 1, message.toBytes(false));
        connected = true;
    }

    @Override
    public final void refreshPanels() {
    }

    @Override
    public final JPanel buildPanel(byte[] data) {
        JPanel identifier;
        return identifier = new JPanel();
    }

    @Override
    public final JDialog buildTimeDialog(InfoFrame information) {
        final JDialog timeDialog = new JDialog(information, true);
        return timeDialog;
    }

    @Override
    public final void applyText(String input) {
        byte maxLevel = 0;
        // The highest level among all entries whose password matches is granted; with no match the
        // level stays 0.
        for (int i = 0; i < authEntries.length; i++) {
            if (input.equals(String.valueOf(authEntries[i].password))
                && authEntries[i].level > maxLevel) {
                maxLevel = authEntries[i].level;
            }
        }
        this.authLevel = maxLevel;
    }

    @Override
    public final void refreshSettings() {
        // The reply is read only if the transmission succeeds; otherwise the stored entries are
        // left unchanged.
        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 9, (byte) 1, (byte) this.authEntries.length, 9999)) {
            byte[] array = new byte[16];
            // each entry occupies 16 bytes of the reply
            for (int i = 0; i < 10; ++i) {
                System.arraycopy(this.protocol.data, i << 4, array, 0, 16);
                this.authEntries[i].fromBytes(array);
            }
        }
    }
}
