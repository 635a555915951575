/*
 * Hides the given dialog when the action fires. setVisible(false) keeps the dialog so it can be
 * shown again. The panel argument is not stored.
 */
package my.ixbetor.tables;

import my.ixbetor.display.AlarmTablePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/*
 * Action listener that hides the dialog.
 */
public final class DismissDialogAction implements ActionListener {
	private JDialog dialog;


	public DismissDialogAction(final AlarmTablePanel this_, final JDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void actionPerformed(final ActionEvent event) {
		this.dialog.setVisible(false);
	}
}
