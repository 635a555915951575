/*
 * Routes each action event to EditorDialog's static okButtonActionPerformed, passing the captured
 * dialog first.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstCommandForwarder implements ActionListener {
   private EditorDialog editor;

   FirstCommandForwarder(EditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent event) {
      EditorDialog.okButtonActionPerformed(this.editor, event);
   }
}
