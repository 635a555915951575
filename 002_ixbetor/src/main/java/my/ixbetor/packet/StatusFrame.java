package my.ixbetor.packet;

/**
 * One alarm/event record of the unit's event log (class 33): 11 bytes, little-endian words.
 * Subclasses add the classification of the alarm code and the longer layouts.
 */
public class StatusFrame
{
	public short unitId;
	public short alarmCode;
	public short parameter;
	public short status;
	public short mode;
	public short level;
	public short count;
	public short flags;
	public short eventCount;
	public short spareWord;

	/** Upper bound of the 80-based alarm code range that subclasses treat as suppressed. */
	public int codeLimit;
	/** Set once the record has been checked for an alert; selects the alternate sensor layout. */
	public boolean checked;

	public StatusFrame()
	{
	}

	public StatusFrame(int codeLimit)
	{
		this.codeLimit = codeLimit;
	}

	public boolean isReportable(int unitCount)
	{
		return false;
	}

	public boolean isActionable(int unitCount)
	{
		checked = true;
		return false;
	}

	public boolean isAcknowledged(int unitCount)
	{
		return false;
	}

	public boolean isSuppressed(int unitCount)
	{
		return false;
	}

	/** Reads the 11-byte record; a shorter frame leaves every field unchanged. */
	public void parseFrame(byte[] buf)
	{
		if (buf.length >= 11)
		{
			short[] sb = new short[buf.length];
			for (int i = 0; i < sb.length; i++) sb[i] = (short) ((buf[i] + 256) % 256);
			int i = 0;
			unitId = sb[i++];
			alarmCode = sb[i++];
			alarmCode += sb[i++] * 256;
			parameter = sb[i++];
			status = sb[i++];
			mode = sb[i++];
			level = sb[i++];
			count = sb[i++];
			flags = sb[i++];
			eventCount = sb[i++];
			eventCount += sb[i++] * 256;
		}
	}

	/** Encodes the 11-byte record in the order parseFrame reads it. */
	public byte[] toBytes()
	{
		byte[] b = new byte[11];
		int i = 0;
		b[i++] = (byte) unitId;
		b[i++] = (byte) alarmCode;
		b[i++] = (byte) (alarmCode >> 8);
		b[i++] = (byte) parameter;
		b[i++] = (byte) status;
		b[i++] = (byte) mode;
		b[i++] = (byte) level;
		b[i++] = (byte) count;
		b[i++] = (byte) flags;
		b[i++] = (byte) eventCount;
		b[i++] = (byte) (eventCount >> 8);
		return b;
	}
}
