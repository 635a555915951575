/*
 * Decodes a 16-byte alarm record: eight single-byte readings, five raw bytes, one more single-byte
 * reading and a 16-bit reading stored low byte first. It also holds a static table of alarm
 * labels. Callers create an instance and then call fromBytes; if the input length is wrong, every
 * field keeps its previous value.
 */
package my.ixbetor.packet;

public final class AlarmRecord 
{
	public short reading0;
	public short reading1;
	public short reading2;
	public short reading3;
	public short reading4;
	public short reading5;
	public short reading6;
	public short reading7;

	public byte[]  rawBytes = new byte[5];
	
	public short reading8;
	public short reading9;
	
	/**
	 * Labels are mostly space-padded to 16 characters. Entries count from zero, so the one marked
	 * 8 is the ninth.
	 */
	public static final String[] alarmNames =
	{
		"POWER FAILED    ",
		"COMPUTER RESET  ",
		"BATTERY FAILED  ",
		"LCD FAILURE     ",

		"HW DATE INVALID ",
		"HW TIME INVALID ",
		"SW DATE INVALID ",
		"SW TIME INVALID ",

		"ALARMS CLEARED  ",   // 8
		"POWER RETURNED  ",
		"RAM INTEGRITY   ",
		"STPT CHANGED    ",

		"RO MANUAL       ",
		"AO MANUAL       ",
		"SI MANUAL       ",
		"POINT INFO CLEAR",

		"CLOCK SET       ",
		"CFG DOWNLOADED  ",
		"ROTATED LEAD\0  ",
		"METER CLEARED   ",

		"INVLD ALGO STATE",
		"INVLD RO MAN    ",
		"INVLD CFG FLAG  ",
		"CPURAM INTEGRITY",
		"INVLD AO MAN    ",

		"DAYLIGHT SAVINGS",
		"LOCKOUT RESET   ",
		"                ",
		"MCS-RO8 #1 LOST",

		"MCS-RO8 #2 LOST",
		"MCS-RO8 #3 LOST",
		"INVALID CONFIG. ",
		"INVALID CFG VER ",

		"MCS-SI8 #1 LOST ",
		"MCS-SI8 #2 LOST ",
		"MCS-SI8 #3 LOST ",
		"WATCHDOG RESET  ",

		"SENSOR FAULT    ",
		"EMERGENCY STOP  ",
		"SMOKE ALARM OFF",
		"NO AIR FLOW LOCK",

		"COMP1 PROOF LOCK",
		"AMBIENT SENSOR  ",
		"PHASE LOSS      ",
		"MOTOR OIL SENSOR",

		"DISCHARGE SENSOR",
		"SUCTION   SENSOR",
		"COMP OIL  SENSOR",
		"MOTOR TMP SENSOR",

		"MOTOR RPM SENSOR",
		"LOST IO SHUTDOWN",
		"HEAT PROOF FAULT",
		"INVALID CFG TYPE",

		"PWR FAIL LOCKOUT",
		"LOST I/O RESTART",
		"COMP2 PROOF LOCK",
		"MCS-STAT #1 LOST",

		"HI DUCT STATIC  ",
		"NOT USED        ",
		"NOT USED        "
		 
	};

	public final void fromBytes(byte[] b) 
	{
		// Any length other than exactly 16 returns silently and leaves all fields unchanged.
		if (b.length == 16)
		{
			short[] values = new short[b.length];

			// Adding 256 before the modulo turns each signed byte into its unsigned value. For
			// example, byte -1 gives (-1 + 256) % 256 = 255, so readings hold 0..255.
			for (int i = 0; i < values.length; i++)
				values[i] = (short) ((b[i] + 256) % 256);

			int v = 0;

			reading0 = values[v++];
			reading1 = values[v++];
			reading2 = values[v++];
			reading3 = values[v++];
			reading4 = values[v++];
			reading5 = values[v++];
			reading6 = values[v++];
			reading7 = values[v++];

			// Offsets 8 to 12 go into rawBytes, and the cast back to byte keeps the original bits.
			for (int i = 0; i < rawBytes.length; i++)
				rawBytes[i] = (byte) values[v++];

			reading8 = values[v++];
			reading9 = values[v++];
			// Offset 13 is reading8 alone, while offsets 14 and 15 form reading9 low byte first.
			// For example, 0x34 then 0x12 gives 0x34 + 0x12 * 256 = 0x1234.
			reading9 += values[v] * 256;
		}
	}

}
