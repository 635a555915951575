/*
 * Table model for analog outputs with a manual status column. It holds a fixed grid of Object
 * cells: one row per entry of owner.actionItems and five columns, filled through setValueAt. Each
 * write notifies listeners for that one cell, and while the owning panel is tracing, the write and
 * the whole grid are printed to standard output.
 */
package my.ixbetor.tables3;

import javax.swing.table.AbstractTableModel;

final class AnalogOutputManualTableModel extends AbstractTableModel
	{
	/**
	 * The headers are HTML so Swing draws them as two centered lines. A leading <BR> leaves the
	 * top line empty.
	 */
	private String[] columnNames = { "<HTML><CENTER><BR></CENTER></HTML>",
			"<HTML><CENTER><BR>AO #</CENTER></HTML>",
			"<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>",
			"<HTML><CENTER><BR>Value</CENTER></HTML>",
			"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>" };

	private Object[][] data;
	private ConfigTransmitPanel owner;

	AnalogOutputManualTableModel(final ConfigTransmitPanel c)
		{
		super();
		owner = c;
		// The row count is fixed here from owner.actionItems, so that array must exist before the
		// model is built. All cells start null.
		data = new Object[owner.actionItems.length][5];
		}

	public final int getColumnCount()
		{
		return columnNames.length;
		}

	public final int getRowCount()
		{
		return data.length;
		}

	public final String getColumnName(final int col)
		{
		return columnNames[col];
		}

	public final Object getValueAt(final int row, final int col)
		{
		return data[row][col];
		}

	/**
	 * Column 0 reports the class of row 0's value, so Swing picks a renderer for that type; that
	 * cell must be set before the table asks. Other columns render as plain Object text.
	 */
	public final Class getColumnClass(final int c)
		{
		if (c == 0)
			{
			return getValueAt(0, c).getClass();
			}
		return Object.class;
		}

	/**
	 * Only column 1, the output number, is read-only. Every other column, column 0 included,
	 * accepts edits.
	 */
	public final boolean isCellEditable(final int row, final int col)
		{
		if (col == 1)
			{
			return false;
			}
		return true;
		}

	public final void setValueAt(final Object value, final int row, final int col)
		{
		if (owner.isTracing())
			{
			System.out.println("Setting value at " + row + "," + col + " to "
					+ value + " (an instance of " + value.getClass() + ")");
			}

		data[row][col] = value;

		// Listeners are notified after the store so they read the new value.
		fireTableCellUpdated(row, col);

		if (owner.isTracing())
			{
			System.out.println("New value of data:");
			dumpData();
			}
		}

	/**
	 * Prints each row's cells separated by two spaces, then a dashed rule. It is reached only
	 * while tracing.
	 */
	private void dumpData()
		{
		final int numRows = getRowCount();
		final int numCols = getColumnCount();

		for (int i = 0; i < numRows; i++)
			{
			System.out.print("    row " + i + ":");
			for (int j = 0; j < numCols; j++)
				{
				System.out.print("  " + data[i][j]);
				}
			System.out.println();
			}
		System.out.println("--------------------------");
		}

	}
