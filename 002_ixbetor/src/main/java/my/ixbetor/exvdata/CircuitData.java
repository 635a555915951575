package my.ixbetor.exvdata;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Unit EEROM (data class 2) of the ACU model (122), 96 bytes: the {@link SystemConfig} fields,
 * then the indexes of the first and third points shown with the circuits (the second is
 * SystemConfig's secondarySlot).
 */
public class CircuitData extends SystemConfig {

	public int primarySlot;
	public int tertiarySlot;

	@Override
	public void unpack(byte[] data) {
		if (data.length != SIZE) {
			return;
		}
		super.unpack(data);
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		b.position(68);
		primarySlot = b.get() & 0xFF;
		tertiarySlot = b.get() & 0xFF;
	}

	@Override
	public byte[] pack() {
		ByteBuffer b = ByteBuffer.wrap(super.pack()).order(ByteOrder.LITTLE_ENDIAN);
		b.position(68);
		b.put((byte) primarySlot);
		b.put((byte) tertiarySlot);
		return b.array();
	}
}
