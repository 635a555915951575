/*
 * Forwards each action event, together with the frame it was built with, to
 * MainFrame.handleAction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DelegatingActionListener2 implements ActionListener {
	private MainFrame parent;

	DelegatingActionListener2(MainFrame frame) {
		this.parent = frame;
	}

	public final void actionPerformed(ActionEvent event) {
		MainFrame.handleAction(this.parent, event);
	}
}
