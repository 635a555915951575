/*
 * Passes each load-button action event to the static load handler on ScheduledPrintJFrame, along
 * with the frame given at construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoadActionListener2 implements ActionListener
{
	private ScheduledPrintJFrame frame;
	
	LoadActionListener2(ScheduledPrintJFrame frame)
	{
		this.frame = frame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		ScheduledPrintJFrame.loadButtonActionPerformed(frame, e);
	}
}
