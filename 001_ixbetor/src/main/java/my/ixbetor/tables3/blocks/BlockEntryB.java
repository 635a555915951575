package my.ixbetor.tables3.blocks;

/**
 * Code, value and raw bytes of one block entry.
 */
public final class BlockEntryB {
	/**
	 * Filled only by BlockSet.parse, and the blockSet argument is not stored.
	 */
	public short code;
	public int value;
	public byte[] raw;

	public BlockEntryB(BlockSet blockSet) {
		this.raw = new byte[5];
	}

	
}
