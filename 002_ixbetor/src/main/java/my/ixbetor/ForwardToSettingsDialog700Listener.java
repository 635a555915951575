/*
 * Keeps the supplied options dialog in a field and relays every action to it; the listener itself
 * performs no checks or work.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to OptionsDialog.createAlarmButtonActionPerformed with the original event.
 */
final class ForwardToSettingsDialog700Listener implements ActionListener {
   private OptionsDialog settingsDialog;

   ForwardToSettingsDialog700Listener(OptionsDialog optionsDialog) {
      this.settingsDialog = optionsDialog;
   }

   public final void actionPerformed(ActionEvent e) {
      this.settingsDialog.createAlarmButtonActionPerformed(e);
   }
}
