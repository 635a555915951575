/*
 * Table model for relay outputs: a fixed grid of four columns with one row per relay output of the
 * owning AlarmFrame, storing whatever objects callers put in and notifying listeners on each
 * change.
 */
package my.ixbetor.tables;

import javax.swing.table.AbstractTableModel;

final class RelayOutputTableModel extends AbstractTableModel {
	/**
	 * HTML headers let a JTable show each title on two centered lines; the first column has no
	 * title.
	 */
	private String[] columnNames = {
		      "<HTML><CENTER><BR></CENTER></HTML>",
		      "<HTML><CENTER><BR>RO #</CENTER></HTML>",
		      "<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>",
		      "<HTML><CENTER><BR>Value</CENTER></HTML>",
		    };
	private Object[][] cells;
	private AlarmFrame owner;
	
	RelayOutputTableModel(AlarmFrame owner) {
		super();
		this.owner = owner;
		// The row count is fixed to the relay output count at construction, and every cell stays
		// null until setValueAt fills it.
		cells = new Object[owner.relayOutputs.length][4];
	}
	
	 public final int getColumnCount() {
		    return columnNames.length;
		  }

		  public final int getRowCount() {
		    return cells.length;
		  }

		  public final String getColumnName(int col) {
		    return columnNames[col];
		  }

		  public final Object getValueAt(int row, int col) {
		    return cells[row][col];
		  }

		  /**
		   * Column 0 takes the class of the object in row 0, so this throws if there are no rows
		   * or that cell is still null.
		   */
		  public final Class getColumnClass(int c) {
		    if(c == 0) 
		      return getValueAt(0, c).getClass();
		    else
		      return Object.class;
		  }

		  /** All cells except column 1 are editable */
		  public final boolean isCellEditable(int r, int c) {
		    if(c == 1)
		      return false;
		    else
		      return true;
		  }

		  /** Not only set Object but notify table */
		  public final void setValueAt(Object aValue, int row, int col) {
		    // With debug on, a null value throws here because of aValue.getClass().
		    if(owner.isDebug()) {
		      System.out.println( "Setting value at "
		                          + row + ","+ col
		                          + " to "+ aValue
		                          + " (an instance of "+ aValue.getClass() +")"
		      );
		    }//if

		    cells[row][col] = aValue;
		    fireTableCellUpdated(row, col);

		    if(owner.isDebug()) {
		      System.out.println("New value of data:");
		      dump();
		    }
		  }

		  private void dump() {
		    int numRows = getRowCount();
		    int numCols = getColumnCount();

		    for (int i=0; i < numRows; i++) {
		      System.out.print("    row "+ i +":");
		      for (int j=0; j < numCols; j++) {
		        System.out.print("  "+ cells[i][j]);
		      }//for
		      System.out.println();
		    }//for
		    System.out.println("--------------------------");
		  }
}
