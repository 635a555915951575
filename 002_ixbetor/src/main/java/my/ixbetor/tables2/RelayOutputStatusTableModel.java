/*
 * Backs an editable table of relay outputs with a fixed cell array. A table reads cells through
 * getValueAt and writes them through setValueAt. setValueAt stores the value and notifies
 * listeners. It prints the edit when AlarmDisplay.debugRelayStatusEdits returns true for the
 * device, and prints the whole grid afterwards when debugRelayStatusData does.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import javax.swing.table.AbstractTableModel;

/**
 * Same layout as the analog output table, with one row per relay output in device.analogTags.
 */
public final class RelayOutputStatusTableModel extends AbstractTableModel {
	private String[] columnNames = { "<HTML><CENTER><BR></CENTER></HTML>", "<HTML><CENTER><BR>RO #</CENTER></HTML>",
			"<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>", "<HTML><CENTER><BR>Value</CENTER></HTML>",
			"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>" };
	/**
	 * The row count is fixed by the constructor; the model offers no way to add or remove rows.
	 */
	private Object[][] cells;
	private ReportPrinter device;

	public RelayOutputStatusTableModel(final ReportPrinter device) {
		super();
		this.device = device;
		// Rows follow device.analogTags.length at construction; five columns to match columnNames.
		cells = new Object[device.analogTags.length][5];
	}

	public final int getColumnCount() {
		return columnNames.length;
	}

	public final int getRowCount() {
		return cells.length;
	}

	public final String getColumnName(final int col) {
		return columnNames[col];
	}

	public final Object getValueAt(final int row, final int col) {
		return cells[row][col];
	}

	public final Class getColumnClass(final int c) {
		// Column 0's class is that of the value in row 0, which must be set first; the other
		// columns report Object.
		return c == 0 ? getValueAt(0, c).getClass() : Object.class;
	}

	public final boolean isCellEditable(final int row, final int col) {
		// Column 1, the RO number, is read-only.
		if (col == 1) {
			return false;
		}
		return true;
	}

	public final void setValueAt(final Object val, final int row, final int col) {
		if (AlarmDisplay.debugRelayStatusEdits(device)) {
			System.out
					.println(new StringBuilder().append("Setting value at ").append(row).append(",").append(col).append(" to ").append(val)
							.append(" (an instance of ").append(val.getClass()).append(")").toString());
		}

		cells[row][col] = val;
		fireTableCellUpdated(row, col);

		if (AlarmDisplay.debugRelayStatusData(device)) {
			System.out.println("New value of data:");
			printData();
		}
	}

	/**
	 * Prints every row's cells, separated by spaces, followed by a dashed line.
	 */
	private void printData() {
		final int numRows = getRowCount();
		final int numCols = getColumnCount();

		for (int i = 0; i < numRows; i++) {
			System.out.print(new StringBuilder().append("    row ").append(i).append(":").toString());
			for (int j = 0; j < numCols; j++) {
				System.out.print(new StringBuilder().append("  ").append(cells[i][j]).toString());
			}
			System.out.println();
		}
		System.out.println("--------------------------");
	}
}
