package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event on to the dialog's registerNumberOutFieldActionPerformed without filtering it.
 */
final class ActionRelayEpsilon implements ActionListener {
   private EditorDialog editor;

   ActionRelayEpsilon(EditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent e) {
      EditorDialog.registerNumberOutFieldActionPerformed(this.editor, e);
   }
}
