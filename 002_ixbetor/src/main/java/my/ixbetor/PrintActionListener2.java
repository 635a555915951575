/*
 * Passes each print-button action event to the static print handler on ScheduledPrintJFrame, along
 * with the frame given at construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintActionListener2 implements ActionListener
{
	private ScheduledPrintJFrame frame;
	
	PrintActionListener2(ScheduledPrintJFrame frame)
	{
		this.frame = frame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		ScheduledPrintJFrame.printButtonActionPerformed(frame, e);
	}
}
