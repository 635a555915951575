package my.ixbetor.codec;

/**
 * Unit EEROM of the REF model (data class 2, type 136), 320 bytes: circuit count, flags, primary
 * and secondary control sensor, refrigerant and status flags in bytes 0..5, then four bytes per
 * circuit (suction, discharge, oil and evaporator pressure sensor index; 255 reads as -1, none).
 */
public class FlagsC {

	/** The sensor indexes of one circuit. */
	public static class Circuit {
		public byte suctionSensor;
		public byte dischargeSensor;
		public byte oilSensor;
		public byte evapPressureSensor;
	}

	public int circuitCount;
	public byte flags;
	public byte primarySensor;
	public byte secondarySensor;
	public int refrigerant;
	public byte statusFlags;
	public Circuit[] circuits = new Circuit[8];

	public FlagsC() {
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
		flags = block[i++];
		primarySensor = block[i++];
		secondarySensor = block[i++];
		refrigerant = block[i++] & 0xFF;
		statusFlags = block[i++];
		for (Circuit c : circuits) {
			c.suctionSensor = block[i++];
			c.dischargeSensor = block[i++];
			c.oilSensor = block[i++];
			c.evapPressureSensor = block[i++];
		}
	}
}
