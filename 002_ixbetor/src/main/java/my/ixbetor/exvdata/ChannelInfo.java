package my.ixbetor.exvdata;

import my.ixbetor.codec.DeviceInfo;

/**
 * Relay output configuration record of the EXV sessions (data class 3), 64 bytes: a 10-character
 * name, the output type and the minimum run time (seconds, little-endian). The other bytes are kept
 * as read so that toBytes gives them back.
 */
public class ChannelInfo extends DeviceInfo {

	public static final int NAME_LENGTH = 10;

	public int type;
	public int minRunTime;
	private byte[] raw;

	public ChannelInfo() {
		name = new char[NAME_LENGTH];
		raw = new byte[size()];
	}

	/** Length of the record this layout reads. */
	protected int size() {
		return 64;
	}

	/** Decodes a record of size() bytes; any other length changes nothing. */
	@Override
	public void fromBytes(byte[] data) {
		if (data.length != size()) {
			return;
		}
		raw = data.clone();
		name = new char[NAME_LENGTH];
		for (int i = 0; i < NAME_LENGTH; i++) {
			name[i] = (char) (data[i] & 0xFF);
		}
		type = data[10] & 0xFF;
		major = (byte) type;
		minRunTime = (data[11] & 0xFF) | (data[12] & 0xFF) << 8;
	}

	/** Encodes the fields over the bytes last read, in the order fromBytes reads them. */
	@Override
	public byte[] toBytes() {
		byte[] data = raw.clone();
		putName(data, name);
		data[10] = (byte) type;
		data[11] = (byte) minRunTime;
		data[12] = (byte) (minRunTime >> 8);
		return data;
	}

	/** Writes name into bytes 0..9: longer names are cut, shorter ones padded with spaces. */
	static void putName(byte[] data, char[] name) {
		for (int i = 0; i < NAME_LENGTH; i++) {
			data[i] = (byte) (i < name.length ? name[i] : ' ');
		}
	}
}
