package my.ixbetor.tables;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import my.ixbetor.DisplayLabels;

/**
 * Responds to selection changes in the point list.
 *
 */
final class PointSelectionListener implements ListSelectionListener {

    /** Reference to table panel. */
    private TablePanel panel;

    /**
     * Creates a new PointSelectionListener.
     *
     * @param value reference to table panel
     */
    PointSelectionListener(final TablePanel value) {
        // Holds the panel so the handler can update its methods and rebuild its table.
        panel = value;
    }

    /**
     * Stores the display type of the selected point.
     *
     * @param event event that occurred
     */
    @Override
    public final void valueChanged(final ListSelectionEvent event) {
        // Only events reporting a completed adjustment are acted on; others are ignored.
        if (!event.getValueIsAdjusting()) {
            final int index = panel.pointList.getSelectedIndex();
            if (index < 0) {
                return;
            }
            // The list position indexes DisplayLabels.emptyInts, so list rows must stay in the
            // same order as that array.
            panel.methods.pointDisplayType = DisplayLabels.emptyInts[index];
            // Marks the panel as changed before the table is rebuilt and repainted.
            panel.dirty = true;

            panel.rebuild();
            panel.table.repaint();
        }
    }
}
