/*
 * Wraps rows and headers in a DefaultTableModel whose cells all report as not editable, so JTable
 * opens no cell editor.
 */
package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyGridModel extends DefaultTableModel {

    ReadOnlyGridModel(final Dashboard form, final Object[][] data, final Object[] columnNames) {
        super(data, columnNames);
    }

    @Override
    public final boolean isCellEditable(final int row, final int column) {
        return false;
    }
}
