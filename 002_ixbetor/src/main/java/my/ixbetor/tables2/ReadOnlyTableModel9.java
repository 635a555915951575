/*
 * Table model over the given rows and column names. Every cell reports as not editable, so JTable
 * never opens an editor.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import javax.swing.table.DefaultTableModel;

public final class ReadOnlyTableModel9 extends DefaultTableModel {
	   public ReadOnlyTableModel9(ReportPrinter owner, Object[][] data,
			Object[] columnNames) {
		super(data, columnNames);
		}

	@Override
	public final boolean isCellEditable(int row, int col) {
		return false;
	}
}
