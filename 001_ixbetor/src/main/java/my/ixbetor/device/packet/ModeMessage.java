/*
 * Converts a 36-byte record to and from the fields of ModePacket in one of two little-endian
 * layouts, chosen by the primary flag. The primary layout holds seven values in 20 bytes. The
 * other holds eight single-byte switches, four 32-bit totals and two 16-bit rates in 28 bytes. For
 * a given flag, parse and toBytes use the same offsets for each field.
 */
package my.ixbetor.device.packet;

import my.ixbetor.protocol.ModePacket;

public final class ModeMessage extends ModePacket {
	private byte[] buffer;

	public ModeMessage() {
		this.buffer = new byte[8];
	}

	@Override
	public final void parse(byte[] data, boolean primary) {
		// Only a record of exactly 36 bytes is decoded; any other length leaves every field and
		// the buffer as they were.
		if (data.length == 36) {
			short[] tmp = new short[data.length];
			for (int i = 0; i < data.length; i++) {
				tmp[i] = (short) ((data[i] + 256) % 256);
			}
			// the trailing buffer follows whichever layout was read
			int i = 0;
			if (primary) {
				this.primaryId = tmp[(i++)];
				this.primaryId += (short) (256 * tmp[(i++)]);
				this.primaryType = tmp[(i++)];
				this.primaryType += (short) (256 * tmp[(i++)]);
				this.primaryFlags = tmp[(i++)];
				this.primaryFlags += (short) (256 * tmp[(i++)]);
				this.primaryStart = tmp[(i++)];
				this.primaryStart += 256 * tmp[(i++)];
				this.primaryStart += 65536 * tmp[(i++)];
				this.primaryStart += 16777216 * tmp[(i++)];
				this.primaryEnd = tmp[(i++)];
				this.primaryEnd += 256 * tmp[(i++)];
				this.primaryEnd += 65536 * tmp[(i++)];
				this.primaryEnd += 16777216 * tmp[(i++)];
				this.primaryLow = tmp[(i++)];
				this.primaryLow += (short) (256 * tmp[(i++)]);
				this.primaryHigh = tmp[(i++)];
				this.primaryHigh += (short) (256 * tmp[(i++)]);
				this.primaryStep = tmp[(i++)];
				this.primaryStep += (short) (256 * tmp[(i++)]);
			} else {
				this.switchA = (byte) tmp[(i++)];
				this.switchB = (byte) tmp[(i++)];
				this.switchC = (byte) tmp[(i++)];
				this.switchD = (byte) tmp[(i++)];
				this.switchE = (byte) tmp[(i++)];
				this.switchF = (byte) tmp[(i++)];
				this.switchG = (byte) tmp[(i++)];
				this.switchH = (byte) tmp[(i++)];
				this.totalA = tmp[(i++)];
				this.totalA += 256 * tmp[(i++)];
				this.totalA += 65536 * tmp[(i++)];
				this.totalA += 16777216 * tmp[(i++)];
				this.rateA = tmp[(i++)];
				this.rateA += (short) (256 * tmp[(i++)]);
				this.totalB = tmp[(i++)];
				this.totalB += 256 * tmp[(i++)];
				this.totalB += 65536 * tmp[(i++)];
				this.totalB += 16777216 * tmp[(i++)];
				this.rateB = tmp[(i++)];
				this.rateB += (short) (256 * tmp[(i++)]);
				this.totalC = tmp[(i++)];
				this.totalC += 256 * tmp[(i++)];
				this.totalC += 65536 * tmp[(i++)];
				this.totalC += 16777216 * tmp[(i++)];
				this.totalD = tmp[(i++)];
				this.totalD += 256 * tmp[(i++)];
				this.totalD += 65536 * tmp[(i++)];
				this.totalD += 16777216 * tmp[(i++)];
			}
			// In the primary layout the buffer takes offsets 20 to 27 and bytes 28 to 35 are not
			// read; in the other layout it takes offsets 28 to 35.
			for (int index = 0; index < this.buffer.length; index++) {
				this.buffer[index] = (byte) tmp[(i++)];
			}
		}
	}

	@Override
	public final byte[] toBytes(boolean primary) {
		// The new array starts zeroed, and only the chosen layout's fields are written, so bytes
		// 20 to 35 (primary) or 28 to 35 (other) stay zero in the result.
		byte[] data = new byte[36];
		if (primary) {
			data[0] = (byte) (this.primaryId % 256);
			data[1] = (byte) (this.primaryId / 256);
			data[2] = (byte) (this.primaryType % 256);
			data[3] = (byte) (this.primaryType / 256);
			data[4] = (byte) (this.primaryFlags % 256);
			data[5] = (byte) (this.primaryFlags / 256);
			// For a non-negative value, % 256 gives the low byte, and each division moves a higher
			// byte down while the byte cast keeps only its low eight bits: 16909060 (0x01020304)
			// yields 4, then 66051 cast to 3, then 258 cast to 2, then 1.
			data[6] = (byte) (this.primaryStart % 256);
			data[7] = (byte) (this.primaryStart / 256);
			data[8] = (byte) (this.primaryStart / 65536);
			data[9] = (byte) (this.primaryStart / 16777216);
			data[10] = (byte) (this.primaryEnd % 256);
			data[11] = (byte) (this.primaryEnd / 256);
			data[12] = (byte) (this.primaryEnd / 65536);
			data[13] = (byte) (this.primaryEnd / 16777216);
			data[14] = (byte) (this.primaryLow % 256);
			data[15] = (byte) (this.primaryLow / 256);
			data[16] = (byte) (this.primaryHigh % 256);
			data[17] = (byte) (this.primaryHigh / 256);
			data[18] = (byte) (this.primaryStep % 256);
			data[19] = (byte) (this.primaryStep / 256);
		} else {
			// Switch bytes are copied unchanged, in the same positions that parse reads them from.
			data[0] = this.switchA;
			data[1] = this.switchB;
			data[2] = this.switchC;
			data[3] = this.switchD;
			data[4] = this.switchE;
			data[5] = this.switchF;
			data[6] = this.switchG;
			data[7] = this.switchH;
			data[8] = (byte) (this.totalA % 256);
			data[9] = (byte) (this.totalA / 256);
			data[10] = (byte) (this.totalA / 65536);
			data[11] = (byte) (this.totalA / 16777216);
			data[12] = (byte) (this.rateA % 256);
			data[13] = (byte) (this.rateA / 256);
			data[14] = (byte) (this.totalB % 256);
			data[15] = (byte) (this.totalB / 256);
			data[16] = (byte) (this.totalB / 65536);
			data[17] = (byte) (this.totalB / 16777216);
			data[18] = (byte) (this.rateB % 256);
			data[19] = (byte) (this.rateB / 256);
			data[20] = (byte) (this.totalC % 256);
			data[21] = (byte) (this.totalC / 256);
			data[22] = (byte) (this.totalC / 65536);
			data[23] = (byte) (this.totalC / 16777216);
			data[24] = (byte) (this.totalD % 256);
			data[25] = (byte) (this.totalD / 256);
			data[26] = (byte) (this.totalD / 65536);
			data[27] = (byte) (this.totalD / 16777216);
		}
		return data;
	}
}
