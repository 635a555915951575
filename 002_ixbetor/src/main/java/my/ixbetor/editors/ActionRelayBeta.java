package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event on to the dialog's registerTypeComboActionPerformed without filtering it.
 */
final class ActionRelayBeta implements ActionListener {
   private EditorDialog editor;

   ActionRelayBeta(EditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent e) {
      EditorDialog.registerTypeComboActionPerformed(this.editor, e);
   }
}
