package my.ixbetor.exvdata;

/**
 * A configuration record that the PC keeps whole: unpack takes a record of the fixed size, pack
 * gives the same bytes back. Subclasses name the bytes the sessions read.
 */
public class RawBlock {

	protected byte[] data;

	public RawBlock(int size) {
		data = new byte[size];
	}

	/** Keeps a record of the fixed size; any other length changes nothing. */
	public void unpack(byte[] record) {
		if (record.length == data.length) {
			data = record.clone();
		}
	}

	/** The record as last read (zeros before the first read). */
	public byte[] pack() {
		return data.clone();
	}
}
