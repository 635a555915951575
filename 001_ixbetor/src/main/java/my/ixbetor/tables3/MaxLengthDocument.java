/*
 * A plain text document that caps its total length at the limit given to the constructor.
 */
package my.ixbetor.tables3;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class MaxLengthDocument extends PlainDocument  {
	private final int maxLength;

	MaxLengthDocument(RowCountModel model, int max) {
		maxLength = max;
	}

	/**
	 * Rejects any insertion that would make the document longer than
	 * maxLength.
	 */
	@Override
	public final void insertString(int offset, String insert, AttributeSet aSet)
			throws BadLocationException {
		if (insert == null)
			return;
		
		int newLength = getLength() + insert.length();

		// The whole insertion is dropped, not cut: with a limit of 5 and 3 characters present,
		// inserting "abc" adds nothing.
		if (newLength <= maxLength)
			super.insertString(offset, insert, aSet);
	}

}
