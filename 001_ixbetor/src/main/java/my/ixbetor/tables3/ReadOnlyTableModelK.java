/*
 * Table model created from data and header arrays that refuses edits to all cells, returning false
 * whatever the row or column.
 */
package my.ixbetor.tables3;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyTableModelK extends DefaultTableModel {
    ReadOnlyTableModelK(CapacityView self, Object[][] data, Object[] headers) {
        super(data, headers);
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }
}
