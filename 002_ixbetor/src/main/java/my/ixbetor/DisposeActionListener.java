package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Disposes the given dialog without hiding it first.
 */
final class DisposeActionListener implements ActionListener {
	private JDialog playAlarmsDialog;

	DisposeActionListener(final GaugePanel gaugePanel, final JDialog d) {
		this.playAlarmsDialog = d;
	} // end constructor

	public final void actionPerformed(final ActionEvent arg0) {
		this.playAlarmsDialog.dispose();
	} // end anonymous action method

} // end listener class
