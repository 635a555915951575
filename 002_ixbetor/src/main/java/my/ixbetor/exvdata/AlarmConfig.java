package my.ixbetor.exvdata;

/**
 * Machine block (data class 7) of the MV14 sessions, 143 bytes: the ten bytes of
 * {@link ChillerConfig}, then the alarm count and mode, the control, display and output modes,
 * the probe and record counts, the first table row, the temperature unit, the alarm sensor index,
 * the circuit count and the base RO index of the stage outputs. The other bytes are kept as read.
 */
public class AlarmConfig extends ChillerConfig {

	public int alarmCount;
	public int alarmMode;
	public int controlMode;
	public int displayMode;
	public int outputMode;
	public int probeCount;
	public int recordCount;
	public int startRow;
	public int tempUnit;
	public int index;
	public int count;
	public int baseIndex;

	@Override
	protected int size() {
		return 143;
	}

	@Override
	public void unpack(byte[] data) {
		if (data.length != size()) {
			return;
		}
		super.unpack(data);
		alarmCount = data[10] & 0xFF;
		alarmMode = data[11] & 0xFF;
		controlMode = data[12] & 0xFF;
		displayMode = data[13] & 0xFF;
		outputMode = data[14] & 0xFF;
		probeCount = data[15] & 0xFF;
		recordCount = data[16] & 0xFF;
		startRow = data[17] & 0xFF;
		tempUnit = data[18] & 0xFF;
		index = data[19] & 0xFF;
		count = data[20] & 0xFF;
		baseIndex = data[21] & 0xFF;
	}

	@Override
	public byte[] pack() {
		byte[] data = super.pack();
		data[10] = (byte) alarmCount;
		data[11] = (byte) alarmMode;
		data[12] = (byte) controlMode;
		data[13] = (byte) displayMode;
		data[14] = (byte) outputMode;
		data[15] = (byte) probeCount;
		data[16] = (byte) recordCount;
		data[17] = (byte) startRow;
		data[18] = (byte) tempUnit;
		data[19] = (byte) index;
		data[20] = (byte) count;
		data[21] = (byte) baseIndex;
		return data;
	}
}
