/*
 * DefaultTableModel built from the given data and column names, whose cells a JTable never lets
 * the user edit.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
final class OwnerReadOnlyTableModel2 extends DefaultTableModel {
	
	OwnerReadOnlyTableModel2(DiagnosticsPanel parent, Object data[][], Object columnNames[]) {
		super(data, columnNames);
	}
	
	@Override
	public final boolean isCellEditable(int row, int column)
	{
		return false;
	}
}
