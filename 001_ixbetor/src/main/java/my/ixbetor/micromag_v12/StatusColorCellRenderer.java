package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// =========================================================================
// Cell Renderer: Current Entry Status with Conditional Coloring
// =========================================================================
final class StatusColorCellRenderer extends DefaultTableCellRenderer {
    // Parent frame reference for status checking
    private AlarmLogTab owner;

    /**
     * Constructs status color cell renderer with owner reference
     * @param owner AlarmLogTab instance for status data access
     */
    StatusColorCellRenderer(AlarmLogTab owner) {
        super();
        this.owner = owner;
    }

    /**
     * Returns table cell renderer component with status-based coloring
     * @param table JTable instance
     * @param value cell value
     * @param isSelected true if cell is selected
     * @param hasFocus true if cell has focus
     * @param row row index
     * @param column column index
     * @return configured Component with status-based background color
     */
    @Override
    public final Component getTableCellRendererComponent(
            JTable table, Object value,
            boolean isSelected, boolean hasFocus,
            int row, int column) {
        Component cell = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);
        // This runs after super has configured the label. The alignment still applies to this
        // paint because the same component is returned.
        setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        
        // A state past the unit's state names has no level; its name cell shows UNKNOWN
        if (owner.getDeviceInfo().unitAddress >= owner.hotspots.length) {
            cell.setBackground(Color.WHITE);
            return cell;
        }
        // Set background color based on the current entry's status level
        if (owner.hotspots[owner.getDeviceInfo().unitAddress].flag == 2) {
            cell.setBackground(Color.RED);
        } else if (owner.hotspots[owner.getDeviceInfo().unitAddress].flag == 1) {
            cell.setBackground(Color.YELLOW);
        } else {
            // White is set explicitly because the renderer instance is shared across all cells and
            // keeps the colour of the last cell it painted.
            cell.setBackground(Color.WHITE);
        }
        return (cell);
    }
}
