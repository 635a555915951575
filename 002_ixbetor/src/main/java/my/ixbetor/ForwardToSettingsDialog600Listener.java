/*
 * Holds the options dialog passed in so that each action event is delegated to it, with nothing
 * done here beforehand or afterwards.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to OptionsDialog.testAlertButtonActionPerformed with the original event.
 */
final class ForwardToSettingsDialog600Listener implements ActionListener {
   private OptionsDialog settingsDialog;

   ForwardToSettingsDialog600Listener(OptionsDialog optionsDialog) {
      this.settingsDialog = optionsDialog;
   }

   public final void actionPerformed(ActionEvent e) {
      this.settingsDialog.testAlertButtonActionPerformed(e);
   }
}
