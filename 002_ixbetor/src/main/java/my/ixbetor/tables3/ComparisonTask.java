/*
 * Runnable that, when run, asks the owning panel to update the row heights of two tables together;
 * it keeps the panel and both tables until then.
 */
package my.ixbetor.tables3;

import my.ixbetor.ColoredTable;

final class ComparisonTask
implements Runnable
{
	private ColoredTable first;
	private ColoredTable second;
	private ConfigTransmitPanel owner;

    ComparisonTask(ConfigTransmitPanel configTransmitPanel, ColoredTable table1, ColoredTable table2) {
        this.owner = configTransmitPanel;
        this.first = table1;
        this.second = table2;
    }

    @Override
	public final void run() {
        this.owner.updateBothRowHeights(this.first, this.second);
    }
}
