package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

/**
 * Table model that refuses every edit; the AlarmDisplay argument is not used.
 */
final class NonEditableTableModel extends DefaultTableModel {
	NonEditableTableModel(AlarmDisplay o, Object[][] data, Object[] columnNames) { super(data, columnNames); }

	@Override
	public final boolean isCellEditable(int row, int column) { return false; }
}
