/*
 * Decodes a 20-byte response into a mode byte, two 32-bit little-endian integers, a level byte and
 * five trailing data bytes, with two gaps of skipped bytes.
 */
package my.ixbetor.tables3.blocks;

public final class IntBlock {
	public byte mode;
	public int total;
	public byte level;
	private int offset;
	private byte[] data;

	public IntBlock() {
		data = new byte[5];
	}

	/**
	 * Parse the first 20 bytes of the response array.
	 * 
	 * @param response
	 */
	public final void parse(byte[] response) {
		int curValue = 0;
		// Reads exactly 20 bytes. A shorter response throws ArrayIndexOutOfBoundsException, and a
		// longer one is read only up to index 19.
		short[] lineData = new short[20];

		for (int i = 0; i < lineData.length; i++)
			lineData[i] = (short) ((256 + response[i]) % 256);

		this.mode = (byte) lineData[(curValue++)];

		this.total = lineData[(curValue++)];
		this.total += 256 * lineData[(curValue++)];
		this.total += 65536 * lineData[(curValue++)];
		this.total += 16777216 * lineData[(curValue++)];
		
		this.offset = lineData[(curValue++)];
		this.offset += 256 * lineData[(curValue++)];
		this.offset += 65536 * lineData[(curValue++)];
		this.offset += 16777216 * lineData[(curValue++)];

		// bytes 9 to 12 are skipped
		curValue++;
		curValue++;
		curValue++;
		curValue++;

		this.level = (byte) lineData[(curValue++)];

		// byte 14 is skipped
		curValue++;

		// Bytes 15 to 19 end the layout, so curValue finishes at exactly 20.
		for (int i = 0; i < this.data.length; i++)
			this.data[i] =  (byte) lineData[(curValue++)];
	}
}
