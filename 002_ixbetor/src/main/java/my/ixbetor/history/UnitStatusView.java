package my.ixbetor.history;
import java.awt.Dimension;
import java.awt.Font;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.UnitFormat;
import my.ixbetor.UnitSession;
import my.ixbetor.codec.ControlSettings;
import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.exvdata.readings.OutputReading;
import my.ixbetor.exvdata.readings.SensorReading;
import my.ixbetor.chiller.ChillerSettings;
import my.ixbetor.history.options.Selector;
import my.ixbetor.history.options.UnitOptions;

/**
 * Unit status screen: tables for unit state, evaporator fan, energy recovery wheel,
 * power exhaust and heating.
 */
public class UnitStatusView extends UnitSession {
    public final UnitOptions settings = new UnitOptions();
    public PointInfo[] sensors;
    public CompactRecord[] pointRecords;
    protected final ControlSettings controlSettings = new ControlSettings();
    protected final Selector graphicEerom = new Selector();
    public AddressFrame[] setpointFrames;
    public SensorReading[] sensorReadings;
    public OutputReading[] outputReadings;
    public final ChillerSettings runState = new ChillerSettings();
    protected ColoredTable statusTable;
    protected ColoredTable primaryTable;
    protected ColoredTable secondaryTable;
    protected ColoredTable tertiaryTable;
    protected ColoredTable detailTable;
    protected ColoredTable auxTable;
    protected final ColoredTable paoTable;
    protected final ColoredTable cllcStateTable;
    protected final ColoredTable altTable;
    protected final ColoredTable unitStateTable;
    protected final ColoredTable evapFanTable;
    protected final ColoredTable heatWheelTable;
    protected final ColoredTable exhaustTable;
    protected final ColoredTable effectBuffer;
    protected final ColoredTable primaryHeatTable;
    protected final ColoredTable auxHeatTable;
    protected final ColoredTable modGasTable;
    protected final ColoredTable heatStageTable;
    protected final ColoredTable heatStageRowsTable;
    protected final ColoredTable channelStatusTable;
    protected final ColoredTable channelDetailTable;
    protected int stateFlags;
    protected int[] aoRowIndexes;
    public int columnScale;
    public int rowHeight;
    public int extraWidth;
    public int alphaLevel;
    protected boolean initialized;
    protected boolean hideSpares;
    protected boolean compactMode;
    protected boolean filterActive;
    protected boolean dirty;
    protected boolean expanded;
    public boolean linuxMode;
    public boolean debugMode;
    public boolean verboseMode;
    public Font tableFont;
    protected final Dimension screenSize;
    public final ErrorPopup errorLog;

    /**
     * Initialize the unit state table.
     * Empty values
     */
    public void initUnitStateTable() {
        // Every table has one data row, and its cells stay empty until fillUnitStateTable writes
        // them.
        Object[][] rowData = new Object[1][6];
        unitStateTable.setModel(new UnitStateTableModel(this, rowData,
                new String[]{"<HTML><CENTER>Unit<BR>State</CENTER></HTML>",
                "<HTML><CENTER>Unit<BR>State Timer</CENTER></HTML>", "<HTML><CENTER>Building<BR>Mode</CENTER></HTML>",
                "<HTML><CENTER>Building<BR>Mode Timer</CENTER></HTML>", "<HTML><CENTER>Unit<BR>Mode</CENTER></HTML>",
                "<HTML><CENTER>Unit<BR>Mode Timer</CENTER></HTML>"}));
        UnitStateNameRenderer nameRenderer = new UnitStateNameRenderer(this);
        UnitStateCellRenderer cellRenderer = new UnitStateCellRenderer(this);
        // The shared cell renderer is set on every column first, then column 0 is overridden with
        // the name renderer. Swapping these two steps would leave column 0 with the plain
        // renderer.
        for (int column = 0; column < unitStateTable.getColumnCount(); column++) {
            unitStateTable.getColumnModel().getColumn(column).setCellRenderer(cellRenderer);
        }
        unitStateTable.getColumnModel().getColumn(0).setCellRenderer(nameRenderer);
        // The table font is set first so the bold font below is derived from tableFont, not from
        // the look-and-feel default.
        unitStateTable.setFont(tableFont);
        unitStateTable.setFont(unitStateTable.getFont().deriveFont(Font.BOLD));
        // Column 0 grows by twice columnScale. For example, with columnScale 10 the column is
        // pinned to 140 + 20 = 160 pixels.
        unitStateTable.getColumnModel().getColumn(0).setMaxWidth(140 + (columnScale << 1));
        unitStateTable.getColumnModel().getColumn(0).setMinWidth(140 + (columnScale << 1));
        unitStateTable.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale);
        unitStateTable.getColumnModel().getColumn(1).setMinWidth(80 + columnScale);
        unitStateTable.getColumnModel().getColumn(2).setMinWidth(60);
        unitStateTable.getColumnModel().getColumn(3).setMinWidth(60);
        unitStateTable.getColumnModel().getColumn(4).setMinWidth(60);
        unitStateTable.getColumnModel().getColumn(5).setMinWidth(60);
        unitStateTable.getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Fill the unit state table
     */
    public void fillUnitStateTable() {
        // An out-of-range state code makes the label lookup throw. The cell then shows UNKNOWN
        // instead of breaking the whole refresh.
        try {
            unitStateTable.setCell(DisplayLabels.unitStates[unitStatus().unitState], 0, 0);
        } catch (Exception e) {
            unitStateTable.setCell("UNKNOWN", 0, 0);
            // All three lookups in this method share the "UnitTable" key, so once it is reported,
            // a later failure in another column is not logged again.
            if (!errorLog.isReported("UnitTable")) {
                errorLog.report(e, "UnitTable-Chiller STATE", 0);
            }
        }
        // Timers need no guard because formatTimer takes the raw value without any table lookup.
        int stateTimer = unitStatus().unitStateTimer;
        unitStateTable.setCell(formatTimer(stateTimer), 0, 1);
        try {
            unitStateTable.setCell(DisplayLabels.buildingModes[unitStatus().buildingMode], 0, 2);
        } catch (Exception e) {
            unitStateTable.setCell("UNKNOWN", 0, 2);
            if (!errorLog.isReported("UnitTable")) {
                errorLog.report(e, "UnitTable-Bldg Mode", 0);
            }
        }
        int buildingModeTimer = unitStatus().buildingModeTimer;
        unitStateTable.setCell(formatTimer(buildingModeTimer), 0, 3);
        try {
            unitStateTable.setCell(DisplayLabels.unitModes[unitStatus().unitMode], 0, 4);
        } catch (Exception e) {
            unitStateTable.setCell("UNKNOWN", 0, 4);
            if (!errorLog.isReported("UnitTable")) {
                errorLog.report(e, "UnitTable-Unit Mode STATE", 0);
            }
        }
        int unitModeTimer = unitStatus().unitModeTimer;
        unitStateTable.setCell(formatTimer(unitModeTimer), 0, 5);
    }

    /**
     * Initialize the evap fan table.
     * Empty values
     */
    public void initEvapFanTable() {
        // The model always has six columns; whether the last two stay visible is decided below.
        Object[][] rowData = new Object[1][6];
        boolean hideSpeedColumns = false;
        String speedHeader = "";
        String controlHeader = "";
        // The headers of columns 4 and 5 depend on the selection of point record 224 and on the
        // fan control mode. With selection 1 and a mode other than 2, the speed columns are
        // hidden.
        if (pointRecord(224).selection == 1) {
            if (controlSettings.fanControlMode == 2) {
                speedHeader = "<HTML><CENTER>SZ VAV<BR>Fan Spd</CENTER></HTML>";
                controlHeader = "<HTML><CENTER>SI Control<BR>Fan Spd</CENTER></HTML>";
            } else {
                hideSpeedColumns = true;
            }
        } else {
            speedHeader = "<HTML><CENTER>VAV Duct <BR>Static Trgt</CENTER></HTML>";
            controlHeader = "<HTML><CENTER>Evap Fan<BR>Control On</CENTER></HTML>";
        }
        // The header texts chosen above must be in place before the model is built, because the
        // column names are fixed when it is created.
        evapFanTable.setModel(new EvapFanTableModel(this, rowData,
                new String[]{"<HTML><CENTER>Evap Fan Control<BR>Occupied</CENTER></HTML>",
                "<HTML><CENTER>Evap Fan Control<BR>Unoccupied</CENTER></HTML>",
                "<HTML><CENTER>Evap Fan<BR>Wanted %</CENTER></HTML>",
                "<HTML><CENTER>Supply Fan<BR>Delay</CENTER></HTML>", speedHeader, controlHeader}));
        EvapFanCellRenderer cellRenderer = new EvapFanCellRenderer(this);
        for (int column = 0; column < evapFanTable.getColumnCount(); column++) {
            evapFanTable.getColumnModel().getColumn(column).setCellRenderer(cellRenderer);
        }
        // Column 5 shows a point name and reading, so it gets its own renderer in place of the
        // shared one set just above.
        EvapFanControlRenderer controlRenderer = new EvapFanControlRenderer(this);
        evapFanTable.getColumnModel().getColumn(5).setCellRenderer(controlRenderer);
        evapFanTable.setFont(tableFont);
        evapFanTable.setFont(evapFanTable.getFont().deriveFont(Font.BOLD));
        evapFanTable.getColumnModel().getColumn(0).setMaxWidth(140 + columnScale);
        evapFanTable.getColumnModel().getColumn(0).setMinWidth(140 + columnScale);
        evapFanTable.getColumnModel().getColumn(1).setMaxWidth(140 + columnScale);
        evapFanTable.getColumnModel().getColumn(1).setMinWidth(140 + columnScale);
        evapFanTable.getColumnModel().getColumn(2).setMinWidth(80);
        evapFanTable.getColumnModel().getColumn(2).setMaxWidth(80);
        evapFanTable.getColumnModel().getColumn(2).setPreferredWidth(80);
        evapFanTable.getColumnModel().getColumn(3).setMinWidth(80);
        evapFanTable.getColumnModel().getColumn(3).setMaxWidth(80);
        evapFanTable.getColumnModel().getColumn(3).setPreferredWidth(80);
        evapFanTable.getColumnModel().getColumn(4).setMaxWidth(100);
        evapFanTable.getColumnModel().getColumn(4).setMinWidth(100);
        evapFanTable.getColumnModel().getColumn(4).setPreferredWidth(100);
        // Column 5 is pinned to 140 plus twice columnScale, the same width as the heating table's
        // Control On column.
        evapFanTable.getColumnModel().getColumn(5).setMaxWidth(140 + (columnScale << 1));
        evapFanTable.getColumnModel().getColumn(5).setMinWidth(140 + (columnScale << 1));
        evapFanTable.getTableHeader().setReorderingAllowed(false);
        if (hideSpeedColumns) {
            // Fan speed columns do not apply: drop the last two columns from the view
            SwingUtilities.invokeLater(() -> {
                TableColumnModel columnModel = evapFanTable.getColumnModel();
                TableColumn column = columnModel.getColumn(5);
                // Column 5 goes first so that index 4 still points at the speed column when it is
                // removed next.
                columnModel.removeColumn(column);
                columnModel.removeColumn(columnModel.getColumn(4));
            });
        }
    }

    /**
     * Fill the evap fan table
     */
    public void fillEvapFanTable() {
        try {
            // Masking with 5 keeps only bits 0 and 2, so the index is 0, 1, 4 or 5. For example,
            // fanControl 7 gives index 5. The first nine characters of the label are the occupied
            // text.
            evapFanTable.setCell(DisplayLabels.evapFanControls[chillerConfig().fanControl & 5].subSequence(0, 9), 0, 0);
        } catch (Exception e) {
            evapFanTable.setCell("UNKNOWN", 0, 0);
            // Both halves of the fan control label share the "EvapFanTable1" key, so a bad label
            // is logged only once.
            if (!errorLog.isReported("EvapFanTable1")) {
                errorLog.report(e, "EvapFanTable-Chiller STATE", 0);
            }
        }
        try {
            // The rest of the same label, from character 9 on, is the unoccupied text. A label
            // shorter than nine characters throws and shows UNKNOWN.
            evapFanTable.setCell(DisplayLabels.evapFanControls[chillerConfig().fanControl & 5].substring(9), 0, 1);
        } catch (Exception e) {
            evapFanTable.setCell("UNKNOWN", 0, 1);
            if (!errorLog.isReported("EvapFanTable1")) {
                errorLog.report(e, "EvapFanTable-Chiller STATE", 1);
            }
        }
        // Integer division drops the last digit. For example, a raw value of 456 shows as 45.
        evapFanTable.setCell(unitStatus().evapFanWanted / 10, 0, 2);
        evapFanTable.setCell(unitStatus().supplyFanDelay, 0, 3);
        // The target comes from setpoint frame 224. Its unit symbol and decimal count come from
        // the unit type of point record 224, picked for the current unit system.
        short setpoint = setpointFrames[224].value;
        char symbol = UnitFormat.symbols[pointRecords[224].unitType][settings.unitSystem];
        String setpointText = formatValue(setpoint, UnitFormat.decimals[pointRecords[224].unitType], symbol);
        evapFanTable.setCell(setpointText, 0, 4);
        // Outside selection 1 the Control On column names the sensor given by fanControlPoint. The
        // early return keeps the speed-source branch below from overwriting it.
        if (pointRecord(224).selection != 1) {
            try {
                short point = chillerConfig().fanControlPoint;
                // A negative point or one at or past sensorCount shows N/A instead of reading
                // outside the sensor arrays.
                if (point >= 0 && point < settings.sensorCount) {
                    short reading = sensorReadings[point].value;
                    char pointSymbol = unitSymbol(point);
                    String readingText = formatValue(reading, decimals(point), pointSymbol);
                    evapFanTable.setCell(new String(sensors[point].name).trim() + "= " + readingText, 0, 5);
                    return;
                }
                evapFanTable.setCell("N/A", 0, 5);
                return;
            } catch (Exception e) {
                evapFanTable.setCell("UNKNOWN", 0, 5);
                if (!errorLog.isReported("EvapFanTable2")) {
                    errorLog.report(e, "EvapFanTable-Control On", 0);
                }
                return;
            }
        }
        // With selection 1 and a mode other than 2, column 5 is not written at all; that is the
        // case where the column was removed from view.
        if (controlSettings.fanControlMode == 2) {
            try {
                short point;
                // The top two bits choose which point drives the fan speed
                switch (chillerConfig().fanSpeedSource >> 6) {
                    case 0:
                        point = chillerConfig().fanSpeedPoint0;
                        break;
                    case 1:
                        point = chillerConfig().fanSpeedPoint1;
                        break;
                    case 2:
                        point = chillerConfig().fanSpeedPoint2;
                        break;
                    // Source value 3, and any higher value, use fanSpeedPoint3.
                    default:
                        point = chillerConfig().fanSpeedPoint3;
                        break;
                }
                if (point >= 0 && point < settings.sensorCount) {
                    short reading = sensorReadings[point].value;
                    char pointSymbol = unitSymbol(point);
                    String readingText = formatValue(reading, decimals(point), pointSymbol);
                    evapFanTable.setCell(new String(sensors[point].name).trim() + "= " + readingText, 0, 5);
                    return;
                }
                evapFanTable.setCell("N/A", 0, 5);
                return;
            } catch (Exception e) {
                evapFanTable.setCell("UNKNOWN", 0, 5);
                if (!errorLog.isReported("EvapFanTable2")) {
                    errorLog.report(e, "EvapFanTable-Control On", 0);
                }
                return;
            }
        }
    }

    /**
     * Initialize the heat wheel table.
     * Empty values
     */
    public void initHeatWheelTable() {
        // Two columns: the wheel state label and its timer.
        Object[][] rowData = new Object[1][2];
        heatWheelTable.setModel(new HeatWheelTableModel(this, rowData,
                new String[]{"<HTML><CENTER>Energy Recovery<BR>Wheel State</CENTER></HTML>",
                "<HTML><CENTER>Energy Recovery<BR>Wheel Time</CENTER></HTML>"}));
        HeatWheelNameRenderer nameRenderer = new HeatWheelNameRenderer(this);
        heatWheelTable.getColumnModel().getColumn(0).setCellRenderer(nameRenderer);
        HeatWheelCellRenderer cellRenderer = new HeatWheelCellRenderer(this);
        heatWheelTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
        heatWheelTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
        heatWheelTable.setFont(tableFont);
        heatWheelTable.setFont(heatWheelTable.getFont().deriveFont(Font.BOLD));
        heatWheelTable.getColumnModel().getColumn(0).setMaxWidth(140 + columnScale);
        heatWheelTable.getColumnModel().getColumn(0).setMinWidth(140 + columnScale);
        heatWheelTable.getColumnModel().getColumn(1).setMaxWidth(100 + columnScale);
        heatWheelTable.getColumnModel().getColumn(1).setMinWidth(100 + columnScale);
        heatWheelTable.getColumnModel().getColumn(1).setPreferredWidth(100);
        // The width is capped at 200 while the height follows the table's current height.
        heatWheelTable.setMaximumSize(new Dimension(200, heatWheelTable.getHeight()));
        heatWheelTable.getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Add all heat wheel related data to the table
     */
    public void fillHeatWheelTable() {
        try {
            // An out-of-range wheel state code shows UNKNOWN and is reported only once under
            // "HeatWheelTable".
            heatWheelTable.setCell(DisplayLabels.wheelStates[unitStatus().wheelState], 0, 0);
        } catch (Exception e) {
            heatWheelTable.setCell("UNKNOWN", 0, 0);
            if (!errorLog.isReported("HeatWheelTable")) {
                errorLog.report(e, "HeatWheelTable-Chiller STATE", 0);
            }
        }
        short wheelTime = unitStatus().wheelTime;
        heatWheelTable.setCell(formatTimer(wheelTime), 0, 1);
    }

    /**
     * Initialize the exhaust table.
     * Empty values
     */
    public void initExhaustTable() {
        Object[][] rowData = new Object[1][8];
        exhaustTable.setModel(new ExhaustTableModel(this, rowData,
                new String[]{"<HTML><CENTER>Power Exhaust<BR>State</CENTER></HTML>",
                "<HTML><CENTER>Power Exhaust<BR>Speed %</CENTER></HTML>",
                "<HTML><CENTER>Power Exhaust<BR>Control Delay</CENTER></HTML>",
                "<HTML><CENTER>Bldg Static<BR>Target</CENTER></HTML>",
                "<HTML><CENTER>Actual Bldg<BR>Static</CENTER></HTML>"}));
        ExhaustNameRenderer nameRenderer = new ExhaustNameRenderer(this);
        exhaustTable.getColumnModel().getColumn(0).setCellRenderer(nameRenderer);
        ExhaustCellRenderer cellRenderer = new ExhaustCellRenderer(this);
        for (int column = 0; column < exhaustTable.getColumnCount(); column++) {
            exhaustTable.getColumnModel().getColumn(column).setCellRenderer(cellRenderer);
        }
        // Column 4 holds a sensor name and reading, so it gets its own renderer in place of the
        // shared one.
        ExhaustControlRenderer controlRenderer = new ExhaustControlRenderer(this);
        exhaustTable.getColumnModel().getColumn(4).setCellRenderer(controlRenderer);
        exhaustTable.setFont(tableFont);
        exhaustTable.setFont(exhaustTable.getFont().deriveFont(Font.BOLD));
        exhaustTable.getColumnModel().getColumn(0).setMaxWidth(140 + columnScale);
        exhaustTable.getColumnModel().getColumn(0).setMinWidth(140 + columnScale);
        exhaustTable.getColumnModel().getColumn(1).setMaxWidth(100 + columnScale);
        exhaustTable.getColumnModel().getColumn(1).setMinWidth(100 + columnScale);
        exhaustTable.getColumnModel().getColumn(2).setMinWidth(100);
        exhaustTable.getColumnModel().getColumn(2).setMaxWidth(100);
        exhaustTable.getColumnModel().getColumn(2).setPreferredWidth(100);
        exhaustTable.getColumnModel().getColumn(3).setMinWidth(140);
        exhaustTable.getColumnModel().getColumn(3).setMaxWidth(140);
        exhaustTable.getColumnModel().getColumn(3).setPreferredWidth(140);
        exhaustTable.getColumnModel().getColumn(4).setMaxWidth(140 + columnScale);
        exhaustTable.getColumnModel().getColumn(4).setMinWidth(140 + columnScale);
        exhaustTable.getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Fill exhaust table
     */
    public void fillExhaustTable() {
        try {
            exhaustTable.setCell(DisplayLabels.exhaustStates[unitStatus().exhaustState], 0, 0);
        } catch (Exception e) {
            exhaustTable.setCell("UNKNOWN", 0, 0);
            if (!errorLog.isReported("ExhaustTable1")) {
                errorLog.report(e, "ExhaustTable-Chiller STATE", 0);
            }
        }
        short speedPoint = chillerConfig().exhaustSpeedPoint;
        // The exhaust speed point indexes the output readings, so it is checked against
        // outputCount. The value is shown with one decimal and a '%' sign.
        if (speedPoint >= 0 && speedPoint < settings.outputCount) {
            exhaustTable.setCell(formatValue(outputReadings[speedPoint].value, 1, '%'), 0, 1);
        } else {
            exhaustTable.setCell("N/A", 0, 1);
        }
        exhaustTable.setCell(unitStatus().exhaustControlDelay, 0, 2);
        // The static target comes from setpoint frame 196, formatted with point record 196's unit
        // type and the current unit system.
        short setpoint = setpointFrames[196].value;
        char symbol = UnitFormat.symbols[pointRecords[196].unitType][settings.unitSystem];
        String setpointText = formatValue(setpoint, UnitFormat.decimals[pointRecords[196].unitType], symbol);
        exhaustTable.setCell(setpointText, 0, 3);
        try {
            short staticPoint = chillerConfig().buildingStaticPoint;
            // Here the point is checked against pointTable().count, not sensorCount.
            if (staticPoint >= 0 && staticPoint < pointTable().count) {
                short reading = sensorReadings[staticPoint].value;
                String readingText = formatValue(reading, decimals(staticPoint), symbol);
                exhaustTable.setCell(new String(sensors[staticPoint].name).trim() + "= " + readingText, 0, 4);
                return;
            }
            exhaustTable.setCell("N/A", 0, 4);
            return;
        } catch (Exception e) {
            exhaustTable.setCell("UNKNOWN", 0, 4);
            // Failures on the actual static column log under "ExhaustTable2", separately from the
            // state label's "ExhaustTable1".
            if (!errorLog.isReported("ExhaustTable2")) {
                errorLog.report(e, "ExhaustTable-Control On", 0);
            }
            return;
        }
    }

    /**
     * Build the scrollable view holding the status tables
     **/
    @Override
    public JScrollPane buildContent() {
        // prepareView runs before any table is built or sized here.
        prepareView();
        JScrollPane pane;
        // Mod gas units get the mod gas and heat stage tables; other units get the heating
        // capacity tables. resetCounters must refresh along the same branches.
        if (isModGasControl()) {
            initModGasTable();
            initHeatStageTable();
            // A heatSourceTypes value of 255 means that heat source slot is not configured, so its
            // table is left uninitialized.
            if (chillerConfig().heatSourceTypes[1] != 255) {
                initHeatStageRowsTable();
            }
            modGasTable.setPreferredScrollableViewportSize(new Dimension(760, 150));
            heatStageTable.setPreferredScrollableViewportSize(new Dimension(430, 150));
            heatStageRowsTable.setPreferredScrollableViewportSize(new Dimension(350, 150));
            JScrollPane modGasPane = new JScrollPane(modGasTable);
            JScrollPane heatStagePane = new JScrollPane(heatStageTable);
            JScrollPane heatStageRowsPane = new JScrollPane(heatStageRowsTable);
            if (chillerConfig().heatSourceTypes[1] == 255) {
                JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, modGasPane, heatStagePane);
                // A divider size of 0 hides the divider, so the split acts as a fixed stack of
                // tables.
                split.setDividerSize(0);
                // The divider sits just below the upper table: body height plus header height plus
                // 4 pixels of slack, so the upper table shows in full without its own scroll bar.
                split.setDividerLocation((int) (modGasTable.getPreferredSize().getHeight() + 4.0
                        + modGasTable.getTableHeader().getPreferredSize().getHeight()));
                pane = new JScrollPane(split);
            } else {
                // With a second heat source, the stage tables are stacked in an inner split, and
                // that split goes under the mod gas table.
                JSplitPane lowerSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, heatStagePane, heatStageRowsPane);
                lowerSplit.setDividerSize(0);
                lowerSplit.setDividerLocation((int) (heatStageTable.getPreferredSize().getHeight() + 4.0
                        + heatStageTable.getTableHeader().getPreferredSize().getHeight()));
                JSplitPane outerSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, modGasPane, lowerSplit);
                outerSplit.setDividerSize(0);
                outerSplit.setDividerLocation((int) (modGasTable.getPreferredSize().getHeight() + 4.0
                        + modGasTable.getTableHeader().getPreferredSize().getHeight()));
                pane = new JScrollPane(outerSplit);
                pane.setViewportView(outerSplit);
            }
        } else {
            initHeatingTable();
            if (chillerConfig().heatSourceTypes[0] != 255) {
                initPrimaryHeatTable();
                if (chillerConfig().heatSourceTypes[1] != 255) {
                    initAuxHeatTable();
                }
            }
            JScrollPane heatingPane = new JScrollPane(effectBuffer);
            JScrollPane primaryPane = new JScrollPane(primaryHeatTable);
            // A minimum height equal to the header keeps at least the column titles visible when
            // the split shrinks a pane.
            heatingPane.setMinimumSize(new Dimension(600, effectBuffer.getTableHeader().getHeight()));
            primaryPane.setMinimumSize(new Dimension(600, primaryHeatTable.getTableHeader().getHeight()));
            JScrollPane auxPane = new JScrollPane(auxHeatTable);
            JSplitPane upperSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, heatingPane, primaryPane);
            JSplitPane outerSplit;
            // Without a second heat source, only the heating and primary tables are stacked, and
            // the preferred height is the sum of both tables.
            if (chillerConfig().heatSourceTypes[1] == 255) {
                outerSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, heatingPane, primaryPane);
                outerSplit.setDividerSize(0);
                int heatingHeight = (int) (effectBuffer.getPreferredSize().getHeight() + 4.0
                        + effectBuffer.getTableHeader().getPreferredSize().getHeight());
                outerSplit.setDividerLocation(heatingHeight);
                // The lower table gets 5 pixels of slack instead of 4. For example, tables of 16
                // and 16 pixels with 32-pixel headers give 52 + 53 = 105 pixels.
                int totalHeight = heatingHeight + (int) (primaryHeatTable.getPreferredSize().getHeight() + 5.0
                        + primaryHeatTable.getTableHeader().getPreferredSize().getHeight());
                outerSplit.setPreferredSize(new Dimension(600, totalHeight));
            } else {
                // With a second heat source, the heating and primary tables form the upper split,
                // and the aux table sits under it.
                upperSplit.setDividerSize(0);
                outerSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, upperSplit, auxPane);
                outerSplit.setDividerSize(0);
                int heatingHeight = (int) (effectBuffer.getPreferredSize().getHeight() + 4.0
                        + effectBuffer.getTableHeader().getPreferredSize().getHeight());
                upperSplit.setDividerLocation(heatingHeight);
                int upperHeight = heatingHeight + (int) (primaryHeatTable.getPreferredSize().getHeight() + 5.0
                        + primaryHeatTable.getTableHeader().getPreferredSize().getHeight());
                // The outer divider sits at the combined height of the two upper tables, so the
                // aux table starts right after them.
                outerSplit.setDividerLocation(upperHeight);
                int auxHeight = (int) (auxHeatTable.getPreferredSize().getHeight() + 4.0
                        + auxHeatTable.getTableHeader().getPreferredSize().getHeight());
                outerSplit.setPreferredSize(new Dimension(600, upperHeight + auxHeight));
            }
            pane = new JScrollPane(outerSplit);
            pane.setViewportView(outerSplit);
        }
        // Scroll bars appear only when the stacked tables no longer fit, and each step scrolls 5
        // pixels.
        pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        pane.getVerticalScrollBar().setUnitIncrement(5);
        pane.getHorizontalScrollBar().setUnitIncrement(5);
        return pane;
    }

    /**
     * Read the current values from the unit to populate the tables
     */
    @Override
    public void resetCounters() {
        // This follows the same branches as buildContent, so only tables that were initialized are
        // refreshed.
        if (isModGasControl()) {
            updateModGasTable();
            refreshHeatStageTable();
            if (chillerConfig().heatSourceTypes[1] != 255) {
                // Returning here skips the non-mod-gas branch; both branches end at the same point
                // anyway.
                updateHeatStageRows();
                return;
            }
        } else {
            updateHeatCapTable();
            // The primary table is refreshed only when slot 0 is configured, and the aux table
            // only when slot 1 is configured as well.
            if (chillerConfig().heatSourceTypes[0] != 255) {
                updatePrimaryHeatTable();
                if (chillerConfig().heatSourceTypes[1] != 255) {
                    updateAuxHeatTable();
                }
            }
        }
    }

    /**
     * Initialize the heating table.
     * Empty values
     **/
    public void initHeatingTable() {
        // One row with six columns. Columns 0 and 5 get their own renderers, and columns 1 to 4
        // share one.
        Object[][] rowData = new Object[1][6];
        String[] columnNames = new String[]{
                "<HTML><CENTER>Heating Capacity<BR>Control State</CENTER></HTML>",
                "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
                "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>", "<HTML><CENTER>Heating<BR>Target</CENTER></HTML>",
                "<HTML><CENTER>Control On</CENTER></HTML>"
        };

        effectBuffer.setModel(new HeatingTableModel(this, rowData, columnNames));

        HeatingStateRenderer table1GraphCellRenderer = new HeatingStateRenderer(this);
        HeatingCellRenderer table2GraphCellRenderer = new HeatingCellRenderer(this);

        HeatingControlRenderer graphRender = new HeatingControlRenderer(this);

        // Columns 1 to 4 share one renderer
        effectBuffer.getColumnModel().getColumn(1).setCellRenderer(table2GraphCellRenderer);
        effectBuffer.getColumnModel().getColumn(2).setCellRenderer(table2GraphCellRenderer);
        effectBuffer.getColumnModel().getColumn(3).setCellRenderer(table2GraphCellRenderer);
        effectBuffer.getColumnModel().getColumn(4).setCellRenderer(table2GraphCellRenderer);
        // Column 0 shows the control state name and uses the state renderer instead of the shared
        // one.
        effectBuffer.getColumnModel().getColumn(0).setCellRenderer(table1GraphCellRenderer);

        // Column 5 shows the Control On text and uses the control renderer.
        effectBuffer.getColumnModel().getColumn(5).setCellRenderer(graphRender);

        // table font and columns resize
        effectBuffer.setFont(tableFont);
        effectBuffer.setFont(effectBuffer.getFont().deriveFont(Font.BOLD));

        // Columns 0 and 5 are pinned to 140 plus twice columnScale, while the middle columns stay
        // at a fixed 80 pixels, or 80 plus columnScale for the time column.
        effectBuffer.getColumnModel().getColumn(0).setMaxWidth(140 + (columnScale << 1));
        effectBuffer.getColumnModel().getColumn(0).setMinWidth(140 + (columnScale << 1));

        effectBuffer.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale);
        effectBuffer.getColumnModel().getColumn(1).setMinWidth(80 + columnScale);
        effectBuffer.getColumnModel().getColumn(1).setPreferredWidth(80);

        effectBuffer.getColumnModel().getColumn(2).setMinWidth(80);
        effectBuffer.getColumnModel().getColumn(2).setMaxWidth(80);
        effectBuffer.getColumnModel().getColumn(2).setPreferredWidth(80);

        effectBuffer.getColumnModel().getColumn(3).setMinWidth(80);
        effectBuffer.getColumnModel().getColumn(3).setMaxWidth(80);
        effectBuffer.getColumnModel().getColumn(3).setPreferredWidth(80);

        effectBuffer.getColumnModel().getColumn(4).setMaxWidth(80);
        effectBuffer.getColumnModel().getColumn(4).setMinWidth(80);
        effectBuffer.getColumnModel().getColumn(4).setPreferredWidth(80);

        effectBuffer.getColumnModel().getColumn(5).setMinWidth(140 + (columnScale << 1));
        effectBuffer.getColumnModel().getColumn(5).setMaxWidth(140 + (columnScale << 1));
        effectBuffer.getColumnModel().getColumn(5).setPreferredWidth(140 + (columnScale << 1));

        // Only this table takes the configured row height; the other tables keep their default row
        // height.
        effectBuffer.setRowHeight(rowHeight);
        effectBuffer.getTableHeader().setReorderingAllowed(false);
    }
}
