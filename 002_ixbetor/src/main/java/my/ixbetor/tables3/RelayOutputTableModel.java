/*
 * Table model for relay outputs. It holds a fixed grid of Object cells with one row per entry of
 * owner.analogTables and five columns, including a manual status column. Writes update one cell
 * and notify listeners, and while the owning panel is tracing, each write and the full grid are
 * echoed to standard output.
 */
package my.ixbetor.tables3;

import javax.swing.table.AbstractTableModel;

final class RelayOutputTableModel extends AbstractTableModel
	{
	/**
	 * The HTML headers give each column two centered lines. A header that starts with <BR> shows
	 * only its second line.
	 */
	private String[] columnNames = { "<HTML><CENTER><BR></CENTER></HTML>",
			"<HTML><CENTER><BR>RO #</CENTER></HTML>",
			"<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>",
			"<HTML><CENTER><BR>Value</CENTER></HTML>",
			"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>" };

	private Object[][] data;
	private ConfigTransmitPanel owner;

	RelayOutputTableModel(final ConfigTransmitPanel c)
		{
		super();
		owner = c;

		// Rows are sized once from owner.analogTables.length, which must be set before
		// construction. The cells start null.
		data = new Object[owner.analogTables.length][5];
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
	 * The class of column 0 follows whatever object row 0 holds, so that cell must be filled
	 * first. Every other column is treated as Object.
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
	 * Column 1 holds the relay number and cannot be edited. All other columns can.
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

		// The update event fires only after the new value is in place.
		fireTableCellUpdated(row, col);

		if (owner.isTracing())
			{
			System.out.println("New value of data:");
			dumpData();
			}
		}

	/**
	 * Prints every row with the cells spaced two apart, followed by a dashed line. It is used only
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
