/*
 * Hides the given dialog when the action fires and clears the owner's busy and warned flags, so
 * the owner can treat the dialog as closed.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

public final class CloseDialogListener implements ActionListener {
   private JDialog dialog;
   private ReportPrinter owner;

   public CloseDialogListener(ReportPrinter owner, JDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      this.dialog.setVisible(false);
      this.owner.busy = false;
      this.owner.warned = false;
   }
}
