package my.ixbetor.micromag_v12.message;

/**
 * MV12 control-loop RAM record ("Target Control Ram"): one 32-byte record for each loop the unit
 * runs (evaporator, cooling, heating, fans, each compressor, condensers, each EXV ...), read from
 * data classes 65..121. All words are little-endian.
 */
public class Section2 {
	/** Index into the loop's state-name table. */
	public byte state;
	/** Sensor input number that the loop controls on; out of range means a fixed value type. */
	public byte sensorIndex;
	/** Seconds in the current state. */
	public short stateTime;
	public short controlValue;
	public short rateOfChange;
	public short adjustDelay;
	/** Value type (decimals and unit suffix) used when sensorIndex is out of range. */
	public byte valueType;
	/** Channel-name index of the lead sensor. */
	public byte controlNameIndex;
	/** Setpoint number the loop's target is based on. */
	public byte targetIndex;
	/** Non-zero while the loop drives an output (valve, wanted capacity). */
	public byte wantedActive;
	/** Wanted output in tenths of a percent. */
	public short wantedPercent;
	public short baseAdjust;
	public short targetOffset;
	public short extraOffset;
	public byte stagesWanted;
	public byte stagesActive;
	/** Lead stage (compressor) number. */
	public byte leadIndex;
	private byte[] reserved = new byte[7];

	/** Decodes a record of at least 32 bytes; a shorter one changes nothing. */
	public void parse(byte[] b) {
		if (b.length < 32) {
			return;
		}
		int pos = 0;
		state = b[pos++];
		sensorIndex = b[pos++];
		stateTime = word(b, pos); pos += 2;
		controlValue = word(b, pos); pos += 2;
		rateOfChange = word(b, pos); pos += 2;
		adjustDelay = word(b, pos); pos += 2;
		valueType = b[pos++];
		controlNameIndex = b[pos++];
		targetIndex = b[pos++];
		wantedActive = b[pos++];
		wantedPercent = word(b, pos); pos += 2;
		baseAdjust = word(b, pos); pos += 2;
		targetOffset = word(b, pos); pos += 2;
		extraOffset = word(b, pos); pos += 2;
		stagesWanted = b[pos++];
		stagesActive = b[pos++];
		leadIndex = b[pos++];
		for (int i = 0; i < reserved.length; i++) {
			reserved[i] = b[pos++];
		}
	}

	private static short word(byte[] b, int pos) {
		return (short) ((b[pos] & 0xff) | ((b[pos + 1] & 0xff) << 8));
	}
}
