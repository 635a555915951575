/*
 * Centred renderer that colours a cell by the status of an indexedRecords entry in the view,
 * reached through a row-to-record index array given at construction.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class IndexedStatusCellRenderer extends DefaultTableCellRenderer {

    /**
     * Maps table row r to an index into the view's indexedRecords and must hold an entry for every
     * displayed row; for example, rowIndexes[2] = 5 makes row 2 follow record 5.
     */
    private int[] rowIndexes;
    private CapacityView view;

    IndexedStatusCellRenderer(CapacityView self, int[] indexes) {
        this.view = self;
        this.rowIndexes = indexes;
    }

    @Override
    public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int r, int c) {
        setHorizontalAlignment(SwingConstants.CENTER);
        Component comp = super.getTableCellRendererComponent(t, v, s, f, r, c);
        // Status 4, 5, 6 or 7 gives yellow, 3 gives red and any other value white.
        if (view.indexedRecords[rowIndexes[r]].status == 4 || view.indexedRecords[rowIndexes[r]].status == 5 || view.indexedRecords[rowIndexes[r]].status == 6 || view.indexedRecords[rowIndexes[r]].status == 7) {
            comp.setBackground(Color.YELLOW);
        } else if (view.indexedRecords[rowIndexes[r]].status == 3) {
            comp.setBackground(Color.RED);
        } else {
            comp.setBackground(Color.WHITE);
        }
        return comp;
    }
}
