/*
 * Reads byte 0 into flag and bytes 1 to 11 into chars, so a buffer under 12 bytes throws.
 */
package my.ixbetor.micromag_v12.fields;

public final class SerialField {
	private int length = 11;
	public char chars[];
	public byte flag;

	public SerialField() {
		this.chars = new char[this.length];
	}

	public final void unpack(byte[] bevents) {

		int index = -1;
		++index;
		this.flag = bevents[index];

		for (int jj = 0; jj < this.length; ++jj) {
			this.chars[jj] = (char) bevents[++index];
		}
	}

}
