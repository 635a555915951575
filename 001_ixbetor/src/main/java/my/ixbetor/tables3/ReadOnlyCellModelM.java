/*
 * Table model built from the given rows and column names; every cell refuses editing.
 */
package my.ixbetor.tables3;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyCellModelM extends DefaultTableModel {

	ReadOnlyCellModelM(CapacityView host, Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		return false;
	}
}
