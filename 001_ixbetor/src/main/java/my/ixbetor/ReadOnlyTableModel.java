/*
 * Table model with three columns that refuses every edit. Column indexes above 2 throw
 * ArrayIndexOutOfBoundsException, and the owner argument is not kept.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

/**
 * Custom table model with read-only cells.
 * 
 */
final class ReadOnlyTableModel extends DefaultTableModel {
	private boolean[] editableColumns = new boolean[] { false, false, false };

	ReadOnlyTableModel(GraphSettingsPanel owner, Object[][] data, Object[] labels) {
		super(data, labels);
	}

	public final boolean isCellEditable(final int row, final int col) {
		return this.editableColumns[col];
	}
}
