/*
 * Reads byte 0 into flag and bytes 1 to 14 into chars, so a buffer under 15 bytes throws.
 */
package my.ixbetor.micromag_v12.fields;

public final class ExtendedField {
	private int length = 14;
	public char[] chars = null;
	public byte flag = 0;

	public ExtendedField() {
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
