package my.ixbetor.exvdata;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Analog output configuration record of the EXV sessions (data class 4), 64 bytes: a 10-character
 * name, the output type and the unit index (row of the unit tables). The other bytes are kept as
 * read so that pack gives them back.
 */
public class AnalogInfo {

	public static final int SIZE = 64;

	public char[] name = new char[10];
	public int outputType;
	public int unitIndex;
	private byte[] raw = new byte[SIZE];

	/** Decodes a 64-byte record; any other length changes nothing. */
	public void unpack(byte[] data) {
		if (data.length != SIZE) {
			return;
		}
		raw = data.clone();
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		name = new char[ChannelInfo.NAME_LENGTH];
		for (int i = 0; i < name.length; i++) {
			name[i] = (char) (b.get() & 0xFF);
		}
		outputType = b.get() & 0xFF;
		unitIndex = b.get() & 0xFF;
	}

	/** Encodes the fields over the bytes last read, in the order unpack reads them. */
	public byte[] pack() {
		ByteBuffer b = ByteBuffer.wrap(raw.clone()).order(ByteOrder.LITTLE_ENDIAN);
		ChannelInfo.putName(b, name);
		b.put((byte) outputType);
		b.put((byte) unitIndex);
		return b.array();
	}
}
