package my.ixbetor.codec;

/**
 * Holiday schedule block (data class 12), 16 bytes: the months of the eight holidays in bytes
 * 0..7 and their days of the month in bytes 8..15.
 */
public class BlockWriter {

	public byte[] months = new byte[8];
	public byte[] days = new byte[8];

	/** Reads a 16-byte block; any other length changes nothing. */
	public void fromBytes(byte[] block) {
		if (block.length != 16) {
			return;
		}
		System.arraycopy(block, 0, months, 0, 8);
		System.arraycopy(block, 8, days, 0, 8);
	}

	/** Encodes the block in the order fromBytes reads it. */
	public byte[] toBytes() {
		byte[] block = new byte[16];
		System.arraycopy(months, 0, block, 0, 8);
		System.arraycopy(days, 0, block, 8, 8);
		return block;
	}
}
