/*
 * Passes each reset-button action event to the static reset handler on ScheduledPrintJFrame, along
 * with the frame given at construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener3 implements ActionListener
{
	private ScheduledPrintJFrame frame;
	
	ResetActionListener3(ScheduledPrintJFrame frame)
	{
		this.frame = frame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		ScheduledPrintJFrame.resetButtonActionPerformed(frame, e);
	}
}
