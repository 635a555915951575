/*
 * Tracks a window's state in the panel's busy flag. The flag becomes true when the window opens
 * and false when it is deactivated or closed; other window events change nothing.
 */
package my.ixbetor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class WindowStateListener3 implements WindowListener {
	private AlarmTablePanel parent;

	WindowStateListener3(AlarmTablePanel panel) {
		this.parent = panel;
	}

	public final void windowDeactivated(WindowEvent event) {
		// Reactivating the window does not set busy again, so busy stays true only from opening
		// until the window first loses activation.
		this.parent.busy = false;
	}

	public final void windowOpened(WindowEvent event) {
		this.parent.busy = true;
	}

	public final void windowClosing(WindowEvent event) {
	}

	public final void windowClosed(WindowEvent event) {
		this.parent.busy = false;
	}

	public final void windowIconified(WindowEvent event) {
	}

	public final void windowDeiconified(WindowEvent event) {
	}

	public final void windowActivated(WindowEvent event) {
	}
}
