/*
 * Converts a 40-byte payload to and from fields inherited through ChannelMessage. unpack reads the
 * fields at fixed offsets from a payload of exactly 40 bytes, and pack writes them back in the
 * same order, with two- and four-byte numbers stored low byte first. The offsets add up to 40 only
 * while codeChars and codeBytes keep the 13 and 1 elements the constructor gives them.
 */
package my.ixbetor.exvdata;

import my.ixbetor.codec.ChannelMessage;

public class CompactRecord extends ChannelMessage {

	/**
	 * Thirteen characters plus one byte fill offsets 0 to 13, so every later field starts at
	 * offset 14.
	 */
	public CompactRecord() {
		codeChars = new char[13];
		codeBytes = new byte[1];
	}

	@Override
	public void unpack(byte[] content) {

		// Any other length, including an empty array, leaves every field unchanged, and a null
		// array throws on the length read.
		if (content.length == 40) {

			short[] unsignedPayload = new short[content.length];		
			for (int i = 0; i < content.length; i++) {
				// Adding 256 before the modulo maps a signed byte to 0..255: -1 becomes 255 and
				// 100 stays 100.
				unsignedPayload[i] = (short) ((content[i] + 256) % 256);
			}
			
			int index = 0;
			
			for (int i = 0; i < this.codeChars.length; i++) {
				this.codeChars[i] = (char) unsignedPayload[index];
				index++;
			}
			for (int i = 0; i < this.codeBytes.length; i++) {
				this.codeBytes[i] = (byte) unsignedPayload[index];
				index++;
			}
			
			this.partAf = (byte) unsignedPayload[index];
			index++;
			this.partL = (byte) unsignedPayload[index];
			index++;
			this.partC = (byte) unsignedPayload[index];
			index++;
			
			this.partD = (byte) unsignedPayload[index];
			index++;
			// partN gets the unsigned value of the byte partD was cast to: for byte 0xC8 (-56),
			// 128 & -56 is 128 and 127 & -56 is 72, giving 200; pack writes partD, not partN.
			this.partN = 128 & this.partD;
			this.partN += (127 & this.partD);
			this.partE = (short) unsignedPayload[index];
			index++;
			// The masks leave a 0..255 value as it is, the high byte adds 256 times its value, and
			// the short cast makes a high byte of 128 or more negative: bytes 0x34, 0x12 give
			// 4660.
			this.partE = (short) ((128 & this.partE) + (127 & this.partE));
			this.partE = (short) (this.partE + (256 * unsignedPayload[index]));
			index++;

			this.partF = unsignedPayload[index];
			index++;
			this.partF += 256 * unsignedPayload[index];
			index++;
			
			this.partG = unsignedPayload[index];
			index++;
			this.partG += 256 * unsignedPayload[index];
			index++;

			// Four bytes, low byte first: bytes 1, 0, 0, 0 give 1 and bytes 0, 1, 0, 0 give 256.
			this.partH = unsignedPayload[index];
			index++;
			this.partH += 256 * unsignedPayload[index];
			index++;
			this.partH += 65536 * unsignedPayload[index];
			index++;
			this.partH += 16777216 * unsignedPayload[index];
			index++;

			this.partI = (byte) unsignedPayload[index];
			index++;
			// partS takes the unsigned value of partI the same way; pack writes partI only.
			this.partS = 128 & this.partI;
			this.partS += 127 & this.partI;

			this.partJ = (byte) unsignedPayload[index];
			index++;
			this.partK = (byte) unsignedPayload[index];
			index++;
			this.partM = (byte) unsignedPayload[index];
			index++;

			this.partO = unsignedPayload[index];
			index++;
			this.partO += 256 * unsignedPayload[index];
			index++;

			this.partP = unsignedPayload[index];
			index++;
			this.partP += 256 * unsignedPayload[index];
			index++;

			this.partQ = unsignedPayload[index];
			index++;
			this.partQ += 256 * unsignedPayload[index];
			index++;

			this.partT = unsignedPayload[index];
			index++;
			this.partT += 256 * unsignedPayload[index];

		}
	}

	@Override
	public byte[] pack() {

		byte[] payload = new byte[40];
		int index = 0;

		for (int i = 0; i < this.codeChars.length; i++) {
			payload[index] = (byte) this.codeChars[i];
			index++;
		}
		for (int i = 0; i < this.codeBytes.length; i++) {
			payload[index] = (byte) this.codeBytes[i];
			index++;
		}

		payload[index] = (byte) this.partAf;
		index++;
		payload[index] = (byte) this.partL;
		index++;
		payload[index] = (byte) this.partC;
		index++;
		payload[index] = (byte) this.partD;
		index++;

		payload[index] = (byte) (partE % 256);
		index++;
		// Adding 65536 keeps the dividend positive for a negative value without changing the low
		// byte of the quotient: for -2 the bytes are -2 (0xFE) and 65534 / 256 = 255 (0xFF), and
		// for 4660 they are 52 and 274, whose byte cast is 18.
		payload[index] = (byte) ((partE + 65536) / 256);
		index++;

		payload[index] = (byte) (partF % 256);
		index++;
		payload[index] = (byte) ((partF + 65536) / 256);
		index++;

		payload[index] = (byte) (partG % 256);
		index++;
		payload[index] = (byte) ((partG + 65536) / 256);
		index++;

		// The four bytes are the value shifted right by 0, 8, 16 and 24 bits. The byte cast keeps
		// the low 8 bits of each quotient.
		payload[index] = (byte) (partH % 256);
		index++;
		payload[index] = (byte) (partH >> 8);
		index++;
		payload[index] = (byte) (partH >> 16);
		index++;
		payload[index] = (byte) (partH >> 24);
		index++;

		payload[index] = (byte) partI;
		index++;
		payload[index] = (byte) partJ;
		index++;
		payload[index] = (byte) partK;
		index++;
		payload[index] = (byte) partM;
		index++;

		payload[index] = (byte) (partO % 256);
		index++;
		payload[index] = (byte) ((partO + 65536) / 256);
		index++;

		payload[index] = (byte) (partP % 256);
		index++;
		payload[index] = (byte) ((partP + 65536) / 256);
		index++;

		payload[index] = (byte) (partQ);
		index++;
		payload[index] = (byte) (partQ >>> 8);
		index++;
		payload[index] = (byte) (partT % 256);
		index++;
		payload[index] = (byte) ((partT + 65536) / 256);

		return payload;
	}

}
