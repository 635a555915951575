/*
 * Sets config.busy on the editor it is given while the watched window is open. The flag is set on
 * windowOpened and cleared on windowClosed, and every other window event is ignored.
 */
package my.ixbetor.editors;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class DialogOpenTracker implements WindowListener {

	// Sets the model's suppressed flag while the schedule dialog is open.
	private ScheduleTimeEditor ec;

	DialogOpenTracker(ScheduleTimeEditor ec) {
this.ec = ec;		
	}
	
	@Override
	public final void windowDeactivated(WindowEvent e) {
	}

	@Override
	public final void windowOpened(WindowEvent e) {
		ec.config.busy = true;
	}

	@Override
	public final void windowClosing(WindowEvent e) {
	}

	@Override
	public final void windowClosed(WindowEvent e) {
		// windowClosed fires only once the window is disposed, which both the OK and CANCEL paths
		// do.
		ec.config.busy = false;
	}

	@Override
	public final void windowIconified(WindowEvent e) {
		
	}

	@Override
	public final void windowDeiconified(WindowEvent e) {
		
	}

	@Override
	public final void windowActivated(WindowEvent e) {
	}

	
	
}
