/*
 * Passes each close-button action event to the static close handler on ScheduledPrintJFrame, along
 * with the frame given at construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener2 implements ActionListener
{
	private ScheduledPrintJFrame frame;
	
	CloseActionListener2(ScheduledPrintJFrame frame)
	{
		this.frame = frame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		ScheduledPrintJFrame.closeButtonActionPerformed(frame, e);
	}
}
