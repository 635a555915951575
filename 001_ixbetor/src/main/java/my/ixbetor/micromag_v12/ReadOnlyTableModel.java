package my.ixbetor.micromag_v12;

import javax.swing.table.DefaultTableModel;

// =========================================================================
// Table Model: Read-Only Table (No Cell Editing)
// =========================================================================
final class ReadOnlyTableModel extends DefaultTableModel {
    /**
     * Constructs read-only table model
     * @param owner AlarmLogTab instance
     * @param data table data array
     * @param columns column names array
     */
    ReadOnlyTableModel(AlarmLogTab owner, Object[][] data, Object[] columns) {
        // The owner argument is not stored. Only the data and the column names reach
        // DefaultTableModel.
        super(data, columns);
    }

    /**
     * Determines whether a table cell is editable
     * @param rowIndex row index (ignored)
     * @param columnIndex column index (ignored)
     * @return false (all cells are read-only)
     */
    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        // Always false, so the JTable never starts a cell editor. Data can change only through the
        // model's own setters.
        return (false);
    }
}
