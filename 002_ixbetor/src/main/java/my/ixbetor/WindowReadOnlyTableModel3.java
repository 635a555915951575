/*
 * Table model over the given rows and column names; isCellEditable is false for every cell, so
 * JTable starts no editor.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
final class WindowReadOnlyTableModel3 extends DefaultTableModel
{
	
	WindowReadOnlyTableModel3(AlarmTablePanel parent, Object data[][], Object columnNames[]) {
		super(data, columnNames);
	}
	
	@Override
	public final boolean isCellEditable(int row, int column)
	{
		return false;
	}
}
