/*
 * Converts a 26-byte status record to and from inherited counters and flags, storing multi-byte
 * numbers low byte first. parse and toBytes follow the same order: a 2-byte sequence value, a
 * 4-byte count, five 2-byte counts, four flag bytes, another 4-byte count and two flag bytes.
 */
package my.ixbetor.outputs.view;

import my.ixbetor.micromag_v12.message.HeaderRecord;

public final class StatusPacket extends HeaderRecord
{
	@Override
	public final void parse(byte [] data)
	{
		// Any other length returns without changing a field.
		if(data.length == 26)
		{
			short [] value = new short[data.length];
			
			for(int i = 0 ; i < value.length ; i ++)
			{
				// Adding 0x100 before the modulo turns -1 into 255, so shifted bytes add without
				// sign bits.
				value[i] = (short)((data[i] + 0x100) % 0x100);
			}
			
			int index = 0;
			
			seq = value[index++];
			seq += value[index++] << 8;
			
			count1 = value[index++];
			count1 += value[index++] << 8;
			count1 += value[index++] << 16;
			count1 += value[index++] << 24;
			
			count2  = value[index++];
			count2 += value[index++] << 8;
			
			count3  = value[index++];
			count3 += value[index++] << 8;
			
			count4  = value[index++];
			count4 += value[index++] << 8;
			
			count5  = value[index++];
			count5 += value[index++] << 8;
			
			count6  = value[index++];
			count6 += value[index++] << 8;
			
			flag1 = (byte)value[index++];
			flag2 = (byte)value[index++];
			flag3 = (byte)value[index++];
			flag4 = (byte)value[index++];
			
			count7 = value[index++];
			count7 += value[index++] << 8;
			count7 += value[index++] << 16;
			count7 += value[index++] << 24;
			
			flag5 = (byte)value[index++];
			flag6 = (byte)value[index++];
		}
	}
	
	@Override
	public final byte [] toBytes()
	{
		byte [] data = new byte[26];
		int index = 0;
		
		// A seq of 258 writes 2 then 1, the order parse reads back.
		data[index++] = (byte)(seq & 0xFF);
		data[index++] = (byte)(seq / 0x100);
		
		data[index++] = (byte)(count1 & 0xFF);
		data[index++] = (byte)(count1 >> 8);
		data[index++] = (byte)(count1 >> 16);
		data[index++] = (byte)(count1 >> 24);
		
		data[index++] = (byte)(count2 & 0xFF);
		data[index++] = (byte)(count2 / 0x100);
		
		data[index++] = (byte)(count3 & 0xFF);
		data[index++] = (byte)(count3 / 0x100);
		
		data[index++] = (byte)(count4 & 0xFF);
		data[index++] = (byte)(count4 / 0x100);
		
		data[index++] = (byte)(count5 & 0xFF);
		data[index++] = (byte)(count5 / 0x100);
		
		data[index++] = (byte)(count6 & 0xFF);
		data[index++] = (byte)(count6 / 0x100);
		
		data[index++] = flag1;
		data[index++] = flag2;
		data[index++] = flag3;
		data[index++] = flag4;
		
		// The 4-byte count7 is cut into four bytes by shifting, lowest byte first.
		data[index++] = (byte)(count7 & 0xFF);
		data[index++] = (byte)(count7 >> 8);
		data[index++] = (byte)(count7 >> 16);
		data[index++] = (byte)(count7 >> 24);
		
		data[index++] = flag5;
		data[index++] = flag6;
		
		return data;		
	}	
}
