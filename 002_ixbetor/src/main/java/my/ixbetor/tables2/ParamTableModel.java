/*
 * Non-editable table model: the default model stores the given data grid and headers, and all
 * cells reject editing.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import javax.swing.table.DefaultTableModel;

public final class ParamTableModel extends DefaultTableModel {
	public ParamTableModel(ReportPrinter display, Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		return false;
	}
}
