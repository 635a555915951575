package my.ixbetor.codec;

/**
 * Unit EEROM of the LWC model (data class 2, type 109), 320 bytes. The MV6 session decodes it
 * itself: the revision at byte 2, unit values from byte 5, one 32-byte record per circuit, then
 * the limit, delay, timer, alarm, offset and option values (11 + 8 x 32 + 6 x 8 = 320 bytes after
 * the 5-byte header). The loop and circuit counts and the loop settings that the status table
 * reads are not among the decoded bytes and stay 0.
 */
public class LwcData {

	/** One 32-byte circuit record; mode, setpoint, limit and delay are the bytes kept. */
	public static class Circuit {
		public byte mode;
		public byte setpoint;
		public byte limit;
		public byte delay;
		public int compressorCount;
	}

	/** The settings of one water loop. */
	public static class Loop {
		public byte flags;
		public byte aoIndex;
		public int stageCount;
		public byte controlMode;
	}

	public byte revision;
	public byte[] unitValues = new byte[11];
	public Circuit[] circuits = new Circuit[8];
	public byte[] limitValues = new byte[8];
	public byte[] delayValues = new byte[8];
	public byte[] timerValues = new byte[8];
	public byte[] alarmValues = new byte[8];
	public byte[] offsetValues = new byte[8];
	public byte[] optionValues = new byte[8];
	public int circuitCount;
	public int loopCount;
	public Loop[] loops = new Loop[8];

	public LwcData() {
		for (int i = 0; i < circuits.length; i++) {
			circuits[i] = new Circuit();
			loops[i] = new Loop();
		}
	}
}
