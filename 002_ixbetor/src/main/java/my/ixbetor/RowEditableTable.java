/*
 * A ColoredTable in which, on every row, columns 0 through 4 are editable and any other column is
 * not.
 */
package my.ixbetor;

final class RowEditableTable extends ColoredTable
{
	RowEditableTable(InfoFrame frame)
	{
		super();
	}
//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see javax.swing.JTable#isCellEditable(int, int)
	 */
	public final boolean isCellEditable(int row, int col)
	{
		if(col==0||col==1||col==2||col==3||col==4)return(true);
		return(false);
	}
}
