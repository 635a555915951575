package my.ixbetor.codec;

/**
 * One entry of the unit's access table (data class 9), 16 bytes: the password in bytes 0..14,
 * zero-padded, and the access level in byte 15. The password is kept up to its first zero byte,
 * so it compares equal to the text a user types.
 */
public class AuthEntry {

	public char[] password = new char[0];
	public byte level;

	/** Reads a 16-byte entry; any other length changes nothing. */
	public void fromBytes(byte[] data) {
		if (data.length != 16) {
			return;
		}
		int length = 0;
		while (length < 15 && data[length] != 0) {
			length++;
		}
		password = new char[length];
		for (int i = 0; i < length; i++) {
			password[i] = (char) (data[i] & 0xFF);
		}
		level = data[15];
	}

	/** Encodes the entry in the order fromBytes reads it. */
	public byte[] toBytes() {
		byte[] data = new byte[16];
		for (int i = 0; i < password.length && i < 15; i++) {
			data[i] = (byte) password[i];
		}
		data[15] = level;
		return data;
	}
}
