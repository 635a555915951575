/*
 * Caps the comment editor's text at 254 characters and updates its character-count label after
 * every document change.
 */
package my.ixbetor.tables2;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

final class TextLengthLimiter implements DocumentListener {
   private CommentEditorDialog owner;

   TextLengthLimiter(CommentEditorDialog owner) {
      this.owner = owner;
   }

   public final void insertUpdate(DocumentEvent event) {
      this.updateCount(event);
   }

   public final void removeUpdate(DocumentEvent event) {
      this.updateCount(event);
   }

   public final void changedUpdate(DocumentEvent event) {
      this.updateCount(event);
   }

   private void updateCount(DocumentEvent event) {
      try {
         int length;
         // Over the cap, the first 254 characters are kept. Pasting 300 characters shows 254/254
         // at once, and the text is cut after the event finishes.
         if ((length = event.getDocument().getLength()) > 254) {
            String text = event.getDocument().getText(0, 254);
            // the document cannot be changed while it is notifying listeners
            SwingUtilities.invokeLater(() -> {
                try {
                    // Replacing the text fires this listener again, which then finds 254
                    // characters and leaves them as they are.
                    owner.editorPane.setText(text);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
            length = 254;
         }

         this.owner.charCountLabel.setText(length + "/254");
      } catch (BadLocationException e) {
         e.printStackTrace();
      }

   }
}
