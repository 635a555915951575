/*
 * Renderer that colours a cell by the status of the view's arrayRecords entry at the same row
 * number, and draws its text in bold.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ArrayStatusCellRenderer extends DefaultTableCellRenderer {
    private CapacityView view;

    ArrayStatusCellRenderer(CapacityView self) {
        this.view = self;
    }

    @Override
    public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int r, int c) {
        Component comp = super.getTableCellRendererComponent(t, v, s, f, r, c);
        // Status 2 or 20 gives yellow, 1 gives red and anything else white; row r must be a valid
        // arrayRecords index. Every branch sets a colour because the one renderer component is
        // reused for each cell, so a skipped branch would keep the previous cell's background.
        if (view.arrayRecords[r].status == 2 || view.arrayRecords[r].status == 20) {
            comp.setBackground(Color.YELLOW);
        } else if (view.arrayRecords[r].status == 1) {
            comp.setBackground(Color.RED);
        } else {
            comp.setBackground(Color.WHITE);
        }
        Font f1 = comp.getFont();
        Font f2 = f1.deriveFont(Font.BOLD);
        comp.setFont(f2);
        return comp;
    }
}
