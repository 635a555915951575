package my.ixbetor.tables3.blocks;

/**
 * A ten-byte segment holding a kind byte, a 16-bit reading and four raw
 * bytes.
 *
 */
public final class SmallBlock {
	public byte kind;
	private short reading;
	private byte[] extra = new byte[4];

	/**
	 * Parse the segment at the beginning of the response 
	 */
	public final void parse(byte[] response) {
		// Only the first 10 bytes are read, and a shorter array throws.
		int curValue = 0;
		short[] lineData = new short[10];

		for( int i = 0; i < lineData.length; i++)
			lineData[i] = (short) ((256 + response[i]) % 256);

		// byte 0 is skipped
		curValue++;

		this.kind = (byte) lineData[(curValue++)];

		// byte 2 is skipped
		curValue++;

		// The reading is bytes 3 and 4, low byte first, and the compound += wraps it to 16 bits.
		this.reading = lineData[(curValue++)];
		this.reading += 256 * lineData[(curValue++)];

		// byte 5 is skipped
		curValue++;

		// The four extra bytes come from positions 6 to 9.
		for (int i = 0; i < this.extra.length; i++)
			this.extra[i] = (byte) lineData[(curValue++)];
	}
}
