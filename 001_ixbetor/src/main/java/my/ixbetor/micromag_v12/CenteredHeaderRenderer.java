package my.ixbetor.micromag_v12;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// =========================================================================
// Cell Renderer: Center-Aligned Text
// =========================================================================
final class CenteredHeaderRenderer extends DefaultTableCellRenderer {
    /**
     * Constructs centered renderer
     * @param owner AlarmLogTab instance (not kept)
     */
    CenteredHeaderRenderer(AlarmLogTab owner) {
    }

    /**
     * Returns table cell renderer component with centered text
     * @param table JTable instance
     * @param value cell value
     * @param isSelected true if cell is selected
     * @param hasFocus true if cell has focus
     * @param row row index
     * @param column column index
     * @return configured Component with centered horizontal alignment
     */
    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value,
                                                         boolean isSelected, boolean hasFocus,
                                                         int row, int column) {
        Component cell;

        // The owner argument is ignored. Centering is reapplied on each call because the component
        // is shared.
        setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        cell = super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);

        // This returns the single shared label, already configured for this cell.
        return (cell);
    }
}
