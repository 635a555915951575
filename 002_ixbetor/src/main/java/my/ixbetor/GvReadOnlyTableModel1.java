/*
 * Table model that holds the given rows and column names; a JTable can never open any of its cells
 * for editing.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
final class GvReadOnlyTableModel1 extends DefaultTableModel {
	
	GvReadOnlyTableModel1(CircuitTableView parent, Object data[][], Object columnNames[]) {
		super(data, columnNames);
	}
	
	@Override
	public final boolean isCellEditable(int row, int column)
	{
		return false;
	}
}
