package my.ixbetor.codec;

/**
 * Operating schedule EEROM (data class 15): the eight on/off days of {@link AuxSettings} followed
 * by bytes the PC does not show (16 in the 48-byte block of most units, 80 in the 112-byte
 * per-channel blocks). Those bytes are kept as read so that a changed schedule is written back
 * with them.
 */
public class OperatingSchedule extends AuxSettings {

	private byte[] tail;

	public OperatingSchedule() {
		this(16);
	}

	/** A schedule whose block carries tailLength bytes after the eight days until the first read. */
	protected OperatingSchedule(int tailLength) {
		tail = new byte[tailLength];
	}

	/** Reads the eight days and keeps the rest of the block; under 32 bytes changes nothing. */
	@Override
	public void fromBytes(byte[] data) {
		if (data.length < SIZE) {
			return;
		}
		super.fromBytes(data);
		tail = new byte[data.length - SIZE];
		System.arraycopy(data, SIZE, tail, 0, tail.length);
	}

	/** The eight days followed by the bytes kept from the last read (48 bytes before any read). */
	@Override
	public byte[] toBytes() {
		byte[] data = new byte[SIZE + tail.length];
		System.arraycopy(super.toBytes(), 0, data, 0, SIZE);
		System.arraycopy(tail, 0, data, SIZE, tail.length);
		return data;
	}
}
