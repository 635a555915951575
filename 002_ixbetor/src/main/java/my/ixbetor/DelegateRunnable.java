/*
 * When run, asks the controller of the frame's main window to refresh, passing null.
 */
package my.ixbetor;

final class DelegateRunnable implements Runnable
{
	private ScheduledPrintJFrame frame;
	
	DelegateRunnable(ScheduledPrintJFrame frame)
	{
		this.frame = frame;
	}
	
	@Override
	public final void run()
	{
		frame.mainFrame.getController().handleRefresh(null);
	}
}
