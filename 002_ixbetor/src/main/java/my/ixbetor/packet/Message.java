/*
 * Converts a message between its fields and a little-endian byte layout. The 12-byte short form
 * has two type bytes, four 16-bit words and two flag bytes. The long form adds two more flag bytes
 * and the payload. fromBytes and toBytes use the same order, so toBytes(true) output reads back
 * through fromBytes on a Message whose payload has the same length.
 */
package my.ixbetor.packet;

public class Message 
{
	public byte typeA;
	public byte typeB;
	public short valueC;
	public short valueD;
	/**
	 * Although private, valueP and valueQ are still carried in the header: valueP sits before
	 * valueC and valueQ after valueD.
	 */
	private short valueP;
	private short valueQ;
	
	public byte flagE;
	public byte flagF;
	public byte flagM;
	public byte flagN;
	
	public short valueG;
	public short valueH;

	public byte flagI;
	public byte flagJ;
	public byte flagK;
	public byte flagL;	
	
	public byte[] payload;
	
	public Message()
	{
		// The payload length set by the constructor fixes how many bytes both directions handle
		// after the 14-byte long header. Here that length is 10, so a long input needs at least 24
		// bytes; the other constructor's 100 bytes make it 114.
		payload = new byte[10];
	}
	
	public Message(byte status)
	{ 
		payload = new byte[100];
	}
	
	public void fromBytes(byte[] b) 
	{
		try
		{
			// Inputs under 12 bytes change nothing. A long input shorter than 14 plus the payload
			// length runs past the array. The exception is caught and printed after the earlier
			// fields are already set.
			if (b.length >= 12)
			{
				short[] values = new short[b.length];

				for (int i = 0; i < b.length; i++)
					values[i] = (short) ((b[i] + 256) % 256);

				int index = 0;

				typeA = (byte) values[index++];
				typeB = (byte) values[index++];

				// Each word is read low byte first and wraps into a short. For example, 0xFF, 0xFF
				// gives 255 + 255 * 256 = 65535, which is stored as -1.
				valueP = values[index++];
				valueP += values[index++] * 256;
				
				valueC = values[index++];
				valueC += values[index++] * 256;

				valueD = values[index++];
				valueD += values[index++] * 256;

				valueQ = values[index++];
				valueQ += values[index++] * 256;

				flagE = (byte) values[index++];
				flagF = (byte) values[index++];
				
				if (b.length > 12)
				{
					flagM = (byte) values[index++];
					flagN = (byte) values[index++];
					
					for (int i = 0; i < payload.length; i++)
						payload[i] = (byte) values[index++];
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Layout matches fromBytes. The long form is at least 29 bytes, grown so that a payload over 15
	 * bytes fits.
	 */
	public byte[] toBytes(boolean verbose) 
	{
		byte b[];
		
		if (verbose)
			b = new byte[Math.max(29, 14 + payload.length)];
		else
			b = new byte[12];
		
		int v = 0;
		
		b[v++] = typeA;
		b[v++] = typeB;
		
		// % 256 and >> 8 split a word into its low and high byte. For negative values, the cast to
		// byte still keeps the right bits; for example, -1 gives 0xFF, 0xFF.
		b[v++] = (byte) (valueP % 256);
		b[v++] = (byte) (valueP >> 8);

		b[v++] = (byte) (valueC % 256);
		b[v++] = (byte) (valueC >> 8);

		b[v++] = (byte) (valueD % 256);
		b[v++] = (byte) (valueD >> 8);

		b[v++] = (byte) (valueQ % 256);
		b[v++] = (byte) (valueQ >> 8);

		b[v++] = flagE;
		b[v++] = flagF;

		if (verbose)
		{
			b[v++] = flagM;
			b[v++] = flagN;

			for (int i = 0; i < payload.length; i++)
				b[v++] = payload[i];
		}
	    
		return b;
	}
}
