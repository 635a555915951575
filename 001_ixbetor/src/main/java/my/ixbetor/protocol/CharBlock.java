/*
 * Copies a 16-byte array into 16 chars, one byte per char; other lengths are ignored.
 */
package my.ixbetor.protocol;

public final class CharBlock {
	private char[] chars = new char[16];

	public final void fromBytes(byte[] data) {
		if (data.length == 16) {
			int pos = 0;
			for (int n = 0; n < chars.length; n++) {
				chars[n] = (char) data[pos++];
			}
		}
	}
}
