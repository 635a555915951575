package my.ixbetor.exvdata;

/**
 * MV14 group control row (data class 93, five groups), 20 bytes: the control mode in byte 0; the
 * other bytes are kept as read.
 */
public class AlarmRow extends RawBlock {

	public int controlMode;

	public AlarmRow() {
		super(20);
	}

	@Override
	public void unpack(byte[] record) {
		if (record.length != data.length) {
			return;
		}
		super.unpack(record);
		controlMode = record[0] & 0xFF;
	}

	@Override
	public byte[] pack() {
		data[0] = (byte) controlMode;
		return super.pack();
	}
}
