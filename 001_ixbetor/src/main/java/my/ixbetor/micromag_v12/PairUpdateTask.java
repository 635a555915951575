/*
 * Runnable that, when run, calls the tab's updateRowHeights with the two tables given at
 * construction, passed in the same order.
 */
package my.ixbetor.micromag_v12;

import my.ixbetor.ColoredTable;

final class PairUpdateTask implements Runnable
{
	private ColoredTable tableL;
	private ColoredTable tableR;
	private AlarmLogTab frame;
	PairUpdateTask(AlarmLogTab frame, ColoredTable a, ColoredTable b)
	{
		this.frame = frame;
		tableL = a;
		tableR = b;
	}

	public final void run()
	{
		frame.updateRowHeights(tableL, tableR);
	}
}
