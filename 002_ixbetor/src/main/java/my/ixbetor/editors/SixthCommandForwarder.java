/*
 * Adapts a static handler to ActionListener by passing the dialog captured at construction, along
 * with the event.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the editor dialog's operatorComboActionPerformed handler.
 */
final class SixthCommandForwarder implements ActionListener {
   private EditorDialog editor;

   SixthCommandForwarder(EditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent event) {
      EditorDialog.operatorComboActionPerformed(this.editor, event);
   }
}
