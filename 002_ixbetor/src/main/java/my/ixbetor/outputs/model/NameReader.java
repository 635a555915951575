/*
 * Copies the first 13 input bytes into a private char buffer; shorter input throws
 * ArrayIndexOutOfBoundsException.
 */
package my.ixbetor.outputs.model;

public final class NameReader {
	private int length = 13;
	private char[] buffer = new char[this.length];
	
	
	public final void readInto(byte[] paramArrayOfByte) {
		int i = 0;
		for (int k = 0; k < this.length; k++) {
			this.buffer[(i++)] = (char)paramArrayOfByte[k];
		}
		
		return;
	}
}
