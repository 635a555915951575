/*
 * On a click in a ColoredTable, resets the status label to help message 8, centred and in the
 * frame's label font. A click in column 0, 1 or 2 while the unit on the selected tab has authLevel
 * below 5 then replaces the text with message 10.
 */
package my.ixbetor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingConstants;

final class LabelResetMouseListener implements MouseListener
{
	private InfoFrame frame;
//--------------------------------------------------------------------------------
	LabelResetMouseListener(InfoFrame frame){this.frame=frame;}
//--------------------------------------------------------------------------------
	public final void mouseClicked(MouseEvent e)
	{
		frame.statusLabel.setText(StatusStrings.helpMessages[8]);
		frame.statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		frame.statusLabel.setFont(frame.labelFont);
		int unitIndex=frame.tabbedPane.getSelectedIndex();
		// The event's source must be a ColoredTable, or this cast throws.
		int col=((ColoredTable)(e.getSource())).getSelectedColumn();
		if(col==0||col==1||col==2)
		{
			// Tab n maps to units[n-1], so tab 2 reads units[1].
			if(frame.units[unitIndex-1].authLevel<5)
			{
				frame.statusLabel.setText(StatusStrings.helpMessages[10]);
				frame.statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
				frame.statusLabel.setFont(frame.labelFont);
			}
		}
	}
//--------------------------------------------------------------------------------
	public final void mousePressed(MouseEvent e){}
	public final void mouseReleased(MouseEvent e){}
	public final void mouseEntered(MouseEvent e){}
	public final void mouseExited(MouseEvent e){}

}
