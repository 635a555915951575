package my.ixbetor.codec;

/**
 * Unit EEROM of the MEC model (data class 2, type 65), 320 bytes. The MV6 session decodes it
 * itself after an 11-byte header: the leading values, two runs of skipped 4-byte entries, then
 * the mode, limit, delay, timer, alarm, offset, scale and option values (11 + 16 + 2 x 64 + 8 x 16
 * = 283 bytes).
 */
public class MecData {

	public byte[] leadingValues = new byte[16];
	public int[] reservedSlots = new int[16];
	public int[] spareSlots = new int[16];
	public byte[] modeValues = new byte[16];
	public byte[] limitValues = new byte[16];
	public byte[] delayValues = new byte[16];
	public byte[] timerValues = new byte[16];
	public byte[] alarmValues = new byte[16];
	public byte[] offsetValues = new byte[16];
	public byte[] scaleValues = new byte[16];
	public byte[] optionValues = new byte[16];
}
