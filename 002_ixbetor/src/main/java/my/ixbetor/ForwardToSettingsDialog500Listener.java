/*
 * Stores the given options dialog and hands each action to it directly; this class keeps no state
 * beyond that single reference.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to OptionsDialog.authResetDisabledBoxActionPerformed with the original event.
 */
final class ForwardToSettingsDialog500Listener implements ActionListener {
   private OptionsDialog settingsDialog;

   ForwardToSettingsDialog500Listener(OptionsDialog optionsDialog) {
      this.settingsDialog = optionsDialog;
   }

   public final void actionPerformed(ActionEvent e) {
      this.settingsDialog.authResetDisabledBoxActionPerformed(e);
   }
}
