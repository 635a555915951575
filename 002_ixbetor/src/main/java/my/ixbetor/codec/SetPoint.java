package my.ixbetor.codec;

/**
 * Setpoint configuration record, data class 6, 32 bytes: 12 name characters, 2 code bytes, four
 * setting bytes, three little-endian words, a 32-bit value and four more setting bytes. It is the
 * leading part of the 40-byte exvdata.CompactRecord layout.
 */
public class SetPoint extends ChannelMessage {

	public SetPoint() {
		codeChars = new char[12];
		codeBytes = new byte[2];
	}

	/** Decodes a 32-byte record; any other length changes nothing. */
	@Override
	public void unpack(byte[] content) {
		if (content.length != 32) {
			return;
		}
		short[] u = new short[content.length];
		for (int i = 0; i < content.length; i++) {
			u[i] = (short) ((content[i] + 256) % 256);
		}
		int index = 0;
		for (int i = 0; i < codeChars.length; i++) {
			codeChars[i] = (char) u[index++];
		}
		for (int i = 0; i < codeBytes.length; i++) {
			codeBytes[i] = (byte) u[index++];
		}
		partAf = (byte) u[index++];
		partL = (byte) u[index++];
		partC = (byte) u[index++];
		partD = (byte) u[index++];
		// partN holds partD as an unsigned value, 0..255.
		partN = partD & 0xFF;
		partE = (short) (u[index++] + 256 * u[index++]);
		partF = (short) (u[index++] + 256 * u[index++]);
		partG = (short) (u[index++] + 256 * u[index++]);
		partH = u[index++];
		partH += 256 * u[index++];
		partH += 65536 * u[index++];
		partH += 16777216 * u[index++];
		partI = (byte) u[index++];
		partS = partI & 0xFF;
		partJ = (byte) u[index++];
		partK = (byte) u[index++];
		partM = (byte) u[index++];
	}

	/** Encodes the record in the order unpack reads it; always 32 bytes. */
	@Override
	public byte[] pack() {
		byte[] out = new byte[32];
		int index = 0;
		for (int i = 0; i < codeChars.length; i++) {
			out[index++] = (byte) codeChars[i];
		}
		for (int i = 0; i < codeBytes.length; i++) {
			out[index++] = codeBytes[i];
		}
		out[index++] = partAf;
		out[index++] = partL;
		out[index++] = partC;
		out[index++] = partD;
		out[index++] = (byte) partE;
		out[index++] = (byte) (partE >> 8);
		out[index++] = (byte) partF;
		out[index++] = (byte) (partF >> 8);
		out[index++] = (byte) partG;
		out[index++] = (byte) (partG >> 8);
		out[index++] = (byte) partH;
		out[index++] = (byte) (partH >> 8);
		out[index++] = (byte) (partH >> 16);
		out[index++] = (byte) (partH >> 24);
		out[index++] = partI;
		out[index++] = partJ;
		out[index++] = partK;
		out[index++] = partM;
		return out;
	}
}
