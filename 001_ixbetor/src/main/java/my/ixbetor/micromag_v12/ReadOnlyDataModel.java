package my.ixbetor.micromag_v12;

import javax.swing.table.DefaultTableModel;

//=====================================================================================================
// This is a table model that forces the table to be read-only:
//=====================================================================================================
final class ReadOnlyDataModel extends DefaultTableModel
{

    //=====================================
    // The class constructor:
    //=====================================
    ReadOnlyDataModel(AlarmLogTab owner, Object[][] rowData, Object[] columnNames) {
        // The owner argument is not stored.
        super(rowData, columnNames);
    } // End of ReadOnlyDataModel:ReadOnlyDataModel(AlarmLogTab owner, Object[][] rowData, Object[] columnNames)

    //================================================================================================================
    // This checks the table's cells to see if they should be made editable - this table is not editable ever:
    //================================================================================================================
    @Override
    public final boolean isCellEditable(int row, int column) {
        // Editing is refused for every cell, so the table never starts an editor.
        return false;
    } // ReadOnlyDataModel::isCellEditable(int row, int column)

} // End of ReadOnlyDataModel class
