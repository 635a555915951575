/*
 * On an action, disposes the progress dialog and then sets the display's global alarm flag to
 * true. Other code can read that flag to see that the dialog was dismissed.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import my.ixbetor.ProgressDialog;

final class DismissAndFlagListener implements ActionListener {
	   private ProgressDialog dialog;
	   private AlarmDisplay alarmDisplay;

	   DismissAndFlagListener(AlarmDisplay alarmDisplay, ProgressDialog dialog) {
		   this.alarmDisplay = alarmDisplay;
	      this.dialog = dialog;
	   }

	   @Override
	   public final void actionPerformed(ActionEvent evt) {
	      this.dialog.dispose();
	      this.alarmDisplay.globalAlarmFlag = true;
	   }
	}
