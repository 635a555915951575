package my.ixbetor.micromag_v12;

import javax.swing.table.DefaultTableModel;

//====================================================================================
// This is a table model that forces the grid to be read-only:
//====================================================================================
final class ReadOnlyGridModel extends DefaultTableModel
{

	//::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
	// This is the class constructor:
	//::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
	ReadOnlyGridModel(AlarmLogTab owner, Object[][] rowData, Object[] columnNames) {
		// The owner argument is not stored.
		super(rowData, columnNames);
		
	} // End of ReadOnlyGridModel::ReadOnlyGridModel(AlarmLogTab owner, Object[][] rowData, Object[] columnNames)

	//================================================================================================================
	// This checks the table's cells to see if they should be made editable - this table is not editable ever:
	//================================================================================================================
	@Override
	public final boolean isCellEditable(int row, int column) {
		// Editing is refused for every cell.
		return (false);
	} // ReadOnlyGridModel::isCellEditable(int row, int column)

} // End of ReadOnlyGridModel class
