package my.ixbetor.codec;

/**
 * Setpoint configuration record of the MV4 unit, data class 6, 48 bytes: 16 name characters, the
 * type code, the display-grid row, the state and the minimum access level (one byte each), the
 * value, the maximum value and a time in seconds (little-endian words), then 22 bytes kept as
 * read.
 */
public class Setpoint extends ChannelMessage {

	public char[] name = new char[16];
	public byte typeCode;
	public byte gridRow;
	public byte state;
	public byte minAuthLevel;
	public short value;
	public short maxValue;
	public short seconds;
	private byte[] reserved = new byte[22];

	/** Decodes a 48-byte record; any other length changes nothing. */
	@Override
	public void unpack(byte[] data) {
		if (data.length != 48) {
			return;
		}
		int index = 0;
		for (int i = 0; i < name.length; i++) {
			name[i] = (char) (data[index++] & 0xFF);
		}
		typeCode = data[index++];
		gridRow = data[index++];
		state = data[index++];
		minAuthLevel = data[index++];
		value = (short) ((data[index++] & 0xFF) + 256 * data[index++]);
		maxValue = (short) ((data[index++] & 0xFF) + 256 * data[index++]);
		seconds = (short) ((data[index++] & 0xFF) + 256 * data[index++]);
		System.arraycopy(data, index, reserved, 0, reserved.length);
	}

	/** Encodes the record in the order unpack reads it; always 48 bytes. */
	@Override
	public byte[] pack() {
		byte[] data = new byte[48];
		int index = 0;
		for (int i = 0; i < name.length; i++) {
			data[index++] = (byte) name[i];
		}
		data[index++] = typeCode;
		data[index++] = gridRow;
		data[index++] = state;
		data[index++] = minAuthLevel;
		data[index++] = (byte) value;
		data[index++] = (byte) (value >> 8);
		data[index++] = (byte) maxValue;
		data[index++] = (byte) (maxValue >> 8);
		data[index++] = (byte) seconds;
		data[index++] = (byte) (seconds >> 8);
		System.arraycopy(reserved, 0, data, index, reserved.length);
		return data;
	}
}
