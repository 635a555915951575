/*
 * Table model over the given rows and columns in which every cell reports itself as not editable.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyTableModel extends DefaultTableModel {
	ReadOnlyTableModel(AlarmTablePanel panel, Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}

	public final boolean isCellEditable(int row, int column) {
		return false;
	}
}
