/*
 * Stores the given rows and headers as a DefaultTableModel whose cells all report false from
 * isCellEditable, blocking editors.
 */
package my.ixbetor.tables;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyTableModelH extends DefaultTableModel {
	ReadOnlyTableModelH(
			final AlarmFrame owner,
			final Object[][] data,
			final Object[] headers) {
		super(data,headers);
	}

	@Override
	public final boolean isCellEditable(
			final int row,
			final int column) {
		return false;
	}
}
