package my.ixbetor.codec;

/**
 * A block of little-endian 16-bit words (data class 22, 23 words). The subclass decodes it;
 * wordNN holds the word at byte offset NN.
 */
public abstract class HistoryRecord {

	public short word00;
	public short word02;
	public short word04;
	public short word06;
	public short word08;
	public short word10;
	public short word12;
	public short word14;
	public short word16;
	public short word18;
	public short word20;
	public short word22;
	public short word24;
	public short word30;
	public short word32;
	public short word34;
	public short word36;
	public short word38;
	public short word40;
	public short word42;

	/** Decodes the block into the word fields. */
	public abstract void unpack(byte[] data);
}
