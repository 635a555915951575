package my.ixbetor.tables3.records;

/**
 * Structure containing text, a flag byte and a tag.
 *
 */
public final class TextRecord {
	public char[] text;
	public byte flag;
	public byte[] tag;

	/**
	 * Arrays are sized here: 12 chars of text and 3 tag bytes.
	 */
	public TextRecord() {
		text = new char[12];
		tag = new byte[3];
	}
}
