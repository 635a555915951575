/*
 * On click, saves the program's settings, disposes the dialog and clears the busy flag of the
 * owning NameCellEditor's session.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import my.ixbetor.RelayLogicEditor;
import my.ixbetor.UnitSession;

final class DialogDisposeListener implements ActionListener {
   private RelayLogicEditor program;
   private JDialog dialog;
   private NameCellEditor owner;

   DialogDisposeListener(NameCellEditor owner, RelayLogicEditor program, JDialog dialog) {
      this.owner = owner;
      this.program = program;
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      // Settings are saved before the dialog goes away, and the busy flag is cleared only after
      // both steps.
      this.program.saveSettings();
      this.dialog.dispose();
      UnitSession session = this.owner.device;
      session.busy = false;
   }
}
