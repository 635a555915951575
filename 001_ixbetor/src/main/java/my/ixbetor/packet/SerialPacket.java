/*
 * Reads the first 37 bytes: a 12-character serial at offsets 0 to 11, 22 skipped bytes, then three
 * digit bytes at 34 to 36; shorter input throws an index exception.
 */
package my.ixbetor.packet;

public final class SerialPacket
{
	private char[] serial = new char[12];
	private byte[] digits = new byte[3];
	
	public final void parse(byte[] bytes)
	{
		short temp[] = new short[37];
		for (int i = 0; i < 37; i++) { temp[i] = (short) ((bytes[i] + 256) % 256); }
		int p = 0; // Position
		for (int i = 0; i < serial.length; i++) { serial[i] = (char) temp[p++]; }
		p += 22; // skip unused bytes
		for (int i = 0; i < digits.length; i++) { digits[i] = (byte)temp[p++]; }
	}
}
