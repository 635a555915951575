package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the editor dialog's twelfth handler through an accessor.
 */
final class TwelfthCommandForwarder implements ActionListener {
   private EditorDialog editor;

   TwelfthCommandForwarder(EditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent event) {
      EditorDialog.access$5100(this.editor, event);
   }
}
