/*
 * Keeps the gauge panel's current account busy while an adjustment dialog is open, setting the
 * flag when the window opens and clearing it when the window closes.
 */
package my.ixbetor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class GaugeAdjustWindowListener implements WindowListener {
	private GaugePanel panel;
	
	GaugeAdjustWindowListener(final GaugePanel gaugePanel) {
		this.panel = gaugePanel;
	} // end constructor
	
	public void windowDeactivated(final WindowEvent e) {}

	public void windowOpened(final WindowEvent arg0) {
		this.panel.account.busy = true;
		
	} // end anonymous window opened method

	public void windowClosing(final WindowEvent e) {}

	public void windowClosed(final WindowEvent arg0) {
		// Reads panel.account at close time, so if the panel switched accounts while the dialog
		// was open, the flag is cleared on the new account.
		this.panel.account.busy = false;
		
	} // end anonymous window closed method

	public void windowIconified(final WindowEvent e) {}

	public void windowDeiconified(final WindowEvent e) {}

	public void windowActivated(final WindowEvent e) {}

} // end listener class
