package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyTableModel8 extends DefaultTableModel {
	   ReadOnlyTableModel8(AlarmDisplay owner, Object[][] data,
			Object[] columnNames) {
		super(data, columnNames);
		}

	@Override
	public final boolean isCellEditable(int row, int col) {
		return false;
	}
}
