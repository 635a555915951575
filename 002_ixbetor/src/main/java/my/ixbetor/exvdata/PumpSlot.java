package my.ixbetor.exvdata;

/**
 * MV14 pump slot (data class 92, fifteen entries), 35 bytes: the pump table index, the pump
 * number, the slot index and the group in bytes 0..3; the other bytes are kept as read.
 */
public class PumpSlot extends RawBlock {

	public int tableIndex;
	public int pumpNumber;
	public int slotIndex;
	public int group;

	public PumpSlot() {
		super(35);
	}

	@Override
	public void unpack(byte[] record) {
		if (record.length != data.length) {
			return;
		}
		super.unpack(record);
		tableIndex = record[0] & 0xFF;
		pumpNumber = record[1] & 0xFF;
		slotIndex = record[2] & 0xFF;
		group = record[3] & 0xFF;
	}

	@Override
	public byte[] pack() {
		data[0] = (byte) tableIndex;
		data[1] = (byte) pumpNumber;
		data[2] = (byte) slotIndex;
		data[3] = (byte) group;
		return super.pack();
	}
}
