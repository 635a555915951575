/*
 * When its action fires, disposes the given progress dialog and then sets the owner's dialogClosed
 * flag. The flag therefore turns true only after the dialog is gone.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import my.ixbetor.ProgressDialog;

final class CloseAndFlagListener implements ActionListener {

	private ProgressDialog dialog;
	private AlarmDisplay owner;
	
	CloseAndFlagListener(AlarmDisplay d, ProgressDialog dia){
		this.owner = d;
		this.dialog = dia;
	}
	@Override
	public final void actionPerformed(final ActionEvent e) {
		dialog.dispose();
		this.owner.dialogClosed = true;	
	}

}
