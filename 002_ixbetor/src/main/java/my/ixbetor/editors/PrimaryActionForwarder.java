/*
 * Routes each action event to RegisterEditorDialog's static deviceComboActionPerformed, passing
 * the captured dialog instance first.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrimaryActionForwarder implements ActionListener {
   private RegisterEditorDialog editor;

   PrimaryActionForwarder(RegisterEditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent event) {
      RegisterEditorDialog.deviceComboActionPerformed(this.editor, event);
   }
}
