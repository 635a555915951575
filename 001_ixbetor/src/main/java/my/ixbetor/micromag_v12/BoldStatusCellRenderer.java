package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// =========================================================================
// Cell Renderer: Boldface Status Row with Conditional Coloring
// =========================================================================
final class BoldStatusCellRenderer extends DefaultTableCellRenderer {
    // Parent frame reference for status checking
    private AlarmLogTab owner;

    /**
     * Constructs bold status cell renderer with owner reference
     * @param owner AlarmLogTab instance for status data access
     */
    BoldStatusCellRenderer(AlarmLogTab owner) {
        super();
        this.owner = owner;
    }

    /**
     * Returns table cell renderer component with bold conditional coloring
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
        // The alignment is set on this reused label before the superclass configures it for the
        // cell.
        setHorizontalAlignment(DefaultTableCellRenderer.CENTER);

        Component cell = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);

        // Red is taken from statusLevelsB, yellow from statusLevelsA, for the entry 12 places after the row
        if (owner.exvNames[owner.sections[row + 12].state].flag == 2) {
            cell.setBackground(Color.RED);
        } else if (owner.exvNames[owner.sections[row + 12].state].flag == 1) {
            cell.setBackground(Color.YELLOW);
        } else {
            // Every path sets a background, because the renderer component is reused for each cell
            // and would otherwise keep the last colour.
            cell.setBackground(Color.WHITE);
        }

        // Apply bold font style
        Font f = cell.getFont();
        // deriveFont returns a new Font and leaves the original unchanged, so the result must be
        // set back on the cell.
        f = f.deriveFont(Font.BOLD);
        cell.setFont(f);

        return (cell);
    }
}
