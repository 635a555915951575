/*
 * Renders cells of the owner's point table. It paints in yellow the column group that a point's
 * partC selects, and otherwise uses the ColoredTable's row colour. Each call first rebuilds the
 * map from table rows to points2 entries. That map keeps points whose partN is not 255 and whose
 * partJ is at most the owner's authLevel, in array order.
 */
package my.ixbetor.display;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.ColoredTable;

final class HighlightCellRenderer
extends DefaultTableCellRenderer {
    private AlarmTablePanel owner;

    HighlightCellRenderer(AlarmTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        int level;
        int k;
        // maps table rows to the indices of the points that are shown
        int[] rows = new int[this.owner.points2.length];
        int cnt = 0;
        k = 0;
        // Example: partN values 1, 255 and 4 with partJ 0 give rows[0]=0 and rows[1]=2, so table
        // row 1 renders point 2.
        while (k < this.owner.points2.length) {
            level = this.owner.authLevel;
            if (this.owner.points2[k].partN != 255 && level >= this.owner.points2[k].partJ) {
                rows[cnt] = k;
                ++cnt;
            }
            ++k;
        }
        Component tmp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // partC 2 or 3 marks columns 2 to 4, partC 5 marks columns 5 to 7, and partC 6 marks
        // columns 8 to 10. Any other column or partC falls through to the row colour.
        if (this.owner.points2[rows[row]].partC == 2 || this.owner.points2[rows[row]].partC == 3) {
            if (column == 2 || column == 3 || column == 4) {
                tmp.setBackground(Color.yellow);
                return tmp;
            }
        } else if (this.owner.points2[rows[row]].partC == 5) {
            if (column == 5 || column == 6 || column == 7) {
                tmp.setBackground(Color.yellow);
                return tmp;
            }
        } else if (this.owner.points2[rows[row]].partC == 6 && (column == 8 || column == 9 || column == 10)) {
            tmp.setBackground(Color.yellow);
            return tmp;
        }
        // The table must be a ColoredTable, or this cast throws ClassCastException.
        tmp.setBackground(((ColoredTable)table).rowColor(row));
        return tmp;
    }
}
