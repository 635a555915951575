package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event on to the dialog's dataTypeComboActionPerformed without filtering it.
 */
final class ActionRelayGamma implements ActionListener {
   private EditorDialog editor;

   ActionRelayGamma(EditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent e) {
      EditorDialog.dataTypeComboActionPerformed(this.editor, e);
   }
}
