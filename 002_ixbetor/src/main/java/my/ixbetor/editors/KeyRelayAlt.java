package my.ixbetor.editors;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes only keyTyped events on to the dialog's registerNumberFieldKeyEvent.
 */
final class KeyRelayAlt extends KeyAdapter {
   private EditorDialog editor;

   KeyRelayAlt(EditorDialog editor) {
      this.editor = editor;
   }

   public final void keyTyped(KeyEvent e) {
      EditorDialog.registerNumberFieldKeyEvent(this.editor, e);
   }
}
