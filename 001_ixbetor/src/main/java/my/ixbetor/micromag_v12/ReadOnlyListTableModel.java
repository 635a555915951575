package my.ixbetor.micromag_v12;

import javax.swing.table.DefaultTableModel;

// =========================================================================
// Table Model: Read-Only List Table (No Cell Editing)
// =========================================================================
final class ReadOnlyListTableModel extends DefaultTableModel {
    /**
     * Constructs read-only list table model
     * @param owner AlarmLogTab instance
     * @param data table data array
     * @param columns column names array
     */
    ReadOnlyListTableModel(AlarmLogTab owner, Object[][] data, Object[] columns) {
        // The owner argument is discarded.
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
        // No cell is editable, whatever the row or column.
        return (false);
    }
}
