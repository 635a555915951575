/*
 * Hides and disposes the given dialog when its button is pressed, and only then sets retryPressed
 * on the MessageTransmitter passed in at construction.
 */
package my.ixbetor.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class AbortListener implements ActionListener {
	private JDialog dialog;
	private MessageTransmitter owner;

	AbortListener(MessageTransmitter transmitter, JDialog dialog) {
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
