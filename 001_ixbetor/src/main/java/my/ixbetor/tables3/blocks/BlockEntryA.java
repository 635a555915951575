package my.ixbetor.tables3.blocks;

/**
 * Code, value and raw bytes of one block entry.
 *
 */
public final class BlockEntryA {
	/**
	 * Filled only by BlockSet.parse, and the blockSet argument is not stored.
	 */
	public short code;
	public int value;
	public byte[] raw;

	public BlockEntryA(BlockSet blockSet) {
		this.raw = new byte[5];
	}
	
	
}
