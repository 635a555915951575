package my.ixbetor.tables;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.tables.lookup.ControlMethods;

/**
 * Lays out sensor tables in tabs.
 *
 */
public final class SensorTablesFrame extends JInternalFrame {

    /** Lookup tables shown in the tabs. */
    private ControlMethods[] sensorTypes;

    /** One panel per lookup table. */
    private TablePanel[] tablePanels = new TablePanel[5];

    /** A convenience that will place this frame in an available position in screen. */
    private WindowPlacer placer = new WindowPlacer();

    /**
     * Creates new SensorTablesFrame.
     *
     * @param types lookup tables to show
     * @param unit reference to unit session
     * @param title title of frame
     * @param resize ignored, the frame is always resizable
     * @param iconify ignored, the frame is always iconifiable
     * @param max ignored, the frame is always maximizable
     * @param close ignored, the frame is always closable
     */
    public SensorTablesFrame(
        final ControlMethods[] types, final UnitSession unit, final String title,
            final boolean resize, final boolean iconify, final boolean max,
                final boolean close) {
        // The four boolean parameters are ignored; the frame is always resizable, closable,
        // maximizable and iconifiable.
        super(title, true, true, true, true);

        sensorTypes = types;
        // Always builds exactly five panels, so types must hold at least five entries. Each panel
        // gets its tab index.
        for(int i = 0; i < 5; ++i)
            tablePanels[i] = new TablePanel(types[i], unit, i);
        buildTabs();
    }

    /**
     * Formats tabs used in sensor frame.
     *
     */
    private void buildTabs() {
        JTabbedPane pane = new JTabbedPane();
        // The frame's size is taken from the first panel's preferred size.
        Dimension size = tablePanels[0].getPreferredSize();
        JScrollPane scroll;
        for(int i = 0; i < 5; ++i) {
            scroll = new JScrollPane(tablePanels[i]);
            // Each tab is 25 pixels wider than its own panel. All tabs use the first panel's
            // height.
            scroll.setPreferredSize(
                new Dimension(
                    tablePanels[i].getWidth() + 25,
                    tablePanels[0].getHeight()
                ));
            scroll.setMinimumSize(
                new Dimension(
                    tablePanels[i].getWidth() + 25,
                    tablePanels[0].getHeight()
                ));
            pane.add(scroll);
            // The tab just added is at index i, so its title matches panel i and sensorTypes[i].
            pane.setTitleAt(
                i,
                "Table #" + (i+1) + " "
                    + sensorTypes[i].getName());
            // Each panel's action button gets its own listener tied to this frame.
            tablePanels[i].getActionButton().addActionListener(
                new TableButtonListener(this));
        }
        setSize(size);
        add(pane, BorderLayout.CENTER);

        // Placement runs after setSize, so the placer sees the final width and height.
        setLocation(placer.centeredPosition(getWidth(), getHeight()));

        setVisible(true);
    }
}
