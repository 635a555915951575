/*
 * DefaultTableModel built from the given rows and headers in which every cell refuses editing, so
 * JTable never starts an editor.
 */
package my.ixbetor.micromag_v12;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel2 extends DefaultTableModel
{
	NonEditableTableModel2(AlarmLogTab frame, Object[][] data, Object[] headers)
	{
		super(data, headers);
	}

	public final boolean isCellEditable(int row, int column)
	{
		return false;
	}
}
