/*
 * Holds the given rows and column names as a table model whose cells never accept edits.
 */
package my.ixbetor.tables3;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyDataModel extends DefaultTableModel {

	ReadOnlyDataModel(CapacityView host, Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		return false;
	}
}
