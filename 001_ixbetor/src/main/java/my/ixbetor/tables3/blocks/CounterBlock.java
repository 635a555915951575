/*
 * Decodes a 20-byte response into five 16-bit little-endian values followed by ten sample bytes.
 */
package my.ixbetor.tables3.blocks;

/**
 * Five 16-bit values followed by ten raw bytes.
 *
 */
public final class CounterBlock {
	public short level, rate, peak, low, high;
	private byte[] samples;

	public CounterBlock() {
		samples = new byte[10];
	}

	/**
	 * Parse the first 20 bytes of the response array.
	 * 
	 * @param response
	 */
	public final void parse(byte[] response) {
		int curValue = 0;
		// Only the first 20 bytes are read, so response must have at least 20 elements or the loop
		// throws ArrayIndexOutOfBoundsException.
		short[] lineData = new short[20];
		
		for (int i = 0; i < lineData.length; i++)
			lineData[i] = (short) ((256 + response[i]) % 256);
		
		this.level = lineData[(curValue++)];
		// The sum is cast back to short, so bytes FF FF give 65535, which is stored as -1.
		this.level = (short) (this.level + 256 * lineData[(curValue++)]);
		this.rate = lineData[(curValue++)];
		this.rate = (short) (this.rate + 256 * lineData[(curValue++)]);
		this.peak = lineData[(curValue++)];
		this.peak = (short) (this.peak + 256 * lineData[(curValue++)]);
		this.low = lineData[(curValue++)];
		this.low = (short) (this.low + 256 * lineData[(curValue++)]);
		this.high = lineData[(curValue++)];
		this.high = (short) (this.high + 256 * lineData[(curValue++)]);
		for (int i = 0; i < this.samples.length; i++)
			this.samples[i] = (byte) lineData[(curValue++)];
	}
}
