package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Greys rows at or below the active offset, grouping rows two or four at a time depending on the
 * offset table mode.
 */
final class ShadedCapacityRenderer extends DefaultTableCellRenderer {

    private CapacityView view;

    ShadedCapacityRenderer(CapacityView self) {
        this.view = self;
    }

    @Override
    public Component getTableCellRendererComponent(JTable t, Object v, boolean selected, boolean f,
            int r, int c) {

        // Formatting of cell
        Component comp = super.getTableCellRendererComponent(t, v, selected, f, r, c);
        Color color = Color.WHITE;
        // The active offset is truncated to an int before it is compared with row groups.
        int ActiveNoffset = (int) view.offsetTable.activeOffset;
        if (view.offsetTable.mode == 0) {
            // Two rows per offset: grey the first four rows and those up to the active offset
            if ((r >= 4) && ((r / 2) > ActiveNoffset)) {
                color = Color.WHITE;
            } else {
                color = Color.LIGHT_GRAY;
            }
        } else {
            // Four rows per offset: grey the first four rows and those up to the active offset
            if ((r >= 4) && (r / 4) > ActiveNoffset) {
                color = Color.WHITE;
            } else {
                color = Color.LIGHT_GRAY;
            }
        }
        comp.setBackground(color);
        return comp;
    }
}
