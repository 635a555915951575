/*
 * Hides the given dialog when its action fires, keeping it for reuse; the frame argument is not
 * stored.
 */
package my.ixbetor.tables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/*
 * Action listener that hides the dialog.
 */
final class HideDialogAction implements ActionListener {
	private JDialog dialog;


	HideDialogAction(final AlarmFrame this_, final JDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void actionPerformed(final ActionEvent event) {
		this.dialog.setVisible(false);
	}
}
