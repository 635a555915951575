/*
 * Converts a 16-byte form to and from two 16-bit words, stored low byte first at offsets 0 and 2,
 * followed by twelve raw bytes.
 */
package my.ixbetor.protocol;

public class WordBlock {
	public short word00;
	public short word02;
	public byte[] bytes04 = new byte[12];

	public void fromBytes(byte[] data) {
		if (data.length == 16) {
			short[] values = new short[data.length];
			for (int idx = 0; idx < data.length; idx++) {
				values[idx] = (short) ((data[idx] + 256) % 256);
			}
			int pos = 0;
			// 16-bit values, low byte first
			word00 = values[pos++];
			// For example, bytes 0x34 and 0x12 give 0x34 + 256 × 0x12 = 0x1234. A high byte of 128
			// or more wraps the short to a negative value: 0xFF, 0xFF gives 65535, which becomes
			// −1.
			word00 = (short) (word00 + 256 * values[pos++]);
			word02 = values[pos++];
			word02 = (short) (word02 + 256 * values[pos++]);
			for (int n = 0; n < bytes04.length; n++) {
				bytes04[n] = (byte) values[pos++];
			}
		}
	}

	public byte[] toBytes() {
		byte[] data = new byte[16];
		int pos = 0;
		// A negative word gives a negative remainder, but the byte cast keeps the same low 8 bits,
		// so −1 is written as 0xFF, 0xFF and round-trips.
		data[pos++] = (byte) (word00 % 256);
		data[pos++] = (byte) (word00 >> 8);
		data[pos++] = (byte) (word02 % 256);
		data[pos++] = (byte) (word02 >> 8);
		for (int n = 0; n < bytes04.length; n++) {
			data[pos++] = bytes04[n];
		}
		return data;
	}
}
