package my.ixbetor.micromag_v12;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// =========================================================================
// Cell Renderer: Center-Aligned Values
// =========================================================================
final class CenteredValueRenderer extends DefaultTableCellRenderer {
    /**
     * Constructs centered value renderer
     * @param owner AlarmLogTab instance (not kept)
     */
    CenteredValueRenderer(AlarmLogTab owner) {
    }

    /**
     * Returns table cell renderer component with centered values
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
        // The owner is unused. The alignment is reapplied to the shared label before each cell is
        // configured.
        setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        cell = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);
        // The same component is returned for every cell.
        return (cell);
    }
}
