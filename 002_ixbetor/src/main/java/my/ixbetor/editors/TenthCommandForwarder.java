package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the editor dialog's tenth handler through an accessor.
 */
final class TenthCommandForwarder implements ActionListener {
   private EditorDialog editor;

   TenthCommandForwarder(EditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent event) {
      EditorDialog.access$4900(this.editor, event);
   }
}
