package my.ixbetor.codec;

/**
 * Unit EEROM of the plant manager model (data class 2, type 113), 320 bytes. The MV6 session
 * decodes it itself: revision at byte 2, variant at byte 5, unit and mode values, one 32-byte
 * record per chiller, limit, delay and timer values, a 12 x 3 schedule table and the alarm,
 * offset, scale, option, sequence, staging, rotation and reserve values (7 + 6 + 6 + 6 x 32 + 3 x 6
 * + 1 + 36 + 8 x 6 = 314 bytes). The loop, circuit and sequence settings that the status table
 * reads are not among the decoded bytes and stay 0.
 */
public class PlantManData {

	/** One 32-byte chiller record; the bytes kept. */
	public static class Chiller {
		public byte mode;
		public byte setpoint;
		public byte limit;
		public byte delay;
		public byte priority;
		public byte option;
	}

	/** One circuit of the row count. */
	public static class Circuit {
		public int compressorCount;
		public int stageCount;
	}

	/** The settings of one loop: its pumps and chillers (first RO index and count). */
	public static class Loop {
		public byte flags;
		public byte aoIndex;
		public int pumpCount;
		public int firstPump;
		public int chillerCount;
		public int firstChiller;
	}

	public byte revision;
	public byte variant;
	public byte[] unitValues = new byte[6];
	public byte[] modeValues = new byte[6];
	public Chiller[] chillers = new Chiller[6];
	public byte[] limitValues = new byte[6];
	public byte[] delayValues = new byte[6];
	public byte[] timerValues = new byte[6];
	public byte[][] scheduleTable = new byte[12][3];
	public byte[] alarmValues = new byte[6];
	public byte[] offsetValues = new byte[6];
	public byte[] scaleValues = new byte[6];
	public byte[] optionValues = new byte[6];
	public byte[] sequenceValues = new byte[6];
	public byte[] stagingValues = new byte[6];
	public byte[] rotationValues = new byte[6];
	public byte[] reserveValues = new byte[6];
	public byte sequenceMode;
	public byte statusFlags;
	public int circuitCount;
	public Circuit[] circuits = new Circuit[8];
	public int loopCount;
	public Loop[] loops = new Loop[8];

	public PlantManData() {
		for (int i = 0; i < chillers.length; i++) {
			chillers[i] = new Chiller();
		}
		for (int i = 0; i < loops.length; i++) {
			circuits[i] = new Circuit();
			loops[i] = new Loop();
		}
	}
}
