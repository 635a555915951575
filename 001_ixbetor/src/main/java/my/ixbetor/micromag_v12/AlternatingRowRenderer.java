package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// =========================================================================
// Cell Renderer: Shades Rows in Six-Row Blocks Based on Pager State
// =========================================================================
final class AlternatingRowRenderer extends DefaultTableCellRenderer {
    // Parent frame reference for pager data access
    private AlarmLogTab owner;

    /**
     * Constructs row shading cell renderer with owner reference
     * @param owner AlarmLogTab instance for pager and state access
     */
    AlternatingRowRenderer(AlarmLogTab owner) {
        super();
        this.owner = owner;
    }

    /**
     * Returns table cell renderer component with rows shaded by block
     * @param table JTable instance
     * @param value cell value
     * @param isSelected true if cell is selected
     * @param hasFocus true if cell has focus
     * @param row row index
     * @param column column index
     * @return configured Component with light gray or white background
     */
    @Override
    public final Component getTableCellRendererComponent(
            JTable table, Object value,
            boolean isSelected, boolean hasFocus,
            int row, int column) {
        int lastPage;
        Component cell = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);
        Color rowColour = Color.WHITE;
        
        // Calculate index of the last six-row block in use
        if ((owner.counts.byteAt2 % 6) == 0) {
            // With pageCount 0 this gives (0-6)/6 = -1, so only the first block stays shaded by
            // the row < 6 test.
            lastPage = (owner.counts.byteAt2 - 6) / 6;
        } else {
            lastPage = owner.counts.byteAt2 / 6;
        }
        
        // The first block and every block up to the last one in use are shaded
        if ((row < 6) || ((row / 6) <= lastPage)) {
            rowColour = Color.LIGHT_GRAY;
        }
        
        // The background is always set, so reused components never carry an earlier cell's shade.
        cell.setBackground(rowColour);
        return (cell);
    }
}
