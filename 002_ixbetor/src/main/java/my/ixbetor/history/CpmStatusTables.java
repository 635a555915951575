package my.ixbetor.history;

import java.awt.Font;
import my.ixbetor.ColoredTable;
import my.ixbetor.ControlModeTables;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.StatusStrings;
import my.ixbetor.UnitSession;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.codec2.CapacityData;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.exvdata.ChannelEntry;
import my.ixbetor.exvdata.CircuitData;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.chiller.Cell;
import my.ixbetor.chiller.CellEditor;
import my.ixbetor.chiller.ColumnWidths;
import my.ixbetor.history.pump.AlarmConfig;
import my.ixbetor.history.pump.AlarmRow;
import my.ixbetor.history.pump.AltChannel;
import my.ixbetor.history.pump.AnalogOutput;
import my.ixbetor.history.pump.CellHolder;
import my.ixbetor.history.pump.ChannelData;
import my.ixbetor.history.pump.DefrostSchedule;
import my.ixbetor.history.pump.Filter;
import my.ixbetor.history.pump.OptionTable;
import my.ixbetor.history.pump.PointRecord;
import my.ixbetor.history.pump.Selector;

public class CpmStatusTables extends UnitSession {

    protected final CellHolder[] cCellHolderArray = new CellHolder[20];
    public final AlarmConfig alarmConfig = new AlarmConfig();
    protected final RtcClock cRtcClock = new RtcClock();
    protected final BlockWriter cBytes4 = new BlockWriter();
    protected final AlarmPointer alarmPointer = new AlarmPointer();
    protected final CircuitData circuitData = new CircuitData();
    protected final CapacityData capacityData = new CapacityData();
    public Cell[] cells = new Cell[11];
    public ChannelData[] cChannelDataArray;
    public PointInfo[] cPointInfoArray;
    public AnalogOutput[] cAnalogOutputArray;
    public CompactRecord[] cCompactRecorArray;
    public ChannelEntry[] cChannelEntries0;
    public ModeFrame[] cModeFrameArray;
    public PointRecord[] cPointRecordArray = new PointRecord[2];
    protected final ColoredTable summaryTable;
    protected final ColoredTable secondaryTable;
    protected final ColoredTable detailTable;
    protected final ColoredTable cpmTable;
    protected final ColoredTable bottomTable;
    protected final ColoredTable[] groupTables;
    protected final ColoredTable[] pumpTables;
    public final ErrorPopup errorLog;
    protected String[] cglngs;
    protected final DefrostSchedule defrostSchedule = new DefrostSchedule();
    protected final Selector selector = new Selector();
    protected final AltChannel[] altChannels = new AltChannel[20];
    protected final Filter hudState = new Filter();
    protected final OptionTable[] cellEditors2 = new OptionTable[10];
    protected final AlarmRow[] alarmRows = new AlarmRow[5];
    public final ColumnWidths columnWidths = new ColumnWidths();
    protected final CellEditor[] cellEditors = new CellEditor[10];
    public Font tableFont;
    public int rowHeight;
    protected int rowsHistory;
    protected int[] rowSelectIndex;
    protected byte[] boilersBytes;
    protected int displayMode;

    /**
     * Refresh the analog info summary: operating mode, demands, and
     * process sensor readings with type-appropriate formatting.
     */
    public final void refreshSummary(byte[] rawData) {
        try {
            // An operating mode outside the name table throws here, and the cell shows "UNKNOWN"
            // instead. isDuplicate keeps a repeated failure under the same key from opening a new
            // popup on every refresh.
            summaryTable.setValueLater(StatusStrings.operatingModeNames[capacityData.operatingMode], 0, 0);
        } catch (Exception e) {
            summaryTable.setValueLater("UNKNOWN", 0, 0);
            if (!errorLog.isDuplicate("MV6-SuperheatTable"))
                errorLog.showException(e, "MV6-SuperheatTable", 0);
        }
        // The demand is shown as stored, with only a percent sign added.
        summaryTable.setValueLater(capacityData.demandPercent + "%", 0, 1);

        // Each of the three readings below uses the same steps. The point index picks the raw
        // value from cModeFrameArray, the type character from rawData, and the unit label from
        // cPointInfoArray. All three arrays must be at least as long as the largest point index.
        short dpSensorSel = cModeFrameArray[circuitData.pressurePoint].value;
        char dpType = getCharForBytes(circuitData.pressurePoint, rawData);
        // The converted value is multiplied by 10 and truncated to an int to keep one fixed
        // decimal. For example, 12.37 becomes 123, which is shown as 12.3.
        summaryTable.setValueLater(formatFixedWithSuffix((int) (10.0 * convertValue(dpType, dpSensorSel)),
                DisplayLabels.unitLabels[cPointInfoArray[circuitData.pressurePoint].unitType], dpType), 0, 2);

        short dqSensorSel = cModeFrameArray[circuitData.temperaturePoint].value;
        char dqType = getCharForBytes(circuitData.temperaturePoint, rawData);
        summaryTable.setValueLater(formatFixedWithSuffix((int) (10.0 * convertValue(dqType, dqSensorSel)),
                DisplayLabels.unitLabels[cPointInfoArray[circuitData.temperaturePoint].unitType], dqType), 0, 3);

        short doSensorSel = cModeFrameArray[circuitData.superheatPoint].value;
        char doType = getCharForBytes(circuitData.superheatPoint, rawData);
        summaryTable.setValueLater(formatFixedWithSuffix((int) (10.0 * convertValue(doType, doSensorSel)),
                DisplayLabels.unitLabels[cPointInfoArray[circuitData.superheatPoint].unitType], doType), 0, 4);

        summaryTable.setValueLater(capacityData.valvePosition + "", 0, 5);
        // Integer division drops the tenths. For example, a stored 456 is shown as "45%".
        summaryTable.setValueLater((capacityData.valveDemand / 10) + "%", 0, 6);
    }

    /**
     * Builds the single-row CPM state table that updateStateTable fills in. Column 0 gets its own
     * renderer and the other columns share a second one.
     */
    public void setupStateTable() {
        // This is the data for the Table Rows
        // gets updated in the updateStateTable function
        Object[][] data = new Object[1][4];
        // Next we create an instance of our own table model class.
        StateTableModel dataModel = new StateTableModel(this, data, new String[]{
                "<HTML><CENTER>CPM Unit<BR>State</CENTER></HTML>",
                "<HTML><CENTER>CPM<BR>State Timer</CENTER></HTML>",
                "<HTML><CENTER>Occupied<BR>State</CENTER></HTML>",
                "<HTML><CENTER># Chillers<BR>Active</CENTER></HTML>"});
        // Now let's add that model to our table
        this.detailTable.setModel(dataModel);
        // Create renderer to render cells
        var bcr0 = new StateRenderer(this);
        var bcr = new StateRenderer2(this);
        // Column 0 is skipped here because it gets bcr0 just below.
        for (int i = 0; i < detailTable.getColumnCount(); i++) {
            if (i != 0) {
                detailTable.getColumnModel().getColumn(i).setCellRenderer(bcr);
            }
        }
        detailTable.getColumnModel().getColumn(0).setCellRenderer(bcr0);

        // The base font must be set before deriving, so that the bold font is derived from
        // tableFont rather than from the table's previous font.
        detailTable.setFont(this.tableFont);
        detailTable.setFont(detailTable.getFont().deriveFont(Font.BOLD));

        // Setting the same min and max width fixes a column's width. Columns 2 and 3 are also
        // fixed, though their min and max are set in a different order.
        detailTable.getColumnModel().getColumn(0).setMaxWidth(140);
        detailTable.getColumnModel().getColumn(0).setMinWidth(140);
        detailTable.getColumnModel().getColumn(1).setMaxWidth(80);
        detailTable.getColumnModel().getColumn(1).setMinWidth(80);
        detailTable.getColumnModel().getColumn(2).setMinWidth(140);
        detailTable.getColumnModel().getColumn(3).setMinWidth(60);
        detailTable.getColumnModel().getColumn(2).setMaxWidth(140);
        detailTable.getColumnModel().getColumn(3).setMaxWidth(60);
        detailTable.getTableHeader().setReorderingAllowed(false);
        detailTable.setRowHeight(rowHeight);
    }

    /**
     * Refresh the CPM state row: state, state timer, occupancy and
     * number of active chillers.
     */
    public void updateStateTable() {
        try {
            detailTable.setValueLater(StatusStrings.cpmStateTexts[columnWidths.cpmState], 0, 0);
        } catch (Exception e) {
            detailTable.setValueLater("UNKNOWN", 0, 0);
            // This block and the occupancy block below share the "CapControlTable0" key. After one
            // popup, a failure in either block is shown only as "UNKNOWN".
            if (!errorLog.isDuplicate("CapControlTable0"))
                errorLog.showException(e, "CapControlTable0-Chiller STATE", 0);
        }
        int sectime = columnWidths.stateTime;
        // stateTime is a count of seconds, passed through formatHms for display.
        String timestr = formatHms(sectime);
        detailTable.setValueLater(timestr, 0, 1);

        try {
            detailTable.setValueLater(StatusStrings.occupancyShortTexts[columnWidths.occupiedState], 0, 2);
        } catch (Exception e) {
            detailTable.setValueLater("UNKNOWN", 0, 2);
            if (!errorLog.isDuplicate("CapControlTable0"))
                errorLog.showException(e, "CapControlTable0-Chiller STATE", 0);
        }
        // The active chiller count is written as a raw value, not as a string.
        detailTable.setValueLater(columnWidths.activeChillers, 0, 3);
    }

    /**
     * Builds the single-row CPM capacity control table that updateCpmTable fills in.
     */
    public void setupCpmTable() {
        // This is the data for the Table Rows
        Object[][] data = new Object[1][8];
        CpmTableModel dataModel = new CpmTableModel(this, data, new String[]{
                "<HTML><CENTER>CPM Cap.<BR>Ctrl State</CENTER></HTML>",
                "<HTML><CENTER>CPM<BR>Time</CENTER></HTML>",
                "<HTML><CENTER>Stages Wntd<BR>/Active</CENTER></HTML>",
                "<HTML><CENTER>Target</CENTER></HTML>",
                "<HTML><CENTER>Control<BR>On</CENTER></HTML>",
                "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>",
                "<HTML><CENTER>ADJ<BR>Delay</CENTER></HTML>",
                "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>"});
        this.cpmTable.setModel(dataModel);

        // Create renderer to render cells
        var cdr = new CpmRenderer(this);
        cpmTable.getColumnModel().getColumn(0).setCellRenderer(cdr);

        cpmTable.setFont(this.tableFont);
        cpmTable.setFont(cpmTable.getFont().deriveFont(Font.BOLD));

        var bcr = new CpmCellRenderer(this);
        // The loop gives columns 1 to 7 the shared renderer. Column 4 is then set again below, so
        // the loop must run before that override.
        for (int i = 1; i < cpmTable.getColumnCount(); i++) {
            cpmTable.getColumnModel().getColumn(i).setCellRenderer(bcr);
        }

        // add a cell renderer for column 4 so the text displays correctly
        var bcr2 = new CpmControlRenderer(this);
        cpmTable.getColumnModel().getColumn(4).setCellRenderer(bcr2);

        // Columns 0, 1, 5 and 6 have fixed widths. Columns 2, 3 and 4 have only bounds, and column
        // 7 has none.
        cpmTable.getColumnModel().getColumn(0).setMaxWidth(120);
        cpmTable.getColumnModel().getColumn(0).setMinWidth(120);

        cpmTable.getColumnModel().getColumn(1).setMaxWidth(60);
        cpmTable.getColumnModel().getColumn(1).setMinWidth(60);
        cpmTable.getColumnModel().getColumn(2).setMinWidth(40);
        cpmTable.getColumnModel().getColumn(2).setMaxWidth(100);
        cpmTable.getColumnModel().getColumn(3).setMinWidth(40);
        cpmTable.getColumnModel().getColumn(3).setMaxWidth(80);
        cpmTable.getColumnModel().getColumn(4).setMinWidth(120);
        cpmTable.getColumnModel().getColumn(5).setMinWidth(60);
        cpmTable.getColumnModel().getColumn(6).setMinWidth(40);
        cpmTable.getColumnModel().getColumn(5).setMaxWidth(60);
        cpmTable.getColumnModel().getColumn(6).setMaxWidth(40);
        cpmTable.getTableHeader().setReorderingAllowed(false);
        cpmTable.setRowHeight(rowHeight);
    }

    /**
     * Fills the CPM row from cells[0]. cells[1] onward belong to the groups.
     */
    public void updateCpmTable(byte[] rawData) {
        // state of the table
        try {
            // An out-of-range state index falls back to "UNKNOWN".
            cpmTable.setValueLater(StatusStrings.cpmZoneStateTexts[cells[0].state], 0, 0);
        } catch (Exception e) {
            cpmTable.setValueLater("UNKNOWN", 0, 0);
            if (!errorLog.isDuplicate("CPMTable2"))
                errorLog.showException(e, "CPMTable2-STATE", 0);
        }
        // Time of the table
        int sectime = cells[0].stateTime;
        String time = formatHms(sectime);
        cpmTable.setValueLater(time, 0, 1);
        // Stages wanted / active column
        String temp = String.format("%d/%d", cells[0].wanted, cells[0].active);
        cpmTable.setValueLater(temp, 0, 2);

        // Target column
        int stages_avail = cells[0].target + cells[0].targetReset + cells[0].targetOffset;
        // Get Engineering units used
        var units = cells[0].controlPoint;
        char units_code = getCharForBytes(units, rawData);
        // The target, control value and rate of change all use cells[0].controlPoint. The type
        // character and unit id are looked up again for each column from that same point.
        int unit_id = getCodeB(units); // Get the engineering units
        // now convert the value and multiply by 10 so we can get a fixed 1 decimal point value
        var value = (int) (10.0 * convertValue(units_code, stages_avail));
        String text = formatFixedWithSuffix(value, unit_id, units_code);
        cpmTable.setValueLater(text, 0, 3);

        // Control On column
        // get engineering units
        units = cells[0].controlPoint;
        var targ = cells[0].controlValue;
        units_code = getCharForBytes(units, rawData);
        unit_id = getCodeB(units); // Get the engineering units
        // now convert the value and multiply by 10 so we can get a fixed 1 decimal point value
        var prev_value = (int) (10.0 * convertValue(units_code, targ));
        String constval = formatFixedWithSuffix(prev_value, unit_id, units_code);
        // The label is the control point's name followed by its converted value. The point index
        // must also fit cPointInfoArray.
        cpmTable.setValueLater((new String(cPointInfoArray[units].name) + "= " + constval), 0, 4);

        // Wanted % column
        if (cells[0].wantedValid == 0) {
            cpmTable.setValueLater("N/A", 0, 5);
        } else {
            // wantedPercent is stored in tenths. For example, 875 is shown as "87.5".
            cpmTable.setValueLater((cells[0].wantedPercent / 10f) + "", 0, 5);
        }
        // ADJ Delay column
        cpmTable.setValueLater(cells[0].adjustDelay, 0, 6);
        // Rate of Change column
        var lastval = cells[0].rateOfChange;
        // now convert to units
        units_code = getCharForBytes(units, rawData);
        int roc_unit = getCodeB(units); // Get the engineering units
        String roc_value = formatFixedWithSuffix(lastval, roc_unit, units_code);
        cpmTable.setValueLater(roc_value, 0, 7);
    }

    /*
     * Chiller status
     */

    /**
     * Build the chiller status table.
     */
    public void setupChillerTable() {
        // Create data for table based on how many rows are necessary
        Object[][] data = new Object[hudState.chillerCount][];
        // Column names for table
        String[] columnNames = {
                "<HTML><CENTER>Chiller<BR>Name</CENTER></HTML>",
                "<HTML><CENTER>CPM Chiller<BR>State</CENTER></HTML>",
                "<HTML><CENTER>Chiller<BR>State Timer</CENTER></HTML>",
                "<HTML><CENTER>Stages Wntd<BR>/Active</CENTER></HTML>",
                "<HTML><CENTER>Available<BR>Stages</CENTER></HTML>",
                "<HTML><CENTER>Chilled Wtr<BR>Valve State</CENTER></HTML>",
                "<HTML><CENTER>Cond Wtr<BR>Valve State</CENTER></HTML>",
                "<HTML><CENTER>Lead?</CENTER></HTML>",
                "<HTML><CENTER>CHL Cap.<BR>Ctrl State</CENTER></HTML>",
                "<HTML><CENTER>Chiller<BR>Alarm RO</CENTER></HTML>"
        };

        // create a default table model from our data and headers
        ChillerTableModel dataModel = new ChillerTableModel(this, data, columnNames);
        // The row count comes from hudState.chillerCount. cellEditors and cellEditors2 each hold
        // 10 entries, so updateChillerTable relies on the count being at most 10.
        bottomTable.setModel(dataModel);

        // Create renderer to render cells
        var bcr = new ChillerStateRenderer(this);
        var bcr2 = new ChillerCellRenderer(this);

        // implement some renderers
        for (int i = 1; i < bottomTable.getColumnCount(); i++) {
            // default renderer for the remaining columns
            bottomTable.getColumnModel().getColumn(i).setCellRenderer(bcr2);
        }
        // renderer for the state column
        bottomTable.getColumnModel().getColumn(1).setCellRenderer(bcr);

        // Set Table Font
        bottomTable.setFont(tableFont);
        bottomTable.setFont(bottomTable.getFont().deriveFont(Font.BOLD));

        // some setup for the table so we can format it correctly later
        bottomTable.getColumnModel().getColumn(0).setMaxWidth(140);
        bottomTable.getColumnModel().getColumn(0).setMinWidth(140);
        bottomTable.getColumnModel().getColumn(1).setMaxWidth(140);
        bottomTable.getColumnModel().getColumn(1).setMinWidth(140);
        bottomTable.getColumnModel().getColumn(2).setMaxWidth(80);
        bottomTable.getColumnModel().getColumn(2).setMinWidth(80);
        bottomTable.getColumnModel().getColumn(3).setMaxWidth(80);
        bottomTable.getColumnModel().getColumn(3).setMinWidth(80);
        bottomTable.getColumnModel().getColumn(4).setMaxWidth(80);
        bottomTable.getColumnModel().getColumn(4).setMinWidth(80);
        bottomTable.getColumnModel().getColumn(5).setMaxWidth(90);
        bottomTable.getColumnModel().getColumn(5).setMinWidth(90);
        bottomTable.getColumnModel().getColumn(6).setMaxWidth(90);
        bottomTable.getColumnModel().getColumn(6).setMinWidth(90);
        bottomTable.getColumnModel().getColumn(7).setMaxWidth(60);
        bottomTable.getColumnModel().getColumn(7).setMinWidth(60);
        bottomTable.getColumnModel().getColumn(8).setMaxWidth(140);
        bottomTable.getColumnModel().getColumn(8).setMinWidth(140);
        bottomTable.getColumnModel().getColumn(9).setMaxWidth(60);
        bottomTable.getColumnModel().getColumn(9).setMinWidth(60);
        bottomTable.getTableHeader().setReorderingAllowed(false);

        bottomTable.setRowHeight(rowHeight);
        // Hide the chiller control columns below 1730 or when option bit 6 is set
        if (unitNumber < 1730 || (hudState.optionFlags & 1 << 6) == 1 << 6) {
            // remove 2 columns
            bottomTable.removeColumn(bottomTable.getColumnModel().getColumn(9));
            bottomTable.removeColumn(bottomTable.getColumnModel().getColumn(8));
        }
    }

    /**
     * Refresh the chiller status table dynamically based on number of chillers.
     */
    public void updateChillerTable() {
        // Get table Values
        for (int i = 0; i < hudState.chillerCount; i++) {
            String Name;
            try {
                // A missing or unreadable name falls back to "UNKNOWN".
                Name = String.format("%s", String.valueOf(cellEditors2[i].name));
            } catch (Exception e) {
                Name = "UNKNOWN";
                if (!errorLog.isDuplicate("CPMTable3"))
                    errorLog.showException(e, "CPMTable3", 0);
            }
            bottomTable.setValueLater(Name, i, 0);

            // State Column
            String State;
            try {
                // A chiller state outside the text table shows "UNKNOWN".
                State = String.format("%s", StatusStrings.chillerStateAltTexts[cellEditors[i].state]);
            } catch (Exception e) {
                State = "UNKNOWN";
                if (!errorLog.isDuplicate("CPMTable3"))
                    errorLog.showException(e, "CPMTable3", 0);
            }
            bottomTable.setValueLater(State, i, 1);

            // Chiller timer
            int StateTimer = cellEditors[i].stateTime;
            String StateTimer_Str = formatHms(StateTimer);
            bottomTable.setValueLater(StateTimer_Str, i, 2);

            // Stages wanted / active
            String Stages = String.format("%d/%d", cellEditors[i].wanted, cellEditors[i].active);
            bottomTable.setValueLater(Stages, i, 3);

            // Available stage
            bottomTable.setValueLater(cellEditors[i].availableStages, i, 4);

            // Chilled water valve state
            String ChilledValveState;
            try {
                // Only 0 and 1 have meaning here, and any other value shows "N/A".
                switch (cellEditors[i].chilledValve) {
                    case 0:
                        ChilledValveState = "Closed";
                        break;
                    case 1:
                        ChilledValveState = "Open";
                        break;
                    default:
                        ChilledValveState = "N/A";
                        break;
                }
            } catch (Exception e) {
                ChilledValveState = "UNKNOWN";
                if (!errorLog.isDuplicate("CPMTable3"))
                    errorLog.showException(e, "CPMTable3", 0);
            }

            bottomTable.setValueLater(ChilledValveState, i, 5);

            // Condenser water valve state
            String CondenserValveState;
            try {
                switch (cellEditors[i].condenserValve) {
                    case 0:
                        CondenserValveState = "Closed";
                        break;
                    case 1:
                        CondenserValveState = "Open";
                        break;
                    default:
                        CondenserValveState = "N/A";
                        break;
                }
            } catch (Exception e) {
                CondenserValveState = "UNKNOWN";
                if (!errorLog.isDuplicate("CPMTable3"))
                    errorLog.showException(e, "CPMTable3", 0);
            }

            bottomTable.setValueLater(CondenserValveState, i, 6);

            // Lead column
            if (columnWidths.leadChiller == i) {
                bottomTable.setValueLater("Yes", i, 7);
            } else {
                bottomTable.setValueLater("     ", i, 7);
            }

            // Chiller control column
            if (unitNumber >= 1730 && (hudState.optionFlags & 1 << 6) != 1 << 6) {
                bottomTable.setValueLater(StatusStrings.unitPowerStateTexts[cellEditors[i].capControlState], i, 8);
                // A stored alarm state above 1 is reset to 0 in the chiller entry itself. This
                // keeps the lookup inside the two-entry on/off label table.
                if (cellEditors[i].alarmState > 1) {
                    cellEditors[i].alarmState = 0;
                }
                String onorOff = ControlModeTables.onOffLabels[cellEditors[i].alarmState];
                bottomTable.setValueLater(onorOff, i, 9);
            }
        }
    }

    /**
     * Builds the single-row table for one pump group. The header shows the group number starting
     * at 1.
     */
    public void setupGroupTable(int grpNum) {
        // This is the data for the Table Rows
        Object[][] data = new Object[1][8];
        String t1 = "<HTML><CENTER>Group " + (grpNum + 1) + "<BR> State</CENTER></HTML>";
        String t2 = "<HTML><CENTER>Group " + (grpNum + 1) + "<BR>Time</CENTER></HTML>";
        String[] columnNames = new String[]{
                t1,
                t2,
                "<HTML><CENTER>Pumps Wntd<BR>/Active</CENTER></HTML>",
                "<HTML><CENTER>Target</CENTER></HTML>",
                "<HTML><CENTER>Control<BR>On</CENTER></HTML>",
                "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>",
                "<HTML><CENTER>ADJ<BR>Delay</CENTER></HTML>",
                "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
        };

        GroupTableModel dataModel = new GroupTableModel(this, data, columnNames);
        this.groupTables[grpNum].setModel(dataModel);

        // Set font for table
        this.groupTables[grpNum].setFont(this.tableFont);
        this.groupTables[grpNum].setFont(groupTables[grpNum].getFont().deriveFont(Font.BOLD));

        //  implement some renderers
        var bcr2 = new GroupCellRenderer(this);
        // Column 4 is skipped here because it gets the control renderer below. Column 0 gets the
        // group state renderer.
        for (int i = 1; i < groupTables[grpNum].getColumnCount(); i++) {
            if (i != 4) {
                this.groupTables[grpNum].getColumnModel().getColumn(i).setCellRenderer(bcr2);
            }
        }
        // add a cell renderer for column 4 so the text displays correctly
        var bcr3 = new GroupControlRenderer(this, grpNum);
        this.groupTables[grpNum].getColumnModel().getColumn(4).setCellRenderer(bcr3);
        var gcr = new GroupStateRenderer(this, grpNum);
        this.groupTables[grpNum].getColumnModel().getColumn(0).setCellRenderer(gcr);

        groupTables[grpNum].getColumnModel().getColumn(0).setMaxWidth(120);
        groupTables[grpNum].getColumnModel().getColumn(0).setMinWidth(120);

        groupTables[grpNum].getColumnModel().getColumn(1).setMaxWidth(60);
        groupTables[grpNum].getColumnModel().getColumn(1).setMinWidth(60);

        groupTables[grpNum].getColumnModel().getColumn(2).setMinWidth(40);
        groupTables[grpNum].getColumnModel().getColumn(3).setMinWidth(40);
        groupTables[grpNum].getColumnModel().getColumn(4).setMinWidth(120);
        groupTables[grpNum].getColumnModel().getColumn(5).setMinWidth(40);
        groupTables[grpNum].getColumnModel().getColumn(6).setMinWidth(40);
        groupTables[grpNum].getColumnModel().getColumn(7).setMinWidth(40);
        groupTables[grpNum].getTableHeader().setReorderingAllowed(false);
        groupTables[grpNum].setRowHeight(rowHeight);
    }

    /**
     * Group grpNum reads cells[grpNum + 1] because cells[0] holds the CPM row. With 11 cells,
     * grpNum can go up to 9.
     */
    public void updateGroupTable(int grpNum) {

        // state of the table
        try {
            groupTables[grpNum].setValueLater(StatusStrings.groupPumpStateTexts[cells[(grpNum + 1)].state], 0, 0);
        } catch (Exception e) {
            groupTables[grpNum].setValueLater("UNKNOWN", 0, 0);
            if (!errorLog.isDuplicate("CPMTable2"))
                errorLog.showException(e, "CPMTable2-STATE", 0);
        }
        // Time of the table
        int sectime = cells[(grpNum + 1)].stateTime;
        String time = formatHms(sectime);
        groupTables[grpNum].setValueLater(time, 0, 1);
        // Stages wanted / active column
        String temp = String.format("%d/%d", cells[(grpNum + 1)].wanted, cells[(grpNum + 1)].active);
        groupTables[grpNum].setValueLater(temp, 0, 2);

        // Target column
        if ((alarmRows[grpNum].controlMode & 0x07) == 0x00) {
            groupTables[grpNum].setValueLater("N/A", 0, 3);
        } else {
            // The target parts are summed as in the CPM table. Here the total goes to the
            // formatter without convertValue and without the times-10 step.
            int stages_avail = cells[(grpNum + 1)].target + cells[(grpNum + 1)].targetReset
                    + cells[(grpNum + 1)].targetOffset;
            // Get Engineering units used
            var units = cells[(grpNum + 1)].controlPoint;
            // The type character here comes from getCharCode(units), not from rawData as in the
            // CPM table.
            char units_code = getCharCode(units);
            int unit_id = getCodeB(units); // Get the engineering units
            // now convert the value and display
            String text = formatFixedWithSuffix(stages_avail, unit_id, units_code);
            groupTables[grpNum].setValueLater(text, 0, 3);
        }
        // Control On column
        // get engineering units
        if ((alarmRows[grpNum].controlMode & 0x07) == 0x00) {
            groupTables[grpNum].setValueLater("N/A", 0, 4);
        } else if ((alarmRows[grpNum].controlMode & 0x07) == 0x03) {
            // Get Engineering units used
            var units = cells[(grpNum + 1)].controlPoint;
            var targ = cells[(grpNum + 1)].controlValue;
            char units_code = getCharCode(units);
            int unit_id = getCodeB(units); // Get the engineering units
            // now convert the value and display
            String prev_value = formatFixedWithSuffix(targ, unit_id, units_code);
            groupTables[grpNum].setValueLater("Pump Diff. = " + prev_value, 0, 4);
        } else {
            // Get Engineering units used
            var units = cells[(grpNum + 1)].controlPoint;
            var targ = cells[(grpNum + 1)].controlValue;
            char units_code = getCharCode(units);
            int unit_id = getCodeB(units); // Get the engineering units
            // now convert the value and display
            String prev_value = formatFixedWithSuffix(targ, unit_id, units_code);
            groupTables[grpNum].setValueLater((new String(cPointInfoArray[units].name) + "= " + prev_value), 0, 4);
        }
        // Wanted % column
        if (cells[(grpNum + 1)].wantedValid == 0 || (alarmRows[grpNum].controlMode & 0x07) == 0x00) {
            groupTables[grpNum].setValueLater("N/A", 0, 5);
        } else {
            groupTables[grpNum].setValueLater((cells[(grpNum + 1)].wantedPercent / 10f) + "", 0, 5);
        }
        // ADJ Delay column
        if ((alarmRows[grpNum].controlMode & 0x07) == 0x00) {
            groupTables[grpNum].setValueLater("N/A", 0, 6);
        } else {
            groupTables[grpNum].setValueLater(cells[(grpNum + 1)].adjustDelay, 0, 6);
        }
        // Rate of Change column
        if ((alarmRows[grpNum].controlMode & 0x07) == 0x00) {
            groupTables[grpNum].setValueLater("N/A", 0, 7);
        } else {
            var units = cells[(grpNum + 1)].controlPoint;
            var lastval = cells[(grpNum + 1)].rateOfChange;
            // now convert to units
            char units_code = getCharCode(units);
            int unit_id = getCodeB(units); // Get the engineering units
            String roc_string = formatFixedWithSuffix(lastval, unit_id, units_code);
            groupTables[grpNum].setValueLater(roc_string, 0, 7);
        }
    }

    /*
     * Chiller Pump Table
     */
    public void setupPumpTable(int pumpStageState, int PumpCount, int pumpMinutes[]) {

        // Fill in with actual row count later
        Object[][] data = new Object[PumpCount][];
        // Column names for table
        String[] columnNames = {
                "<HTML><CENTER>Pump<BR>Name</CENTER></HTML>",
                "<HTML><CENTER>Pump<BR>State</CENTER></HTML>",
                "<HTML><CENTER>Pump<BR>State Timer</CENTER></HTML>",
                "<HTML><CENTER>Lead?</CENTER></HTML>"
        };

        // Setup table
        PumpTableModel dataModel = new PumpTableModel(this, data, columnNames);
        pumpTables[pumpStageState].setModel(dataModel);
        var bcr = new PumpStateRenderer(this, pumpMinutes);
        var bcr2 = new PumpCellRenderer(this);

        // implement some renderers
        for (int i = 0; i < pumpTables[pumpStageState].getColumnCount(); i++) {
            // default renderer for cells
            pumpTables[pumpStageState].getColumnModel().getColumn(i).setCellRenderer(bcr2);
        }

        pumpTables[pumpStageState].getColumnModel().getColumn(1).setCellRenderer(bcr);

        // Set font for table
        this.pumpTables[pumpStageState].setFont(this.tableFont);
        this.pumpTables[pumpStageState].setFont(pumpTables[pumpStageState].getFont().deriveFont(Font.BOLD));

        // some setup for the table so we can format it correctly later
        pumpTables[pumpStageState].getColumnModel().getColumn(0).setMaxWidth(140);
        pumpTables[pumpStageState].getColumnModel().getColumn(0).setMinWidth(140);

        pumpTables[pumpStageState].getColumnModel().getColumn(1).setMaxWidth(140);
        pumpTables[pumpStageState].getColumnModel().getColumn(1).setMinWidth(140);

        pumpTables[pumpStageState].getColumnModel().getColumn(2).setMinWidth(60);
        pumpTables[pumpStageState].getColumnModel().getColumn(2).setMaxWidth(80);
        pumpTables[pumpStageState].getColumnModel().getColumn(3).setMinWidth(60);
        pumpTables[pumpStageState].getColumnModel().getColumn(3).setMaxWidth(60);
        pumpTables[pumpStageState].getTableHeader().setReorderingAllowed(false);

        pumpTables[pumpStageState].setRowHeight(rowHeight);
    }

}
