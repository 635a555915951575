/*
 * Reads the first 35 bytes: a 16-character ident at offsets 0 to 15, nine skipped bytes, then ten
 * extra bytes at 25 to 34; shorter input throws an index exception.
 */
package my.ixbetor.packet;

public final class IdentPacket
{
	private char[] ident = new char[16];
	private byte[] extra = new byte[10];

	public final void parse(byte[] bytes)
	{
		short temp[] = new short[35];
		for (int i = 0; i < 35; i++) { temp[i] = ((short) ((bytes[i] + 256) % 256)); }
		int p = 0; // Position
		for (int i = 0; i < ident.length; i++) { ident[i] = (char) temp[p++]; }
		p += 9; // skip unused bytes
		for (int i = 0; i < extra.length; i++) { extra[i] = (byte) temp[p++]; }
	}
}
