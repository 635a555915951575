/*
 * Keeps a reference to the supplied options dialog so that every action is delegated to it,
 * without adding any behaviour.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to OptionsDialog.cancelButtonActionPerformed with the original event.
 */
final class ForwardToSettingsDialog2800Listener implements ActionListener {
   private OptionsDialog settingsDialog;

   ForwardToSettingsDialog2800Listener(OptionsDialog optionsDialog) {
      this.settingsDialog = optionsDialog;
   }

   public final void actionPerformed(ActionEvent e) {
      this.settingsDialog.cancelButtonActionPerformed(e);
   }
}
