/*
 * On a mouse press in column 1 of a ColoredTable, toggles that row's colour in tableU alone. A
 * white row turns green if its index is even or cyan if it is odd, and any other colour goes back
 * to white; tableU then repaints. Other columns and other mouse events do nothing.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class SingleColumnSelectListener implements MouseListener
{
	private InfoFrame frame;
//================================================================================
	SingleColumnSelectListener(InfoFrame frame){this.frame=frame;}
//--------------------------------------------------------------------------------
	public final void mousePressed(MouseEvent e)
	{
		int col=((ColoredTable)(e.getSource())).getSelectedColumn();
		int row=((ColoredTable)(e.getSource())).getSelectedRow();
		if(col==1)
		{
			// Reference comparison with Color.WHITE; the selected row must be a valid index into
			// rowColors.
			if(frame.tableU.rowColors[row]==Color.WHITE)
			{
				Color highlightColor;
				if(row%2==0)highlightColor=Color.GREEN;
				else highlightColor=Color.CYAN;
				frame.tableU.setRowColor(row,highlightColor);
			}
			else
			{
				frame.tableU.setRowColor(row,Color.WHITE);
			}
			frame.tableU.repaint();
		}
	}
//--------------------------------------------------------------------------------
	public final void mouseClicked(MouseEvent e){}
	public final void mouseReleased(MouseEvent e){}
	public final void mouseEntered(MouseEvent e){}
	public final void mouseExited(MouseEvent e){}
}
