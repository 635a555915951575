package my.ixbetor.exvdata;

/**
 * MV14 option table entry (data class 91, ten entries), 48 bytes: a 16-character name in bytes
 * 0..15; the other bytes are kept as read.
 */
public class OptionTable extends RawBlock {

	public char[] name = new char[16];

	public OptionTable() {
		super(48);
	}

	@Override
	public void unpack(byte[] record) {
		if (record.length != data.length) {
			return;
		}
		super.unpack(record);
		for (int i = 0; i < name.length; i++) {
			name[i] = (char) (record[i] & 0xFF);
		}
	}

	@Override
	public byte[] pack() {
		for (int i = 0; i < name.length; i++) {
			data[i] = (byte) name[i];
		}
		return super.pack();
	}
}
