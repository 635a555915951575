package my.ixbetor.history;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import my.ixbetor.ColoredTable;
import my.ixbetor.UnitSession;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.codec2.CapacityData;
import my.ixbetor.codec2.CompactRecord;
import my.ixbetor.codec2.MacAddress;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.chiller.CapacityRow;
import my.ixbetor.chiller.CellEditor;
import my.ixbetor.chiller.ColumnLayout;

import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout;

public class ReportPrinter extends UnitSession {
    protected final AlarmPointer alarmPointer = new AlarmPointer();
    public final CompactRecord[] records = new CompactRecord[100];
    public ModeFrame[] modeFrames;
    public CapacityData[] capacityData;
    public final UnitStatus unitStatus = new UnitStatus();
    protected final MacAddress macAddress = new MacAddress();
    protected final ColumnLayout columnLayout = new ColumnLayout();
    protected final CapacityRow[] capacityRows = new CapacityRow[10];
    public final CellEditor[] cellEditors = new CellEditor[15];
    protected final ColoredTable capTable;
    protected final ColoredTable table;
    public final ColoredTable table2;
    protected final ColoredTable dataFont;
    protected final ColoredTable economizerTable;
    private ColoredTable fifthTable;
    protected final ColoredTable eventTable;
    protected ColoredTable auxiliaryTable;
    protected ColoredTable extraAuxiliaryTable;
    protected final ColoredTable paoTable;
    protected final ColoredTable cllcStateTable;
    protected final ColoredTable altTable;
    protected final ColoredTable cloudBuffer;
    protected final ColoredTable detailTable;
    protected final ColoredTable bottomTable;
    protected final ColoredTable[] tables;
    public static int defaultCenterWidth;
    public static int defaultScrollPolicy;
    protected String[] allAnalogData;
    protected byte[] rawBytes;
    protected int primaryCount;
    protected int secondaryCount;
    protected int[] counts;
    public int primaryOption;
    public int secondaryOption;
    public int tertiaryOption;
    protected boolean layoutChanged;
    public Font tableFont;
    
    @Override
    public JScrollPane getScrollPane() {
    final JScrollPane jScrollPane;
    // The font is applied first because the table setups and the row heights used below for sizing
    // depend on it.
    this.applyTableFont();
    final byte stateCode = this.deviceSettings.stateCode;
    final boolean hasPrimaryExv = this.hasPrimaryExv();
    final boolean hasSecondaryExv = this.hasSecondaryExv();
    final boolean hasSubCooler = this.hasSubCooler();
    // These flags record which optional sections were set up. The layout step below reads them, so
    // each one must be set in the same branch that prepares its table.
    int showPao = 0;
    int showVog = 0;
    int showOrg = 0;
    final boolean purgeActive = this.isPurgeActive();
    switch (stateCode) {
        case -98:
        case -96:
        case -95:
        case -56:
        case 106:
        case 118:
        case 119:
        case 120:
        case 125: {
            this.setupColumns();
            this.configureTable();
            this.setupColumns2();
            if (hasPrimaryExv || hasSecondaryExv) {
                this.rebuildTableModel();
            }
            if (hasSubCooler) {
                this.setupEconomizerTable();
            }
            // The PAO section is set up only for state code 125, even though the PAO panel is
            // still sized and built below for every code in this group.
            if (stateCode == 125) {
                this.setupPaoTable();
                showPao = 1;
            }
            // The CLLC section needs two things: one of these five state codes and a slot086 value
            // of 1, 2 or 3. State codes 118, 120 and 125 never show it, whatever slot086 holds.
            if ((stateCode == -95 || stateCode == -98 || stateCode == 119 || stateCode == 106 || stateCode == -56) && (this.getSettingsObject().slot086 == 1 || this.getSettingsObject().slot086 == 2 || this.getSettingsObject().slot086 == 3)) {
                this.initCllcTable();
                showVog = 1;
            }
            // The oil recovery section is shown only for slot112 values from 1 to 89. A value of 0
            // or a value of 90 and above leaves it out.
            if (this.getSettingsObject().slot112 < 90 && this.getSettingsObject().slot112 > 0) {
                this.initOilRecoveryTable();
                showOrg = 1;
            }
            if (purgeActive) {
                this.updatePurgeTableModel();
            }
            // Each table's fixed height is its row count times its row height. For example, 12
            // rows at 16 pixels gives 192. The preferred, minimum and maximum sizes are all set to
            // this value so that the split pane cannot stretch or shrink the section, and the
            // outer scroll pane scrolls instead. An empty table gets a height of 0 and shows only
            // its header.
            final double n4 = this.cllcStateTable.getRowCount() * this.cllcStateTable.getRowHeight();
            this.cllcStateTable.setPreferredScrollableViewportSize(new Dimension(850, (int) n4));
            this.cllcStateTable.setMinimumSize(new Dimension(850, (int) n4));
            this.cllcStateTable.setMaximumSize(new Dimension(850, (int) n4));
            this.cllcStateTable.setFillsViewportHeight(true);
            // The header goes at the top of the panel, which is what "First" means in
            // BorderLayout. It is added by hand because the table is not placed in a JScrollPane
            // that would show the header itself.
            final JPanel panel = new JPanel();
            panel.setLayout(new BorderLayout());
            panel.add(this.cllcStateTable.getTableHeader(), "First");
            panel.add(this.cllcStateTable, "Center");
            final double n5 = this.paoTable.getRowCount() * this.paoTable.getRowHeight();
            this.paoTable.setPreferredScrollableViewportSize(new Dimension(650, (int) n5));
            this.paoTable.setMinimumSize(new Dimension(650, (int) n5));
            this.paoTable.setMaximumSize(new Dimension(650, (int) n5));
            this.paoTable.setFillsViewportHeight(true);
            final JPanel panel2 = new JPanel();
            panel2.setLayout(new BorderLayout());
            panel2.add(this.paoTable.getTableHeader(), "First");
            panel2.add(this.paoTable, "Center");
            final double n6 = this.altTable.getRowCount() * this.altTable.getRowHeight();
            this.altTable.setPreferredScrollableViewportSize(new Dimension(250, (int) n6));
            this.altTable.setMinimumSize(new Dimension(250, (int) n6));
            this.altTable.setMaximumSize(new Dimension(250, (int) n6));
            this.altTable.setFillsViewportHeight(true);
            final JPanel panel3 = new JPanel();
            panel3.setLayout(new BorderLayout());
            panel3.add(this.altTable.getTableHeader(), "First");
            panel3.add(this.altTable, "Center");
            final double n7 = this.eventTable.getRowCount() * this.eventTable.getRowHeight();
            this.eventTable.setPreferredScrollableViewportSize(new Dimension(850, (int) n7));
            this.eventTable.setMinimumSize(new Dimension(850, (int) n7));
            this.eventTable.setMaximumSize(new Dimension(850, (int) n7));
            this.eventTable.setFillsViewportHeight(true);
            final JPanel panel4 = new JPanel();
            panel4.setLayout(new BorderLayout());
            panel4.add(this.eventTable.getTableHeader(), "First");
            panel4.add(this.eventTable, "Center");
            final double n8 = this.capTable.getRowCount() * this.capTable.getRowHeight();
            this.capTable.setPreferredScrollableViewportSize(new Dimension(810, (int) n8));
            this.capTable.setMinimumSize(new Dimension(810, (int) n8));
            this.capTable.setMaximumSize(new Dimension(810, (int) n8));
            this.capTable.setFillsViewportHeight(true);
            final JPanel panel5 = new JPanel();
            panel5.setLayout(new BorderLayout());
            panel5.add(this.capTable.getTableHeader(), "First");
            panel5.add(this.capTable, "Center");
            final double n9 = this.table2.getRowCount() * this.table2.getRowHeight();
            JPanel panel6;
            // For state code 119 the circuit table is a fixed 1000 pixels wide and does not set
            // fill-viewport-height. Every other code prefers 950 pixels but is held to 750 by its
            // minimum and maximum sizes.
            if (stateCode == 119) {
                this.table2.setPreferredScrollableViewportSize(new Dimension(1000, (int) n9));
                this.table2.setMinimumSize(new Dimension(1000, (int) n9));
                this.table2.setMaximumSize(new Dimension(1000, (int) n9));
                panel6 = new JPanel();
                panel6.setLayout(new BorderLayout());
                panel6.add(this.table2.getTableHeader(), "First");
                panel6.add(this.table2, "Center");
            }
            else {
                this.table2.setPreferredScrollableViewportSize(new Dimension(950, (int) n9));
                this.table2.setMinimumSize(new Dimension(750, (int) n9));
                this.table2.setMaximumSize(new Dimension(750, (int) n9));
                this.table2.setFillsViewportHeight(true);
                panel6 = new JPanel();
                panel6.setLayout(new BorderLayout());
                panel6.add(this.table2.getTableHeader(), "First");
                panel6.add(this.table2, "Center");
            }
            final double tableRows = this.table.getRowCount() * this.table.getRowHeight();
            this.table.setPreferredScrollableViewportSize(new Dimension(650, (int) tableRows));
            this.table.setMinimumSize(new Dimension(650, (int) tableRows));
            this.table.setMaximumSize(new Dimension(650, (int) tableRows));
            this.table.setFillsViewportHeight(true);
            final JPanel tablePanel = new JPanel();
            tablePanel.setLayout(new BorderLayout());
            tablePanel.add(this.table.getTableHeader(), "First");
            tablePanel.add(this.table, "Center");
            final double n10 = this.dataFont.getRowCount() * this.dataFont.getRowHeight();
            this.dataFont.setPreferredScrollableViewportSize(new Dimension(650, (int) n10));
            this.dataFont.setMinimumSize(new Dimension(650, (int) n10));
            this.dataFont.setMaximumSize(new Dimension(650, (int) n10));
            this.dataFont.setFillsViewportHeight(true);
            final JPanel panel7 = new JPanel();
            panel7.setLayout(new BorderLayout());
            panel7.add(this.dataFont.getTableHeader(), "First");
            panel7.add(this.dataFont, "Center");
            final double n11 = this.economizerTable.getRowCount() * this.economizerTable.getRowHeight();
            this.economizerTable.setPreferredScrollableViewportSize(new Dimension(650, (int) n11));
            this.economizerTable.setMinimumSize(new Dimension(650, (int) n11));
            this.economizerTable.setMaximumSize(new Dimension(650, (int) n11));
            this.economizerTable.setFillsViewportHeight(true);
            final JPanel panel8 = new JPanel();
            panel8.setLayout(new BorderLayout());
            panel8.add(this.economizerTable.getTableHeader(), "First");
            panel8.add(this.economizerTable, "Center");
            // The layout model lists the shown sections from top to bottom
            final JXMultiSplitPane jxMultiSplitPane = new JXMultiSplitPane();
            // The model string is built in the same order as the add calls below, so the sections
            // stack from top to bottom in this order: capCont, circ, optional exv and subCool,
            // super, then optional vog, org, pao and purge. Each name is followed by a space so
            // that the next one can be appended directly.
            String str = "(COLUMN capCont circ ";
            jxMultiSplitPane.add(panel5, "capCont");
            jxMultiSplitPane.add(panel6, "circ");
            if (hasPrimaryExv || hasSecondaryExv) {
                str = String.valueOf(str) + "exv ";
                jxMultiSplitPane.add(panel7, "exv");
            }
            if (hasSubCooler) {
                str = String.valueOf(str) + "subCool ";
                jxMultiSplitPane.add(panel8, "subCool");
            }
            String str2 = String.valueOf(str) + "super ";
            jxMultiSplitPane.add(tablePanel, "super");
            if (showVog != 0) {
                str2 = String.valueOf(str2) + "vog ";
                jxMultiSplitPane.add(panel, "vog");
            }
            if (showOrg != 0) {
                str2 = String.valueOf(str2) + "org ";
                jxMultiSplitPane.add(panel3, "org");
            }
            if (showPao != 0) {
                str2 = String.valueOf(str2) + "pao ";
                jxMultiSplitPane.add(panel2, "pao");
            }
            if (purgeActive) {
                str2 = String.valueOf(str2) + "purge ";
                jxMultiSplitPane.add(panel4, "purge");
            }
            // The closing parenthesis is added only here, after every optional name has been
            // appended. The layout model must list exactly the names that were added to the pane,
            // so appending a name without the matching add, or the reverse, leaves a section with
            // no place in the layout.
            final MultiSplitLayout.Node model = MultiSplitLayout.parseModel(String.valueOf(str2) + ")");
            jxMultiSplitPane.getMultiSplitLayout().setModel(model);
            jxMultiSplitPane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
            jxMultiSplitPane.setDividerSize(2);
            // Non-floating dividers keep each section at the size taken from its model, rather
            // than letting the dividers move freely.
            jxMultiSplitPane.getMultiSplitLayout().setFloatingDividers(false);
            final JPanel panel9 = new JPanel();
            panel9.setLayout(new BorderLayout());
            panel9.add(jxMultiSplitPane);
            final JScrollPane jScrollPane2 = new JScrollPane(panel9);
            // This sets the same view as the constructor did.
            jScrollPane2.setViewportView(panel9);
            // 30 shows the horizontal bar only when it is needed, and 20 does the same for the
            // vertical bar. The unit increment of 5 pixels keeps wheel scrolling fine-grained.
            jScrollPane2.setHorizontalScrollBarPolicy(30);
            jScrollPane2.setVerticalScrollBarPolicy(20);
            jScrollPane2.getVerticalScrollBar().setUnitIncrement(5);
            jScrollPane2.getHorizontalScrollBar().setUnitIncrement(5);
            return jScrollPane2;
        }
        case 122: {
            this.setupCapacityTable();
            this.setupCompressorTable();
            this.setupUnitTable();
            this.capTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            this.table2.setPreferredScrollableViewportSize(new Dimension(650, 150));
            this.table.setPreferredScrollableViewportSize(new Dimension(650, 150));
            final JScrollPane jScrollPane3 = new JScrollPane(this.table);
            final JScrollPane jScrollPane4 = new JScrollPane(this.capTable);
            // 0 is a vertical split, which stacks the first component above the second.
            final JSplitPane splitPane = new JSplitPane(0, jScrollPane3, jScrollPane4);
            final JScrollPane jScrollPane5 = new JScrollPane(this.table2);
            final JSplitPane splitPane2 = new JSplitPane(0, splitPane, jScrollPane5);
            // A divider size of 0 hides the divider so the user cannot drag it.
            splitPane.setDividerSize(0);
            splitPane2.setDividerSize(0);
            // The first divider sits just below the first table. Its position is the table height
            // plus its header height plus 4 pixels of slack. The second divider adds the middle
            // table's own height, header and 5 more pixels. For example, tables of 100 and 80
            // pixels with 20-pixel headers put the dividers at 124 and 229. A divider size of 0
            // hides both dividers.
            final int n12 = (int)(this.table.getPreferredSize().getHeight() + 4.0 + this.table.getTableHeader().getPreferredSize().getHeight());
            splitPane.setDividerLocation(n12);
            splitPane2.setDividerLocation(n12 + (int)(this.capTable.getPreferredSize().getHeight() + 5.0 + this.capTable.getTableHeader().getPreferredSize().getHeight()));
            final JScrollPane jScrollPane6 = new JScrollPane(splitPane2);
            jScrollPane6.setHorizontalScrollBarPolicy(30);
            jScrollPane6.setVerticalScrollBarPolicy(20);
            jScrollPane6.getVerticalScrollBar().setUnitIncrement(5);
            return jScrollPane6;
        }
        case 109: {
            // Three header rows per group plus the rows of each of its sections
            final int n21 = 1 + this.alarmPointer.groupCount * 3;
            int n22 = 0;
            for (int i = 0; i < this.alarmPointer.groupCount; ++i) {
                n22 += this.alarmPointer.groups[i].firstSectionSize + this.alarmPointer.groups[i].secondSectionSize + this.alarmPointer.groups[i].thirdSectionSize;
            }
            // The six header strings must stay in step with the six columns given to the model and
            // with the widths set below for columns 0 to 5.
            this.fifthTable.setModel(new StateTableModel2(this, new Object[n21 + n22][6], new String[] { "<HTML><CENTER><BR>.</CENTER></HTML>", "<HTML><CENTER>State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Delay</CENTER></HTML>", "<HTML><CENTER>Wanted<BR>/Actual</CENTER></HTML>", "<HTML><CENTER>Change</CENTER></HTML>" }));
            final ValueSource valueSource = new ValueSource(this);
            final StateCellRenderer stateCellRenderer = new StateCellRenderer(this, valueSource);
            this.fifthTable.setPreferredScrollableViewportSize(new Dimension(650, 100));
            // 0 turns automatic resizing off, so the column widths below are kept as set and the
            // table scrolls horizontally instead.
            this.fifthTable.setAutoResizeMode(0);
            this.fifthTable.getColumnModel().getColumn(0).setPreferredWidth(120);
            this.fifthTable.getColumnModel().getColumn(1).setPreferredWidth(160);
            this.fifthTable.getColumnModel().getColumn(2).setPreferredWidth(70);
            this.fifthTable.getColumnModel().getColumn(3).setPreferredWidth(40);
            this.fifthTable.getColumnModel().getColumn(4).setPreferredWidth(71);
            this.fifthTable.getColumnModel().getColumn(5).setPreferredWidth(80);
            // Only the first three columns use the state renderer. The other columns keep the
            // default renderer.
            this.fifthTable.getColumnModel().getColumn(0).setCellRenderer(stateCellRenderer);
            this.fifthTable.getColumnModel().getColumn(1).setCellRenderer(stateCellRenderer);
            this.fifthTable.getColumnModel().getColumn(2).setCellRenderer(stateCellRenderer);
            this.fifthTable.setFont(this.tableFont);
            // This replaces the font set on the line above. The table ends up with a bold version
            // of the capacity table's font, where style 1 means bold.
            this.fifthTable.setFont(this.capTable.getFont().deriveFont(1));
            this.fifthTable.getTableHeader().setReorderingAllowed(false);
            final JScrollPane jScrollPane8 = new JScrollPane(this.fifthTable);
            // This is the only branch that leaves the switch. Every other branch returns its own
            // scroll pane.
            jScrollPane = jScrollPane8;
            break;
        }
        default: {
            this.setupStateTable();
            this.setupCpmTable();
            this.setupChillerTable();
            this.detailTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            this.bottomTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            this.cloudBuffer.setPreferredScrollableViewportSize(new Dimension(650, 150));
            final JScrollPane jScrollPane9 = new JScrollPane(this.cloudBuffer);
            final JScrollPane jScrollPane10 = new JScrollPane(this.detailTable);
            final JSplitPane splitPane3 = new JSplitPane(0, jScrollPane9, jScrollPane10);
            final JScrollPane jScrollPane11 = new JScrollPane(this.bottomTable);
            final JSplitPane splitPane4 = new JSplitPane(0, splitPane3, jScrollPane11);
            splitPane3.setDividerSize(0);
            splitPane4.setDividerSize(0);
            final int n23 = (int)(this.cloudBuffer.getPreferredSize().getHeight() + 4.0 + this.cloudBuffer.getTableHeader().getPreferredSize().getHeight());
            splitPane3.setDividerLocation(n23);
            // This works the same way as in case 122. Both dividers are hidden, and the second
            // one's position is the first one's plus the detail table's height, its header and 5
            // pixels.
            splitPane4.setDividerLocation(n23 + (int)(this.detailTable.getPreferredSize().getHeight() + 5.0 + this.detailTable.getTableHeader().getPreferredSize().getHeight()));
            final JScrollPane jScrollPane12 = new JScrollPane(splitPane4);
            jScrollPane12.setHorizontalScrollBarPolicy(30);
            jScrollPane12.setVerticalScrollBarPolicy(20);
            jScrollPane12.getVerticalScrollBar().setUnitIncrement(5);
            return jScrollPane12;
        }
    }
    return jScrollPane;
}
    
    static {
        // These are the class-wide defaults shared by every instance.
        ReportPrinter.defaultScrollPolicy = 120;
        ReportPrinter.defaultCenterWidth = 30;
    }
}
