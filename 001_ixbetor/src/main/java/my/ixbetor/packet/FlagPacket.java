/*
 * Reads a 20-byte record: flags from offset 0, bytes 1 to 14 skipped, padding from 15 to 19;
 * shorter input throws an index exception.
 */
package my.ixbetor.packet;

public final class FlagPacket
{
	public byte flags;
	private byte[] padding = new byte[5];
	
	public final void parse(byte[] bytes)
	{
		short temp[] = new short[20];
		for (int i = 0; i < 20; i++) { temp[i] = (short) ((bytes[i] + 256) % 256); }
		int p = 0; // Position
		flags = (byte)temp[p++];
		p += 14; // skip unused bytes
		for (int i = 0; i < padding.length; i++) { padding[i] = (byte)temp[p++]; }
	}
}
