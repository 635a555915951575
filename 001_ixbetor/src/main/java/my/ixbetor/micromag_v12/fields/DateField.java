/*
 * Skips byte 0 and copies bytes 1 to 17 into chars, so the buffer needs at least 18 bytes.
 */
package my.ixbetor.micromag_v12.fields;

public final class DateField {
	private int length = 17;
	public char chars[];

	public DateField() {
		this.chars = new char[this.length];
	}

	public final void unpack(byte[] bevents) {

		int index = -1;
		++index;

		for (int jj = 0; jj < this.length; ++jj) {
			this.chars[jj] = (char) bevents[++index];
		}
	}

}
