package my.ixbetor.exvdata;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Relay output configuration record of the EXV sessions (data class 3), 64 bytes: a 10-character
 * name, the output type and the minimum run time (seconds, little-endian). The other bytes are kept
 * as read so that pack gives them back.
 */
public class ChannelInfo {

	public static final int SIZE = 64;

	public char[] name = new char[10];
	public int type;
	public int minRunTime;
	private byte[] raw = new byte[SIZE];

	public static final int NAME_LENGTH = 10;

	/** Decodes a 64-byte record; any other length changes nothing. */
	public void unpack(byte[] data) {
		if (data.length != SIZE) {
			return;
		}
		raw = data.clone();
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		name = new char[NAME_LENGTH];
		for (int i = 0; i < name.length; i++) {
			name[i] = (char) (b.get() & 0xFF);
		}
		type = b.get() & 0xFF;
		minRunTime = b.getShort() & 0xFFFF;
	}

	/** Encodes the fields over the bytes last read, in the order unpack reads them. */
	public byte[] pack() {
		ByteBuffer b = ByteBuffer.wrap(raw.clone()).order(ByteOrder.LITTLE_ENDIAN);
		putName(b, name);
		b.put((byte) type);
		b.putShort((short) minRunTime);
		return b.array();
	}

	/** Writes name as exactly NAME_LENGTH bytes: longer names are cut, shorter ones padded with spaces. */
	static void putName(ByteBuffer b, char[] name) {
		for (int i = 0; i < NAME_LENGTH; i++) {
			b.put((byte) (i < name.length ? name[i] : ' '));
		}
	}
}
