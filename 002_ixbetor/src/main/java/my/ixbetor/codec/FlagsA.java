package my.ixbetor.codec;

/**
 * Unit EEROM of the PSR model (data class 2, type 108), 320 bytes: circuit and compressor count,
 * flags, primary and secondary control sensor and refrigerant in bytes 0..5, then three bytes per
 * circuit (suction, discharge and oil sensor index; 255 reads as -1, none).
 */
public class FlagsA {

	/** The sensor indexes of one circuit. */
	public static class Circuit {
		public byte suctionSensor;
		public byte dischargeSensor;
		public byte oilSensor;
	}

	public int circuitCount;
	public int compressorCount;
	public byte flags;
	public byte primarySensor;
	public byte secondarySensor;
	public int refrigerantType;
	public Circuit[] circuits = new Circuit[8];

	public FlagsA() {
		for (int i = 0; i < circuits.length; i++) {
			circuits[i] = new Circuit();
		}
	}

	/** Reads a 320-byte block; any other length changes nothing. */
	public void fromBytes(byte[] block) {
		if (block.length != 320) {
			return;
		}
		int i = 0;
		circuitCount = block[i++] & 0xFF;
		compressorCount = block[i++] & 0xFF;
		flags = block[i++];
		primarySensor = block[i++];
		secondarySensor = block[i++];
		refrigerantType = block[i++] & 0xFF;
		for (Circuit c : circuits) {
			c.suctionSensor = block[i++];
			c.dischargeSensor = block[i++];
			c.oilSensor = block[i++];
		}
	}
}
