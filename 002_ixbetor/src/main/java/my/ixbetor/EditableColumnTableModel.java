package my.ixbetor;

import javax.swing.table.DefaultTableModel;

/**
 * Table model with per-column editability
 *
 */
final class EditableColumnTableModel extends DefaultTableModel
{
	//----- INSTANCE VARIABLES -----//
	private boolean[] editableColumns = {false, false, false, false};
	
	/**
	 * Every column is read-only; the frame argument is unused.
	 */
	EditableColumnTableModel(ScheduledPrintJFrame frame, Object[][] data, Object[] columnNames)
	{
		super(data, columnNames);
	}
	
	@Override
	//specify if a cell is editable
    public final boolean isCellEditable(int row, int col)
    {
    	// Columns beyond the fourth throw ArrayIndexOutOfBoundsException.
    	return editableColumns[col];
    }
}
