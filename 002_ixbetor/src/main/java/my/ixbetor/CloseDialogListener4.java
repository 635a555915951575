/*
 * Hides and then disposes the dialog given at construction whenever its action fires; the
 * MainFrame argument is accepted but not kept.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CloseDialogListener4 implements ActionListener {
   private JDialog dialog;
   CloseDialogListener4(MainFrame mainFrame, JDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      this.dialog.setVisible(false);
      this.dialog.dispose();
   }
}
