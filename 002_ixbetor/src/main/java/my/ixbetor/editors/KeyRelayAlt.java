package my.ixbetor.editors;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes only keyTyped events on to the dialog's handleKeyTypedAlt.
 */
final class KeyRelayAlt extends KeyAdapter {
   private EditorDialog editor;

   KeyRelayAlt(EditorDialog editor) {
      this.editor = editor;
   }

   public final void keyTyped(KeyEvent e) {
      this.editor.handleKeyTypedAlt(e);
   }
}
