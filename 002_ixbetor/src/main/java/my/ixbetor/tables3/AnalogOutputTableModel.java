/*
 * Table model for analog outputs without the manual status column. It holds a fixed grid of Object
 * cells with one row per entry of owner.actionItems and four columns. Edits are stored and
 * announced one cell at a time, and while the owning panel is tracing, each write and the full
 * grid go to standard output.
 */
package my.ixbetor.tables3;

import javax.swing.table.AbstractTableModel;

final class AnalogOutputTableModel extends AbstractTableModel
	{
	private String[] columnNames = { "<HTML><CENTER><BR></CENTER></HTML>",
			"<HTML><CENTER><BR>AO #</CENTER></HTML>",
			"<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>",
			"<HTML><CENTER><BR>Value</CENTER></HTML>" };

	private Object[][] data;

	private ConfigTransmitPanel owner;

	AnalogOutputTableModel(final ConfigTransmitPanel c)
		{
		super();
		owner = c;
		// The number of rows is fixed at construction from owner.actionItems.length and never
		// changes. Every cell starts null until setValueAt fills it.
		data = new Object[owner.actionItems.length][4];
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
	 * Column 0 uses the runtime class of the value at row 0, which must already be set. The other
	 * columns report Object.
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
	 * Column 1 is the only read-only column.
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
		// The cell is stored before the update event fires, so a listener that reads the model
		// sees the new value.
		fireTableCellUpdated(row, col);

		if (owner.isTracing())
			{
			System.out.println("New value of data:");
			dumpData();
			}
		}

	/**
	 * Trace dump: one line per row with the cells separated by two spaces, ending with a dashed
	 * rule.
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
