/*
 * Implements every WindowListener method with an empty body, so registering it adds no behavior to
 * a window. The panel passed in is discarded.
 */
package my.ixbetor.tables;

import my.ixbetor.display.AlarmTablePanel;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/*
 * Window listener that ignores all window events.
 */
public final class NoOpWindowListener implements WindowListener {

	public NoOpWindowListener(final AlarmTablePanel frame) {
	}

	@Override
	public final void windowDeactivated(final WindowEvent event) {
	}

	@Override
	public final void windowOpened(final WindowEvent event) {
	}

	/**
	 * Empty, so a close request is handled only by the window's own default close operation.
	 */
	@Override
	public final void windowClosing(final WindowEvent event) {
	}

	@Override
	public final void windowClosed(final WindowEvent event) {
	}

	@Override
	public final void windowIconified(final WindowEvent event) {
	}

	@Override
	public final void windowDeiconified(final WindowEvent event) {
	}

	@Override
	public final void windowActivated(final WindowEvent event) {
	}
}
