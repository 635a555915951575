package my.ixbetor.codec;

/**
 * Machine block (data class 7) of the MV4 unit, 48 bytes: byte 0 the RO (loop) count, byte 1 the
 * AO count, byte 2 the SI count, byte 3 the flags (the unit system), four 7-byte alarm entries,
 * eight setting bytes and eight spare bytes. The session decodes the block field by field.
 */
public class DeviceCounts extends ControlHandle {

	/** One 7-byte alarm entry of the machine block. */
	public static class Alarm {
		public byte alarmA;
		public byte alarmB;
		public byte alarmC;
		public byte alarmD;
		public byte alarmE;
		public byte alarmF;
		public byte alarmG;
	}

	public int loopCount;
	public int analogOutputCount;
	public int sensorCount;
	public byte flags;
	public Alarm[] alarms = new Alarm[4];
	public byte setting0;
	public byte setting1;
	public byte setting2;
	public byte setting3;
	public byte setting4;
	public byte setting5;
	public byte setting6;
	public byte setting7;
	public byte[] extra = new byte[8];

	public DeviceCounts() {
		for (int i = 0; i < alarms.length; i++) {
			alarms[i] = new Alarm();
		}
	}
}
