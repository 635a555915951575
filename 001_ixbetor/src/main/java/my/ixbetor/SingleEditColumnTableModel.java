/*
 * Table model with three columns in which only the third can be edited. The owner argument is not
 * kept, and a column index above 2 throws ArrayIndexOutOfBoundsException.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

/**
 * Custom table model with last column editable.
 * 
 */
final class SingleEditColumnTableModel extends DefaultTableModel {
	private boolean[] editableColumns = new boolean[] { false, false, true };

	SingleEditColumnTableModel(GraphSettingsPanel owner, Object[][] data,
			Object[] labels) {
		super(data, labels);
	}

	public final boolean isCellEditable(final int row, final int col) {
		return this.editableColumns[col];
	}
}
