package my.ixbetor.micromag_v12;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// =========================================================================
// Cell Renderer: Center-Aligned Text
// =========================================================================
final class CenteredTextRenderer extends DefaultTableCellRenderer {
    /**
     * Constructs centered text renderer
     * @param owner AlarmLogTab instance (not kept)
     */
    CenteredTextRenderer(AlarmLogTab owner) {
    }

    /**
     * Returns table cell renderer component with centered text alignment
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

        // The owner argument is ignored. The alignment is set before super configures this shared
        // label.
        setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        cell = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);
        // Every cell gets this same label back, configured only for the current paint.
        return (cell);
    }
}
