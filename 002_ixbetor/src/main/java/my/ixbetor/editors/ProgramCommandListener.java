/*
 * Saves the RelayLogicEditor's settings on each action event, without closing a dialog or changing
 * the session busy flag.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import my.ixbetor.RelayLogicEditor;

final class ProgramCommandListener implements ActionListener {
   private RelayLogicEditor program;

   ProgramCommandListener(NameCellEditor owner, RelayLogicEditor program) {
      this.program = program;
   }

   public final void actionPerformed(ActionEvent event) {
      this.program.saveSettings();
   }
}
