package my.ixbetor.codec;

/**
 * Unit EEROM (data class 2) of the home model (type 40), 224 bytes. The session decodes it field
 * by field: the mode at byte 12, from byte 16 three HVAC zones of 11 bytes, three water-heater
 * timers of 4 bytes, the clock block (start and end, eight 2-byte flag words, seven day triples),
 * ten setting bytes, the limits (four bytes and a pair) and the remaining flag bytes.
 */
public class HomeConfig {

	/** One HVAC zone: its type (-1 unused) and its limits, setpoints and offset. */
	public static class Zone {
		public byte type;
		public short lowLimit;
		public short highLimit;
		public short lowSetpoint;
		public short highSetpoint;
		public short offset;
	}

	/** One water-heater timer: the start hour and minute (also its type and sensor) and the run time. */
	public static class Timer {
		public byte hour;
		public byte minute;
		public short duration;
	}

	/** The clock block. */
	public static class ClockBlock {
		public int start;
		public int end;
		public short[] flags = new short[8];
		public byte[][] days = new byte[7][3];
	}

	/** The ten setting bytes. */
	public static class Settings {
		public byte settingA;
		public byte settingB;
		public byte settingC;
		public byte settingD;
		public byte settingE;
		public byte settingF;
		public byte settingG;
		public byte settingH;
		public byte settingI;
		public byte settingJ;
	}

	/** The four limit bytes and a pair. */
	public static class Limits {
		public byte limitA;
		public byte limitB;
		public byte limitC;
		public byte limitD;
		public byte[] pairs = new byte[2];
	}

	public byte mode;
	public Zone[] zones = new Zone[3];
	public Timer[] timers = new Timer[3];
	public ClockBlock clock = new ClockBlock();
	public Settings settings = new Settings();
	public Limits limits = new Limits();
	public byte[] flags = new byte[102];

	public HomeConfig() {
		for (int i = 0; i < zones.length; i++) {
			zones[i] = new Zone();
		}
		for (int i = 0; i < timers.length; i++) {
			timers[i] = new Timer();
		}
	}
}
