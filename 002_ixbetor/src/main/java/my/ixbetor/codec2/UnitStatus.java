package my.ixbetor.codec2;

import my.ixbetor.packet.StatusFrame;

/** Defines basic information shared by all data frames */
public class UnitStatus extends StatusFrame
{

  /** Circuit Status arrays. */
  public CircuitStatus[][] circuitGrid;

  /** Flag values from current status. */
	public char[] flagChars = new char[3];

  /** Configuration blocks of the unit. */
  public ConfigBlock[] sections;

  /** Lockout history samples of this event (class 54 records), read on request and then kept. */
  public ExtendedStatus[] samples;

  /** Creates an empty UnitStatus object. */
	public UnitStatus()
	{
	}

  /** Creates a UnitStatus with the given alarm code limit. */
  public UnitStatus(int c)
  {
    // Upper bound for the 80-based suppressed range: codes 80 up to 80 + codeLimit - 1 qualify,
    // e.g. 40 gives 80..119. The no-argument constructor leaves codeLimit as inherited.
    codeLimit = c;
  }

  /** Tests whether this unit's status is a shutdown alarm. */
	@Override
	public boolean isReportable(int u)
	{
      // Only units numbered 1..u are reported; unit 0 and anything above u always give false.
      if ((unitId <= u) && (unitId > 0))
		return isShutdown();
      else
        return false;
	}

  /** Tests whether this unit's status is an alert. */
	@Override
	public boolean isActionable(int u)
	{
      // marks this status so that extended status frames are read with the alternate layout
      checked = true;

      // Same 1..u unit window as isReportable; checked is set before this test, so it is set even
      // for units outside the window.
      if ((unitId <= u) && (unitId > 0))
		return isAlert();
      else
        return false;
	}

  /** Tests whether this unit's status is a warning. */
	@Override
	public boolean isAcknowledged(int u)
	{
      // Same 1..u unit window; outside it the answer is false regardless of the alarm code.
      if ((unitId <= u) && (unitId > 0))
		return isWarning();
      else
        return false;
	}

  /** Tests whether the alarm code falls into the suppressed code ranges. */
	@Override
	public boolean isSuppressed(int u)
	{
      // Suppressed means 37..59, or 80 up to 80 + codeLimit - 1 minus the listed codes. The
      // exclusions for 40, 41 and 42 never take effect, since those codes already pass through the
      // 37..59 branch.
      if ((unitId <= u) && (unitId > 0))
       if ((alarmCode > 36) && (alarmCode < 60 || ((alarmCode>=80) && (alarmCode < 80 + codeLimit
                        && alarmCode!=190  && alarmCode!=245 && alarmCode!=184 && alarmCode!=191
                        && alarmCode!=231 && alarmCode!=40 && alarmCode!=41 && alarmCode!=42))))
       return true;
      else
        return false;
       else
       return false;
	}

  /** List of shutdown alarm codes. */
  private int[] shutdownCodes = {96,118,119,154,155,156,159,160,163,166,
                                 170,171,172,173,174,175,176,170,184,
                                 188,190,191,207,214,218,231,234,
                                 282,290,288,300,301,316,319,323,333};

  /** List of alert alarm codes. */
  private int[] alertCodes = {96,116,135,136,146,147,148,151,152,155,
                              158,161,162,163,164,165,192,239,240,241,
                              242,246,156,166,167,175,179,180,190,234,235,281};

  /** List of warning alarm codes. */
  private int[] warningCodes = {118,119,120,121,122,123,124,125,126,127,
                                131,132,133,134,135,136,137,168,169,197};

  /** Returns whether this status is a Shutdown type. */
	public boolean isShutdown()
	{
	// The code arrays are unsorted and hold repeats (170 appears twice), so a linear scan is used;
	// a duplicate entry only costs an extra comparison.
	short ac = alarmCode;
      for (int a=0;a<shutdownCodes.length;a++)
      {
        if (ac == shutdownCodes[a]) return true;
        // Codes 338..401 count as shutdown whatever the table says. The test sits inside the loop,
        // so it only runs when shutdownCodes is non-empty.
        if (ac > 337 && ac < 402) return true;
      }
      return false;
	}

  /** Returns whether this status is an Alert type. */
	public boolean isAlert()
	{
	// Alert has no range rule, only exact matches against alertCodes.
	short ac = alarmCode;
      for (int a=0;a<alertCodes.length;a++)
      {
        if (ac == alertCodes[a]) return true;
      }
      return false;
	}

  /** Returns whether this status is a Warning type. */
	public boolean isWarning()
	{
	// A code can be both shutdown and warning, e.g. 118 or anything in 338..401, so callers should
	// not treat the three categories as exclusive.
	short ac = alarmCode;
      for (int a=0;a<warningCodes.length;a++)
      {
        if (ac == warningCodes[a]) return true;
        // Same 338..401 range as isShutdown, likewise only reached while the table is non-empty.
        if (ac > 337 && ac < 402) return true;
      }
      return false;
	}

  /** MAG alarm names. */
  public static final String[] alarmNames =
	{
		"POWER FAILED    ","COMPUTER RESET  ","BATTERY FAILED  ",
		"INVERTER TEMP   ","DISCHARGE TEMP  ","SUCTION PSI     ",
      	"DISCHARGE PSI   ","3PHASE OVER AMPS","ALARMS CLEARED  ",
      	"POWER RETURNED  ","CAVITY TEMP     ","STPT CHANGED    ",
      	"RO TO MANON     ","AO MANUAL       ","SI MANUAL       ",
      	"POINT INFO CLEAR","CLOCK SET       ","CFG DOWNLOADED  ",
      	"ROTATED LEAD    ","SI OFFSET       ","SI TYPE         ",
      	"LEAV FLUID TEMP ","PRESSURE RATIO  ","BEAR MOTOR CMP  ",
      	"CMP SENSOR FLT  ","DAYLIGHT SAVINGS","LOCKOUT RESET   ",
      	"FIRMWARE LOADED ","BOOTLOADER ABORT","RS485 CHANGED   ",
      	"ETHERNET CHANGED","INVALID CFG CSUM","INVALID CFG VER ",
      	"LOST RO COMM    ","LOST SI COMM    ","BACnet Port Chg ",
      	"WATCHDOG RESET  ","SRC TEMP FAULT  ","EMERGENCY STOP  ",
      	"SMOKE ALARM OFF","RO TO AUTO      ","AO TO AUTO      ",
      	"SI TO AUTO      ","PHASE LOSS      ","RO TO MANOFF    ",
      	"TURBO LOCK OUT  ","TURBO WIND TMP  ","TURBOCOR SSH FLT",
      	"TURB RESERVED   ","CND/CTG FAULT   ","LOST IO SHUTDOWN",
      	"SMOKE PURGE     ","INVALID CFG TYPE","ENGY WHEEL ALARM",
      	"LOST I/O RESTART","OFF-FIRE ALARM  ","NO IGNITION     ",
      	"PURGE RESTART   ","TMP OFF-ICE MADE","LVL OFF-ICE MADE",
      	"START MAKING ICE","INTERNAL RAM    ","EXTERNAL RAM 0  ",
      	"EXTERNAL RAM 1  ","LOST A/D CONVTR ","LOST DISPLAY    ",
      	"LOST IO COMP    ","LOST KEYPAD     ","CFG FLASH PTR   ",
      "NETWORK ADDR CHG","UPDATED FLASH CFG","LOST A/D SHUTDWN",
      "CF CARD REMOVED ","CF CARD INSERTED","CF INIT ERROR   ",
      "MCS-STAT OFFLINE","BACNET DEVICE ID","FORCE MCS PRTCOL",
      "CHILLER OFFLINE "};

  /** Alternate MAG alarm names. */
  public static final String[] alarmNamesB =
	{
		"POWER FAILED    ","COMPUTER RESET  ","BATTERY FAILED  ",
		"INVERTER TEMP   ","DISCHARGE TEMP  ","SUCTION PSI     ",
      	"DISCHARGE PSI   ","3PHASE OVER AMPS","ALARMS CLEARED  ",
      	"POWER RETURNED  ","CAVITY TEMP     ","STPT CHANGED    ",
      	"RO TO MANON     ","AO MANUAL       ","SI MANUAL       ",
      	"POINT INFO CLEAR","CLOCK SET       ","CFG DOWNLOADED  ",
      	"ROTATED LEAD    ","SI OFFSET       ","SI TYPE         ",
      	"LEAV FLUID TEMP ","PRESSURE RATIO  ","BEAR MOTOR CMP  ",
      	"CMP SENSOR FLT  ","DAYLIGHT SAVINGS","LOCKOUT RESET   ",
      	"FIRMWARE LOADED ","BOOTLOADER ABORT","RS485 CHANGED   ",
      	"ETHERNET CHANGED","INVALID CFG CSUM","INVALID CFG VER ",
      	"LOST RO COMM    ","LOST SI COMM    ","BACnet Port Chg ",
      	"WATCHDOG RESET  ","SRC TEMP FAULT  ","EMERGENCY STOP  ",
      	"SMOKE ALARM OFF","RO TO AUTO      ","AO TO AUTO      ",
      	"SI TO AUTO      ","PHASE LOSS      ","RO TO MANOFF    ",
      	"GO TO F-P 1st   ","F/P NOT READY   ","F-P TEMP TOO HI ",
      	"F-P NOT READY   ","CLOSE PAO VALVES","LOST IO SHUTDOWN",
      	"SMOKE PURGE     ","INVALID CFG TYPE","ENGY WHEEL ALARM",
      	"LOST I/O RESTART","OFF-FIRE ALARM  ","NO IGNITION     ",
      	"PURGE RESTART   ","TMP OFF-ICE MADE","LVL OFF-ICE MADE",
      	"START MAKING ICE","INTERNAL RAM    ","EXTERNAL RAM 0  ",
      	"EXTERNAL RAM 1  ","LOST A/D CONVTR ","LOST DISPLAY    ",
      	"LOST IO COMP    ","LOST KEYPAD     ","CFG FLASH PTR   ",
      "NETWORK ADDR CHG","UPDATED FLASH CFG","LOST A/D SHUTDWN",
      "CF CARD REMOVED ","CF CARD INSERTED","CF INIT ERROR   ",
      "MCS-STAT OFFLINE","BACNET DEVICE ID","FORCE MCS PRTCOL",
      "CHILLER OFFLINE "};


  /** Alarm levels, in the same order as the alarm names. */
  public static final String[] alarmLevels =
	{
		"Alert","Alert","Alert",
		"Immediate Shutdown","Immediate Shutdown","Immediate Shutdown",
      	"Immediate Shutdown","Immediate Shutdown","Alert",
      	"Alert","Immediate Shutdown","Alert",
      	"Alert","Alert","Alert",
      	"Alert","Alert","Alert",
      	"Alert","Alert","Alert",
      	"Immediate Shutdown","Immediate Shutdown","Immediate Shutdown",
      	"Immediate Shutdown","Alert","Alert",
      	"Alert","Alert","Alert",
      	"Alert","Alert","Alert",
      	"Alert","Alert","Alert",
      	"Warning","Warning","Immediate Shutdown",
      	"Alert","Alert","Alert",
      	"Alert","Immediate Shutdown","Alert",
        "Immediate Shutdown","Immediate Shutdown","Immediate Shutdown",
        "Immediate Shutdown","Alert","Immediate Shutdown",
      	"Warning","Alert","Warning",
      	"Warning","Immediate Shutdown","Warning",
        "Alert","Alert","Alert",
      	"Alert","Alert","Alert",
        "Alert","Warning","Alert",
        "Warning","Alert","Alert",
      	"Alert","Alert","Immediate Shutdown",
      	"Alert","Alert","Alert",
        "Alert","Alert","Alert",
        "Warning"
     };


  /** Fills this unit status from a byte array. */
	@Override
	public void parseFrame(byte[] buf)
	{
	  // Frames shorter than 11 bytes are ignored and leave every field at its previous value.
	  int i = 0;
	  if (buf.length >= 11)
	  {
        short[] sb = new short[buf.length];
        // Adding 256 and taking mod 256 maps a signed byte -1 to 255, so each entry holds 0..255.
        for(i=0;i<sb.length;i++) sb[i]=(short)((buf[i]+256)%256);
        // from signed bytes to unsigned 16bit
        i=0;
		unitId = sb[i++];
        // Two-byte fields are little-endian: low byte first, then high byte times 256. Low 0x34
        // and high 0x12 give 0x1234.
        alarmCode = (short) sb[i++];
        alarmCode += sb[i++]*256;
        parameter = sb[i++];
        status = sb[i++];
	    mode = sb[i++];
	    level = sb[i++];
	    count = sb[i++];
	    flags = sb[i++];
	    eventCount = (short) sb[i++];
        eventCount += sb[i++]*256;

        // The three flag characters are read only when the frame is longer than 11 bytes; a 12- or
        // 13-byte frame would run past the end and throw.
        if (buf.length > 11) for(int c=0;c<flagChars.length;c++) flagChars[c]=((char) sb[i++]);
      }
	}

  /** Converts this unit status to a 14 byte array; the flag characters
  *   are left out when <I>noFlags</I> is set. */
  public byte[] encode(boolean noFlags)
	{
       int i=0;
       // The buffer is always 14 bytes; with noFlags the last three stay zero rather than being
       // dropped.
       byte[] b = new byte[14];
		b[i++] = (byte)unitId;
		// Little-endian, mirroring parseFrame. A negative alarmCode gives a negative remainder,
		// which the byte cast wraps back to the same low bits.
		b[i++] = (byte)((alarmCode % 256));
		b[i++] = (byte)((alarmCode / 256));
		b[i++] = (byte)parameter;
		b[i++] = (byte)status;
		b[i++] = (byte)mode;
		b[i++] = (byte)level;
		b[i++] = (byte)count;
		b[i++] = (byte)flags;
		b[i++] = (byte)((eventCount % 256));
		b[i++] = (byte)((eventCount / 256));
       if (!noFlags) for(int c=0;c<flagChars.length;c++) b[i++]=(byte)flagChars[c];
	   return b;
	}
}
