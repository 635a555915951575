package my.ixbetor.exvdata;

/**
 * Machine block (data class 7) of the MV14 sessions, 143 bytes: the ten bytes of
 * {@link ChillerConfig}, then the alarm count and mode, the control, display and output modes,
 * the probe and record counts, the first table row, the temperature unit, the alarm sensor index,
 * the circuit count and the base RO index of the stage outputs, then the network settings and the
 * code (see network). The other bytes are kept as read.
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

	/**
	 * The unit's Ethernet settings (bytes 22 to 37) and its code (bytes 38 to 43: the code low byte
	 * first, its suffix and its mode), which the network settings form (tables2.ConfigPanel) edits.
	 */
	public final Network network = new Network();
	public int code;
	public byte codeSuffix;
	public byte codeMode;

	/** Static IP address, subnet mask and gateway (all zero for none) and the two ports. */
	public static final class Network {
		public final byte[] ipAddress = new byte[4];
		public final byte[] subnetMask = new byte[4];
		public final byte[] gateway = new byte[4];
		public short port;
		public short secondPort;
	}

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
		System.arraycopy(data, 22, network.ipAddress, 0, 4);
		System.arraycopy(data, 26, network.subnetMask, 0, 4);
		System.arraycopy(data, 30, network.gateway, 0, 4);
		network.port = (short) ((data[34] & 0xFF) | (data[35] & 0xFF) << 8);
		network.secondPort = (short) ((data[36] & 0xFF) | (data[37] & 0xFF) << 8);
		code = (data[38] & 0xFF) | (data[39] & 0xFF) << 8 | (data[40] & 0xFF) << 16 | (data[41] & 0xFF) << 24;
		codeSuffix = data[42];
		codeMode = data[43];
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
		System.arraycopy(network.ipAddress, 0, data, 22, 4);
		System.arraycopy(network.subnetMask, 0, data, 26, 4);
		System.arraycopy(network.gateway, 0, data, 30, 4);
		data[34] = (byte) network.port;
		data[35] = (byte) (network.port >> 8);
		data[36] = (byte) network.secondPort;
		data[37] = (byte) (network.secondPort >> 8);
		for (int i = 0; i < 4; i++)
			data[38 + i] = (byte) (code >> (8 * i));
		data[42] = codeSuffix;
		data[43] = codeMode;
		return data;
	}
}
