/*
 * Renders table cells with their content centered horizontally and otherwise draws them as the
 * default renderer does.
 */
package my.ixbetor.micromag_v12;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRenderer3 extends DefaultTableCellRenderer {
    /**
     * The popup argument is neither stored nor used.
     */
    CenteredCellRenderer3(AlarmLockoutPopupV12 popup) {
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // 0 is SwingConstants.CENTER, and it is set on each call before the superclass fills in
        // the cell.
        this.setHorizontalAlignment(0);
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
