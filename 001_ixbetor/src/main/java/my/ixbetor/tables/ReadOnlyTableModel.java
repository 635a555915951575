package my.ixbetor.tables;

import my.ixbetor.display.AlarmTablePanel;

import javax.swing.table.DefaultTableModel;

/*
 * Table model whose cells are read only, so edit mode is never entered.
 */
public final class ReadOnlyTableModel extends DefaultTableModel {
	/**
	 * The frame argument is unused.
	 */
	public ReadOnlyTableModel(final AlarmTablePanel this_, final Object[][] data, final Object[] columnNames) {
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
