/*
 * Disposes the given progress dialog when its action fires, changing nothing on the display passed
 * in.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import my.ixbetor.ProgressDialog;

final class CloseListener implements ActionListener {

	private ProgressDialog dialog;
	
	CloseListener(AlarmDisplay d, ProgressDialog dia){
		this.dialog = dia;
	}
	@Override
	public final void actionPerformed(final ActionEvent e) {
		dialog.dispose();	
	}

}
