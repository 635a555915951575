/*
 * Table model for sensor inputs with a manual status column: five columns, one row per sensor
 * input of the owning AlarmFrame, holding caller-supplied objects and notifying listeners when a
 * cell changes.
 */
package my.ixbetor.tables;

import javax.swing.table.AbstractTableModel;

final class SensorStatusTableModel extends AbstractTableModel {
	/**
	 * Headers other than Value are HTML, so they render as two centered lines.
	 */
	private String[] columnNames = {
		      "<HTML><CENTER><BR></CENTER></HTML>",
		      "<HTML><CENTER><BR>SI #</CENTER></HTML>",
		      "<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>",
		      "Value",
		      "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>"
		    };
	private Object[][] cells;
	private AlarmFrame owner;
	
	SensorStatusTableModel(AlarmFrame af) {
		super();
		this.owner = af;
		// Rows match the frame's sensor input count when the model is built; cells start null and
		// are filled only through setValueAt.
		cells = new Object[af.sensorInputs.length][5];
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
		   * Column 0 uses the class of its row 0 cell, which throws when the table is empty or
		   * that cell is null.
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
		    if(owner.isDebug()) {
		      System.out.println( "Setting value at "
		                          + row + ","+ col
		                          + " to "+ aValue
		                          + " (an instance of "+ aValue.getClass() +")"
		      );
		    }//if

		    cells[row][col] = aValue;
		    // Firing the update after storing the value makes listening views redraw the cell with
		    // the new value.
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
