/*
 * Hides and disposes the dialog on any mouse click; the transmitter argument is not stored, so no
 * retry flag is set.
 */
package my.ixbetor.connection;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;

final class DialogCloseListener extends MouseAdapter {
	private JDialog dialog;

	DialogCloseListener(MessageTransmitter transmitter, JDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
		dialog.setVisible(false);
		dialog.dispose();
	}
}
