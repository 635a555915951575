/*
 * The constructor starts the thread at once. The thread loads each schedule-table row into the
 * frame in turn and calls pullBack after each one, then prints an exit line.
 */
package my.ixbetor;

final class PullBackThread implements Runnable
{

	private Thread thread;
	private ScheduledPrintJFrame frame;

	PullBackThread(ScheduledPrintJFrame frame)
	{
		this.frame = frame;
		thread = new Thread(this, "Demo Thread");
		thread.start();
	}

	@Override
	public final void run()
	{
		for(int i=0; i < frame.scheduleTable.getRowCount(); i++)
		{
			frame.loadRow(i);
			frame.pullBack();
		}
    
		System.out.println("Exiting pullBack thread.");
	}
}
