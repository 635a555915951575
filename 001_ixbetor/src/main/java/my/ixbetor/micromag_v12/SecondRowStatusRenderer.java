package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// =========================================================================
// Cell Renderer: Second Entry Status with Boldface and Conditional Coloring
// =========================================================================
final class SecondRowStatusRenderer extends DefaultTableCellRenderer {
    // Parent frame reference for status checking
    private AlarmLogTab owner;

    /**
     * Constructs second row status cell renderer with owner reference
     * @param owner AlarmLogTab instance for status data access
     */
    SecondRowStatusRenderer(AlarmLogTab owner) {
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
        Font f;

        setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        Component cell = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);

        // Every cell is colored by the status level of the second entry
        if (owner.coolingStateNames[owner.sections[1].state].flag == 2) {
            cell.setBackground(Color.RED);
        } else if (owner.coolingStateNames[owner.sections[1].state].flag == 1) {
            cell.setBackground(Color.YELLOW);
        } else {
            // Resetting to white is needed because this single component paints every cell in
            // turn.
            cell.setBackground(Color.WHITE);
        }

        // Apply bold font style
        f = cell.getFont();
        // The bold derived font is set on the shared component on every call.
        f = f.deriveFont(Font.BOLD);
        cell.setFont(f);

        return (cell);
    }
}
