package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event on to the dialog's registerNumberFieldActionPerformed without filtering it.
 */
final class ActionRelayDelta implements ActionListener {
   private EditorDialog editor;

   ActionRelayDelta(EditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent e) {
      EditorDialog.registerNumberFieldActionPerformed(this.editor, e);
   }
}
