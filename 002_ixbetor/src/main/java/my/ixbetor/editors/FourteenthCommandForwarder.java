/*
 * Routes each action event to EditorDialog's static operand1TextActionPerformed handler, passing
 * the captured dialog instance first.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FourteenthCommandForwarder implements ActionListener {
   private EditorDialog editor;

   FourteenthCommandForwarder(EditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent event) {
      EditorDialog.operand1TextActionPerformed(this.editor, event);
   }
}
