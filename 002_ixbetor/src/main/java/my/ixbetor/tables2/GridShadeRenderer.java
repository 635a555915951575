/*
 * Replaces the background of every cell with light gray or white, chosen from the row index, the
 * owner's module count and its mode.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class GridShadeRenderer extends DefaultTableCellRenderer {
    private AlarmDisplay owner;

    GridShadeRenderer(AlarmDisplay owner) {
        this.owner = owner;
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        Color background = Color.WHITE;
        byte moduleCount = this.owner.state2.moduleCount;
        // In mode 0, rows under 10 are gray, and later rows stay gray while (row - 2) / 8 <
        // moduleCount. With 2 modules, row 17 is gray (15/8=1) and row 18 is white (16/8=2).
        if (this.owner.state2.mode == 0) {
            if (row >= 10 && (row - 2) / 8 >= moduleCount) {
                background = Color.WHITE;
            } else {
                background = Color.LIGHT_GRAY;
            }
        } else if (row >= 10 && row / 10 >= moduleCount) {
            background = Color.WHITE;
        } else {
            background = Color.LIGHT_GRAY;
        }

        component.setBackground(background);
        return component;
    }
}
