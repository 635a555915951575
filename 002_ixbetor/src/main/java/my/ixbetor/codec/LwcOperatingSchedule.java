package my.ixbetor.codec;

/**
 * Operating schedule EEROM of the LWC and plant manager models (data class 15), 64 bytes: the
 * names of the eight water loops, eight characters each, zero- or space-padded.
 */
public class LwcOperatingSchedule {

	/** One loop name. */
	public static class Name {
		public char[] chars = new char[8];
	}

	public Name[] names = new Name[8];

	public LwcOperatingSchedule() {
		for (int i = 0; i < names.length; i++) {
			names[i] = new Name();
		}
	}

	/** Reads a 64-byte block; any other length changes nothing. */
	public void fromBytes(byte[] block) {
		if (block.length != 64) {
			return;
		}
		for (int i = 0; i < names.length; i++) {
			for (int j = 0; j < 8; j++) {
				names[i].chars[j] = (char) (block[i * 8 + j] & 0xFF);
			}
		}
	}
}
