/*
 * Hides its dialog when the action fires, then clears the frame's suppressed flag and sets
 * printRequested. The listener itself prints nothing.
 */
package my.ixbetor.tables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/*
 * Action listener that hides the dialog and updates the frame's flags.
 */
final class ConfirmCloseAction implements ActionListener {
	private JDialog dialog;
	private AlarmFrame frame;

	ConfirmCloseAction(final AlarmFrame frame, final JDialog dialog) {
		this.frame = frame;
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		// The dialog is hidden first, so it is already gone by the time the frame's flags change.
		this.dialog.setVisible(false);
		this.frame.suppressed = false;
		this.frame.printRequested = true;
	}
}
