/*
 * Stores rows and headers through DefaultTableModel. JTable asks isCellEditable before editing, so
 * no editor opens, but setValueAt can still change values programmatically.
 */
package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

/**
 * DefaultTableModel that prevents cell editing.
 */
final class ReadOnlyTableModel extends DefaultTableModel {

    ReadOnlyTableModel(final Dashboard form, final Object[][] data, final Object[] columnNames) {
        super(data, columnNames);
    }

    @Override
    public final boolean isCellEditable(final int row, final int column) {
        return false;
    }
}
