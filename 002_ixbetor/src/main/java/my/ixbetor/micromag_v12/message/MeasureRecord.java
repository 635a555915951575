/*
 * Converts a 32-byte measurement frame to and from its fields: eight single bytes, then counters
 * and values of two or four bytes stored low byte first, three more flags and a two-byte tail.
 * parse widens each byte to 0..255 before building the numbers, and toBytes splits them back into
 * the same positions. The tail is private and only set by parse, so a new object writes it as
 * zeros.
 */
package my.ixbetor.micromag_v12.message;

import my.ixbetor.packet.SensorReading;

public final class MeasureRecord extends SensorReading{

	/**
	 * Two raw bytes kept only so that indices 29 and 30 round-trip.
	 */
	private byte[] tail = new byte[2];

	@Override
	public final void parse(byte[] b) {
		final int length=32;
		// A frame of any other length is ignored and the fields stay as they were.
		if (b.length == length) {
			int pos = 0;
			final short[] pre = new short[b.length];
			for (int i = 0; i < pre.length; i++) {
				pre[i] = (short) ((b[i] + 256) % 256); // unsigned byte value
			}

			// dpos=1
			pos++;
			flagA = (byte) pre[pos - 1];
			pos++;
			flagB = (byte) pre[pos - 1];
			pos++;
			statusA = (byte) pre[pos - 1];
			pos++;
			statusB = (byte) pre[pos - 1];
			pos++;
			statusC = (byte) pre[pos - 1];
			pos++;
			statusD = (byte) pre[pos - 1];
			pos++;
			statusE = (byte) pre[pos - 1];
			pos++;
			statusF = (byte) pre[pos - 1];
			pos++;
			// Two bytes, low first, at indices 8 and 9: 0x34, 0x12 gives 0x1234 = 4660.
			shortCountA = pre[pos - 1];
			pos++;
			shortCountA += pre[pos - 1] * 256;
			pos++;
			// totalCount spans indices 10..13, then valueD 14..15, valueC 16..19, shortValueB
			// 20..21 and totalValue 22..25.
			totalCount = pre[pos - 1];
			pos++;
			totalCount += pre[pos - 1] * 256;
			pos++;
			totalCount += pre[pos - 1] * 256 * 256;
			pos++;
			totalCount += pre[pos - 1] * 256 * 256 * 256;

			pos++;
			valueD=pre[pos-1];
			pos++;
			valueD += pre[pos - 1] * 256;

			pos++;
			valueC = pre[pos - 1];
			pos++;
			valueC += pre[pos - 1] * 256;
			pos++;
			valueC += pre[pos - 1] * 256 * 256;
			pos++;
			valueC += pre[pos - 1] * 256 * 256 * 256;
			pos++;
			shortValueB = pre[pos - 1];
			pos++;
			shortValueB += pre[pos - 1] * 256;

			pos++;
			totalValue = pre[pos - 1];
			pos++;
			totalValue += pre[pos - 1] * 256;
			pos++;
			totalValue += pre[pos - 1] * 256 * 256;
			pos++;
			totalValue += pre[pos - 1] * 256 * 256 * 256;
			pos++;
			// The three flags sit at indices 26, 27 and 28.
			flagC = (byte) pre[pos - 1];
			pos++;
			flagD = (byte) pre[pos - 1];
			pos++;
			flagE = (byte) pre[pos - 1];

			for (int i = 0; i< tail.length;i++){
			pos++;
			tail[i] = (byte) pre[pos - 1];
			}
		}
	}

	@Override
	public final byte[] toBytes() {
		final int length=32;
		final byte[] b = new byte[length];
		int pos = 0;
		pos++;
		b[pos - 1] = flagA;
		pos++;
		b[pos - 1] = flagB;
		pos++;
		b[pos - 1] = statusA;
		pos++;
		b[pos - 1] = statusB;
		pos++;
		b[pos - 1] = statusC;
		pos++;
		b[pos - 1] = statusD;
		pos++;
		b[pos - 1] = statusE;
		pos++;
		b[pos - 1] = statusF;
		pos++;
		// %256 gives the low byte, and each >>8, >>16 or >>24 moves the next byte down before the
		// cast keeps its low eight bits.
		b[pos - 1] = (byte) (shortCountA % 256);
		pos++;
		b[pos - 1] = (byte) (shortCountA >> 8);
		pos++;
		b[pos - 1] = (byte) (totalCount % 256);
		pos++;
		b[pos - 1] = (byte) (totalCount >> 8);
		pos++;
		b[pos - 1] = (byte) (totalCount >> 16);
		pos++;
		b[pos - 1] = (byte) (totalCount >> 24);

		pos++;
		b[pos - 1] = (byte) (valueD % 256);
		pos++;
		b[pos - 1] = (byte) (valueD >> 8);

		pos++;
		b[pos - 1] = (byte) (valueC % 256);
		pos++;
		b[pos - 1] = (byte) (valueC >> 8);
		pos++;
		b[pos - 1] = (byte) (valueC >> 16);
		pos++;
		b[pos - 1] = (byte) (valueC >> 24);
		pos++;
		b[pos - 1] = (byte) (shortValueB % 256);
		pos++;
		b[pos - 1] = (byte) (shortValueB >> 8);
		pos++;
		b[pos - 1] = (byte) (totalValue % 256);
		pos++;
		b[pos - 1] = (byte) (totalValue >> 8);
		pos++;
		b[pos - 1] = (byte) (totalValue >> 16);
		pos++;
		b[pos - 1] = (byte) (totalValue >> 24);
		pos++;
		b[pos - 1] = flagC;
		pos++;
		b[pos - 1] = flagD;
		pos++;
		b[pos - 1] = flagE;

		// pos is 29 after flagE, so the tail fills indices 29 and 30; index 31 is neither written
		// here nor read by parse, so it stays 0.
		for (int i=0; i< tail.length;i++){
		b[pos] = tail[i];
		pos++;
		}
		return b;
	}

}
