/*
 * Keeps the analog output grid in a fixed cell array, five columns wide under HTML headers, and
 * lets a table read and edit it. setValueAt stores each edit and tells listeners. It prints the
 * edit when AlarmDisplay.debugAnalogOutputEdits returns true for the device, and the whole grid
 * when debugAnalogOutputData does.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import javax.swing.table.AbstractTableModel;

public final class AnalogOutputTableModel2 extends AbstractTableModel {
	private final String[] columnNames = { "<HTML><CENTER><BR></CENTER></HTML>", "<HTML><CENTER><BR>AO #</CENTER></HTML>",
			"<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>", "<HTML><CENTER><BR>Value</CENTER></HTML>",
			"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>" };
	private final Object[][] cells;
	private ReportPrinter device;

	public AnalogOutputTableModel2(final ReportPrinter device) {
		super();
		this.device = device;
		// The row count is read from the device once, here. The width 5 must match both
		// columnNames and getColumnCount.
		cells = new Object[device.getVisibleRowCount()][5];
	}

	public final int getColumnCount() {
		return 5;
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
		// Column 0 reports the class of the value in row 0, so that cell must be filled before the
		// table asks; the other columns report Object.
		return c == 0 ? getValueAt(0, c).getClass() : Object.class;
	}

	public final boolean isCellEditable(final int row, final int col) {
		// Column 1 holds the AO number and stays read-only; every other column accepts edits.
		if (col == 1) {
			return false;
		}
		return true;
	}

	public final void setValueAt(final Object val, final int row, final int col) {
		if (AlarmDisplay.debugAnalogOutputEdits(device)) {
			System.out
					.println(new StringBuilder().append("Setting value at ").append(row).append(",").append(col).append(" to ").append(val)
							.append(" (an instance of ").append(val.getClass()).append(")").toString());
		}

		cells[row][col] = val;
		fireTableCellUpdated(row, col);

		if (AlarmDisplay.debugAnalogOutputData(device)) {
			System.out.println("New value of data:");
			printData();
		}
	}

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
