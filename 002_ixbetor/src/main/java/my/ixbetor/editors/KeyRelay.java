package my.ixbetor.editors;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes only keyTyped events on to the dialog's hexBitmaskFieldKeyEvent.
 */
final class KeyRelay extends KeyAdapter {
   private EditorDialog editor;

   KeyRelay(EditorDialog editor) {
      this.editor = editor;
   }

   public final void keyTyped(KeyEvent e) {
      EditorDialog.hexBitmaskFieldKeyEvent(this.editor, e);
   }
}
