/*
 * Hides and then disposes the given dialog when an action fires; the AnalogOutputCellEditor passed
 * to the constructor is not kept.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class DialogCloseListener implements ActionListener {
	private JDialog dialog;

	DialogCloseListener(AnalogOutputCellEditor analogOutputCellEditor, JDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.dialog.setVisible(false);
		this.dialog.dispose();
	}
}
