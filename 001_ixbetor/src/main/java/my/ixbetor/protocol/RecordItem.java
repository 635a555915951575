package my.ixbetor.protocol;

// Field names give the offset inside the item's 64 bytes.
public final class RecordItem {
	public byte byte00;
	public byte byte05;
	public byte byte07;
	public byte[] bytes11 = new byte[5];
	public byte byte21;
	public byte byte24;
	public byte[] bytes27 = new byte[7];
	public byte byte35;
	public byte[] bytes42 = new byte[7];
	public byte byte50;
	public byte[] bytes55 = new byte[7];

	/**
	 * The owner argument is not stored.
	 */
	public RecordItem(RecordBlock owner) {}
}
