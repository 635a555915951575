/*
 * Stores the options dialog passed to the constructor and relays every action to it, with no
 * checks or state of its own.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to OptionsDialog.printToFileDisableButtonActionPerformed with the original event.
 */
final class ForwardToSettingsDialog2600Listener implements ActionListener {
   private OptionsDialog settingsDialog;

   ForwardToSettingsDialog2600Listener(OptionsDialog optionsDialog) {
      this.settingsDialog = optionsDialog;
   }

   public final void actionPerformed(ActionEvent e) {
      this.settingsDialog.printToFileDisableButtonActionPerformed(e);
   }
}
