/*
 * Table model over rows and column names that refuses editing of every cell, so JTable never
 * starts an editor.
 */
package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyEntryModel extends DefaultTableModel {

	ReadOnlyEntryModel(AlarmDisplay d, final Object[][] data, final Object[] columnNames) {
		super(data, columnNames);
	}

	@Override
	public final boolean isCellEditable(final int r, final int c) {
		return false;
	}
	
}
