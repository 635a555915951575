package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

/**
 * Table model whose cells can never be edited through the table; the owner argument is not kept.
 */
final class ReadOnlyTableModel16 extends DefaultTableModel {
	   ReadOnlyTableModel16(AlarmDisplay owner, Object[][] data,
			Object[] columnNames) {
		super(data, columnNames);
		}

	@Override
	public final boolean isCellEditable(int row, int col) {
		return false;
	}
}
