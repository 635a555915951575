package my.ixbetor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the inactivity demo (Timeout): closing its frame ends the program.
 */
final class TimeoutWindowListener extends WindowAdapter {
	@Override
	public final void windowClosing(WindowEvent e) {
		e.getWindow().dispose();
		System.exit(0);
	}
}
