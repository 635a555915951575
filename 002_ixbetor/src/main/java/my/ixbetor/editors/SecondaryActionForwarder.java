/*
 * Routes each action event to RegisterEditorDialog's static dataTypeComboActionPerformed, passing
 * the captured dialog instance first.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondaryActionForwarder implements ActionListener {
   private RegisterEditorDialog editor;

   SecondaryActionForwarder(RegisterEditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent event) {
      RegisterEditorDialog.dataTypeComboActionPerformed(this.editor, event);
   }
}
