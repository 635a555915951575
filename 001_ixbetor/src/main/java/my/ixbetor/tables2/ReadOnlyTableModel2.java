/*
 * DefaultTableModel over dashboard rows and column names; every isCellEditable query returns
 * false, so no editor opens.
 */
package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyTableModel2 extends DefaultTableModel {

	ReadOnlyTableModel2(Dashboard d, final Object[][] data, final Object[] columnNames) {
		super(data, columnNames);
	}

	@Override
	public final boolean isCellEditable(final int r, final int c) {
		return false;
	}
	
}
