/*
 * Routes each action event to EditorDialog's static operand1IndexComboActionPerformed handler,
 * passing the captured dialog instance first.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ThirteenthCommandForwarder implements ActionListener {
   private EditorDialog editor;

   ThirteenthCommandForwarder(EditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent event) {
      EditorDialog.operand1IndexComboActionPerformed(this.editor, event);
   }
}
