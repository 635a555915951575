package my.ixbetor.micromag_v12;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// =========================================================================
// Cell Renderer: Center-Aligned Text in Cells
// =========================================================================
final class CenteredCellRenderer extends DefaultTableCellRenderer {
    /**
     * Constructs centered cell renderer
     * @param owner AlarmLogTab instance (not kept)
     */
    CenteredCellRenderer(AlarmLogTab owner) {
    }

    /**
     * Returns table cell renderer component with centered alignment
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

        // Alignment is set on every call because the renderer instance is shared across all cells.
        // The owner argument is ignored.
        setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        cell = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);
        // The same renderer object is returned for every cell. Callers must not hold on to it
        // between cells.
        return (cell);
    }
}
