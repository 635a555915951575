package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

/**
 * Read-only table model: no cell can be edited.
 */
final class EventTableModel extends DefaultTableModel {
	EventTableModel(AlarmDisplay display, Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		return false;
	}
}
