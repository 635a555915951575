/*
 * Converts a 6-byte record to and from fields: a 16-bit point, two flag bytes and another 16-bit
 * point, both words low byte first. fromBytes ignores any other length.
 */
package my.ixbetor.packet;

public class ShortRecord 
{
	public short firstPoint; 	
	public byte  firstFlag; 	
	public byte  secondFlag; 	
	public short secondPoint;
	
	public ShortRecord()
	{ }

	public void fromBytes(byte[] b)
	{
		if (b.length == 6)
		{
			short[] values = new short[b.length];

			for (int i = 0; i < b.length; i++)
				values[i] = (short) ((b[i] + 256) % 256);

			// Bytes are read as 0..255, so a high byte of 0x80 or more gives a negative short
			// after wrapping. toBytes writes the same bits back.
			firstPoint = values[0];
			firstPoint += values[1] * 256;

			firstFlag = (byte) values[2];

			secondFlag = (byte) values[3];

			secondPoint = values[4];
			secondPoint += values[5] * 256;
		}
	}

	public byte[] toBytes()
	{
		byte[] b = new byte[6];
		
		// firstPoint is a 16 bit integer little endian
		b[0] = (byte) (firstPoint % 256);
		b[1] = (byte) (firstPoint >> 8);

		b[2] = firstFlag;			
		b[3] = secondFlag;			

		// secondPoint is a 16 bit integer little endian
		b[4] = (byte) (secondPoint % 256);
		b[5] = (byte) (secondPoint >> 8);
		
		return b;
	}
}
