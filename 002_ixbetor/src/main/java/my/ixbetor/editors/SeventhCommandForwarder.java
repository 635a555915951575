/*
 * Adapts a static handler to ActionListener.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the editor dialog's yesRadioActionPerformed handler.
 */
final class SeventhCommandForwarder implements ActionListener {
   /**
    * The dialog instance to pass as the first argument, since the handler is static.
    */
   private EditorDialog editor;

   SeventhCommandForwarder(EditorDialog editor) {
      this.editor = editor;
   }

   public final void actionPerformed(ActionEvent event) {
      EditorDialog.yesRadioActionPerformed(this.editor, event);
   }
}
