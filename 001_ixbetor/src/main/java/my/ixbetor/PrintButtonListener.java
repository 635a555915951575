/*
 * Forwards a Print Graph click to the main frame's printGraph, reaching the frame through the
 * button panel. The second constructor argument is not kept.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintButtonListener implements ActionListener
{
	private GraphButtonPanel owner;

	PrintButtonListener(final GraphButtonPanel owner, final MainFrame owner2)
	{
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent arg0)
	{
		this.owner.owner.printGraph();
	}
}
