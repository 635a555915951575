package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event on to the dialog's divisorFieldActionPerformed without filtering it.
 */
final class ActionRelayZeta implements ActionListener {
   private EditorDialog editor;

   ActionRelayZeta(EditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent e) {
      EditorDialog.divisorFieldActionPerformed(this.editor, e);
   }
}
