/*
 * Action listener that holds the options dialog it is given and does nothing when its action
 * fires.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyBottomActionListener implements ActionListener {
   private OptionsDialog settingsDialog;

   EmptyBottomActionListener(OptionsDialog optionsDialog) {
      this.settingsDialog = optionsDialog;
   }

   public final void actionPerformed(ActionEvent e) {
   }
}
