package my.ixbetor.micromag_v12;

import javax.swing.table.AbstractTableModel;

/**
 * 
 * This class creates a Model of data for the Analog Outputs Status JTable, but allows for editing
 * individual cells. It also sets the names of the columns of the table. 
 */
@SuppressWarnings("serial")
final class AnalogOutputStatusTableModel extends AbstractTableModel
{
	/**
	 * Column titles are HTML so a header can break over two lines; the first column has a blank
	 * title.
	 */
	private String[] columnNames = {"<HTML><CENTER><BR></CENTER></HTML>", 
			"<HTML><CENTER><BR>AO #</CENTER></HTML>",
			"<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>",
			"<HTML><CENTER><BR>Value</CENTER></HTML>",
			"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>"};//titles of columns for table
	private Object[][] cells;			//data of table
	private AlarmLogTab frame;			//the class that called this class

	/**
	 * Constructor: The size of the cells array is
	 * set in the constructor's body
	 * @param frame	The class that called this class
	 */
	AnalogOutputStatusTableModel(AlarmLogTab frame)
	{
		super();
		this.frame = frame;
		
		//one row per entry of the frame's alarms
		cells = new Object[frame.alarms.length][5];
	}
	
	/**
	 * Gets number of columns in the table
	 */
	@Override
	public final int getColumnCount()
	{
		return columnNames.length;
	}
	
	/**
	 * Gets number of rows in the table
	 */
	@Override
	public final int getRowCount()
	{
		return cells.length;
	}
	
	/**
	 * Gets the name of the column at position column
	 */
	@Override
	public final String getColumnName(int column)
	{
		return columnNames[column];
	}
	
	/**
	 * Get the value of the cell at position row, column
	 */
	@Override
	public final Object getValueAt(int row, int column)
	{
		return cells[row][column];
	}
	
	/**
	 * Gets the class that is the column class
	 */
	@Override
	public final Class getColumnClass(int column)
	{
		final Object o;
		// Column 0 takes its class from the value in row 0, so that cell must be filled before the
		// table asks, or getClass throws on null; other columns report Object.
		if(column == 0)
		{
			o = getValueAt(0, column);
		}
		else
		{
			o = new Object();
		}
		return o.getClass();
	}
	
	/**
	 * Tells if cell at row, column is editable
	 */
	@Override
	public final boolean isCellEditable(int row, int column)
	{
		// Only column 1, the AO number, is read-only.
		if(column == 1)
		{
			return false;
		}
		else
		{
		  return true;
		}
	}
	
	/**
	 * Sets the value of the cell at position row, column
	 */
	@Override
	public final void setValueAt(Object value, int row, int column)
	{
	  if (frame.debug)
	  {
	      System.out.println("Setting value at " + row + "," + column
	                         + " to " + value
	                         + " (an instance of " 
	                         + value.getClass() + ")");
	  }

	  cells[row][column] = value;
	  fireTableCellUpdated(row, column);

	  if (frame.debug)
	  {
	      System.out.println("New value of data:");
	      dumpData();
	  }
	}
	
	/**
	 * for debug purposes only
	 */
	private void dumpData()
	{
	  int numRows = getRowCount();
	  int numCols = getColumnCount();

	  for (int i = 0; i < numRows; i++)
	  {
		  System.out.print("    row " + i + ":");
		  for (int j = 0; j < numCols; j++)
		  {
			  System.out.print("  " + cells[i][j]);
		  }
	      System.out.println();
	  }
	  System.out.println("--------------------------");
	}
}
