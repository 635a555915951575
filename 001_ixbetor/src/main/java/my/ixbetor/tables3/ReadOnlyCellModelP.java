package my.ixbetor.tables3;

import javax.swing.table.DefaultTableModel;

/**
 * return false to make all cells in the jtable non-editable
 *
 */
final class ReadOnlyCellModelP extends DefaultTableModel {

	/**
	 * The host argument is unused here.
	 */
	ReadOnlyCellModelP(CapacityView host, Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		// Every cell is read-only.
		return false;
	}
}
