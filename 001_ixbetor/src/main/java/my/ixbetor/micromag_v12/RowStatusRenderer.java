package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// =========================================================================
// Cell Renderer: Per-Row Status with Boldface and Conditional Coloring
// =========================================================================
final class RowStatusRenderer extends DefaultTableCellRenderer {
    // Parent frame reference for status checking and row access
    private AlarmLogTab owner;

    /**
     * Constructs row status cell renderer with owner reference
     * @param owner AlarmLogTab instance for status data and row access
     */
    RowStatusRenderer(AlarmLogTab owner) {
        super();
        this.owner = owner;
    }

    /**
     * Returns table cell renderer component with bold and conditional coloring
     * @param table JTable instance
     * @param value cell value
     * @param isSelected true if cell is selected
     * @param hasFocus true if cell has focus
     * @param row row index
     * @param column column index
     * @return configured Component with status-based background color and bold font
     */
    @Override
    public final Component getTableCellRendererComponent(
            JTable table, Object value,
            boolean isSelected, boolean hasFocus,
            int row, int column) {
        setHorizontalAlignment(DefaultTableCellRenderer.CENTER);

        Component cell = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);

        // Set background color based on the status level of this row's entry
        if (owner.analogInputs[owner.getItemRenderer(row).stateIndex].flag == 2) {
            cell.setBackground(Color.RED);
        } else if (owner.analogInputs[owner.getItemRenderer(row).stateIndex].flag == 1) {
            cell.setBackground(Color.YELLOW);
        } else {
            // White is set explicitly because the renderer component is reused across rows.
            cell.setBackground(Color.WHITE);
        }

        // Apply bold font style
        Font f = cell.getFont();
        // deriveFont returns a new bold copy. It is applied on every call because the component is
        // shared.
        f = f.deriveFont(Font.BOLD);
        cell.setFont(f);

        return (cell);
    }
}
