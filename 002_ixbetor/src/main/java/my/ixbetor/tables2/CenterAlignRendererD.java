/*
 * Table cell renderer that sets horizontal alignment 0, SwingConstants.CENTER, on each call and
 * then lets the default renderer fill in the value; the owner argument is ignored.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenterAlignRendererD extends DefaultTableCellRenderer {
    CenterAlignRendererD(AlarmDisplay owner) {
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        this.setHorizontalAlignment(0);
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
