/*
 * Renderer that colours each cell from the status of the record getRowRecord returns for the row,
 * and makes the text bold.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusCellRendererC extends DefaultTableCellRenderer {
    private CapacityView view;

    StatusCellRendererC(CapacityView self) {
        this.view = self;
    }

    @Override
    public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int r, int c) {
        Component comp = super.getTableCellRendererComponent(t, v, s, f, r, c);
        // Status 2 or 20 gives yellow, 0 or 1 gives red and other values white; the background is
        // always set because the component is shared between cells.
        if (view.getRowRecord(r).status == 2 || view.getRowRecord(r).status == 20) {
            comp.setBackground(Color.YELLOW);
        } else if (view.getRowRecord(r).status == 0 || view.getRowRecord(r).status == 1) {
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
