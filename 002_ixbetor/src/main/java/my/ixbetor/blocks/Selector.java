package my.ixbetor.blocks;

/**
 * Graphic EEROM block (data class 18) of the MV14 sessions, 70 bytes: the 50-character path of
 * the unit's graphics file, then 20 bytes kept as read so that a changed path is written back
 * with them.
 */
public class Selector extends NameBlock25 {

	public static final int SIZE = 70;

	private byte[] tail = new byte[20];

	public Selector() {
		nameChars = new char[50];
	}

	/** Reads a 70-byte block; any other length changes nothing. */
	@Override
	public void parseBytes(byte[] data) {
		if (data.length != SIZE) {
			return;
		}
		for (int i = 0; i < nameChars.length; i++) {
			nameChars[i] = (char) (data[i] & 0xFF);
		}
		System.arraycopy(data, nameChars.length, tail, 0, tail.length);
	}

	/** The path characters (low 8 bits each) followed by the kept bytes. */
	@Override
	public byte[] toBytes() {
		byte[] data = new byte[SIZE];
		for (int i = 0; i < nameChars.length; i++) {
			data[i] = (byte) nameChars[i];
		}
		System.arraycopy(tail, 0, data, nameChars.length, tail.length);
		return data;
	}
}
