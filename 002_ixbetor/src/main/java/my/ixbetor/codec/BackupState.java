package my.ixbetor.codec;

/**
 * Unit EEROM (data class 2) of the ice-storage unit, 320 bytes, decoded field by field by the
 * session: the version at byte 3, then the tank, mode and state, charge, discharge and limit
 * settings, two flag bytes, the setpoint and timer groups, the schedule, level, rate,
 * temperature, pump, valve and alarm groups. The group lengths fill the 320 bytes in order.
 */
public class BackupState {

	public byte version;
	public byte[] tankBytes = new byte[22];
	public byte mode;
	public byte state;
	public byte[] chargeBytes = new byte[22];
	public byte[] dischargeBytes = new byte[22];
	public byte[] limitBytes = new byte[22];
	public byte[] flags = new byte[2];
	public byte[] setpointBytes = new byte[22];
	public byte[] timerBytes = new byte[22];
	public byte[] scheduleBytes = new byte[22];
	public byte[] levelBytes = new byte[22];
	public byte[] rateBytes = new byte[22];
	public byte[] tempBytes = new byte[22];
	public byte[] pumpBytes = new byte[22];
	public byte[] valveBytes = new byte[22];
	public byte[] alarmBytes = new byte[24];
}
