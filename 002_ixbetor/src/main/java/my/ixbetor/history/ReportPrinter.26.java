package my.ixbetor.history;

import java.awt.Dimension;
import java.awt.Font;
import javax.swing.JButton;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.ColoredTable;
import my.ixbetor.ControlModeTables;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.MonthNames;
import my.ixbetor.StatusStrings;
import my.ixbetor.UnitSession;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.exvdata.CircuitData;
import my.ixbetor.exvdata.ParameterRecord;
import my.ixbetor.history.pump.AlarmRow;
import my.ixbetor.history.pump.AltChannel;
import my.ixbetor.history.pump.Filter;
import my.ixbetor.history.pump.OptionTable;
import my.ixbetor.history.pump.PumpEntry;
import my.ixbetor.history.pump.PumpSlot;
import my.ixbetor.history.pump.Selector;
import my.ixbetor.chiller.BoilerRow;
import my.ixbetor.history.status.PumpRecord;
import my.ixbetor.history.status.PumpStatus;
import my.ixbetor.readings.AlarmDescriptor;
import my.ixbetor.readings.AnalogInput;
import my.ixbetor.readings.HistoryPoint;
import my.ixbetor.setup.Setpoint;

public class ReportPrinter extends UnitSession {
    public PumpEntry pumpEntries[];
    public ParameterRecord alarmDefs[];
    protected final RtcClock alarmFlags = new RtcClock();
    protected final Selector graphicEerom = new Selector();
    protected final AltChannel altChannels[] = new AltChannel[20];
    protected final CircuitData acuEerom = new CircuitData();
    protected final Filter hudState = new Filter();
    protected final OptionTable cellEditors2[] = new OptionTable[10];
    protected final PumpSlot alarmEntries2[] = new PumpSlot[15];
    protected final AlarmRow alarmRows[] = new AlarmRow[5];
    public Setpoint setpoints[];
    public final HistoryPoint alarmArray[] = new HistoryPoint[100];
    public AlarmDescriptor alarmDescriptors[];
    public AnalogInput analogInputs[];
    public final PumpStatus pumpStatus = new PumpStatus();
    public final PumpRecord alarmCodes[] = new PumpRecord[15];
    protected final BoilerRow boilerRows[] = new BoilerRow[5];
    protected final ColoredTable purgeTable;
    protected ColoredTable primaryTable;
    protected ColoredTable secondaryTable;
    protected ColoredTable tertiaryTable;
    protected final ColoredTable allTables[];
    protected int viewMode;
    protected int flags2[];
    protected int viewIndex;
    public int columnScale;
    public int rowHeight;
    public Font tableFont;

    protected final Dimension screenSize;
    public final ErrorPopup errorLog;



    /**
     * Fills the table at pumpTableIndex with one row per slot whose tableIndex matches it. The
     * rows are packed in slot order, so a table's row count depends on how many of the first
     * hudState.count slots belong to it.
     */
    public void updatePumpTable(int pumpTableIndex) {
        int rowCount = 0;

        for (int i = 0; i < hudState.count; i++) {
            if (alarmEntries2[i].tableIndex == pumpTableIndex) {
                String pumpId;
                try {
                    pumpId = String.format("%s", String.valueOf(alarmEntries2[i].pumpNumber));
                } catch (Exception e) {
                    pumpId = "UNKNOWN";
                    // isDuplicate stops the same key from raising a popup for every row on each
                    // refresh; both lookups share the "CPMTable3" key.
                    if (!errorLog.isDuplicate("CPMTable3")) {
                        errorLog.showException(e, "CPMTable3", 0);
                    }
                }
                allTables[pumpTableIndex].setValueLater(pumpId, rowCount, 0);

                String pumpState;
                try {
                    // An out-of-range stateIndex throws here and the cell shows "UNKNOWN".
                    pumpState = String.format("%s", StatusStrings.pumpOffStateAltTexts[alarmCodes[i].stateIndex]);
                } catch (Exception e) {
                    pumpState = "UNKNOWN";
                    if (!errorLog.isDuplicate("CPMTable3")) {
                        errorLog.showException(e, "CPMTable3", 0);
                    }
                }
                allTables[pumpTableIndex].setValueLater(pumpState, rowCount, 1);

                String runningTime = formatHms(alarmCodes[i].runTime);
                allTables[pumpTableIndex].setValueLater(runningTime, rowCount, 2);

                // Only the slot named by activeSlot for this table is marked "Yes"; every other
                // row gets blanks, so a previous mark is cleared.
                if (boilerRows[pumpTableIndex].activeSlot == i) {
                    allTables[pumpTableIndex].setValueLater("Yes", rowCount, 3);
                } else {
                    allTables[pumpTableIndex].setValueLater("     ", rowCount, 3);
                }
                rowCount++;
            }
        }
    }

    /**
     * Purge exists only on model code 119, and only when record 162 is mapped; channel 255 means
     * it is unassigned.
     */
    public boolean isPurgeActive() {
        if (deviceSettings.modelCode != 119) {
            return false;
        }
        return getRecord(162).channel != 255;
    }

    /**
     * The model chosen here and the column indexes in fillPurgeValues must follow the same two
     * flags; otherwise values land in the wrong column or past the last one.
     */
    public void updatePurgeTableModel() {
        // Both records 158 and 159 must be mapped, not 255, for the last-purge column to appear.
        boolean hasCarbonFan = (getRecord(158).channel != 255) && (getRecord(159).channel != 255);

        boolean hasDesorbTemp = false;
        // The carbon columns need the spare45 index to be below getCountI() and both spare43 and
        // spare44 below 90; 90 or above marks them as absent, as with slot63 in fillPurgeValues.
        if (getEntryU(0).spare45 < getCountI()) {
            hasDesorbTemp = (getEntryU(0).spare43 < 90)
                    && (getEntryU(0).spare44 < 90);
        }

        // hasCarbonFan adds the "Min. since Last Purge" column,
        // hasDesorbTemp adds the carbon tank remaining and carbon temperature columns.
        String[] columnNamesFull = {
                "<HTML><CENTER><BR>Purge State</CENTER></HTML>",
                "Time",
                "<HTML><CENTER>Purge<BR>Suct Temp</CENTER></HTML>",
                "<HTML><CENTER>Purge<BR>Target</CENTER></HTML>",
                "<HTML><CENTER>Exhaust<BR>Pump</CENTER></HTML>",
                "<HTML><CENTER>24hr Exhaust<BR>Time(Min.)</CENTER></HTML>",
                "<HTML><CENTER>Min. since<BR>Last Purge</CENTER></HTML>",
                "<HTML><CENTER>Carbon Tank<BR>Remain %</CENTER></HTML>",
                "<HTML><CENTER>Carbon<BR>Temp</CENTER></HTML>"
        };

        String[] columnNamesBasic = {
                "<HTML><CENTER><BR>Purge State</CENTER></HTML>",
                "Time",
                "<HTML><CENTER>Purge<BR>Suct Temp</CENTER></HTML>",
                "<HTML><CENTER>Purge<BR>Target</CENTER></HTML>",
                "<HTML><CENTER>Exhaust<BR>Pump</CENTER></HTML>",
                "<HTML><CENTER>24hr Exhaust<BR>Time(Min.)</CENTER></HTML>",
                "<HTML><CENTER>Min. since<BR>Last Purge</CENTER></HTML>"
        };

        String[] columnNamesShort = {
                "<HTML><CENTER><BR>Purge State</CENTER></HTML>",
                "Time",
                "<HTML><CENTER>Purge<BR>Suct Temp</CENTER></HTML>",
                "<HTML><CENTER>Purge<BR>Target</CENTER></HTML>",
                "<HTML><CENTER>Exhaust<BR>Pump</CENTER></HTML>",
                "<HTML><CENTER>24hr Exhaust<BR>Time(Min.)</CENTER></HTML>",
                "<HTML><CENTER>Carbon Tank<BR>Remaining %</CENTER></HTML>",
                "<HTML><CENTER>Carbon<BR>Temp</CENTER></HTML>"
        };

        String[] columnNamesNoCarbon = {
                "<HTML><CENTER><BR>Purge State</CENTER></HTML>",
                "Time",
                "<HTML><CENTER>Purge<BR>Suct Temp</CENTER></HTML>",
                "<HTML><CENTER>Purge<BR>Target</CENTER></HTML>",
                "<HTML><CENTER>Exhaust<BR>Pump</CENTER></HTML>",
                "<HTML><CENTER>24hr Exhaust<BR>Time(Min.)</CENTER></HTML>"
        };

        if (hasCarbonFan && hasDesorbTemp) {
            // 9 columns: last purge and carbon tank columns
            purgeTable.setModel(new PurgeModelFull(this, new Object[1][], columnNamesFull));
        } else if (hasCarbonFan) {
            // 7 columns: last purge column only
            purgeTable.setModel(new PurgeModelBasic(this, new Object[1][], columnNamesBasic));
        } else if (hasDesorbTemp) {
            // 8 columns: carbon tank columns only
            purgeTable.setModel(new PurgeModelShort(this, new Object[1][], columnNamesShort));
        } else {
            // 6 columns: no optional columns
            purgeTable.setModel(new PurgeModelMinimal(this, new Object[1][], columnNamesNoCarbon));
        }

        PurgeCellRenderer renderer = new PurgeCellRenderer(this);

        // Columns 1-5: Time, Suct Temp, Target, Exhaust Pump, 24hr Exhaust Time
        for (int i = 1; i <= 5; i++) {
            purgeTable.getColumnModel().getColumn(i).setCellRenderer(renderer);
        }

        if (hasCarbonFan && hasDesorbTemp) {
            // Last purge and carbon data in columns 6-8
            purgeTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
            purgeTable.getColumnModel().getColumn(7).setCellRenderer(renderer);
            purgeTable.getColumnModel().getColumn(8).setCellRenderer(renderer);
        } else if (hasCarbonFan) {
            // Last purge at column 6
            purgeTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
        } else if (hasDesorbTemp) {
            // Carbon data at columns 6-7
            purgeTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
            purgeTable.getColumnModel().getColumn(7).setCellRenderer(renderer);
        }

        purgeTable.setFont(tableFont);
        purgeTable.setFont(purgeTable.getFont().deriveFont(1));
        purgeTable.getTableHeader().setFont(tableFont);
        purgeTable.getTableHeader().setReorderingAllowed(false);
        purgeTable.setRowHeight(rowHeight);

        // Set column widths based on which columns exist
        purgeTable.getColumnModel().getColumn(0).setMaxWidth(140 + (columnScale << 1));
        purgeTable.getColumnModel().getColumn(0).setMinWidth(140 + (columnScale << 1));

        // Time column
        purgeTable.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale);
        purgeTable.getColumnModel().getColumn(1).setMinWidth(80 + columnScale);

        // Suct Temp
        purgeTable.getColumnModel().getColumn(2).setMaxWidth(80);
        purgeTable.getColumnModel().getColumn(2).setMinWidth(80 + columnScale);

        // Target
        purgeTable.getColumnModel().getColumn(3).setMaxWidth(80);
        purgeTable.getColumnModel().getColumn(3).setMinWidth(80 + columnScale);

        // Exhaust Pump
        purgeTable.getColumnModel().getColumn(4).setMaxWidth(70);
        purgeTable.getColumnModel().getColumn(4).setMinWidth(70 + columnScale);

        // 24hr Exhaust Time
        purgeTable.getColumnModel().getColumn(5).setMaxWidth(80);
        purgeTable.getColumnModel().getColumn(5).setMinWidth(80 + columnScale);

        if (hasCarbonFan && hasDesorbTemp) {
            // Min Since Last Purge
            purgeTable.getColumnModel().getColumn(6).setMaxWidth(80);
            purgeTable.getColumnModel().getColumn(6).setMinWidth(80 + columnScale);

            // Carbon Tank Remaining %
            purgeTable.getColumnModel().getColumn(7).setMaxWidth(80);
            purgeTable.getColumnModel().getColumn(7).setMinWidth(80 + columnScale);

            // Carbon Temp
            purgeTable.getColumnModel().getColumn(8).setMaxWidth(80);
            purgeTable.getColumnModel().getColumn(8).setMinWidth(80 + columnScale);
        } else if (hasCarbonFan) {
            // Min Since Last Purge
            purgeTable.getColumnModel().getColumn(6).setMaxWidth(80);
            purgeTable.getColumnModel().getColumn(6).setMinWidth(80 + columnScale);
        } else if (hasDesorbTemp) {
            // Carbon Tank Remaining %
            purgeTable.getColumnModel().getColumn(6).setMaxWidth(80);
            purgeTable.getColumnModel().getColumn(6).setMinWidth(80 + columnScale);

            // Carbon Temp
            purgeTable.getColumnModel().getColumn(7).setMaxWidth(80);
            purgeTable.getColumnModel().getColumn(7).setMinWidth(80 + columnScale);
        }
    }


    /**
     * Writes row 0 of the purge table. The column positions shift with the same hasCarbonFan and
     * hasDesorbTemp checks as updatePurgeTableModel, so both sets of checks must agree.
     */
    public void fillPurgeValues(byte[] alarms) {
        boolean hasCarbonFan = (getRecord(158).channel != 255) && (getRecord(159).channel != 255);

        boolean hasDesorbTemp = false;
        if (getEntryU(0).spare45 < getCountI()) {
            hasDesorbTemp = (getEntryU(0).spare43 < 90)
                    && (getEntryU(0).spare44 < 90);
        }

        try {
            purgeTable.setValueLater(StatusStrings.regenStateTexts[getEntryV(0).purgeState], 0, 0);
        } catch (Exception e) {
            purgeTable.setValueLater("UNKNOWN", 0, 0);
            if (!errorLog.isDuplicate("variableOrificeTable0")) {
                errorLog.showException(e, "variableOrificeTable0-STATE", 0);
            }
        }

        int suction = getEntryV(0).purgeTime;
        String suctionHms = formatHms(suction);
        purgeTable.setValueLater(suctionHms, 0, 1);

        short decimals = analogInputs[getEntryU(0).slot60].decimals;
        char tempSymbol = getCharForBytes(getEntryU(0).slot60, alarms);
        double temp = convertValue(tempSymbol, decimals);
        // The temperature is scaled by 10 and truncated before formatting, so 72.46 is passed as
        // 724.
        String temp1 = formatFixedWithSuffix((int) (temp * 10.0), getCodeB(getEntryU(0).slot60), tempSymbol);
        purgeTable.setValueLater(temp1, 0, 2);

        short decimals2 = setpoints[162].decimals;
        char tempSymbol2 = symbolOf(alarmDefs[162], alarms);
        double temp2 = convertDelta(tempSymbol2, decimals2);
        String temp3 = formatFixedWithSuffix((int) (temp2 * 10.0), DisplayLabels.emptyChars[alarmDefs[162].partS], tempSymbol2);
        purgeTable.setValueLater(temp3, 0, 3);

        String exhaustPumpText;
        // Slot63 values of 90 or more mean no exhaust pump input, which shows "N/A".
        if (getEntryU(0).slot63 < 90) {
            exhaustPumpText = ControlModeTables.onOffLabels[alarmDescriptors[getEntryU(0).slot63].state];
            purgeTable.setValueLater(exhaustPumpText, 0, 4);
        } else {
            exhaustPumpText = "N/A";
            purgeTable.setValueLater(exhaustPumpText, 0, 4);
        }

        int column5Value = getEntryV(0).exhaustTime24h;
        purgeTable.setValueLater(column5Value, 0, 5);

        if (hasCarbonFan && hasDesorbTemp) {
            // Seconds are truncated to whole minutes, so 179 seconds shows 2.
            int minSinceLastPurge = getEntryV(0).secondsSincePurge / 60;
            purgeTable.setValueLater(minSinceLastPurge, 0, 6);

            // The raw value is in tenths; 875 shows as 87.
            int carbonRemaining = getEntryV(0).carbonTankRemaining / 10;
            purgeTable.setValueLater(carbonRemaining, 0, 7);

            // The decimals come from the spare45 input, while the symbol and the value come from
            // slot60.
            decimals2 = analogInputs[getEntryU(0).spare45].decimals;
            tempSymbol2 = getCharForBytes(getEntryU(0).slot60, alarms);
            temp2 = convertValue(tempSymbol2, decimals2);
            temp3 = formatFixedWithSuffix((int) (temp2 * 10.0), getCodeB(getEntryU(0).slot60), tempSymbol2);
            purgeTable.setValueLater(temp3, 0, 8);
        } else if (hasCarbonFan) {
            int minSinceLastPurge = getEntryV(0).secondsSincePurge / 60;
            purgeTable.setValueLater(minSinceLastPurge, 0, 6);
        } else if (hasDesorbTemp) {
            int carbonRemaining = getEntryV(0).carbonTankRemaining / 10;
            purgeTable.setValueLater(carbonRemaining, 0, 6);

            decimals2 = analogInputs[getEntryU(0).spare45].decimals;
            tempSymbol2 = getCharForBytes(getEntryU(0).slot60, alarms);
            temp2 = convertValue(tempSymbol2, decimals2);
            temp3 = formatFixedWithSuffix((int) (temp2 * 10.0), getCodeB(getEntryU(0).slot60), tempSymbol2);
            purgeTable.setValueLater(temp3, 0, 7);
        }
    }

    @Override
    public void applyRecord(ColoredTable table) {


        // Screens 800 pixels wide or less get a fixed 10-point font with 12-pixel rows and ignore
        // tableFont and the big-font setting.
        if (this.screenSize.width <= 800) {
            Font smallFont = new Font("Tahoma", 0, 10);
            this.rowHeight = 12;
            table.setFont(smallFont);
            table.getTableHeader().setFont(smallFont);
        } else {
            if (MainFrame.getBigFont()) {
                this.tableFont = new Font("Courier New", 0, 32);
                this.columnScale = 48;
                this.rowHeight = 32;
            }

            table.setFont(this.tableFont);
            table.setFont(table.getFont().deriveFont(1));
            table.getTableHeader().setFont(this.tableFont);
        }

        table.setRowHeight(this.rowHeight);
        // The event log is a 100-slot ring walked backwards from the slot before head down to the
        // slot before tail; with head 5 and tail 2 the walk visits 4, 3 and stops at 1, giving 2
        // rows. Without isStateAllowed the table is built with zero rows.
        int alarmCount = (eventLog.head + 100 - 1) % 100;
        int rowCount = 0;
        if (isStateAllowed()) {
            // The rowCount cap of 100 keeps the loop finite if head and tail never meet, and it
            // matches the capacity of alarmArray and of the model rows.
            while (alarmCount != (eventLog.tail + 100 - 1) % 100) {
                if (rowCount >= 100) {
                    break;
                }
                ++rowCount;
                alarmCount = (alarmCount + 100 - 1) % 100;
            }
        }
        // Only the listed model codes, or a matching firmware header, get the 6-column layout with
        // Additional Info and Severity; every other unit gets the plain 4-column layout. This list
        // is repeated in writeRecord and below, so a change to it has to be made everywhere.
        if (!(deviceSettings.modelCode == -95 || deviceSettings.modelCode == -98 || deviceSettings.modelCode == 106 || deviceSettings.modelCode == -56 || deviceSettings.modelCode == 119 || deviceSettings.modelCode == 125 || deviceSettings.modelCode == 118 || deviceSettings.modelCode == -96 || deviceSettings.modelCode == 120 || deviceSettings.modelCode == 122 || checkFirmwareHeader())) {
            table.setModel(new DefaultTableModel(new Object[(rowCount)][4], new String[]{"<HTML><CENTER><BR>#</CENTER></HTML>", "<HTML><CENTER><BR>Alarm</CENTER></HTML>", "<HTML><CENTER><BR>Date</CENTER></HTML>", "<HTML><CENTER><BR>Time</CENTER></HTML>"}));
        } else {
            table.setModel(new DefaultTableModel(new Object[(rowCount)][6], new String[]{"<HTML><CENTER><BR>#</CENTER></HTML>", "<HTML><CENTER><BR>Alarm</CENTER></HTML>", "<HTML><CENTER><BR>Date</CENTER></HTML>", "<HTML><CENTER><BR>Time</CENTER></HTML>", "<HTML><CENTER>Additional<BR>Info</CENTER></HTML>", "<HTML><CENTER>Alarm<BR>Severity</CENTER></HTML>"}));
        }
        table.getColumnModel().getColumn(0).setPreferredWidth(30 + (this.columnScale / 4));
        table.getColumnModel().getColumn(1).setPreferredWidth(160 + (this.columnScale << 1));
        table.getColumnModel().getColumn(2).setPreferredWidth(80 + (this.columnScale / 4));
        table.getColumnModel().getColumn(3).setPreferredWidth(80 + (this.columnScale / 2));
        table.setDragEnabled(false);
        table.setRowSelectionAllowed(true);
        table.getTableHeader().setReorderingAllowed(false);
        if (deviceSettings.modelCode == -95 || deviceSettings.modelCode == -98 || deviceSettings.modelCode == 106 || deviceSettings.modelCode == -56 || deviceSettings.modelCode == 119 || deviceSettings.modelCode == 125 || deviceSettings.modelCode == 118 || deviceSettings.modelCode == -96 || deviceSettings.modelCode == 120 || deviceSettings.modelCode == 122 || this.checkFirmwareHeader()) {
            table.getColumnModel().getColumn(4).setPreferredWidth(80 + (this.columnScale / 2));
            table.getColumnModel().getColumn(4).setCellRenderer(new AlarmCellRenderer(this));
            table.getColumnModel().getColumn(4).setCellEditor(new AlarmCellEditor(this));
            table.getColumnModel().getColumn(5).setPreferredWidth(160 + (this.columnScale / 2));
        }
        for (int col = 0; col < table.getColumnCount(); ++col) {
            table.setDefaultRenderer(table.getColumnClass(col), table.cellRenderer);
        }
        table.cellRenderer.setColumns(1, 2);
        // Unlike the other copies of the model list, this one omits -96, so for that code the
        // Severity column stays visible even when not idle.
        if (!this.idle && (deviceSettings.modelCode == -95 || deviceSettings.modelCode == -98 || deviceSettings.modelCode == 106 || deviceSettings.modelCode == -56 || deviceSettings.modelCode == 119 || deviceSettings.modelCode == 125 || deviceSettings.modelCode == 118 || deviceSettings.modelCode == 120 || deviceSettings.modelCode == 122 || this.checkFirmwareHeader())) {
            // removeColumn only hides the view column; the model keeps 6 columns, so writeRecord
            // can still set model column 5 without an index error.
            table.removeColumn(table.getColumnModel().getColumn(5));
        }
        // These big-font values are applied after the table has been laid out, so they only take
        // effect on the next call, which then enlarges them again to size 32 with columnScale 48
        // if the screen is wider than 800.
        if (MainFrame.getBigFont()) {
            this.tableFont = new Font("Courier New", 0, 20);
            this.columnScale = 60;
            this.rowHeight = 24;
        }
    }

    /**
     * Rebuilds the alarm history rows from the ring buffer, newest first. If the entry count has
     * changed, the model is recreated through applyRecord before any values are set.
     */
    @Override
    public void writeRecord(ColoredTable table) {
        int alarmCount = (eventLog.head + 100 - 1) % 100;
        int rowCount = 0;
        String[][] alarmsCopy = new String[100][4];

        while (alarmCount != (eventLog.tail + 100 - 1) % 100) {
            if (rowCount >= 100) {
                break;
            }
            ++rowCount;
            alarmCount = (alarmCount + 100 - 1) % 100;
        }
        // Filling a model with the wrong row count would write past its end or leave old rows, so
        // a count mismatch forces a rebuild before filling.
        if (rowCount != table.getRowCount()) {
            this.applyRecord(table);
        }

        alarmCount = (eventLog.head + 100 - 1) % 100;
        rowCount = 0;

        while (alarmCount != (eventLog.tail + 100 - 1) % 100) {
            if (rowCount >= 100) {
                break;
            }
            alarmsCopy[rowCount][0] = this.getSubtitle(alarmCount);

            // Month values outside 1..12 show "???" instead of indexing past the month-name table.
            if (alarmArray[alarmCount].month > 0 && alarmArray[alarmCount].month <= 12) {
                alarmsCopy[rowCount][1] = String.format("%s %02d", MonthNames.abbreviations[alarmArray[alarmCount].month], alarmArray[alarmCount].day);
            } else {
                alarmsCopy[rowCount][1] = String.format("%s %02d", "???", alarmArray[alarmCount].day);
            }

            // Hours are space-padded to two characters, so 9:05:07 displays as " 9:05:07".
            alarmsCopy[rowCount][2] = String.format("%2d:%02d:%02d", alarmArray[alarmCount].hour, alarmArray[alarmCount].minute, alarmArray[alarmCount].second);
            alarmsCopy[rowCount][3] = this.getAlarmStatus(alarmCount);
            ++rowCount;
            alarmCount = (alarmCount + 100 - 1) % 100;
        }

        for (int i = 0; i < rowCount; ++i) {
            table.setValueLater(String.valueOf(i + 1), i, 0);
            table.setValueLater(alarmsCopy[i][0], i, 1);
            table.setValueLater(alarmsCopy[i][1], i, 2);
            table.setValueLater(alarmsCopy[i][2], i, 3);
            if (deviceSettings.modelCode == -95 || deviceSettings.modelCode == -98 || deviceSettings.modelCode == 106 || deviceSettings.modelCode == -56 || deviceSettings.modelCode == 119 || deviceSettings.modelCode == 125 || deviceSettings.modelCode == 118 || deviceSettings.modelCode == -96 || deviceSettings.modelCode == 120 || deviceSettings.modelCode == 122 || this.checkFirmwareHeader()) {
                // The JButton value is the placeholder that the Additional Info renderer and
                // editor set up in applyRecord draw on.
                table.setValueLater(new JButton(), i, 4);
                if (this.idle) {
                    table.setValueLater(alarmsCopy[i][3], i, 5);
                }
            }
            if (pending) {
                boolean match;
                // This recomputes the ring index of display row i; row 0 is the slot just before
                // head, which matches the order used to fill alarmsCopy.
                int alarmIndex = (eventLog.head + 100 - 1 - i) % 100;
                // Model codes -96 and 118 use the alternate filter match and 122 uses the extended
                // one; every other model uses the default match against the same settings slot.
                switch (deviceSettings.modelCode) {
                    default: {
                        match = alarmArray[alarmIndex].matchesFilter(this.getSettingsObject().slot004);
                        break;
                    }
                    case -96:
                    case 118: {
                        match = alarmArray[alarmIndex].matchesFilterAlt(this.getSettingsObject().slot004);
                        break;
                    }
                    case 122: {
                        match = alarmArray[alarmIndex].matchesFilterExt(this.getSettingsObject().slot004);
                        break;
                    }
                }
                // Rows that do not match the filter are collapsed
                if (match) continue;
                // A height of 1 pixel hides a row that does not match the filter without removing
                // it, so the row numbers in column 0 stay continuous.
                table.setRowHeight(i, 1);
            }
        }
    }

}
