/*
 * Reads the first 35 bytes: a 16-character label at offsets 0 to 15, eight skipped bytes, the
 * status byte at 24 and ten reserved bytes at 25 to 34; shorter input throws an index exception.
 */
package my.ixbetor.packet;

public final class StatusPacket
{
	public char[] label = new char[16];
	public byte status;
	private byte[] reserved = new byte[10];
	
	public final void parse(byte[] bytes)
	{
		short temp[] = new short[35];
		for (int i = 0; i < 35; i++) { temp[i] = (short) ((bytes[i] + 256) % 256); }
		int p = 0; // Position
		for (int i = 0; i < label.length; i++) { label[i] = (char) temp[p++]; }
		p += 8; // skip unused bytes
		status = (byte)temp[p++];
		for (int i = 0; i < reserved.length; i++) { reserved[i] = (byte)temp[p++]; }
	}
}
