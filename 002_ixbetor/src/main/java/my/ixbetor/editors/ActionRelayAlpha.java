package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event on to the dialog's displayTextComboActionPerformed without filtering it.
 */
final class ActionRelayAlpha implements ActionListener {
   private EditorDialog editor;

   ActionRelayAlpha(EditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent e) {
      EditorDialog.displayTextComboActionPerformed(this.editor, e);
   }
}
