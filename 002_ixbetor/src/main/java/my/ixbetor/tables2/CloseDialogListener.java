package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Hides the dialog and clears the owner's busy and warned flags so later actions can run again.
 */
final class CloseDialogListener implements ActionListener {
   private JDialog dialog;
   private AlarmDisplay owner;

   CloseDialogListener(AlarmDisplay owner, JDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      this.dialog.setVisible(false);
      this.owner.busy = false;
      this.owner.warned = false;
   }
}
