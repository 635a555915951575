package my.ixbetor.codec;

/**
 * End EEROM block (data class 21), 16 bytes. No field of it is read; the block is kept whole so
 * that a configuration save and restore sends back what was read.
 */
public class Clock {

	public byte[] data = new byte[16];

	/** Reads a 16-byte block; any other length changes nothing. */
	public void fromBytes(byte[] src) {
		if (src.length == 16) {
			System.arraycopy(src, 0, data, 0, 16);
		}
	}

	/** The block as read. */
	public byte[] toBytes() {
		return data.clone();
	}
}
