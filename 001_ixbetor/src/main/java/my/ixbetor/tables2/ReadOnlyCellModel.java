/*
 * Wraps row data and column names in a DefaultTableModel where a JTable never opens an editor on
 * any cell.
 */
package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyCellModel extends DefaultTableModel {

	ReadOnlyCellModel(AlarmDisplay d, final Object[][] data, final Object[] columnNames) {
		super(data, columnNames);
	}

	/**
	 * Force read-only cells in table
	 */
	@Override
	public final boolean isCellEditable(final int r, final int c) {
		return false;
	}
	
}
