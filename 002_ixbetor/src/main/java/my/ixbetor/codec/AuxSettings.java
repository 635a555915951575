package my.ixbetor.codec;

/**
 * Auxiliary on/off schedule (data class 8), 32 bytes: for each of the eight days (seven week days
 * and the holiday) the on hour, on minute, off hour and off minute.
 */
public class AuxSettings {

	public static final int SIZE = 32;

	public Time[] onTimes = new Time[8];
	public Time[] offTimes = new Time[8];

	public AuxSettings() {
		for (int i = 0; i < 8; i++) {
			onTimes[i] = new Time();
			offTimes[i] = new Time();
		}
	}

	/** Reads the eight days from the first 32 bytes; a shorter block changes nothing. */
	public void fromBytes(byte[] data) {
		if (data.length < SIZE) {
			return;
		}
		int pos = 0;
		for (int i = 0; i < 8; i++) {
			onTimes[i].hour = data[pos++];
			onTimes[i].minute = data[pos++];
			offTimes[i].hour = data[pos++];
			offTimes[i].minute = data[pos++];
		}
	}

	/** Encodes the eight days in the order fromBytes reads them. */
	public byte[] toBytes() {
		byte[] data = new byte[SIZE];
		int pos = 0;
		for (int i = 0; i < 8; i++) {
			data[pos++] = onTimes[i].hour;
			data[pos++] = onTimes[i].minute;
			data[pos++] = offTimes[i].hour;
			data[pos++] = offTimes[i].minute;
		}
		return data;
	}

	/** An hour and minute of the day. */
	public static class Time {
		public byte hour;
		public byte minute;
	}
}
