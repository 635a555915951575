package my.ixbetor.codec;

import my.ixbetor.ColoredTable;

/**
 * Fixed 16-byte header: a 2-byte index, a 2-byte count, both low byte first, then 12 payload
 * bytes.
 */
public class Header 
{
	public short index;
	public short count;
	public byte[] payload = new byte[12];
	/** Graph Setup's AO list, which the MV12 session builds from its AO names and hands the graph. */
	public ColoredTable diModel;

	/**
	 * Converts a byte array into the appropriate fields of the 16-byte header
	 * 
	 * Adds 256 and then takes modulus 256 to avoid 
	 * weirdness with negative byte values in Java.
	 * Arrays of any other length are ignored.
	 *  
	 * @param bytes the data to be used to populate this header
	 */
	public void fromBytes(byte[] bytes)	
	{
		if (bytes.length == 16)
		{
			short[] data = new short[bytes.length];
			for (int i = 0; i < bytes.length; i++) 
			{
				// Maps each signed byte into 0..255, e.g. byte -1 becomes (-1 + 256) % 256 = 255.
				data[i] = (short)((bytes[i] + 256) % 256);
			}
	
			int s = 0;
	
			this.index = data[s++];													//Low byte of the index
			this.index = (short)((this.index & 0x80) + (this.index & 0x7F));		//Recombines the top bit and the lower seven bits, leaving the value unchanged
			// Little-endian assembly, e.g. bytes 0x34, 0x12 give 0x34 + 256 * 0x12 = 0x1234. A
			// high byte of 0x80 or more wraps the short negative.
			this.index = (short)(this.index + 256 * data[s++]);						//High byte of the index
	
			this.count = data[s++];													//Low byte of the count
			this.count = (short)(this.count + 256 * data[s++]);						//High byte of the count
	
			for (int i = 0; i < payload.length; i++) 
			{
				payload[i] = (byte)data[s++];										//Remaining 12 bytes
			}
		}
	}

	/**
	 * Converts the index and count fields and the payload into the 16-byte header format
	 * 
	 * @return	array of 16 bytes: the latter group of 12 are the "payload"
	 */
	public byte[] toBytes() 
	{
		byte[] bytes = new byte[16];
		int s = 0;
		
		// For a negative index, % 256 still casts to the right low byte and >> 8 gives the
		// high byte of the two's-complement split that fromBytes reads back.
		bytes[s++] = (byte)(this.index % 256);
        bytes[s++] = (byte)(this.index >> 8);
        bytes[s++] = (byte)(this.count % 256);
        bytes[s++] = (byte)(this.count >> 8);

		for (int i = 0; i < payload.length; i++) 
		{
			bytes[s++] = payload[i];
		}
		return bytes;
	}

}
