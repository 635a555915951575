package my.ixbetor.exvdata;

/**
 * One entry of the unit's access table in the EXV sessions (data class 9, ten entries), 32 bytes:
 * the name in bytes 0..30, zero-padded, and the access level in byte 31. The name is kept up to its
 * first zero byte, so it compares equal to the text a user types.
 */
public class ChannelEntry {

	public char[] name = new char[0];
	public byte level;

	/** Reads a 32-byte entry; any other length changes nothing. */
	public void unpack(byte[] data) {
		if (data.length != 32) {
			return;
		}
		int length = 0;
		while (length < 31 && data[length] != 0) {
			length++;
		}
		name = new char[length];
		for (int i = 0; i < length; i++) {
			name[i] = (char) (data[i] & 0xFF);
		}
		level = data[31];
	}

	/** Encodes the entry in the order unpack reads it. */
	public byte[] pack() {
		byte[] data = new byte[32];
		for (int i = 0; i < name.length && i < 31; i++) {
			data[i] = (byte) name[i];
		}
		data[31] = level;
		return data;
	}
}
