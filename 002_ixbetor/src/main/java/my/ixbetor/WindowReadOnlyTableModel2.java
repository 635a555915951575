/*
 * DefaultTableModel built from the given data and column names, with every cell closed to editing
 * from the JTable.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
final class WindowReadOnlyTableModel2 extends DefaultTableModel {
	
	WindowReadOnlyTableModel2(AlarmTablePanel parent, Object data[][], Object columnNames[]) {
		super(data, columnNames);
	}
	
	@Override
	public final boolean isCellEditable(int row, int column)
	{
		return false;
	}
}
