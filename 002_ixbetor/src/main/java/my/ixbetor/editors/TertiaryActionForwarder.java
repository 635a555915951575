/*
 * Routes each action event to RegisterEditorDialog's static sensorTypeComboActionPerformed,
 * passing the captured dialog instance first.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TertiaryActionForwarder implements ActionListener {
   private RegisterEditorDialog editor;

   TertiaryActionForwarder(RegisterEditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent event) {
      RegisterEditorDialog.sensorTypeComboActionPerformed(this.editor, event);
   }
}
