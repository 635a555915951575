/*
 * Keeps the options dialog given at construction so that each forwarded call runs on that
 * instance; the listener adds no logic of its own.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to OptionsDialog.remotePortComboActionPerformed with the original event.
 */
final class ForwardToSettingsDialog000Listener implements ActionListener {
   private OptionsDialog settingsDialog;

   ForwardToSettingsDialog000Listener(OptionsDialog optionsDialog) {
      this.settingsDialog = optionsDialog;
   }

   public final void actionPerformed(ActionEvent e) {
      this.settingsDialog.remotePortComboActionPerformed(e);
   }
}
