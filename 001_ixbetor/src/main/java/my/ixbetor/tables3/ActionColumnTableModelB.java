/*
 * Table model over a data array and header row that accepts edits in column index 7 alone and
 * refuses them everywhere else.
 */
package my.ixbetor.tables3;

import javax.swing.table.DefaultTableModel;

final class ActionColumnTableModelB extends DefaultTableModel {
    ActionColumnTableModelB(CapacityView self, Object[][] data, Object[] headers) {
        super(data, headers);
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return (col == 7);
    }
}
