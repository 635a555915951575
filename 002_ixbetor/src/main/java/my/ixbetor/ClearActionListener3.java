/*
 * Passes each clear-button action event to the static clear handler on ScheduledPrintJFrame, along
 * with the frame given at construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearActionListener3 implements ActionListener
{
	private ScheduledPrintJFrame frame;
	
	ClearActionListener3(ScheduledPrintJFrame frame)
	{
		this.frame = frame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		ScheduledPrintJFrame.clearButtonActionPerformed(frame, e);
	}
}
