package my.ixbetor.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Passes windowClosed events on to the dialog's formWindowClosing; other window events do
 * nothing.
 */
final class WindowCloseRelay extends WindowAdapter {
   private EditorDialog editor;

   WindowCloseRelay(EditorDialog editor) {
      this.editor = editor;
   }

   public final void windowClosed(WindowEvent e) {
      EditorDialog.formWindowClosing(this.editor, e);
   }
}
