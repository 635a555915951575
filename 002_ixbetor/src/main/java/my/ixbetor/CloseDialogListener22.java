/*
 * Action listener that hides the dialog it was built with when it fires.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CloseDialogListener22 implements ActionListener {
	private JDialog dialog;

	CloseDialogListener22(AlarmTablePanel panel, JDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent event) {
		// The dialog is only hidden, so it can be shown again later.
		this.dialog.setVisible(false);
	}
}
