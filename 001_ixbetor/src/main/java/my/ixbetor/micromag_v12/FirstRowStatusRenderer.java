package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// =========================================================================
// Cell Renderer: First Entry Status with Boldface and Conditional Coloring
// =========================================================================
final class FirstRowStatusRenderer extends DefaultTableCellRenderer {
    // Parent frame reference for status checking
    private AlarmLogTab owner;

    /**
     * Constructs first row status cell renderer with owner reference
     * @param owner AlarmLogTab instance for status data access
     */
    FirstRowStatusRenderer(AlarmLogTab owner) {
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
        
        // Every cell is colored by the status level of the first entry
        if (owner.evapStateNames[owner.sections[0].state].flag == 2) {
            cell.setBackground(Color.RED);
        } else if (owner.evapStateNames[owner.sections[0].state].flag == 1) {
            cell.setBackground(Color.YELLOW);
        } else {
            // The fallback to white matters because the renderer component is shared by all cells
            // and would otherwise keep an earlier cell's colour.
            cell.setBackground(Color.WHITE);
        }
        
        // Apply bold font style
        f = cell.getFont();
        // deriveFont creates a new bold Font, and setFont applies it to this component for later
        // paints as well.
        f = f.deriveFont(Font.BOLD);
        cell.setFont(f);

        return (cell);
    }
}
