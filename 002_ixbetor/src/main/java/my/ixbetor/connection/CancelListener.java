/*
 * Handles a dialog button press by hiding and disposing the dialog, then setting retryPressed on
 * the owning MessageTransmitter, exactly as the abort handler does.
 */
package my.ixbetor.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CancelListener implements ActionListener {
	private JDialog dialog;
	private MessageTransmitter owner;

	CancelListener(MessageTransmitter transmitter, JDialog dialog) {
		owner = transmitter;
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		dialog.setVisible(false);
		dialog.dispose();
		owner.retryPressed=true;
	}
}
