package my.ixbetor.tables;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import my.ixbetor.DisplayLabels;

/**
 * Responds to parameter changes in list.
 *
 */
final class ParameterSelectionListener implements ListSelectionListener {

    /** Reference to table panel. */
    private TablePanel panel;

    /**
     * Constructor.
     *
     * @param value reference to table panel
     */
    ParameterSelectionListener(final TablePanel value) {
        // Holds the panel so the handler can update its methods and rebuild its table.
        panel = value;
    }

    /**
     * Stores the display type of the selected parameter.
     *
     * @param event event that occurred
     */
    @Override
    public final void valueChanged(final ListSelectionEvent event) {
        // Only events reporting a settled selection are acted on; in-progress adjustments are ignored.
        if (!event.getValueIsAdjusting()) {
            final int index = panel.parameterList.getSelectedIndex();
            if (index < 0) {
                return;
            }
            // The list position indexes DisplayLabels.emptyInts, so list rows must stay in the
            // same order as that array.
            panel.methods.parameterDisplayType = DisplayLabels.emptyInts[index];
            // Marks the panel as changed before the table is rebuilt and repainted.
            panel.dirty = true;

            panel.rebuild();
            panel.table.repaint();
        }
    }
}
