package my.ixbetor;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The document of the status analysis e-mail message: it keeps the message at 200 characters or
 * fewer, as the message's border says; an insert that would make it longer is dropped.
 */
final class LimitedMessageDocument extends PlainDocument
{
	private static final long serialVersionUID = 1L;

	/** The panel whose message area this document holds. */
	LimitedMessageDocument(EmailPanel panel)
	{
	}

	@Override
	public final void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
	{
		if (str != null && getLength() + str.length() <= 200)
			super.insertString(offset, str, attr);
	}
}
