package my.ixbetor.codec;

/**
 * Loop/group configuration of the unit EEROM (data class 2) as the session base sees it
 * ({@code UnitSession.getConfigData()}): four header bytes, a 16-byte header block, eight loop
 * entries, a 16-byte footer and twelve byte triples. A subclass fixes the byte layout in decode.
 */
public abstract class ConfigData {

	public byte headerA;
	public byte headerB;
	public byte headerC;
	public byte headerD;
	public byte[] headerBytes = new byte[16];
	public Entry[] entries = new Entry[8];
	public byte[] footer = new byte[16];
	public byte[][] triples = new byte[12][3];

	protected ConfigData() {
		for (int i = 0; i < entries.length; i++) {
			entries[i] = new Entry();
		}
	}

	/** Decodes the block; a length the layout does not expect changes nothing. */
	public abstract void decode(byte[] data);

	/**
	 * One loop entry: the pump, cool and heat stage counts (kind, code, level), the type flags
	 * (bit 0x40: fan instead of pump), the mode (low two bits), the analog output channel (index),
	 * the unit code and four byte blocks, the first of which holds the loop name.
	 */
	public static class Entry {
		public byte kind;
		public byte code;
		public byte flags;
		public byte[] block1 = new byte[10];
		public byte level;
		public byte mode;
		public byte[] block2 = new byte[6];
		public byte index;
		public byte[] block3 = new byte[5];
		public byte unit;
		public byte[] block4 = new byte[5];

		/** Rows the loop's stages take in the status table: pump + cool + heat stages. */
		public int size() {
			return (kind & 0xFF) + (code & 0xFF) + (level & 0xFF);
		}
	}
}
