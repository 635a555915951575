package my.ixbetor.packet;

public class ShortRecord 
{
	public short x1; 	
	public byte  x2; 	
	public byte  x3; 	
	public short x4;
	
	public ShortRecord()
	{ }

	/**
	 * Decodes a 6-byte record; any other length leaves every field unchanged. 16-bit fields are
	 * little endian.
	 */
	public void fromBytes(byte[] b)
	{
		if (b.length == 6)
		{
			short[] values = new short[b.length];

			// Each byte is mapped to 0..255 so a negative signed byte does not borrow from the
			// high byte.
			for (int i = 0; i < b.length; i++)
				values[i] = (short) ((b[i] + 256) % 256);

			x1 = values[0];
			x1 += values[1] * 256;

			x2 = (byte) values[2];

			x3 = (byte) values[3];

			x4 = values[4];
			x4 += values[5] * 256;
		}
	}

	public byte[] toBytes()
	{
		byte[] b = new byte[6];
		
		// x1 is a 16 bit integer little endian
		b[0] = (byte) (x1 % 256);
		// Integer division truncates toward zero, so a negative x1 does not round-trip through
		// fromBytes.
		b[1] = (byte) (x1 / 256);

		b[2] = x2;			
		b[3] = x3;			

		// x4 is a 16 bit integer little endian
		b[4] = (byte) (x4 % 256);
		b[5] = (byte) (x4 / 256);
		
		return b;
	}
}
