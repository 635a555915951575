package my.ixbetor.history;
import java.awt.Dimension;
import java.awt.Font;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import my.ixbetor.ColoredTable;
import my.ixbetor.StatusStrings;
import my.ixbetor.DisplayLabels;

public class ReportPrinter extends my.ixbetor.UnitSession {
    public final my.ixbetor.history.options.DisplayOptions settings = new my.ixbetor.history.options.DisplayOptions();
    public my.ixbetor.exvdata.AlarmDef[] alarmDefs;
    public my.ixbetor.packet.ShortValue[] setpoints;
    protected final my.ixbetor.capacity.PaoStatus alarmBlock = new my.ixbetor.capacity.PaoStatus();
    protected final my.ixbetor.capacity.StageGroup[] connectors = new my.ixbetor.capacity.StageGroup[2];
    public final my.ixbetor.history.panels.StatusCell[] statusCells = new my.ixbetor.history.panels.StatusCell[15];
    protected final my.ixbetor.history.panels.StatusGroup[] statusGroups = new my.ixbetor.history.panels.StatusGroup[5];
    public my.ixbetor.history.panels.StatusLine[] statusLines = new my.ixbetor.history.panels.StatusLine[11];
    protected final ColoredTable headerTable;
    protected final ColoredTable detailTable;
    public final ColoredTable summaryTable;
    protected final ColoredTable infoTable;
    protected final ColoredTable economizerTable;
    protected final ColoredTable overviewTable;
    protected ColoredTable extraTable;
    protected ColoredTable auxTable;
    protected final ColoredTable paoTable;
    private ColoredTable frameBuffer2;
    private ColoredTable evapTable;
    private ColoredTable activeTable;
    private ColoredTable boilersStateTable;
    protected final ColoredTable listTable;
    protected final ColoredTable gridTable;
    protected final ColoredTable upperTable;
    protected final ColoredTable lowerTable;
    protected final ColoredTable leftTable;
    protected final ColoredTable rightTable;
    protected final ColoredTable footerTable;
    protected final ColoredTable[] primaryTables;
    protected final ColoredTable[] secondaryTables;
    public static int defaultOffset = 23;
    public static int defaultStep = 30;
    public static int defaultSize = 120;
    protected String[] labels;
    protected int labelIndex;
    protected byte[] rawData;
    public int columnScale;
    public int rowHeight;
    public Font tableFont;
    public final my.ixbetor.history.ErrorLog errorLog;

    public void setupEconomizerTable() {
        this.economizerTable.getTableHeader().setReorderingAllowed(false);

        int rowCount;
        // rowCount sizes the model before any data arrives; with zero matching entries the table
        // has no rows and the update loop writes nothing.
        int index = rowCount = 0;

        // one row per entry whose type code is below 36
        while (index < this.getSettingsObject().entryCount) {
            // Only entries with a spare19 value below 36 get a row here; updateEconomizerTable
            // applies the same test, so the two filters must stay identical or rows will be
            // misaligned or overflow the model.
            if (this.getEntryU(index).spare19 < 36) {
                ++rowCount;
            }

            ++index;
        }

        this.economizerTable.setModel(new EconomizerTableModel(this, new Object[rowCount][], new String[]{"<HTML><CENTER>Economizer<BR>EXV State</CENTER></HTML>", "Time", "Valve %", "<HTML><CENTER>Control On<BR>Suct. Supht</CENTER></HTML>", "<HTML><CENTER>SuperHeat<BR> ROC</CENTER></HTML>", "ADJ Delay"}));
        // Widths grow with columnScale; the first column grows twice as fast, so a columnScale of
        // 10 gives it a fixed 160 pixels while the time column is fixed at 90.
        this.economizerTable.getColumnModel().getColumn(0).setMaxWidth(140 + (this.columnScale << 1));
        this.economizerTable.getColumnModel().getColumn(0).setMinWidth(140 + (this.columnScale << 1));
        this.economizerTable.getColumnModel().getColumn(1).setMaxWidth(80 + this.columnScale);
        this.economizerTable.getColumnModel().getColumn(1).setMinWidth(80 + this.columnScale);
        this.economizerTable.getColumnModel().getColumn(2).setMaxWidth(80 + this.columnScale);
        this.economizerTable.getColumnModel().getColumn(2).setMinWidth(50 + this.columnScale);
        this.economizerTable.getColumnModel().getColumn(3).setMaxWidth(80 + this.columnScale);
        this.economizerTable.getColumnModel().getColumn(3).setMinWidth(50 + this.columnScale);
        this.economizerTable.getColumnModel().getColumn(4).setMaxWidth(80 + this.columnScale);
        this.economizerTable.getColumnModel().getColumn(4).setMinWidth(50 + this.columnScale);
        this.economizerTable.getColumnModel().getColumn(5).setMinWidth(60 + this.columnScale);
        this.economizerTable.getColumnModel().getColumn(5).setMaxWidth(80 + this.columnScale);
        this.economizerTable.setFont(this.tableFont);
        // deriveFont(1) asks for the bold style of the font set on the line above, so tableFont
        // must already be set here.
        this.economizerTable.setFont(this.economizerTable.getFont().deriveFont(1));
        this.economizerTable.getTableHeader().setReorderingAllowed(false);
        this.economizerTable.getColumnModel().getColumn(1).setPreferredWidth(80);
        index = 0;

        while (true) {
            if (index >= this.economizerTable.getColumnCount()) {
                this.economizerTable.setRowHeight(this.rowHeight);
                return;
            }

            // One shared renderer is installed for every column class in use, so all cells of this
            // table draw through cellRenderer.
            this.economizerTable.setDefaultRenderer(this.economizerTable.getColumnClass(index), this.economizerTable.cellRenderer);
            ++index;
        }
    }

    /**
     * Fills one row per entry that passes the same spare19 < 36 filter used to size the model; row
     * counts matching rows only, entry counts all entries.
     */
    public void updateEconomizerTable(byte[] units) {
        boolean flagSet = false;
        int row = 0;
        int entry = 0;

        while (true) {
            if (entry >= this.getSettingsObject().entryCount) {
                return;
            }
            // This reads entry 0 on every pass, not the current entry, so flagSet depends only on
            // entry 0 and, once true, stays true for the rest of the loop.
            if ((this.getEntryU(0).slot36 & 32) == 32) {
                flagSet = true;
            }

            if (this.getEntryU(entry).spare19 < 36) {
                char unit;
                // units[0] selects the temperature suffix: 1 gives C, 2 gives K, and any other
                // value, including 0, falls back to F.
                switch (units[0]) {
                    case 1:
                        unit = 'C';
                        break;
                    case 2:
                        unit = 'K';
                        break;
                    default:
                        unit = 'F';
                }

                String prefix = String.format("%s) EXV ", this.formatRowLabel(entry));

                try {
                    // A code outside valveStatusTexts throws; the cell then shows UNKNOWN and the
                    // error is reported once per key, so a bad code repeated every refresh does
                    // not flood the log.
                    this.economizerTable.setValueLater(prefix + StatusStrings.valveStatusTexts[this.getEntryV(entry).data.code], row, 0);
                } catch (Exception e) {
                    this.economizerTable.setValueLater("UNKNOWN", row, 0);
                    if (!this.errorLog.isDuplicate("EXV_Table0")) {
                        this.errorLog.showException(e, "EXV_Table0", 0);
                    }
                }

                this.economizerTable.setValueLater(this.formatHms(this.getEntryV(entry).data.state), row, 1);
                // tenths holds the valve position times ten, so 455 is shown as 45.5.
                this.economizerTable.setValueLater(String.format("%.1f", this.getEntryV(entry).data.tenths / 10.0F), row, 2);
                // Superheat limits pass through convertDelta with the chosen unit before
                // formatting, so the suffix and the number always agree.
                this.economizerTable.setValueLater(String.format("%.1f", (float)this.convertDelta(unit, this.getEntryV(entry).data.low)) + unit, row, 3);
                this.economizerTable.setValueLater(String.format("%.1f", (float)this.convertDelta(unit, this.getEntryV(entry).data.high)) + unit, row, 4);
                // The delay is counted down from one of two bases: setpoints[70].low when flagSet
                // or any mode test holds, otherwise alarmDefs[253].partH; a base of 120 and offset
                // of 30 shows 90.
                if (flagSet || this.isAnyMode()) {
                    this.economizerTable.setValueLater(String.valueOf(this.setpoints[70].low - this.getEntryV(entry).data.offset), row, 5);
                } else {
                    this.economizerTable.setValueLater(String.valueOf(this.alarmDefs[253].partH - this.getEntryV(entry).data.offset), row, 5);
                }

                ++row;
            }

            ++entry;
        }
    }

    /**
     * True if any of the five mode tests on entry 0 holds.
     */
    public boolean isAnyMode() {
        return this.isMode1() || this.isMode2() || this.isMode3() || this.isMode4() || this.isMode5();
    }

    public boolean isMode1() {
        // Modes 1 and 2 are true when their bit is clear, not set; mode 3 is true only when both
        // bits 64 and 128 of spare52 are clear.
        return (this.getEntryU(0).spare52 & 64) != 64;
    }

    public boolean isMode2() {
        return (this.getEntryU(0).spare52 & 128) != 128;
    }

    public boolean isMode3() {
        return (this.getEntryU(0).spare52 & 192) == 0;
    }

    public boolean isMode4() {
        // Modes 4 and 5 read the top two bits of slot36: the pattern 10 gives mode 4, 11 gives
        // mode 5.
        return (this.getEntryU(0).slot36 & 192) == 128;
    }

    public boolean isMode5() {
        return (this.getEntryU(0).slot36 & 192) == 192;
    }

    public final void setupPaoTable() {
        Object[][] rows;
        // A single fixed row of six cells; updatePaoTable writes only row 0.
        this.paoTable.setModel(new PaoTableModel(this, rows = new Object[1][6], new String[]{"<HTML><CENTER>PAO<BR> State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>PAO<BR>Mode</CENTER></HTML>", "<HTML><CENTER>Power<BR>Available</CENTER></HTML>", "<HTML><CENTER>Power<BR>Usage</CENTER></HTML>", "<HTML><CENTER>Steps<BR>Wanted/On</CENTER></HTML>"}));
        this.paoTable.setFont(this.tableFont);
        this.paoTable.setFont(this.paoTable.getFont().deriveFont(1));
        PaoCellRenderer renderer = new PaoCellRenderer(this);
        // Column 0 keeps the default renderer while columns 1 to 5 share one PaoCellRenderer.
        this.paoTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
        this.paoTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
        this.paoTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
        this.paoTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
        this.paoTable.getColumnModel().getColumn(5).setCellRenderer(renderer);
        this.paoTable.getColumnModel().getColumn(0).setMaxWidth(140);
        this.paoTable.getColumnModel().getColumn(0).setMinWidth(140);
        this.paoTable.getColumnModel().getColumn(1).setMaxWidth(80);
        this.paoTable.getColumnModel().getColumn(1).setMinWidth(80);
        this.paoTable.getColumnModel().getColumn(2).setMinWidth(60);
        this.paoTable.getColumnModel().getColumn(3).setMinWidth(60);
        this.paoTable.getColumnModel().getColumn(4).setMinWidth(60);
        this.paoTable.getColumnModel().getColumn(5).setMinWidth(80);
        this.paoTable.getTableHeader().setReorderingAllowed(false);
        this.paoTable.setRowHeight(this.rowHeight);
    }

    public final void updatePaoTable() {
        try {
            // A stateIndex outside paoStateTexts shows UNKNOWN; the duplicate check uses the key
            // paoTable0 while the report uses paoTable0-STATE.
            this.paoTable.setValueLater(StatusStrings.paoStateTexts[this.alarmBlock.stateIndex], 0, 0);
        } catch (Exception e) {
            this.paoTable.setValueLater("UNKNOWN", 0, 0);
            if (!this.errorLog.isDuplicate("paoTable0")) {
                this.errorLog.showException(e, "paoTable0-STATE", 0);
            }
        }

        int seconds;
        // In status mode 0 the time is derived as alarmDefs[22].partE minus startTime, for example
        // 5000 - 4200 gives 800 seconds; otherwise the stored elapsedTime is shown directly.
        if (this.getStatusPanel().mode == 0) {
            seconds = this.alarmDefs[22].partE - this.alarmBlock.startTime;
        } else {
            seconds = this.alarmBlock.elapsedTime;
        }

        this.paoTable.setValueLater(this.formatHms(seconds), 0, 1);
        this.paoTable.setValueLater(DisplayLabels.statusLabels[this.alarmBlock.modeIndex], 0, 2);
        short power;
        // Available power comes from setpoints[185] and usage from alarmBlock, but both are
        // formatted with the character tables chosen by alarmDefs[185].partS and
        // settings.charIndex, so both columns share the same formatting.
        String text = this.formatStatusCode(power = this.setpoints[185].low, DisplayLabels.emptyChars[this.alarmDefs[185].partS], DisplayLabels.emptyCharGrid[this.alarmDefs[185].partS][this.settings.charIndex]);
        this.paoTable.setValueLater(text, 0, 3);
        text = this.formatStatusCode(power = this.alarmBlock.powerUsage, DisplayLabels.emptyChars[this.alarmDefs[185].partS], DisplayLabels.emptyCharGrid[this.alarmDefs[185].partS][this.settings.charIndex]);
        this.paoTable.setValueLater(text, 0, 4);
        this.paoTable.setValueLater(String.format("%d/%d", this.alarmBlock.wantedSteps, this.alarmBlock.onSteps), 0, 5);
    }

    public final JScrollPane createCapacityPanel() {
        // Only these four protocol codes get a capacity panel; every other protocol returns null,
        // so callers must handle a null pane.
        if (this.deviceSettings.protocol != -95 && this.deviceSettings.protocol != -98 && this.deviceSettings.protocol != 106 && this.deviceSettings.protocol != -56) {
            return null;
        } else {
            // The same protocol test is repeated around each table, so this branch and the three
            // below are always taken once the early return has passed.
            if (this.deviceSettings.protocol == -95 || this.deviceSettings.protocol == -98 || this.deviceSettings.protocol == 106 || this.deviceSettings.protocol == -56) {
                Object[][] rows;
                this.frameBuffer2.setModel(new PumpCapacityTableModel(this, rows = new Object[1][7], new String[]{"<HTML><CENTER>Pump<BR>Capacity State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Step Delay</CENTER></HTML>", "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>", "<HTML><CENTER>Wanted/Actual<BR>/Available</CENTER></HTML>", "<HTML><CENTER>Wanted<BR>VFD%</CENTER></HTML>", "<HTML><CENTER>VFD%<BR>Delay</CENTER></HTML>"}));
                PumpCapacityLabelRenderer labelRenderer = new PumpCapacityLabelRenderer(this);
                PumpCapacityValueRenderer valueRenderer = new PumpCapacityValueRenderer(this);
                this.frameBuffer2.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
                this.frameBuffer2.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
                this.frameBuffer2.getColumnModel().getColumn(3).setCellRenderer(valueRenderer);
                this.frameBuffer2.getColumnModel().getColumn(4).setCellRenderer(valueRenderer);
                this.frameBuffer2.getColumnModel().getColumn(5).setCellRenderer(valueRenderer);
                this.frameBuffer2.getColumnModel().getColumn(6).setCellRenderer(valueRenderer);
                this.frameBuffer2.getColumnModel().getColumn(0).setCellRenderer(labelRenderer);
                this.frameBuffer2.setFont(this.tableFont);
                this.frameBuffer2.setFont(this.frameBuffer2.getFont().deriveFont(1));
                this.frameBuffer2.getColumnModel().getColumn(0).setMaxWidth(140);
                this.frameBuffer2.getColumnModel().getColumn(0).setMinWidth(140);
                this.frameBuffer2.getColumnModel().getColumn(1).setMaxWidth(80);
                this.frameBuffer2.getColumnModel().getColumn(1).setMinWidth(80);
                this.frameBuffer2.getColumnModel().getColumn(2).setMinWidth(60);
                this.frameBuffer2.getColumnModel().getColumn(3).setMinWidth(60);
                this.frameBuffer2.getColumnModel().getColumn(4).setMinWidth(120);
                this.frameBuffer2.getColumnModel().getColumn(5).setMinWidth(60);
                this.frameBuffer2.getColumnModel().getColumn(6).setMinWidth(60);
                this.frameBuffer2.getTableHeader().setReorderingAllowed(false);
            }

            if (this.deviceSettings.protocol == -95 || this.deviceSettings.protocol == -98 || this.deviceSettings.protocol == 106 || this.deviceSettings.protocol == -56) {
                Object[][] rows;
                // The pump table has one row per pump, counted by getEntryU(18).slot2;
                // updateStatusTables loops over the same count, so both must read the same field.
                this.evapTable.setModel(new PumpsStateTableModel(this, rows = new Object[this.getEntryU(18).slot2][], new String[]{"<HTML><CENTER>Pumps<BR>State</CENTER></HTML>", "Time", "Lead?"}));
                PumpsStateLabelRenderer labelRenderer = new PumpsStateLabelRenderer(this);
                PumpsStateValueRenderer valueRenderer = new PumpsStateValueRenderer(this);
                this.evapTable.getColumnModel().getColumn(0).setCellRenderer(labelRenderer);
                this.evapTable.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
                this.evapTable.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
                this.evapTable.setFont(this.tableFont);
                this.evapTable.setFont(this.evapTable.getFont().deriveFont(1));
                this.evapTable.getColumnModel().getColumn(0).setMaxWidth(140);
                this.evapTable.getColumnModel().getColumn(0).setMinWidth(140);
                this.evapTable.getColumnModel().getColumn(1).setMaxWidth(80);
                this.evapTable.getColumnModel().getColumn(1).setMinWidth(80);
                this.evapTable.getColumnModel().getColumn(2).setMaxWidth(300);
                this.evapTable.getColumnModel().getColumn(2).setMinWidth(50);
                this.evapTable.getTableHeader().setReorderingAllowed(false);
            }

            if (this.deviceSettings.protocol == -95 || this.deviceSettings.protocol == -98 || this.deviceSettings.protocol == 106 || this.deviceSettings.protocol == -56) {
                Object[][] rows;
                this.activeTable.setModel(new BoilerCapacityTableModel(this, rows = new Object[1][5], new String[]{"<HTML><CENTER>Boiler<BR>Capacity State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Step Delay</CENTER></HTML>", "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>", "<HTML><CENTER>Wanted/Actual<BR>/Available</CENTER></HTML>"}));
                BoilerCapacityLabelRenderer labelRenderer = new BoilerCapacityLabelRenderer(this);
                BoilerCapacityValueRenderer valueRenderer = new BoilerCapacityValueRenderer(this);
                this.activeTable.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
                this.activeTable.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
                this.activeTable.getColumnModel().getColumn(3).setCellRenderer(valueRenderer);
                this.activeTable.getColumnModel().getColumn(4).setCellRenderer(valueRenderer);
                this.activeTable.getColumnModel().getColumn(0).setCellRenderer(labelRenderer);
                this.activeTable.setFont(this.tableFont);
                this.activeTable.setFont(this.activeTable.getFont().deriveFont(1));
                this.activeTable.getColumnModel().getColumn(0).setMaxWidth(140);
                this.activeTable.getColumnModel().getColumn(0).setMinWidth(140);
                this.activeTable.getColumnModel().getColumn(1).setMaxWidth(80);
                this.activeTable.getColumnModel().getColumn(1).setMinWidth(80);
                this.activeTable.getColumnModel().getColumn(2).setMinWidth(60);
                this.activeTable.getColumnModel().getColumn(3).setMinWidth(60);
                this.activeTable.getColumnModel().getColumn(4).setMinWidth(60);
                this.activeTable.getTableHeader().setReorderingAllowed(false);
            }

            if (this.deviceSettings.protocol == -95 || this.deviceSettings.protocol == -98 || this.deviceSettings.protocol == 106 || this.deviceSettings.protocol == -56) {
                Object[][] rows;
                // Boiler rows are counted by getEntryU(19).slot2, matching the boiler loop in
                // updateStatusTables.
                this.boilersStateTable.setModel(new BoilersStateTableModel(this, rows = new Object[this.getEntryU(19).slot2][], new String[]{"<HTML><CENTER>Boilers<BR>State</CENTER></HTML>", "Time", "Lead?"}));
                BoilersStateLabelRenderer labelRenderer = new BoilersStateLabelRenderer(this);
                BoilersStateValueRenderer valueRenderer = new BoilersStateValueRenderer(this);
                this.boilersStateTable.getColumnModel().getColumn(0).setCellRenderer(labelRenderer);
                this.boilersStateTable.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
                this.boilersStateTable.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
                this.boilersStateTable.setFont(this.tableFont);
                this.boilersStateTable.setFont(this.boilersStateTable.getFont().deriveFont(1));
                this.boilersStateTable.getColumnModel().getColumn(0).setMaxWidth(140);
                this.boilersStateTable.getColumnModel().getColumn(0).setMinWidth(140);
                this.boilersStateTable.getColumnModel().getColumn(1).setMaxWidth(80);
                this.boilersStateTable.getColumnModel().getColumn(1).setMinWidth(80);
                this.boilersStateTable.getColumnModel().getColumn(2).setMaxWidth(300);
                this.boilersStateTable.getColumnModel().getColumn(2).setMinWidth(50);
                this.boilersStateTable.getTableHeader().setReorderingAllowed(false);
            }

            this.frameBuffer2.setPreferredScrollableViewportSize(new Dimension(650, 150));
            this.evapTable.setPreferredScrollableViewportSize(new Dimension(850, 150));
            this.activeTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            this.boilersStateTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            JScrollPane pumpCapacityPane = new JScrollPane(this.frameBuffer2);
            JScrollPane pumpsStatePane = new JScrollPane(this.evapTable);
            // Orientation 0 stacks the panes vertically: pumps above boilers, each with capacity
            // above per-unit state.
            JSplitPane pumpSplit = new JSplitPane(0, pumpCapacityPane, pumpsStatePane);
            JScrollPane boilerCapacityPane = new JScrollPane(this.activeTable);
            JScrollPane boilersStatePane = new JScrollPane(this.boilersStateTable);
            JSplitPane boilerSplit = new JSplitPane(0, boilerCapacityPane, boilersStatePane);
            JSplitPane mainSplit = new JSplitPane(0, pumpSplit, boilerSplit);
            // Divider size 0 hides the dividers, so the layout relies on the divider locations
            // computed below.
            pumpSplit.setDividerSize(0);
            boilerSplit.setDividerSize(0);
            mainSplit.setDividerSize(0);
            // Each divider sits just below its upper table: table height plus header height plus a
            // small margin; a 16-pixel table with a 32-pixel header gives 52.
            int pumpCapacityHeight = (int)(this.frameBuffer2.getPreferredSize().getHeight() + 4.0 + this.frameBuffer2.getTableHeader().getPreferredSize().getHeight());
            pumpSplit.setDividerLocation(pumpCapacityHeight);
            // The outer divider goes below both pump tables, so it adds the pump state table
            // height to the pump capacity height; it uses a margin of 5 instead of 4.
            mainSplit.setDividerLocation(pumpCapacityHeight + (int)(this.evapTable.getPreferredSize().getHeight() + 5.0 + this.evapTable.getTableHeader().getPreferredSize().getHeight()));
            boilerSplit.setDividerLocation((int)(this.activeTable.getPreferredSize().getHeight() + 4.0 + this.activeTable.getTableHeader().getPreferredSize().getHeight()));
            JScrollPane scrollPane;
            (scrollPane = new JScrollPane(mainSplit)).setHorizontalScrollBarPolicy(30);
            // Policy 20 asks for a vertical scroll bar only when needed.
            scrollPane.setVerticalScrollBarPolicy(20);
            scrollPane.getVerticalScrollBar().setUnitIncrement(5);
            scrollPane.getHorizontalScrollBar().setUnitIncrement(5);
            return scrollPane;
        }
    }

    /**
     * Writes pump values to frameBuffer2 and evapTable and boiler values to activeTable and
     * boilersStateTable; the tables must have been built by createCapacityPanel first.
     */
    public final void updateStatusTables() {
        // connectors[0] holds the pumps, connectors[1] the boilers
        try {
            this.frameBuffer2.setValueLater(StatusStrings.pumpsStateTexts[this.connectors[0].stateCode], 0, 0);
        } catch (Exception e) {
            this.frameBuffer2.setValueLater("UNKNOWN", 0, 0);
            if (!this.errorLog.isDuplicate("Pump_Cap_Table0")) {
                this.errorLog.showException(e, "Pump_Cap_Table0-STATE", 0);
            }
        }

        int pumpTime = this.connectors[0].time;
        this.frameBuffer2.setValueLater(this.formatHms(pumpTime), 0, 1);
        this.frameBuffer2.setValueLater(String.valueOf(this.connectors[0].stepDelay), 0, 2);
        // rate is stored in tenths, so 25 is shown as 2.5; unlike column 5 it is not formatted to
        // one decimal place.
        this.frameBuffer2.setValueLater(String.valueOf(this.connectors[0].rate / 10.0F), 0, 3);
        // The third figure, the available count, comes from the device entry and not from the
        // connector.
        this.frameBuffer2.setValueLater(String.format("%d/%d/%d", this.connectors[0].wanted, this.connectors[0].actual, this.getEntryU(18).slot4), 0, 4);
        this.frameBuffer2.setValueLater(String.format("%.1f", this.connectors[0].rateTenths / 10.0F), 0, 5);
        this.frameBuffer2.setValueLater(String.valueOf(this.connectors[0].vfdDelay), 0, 6);

        // Iterates over the configured pump count; circuits must hold at least that many entries,
        // or the time lookup below throws, since only the label lookup is guarded.
        for (int pump = 0; pump < this.getEntryU(18).slot2; ++pump) {
            String label;
            try {
                // Labels are numbered from 1, so pump index 0 shows as 1).
                label = String.format("%s)%s", pump + 1, StatusStrings.pumpOffStateTexts[this.connectors[0].circuits[pump].stateCode]);
            } catch (Exception e) {
                label = "UNKNOWN";
                if (!this.errorLog.isDuplicate("Pump_CircuitStateTable0")) {
                    this.errorLog.showException(e, "Pump_CircuitStateTable0", 0);
                }
            }

            this.evapTable.setValueLater(label, pump, 0);
            int circuitTime = this.connectors[0].circuits[pump].time;
            this.evapTable.setValueLater(this.formatHms(circuitTime), pump, 1);
            // Only the pump whose index equals leadIndex is marked Yes; the others get blank
            // padding so the cell is overwritten on each refresh.
            if (this.connectors[0].leadIndex == pump) {
                this.evapTable.setValueLater("Yes", pump, 2);
            } else {
                this.evapTable.setValueLater("     ", pump, 2);
            }
        }

        try {
            this.activeTable.setValueLater(StatusStrings.boilerStateTexts[this.connectors[1].stateCode], 0, 0);
        } catch (Exception e) {
            this.activeTable.setValueLater("UNKNOWN", 0, 0);
            if (!this.errorLog.isDuplicate("Boiler_Cap_Table0")) {
                this.errorLog.showException(e, "Boiler_Cap_Table0-STATE", 0);
            }
        }

        int boilerTime = this.connectors[1].time;
        this.activeTable.setValueLater(this.formatHms(boilerTime), 0, 1);
        this.activeTable.setValueLater(String.valueOf(this.connectors[1].stepDelay), 0, 2);
        this.activeTable.setValueLater(String.valueOf(this.connectors[1].rate / 10.0F), 0, 3);
        this.activeTable.setValueLater(String.format("%d/%d/%d", this.connectors[1].wanted, this.connectors[1].actual, this.getEntryU(19).slot4), 0, 4);

        // Boilers use connectors[1] and the count from getEntryU(19).slot2, following the same
        // pattern as the pump loop.
        for (int boiler = 0; boiler < this.getEntryU(19).slot2; ++boiler) {
            String label;
            try {
                // Boiler circuit states are looked up in stpStateTexts, not in the pump text
                // table.
                label = String.format("%s)%s", boiler + 1, StatusStrings.stpStateTexts[this.connectors[1].circuits[boiler].stateCode]);
            } catch (Exception e) {
                label = "UNKNOWN";
                if (!this.errorLog.isDuplicate("Boiler_CircuitStateTable0")) {
                    this.errorLog.showException(e, "Boiler_CircuitStateTable0", 0);
                }
            }

            this.boilersStateTable.setValueLater(label, boiler, 0);
            int circuitTime = this.connectors[1].circuits[boiler].time;
            this.boilersStateTable.setValueLater(this.formatHms(circuitTime), boiler, 1);
            if (this.connectors[1].leadIndex == boiler) {
                this.boilersStateTable.setValueLater("Yes", boiler, 2);
            } else {
                this.boilersStateTable.setValueLater("     ", boiler, 2);
            }
        }
    }
}
