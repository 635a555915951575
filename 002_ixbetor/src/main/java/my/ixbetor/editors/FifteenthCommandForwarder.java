/*
 * Routes each action event to EditorDialog's static linearMaxFieldActionPerformed handler, passing
 * the dialog captured at construction first.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FifteenthCommandForwarder implements ActionListener {
   private EditorDialog editor;

   FifteenthCommandForwarder(EditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent event) {
      EditorDialog.linearMaxFieldActionPerformed(this.editor, event);
   }
}
