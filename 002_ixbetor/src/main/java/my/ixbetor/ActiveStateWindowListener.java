/*
 * Window listener that holds a busy flag while a window is open. Opening marks the gauge panel's
 * current account busy, and closing clears the flag on the session given to the constructor.
 */
package my.ixbetor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class ActiveStateWindowListener implements WindowListener {
	private UnitSession station;
	private GaugePanel panel;

	ActiveStateWindowListener(final GaugePanel gaugePanel, final UnitSession sess) {
		this.panel = gaugePanel;
		this.station = sess;
	} // end constructor

	public void windowDeactivated(final WindowEvent e) {
	}

	public void windowOpened(final WindowEvent arg0) {
		panel.account.busy = true;
	} // end anonymous window opened method

	public void windowClosing(final WindowEvent e) {
	}

	/**
	 * Reads the stored session rather than panel.account, so the flag cleared belongs to the
	 * session passed in at construction.
	 */
	public void windowClosed(final WindowEvent arg0) {
		this.station.busy = false;
	} // end anonymous window closed method

	public void windowIconified(final WindowEvent e) {
	}

	public void windowDeiconified(final WindowEvent e) {
	}

	public void windowActivated(final WindowEvent e) {
	}

} // end listener class
