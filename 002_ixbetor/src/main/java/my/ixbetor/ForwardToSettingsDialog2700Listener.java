/*
 * Holds the options dialog given at construction; each action is relayed to that same instance and
 * nothing else happens here.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to OptionsDialog.saveButtonActionPerformed with the original event.
 */
final class ForwardToSettingsDialog2700Listener implements ActionListener {
   private OptionsDialog settingsDialog;

   ForwardToSettingsDialog2700Listener(OptionsDialog optionsDialog) {
      this.settingsDialog = optionsDialog;
   }

   public final void actionPerformed(ActionEvent e) {
      this.settingsDialog.saveButtonActionPerformed(e);
   }
}
