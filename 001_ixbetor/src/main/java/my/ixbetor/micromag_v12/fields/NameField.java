/*
 * Copies the first 13 bytes of a buffer into chars, one cast per byte; a shorter buffer throws
 * ArrayIndexOutOfBoundsException.
 */
package my.ixbetor.micromag_v12.fields;

public final class NameField {
	public int length = 13;
	public char chars[];

	public NameField() {
		this.chars = new char[this.length];
	}

	public final void unpack(byte[] bevents) {
		int index = -1;
		for (int jj = 0; jj < this.length; ++jj) {
			this.chars[++index] = (char) bevents[jj];
		}
	}

}
