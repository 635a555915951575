/*
 * Stores a four-column relay value grid for a JTable, sized to the panel's channels2 array when
 * the model is built. Reads go straight to the array; setValueAt replaces a cell and fires a
 * cell-updated event. When the panel is tracing, it also prints the assignment and a dump of every
 * row to standard output.
 */
package my.ixbetor.display;

import javax.swing.table.AbstractTableModel;

// Table Model for Relay Outputs
final class RelayValueTableModel extends AbstractTableModel 
{
	/**
	 * Unlike the relay output table, there is no Manual Status column, so column 3 is the last
	 * index.
	 */
	private String[] columnNames = { "<HTML><CENTER><BR></CENTER></HTML>", "<HTML><CENTER><BR>RO #</CENTER></HTML>", "<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>", "<HTML><CENTER><BR>Value</CENTER></HTML>" };
	private Object[][] cells;
	private AlarmTablePanel device;

	RelayValueTableModel(AlarmTablePanel ahu)
	{
		super();
		this.device = ahu;
		// Every cell is null until the panel assigns values through setValueAt.
		this.cells = new Object[device.channels2.length][4];
	}

	@Override
	public final int getColumnCount() 
	{
		return columnNames.length;
	}

	@Override
	public final int getRowCount() 
	{
		return cells.length;
	}

	@Override
	public final String getColumnName(int column) 
	{
		return columnNames[column];
	}

	@Override
	public final Object getValueAt(int row, int column) 
	{
		return cells[row][column];
	}

	@Override
	public final Class getColumnClass(int column) 
	{
		if (column == 0) 
		{
			// Uses the class of row 0's cell in column 0 for the whole column, so that cell must
			// hold a non-null value first.
			return getValueAt(0, column).getClass(); //Coerces type of data to the first row
		}
		else
		{
			return Object.class;
		}
	}

	/**
	 * All columns except column 1 are editable
	 * 
	 */
	@Override
	public final boolean isCellEditable(int row, int col) 
	{
		if (col == 1) 	//Number column uneditable
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	@Override
	public final void setValueAt(Object value, int row, int col) 
	{
		if (this.device.isTracing())
		{
			System.out.println("Setting value at " + row + "," + col + " to " + value + " (an instance of " + value.getClass() + ")");
		}
		this.cells[row][col] = value;
		fireTableCellUpdated(row, col);

		if (this.device.isTracing()) 
		{
			System.out.println("New value of data:");
			this.dumpData();
		}
	}

	/**
	 * Prints each row on one line followed by a separator line, as a trace aid only.
	 */
	private void dumpData() 
	{
		int numRows = this.getRowCount();
		int numCols = this.getColumnCount();

		for (int i = 0; i < numRows; i++) 
		{
			System.out.print("    row " + i + ":");
			
			for (int j = 0; j < numCols; j++) 
			{
				System.out.print("  " + this.cells[i][j]);
			}
			
			System.out.println();
		}
		System.out.println("--------------------------");
	}
}
