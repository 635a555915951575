/*
 * Holds the options dialog given at construction and passes each action on to it unchanged, adding
 * no logic of its own.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to OptionsDialog.editAlarmButtonActionPerformed with the original event.
 */
final class ForwardToSettingsDialog800Listener implements ActionListener {
   private OptionsDialog settingsDialog;

   ForwardToSettingsDialog800Listener(OptionsDialog optionsDialog) {
      this.settingsDialog = optionsDialog;
   }

   public final void actionPerformed(ActionEvent e) {
      this.settingsDialog.editAlarmButtonActionPerformed(e);
   }
}
