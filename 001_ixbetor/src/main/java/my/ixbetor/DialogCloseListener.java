/*
 * Closes a dialog on button action by hiding it and then disposing it to free its window
 * resources. The owner frame argument is not kept.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Hides and disposes the given dialog.
 *
 */
final class DialogCloseListener implements ActionListener {
	private JDialog dialog;

	DialogCloseListener(InfoFrame owner, JDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(final ActionEvent action) {
		this.dialog.setVisible(false);
		this.dialog.dispose();
	}
}
