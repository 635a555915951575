package my.ixbetor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class AdjustWindowListener extends WindowAdapter {

	private AdjustFocusListener monitor;

	AdjustWindowListener(AdjustFocusListener sL) { monitor = sL; }

	/**
	 * Fires when the info dialog is closed. It clears timedOut and restarts the inactivity count
	 * from now.
	 */
	public final void windowClosing(WindowEvent event) {

		// Reset the timed out flag and the activity time.

		monitor.setTimedOut(false);
		monitor.lastActivity = System.currentTimeMillis();
	}

}
