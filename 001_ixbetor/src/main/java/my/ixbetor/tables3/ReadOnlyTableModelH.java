/*
 * Table model over the supplied data and headers that rejects editing everywhere, because
 * isCellEditable returns false for any row and column.
 */
package my.ixbetor.tables3;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyTableModelH extends DefaultTableModel {
    ReadOnlyTableModelH(CapacityView self, Object[][] data, Object[] headers) {
        super(data, headers);
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }
}
