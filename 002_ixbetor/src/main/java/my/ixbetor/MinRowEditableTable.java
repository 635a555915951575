/*
 * A ColoredTable whose isCellEditable returns true for every column index of zero or more, on any
 * row; the frame argument is not kept.
 */
package my.ixbetor;

final class MinRowEditableTable extends ColoredTable
{
	MinRowEditableTable(InfoFrame frame)
	{
		super();
	}
//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see javax.swing.JTable#isCellEditable(int, int)
	 */
	public final boolean isCellEditable(int row, int col)
	{
		if(col==0||col==1||col>=2)return(true);
		else return(false);
	}
}
