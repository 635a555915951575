/*
 * DefaultTableModel over the given rows and column names whose isCellEditable answers false for
 * every row and column.
 */
package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyDataModel2 extends DefaultTableModel {
	
	ReadOnlyDataModel2(AlarmDisplay d, final Object[][] objects, final Object[] objects2) {
		super(objects, objects2);
	}

	@Override
	public final boolean isCellEditable(final int r, final int c) {
		return false;
	}
	
}
