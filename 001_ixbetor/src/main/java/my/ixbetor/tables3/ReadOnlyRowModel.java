package my.ixbetor.tables3;

import javax.swing.table.DefaultTableModel;

/**
 * RETURN FALSE FOR ISCELLEDITABLE SO ALL CELLS ARE NON EDITABLE
 *
 */
final class ReadOnlyRowModel extends DefaultTableModel {

	/**
	 * The host is accepted but not kept.
	 */
	ReadOnlyRowModel(CapacityView host, Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		// Every cell is read-only.
		return false;
	}
}
