/*
 * Routes each action event to RegisterEditorDialog's static divisorFieldActionPerformed, passing
 * the captured dialog instance first.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class QuaternaryActionForwarder implements ActionListener {
   private RegisterEditorDialog editor;

   QuaternaryActionForwarder(RegisterEditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent event) {
      RegisterEditorDialog.divisorFieldActionPerformed(this.editor, event);
   }
}
