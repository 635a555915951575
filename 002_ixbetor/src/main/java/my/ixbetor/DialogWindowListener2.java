/*
 * A document for the message area that ignores a null insert and refuses any insert that would
 * take the text past 200 characters.
 */
package my.ixbetor;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

final class DialogWindowListener2 extends PlainDocument {

	private DiagnosticSavePanel panel;

	DialogWindowListener2(DiagnosticSavePanel dPanel) {
		super();
		panel = dPanel;
	}


	public final void insertString(int offset, String  str, AttributeSet attr) throws BadLocationException {

		if (str == null) return;

		else if ((panel.messageArea.getText().length() + str.length() <= 200)) {
			// A too-long insert is dropped whole, not trimmed: with 195 characters present, a
			// 10-character paste adds nothing.
			super.insertString(offset, str, attr);
		}
	}
}
