/*
 * Wraps summary rows and column names in a DefaultTableModel whose cells all refuse editing,
 * whatever row or column.
 */
package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

final class ReadOnlySummaryModel extends DefaultTableModel  {
	
	ReadOnlySummaryModel(AlarmDisplay d, final Object[][] data, final Object[] columnNames) {
		super(data,columnNames);
	}

	@Override
	public final boolean isCellEditable(final int r, final int c) {
		return false;
	}

}
