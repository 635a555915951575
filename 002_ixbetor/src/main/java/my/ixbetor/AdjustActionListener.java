package my.ixbetor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class AdjustActionListener extends WindowAdapter {

	private AdjustFocusListener monitor;

	AdjustActionListener(AdjustFocusListener sL) { monitor = sL; }

	/**
	 * Fires when the error dialog is closed. It clears timedOut and restarts the inactivity count
	 * from now.
	 */
	public final void windowClosing(WindowEvent event) {

		// Reset the timed out flag and the activity time.

		monitor.setTimedOut(false);
		monitor.lastActivity = System.currentTimeMillis();
	}

}
