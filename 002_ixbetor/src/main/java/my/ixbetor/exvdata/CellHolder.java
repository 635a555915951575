package my.ixbetor.exvdata;

/**
 * Circuit configuration record of the MV14 sessions (data class 17, twenty circuits), 99 bytes:
 * the 96 one-byte slots of {@link FixedRecord} followed by three bytes kept as read.
 */
public class CellHolder extends FixedRecord {

	private byte[] tail = new byte[3];

	/** Decodes a 99-byte record; any other length changes nothing. */
	@Override
	public void unpack(byte[] record) {
		if (record.length != 99) {
			return;
		}
		byte[] head = new byte[96];
		System.arraycopy(record, 0, head, 0, 96);
		super.unpack(head);
		System.arraycopy(record, 96, tail, 0, 3);
	}

	/** The 96 slots followed by the three bytes kept from the last read. */
	@Override
	public byte[] pack() {
		byte[] record = new byte[99];
		System.arraycopy(super.pack(), 0, record, 0, 96);
		System.arraycopy(tail, 0, record, 96, 3);
		return record;
	}
}
