/*
 * On a mouse press in a ColoredTable, resets the status label to help message 8, centred in the
 * frame's label font. A press in column 1 or 2 toggles a highlight on that row across the frame's
 * three tables tableT, tableR and tableS. The toggle reads only tableT's colour for the row: white
 * means highlight all three, and any other colour means set all three back to white. Each changed
 * table is repainted straight after its colour is set. The other mouse events do nothing.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingConstants;

final class RowHighlightMouseListener implements MouseListener
{
	private InfoFrame frame;
//--------------------------------------------------------------------------------
	RowHighlightMouseListener(InfoFrame frame)
	{
		super();
		this.frame=frame;
	}
//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public final void mousePressed(MouseEvent e)
	{
		frame.statusLabel.setText(StatusStrings.helpMessages[8]);
		frame.statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		frame.statusLabel.setFont(frame.labelFont);
		// The column and row come from the table that fired the event, which must be a
		// ColoredTable for the cast to work.
		int col=((ColoredTable)(e.getSource())).getSelectedColumn();
		int row=((ColoredTable)(e.getSource())).getSelectedRow();
		if(col==2||col==1)
		{
			// The row must be a valid index into rowColors. The test compares references with
			// Color.WHITE, so a separate Color object with the same white value counts as not
			// white.
			if(frame.tableT.rowColors[row]==Color.WHITE)
			{
				Color highlightColor;
				// Even rows get green and odd rows cyan, so row 4 turns green and row 7 cyan.
				if(row%2==0)highlightColor=Color.GREEN;
				else highlightColor=Color.CYAN;
				frame.tableT.setRowColor(row,highlightColor);
				frame.tableT.repaint();
				frame.tableR.setRowColor(row,highlightColor);
				frame.tableR.repaint();
				frame.tableS.setRowColor(row,highlightColor);
				frame.tableS.repaint();
			}
			else
			{
				// Any colour other than the Color.WHITE reference counts as highlighted, and all
				// three tables are reset together.
				frame.tableR.setRowColor(row,Color.WHITE);
				frame.tableR.repaint();
				frame.tableS.setRowColor(row,Color.WHITE);
				frame.tableS.repaint();
				frame.tableT.setRowColor(row,Color.WHITE);
				frame.tableT.repaint();
			}
		}
	}
//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public final void mouseExited(MouseEvent e)
	{
		
	}

//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public final void mouseClicked(MouseEvent e)
	{
		
	}

//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public final void mouseReleased(MouseEvent e)
	{
		
	}

//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public final void mouseEntered(MouseEvent e)
	{
		
	}

//--------------------------------------------------------------------------------

}
