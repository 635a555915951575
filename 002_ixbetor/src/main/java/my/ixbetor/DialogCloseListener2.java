/*
 * Hides the given dialog when an action fires, then clears the panel's busy flag.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Close dialog that is already present
 */
final class DialogCloseListener2 implements ActionListener {
	private AlarmTablePanel window;
	private JDialog dialog;
	
	DialogCloseListener2(AlarmTablePanel panel, JDialog dialog) {
		window = panel;
		this.dialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		// setVisible(false) only hides the dialog and does not dispose it, so the same dialog can
		// be shown again later.
		dialog.setVisible(false);
		// The flag is cleared after the hide, so the panel counts as free only once the dialog is
		// gone.
		window.busy = false;
	}
}
