/*
 * Paints each cell in black bold text (deriveFont(1) is Font.BOLD) on a background that
 * AlarmDisplay.statusBackground picks from the type of the owner's row and the cell value.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusCellRenderer extends DefaultTableCellRenderer {
    private AlarmDisplay owner;

    StatusCellRenderer(AlarmDisplay owner) {
        this.owner = owner;
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component component;
        // The component is made opaque so that the computed background is actually painted.
        if ((component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column)) instanceof JComponent) {
            ((JComponent)component).setOpaque(true);
        }

        component.setForeground(Color.BLACK);
        // The row comes from owner.getRow with the view row index, so its type decides the color.
        component.setBackground(AlarmDisplay.statusBackground(this.owner, this.owner.getRow(row).type, value));
        component.setFont(component.getFont().deriveFont(1));
        return component;
    }
}
