package my.ixbetor.micromag_v12;

import javax.swing.table.DefaultTableModel;

// =========================================================================
// Table Model: Read-Only Summary Table (No Cell Editing)
// =========================================================================
final class ReadOnlySummaryTableModel extends DefaultTableModel {
    /**
     * Constructs read-only summary table model
     * @param owner AlarmLogTab instance
     * @param data table data array
     * @param columns column names array
     */
    ReadOnlySummaryTableModel(AlarmLogTab owner, Object[][] data, Object[] columns) {
        // The owner parameter is accepted but not used.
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
        // Always returns false, so the summary table cannot be edited in place. Values change only
        // through the model's methods.
        return (false);
    }
}
