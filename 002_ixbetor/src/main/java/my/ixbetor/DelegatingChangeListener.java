/*
 * Forwards each change event, together with the frame it was built with, to
 * MainFrame.handleChange.
 */
package my.ixbetor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class DelegatingChangeListener implements ChangeListener {
	private MainFrame parent;

	DelegatingChangeListener(MainFrame frame) {
		this.parent = frame;
	}

	public final void stateChanged(ChangeEvent event) {
		MainFrame.handleChange(this.parent, event);
	}
}
