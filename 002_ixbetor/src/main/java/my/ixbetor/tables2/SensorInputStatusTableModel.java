/*
 * Keeps the sensor input status grid for an editable table in a fixed five-column cell array.
 * setValueAt stores each edit and notifies listeners. It prints the edit when
 * AlarmDisplay.debugSensorStatusEdits returns true for the device, and every cell when
 * debugSensorStatusData does.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import javax.swing.table.AbstractTableModel;

public final class SensorInputStatusTableModel extends AbstractTableModel {
	private String[] columnNames;
	private Object[][] cells;
	private ReportPrinter device;

	public SensorInputStatusTableModel(final ReportPrinter device) {
		super();
		// The Value header is plain text rather than HTML, so it has no leading line break like
		// the other headers.
		columnNames = new String[] { "<HTML><CENTER><BR></CENTER></HTML>", "<HTML><CENTER><BR>SI #</CENTER></HTML>",
				"<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>", "Value", "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>" };
		this.device = device;
		// Rows are fixed at construction from device.sensors.length.
		cells = new Object[device.sensors.length][5];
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
		// Column 0 takes the class of row 0's value, which must be set before the table queries
		// it; the other columns report Object.
		return c == 0 ? getValueAt(0, c).getClass() : Object.class;
	}

	public final boolean isCellEditable(final int row, final int col) {
		// Only column 1, the SI number, is read-only.
		if (col == 1) {
			return false;
		}
		return true;
	}

	public final void setValueAt(final Object val, final int row, final int col) {
		if (AlarmDisplay.debugSensorStatusEdits(device)) {
			System.out
					.println(new StringBuilder().append("Setting value at ").append(row).append(",").append(col).append(" to ").append(val)
							.append(" (an instance of ").append(val.getClass()).append(")").toString());
		}

		cells[row][col] = val;
		fireTableCellUpdated(row, col);

		if (AlarmDisplay.debugSensorStatusData(device)) {
			System.out.println("New value of data:");
			printData();
		}
	}

	/**
	 * Prints each row's cells on one line, then a dashed separator.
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
