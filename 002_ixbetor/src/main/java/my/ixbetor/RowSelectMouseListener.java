/*
 * Handles presses in a ColoredTable in two independent checks. A press in column 3 on a unit tab
 * whose unit has authLevel below 5 puts help message 10 in the status label. A press in column 1
 * or 2 toggles the row's highlight across tableS, tableR and tableT, judged from tableS's colour.
 * mouseClicked, which AWT delivers after the press and release, sets the label to message 8.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingConstants;

final class RowSelectMouseListener implements MouseListener
{
	private InfoFrame frame;
//================================================================================
	RowSelectMouseListener(InfoFrame frame){this.frame=frame;}
//--------------------------------------------------------------------------------
	public final void mousePressed(MouseEvent e)
	{
		int unitIndex=frame.tabbedPane.getSelectedIndex();
		int col=((ColoredTable)(e.getSource())).getSelectedColumn();
		int row=((ColoredTable)(e.getSource())).getSelectedRow();
		// unitIndex>0 guards the units[unitIndex-1] lookup, so tab 0 reads no unit and tab 3 reads
		// units[2].
		if(col==3&&unitIndex>0)
		{
			if(frame.units[unitIndex-1].authLevel<5)
			{
				frame.statusLabel.setText(StatusStrings.helpMessages[10]);
				frame.statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
				frame.statusLabel.setFont(frame.labelFont);
			}
		}
		if(col==2||col==1)
		{
			// Only tableS's colour for the row decides whether to highlight or clear; it is
			// compared by reference with Color.WHITE.
			if(frame.tableS.rowColors[row]==Color.WHITE)
			{
				Color highlightColor;
				// Even rows turn green and odd rows cyan; a highlighted row of either colour goes
				// back to white on the next press.
				if(row%2==0)highlightColor=Color.GREEN;
				else highlightColor=Color.CYAN;
				frame.tableS.setRowColor(row,highlightColor);
				frame.tableS.repaint();
				frame.tableR.setRowColor(row,highlightColor);
				frame.tableR.repaint();
				frame.tableT.setRowColor(row,highlightColor);
				frame.tableT.repaint();
			}
			else
			{
				frame.tableS.setRowColor(row,Color.WHITE);
				frame.tableS.repaint();
				frame.tableR.setRowColor(row,Color.WHITE);
				frame.tableR.repaint();
				frame.tableT.setRowColor(row,Color.WHITE);
				frame.tableT.repaint();
			}
		}
	}
//--------------------------------------------------------------------------------
	public final void mouseClicked(MouseEvent e)
	{
		frame.statusLabel.setText(StatusStrings.helpMessages[8]);
		frame.statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		frame.statusLabel.setFont(frame.labelFont);
	}

//--------------------------------------------------------------------------------
	public final void mouseReleased(MouseEvent e){}
	public final void mouseEntered(MouseEvent e){}
	public final void mouseExited(MouseEvent e){}
}
