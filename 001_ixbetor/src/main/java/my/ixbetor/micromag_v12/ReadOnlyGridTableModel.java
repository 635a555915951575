package my.ixbetor.micromag_v12;

import javax.swing.table.DefaultTableModel;

// =========================================================================
// Table Model: Read-Only Grid Table (No Cell Editing)
// =========================================================================
final class ReadOnlyGridTableModel extends DefaultTableModel {
    /**
     * Constructs read-only grid table model
     * @param owner AlarmLogTab instance
     * @param data table data array
     * @param columns column names array
     */
    ReadOnlyGridTableModel(AlarmLogTab owner, Object[][] data, Object[] columns) {
        // The owner parameter is unused.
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
        // Always false, so no cell of this model can be edited from the table.
        return (false);
    }
}
