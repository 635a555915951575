/*
 * Disposes the ProgressDialog given at construction each time an action fires, which releases its
 * window instead of only hiding it.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Close dialog that is already present
 */
final class DialogCloseListener1 implements ActionListener {
	private ProgressDialog dialog;
	
	DialogCloseListener1(DiagnosticsPanel parent, ProgressDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		dialog.dispose();
	}
}
