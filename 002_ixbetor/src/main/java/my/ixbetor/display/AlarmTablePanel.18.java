package my.ixbetor.display;
import java.awt.Dimension;
import java.awt.Font;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import my.ixbetor.ColoredTable;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.ChillerPumpRam;
import my.ixbetor.codec2.CircuitTimerRam;
import my.ixbetor.codec2.FaultRecord;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.codec2.StatusFrame;
import my.ixbetor.panels.exvdata.CacheStore;
import my.ixbetor.exvdata.ChillerConfig;
import my.ixbetor.panels.exvdata.DetailRow;
import my.ixbetor.exvdata.TableSummary;

public final class AlarmTablePanel extends UnitSession {

    final ChillerConfig settings = new ChillerConfig();
    ModeFrame[] analogs2;

    private final ColoredTable capacityTable = new ColoredTable();
    private int selectedRow;
    private int mode = 0;

    private final Font tableFont = new Font("Tahoma", Font.PLAIN, 11);

    private final ColoredTable paoTable = new ColoredTable();
    private final ChillerPumpRam cellMatrix = new ChillerPumpRam();
    private final CircuitTimerRam[] blocks118 = new CircuitTimerRam[20];

    private final TableSummary cacheB = new TableSummary();
    private final DetailRow[] detailB = new DetailRow[20];
    private final FaultRecord[] extraRecords = new FaultRecord[2];

    private final ColoredTable primaryRowState = new ColoredTable();
    private final ColoredTable auxRowState = new ColoredTable();

    private final ColoredTable boilerCircuitTable = new ColoredTable();

    private final ColoredTable auxStageState = new ColoredTable();

    private final ColoredTable fanState= new ColoredTable();
    private boolean hasLegacyColumns = false;
    private boolean dirty3 = false;
    private boolean hasFullColumns = false;

    private final CacheStore cacheC = new CacheStore();
    private final StatusFrame block120 = new StatusFrame();
    private final ColoredTable capacityControlModel = new ColoredTable();
    private final ColoredTable delayTable = new ColoredTable();
    private final ColoredTable auxHeatModel = new ColoredTable();
    private final ColoredTable fanTable = new ColoredTable();
    private final ColoredTable damperTable = new ColoredTable();
    private final ColoredTable coolStageModel = new ColoredTable();

    /**
     * Builds the heating status tables: a control table with the primary and
     * secondary stage tables, or the capacity table with the primary and
     * auxiliary heating tables.
     */
    @Override
    public final JScrollPane getScrollPane() {
        // Fonts are applied before any table is built, so every table below starts from the
        // current font settings.
        applyFonts();
        JScrollPane scrollPane;
        // Heat mode shows the control table over the primary stage table, plus a secondary stage
        // table when one is configured. Otherwise the capacity, primary heating and auxiliary
        // heating tables are stacked.
        if (isHeatMode()) {

            // The control table always has exactly one row of eight cells, one per header. The
            // header array length must match the row width and the eight column indexes used
            // below.
            fanTable.setModel(new ControlStateModel(this, new Object[][]{new Object[8]},
                    new String[]{"<HTML><CENTER>Mod Gas<BR>Control State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>","<HTML><CENTER>Wanted/<BR>Actual/Avail.</CENTER></HTML>","<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                            "<HTML><CENTER>Heating<BR>Target</CENTER></HTML>","<HTML><CENTER>Control On</CENTER></HTML>",
                            "<HTML><CENTER>Wanted<BR>Valve %</CENTER></HTML>","<HTML><CENTER>Delay</CENTER></HTML>"}));
            // These renderers are shared across several columns, so a change to one of them
            // affects every column it is assigned to.
            LabelCellRenderer r1 = new LabelCellRenderer(this);
            TextCellRenderer r2 = new TextCellRenderer(this);
            ControlOnRenderer r3 = new ControlOnRenderer(this);

            fanTable.getColumnModel().getColumn(1).setCellRenderer(r2);
            fanTable.getColumnModel().getColumn(2).setCellRenderer(r2);
            fanTable.getColumnModel().getColumn(3).setCellRenderer(r2);
            fanTable.getColumnModel().getColumn(4).setCellRenderer(r2);
            fanTable.getColumnModel().getColumn(0).setCellRenderer(r1);
            fanTable.getColumnModel().getColumn(5).setCellRenderer(r3);
            fanTable.getColumnModel().getColumn(6).setCellRenderer(r2);
            fanTable.getColumnModel().getColumn(7).setCellRenderer(r2);
            fanTable.setFont(tableFont);
            fanTable.setFont(fanTable.getFont().deriveFont(Font.BOLD));
            // Setting min and max to the same value fixes each column's width, so the 140/80 px
            // layout cannot be stretched by the user or by the viewport.
            fanTable.getColumnModel().getColumn(0).setMaxWidth(140);
            fanTable.getColumnModel().getColumn(0).setMinWidth(140);
            fanTable.getColumnModel().getColumn(1).setMaxWidth(80);
            fanTable.getColumnModel().getColumn(1).setMinWidth(80);
            fanTable.getColumnModel().getColumn(1).setPreferredWidth(80);
            fanTable.getColumnModel().getColumn(2).setMinWidth(80);
            fanTable.getColumnModel().getColumn(2).setMaxWidth(80);
            fanTable.getColumnModel().getColumn(2).setPreferredWidth(80);
            fanTable.getColumnModel().getColumn(3).setMinWidth(80);
            fanTable.getColumnModel().getColumn(3).setMaxWidth(80);
            fanTable.getColumnModel().getColumn(3).setPreferredWidth(80);
            fanTable.getColumnModel().getColumn(4).setMaxWidth(80);
            fanTable.getColumnModel().getColumn(4).setMinWidth(80);
            fanTable.getColumnModel().getColumn(4).setPreferredWidth(80);
            fanTable.getColumnModel().getColumn(5).setMinWidth(140);
            fanTable.getColumnModel().getColumn(5).setMaxWidth(140);
            fanTable.getColumnModel().getColumn(5).setPreferredWidth(140);
            fanTable.getColumnModel().getColumn(6).setMinWidth(80);
            fanTable.getColumnModel().getColumn(6).setMaxWidth(80);
            fanTable.getColumnModel().getColumn(6).setPreferredWidth(80);
            fanTable.getColumnModel().getColumn(7).setMaxWidth(80);
            fanTable.getColumnModel().getColumn(7).setMinWidth(80);
            fanTable.getColumnModel().getColumn(7).setPreferredWidth(80);
            // Column reordering is off because renderers and widths are bound by column index. A
            // dragged column would keep its index-based renderer in the wrong place.
            fanTable.getTableHeader().setReorderingAllowed(false);

            String string1 = "<HTML><CENTER>Direct Fire<BR>State</CENTER></HTML>";
            // The header of the primary stage state column depends on stageTypes[0]. A value of 3
            // or 7 picks its own label, and any other value keeps the Direct Fire label.
            if (getSetupCache().stageTypes[0] == 3)
            {
                string1 = "<HTML><CENTER>Mod Gas<BR>State</CENTER></HTML>";
            }
            else if (getSetupCache().stageTypes[0] == 7)
            {
                string1 = "<HTML><CENTER>Split Man.<BR>State</CENTER></HTML>";
            }

            // One row per configured stage, sized from settings.stageCount. The row arrays start
            // null, so the model must supply cell values itself.
            damperTable.setModel(new StageTableModel(this, new Object[settings.stageCount][],
                    new String[]{"<HTML><CENTER><BR>Stage #</CENTER></HTML>", string1,
                            "<HTML><CENTER><BR>Time</CENTER></HTML>","<HTML><CENTER>Valve %</CENTER></HTML>","<HTML><CENTER>Fan<BR>Status</CENTER></HTML>"}));
            StageStateRenderer r4 = new StageStateRenderer(this);
            StageCellRenderer r5 = new StageCellRenderer(this);

            damperTable.getColumnModel().getColumn(0).setCellRenderer(r5);
            damperTable.getColumnModel().getColumn(2).setCellRenderer(r5);
            damperTable.getColumnModel().getColumn(3).setCellRenderer(r5);
            damperTable.getColumnModel().getColumn(4).setCellRenderer(r5);
            damperTable.getColumnModel().getColumn(1).setCellRenderer(r4);
            damperTable.setFont(tableFont);
            damperTable.setFont(damperTable.getFont().deriveFont(Font.BOLD));
            damperTable.getColumnModel().getColumn(0).setMaxWidth(50);
            damperTable.getColumnModel().getColumn(0).setMinWidth(50);
            damperTable.getColumnModel().getColumn(0).setPreferredWidth(50);
            damperTable.getColumnModel().getColumn(1).setMaxWidth(140);
            damperTable.getColumnModel().getColumn(1).setMinWidth(140);
            damperTable.getColumnModel().getColumn(1).setPreferredWidth(140);
            damperTable.getColumnModel().getColumn(2).setMaxWidth(80);
            damperTable.getColumnModel().getColumn(2).setMinWidth(80);
            damperTable.getColumnModel().getColumn(2).setPreferredWidth(80);
            damperTable.getColumnModel().getColumn(3).setMaxWidth(80);
            damperTable.getColumnModel().getColumn(3).setMinWidth(80);
            damperTable.getColumnModel().getColumn(3).setPreferredWidth(80);
            damperTable.getColumnModel().getColumn(4).setMaxWidth(80);
            damperTable.getColumnModel().getColumn(4).setMinWidth(80);
            damperTable.getColumnModel().getColumn(4).setPreferredWidth(80);
            damperTable.getTableHeader().setReorderingAllowed(false);

            // 255 marks that no secondary heating is configured
            if (getSetupCache().stageTypes[1] != 255) {
                // Any configured secondary type that is not 3, 7 or 1 falls back to the Staged Gas
                // label.
                string1 = "<HTML><CENTER>Staged Gas<BR>State</CENTER></HTML>";
                if (getSetupCache().stageTypes[1] == 3)
                {
                    string1 = "<HTML><CENTER>Mod Gas<BR>State</CENTER></HTML>";
                }
                else if (getSetupCache().stageTypes[1] == 7)
                {
                    string1 = "<HTML><CENTER>Split Man.<BR>State</CENTER></HTML>";
                }
                else if (getSetupCache().stageTypes[1] == 1)
                {
                    string1 = "<HTML><CENTER>Staged Elec<BR>State</CENTER></HTML>";
                }

                // The secondary table's row count comes from the setup cache's rowCount, not from
                // settings.stageCount as in the primary table.
                coolStageModel.setModel(new SplitStageModel(this, new Object[getSetupCache().rowCount][],
                        new String[]{"<HTML><CENTER><BR>Stage #</CENTER></HTML>", string1,
                                "<HTML><CENTER><BR>Time</CENTER></HTML>","<HTML><CENTER>Fan<BR>Status</CENTER></HTML>"}));
                SplitStateRenderer sr4 = new SplitStateRenderer(this);
                SplitCellRenderer sr5 = new SplitCellRenderer(this);

                coolStageModel.getColumnModel().getColumn(0).setCellRenderer(sr5);
                coolStageModel.getColumnModel().getColumn(2).setCellRenderer(sr5);
                coolStageModel.getColumnModel().getColumn(3).setCellRenderer(sr5);
                coolStageModel.getColumnModel().getColumn(1).setCellRenderer(sr4);
                coolStageModel.setFont(tableFont);
                coolStageModel.setFont(coolStageModel.getFont().deriveFont(Font.BOLD));
                coolStageModel.getColumnModel().getColumn(0).setMaxWidth(50);
                coolStageModel.getColumnModel().getColumn(0).setMinWidth(50);
                coolStageModel.getColumnModel().getColumn(0).setPreferredWidth(50);
                coolStageModel.getColumnModel().getColumn(1).setMaxWidth(140);
                coolStageModel.getColumnModel().getColumn(1).setMinWidth(140);
                coolStageModel.getColumnModel().getColumn(1).setPreferredWidth(140);
                coolStageModel.getColumnModel().getColumn(2).setMaxWidth(80);
                coolStageModel.getColumnModel().getColumn(2).setMinWidth(80);
                coolStageModel.getColumnModel().getColumn(2).setPreferredWidth(80);
                coolStageModel.getColumnModel().getColumn(3).setMaxWidth(80);
                coolStageModel.getColumnModel().getColumn(3).setMinWidth(80);
                coolStageModel.getColumnModel().getColumn(3).setPreferredWidth(80);
                coolStageModel.getTableHeader().setReorderingAllowed(false);


            }


            // Viewport sizes are set before the tables are wrapped, so each scroll pane picks up
            // 650x150 as its preferred view size.
            fanTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            damperTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            coolStageModel.setPreferredScrollableViewportSize(new Dimension(650, 150));

            JScrollPane scrollPane1 = new JScrollPane(fanTable);
            JScrollPane scrollPane2 = new JScrollPane(damperTable);
            JScrollPane scrollPane3 = new JScrollPane(coolStageModel);


            // With no secondary heating, the control table sits directly over the primary stage
            // table. Otherwise the primary and secondary tables are split first, and that pair
            // goes under the control table.
            if (getSetupCache().stageTypes[1] == 255) {
                JSplitPane splitPane2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                        scrollPane1 , scrollPane2);
                // A zero divider size hides the divider and stops dragging, so the stacked tables
                // read as one continuous panel.
                splitPane2.setDividerSize(0);
                // The divider sits just below the whole control table: its rows' height plus its
                // header's height plus a 4 px margin. For example, a 16 px body and a 32 px header
                // put the divider at 52.
                splitPane2.setDividerLocation((int) (fanTable.getPreferredSize().getHeight() + 4.0
                        + fanTable.getTableHeader().getPreferredSize().getHeight()));
                scrollPane = new JScrollPane(splitPane2);

            } else {
                // The inner split is built first so it can be the bottom component of the outer
                // split.
                JSplitPane splitPane3 = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                        scrollPane2, scrollPane3 );
                splitPane3.setDividerSize(0);
                // This divider position is measured inside the inner split, so it counts only the
                // primary stage table's height and header, not the control table above it.
                splitPane3.setDividerLocation((int) (damperTable.getPreferredSize().getHeight() + 4.0
                        + damperTable.getTableHeader().getPreferredSize().getHeight()));

                JSplitPane splitPane2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                        scrollPane1 , splitPane3);
                splitPane2.setDividerSize(0);
                // The outer divider uses only the control table's height, because the inner split
                // holding the two stage tables lies entirely below it.
                splitPane2.setDividerLocation((int) (fanTable.getPreferredSize().getHeight() + 4.0
                        + fanTable.getTableHeader().getPreferredSize().getHeight()));


                scrollPane = new JScrollPane(splitPane2);
            }

        } else {

            // The capacity table has one row of six cells. The header array length must match the
            // row width and the six column indexes used below.
            capacityControlModel.setModel(new HeatingCapacityModel(this, new Object[][]{new Object[6]},
                    new String[]{"<HTML><CENTER>Heating Capacity<BR>Control State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>","<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>","<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                            "<HTML><CENTER>Heating<BR>Target</CENTER></HTML>","<HTML><CENTER>Control On</CENTER></HTML>"}));
            CapacityLabelRenderer cr1 = new CapacityLabelRenderer(this);
            CapacityValueRenderer cr2 = new CapacityValueRenderer(this);
            CapacityControlRenderer cr3 = new CapacityControlRenderer(this);


            capacityControlModel.getColumnModel().getColumn(1).setCellRenderer(cr2);
            capacityControlModel.getColumnModel().getColumn(2).setCellRenderer(cr2);
            capacityControlModel.getColumnModel().getColumn(3).setCellRenderer(cr2);
            capacityControlModel.getColumnModel().getColumn(4).setCellRenderer(cr2);
            capacityControlModel.getColumnModel().getColumn(0).setCellRenderer(cr1);
            capacityControlModel.getColumnModel().getColumn(5).setCellRenderer(cr3);
            capacityControlModel.setFont(tableFont);
            capacityControlModel.setFont(capacityControlModel.getFont().deriveFont(Font.BOLD));
            // Column 0 gets only min and max widths, with no preferred width. Its 140 px size
            // comes from min and max being equal.
            capacityControlModel.getColumnModel().getColumn(0).setMaxWidth(140);
            capacityControlModel.getColumnModel().getColumn(0).setMinWidth(140);
            capacityControlModel.getColumnModel().getColumn(1).setMaxWidth(80);
            capacityControlModel.getColumnModel().getColumn(1).setMinWidth(80);
            capacityControlModel.getColumnModel().getColumn(1).setPreferredWidth(80);
            capacityControlModel.getColumnModel().getColumn(2).setMinWidth(80);
            capacityControlModel.getColumnModel().getColumn(2).setMaxWidth(80);
            capacityControlModel.getColumnModel().getColumn(2).setPreferredWidth(80);
            capacityControlModel.getColumnModel().getColumn(3).setMinWidth(80);
            capacityControlModel.getColumnModel().getColumn(3).setMaxWidth(80);
            capacityControlModel.getColumnModel().getColumn(3).setPreferredWidth(80);
            capacityControlModel.getColumnModel().getColumn(4).setMaxWidth(80);
            capacityControlModel.getColumnModel().getColumn(4).setMinWidth(80);
            capacityControlModel.getColumnModel().getColumn(4).setPreferredWidth(80);
            capacityControlModel.getColumnModel().getColumn(5).setMinWidth(140);
            capacityControlModel.getColumnModel().getColumn(5).setMaxWidth(140);
            capacityControlModel.getColumnModel().getColumn(5).setPreferredWidth(140);
            capacityControlModel.getTableHeader().setReorderingAllowed(false);

            // The primary heating table's single row holds eight cells but has only three headers,
            // so only columns 0 to 2 are shown and configured.
            delayTable.setModel(new PrimaryHeatingModel(this, new Object[][]{new Object[8]},
                    new String[]{"<HTML><CENTER>Primary<BR>Heating State</CENTER></HTML>",
                            "<HTML><CENTER>Stage Delay</CENTER></HTML>","<HTML><CENTER>Wanted<BR>%</CENTER></HTML>"}));
            PrimaryStateRenderer pr1 = new PrimaryStateRenderer(this);
            PrimaryValueRenderer pr2 = new PrimaryValueRenderer(this);
            delayTable.getColumnModel().getColumn(0).setCellRenderer(pr2);
            delayTable.getColumnModel().getColumn(1).setCellRenderer(pr2);
            delayTable.getColumnModel().getColumn(2).setCellRenderer(pr2);
            delayTable.getColumnModel().getColumn(0).setCellRenderer(pr1);
            delayTable.setFont(tableFont);
            delayTable.setFont(capacityTable.getFont().deriveFont(Font.BOLD));
            delayTable.getColumnModel().getColumn(0).setMaxWidth(140);
            delayTable.getColumnModel().getColumn(0).setMinWidth(140);
            delayTable.getColumnModel().getColumn(1).setMaxWidth(80);
            delayTable.getColumnModel().getColumn(1).setMinWidth(80);
            delayTable.getColumnModel().getColumn(2).setMaxWidth(80);
            delayTable.getColumnModel().getColumn(2).setMinWidth(80);
            delayTable.getColumnModel().getColumn(2).setPreferredWidth(80);
            delayTable.getTableHeader().setReorderingAllowed(false);

            // The auxiliary table is built the same way as the primary heating table, with one
            // eight-cell row and three headers.
            auxHeatModel.setModel(new AuxHeatingModel(this, new Object[][]{new Object[8]},
                    new String[]{"<HTML><CENTER>Auxillary<BR>Heating State</CENTER></HTML>",
                            "<HTML><CENTER>Stage Delay</CENTER></HTML>","<HTML><CENTER>Wanted<BR>%</CENTER></HTML>"}));
            AuxStateRenderer ar1 = new AuxStateRenderer(this);
            AuxValueRenderer ar2 = new AuxValueRenderer(this);
            auxHeatModel.getColumnModel().getColumn(0).setCellRenderer(ar2);
            auxHeatModel.getColumnModel().getColumn(1).setCellRenderer(ar2);
            auxHeatModel.getColumnModel().getColumn(2).setCellRenderer(ar2);
            auxHeatModel.getColumnModel().getColumn(0).setCellRenderer(ar1);
            auxHeatModel.setFont(tableFont);
            auxHeatModel.setFont(capacityTable.getFont().deriveFont(Font.BOLD));
            auxHeatModel.getColumnModel().getColumn(0).setMaxWidth(140);
            auxHeatModel.getColumnModel().getColumn(0).setMinWidth(140);
            auxHeatModel.getColumnModel().getColumn(1).setMaxWidth(80);
            auxHeatModel.getColumnModel().getColumn(1).setMinWidth(80);
            auxHeatModel.getColumnModel().getColumn(2).setMaxWidth(80);
            auxHeatModel.getColumnModel().getColumn(2).setMinWidth(80);
            auxHeatModel.getColumnModel().getColumn(2).setPreferredWidth(80);
            auxHeatModel.getTableHeader().setReorderingAllowed(false);


            capacityControlModel.setPreferredScrollableViewportSize(new Dimension(650, 150));
            delayTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            auxHeatModel.setPreferredScrollableViewportSize(new Dimension(650, 150));


            JScrollPane scrollPane1 = new JScrollPane(capacityControlModel);
            JScrollPane scrollPane2 = new JScrollPane(delayTable);
            // The first two tables are split first. That pair becomes the top component of the
            // second split, with the auxiliary table below it.
            JSplitPane splitPane1 = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                    scrollPane1, scrollPane2);JScrollPane scrollPane3 = new JScrollPane(auxHeatModel);
            JSplitPane splitPane2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                    splitPane1, scrollPane3);
            splitPane1.setDividerSize(0);
            splitPane2.setDividerSize(0);
            // px1 is the capacity table's full height (rows plus header) plus a 4 px margin, and
            // it places the first divider.
            int px1 = (int) (capacityControlModel.getPreferredSize().getHeight() + 4.0 +
                    capacityControlModel.getTableHeader().getPreferredSize().getHeight());
            splitPane1.setDividerLocation(px1);
            // splitPane2's top component is the whole first split, so its divider location must
            // add the primary table's height to px1. Its margin is 5 px, not 4.
            int px2 = px1 + (int) (delayTable.getPreferredSize().getHeight() + 5.0 +
                    delayTable.getTableHeader().getPreferredSize().getHeight());
            splitPane2.setDividerLocation(px2);
            // px3 is the auxiliary table's full height plus 4 px. It is used only to size the
            // outer split, never to place a divider.
            int px3 = (int) (auxHeatModel.getPreferredSize().getHeight() + 4.0 +
                    auxHeatModel.getTableHeader().getPreferredSize().getHeight());
            // The outer split is sized to hold all three tables, so the enclosing scroll pane
            // scrolls instead of squeezing them. For example, px2 = 110 and px3 = 52 give a
            // preferred height of 162 at 850 px wide.
            splitPane2.setPreferredSize(new Dimension(850, px2 + px3));

            scrollPane = new JScrollPane(splitPane2);


            // 255 in stageTypes[0] hides both stage tables, leaving only the capacity table
            // visible. The divider positions were already computed with these tables included, so
            // the layout space is not reclaimed.
            if (getSetupCache().stageTypes[0] == 255) {
                delayTable.setVisible(false);
                auxHeatModel.setVisible(false);
            }

            // 255 in stageTypes[1] hides only the auxiliary table. The primary heating table stays
            // visible unless the check above also applied.
            if (getSetupCache().stageTypes[1] == 255) {

                auxHeatModel.setVisible(false);
            }

        }

        // Both branches end in the same outer scroll pane, which shows scroll bars only when the
        // stacked tables exceed the visible area.
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // A 5 px unit increment makes the arrow buttons and mouse wheel scroll in small steps
        // rather than by the default single pixel.
        scrollPane.getVerticalScrollBar().setUnitIncrement(5);
        scrollPane.getHorizontalScrollBar().setUnitIncrement(5);
        return  scrollPane;
    }

}
