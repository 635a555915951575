/*
 * A plain text document that caps its content at 15 characters.
 */
package my.ixbetor.tables2;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

final class LimitedLengthDocument extends PlainDocument {

   LimitedLengthDocument(final ConfigPanel panel) {
   }

   public final void insertString(final int offs, final String str, final AttributeSet a) throws BadLocationException {
      if (str == null) {
         return;
      } else if ((this.getLength() + str.length()) <= 15) {
         super.insertString(offs, str, a);
      }
   }
}
