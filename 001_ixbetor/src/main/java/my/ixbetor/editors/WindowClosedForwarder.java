/*
 * Window listener that hands only window-closed events, with its ConfigPanel, to
 * ConfigPanel.access$4800; other window events do nothing.
 */
package my.ixbetor.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowClosedForwarder extends WindowAdapter {
	private ConfigPanel owner;

	WindowClosedForwarder(ConfigPanel configPanel) {
		this.owner = configPanel;
	}

	@Override
	public final void windowClosed(WindowEvent arg0) {
		ConfigPanel.access$4800(this.owner, arg0);
	}
}
