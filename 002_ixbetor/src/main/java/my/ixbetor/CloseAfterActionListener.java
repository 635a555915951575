/*
 * Opens the manual override for a stored slot on the gauge panel, then hides and disposes the
 * dialog that held the button.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CloseAfterActionListener implements ActionListener {
	private GaugePanel panel;
	private int unitSlot;
	private JDialog overrideDialog;

	CloseAfterActionListener(final GaugePanel gaugePanel, final int index, final JDialog dialog) {
		this.panel = gaugePanel;
		this.unitSlot = index;
		this.overrideDialog = dialog;
	} // end constructor

	public final void actionPerformed(final ActionEvent e) {
		// The slot is passed exactly as stored, with no one-based shift.
		panel.showManualOverride(this.unitSlot);
		this.overrideDialog.setVisible(false);
		this.overrideDialog.dispose();

	} // end anonymous action method

} // end listener class
