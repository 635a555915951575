package my.ixbetor.codec2;

/**
 * Live analog output control values of the MV14 sessions (data class 114, one per AO), 20 bytes:
 * the output, gain, low and high limits and the cycle count as little-endian words; the other
 * bytes are not shown.
 */
public class ExtendedOutputValue {

	public short output;
	public short gain;
	public short lowLimit;
	public short highLimit;
	public short cycleCount;

	/** Decodes a 20-byte record; any other length changes nothing. */
	public void parse(byte[] data) {
		if (data.length != 20) {
			return;
		}
		output = word(data, 0);
		gain = word(data, 2);
		lowLimit = word(data, 4);
		highLimit = word(data, 6);
		cycleCount = word(data, 8);
	}

	private static short word(byte[] data, int at) {
		return (short) ((data[at] & 0xFF) | (data[at + 1] & 0xFF) << 8);
	}
}
