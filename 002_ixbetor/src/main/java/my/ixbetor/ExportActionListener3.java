/*
 * Passes each export-button action event to the static export handler on ScheduledPrintJFrame,
 * along with the frame given at construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportActionListener3 implements ActionListener
{
	private ScheduledPrintJFrame frame;
	
	ExportActionListener3(ScheduledPrintJFrame frame)
	{
		this.frame = frame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{	
		ScheduledPrintJFrame.exportButtonActionPerformed(frame, e);
	}
}
