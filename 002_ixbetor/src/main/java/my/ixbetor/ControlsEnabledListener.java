/*
 * On any action, enables the controller's print, export and schedule buttons in the frame's main
 * window. It then starts a PullBackThread, which works through the schedule rows on its own
 * thread.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlsEnabledListener implements ActionListener
{
	private ScheduledPrintJFrame frame;
	
	ControlsEnabledListener(ScheduledPrintJFrame frame)
	{
		this.frame = frame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// enable controls
		frame.mainFrame.getController().getPrintButton().setEnabled(true);
		frame.mainFrame.getController().getExportButton().setEnabled(true);
		frame.mainFrame.getController().getScheduleButton().setEnabled(true);
		//pull back data
		new PullBackThread(frame);
	}
}
