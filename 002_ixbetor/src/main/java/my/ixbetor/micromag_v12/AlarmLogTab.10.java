package my.ixbetor.micromag_v12;

import java.awt.BorderLayout;
import java.awt.Dimension;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ColoredTable;
import my.ixbetor.UnitSession;
import my.ixbetor.micromag_v12.config.CircuitState;
import my.ixbetor.micromag_v12.message.CalibrationBlock;
import my.ixbetor.micromag_v12.message.Section2;

import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout;

@SuppressWarnings("serial")
public class AlarmLogTab extends UnitSession {

    Section2[] sections;

    private CalibrationBlock[] alarmHistoryRecords;

    // Circuit states indexed by number; entry 113 marks whether the auxiliary table is shown
    private CircuitState[] circuitStates;

    private final ColoredTable counterTable;
    private final ColoredTable alarmTable;
    private final ColoredTable rtuTable;
    private final ColoredTable evapTable;
    private final ColoredTable coolingTable;
    private final ColoredTable compressorTable;
    private final ColoredTable condenserTable;
    private final ColoredTable extraTable;
    private final ColoredTable fanTable;
    private final ColoredTable detailTable;
    private final ColoredTable condenserAux;
    private final ColoredTable channelTable;

    private int[] aoTableRows;
    private int activeIndex;

    private boolean flagW;
    private CheckableHeaderPanel backBuffer;
    private CheckableHeaderPanel firstSorter;
    private boolean flagZ;
    private CheckableHeaderPanel altTableState;

    // Builds the tables for the current unit type and stacks them in a
    // multi-split pane inside a scroll pane.
    @Override
    public JScrollPane getScrollPane() {
        JScrollPane scrollPane;
        JPanel panel;
        JPanel panel1;
        JPanel panel2;
        JPanel panel3;
        JPanel panel4;
        JPanel panel5;
        String modelString;
        MultiSplitLayout.Node modelRoot;
        JXMultiSplitPane multiSplitPane;

        int[] active = findActiveRows();

        // Only unit types 0xff and 0 build tables; any other value falls through to an empty
        // scroll pane, and refresh() updates nothing for it.
        if (getProfileList().unitType == 0xff) {
            applyFonts();
            setupCoolingTable();

            setupCompressorTable();


            boolean condenser = false;
            // The active array must be longer than circuitCount, because the entry just past the
            // last circuit decides whether the condenser table is set up and shown.
            if (active[getProfileList().circuitCount] != 0) {
                condenser = true;
                setupCondenserTable();
            }

            // A status of 255 hides the auxiliary table. The same test is repeated when placing
            // the panel and in refresh(), so all three places must change together.
            if (circuitStates[113].status != 255) {
                setupAuxTable();
            }
            boolean baFlag = false;
            // The EXV table is needed if any circuit from 0 to circuitCount - 1 is enabled. With
            // circuitCount 0 the loop never runs and the table is skipped.
            for (int j = 0; j < getProfileList().circuitCount; j++) {
                if (isEnabled(j)) {
                    baFlag = true;
                }
            }
            if (baFlag) {
                initExvTable();
            }

            // Stack the tables in a multi-split pane inside a scroll pane

            int len = coolingTable.getRowCount() * coolingTable.getRowHeight();
            coolingTable.setPreferredScrollableViewportSize(new Dimension(730, len));
            // Stretches the table to fill its panel, so the area below the last row matches the
            // table background.
            coolingTable.setFillsViewportHeight(true);
            panel = new JPanel();
            panel.setLayout(new BorderLayout());
            // The header is added by hand because the table is placed in a plain panel rather than
            // its own scroll pane, which would otherwise supply the header.
            panel.add(coolingTable.getTableHeader(), BorderLayout.PAGE_START);
            panel.add(coolingTable, BorderLayout.CENTER);
            len = compressorTable.getRowCount() * compressorTable.getRowHeight();
            compressorTable.setPreferredScrollableViewportSize(new Dimension(840, len));
            compressorTable.setFillsViewportHeight(true);
            panel1 = new JPanel();
            panel1.setLayout(new BorderLayout());
            panel1.add(compressorTable.getTableHeader(), BorderLayout.PAGE_START);
            panel1.add(compressorTable, BorderLayout.CENTER);
            len = condenserTable.getRowCount() * condenserTable.getRowHeight();
            condenserTable.setPreferredScrollableViewportSize(new Dimension(650, len));
            condenserTable.setFillsViewportHeight(true);
            panel2 = new JPanel();
            panel2.setLayout(new BorderLayout());
            panel2.add(condenserTable.getTableHeader(), BorderLayout.PAGE_START);
            panel2.add(condenserTable, BorderLayout.CENTER);

            len = alarmTable.getRowCount() * alarmTable.getRowHeight();
            alarmTable.setPreferredScrollableViewportSize(new Dimension(650, len));
            alarmTable.setFillsViewportHeight(true);
            panel3 = new JPanel();
            panel3.setLayout(new BorderLayout());
            panel3.add(alarmTable.getTableHeader(), BorderLayout.PAGE_START);
            panel3.add(alarmTable, BorderLayout.CENTER);

            len = condenserAux.getRowCount() * condenserAux.getRowHeight();
            condenserAux.setPreferredScrollableViewportSize(new Dimension(650, len));
            condenserAux.setFillsViewportHeight(true);
            panel4 = new JPanel();
            panel4.setLayout(new BorderLayout());
            panel4.add(condenserAux.getTableHeader(), BorderLayout.PAGE_START);
            panel4.add(condenserAux, BorderLayout.CENTER);

            multiSplitPane = new JXMultiSplitPane();

            // Each name in this column model is a slot for a panel added below under the same
            // name. Slots for optional tables get a panel only when their condition holds.
            modelString = "(COLUMN top middle.top middle middle.bottom bottom)";

            // For this unit type, cooling goes in "middle.top", compressors in "middle", the alarm
            // panel in "middle.bottom", condenser in "bottom" and the auxiliary table in "top".
            multiSplitPane.add(panel, "middle.top");
            multiSplitPane.add(panel1, "middle");
            if (condenser) {
                multiSplitPane.add(panel2, "bottom");
            }
            if (baFlag) {
                multiSplitPane.add(panel3, "middle.bottom");
            }
            if (circuitStates[113].status != 255) {
                multiSplitPane.add(panel4, "top");
            }

            // The model is parsed and set after the panels are added; the names used in add() must
            // appear in modelString.
            modelRoot = MultiSplitLayout.parseModel(modelString);
            multiSplitPane.getMultiSplitLayout().setModel(modelRoot);
            multiSplitPane.setBorder(
                    BorderFactory.createEmptyBorder(1, 1, 1, 1));
            // The 2 px dividers and 1 px border keep the stacked tables close together.
            multiSplitPane.setDividerSize(2);

            JPanel disp = new JPanel();
            disp.setLayout(new BorderLayout());
            disp.add(multiSplitPane);

            scrollPane = new JScrollPane(disp);
            scrollPane.setViewportView(disp);
            scrollPane.setHorizontalScrollBarPolicy(
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollPane.setVerticalScrollBarPolicy(
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            // Each scroll click moves 5 px in either direction.
            scrollPane.getVerticalScrollBar().setUnitIncrement(5);
            scrollPane.getHorizontalScrollBar().setUnitIncrement(5);
        } else if (getProfileList().unitType == 0) {
            boolean baFlag;
            applyFonts();
            setupRtuTable();
            setupEvapTable();
            setupCoolingTable();
            setupCompressorTable();
            // The condenser is shown under the same rule as for unit type 0xff, using the entry at
            // index circuitCount.
            boolean condenser = false;
            if (active[getProfileList().circuitCount] != 0) {
                setupCondenserTable();
                condenser = true;
            }

            baFlag = false;
            for (int j = 0; j < getProfileList().circuitCount; j++) {
                if (isEnabled(j)) {
                    baFlag = true;
                }
            }
            if (baFlag) {
                initExvTable();
            }

            // Stack the tables in a multi-split pane inside a scroll pane
            int len = rtuTable.getRowCount() * rtuTable.getRowHeight();
            rtuTable.setPreferredScrollableViewportSize(new Dimension(650, len));
            rtuTable.setFillsViewportHeight(true);
            panel = new JPanel();
            panel.setLayout(new BorderLayout());
            panel.add(rtuTable.getTableHeader(), BorderLayout.PAGE_START);
            panel.add(rtuTable, BorderLayout.CENTER);

            len = compressorTable.getRowCount() * compressorTable.getRowHeight();
            compressorTable.setPreferredScrollableViewportSize(new Dimension(840, len));
            compressorTable.setFillsViewportHeight(true);
            panel1 = new JPanel();
            panel1.setLayout(new BorderLayout());
            panel1.add(compressorTable.getTableHeader(), BorderLayout.PAGE_START);
            panel1.add(compressorTable, BorderLayout.CENTER);

            len = condenserTable.getRowCount() * condenserTable.getRowHeight();
            condenserTable.setPreferredScrollableViewportSize(new Dimension(650, len));
            condenserTable.setFillsViewportHeight(true);
            panel2 = new JPanel();
            panel2.setLayout(new BorderLayout());
            panel2.add(condenserTable.getTableHeader(), BorderLayout.PAGE_START);
            panel2.add(condenserTable, BorderLayout.CENTER);

            len = alarmTable.getRowCount() * alarmTable.getRowHeight();
            alarmTable.setPreferredScrollableViewportSize(new Dimension(650, len));
            alarmTable.setFillsViewportHeight(true);
            panel3 = new JPanel();
            panel3.setLayout(new BorderLayout());
            panel3.add(alarmTable.getTableHeader(), BorderLayout.PAGE_START);
            panel3.add(alarmTable, BorderLayout.CENTER);

            len = evapTable.getRowCount() * evapTable.getRowHeight();
            evapTable.setPreferredScrollableViewportSize(new Dimension(650, len));
            evapTable.setFillsViewportHeight(true);
            panel4 = new JPanel();
            panel4.setLayout(new BorderLayout());
            panel4.add(evapTable.getTableHeader(), BorderLayout.PAGE_START);
            panel4.add(evapTable, BorderLayout.CENTER);

            len = coolingTable.getRowCount() * coolingTable.getRowHeight();
            coolingTable.setPreferredScrollableViewportSize(new Dimension(730, len));
            coolingTable.setFillsViewportHeight(true);
            panel5 = new JPanel();
            panel5.setLayout(new BorderLayout());
            panel5.add(coolingTable.getTableHeader(), BorderLayout.PAGE_START);
            panel5.add(coolingTable, BorderLayout.CENTER);

            multiSplitPane = new JXMultiSplitPane();
            // This layout has six slots, one more than for unit type 0xff, because the RTU and
            // evaporator tables are added here.
            modelString =
                    "(COLUMN top middle.top middle middle.bottom bottom.top bottom.bottom)";
            // For unit type 0, RTU goes in "top", cooling in "middle", evaporator in "middle.top"
            // and compressors in "middle.bottom". The alarm panel and condenser fill the two
            // bottom slots only when their flags are set.
            multiSplitPane.add(panel, "top");
            multiSplitPane.add(panel5, "middle");
            multiSplitPane.add(panel4, "middle.top");
            multiSplitPane.add(panel1, "middle.bottom");
            if (baFlag) {
                multiSplitPane.add(panel3, "bottom.top");
            }
            if (condenser) {
                multiSplitPane.add(panel2, "bottom.bottom");
            }

            modelRoot = MultiSplitLayout.parseModel(modelString);
            multiSplitPane.getMultiSplitLayout().setModel(modelRoot);
            multiSplitPane.setBorder(
                    BorderFactory.createEmptyBorder(1, 1, 1, 1));
            multiSplitPane.setDividerSize(2);

            JPanel disp1 = new JPanel();
            disp1.setLayout(new BorderLayout());
            disp1.add(multiSplitPane);

            scrollPane = new JScrollPane(disp1);
            scrollPane.setHorizontalScrollBarPolicy(
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollPane.setVerticalScrollBarPolicy(
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            scrollPane.getVerticalScrollBar().setUnitIncrement(5);
            scrollPane.getHorizontalScrollBar().setUnitIncrement(5);
            scrollPane.setViewportView(disp1);

        } else {
            // For an unknown unit type the pane has no view, but it keeps the same scroll settings
            // as the other branches.
            scrollPane = new JScrollPane();
            scrollPane.setHorizontalScrollBarPolicy(
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollPane.setVerticalScrollBarPolicy(
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            scrollPane.getVerticalScrollBar().setUnitIncrement(5);
            scrollPane.getHorizontalScrollBar().setUnitIncrement(5);
        }

        return scrollPane;
    }

    // Updates the displayed tables for the current unit type.
    public void refresh() {
        int[] active = findActiveRows();
        if (getProfileList().unitType == 0xff) {
            updateCoolingTable();
            updateCompressorTable();
            // The active rows are recomputed on each refresh, so the condenser update follows the
            // current state, not the state when the pane was built.
            if (active[getProfileList().circuitCount] != 0) {
                fillCondenserTable();
            }

            if (circuitStates[113].status != 255)
            {
                updateAuxTable();
            }

            boolean baFlag = false;
            for (int j = 0; j < getProfileList().circuitCount; j++) {
                if (isEnabled(j)) {
                    baFlag = true;
                }
            }
            if (baFlag) {
                updateExvTable();
            }
        } else if (getProfileList().unitType == 0) {
            updateRtuTable();
            updateEvapTable();
            updateCoolingTable();
            updateCompressorTable();
            if (active[getProfileList().circuitCount] != 0) {
                fillCondenserTable();
            }

            boolean baFlag = false;
            for (int j = 0; j < getProfileList().circuitCount; j++) {
                if (isEnabled(j)) {
                    baFlag = true;
                }
            }
            if (baFlag) {
                updateExvTable();
            }
        }
    }

    @Override
    public final void applyScrollPacket(final JScrollPane spane, final byte[] data) {
        // The packet bytes and the pane are not used; every incoming packet triggers a full
        // refresh from the current state.
        refresh();

    }
}
