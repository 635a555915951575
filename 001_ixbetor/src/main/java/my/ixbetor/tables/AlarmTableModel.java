package my.ixbetor.tables;

import javax.swing.table.DefaultTableModel;

/*
 * Table model whose cells are read only, so edit mode is never entered.
 */
final class AlarmTableModel extends DefaultTableModel {
	/**
	 * The frame argument is unused.
	 */
	AlarmTableModel(final AlarmFrame this_, final Object[][] data, final Object[] columnNames) {
		super(data, columnNames);
	}

	/**
	 * Always false, so no cell can be edited.
	 */
	@Override
	public final boolean isCellEditable(final int row, final int col) {
		return false;
	}
}
