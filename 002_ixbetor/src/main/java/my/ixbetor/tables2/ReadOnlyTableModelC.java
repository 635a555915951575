package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

/**
 * Table model whose cells can never be edited; the owner argument is not kept.
 */
final class ReadOnlyTableModelC extends DefaultTableModel {
    ReadOnlyTableModelC(AlarmDisplay owner, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    public final boolean isCellEditable(int row, int column) {
        return false;
    }
}
