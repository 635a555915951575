/*
 * A ColoredTable where, on every row, only columns 1, 2, 4 and 5 are editable; column 0, column 3
 * and any others are not.
 */
package my.ixbetor;

final class ValueEditableTable extends ColoredTable
{
	ValueEditableTable(InfoFrame frame)
	{
		super();
	}
//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see javax.swing.JTable#isCellEditable(int, int)
	 */
	 public final boolean isCellEditable(int row, int col)
	 {
		 if(col!=4&&col!=5&&col!=2&&col!=1)return false;
		 return true;
	 }
}
