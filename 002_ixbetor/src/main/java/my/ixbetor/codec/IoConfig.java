package my.ixbetor.codec;

/**
 * Machine block (data class 7), 48 bytes (64 in the MV6 and MV10 families): byte 0 is the RO count,
 * byte 1 the AO count, byte 2 the SI count and byte 3 the flags; the other bytes are kept as read. The counts also give the
 * sizes of the RO-ext, AO-ext and SI-ext tables (classes 25, 27 and 29).
 */
public class IoConfig extends ControlHandle {

	public int roCount;
	public int aoCount;
	public int siCount;
	public byte flags;
	private byte[] data = new byte[48];

	/** One of the four 7-byte entries at bytes 4..31; its first byte is the setting the session reads. */
	public static class Entry {
		public byte value;
		public byte[] rest = new byte[6];
	}

	public Entry[] entries = new Entry[4];

	public IoConfig() {
		for (int i = 0; i < entries.length; i++) {
			entries[i] = new Entry();
		}
	}

	/** Decodes a 48- or 64-byte block; any other length changes nothing. */
	public void fromBytes(byte[] block) {
		if (block.length != 48 && block.length != 64) {
			return;
		}
		data = block.clone();
		roCount = block[0] & 0xFF;
		aoCount = block[1] & 0xFF;
		siCount = block[2] & 0xFF;
		flags = block[3];
		for (int i = 0; i < entries.length; i++) {
			entries[i].value = block[4 + 7 * i];
			System.arraycopy(block, 5 + 7 * i, entries[i].rest, 0, 6);
		}
		class25Records = roCount;
		class27Records = aoCount;
		class29Records = siCount;
	}

	/** Encodes the block with the current counts and flags over the bytes last read. */
	public byte[] toBytes() {
		byte[] block = data.clone();
		block[0] = (byte) roCount;
		block[1] = (byte) aoCount;
		block[2] = (byte) siCount;
		block[3] = flags;
		for (int i = 0; i < entries.length; i++) {
			block[4 + 7 * i] = entries[i].value;
			System.arraycopy(entries[i].rest, 0, block, 5 + 7 * i, 6);
		}
		return block;
	}
}
