/*
 * Passes each save-button action event to the static save handler on ScheduledPrintJFrame, along
 * with the frame given at construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveActionListener2 implements ActionListener
{
	private ScheduledPrintJFrame frame;
	
	SaveActionListener2(ScheduledPrintJFrame frame)
	{
		this.frame = frame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		ScheduledPrintJFrame.saveButtonActionPerformed(frame, e);
	}
}
