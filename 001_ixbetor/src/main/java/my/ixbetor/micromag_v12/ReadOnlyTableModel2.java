package my.ixbetor.micromag_v12;

import javax.swing.table.DefaultTableModel;

//=======================================================================================================================================
// This is a read-only table model:
//=======================================================================================================================================
final class ReadOnlyTableModel2 extends DefaultTableModel
{

    //=====================================
    // The class constructor:
    //=====================================
    ReadOnlyTableModel2(AlarmLogTab owner, Object[][] rowData, Object[] columnNames) {
        // The owner argument is not stored.
        super(rowData, columnNames);

    } // End of ReadOnlyTableModel2::ReadOnlyTableModel2(AlarmLogTab owner, Object[][] rowData, Object[] columnNames)

    //================================================================================================================
    // This checks the table's cells to see if they should be made editable - this table is not editable ever:
    //================================================================================================================
    @Override
    public final boolean isCellEditable(int row, int column) {
        // Editing is refused for every cell, so the table never starts an editor.
        return false;
    } // End of ReadOnlyTableModel2::isCellEditable(int row, int column)

} // End of ReadOnlyTableModel2 class
