package my.ixbetor;

import java.awt.Dimension;
import java.awt.Font;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.codec.AlarmState;
import my.ixbetor.codec.AcuData;
import my.ixbetor.codec.FlagsA;
import my.ixbetor.codec.LwcData;
import my.ixbetor.codec.PlantManData;

/**
 * Builds the live status view for the connected device: getScrollPane picks a table layout by
 * deviceSettings.deviceType and returns it wrapped in a scroll pane, or null when the type matches
 * no branch.
 */
public final class CircuitTableView extends UnitSession {

    private AlarmState alarmState2 = new AlarmState();
    LwcData condenserModel = new LwcData();
    private FlagsA evapModel = new FlagsA();
    PlantManData plantManData = new PlantManData();
    private AcuData acuData;

    private ColoredTable capacityTable;
    private ColoredTable detailTable;
    private ColoredTable circuitTable;
    private ColoredTable auxPanel;
    private ColoredTable historyTable;
    /**
     * These counts are static, so every instance shares and sees the same values.
     */
    private static int siCount = 48;
    private static int setpointCount = 120;
    private static int alarmHistoryCount = 60;
    private int[] rowCounts;
    private int[] colIndexMap;
    private boolean busy3;
    private Dimension screenSize;
    private Font tableFont;

    @Override
    public final JScrollPane getScrollPane() {
        // Type 106 stacks four tables: capacity, per-compressor circuit, superheat detail and an
        // optional valve table. The order of the split panes below fixes that top-to-bottom order.
        if (this.deviceSettings.deviceType == 106) {
            // A single capacity row with eight columns; the renderer and width calls below address
            // columns 0 to 7, so the header array must keep eight entries.
            this.capacityTable.setModel(new GvReadOnlyTableModel6(this, new Object[1][8],
                    new String[]{"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>",
                            "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
                            "<HTML><CENTER>Step Delay</CENTER></HTML>",
                            "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>",
                            "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                            "<HTML><CENTER>Control On</CENTER></HTML>",
                            "<HTML><CENTER>Mode</CENTER></HTML>"}));
            GvModeRenderer2 tableRowsRenderer = new GvModeRenderer2(this);
            GvCenteredRenderer6 cellRenderer = new GvCenteredRenderer6(this);
            // Column 0 takes the mode renderer and columns 1 to 7 the centered one; adding or
            // removing a header shifts these indexes.
            this.capacityTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
            this.capacityTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
            this.capacityTable.getColumnModel().getColumn(3).setCellRenderer(cellRenderer);
            this.capacityTable.getColumnModel().getColumn(4).setCellRenderer(cellRenderer);
            this.capacityTable.getColumnModel().getColumn(5).setCellRenderer(cellRenderer);
            this.capacityTable.getColumnModel().getColumn(6).setCellRenderer(cellRenderer);
            this.capacityTable.getColumnModel().getColumn(7).setCellRenderer(cellRenderer);
            this.capacityTable.getColumnModel().getColumn(0).setCellRenderer(tableRowsRenderer);
            // deriveFont(1) gives the bold style (Font.BOLD is 1) at the current size.
            this.capacityTable.setFont(this.capacityTable.getFont().deriveFont(1));
            // Equal min and max widths pin the state column at 140 and the time column at 80, so
            // only the value columns stretch.
            this.capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.capacityTable.getColumnModel().getColumn(2).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(3).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(4).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(5).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(6).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(7).setMinWidth(60);
            // Reordering is turned off because renderers and widths are bound to column indexes in
            // the model.
            this.capacityTable.getTableHeader().setReorderingAllowed(false);
            // One row per compressor, with rows left null for the model to fill. A compressorCount
            // of zero yields an empty table, not an error.
            this.circuitTable.setModel(new GvReadOnlyTableModel7(this, new Object[this.alarmState2.compressorCount][],
                    new String[]{"State",
                            "Time",
                            "Oil Diff",
                            "FLA %",
                            "Steps",
                            "Lead?"}));
            GvStatusRenderer3 statusRenderer = new GvStatusRenderer3(this);
            CenteredCellRenderer6 circuitCellRenderer = new CenteredCellRenderer6(this);
            // Column 5 ("Lead?") is given no renderer here and falls back to the table default.
            this.circuitTable.getColumnModel().getColumn(0).setCellRenderer(statusRenderer);
            this.circuitTable.getColumnModel().getColumn(1).setCellRenderer(circuitCellRenderer);
            this.circuitTable.getColumnModel().getColumn(2).setCellRenderer(circuitCellRenderer);
            this.circuitTable.getColumnModel().getColumn(3).setCellRenderer(circuitCellRenderer);
            this.circuitTable.getColumnModel().getColumn(4).setCellRenderer(circuitCellRenderer);
            this.circuitTable.setFont(this.circuitTable.getFont().deriveFont(1));
            this.circuitTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.circuitTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.circuitTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.circuitTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.circuitTable.getColumnModel().getColumn(2).setMaxWidth(300);
            this.circuitTable.getColumnModel().getColumn(2).setMinWidth(50);
            this.circuitTable.getColumnModel().getColumn(3).setMaxWidth(300);
            this.circuitTable.getColumnModel().getColumn(3).setMinWidth(50);
            this.circuitTable.getColumnModel().getColumn(4).setMaxWidth(300);
            this.circuitTable.getColumnModel().getColumn(4).setMinWidth(50);
            this.circuitTable.getTableHeader().setReorderingAllowed(false);
            // Rows are allocated eight wide but there are only seven headers, so the eighth slot
            // is never shown as a column.
            this.detailTable.setModel(new GvSuperheatTableModel(this, new Object[this.alarmState2.compressorCount][8],
                    new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
                            "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
                            "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>",
                            "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
                            "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
                            "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>",
                            "<HTML><CENTER>Ref Type</CENTER></HTML>"}));
            // Column 0 keeps the default renderer; columns 1 to 6 are centered.
            CenteredCellRenderer7 detailCellRenderer = new CenteredCellRenderer7(this);
            this.detailTable.getColumnModel().getColumn(1).setCellRenderer(detailCellRenderer);
            this.detailTable.getColumnModel().getColumn(2).setCellRenderer(detailCellRenderer);
            this.detailTable.getColumnModel().getColumn(3).setCellRenderer(detailCellRenderer);
            this.detailTable.getColumnModel().getColumn(4).setCellRenderer(detailCellRenderer);
            this.detailTable.getColumnModel().getColumn(5).setCellRenderer(detailCellRenderer);
            this.detailTable.getColumnModel().getColumn(6).setCellRenderer(detailCellRenderer);
            this.detailTable.setFont(this.detailTable.getFont().deriveFont(1));
            this.detailTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.detailTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.detailTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.detailTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.detailTable.getColumnModel().getColumn(2).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(3).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(4).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(5).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(6).setMinWidth(60);
            this.detailTable.getTableHeader().setReorderingAllowed(false);
            // The valve table is filled only when one of these layout flags is set; otherwise
            // auxPanel keeps whatever model it had and is still placed in the split pane below.
            if (this.hasRowOverflow() || this.hasAlternateLayout()) {
                this.auxPanel.getTableHeader().setReorderingAllowed(false);
                // one row per compressor with a valve, plus one more when it is linked to another compressor
                int lld = 0;
                // Example: compressor 0 has a valve linked to 2, compressor 1 has a valve linked
                // to itself, and compressor 2 has no valve. That gives 2 + 1 + 0 = 3 rows. A
                // linkedIndex of -1 or its own index adds no extra row.
                for (int i = 0; i < this.alarmState2.compressorCount; ++i) {
                    if (this.alarmState2.compressors[i].valveType > 0) {
                        ++lld;
                        if (this.alarmState2.compressors[i].linkedIndex != i && this.alarmState2.compressors[i].linkedIndex != -1) ++lld;
                    }
                }
                // Alternate layout without overflow gives a shorter three-column table; every
                // other case gets the six-column valve table.
                if (this.hasAlternateLayout() && !this.hasRowOverflow())
                    this.auxPanel.setModel(new ReadOnlyResultsTableModel(this, new Object[lld][],
                            new String[]{"LLS State", "Time", "SuperHeat"}));
                else
                    this.auxPanel.setModel(new DefaultTableModel(new Object[lld][],
                            new String[]{"Valve State", "Time",
                                    "Valve %", "SuperHeat",
                                    "SuperHeat ROC", "ADJ Delay"}));
                this.auxPanel.setFont(this.auxPanel.getFont().deriveFont(1));
                this.auxPanel.getColumnModel().getColumn(0).setMaxWidth(140);
                this.auxPanel.getColumnModel().getColumn(0).setMinWidth(140);
                this.auxPanel.getColumnModel().getColumn(1).setMaxWidth(80);
                this.auxPanel.getColumnModel().getColumn(1).setMinWidth(80);
                this.auxPanel.getTableHeader().setReorderingAllowed(false);
                this.auxPanel.getColumnModel().getColumn(1).setPreferredWidth(80);
                // Every column class is mapped to the same shared renderer, so the renderer
                // decides per cell how to format it.
                for (int i = 0; i < this.auxPanel.getColumnCount(); ++i)
                    this.auxPanel.setDefaultRenderer(this.auxPanel.getColumnClass(i), this.auxPanel.cellRenderer);
                // Columns 1 and 2 get format 0 on the shared renderer; its meaning is defined in
                // the renderer itself.
                this.auxPanel.cellRenderer.setColumnFormat(1, 0);
                this.auxPanel.cellRenderer.setColumnFormat(2, 0);
            }
            // A viewport height of 150 is only a starting size; the divider positions computed
            // below decide how much of each table shows.
            this.capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            this.circuitTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            this.detailTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            this.auxPanel.setPreferredScrollableViewportSize(new Dimension(650, 150));
            JScrollPane scrollPane1 = new JScrollPane(this.capacityTable);
            JScrollPane scrollPane2 = new JScrollPane(this.circuitTable);
            // Orientation 0 is JSplitPane.VERTICAL_SPLIT, which stacks the components top over
            // bottom.
            JSplitPane splitPane1 = new JSplitPane(0, scrollPane1, scrollPane2);
            JScrollPane scrollPane3 = new JScrollPane(this.detailTable);
            JScrollPane scrollPane4 = new JScrollPane(this.auxPanel);
            JSplitPane splitPane2 = new JSplitPane(0, scrollPane3, scrollPane4);
            JSplitPane splitPane3 = new JSplitPane(0, splitPane1, splitPane2);
            // A divider size of zero hides the dividers, so the stacked tables read as one column
            // and cannot be dragged.
            splitPane1.setDividerSize(0);
            splitPane2.setDividerSize(0);
            splitPane3.setDividerSize(0);
            // The first divider sits just below the capacity table: its rows plus its header plus
            // 4 pixels of padding. For example, 16 + 4 + 32 gives 52.
            int topDividerLoc = (int) (this.capacityTable.getPreferredSize().getHeight() + 4.0 + this.capacityTable.getTableHeader().getPreferredSize().getHeight());
            splitPane1.setDividerLocation(topDividerLoc);
            // The outer divider adds the circuit table's height, header and 5 more pixels to the
            // same running total, so it lands below both upper tables. Changing the order of these
            // steps misplaces it.
            topDividerLoc += (int) (this.circuitTable.getPreferredSize().getHeight() + 5.0 + this.circuitTable.getTableHeader().getPreferredSize().getHeight());
            splitPane3.setDividerLocation(topDividerLoc);
            // The lower split is measured from its own top, so the total restarts here instead of
            // adding on.
            topDividerLoc = (int) (this.detailTable.getPreferredSize().getHeight() + 4.0 + this.detailTable.getTableHeader().getPreferredSize().getHeight());
            splitPane2.setDividerLocation(topDividerLoc);
            JScrollPane scrollPane5;
            (scrollPane5 = new JScrollPane(splitPane3)).setHorizontalScrollBarPolicy(30);
            scrollPane5.setVerticalScrollBarPolicy(20);
            // A unit increment of 5 pixels makes each scroll-arrow click move a small step; the
            // default step is larger.
            scrollPane5.getVerticalScrollBar().setUnitIncrement(5);
            return scrollPane5;
        }
        // Type 4 uses three tables in a different order: detail on top, then capacity, then the
        // per-compressor table.
        if (this.deviceSettings.deviceType == 4) {
            // Rows are nine wide but only six headers exist, so columns 0 to 5 are the only ones
            // configured.
            this.capacityTable.setModel(new GvReadOnlyTableModel3(this, new Object[1][9],
                    new String[]{"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>",
                            "<HTML><CENTER>Compressor<BR>Wanted / Actual</CENTER></HTML>",
                            "<HTML><CENTER>Compressor<BR>Step Delay</CENTER></HTML>",
                            "<HTML><CENTER>Stages<BR>Wanted / On</CENTER></HTML>",
                            "<HTML><CENTER>Condenser <BR>Stage Delay</CENTER></HTML>"
                    }));
            GvModeRenderer1 structuredDataRenderer1 = new GvModeRenderer1(this);
            GvCenteredRenderer2 centeredRenderer1 = new GvCenteredRenderer2(this);
            this.capacityTable.getColumnModel().getColumn(1).setCellRenderer(centeredRenderer1);
            this.capacityTable.getColumnModel().getColumn(2).setCellRenderer(centeredRenderer1);
            this.capacityTable.getColumnModel().getColumn(3).setCellRenderer(centeredRenderer1);
            this.capacityTable.getColumnModel().getColumn(4).setCellRenderer(centeredRenderer1);
            this.capacityTable.getColumnModel().getColumn(5).setCellRenderer(centeredRenderer1);
            this.capacityTable.getColumnModel().getColumn(0).setCellRenderer(structuredDataRenderer1);
            this.capacityTable.setFont(this.capacityTable.getFont().deriveFont(1));
            this.capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.capacityTable.getColumnModel().getColumn(2).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(3).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(4).setMaxWidth(300);
            this.capacityTable.getColumnModel().getColumn(4).setMinWidth(50);
            this.capacityTable.getColumnModel().getColumn(5).setMaxWidth(300);
            this.capacityTable.getColumnModel().getColumn(5).setMinWidth(50);
            this.capacityTable.getTableHeader().setReorderingAllowed(false);
            // The row count comes from acuData, which starts null in this class and must be
            // assigned before this branch runs.
            this.circuitTable.setModel(new GvReadOnlyTableModel4(this, new Object[this.acuData.compressorCount][],
                    new String[]{"<HTML><CENTER>Compr<BR>State</CENTER></HTML>",
                            "<HTML><CENTER>State<BR>Timer</CENTER></HTML>",
                            "<HTML><CENTER>Suction<BR>PSI</CENTER></HTML>",
                            "<HTML><CENTER>Disc<BR>PSI</CENTER></HTML>",
                            "<HTML><CENTER>Compr<BR>Amps</CENTER></HTML>"}));
            GvStatusRenderer2 rowColumnRenderer = new GvStatusRenderer2(this);
            this.circuitTable.getColumnModel().getColumn(0).setCellRenderer(rowColumnRenderer);
            GvCenteredRenderer3 centeredRenderer2 = new GvCenteredRenderer3(this);
            this.circuitTable.getColumnModel().getColumn(1).setCellRenderer(centeredRenderer2);
            this.circuitTable.getColumnModel().getColumn(2).setCellRenderer(centeredRenderer2);
            this.circuitTable.getColumnModel().getColumn(3).setCellRenderer(centeredRenderer2);
            this.circuitTable.getColumnModel().getColumn(4).setCellRenderer(centeredRenderer2);
            this.circuitTable.setFont(this.circuitTable.getFont().deriveFont(1));
            this.circuitTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.circuitTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.circuitTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.circuitTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.circuitTable.getColumnModel().getColumn(2).setMaxWidth(300);
            this.circuitTable.getColumnModel().getColumn(2).setMinWidth(50);
            this.circuitTable.getColumnModel().getColumn(3).setMaxWidth(300);
            this.circuitTable.getColumnModel().getColumn(3).setMinWidth(50);
            this.circuitTable.getColumnModel().getColumn(4).setMaxWidth(300);
            this.circuitTable.getColumnModel().getColumn(4).setMinWidth(50);
            this.circuitTable.getTableHeader().setReorderingAllowed(false);
            // Seven headers on seven-wide rows; column 0 ("Unit Mode") keeps the default renderer.
            this.detailTable.setModel(new GvReadOnlyTableModel5(this, new Object[1][7],
                    new String[]{"<HTML><CENTER>Unit<BR>Mode</CENTER></HTML>",
                            "<HTML><CENTER>Actual<BR>Flow</CENTER></HTML>",
                            "<HTML><CENTER>Target<BR>Flow</CENTER></HTML>",
                            "<HTML><CENTER>Actual<BR>Temp</CENTER></HTML>",
                            "<HTML><CENTER>Target<BR>Temp</CENTER></HTML>",
                            "<HTML><CENTER>Evap<BR>Delay</CENTER></HTML>",
                            "<HTML><CENTER>Speed<BR>Wanted</CENTER></HTML>"}));
            GvCenteredRenderer4 centeredRenderer3 = new GvCenteredRenderer4(this);
            this.detailTable.getColumnModel().getColumn(1).setCellRenderer(centeredRenderer3);
            this.detailTable.getColumnModel().getColumn(2).setCellRenderer(centeredRenderer3);
            this.detailTable.getColumnModel().getColumn(3).setCellRenderer(centeredRenderer3);
            this.detailTable.getColumnModel().getColumn(4).setCellRenderer(centeredRenderer3);
            this.detailTable.getColumnModel().getColumn(5).setCellRenderer(centeredRenderer3);
            this.detailTable.getColumnModel().getColumn(6).setCellRenderer(centeredRenderer3);
            this.detailTable.setFont(this.detailTable.getFont().deriveFont(1));
            this.detailTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.detailTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.detailTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.detailTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.detailTable.getColumnModel().getColumn(2).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(3).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(4).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(5).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(6).setMinWidth(60);
            this.detailTable.getTableHeader().setReorderingAllowed(false);
            this.capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            this.circuitTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            this.detailTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            JScrollPane scrollPane6 = new JScrollPane(this.detailTable);
            JScrollPane scrollPane7 = new JScrollPane(this.capacityTable);
            JSplitPane splitPane4 = new JSplitPane(0, scrollPane6, scrollPane7);
            JScrollPane scrollPane8 = new JScrollPane(this.circuitTable);
            JSplitPane splitPane5 = new JSplitPane(0, splitPane4, scrollPane8);
            splitPane4.setDividerSize(0);
            splitPane5.setDividerSize(0);
            // The divider math follows the same pattern as type 106, but starts from the detail
            // table because it sits on top here.
            int topDividerLoc = (int) (this.detailTable.getPreferredSize().getHeight() + 4.0 + this.detailTable.getTableHeader().getPreferredSize().getHeight());
            splitPane4.setDividerLocation(topDividerLoc);
            topDividerLoc += (int) (this.capacityTable.getPreferredSize().getHeight() + 5.0 + this.capacityTable.getTableHeader().getPreferredSize().getHeight());
            splitPane5.setDividerLocation(topDividerLoc);
            JScrollPane scrollPane9;
            (scrollPane9 = new JScrollPane(splitPane5)).setHorizontalScrollBarPolicy(30);
            scrollPane9.setVerticalScrollBarPolicy(20);
            scrollPane9.getVerticalScrollBar().setUnitIncrement(5);
            return scrollPane9;
        }
        // Types 113, 109 and 65 show one flat table with no splits, and each branch returns right
        // away.
        if (this.deviceSettings.deviceType == 113) {
            // a header row and two section rows per circuit, plus the circuit's own rows
            int lld = 1 + this.plantManData.circuitCount * 3;
            for (int i = 0; i < this.plantManData.circuitCount; ++i)
                lld += this.plantManData.circuits[i].compressorCount + this.plantManData.circuits[i].stageCount;
            this.historyTable.setModel(new DefaultTableModel(new Object[lld][6],
                    new String[]{"<HTML><CENTER><BR>.</CENTER></HTML>",
                            "<HTML><CENTER>State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>",
                            "<HTML><CENTER>Delay</CENTER></HTML>",
                            "<HTML><CENTER>Wanted<BR>/Actual</CENTER></HTML>",
                            "<HTML><CENTER>Change</CENTER></HTML>"}));
            ModeRowRenderer1 cellRenderer = new ModeRowRenderer1(this);
            this.historyTable.setPreferredScrollableViewportSize(new Dimension(650, 100));
            // Mode 0 is JTable.AUTO_RESIZE_OFF, so the preferred widths below hold as set and
            // wider content scrolls sideways.
            this.historyTable.setAutoResizeMode(0);
            this.historyTable.getColumnModel().getColumn(0).setPreferredWidth(130);
            this.historyTable.getColumnModel().getColumn(1).setPreferredWidth(130);
            this.historyTable.getColumnModel().getColumn(2).setPreferredWidth(70);
            this.historyTable.getColumnModel().getColumn(3).setPreferredWidth(60);
            this.historyTable.getColumnModel().getColumn(4).setPreferredWidth(70);
            this.historyTable.getColumnModel().getColumn(5).setPreferredWidth(80);
            // Only the first three columns use the row renderer; the others fall back to the
            // default.
            this.historyTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
            this.historyTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
            this.historyTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
            return new JScrollPane(this.historyTable);
        }
        if (this.deviceSettings.deviceType == 109) {
            // Same count as type 113, but without stages: 1 + 3 per circuit + each circuit's
            // compressors.
            int lld = 1 + this.condenserModel.circuitCount * 3;
            for (int i = 0; i < this.condenserModel.circuitCount; ++i)
                lld += this.condenserModel.circuits[i].compressorCount;
            this.historyTable.setModel(new DefaultTableModel(new Object[lld][6],
                    new String[]{"<HTML><CENTER><BR>.</CENTER></HTML>",
                            "<HTML><CENTER>State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>",
                            "<HTML><CENTER>Delay</CENTER></HTML>",
                            "<HTML><CENTER>Wanted<BR>/Actual</CENTER></HTML>",
                            "<HTML><CENTER>Change</CENTER></HTML>"}));
            ModeRowRenderer2 cellRenderer = new ModeRowRenderer2(this);
            this.historyTable.setPreferredScrollableViewportSize(new Dimension(650, 100));
            this.historyTable.setAutoResizeMode(0);
            this.historyTable.getColumnModel().getColumn(0).setPreferredWidth(120);
            this.historyTable.getColumnModel().getColumn(1).setPreferredWidth(160);
            this.historyTable.getColumnModel().getColumn(2).setPreferredWidth(70);
            this.historyTable.getColumnModel().getColumn(3).setPreferredWidth(40);
            this.historyTable.getColumnModel().getColumn(4).setPreferredWidth(71);
            this.historyTable.getColumnModel().getColumn(5).setPreferredWidth(80);
            this.historyTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
            this.historyTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
            this.historyTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
            return new JScrollPane(this.historyTable);
        }
        if (this.deviceSettings.deviceType == 65) {
            // A fixed seven rows by three columns, not sized from any device data.
            this.historyTable.setModel(new DefaultTableModel(new Object[7][3],
                    new String[]{"<HTML><CENTER><BR>.</CENTER></HTML>",
                            "<HTML><CENTER>State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>"}));
            GvGrayRenderer tableRowsRenderer = new GvGrayRenderer(this);
            this.historyTable.setPreferredScrollableViewportSize(new Dimension(650, 100));
            this.historyTable.setAutoResizeMode(0);
            this.historyTable.getColumnModel().getColumn(0).setPreferredWidth(120);
            this.historyTable.getColumnModel().getColumn(0).setCellRenderer(tableRowsRenderer);
            // These lines repeat the settings made just above. Column 0 ends up at 160, since the
            // later call wins.
            this.historyTable.setPreferredScrollableViewportSize(new Dimension(650, 100));
            this.historyTable.setAutoResizeMode(0);
            this.historyTable.getColumnModel().getColumn(0).setPreferredWidth(160);
            this.historyTable.getColumnModel().getColumn(1).setPreferredWidth(160);
            this.historyTable.getColumnModel().getColumn(2).setPreferredWidth(70);
            return new JScrollPane(this.historyTable);
        }
        // Types 108 and 118 share one layout, with evapModel sizing the per-compressor tables.
        if (this.deviceSettings.deviceType == 108 || this.deviceSettings.deviceType == 118) {
            this.capacityTable.setModel(new DefrostCapacityTableModel(this, new Object[1][8],
                    new String[]{"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>",
                            "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
                            "<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
                            "<HTML><CENTER>Defrost<BR>Appr/Time</CENTER></HTML>",
                            "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                            "<HTML><CENTER>Control<BR>On</CENTER></HTML>",
                            "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>"}));
            CenteredRenderer1 centeredRenderer2 = new CenteredRenderer1(this);
            // Only column 0 of each table gets a custom renderer here; the rest use the defaults.
            this.capacityTable.getColumnModel().getColumn(0).setCellRenderer(centeredRenderer2);
            this.capacityTable.setFont(this.capacityTable.getFont().deriveFont(1));
            this.capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.capacityTable.getColumnModel().getColumn(2).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(3).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(4).setMinWidth(80);
            this.capacityTable.getColumnModel().getColumn(5).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(6).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(7).setMinWidth(60);
            this.capacityTable.getTableHeader().setReorderingAllowed(false);
            this.circuitTable.setModel(new ReadOnlyLogTableModel(this, new Object[this.evapModel.compressorCount][],
                    new String[]{"<HTML><CENTER><BR>State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>",
                            "<HTML><CENTER>Oil<BR>Diff</CENTER></HTML>",
                            "<HTML><CENTER>Sat.<BR>Evap</CENTER></HTML>",
                            "<HTML><CENTER>Evap<BR>Apprch</CENTER></HTML>",
                            "<HTML><CENTER>Evap<BR>Sprht</CENTER></HTML>",
                            "<HTML><CENTER>FLA %</CENTER></HTML>",
                            "<HTML><CENTER>Accum<BR>Time(103)</CENTER></HTML>"
                    }));
            BoldStatusCellRenderer cellRenderer = new BoldStatusCellRenderer(this);
            this.circuitTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
            this.circuitTable.setFont(this.circuitTable.getFont().deriveFont(1));
            this.circuitTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.circuitTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.circuitTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.circuitTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.circuitTable.getColumnModel().getColumn(2).setMinWidth(60);
            this.circuitTable.getColumnModel().getColumn(3).setMinWidth(60);
            this.circuitTable.getColumnModel().getColumn(4).setMinWidth(60);
            this.circuitTable.getColumnModel().getColumn(5).setMinWidth(60);
            this.circuitTable.getColumnModel().getColumn(6).setMinWidth(60);
            this.circuitTable.getColumnModel().getColumn(7).setMinWidth(60);
            this.circuitTable.getTableHeader().setReorderingAllowed(false);
            // Detail has eight headers here, so the eighth column (index 7) is shown and given a
            // width of 80, unlike the seven-column detail table for type 106.
            this.detailTable.setModel(new ReadOnlyStatusTableModel(this, new Object[this.evapModel.compressorCount][8],
                    new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
                            "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
                            "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>",
                            "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
                            "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
                            "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>",
                            "<HTML><CENTER>Ref<BR>Type</CENTER></HTML>",
                            "<HTML><CENTER>Delay<BR>Time(118)</CENTER></HTML>"}));
            StatusCellRenderer cellRenderer2 = new StatusCellRenderer(this);
            this.detailTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer2);
            this.detailTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer2);
            this.detailTable.getColumnModel().getColumn(3).setCellRenderer(cellRenderer2);
            this.detailTable.getColumnModel().getColumn(4).setCellRenderer(cellRenderer2);
            this.detailTable.getColumnModel().getColumn(5).setCellRenderer(cellRenderer2);
            this.detailTable.getColumnModel().getColumn(6).setCellRenderer(cellRenderer2);
            this.detailTable.setFont(this.detailTable.getFont().deriveFont(1));
            this.detailTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.detailTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.detailTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.detailTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.detailTable.getColumnModel().getColumn(2).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(3).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(4).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(5).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(6).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(7).setMinWidth(80);
            this.detailTable.getTableHeader().setReorderingAllowed(false);
            // A viewport height of 50 is shorter than in the other stacked layouts; the divider
            // positions still set the real split points.
            this.capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            this.circuitTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            this.detailTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            JScrollPane scrollPane10 = new JScrollPane(this.capacityTable);
            JScrollPane scrollPane11 = new JScrollPane(this.circuitTable);
            JSplitPane splitPane6 = new JSplitPane(0, scrollPane10, scrollPane11);
            JScrollPane scrollPane12 = new JScrollPane(this.detailTable);
            // The bottom slot of the lower split holds an empty scroll pane, which keeps the same
            // three-level nesting as the four-table layout.
            JScrollPane scrollPane13 = new JScrollPane();
            JSplitPane splitPane7 = new JSplitPane(0, scrollPane12, scrollPane13);
            JSplitPane splitPane8 = new JSplitPane(0, splitPane6, splitPane7);
            splitPane6.setDividerSize(0);
            splitPane7.setDividerSize(0);
            splitPane8.setDividerSize(0);
            int topDividerLoc = (int) (this.capacityTable.getPreferredSize().getHeight() + 4.0 + this.capacityTable.getTableHeader().getPreferredSize().getHeight());
            splitPane6.setDividerLocation(topDividerLoc);
            topDividerLoc += (int) (this.circuitTable.getPreferredSize().getHeight() + 5.0 + this.circuitTable.getTableHeader().getPreferredSize().getHeight());
            splitPane8.setDividerLocation(topDividerLoc);
            topDividerLoc = (int) (this.detailTable.getPreferredSize().getHeight() + 4.0 + this.detailTable.getTableHeader().getPreferredSize().getHeight());
            splitPane7.setDividerLocation(topDividerLoc);
            JScrollPane scrollPane14;
            (scrollPane14 = new JScrollPane(splitPane8)).setHorizontalScrollBarPolicy(30);
            scrollPane14.setVerticalScrollBarPolicy(20);
            scrollPane14.getVerticalScrollBar().setUnitIncrement(5);
            // Unlike types 106 and 4, this layout also sets a 5-pixel step for the horizontal
            // scroll bar.
            scrollPane14.getHorizontalScrollBar().setUnitIncrement(5);
            return scrollPane14;
        }
        // Negative type codes are compared as written; the setup helpers build the three table
        // models before the shared stacking code runs.
        if (this.deviceSettings.deviceType == -120) {
            this.setupCapacityDefrostTable();
            this.setupEvapTable();
            this.setupSuperheatFullTable();
            this.capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            this.circuitTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            this.detailTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            JScrollPane scrollPane15 = new JScrollPane(this.capacityTable);
            JScrollPane scrollPane16 = new JScrollPane(this.circuitTable);
            JSplitPane splitPane9 = new JSplitPane(0, scrollPane15, scrollPane16);
            JScrollPane scrollPane17 = new JScrollPane(this.detailTable);
            JScrollPane scrollPane18 = new JScrollPane();
            JSplitPane splitPane10 = new JSplitPane(0, scrollPane17, scrollPane18);
            JSplitPane splitPane11 = new JSplitPane(0, splitPane9, splitPane10);
            splitPane9.setDividerSize(0);
            splitPane10.setDividerSize(0);
            splitPane11.setDividerSize(0);
            int topDividerLoc = (int) (this.capacityTable.getPreferredSize().getHeight() + 4.0 + this.capacityTable.getTableHeader().getPreferredSize().getHeight());
            splitPane9.setDividerLocation(topDividerLoc);
            topDividerLoc += (int) (this.circuitTable.getPreferredSize().getHeight() + 5.0 + this.circuitTable.getTableHeader().getPreferredSize().getHeight());
            splitPane11.setDividerLocation(topDividerLoc);
            topDividerLoc = (int) (this.detailTable.getPreferredSize().getHeight() + 4.0 + this.detailTable.getTableHeader().getPreferredSize().getHeight());
            splitPane10.setDividerLocation(topDividerLoc);
            JScrollPane scrollPane19;
            (scrollPane19 = new JScrollPane(splitPane11)).setHorizontalScrollBarPolicy(30);
            scrollPane19.setVerticalScrollBarPolicy(20);
            scrollPane19.getVerticalScrollBar().setUnitIncrement(5);
            scrollPane19.getHorizontalScrollBar().setUnitIncrement(5);
            return scrollPane19;
        }
        // Same stacking as type -120, but built from the capacity, circuit and superheat setup
        // helpers.
        if (this.deviceSettings.deviceType == -106) {
            this.setupCapacityTable();
            this.setupCircuitTable();
            this.setupSuperheatTable();
            this.capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            this.circuitTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            this.detailTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            JScrollPane scrollPane20 = new JScrollPane(this.capacityTable);
            JScrollPane scrollPane21 = new JScrollPane(this.circuitTable);
            JSplitPane splitPane12 = new JSplitPane(0, scrollPane20, scrollPane21);
            JScrollPane scrollPane22 = new JScrollPane(this.detailTable);
            JScrollPane scrollPane23 = new JScrollPane();
            JSplitPane splitPane13 = new JSplitPane(0, scrollPane22, scrollPane23);
            JSplitPane splitPane14 = new JSplitPane(0, splitPane12, splitPane13);
            splitPane12.setDividerSize(0);
            splitPane13.setDividerSize(0);
            splitPane14.setDividerSize(0);
            int topDividerLoc = (int) (this.capacityTable.getPreferredSize().getHeight() + 4.0 + this.capacityTable.getTableHeader().getPreferredSize().getHeight());
            splitPane12.setDividerLocation(topDividerLoc);
            topDividerLoc += (int) (this.circuitTable.getPreferredSize().getHeight() + 5.0 + this.circuitTable.getTableHeader().getPreferredSize().getHeight());
            splitPane14.setDividerLocation(topDividerLoc);
            topDividerLoc = (int) (this.detailTable.getPreferredSize().getHeight() + 4.0 + this.detailTable.getTableHeader().getPreferredSize().getHeight());
            splitPane13.setDividerLocation(topDividerLoc);
            JScrollPane scrollPane24;
            (scrollPane24 = new JScrollPane(splitPane14)).setHorizontalScrollBarPolicy(30);
            scrollPane24.setVerticalScrollBarPolicy(20);
            scrollPane24.getVerticalScrollBar().setUnitIncrement(5);
            scrollPane24.getHorizontalScrollBar().setUnitIncrement(5);
            return scrollPane24;
        }
        // Type 112 builds its three models through EXV-specific helpers, then uses the same
        // stacking.
        if (this.deviceSettings.deviceType == 112) {
            this.setupCircuitTableModel();
            this.setupExvTableModel();
            this.setupExvDetailTable();
            this.capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            this.circuitTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            this.detailTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            JScrollPane scrollPane25 = new JScrollPane(this.capacityTable);
            JScrollPane scrollPane26 = new JScrollPane(this.circuitTable);
            JSplitPane splitPane15 = new JSplitPane(0, scrollPane25, scrollPane26);
            JScrollPane scrollPane27 = new JScrollPane(this.detailTable);
            JScrollPane scrollPane28 = new JScrollPane();
            JSplitPane splitPane16 = new JSplitPane(0, scrollPane27, scrollPane28);
            JSplitPane splitPane17 = new JSplitPane(0, splitPane15, splitPane16);
            splitPane15.setDividerSize(0);
            splitPane16.setDividerSize(0);
            splitPane17.setDividerSize(0);
            int topDividerLoc = (int) (this.capacityTable.getPreferredSize().getHeight() + 4.0 + this.capacityTable.getTableHeader().getPreferredSize().getHeight());
            splitPane15.setDividerLocation(topDividerLoc);
            topDividerLoc += (int) (this.circuitTable.getPreferredSize().getHeight() + 5.0 + this.circuitTable.getTableHeader().getPreferredSize().getHeight());
            splitPane17.setDividerLocation(topDividerLoc);
            topDividerLoc = (int) (this.detailTable.getPreferredSize().getHeight() + 4.0 + this.detailTable.getTableHeader().getPreferredSize().getHeight());
            splitPane16.setDividerLocation(topDividerLoc);
            JScrollPane scrollPane29;
            (scrollPane29 = new JScrollPane(splitPane17)).setHorizontalScrollBarPolicy(30);
            scrollPane29.setVerticalScrollBarPolicy(20);
            scrollPane29.getVerticalScrollBar().setUnitIncrement(5);
            scrollPane29.getHorizontalScrollBar().setUnitIncrement(5);
            return scrollPane29;
        }
        // An unknown device type gives null, so callers must check for it before adding the pane.
        return null;
    }

}
