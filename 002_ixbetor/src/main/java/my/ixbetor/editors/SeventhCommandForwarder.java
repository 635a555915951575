package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the editor dialog's seventh handler through an accessor.
 */
final class SeventhCommandForwarder implements ActionListener {
   private EditorDialog editor;

   SeventhCommandForwarder(EditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent event) {
      EditorDialog.access$4600(this.editor, event);
   }
}
