/*
 * Hides and disposes the analog adjustment dialog when CANCEL is pressed, dropping any typed
 * value; the gauge panel argument is not kept.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CancelActionListener implements ActionListener {
	private JDialog analogAdjustDialog;
	
	CancelActionListener(final GaugePanel gaugePanel, final JDialog d) {
		this.analogAdjustDialog = d;
	} // end constructor
	
	public final void actionPerformed(final ActionEvent arg0) {
		this.analogAdjustDialog.setVisible(false);
		this.analogAdjustDialog.dispose();
		
	} // end anonymous action method

} // end listener class
