package my.ixbetor.micromag_v12;

import javax.swing.table.DefaultTableModel;

// =========================================================================
// Table Model: Read-Only Data Table (No Cell Editing)
// =========================================================================
final class ReadOnlyDataTableModel extends DefaultTableModel {
    /**
     * Constructs read-only data table model
     * @param owner AlarmLogTab instance
     * @param data table data array
     * @param columns column names array
     */
    ReadOnlyDataTableModel(AlarmLogTab owner, Object[][] data, Object[] columns) {
        // The owner is accepted but not kept.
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
        // All cells are read-only. Edits through the JTable UI are never started.
        return (false);
    }
}
