package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the editor dialog's eleventh handler through an accessor.
 */
final class EleventhCommandForwarder implements ActionListener {
   private EditorDialog editor;

   EleventhCommandForwarder(EditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent event) {
      EditorDialog.access$5000(this.editor, event);
   }
}
