/*
 * Closes the given progress dialog when the action fires. The dialog is disposed and nothing else
 * changes.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import my.ixbetor.ProgressDialog;

final class DialogCloseListener implements ActionListener {
	   private ProgressDialog dialog;

	   DialogCloseListener(AlarmDisplay owner, ProgressDialog progressDialog) {
	      this.dialog = progressDialog;
	   }

	   @Override
	   public final void actionPerformed(ActionEvent evt) {
	      this.dialog.dispose();
	   }
	}
