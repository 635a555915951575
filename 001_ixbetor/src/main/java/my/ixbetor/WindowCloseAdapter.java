/*
 * Clears the static MainFrame.windowOpen flag as a window starts closing, then calls
 * WindowAdapter's empty default.
 */
package my.ixbetor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseAdapter  extends WindowAdapter {
	WindowCloseAdapter(MainFrame parent) {
		super();
	}

	public final void windowClosing(WindowEvent win) {
		MainFrame.windowOpen = false;
		super.windowClosing(win);
	}
};
