/*
 * Reads the first 35 bytes: a 16-character title at offsets 0 to 15, twelve skipped bytes, then
 * seven values at 28 to 34; shorter input throws an index exception.
 */
package my.ixbetor.packet;

public final class InfoPacket
{
	private char[] title = new char[16];
	private byte[] values = new byte[7];

	public final void parse(byte[] bytes)
	{
		short temp[] = new short[35];
		for (int i = 0; i < 35; i++) { temp[i] = (short) ((bytes[i] + 256) % 256); }
		int p = 0; // Position
		for (int i = 0; i < title.length; i++) { title[i] = (char) temp[p++]; }
		p += 12; // skip unused bytes
		for (int i = 0; i < values.length; i++) { values[i] = (byte)temp[p++]; }
	}
}
