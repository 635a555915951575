/*
 * Decodes a sensor frame into CellEditor fields, plus local status bytes and seven digit bytes,
 * and sets ready once any decoding has run. A frame of 43 bytes or more is read in full, offsets 0
 * to 42. A frame of 31 to 42 bytes fills only the leading fields through rawM at offset 22,
 * leaving the status bytes and digits as earlier frames set them. Shorter frames change nothing,
 * and nothing here sets ready back to false.
 */
package my.ixbetor.alarm;

import my.ixbetor.codec2.CellEditor;

public final class SensorFrame extends CellEditor
{
	private byte[] digits;
	public boolean ready = false;
	public byte statusF = 0;
	public byte statusG = 0;
	public byte statusH = 0;
	public byte statusI = 0;
	public byte statusJ = 0;
	
	public SensorFrame()
	{
		this.digits = new byte[7];
	}
	
	@Override
	public final void parse(byte[] packet)
	{
		if(packet.length >= 43)
		{
			short[] data = new short[packet.length];
			
			int pos;
			for(pos = 0;pos < packet.length;pos++)
			{
				data[pos] = (short)((packet[pos] + 256) % 256);
			}
			
			pos = 0;
			this.code = (byte)data[pos++];
			
			// Byte 1 is skipped. valueH and valueI are 4-byte little-endian values at offsets 2
			// and 6, so 0x01, 0x01, 0, 0 gives 1 + 256 = 257.
			pos++;
			this.valueH = data[pos++];
			this.valueH += 256 * data[pos++];
			this.valueH += 65536 * data[pos++];
			this.valueH += 16777216 * data[pos++];
			this.valueI = data[pos++];
			this.valueI += 256 * data[pos++];
			this.valueI += 65536 * data[pos++];
			this.valueI += 16777216 * data[pos++];
			
			pos++;
			this.rawG = (byte)data[pos++];
			this.rawE = (byte)data[pos++];
			this.rawJ = (byte)data[pos++];
			
			pos++;
			this.rawF = (byte)data[pos++];
			
			pos++;
			pos++;
			
			this.pairK = data[pos++];
			this.pairK += 256 * data[pos++];
			this.pairL = data[pos++];
			this.pairL += 256 * data[pos++];
			
			this.rawM = (byte)data[pos++];
			
			// Offsets 23 to 26 are skipped; rawN is at 27, statusJ lands at 35, and the digits
			// take offsets 36 to 42.
			pos++;
			pos++;
			pos++;
			pos++;
			
			this.rawN = (byte)data[pos++];
			
			pos++;
			
			this.rawO = (byte)data[pos++];
			this.statusF = (byte)data[pos++];
			this.rawP = (byte)data[pos++];
			this.statusG = (byte)data[pos++];
			this.statusH = (byte)data[pos++];
			this.statusI = (byte)data[pos++];
			this.statusJ = (byte)data[pos++];
			
			for(int i = 0;i < this.digits.length;i++)
			{
				this.digits[i] = (byte)data[pos++];
			}
			
			this.ready = true;
		}
		
		// the common leading part is read again for every frame of at least 31 bytes
		if(packet.length >= 31)
		{
			// For a frame of 43 bytes or more, this rewrites the same fields with the same values.
			short[] data = new short[packet.length];
			
			int pos;
			for(pos = 0;pos < packet.length;pos++)
			{
				data[pos] = (short)((packet[pos] + 256) % 256);
			}
			
			pos = 0;
			this.code = (byte)data[pos++];
			pos++;
			this.valueH = data[pos++];
			this.valueH += 256 * data[pos++];
			this.valueH += 65536 * data[pos++];
			this.valueH += 16777216 * data[pos++];
			this.valueI = data[pos++];
			this.valueI += 256 * data[pos++];
			this.valueI += 65536 * data[pos++];
			this.valueI += 16777216 * data[pos++];
			pos++;
			this.rawG = (byte)data[pos++];
			this.rawE = (byte)data[pos++];
			this.rawJ = (byte)data[pos++];
			pos++;
			this.rawF = (byte)data[pos++];
			pos++;
			pos++;
			this.pairK = data[pos++];
			this.pairK += 256 * data[pos++];
			this.pairL = data[pos++];
			this.pairL += 256 * data[pos++];
			this.rawM = (byte)data[pos++];
			
			this.ready = true;
		}
	}
}
