/*
 * Document that drops inserts once the owner's inputField already holds 200 or more characters.
 */
package my.ixbetor;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

final class TextLengthLimitDocument extends PlainDocument {

    private DisplayPanel owner;

    TextLengthLimitDocument(DisplayPanel owner) {
        super();
        this.owner = owner;
    }

    // Ignores input once the field holds 200 characters.
    @Override
    public final void insertString(int offset, String str, AttributeSet attrset) throws BadLocationException {
        // The limit checks the length before inserting, so 199 characters plus a 10-character
        // paste gives 209; null text is ignored.
        if (str == null || owner.inputField.getText().length() >= 200) {
            return;
        }
        super.insertString(offset, str, attrset);
    }
}
