package my.ixbetor.codec;

/**
 * Unit EEROM of the DB model (data class 2, type 150), 320 bytes: circuit count and status flags
 * in bytes 0..1, then three bytes per circuit (oil and suction sensor index, 255 reads as -1, and
 * the valve type).
 */
public class DbData {

	/** One circuit's sensors and valve. */
	public static class Circuit {
		public byte oilSensor;
		public byte suctionSensor;
		public byte valveType;
	}

	public int circuitCount;
	public byte statusFlags;
	public Circuit[] circuits = new Circuit[8];

	public DbData() {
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
		statusFlags = block[i++];
		for (Circuit c : circuits) {
			c.oilSensor = block[i++];
			c.suctionSensor = block[i++];
			c.valveType = block[i++];
		}
	}
}
