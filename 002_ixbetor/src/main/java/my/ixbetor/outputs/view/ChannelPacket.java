/*
 * Converts a 34-byte record to and from the inherited fields, reading and writing multi-byte
 * numbers low byte first. A flag picks one of two layouts: the extended one holds channel, count,
 * gain, offset, range and time values plus raw payload bytes, and the compact one holds param and
 * reading values. Both layouts share the first four bytes and the last two bytes. parse and
 * toBytes walk one index through the same fields in the same order, so a change to one layout must
 * be made in both methods.
 */
package my.ixbetor.outputs.view;

import my.ixbetor.micromag_v12.message.DataPacket;

public final class ChannelPacket extends DataPacket
{
	public ChannelPacket()
	{
		// Six bytes keeps the extended layout at 34 bytes: 4 shared leading bytes, 22 bytes of
		// numbers, 6 payload bytes and 2 trailer bytes.
		payload = new byte[6];
	}
	
	@Override
	public final void parse(byte [] data, boolean labExtended)
	{
		// Input shorter than 34 bytes leaves every field unchanged, extended included; bytes past
		// index 33 are converted below but never read.
		if(data.length >= 34)
		{
			extended = labExtended;
			
			short [] value = new short[data.length];
			
			for(int i = 0 ; i < value.length ; i ++)
			{
				// Adding 0x100 before the modulo maps each signed byte to 0..255, e.g. -1 becomes
				// 255, so shifted bytes add together without sign bits spilling into higher bytes.
				value[i] = (short)((data[i] + 0x100) % 0x100);
			}
			
			int index = 0;
			
			// Bytes 0x34 then 0x12 give 0x34 + (0x12 << 8) = 0x1234.
			counter  = value[index++];
			counter += value[index++] << 8;
			
			mode  = (byte)value[index++];
			flags = (byte)value[index++];
			
			// The stored flag only records which layout was read; toBytes picks its layout from
			// its own argument.
			if(labExtended)
			{
				channelA  = value[index++];
				channelA += value[index++] << 8;
				
				channelB  = value [index++];
				channelB += value[index++] << 8;
				
				totalCount  = (int) value[index++];
				totalCount += value[index++] << 8;
				totalCount += value[index++] << 16;
				totalCount += value[index++] << 24;
				
				gainA   = value[index++];
				gainA  += value[index++] << 8;
				
				gainB   = value[index++];
				gainB  += value[index++] << 8;
				
				offsetA   = value[index++];
				offsetA  += value[index++] << 8;
				
				offsetB   = value[index++];
				offsetB  += value[index++] << 8;
				
				rangeCount   = (int)value[index++];
				rangeCount  += (int)value[index++] << 8;
				rangeCount  += (int)value[index++] << 16;
				rangeCount  += (int)value[index++] << 24;
				
				timeStamp   = value [index++];
				timeStamp  += value[index++] << 8;
				
				// Bytes 26 to 31 are copied raw, one per payload entry.
				for(int i = 0 ; i < payload.length ; i ++)
				{
					payload[i] = (byte)value[index++];
				}
			}
			else
			{
				// The compact layout also ends at index 32: six single bytes, then 4-, 2-, 4- and
				// 2-byte numbers, two single bytes and two 4-byte numbers.
				param1 = (byte)value[index++];
				param2 = (byte)value[index++];
				param3 = (byte)value[index++];
				param4 = (byte)value[index++];
				param5 = (byte)value[index++];
				param6 = (byte)value[index++];
				
				reading1   = (int)value[index++];
				reading1  += (int)value[index++] << 8;		
				reading1  += (int)value[index++] << 16;
				reading1  += (int)value[index++] << 24;
				
				reading2   = value[index++];
				reading2  += (int)value[index++] << 8;				
				
				reading3   = (int)value[index++];
				reading3  += (int)value[index++] << 8;		
				reading3  += (int)value[index++] << 16;
				reading3  += (int)value[index++] << 24;			
				
				reading4    = value[index++];
				reading4   += (int)value[index++] << 8;	
				
				reading5 = (short)value[index++];
				reading6 = (byte)value[index++]; 		// signed 8-bit number
				
				reading7   = (int)value[index++];
				reading7  += (int)value[index++] << 8;		
				reading7  += (int)value[index++] << 16;
				reading7  += (int)value[index++] << 24;	
				
				reading8   = (int)value[index++];
				reading8  += (int)value[index++] << 8;		
				reading8  += (int)value[index++] << 16;
				reading8  += (int)value[index++] << 24;					
			}
			
			// Both branches leave index at 32, so the two trailer bytes always sit at 32 and 33.
			trailer1 = (byte)value[index++];
			trailer2 = (byte)value[index++];
		}
	}
	
	@Override
	public final byte [] toBytes(boolean labExtended)
	{
		// The result is 34 bytes for either layout, the same size parse needs.
		byte [] data = new byte[34];

		int index = 0;
			
			// For a counter of 4660, 4660 % 256 gives 52 (0x34) and 4660 / 256 gives 18 (0x12),
			// the byte order parse reads back.
			data[index++] = (byte)(counter % 256);
			data[index++] = (byte)(counter / 256);
			
			data[index++] = mode;
			data[index++] = flags;
			
			if(labExtended)
			{
				data[index++] = (byte)(channelA % 256);
				data[index++] = (byte)(channelA >> 8);
				
				data[index++] = (byte)(channelB % 256);
				data[index++] = (byte)(channelB >> 8);
				
				data[index++] = (byte)(totalCount % 256);
				data[index++] = (byte)(totalCount >> 8);
				data[index++] = (byte)(totalCount >> 16);
				// Shifting right by 24 leaves the top byte; a cast of a shorter value keeps
				// only its low 8 bits.
				data[index++] = (byte)(totalCount >> 24);
				
				data[index++] = (byte)(gainA % 256);
				data[index++] = (byte)(gainA / 256);
				
				data[index++] = (byte)(gainB % 256);
				data[index++] = (byte)(gainB / 256);
				
				data[index++] = (byte)(offsetA % 256);
				data[index++] = (byte)(offsetA / 256);
				
				data[index++] = (byte)(offsetB % 256);
				data[index++] = (byte)(offsetB / 256);
				
				data[index++] = (byte)(rangeCount % 256);
				data[index++] = (byte)(rangeCount / 256);
				data[index++] = (byte)(rangeCount / 65536);
				data[index++] = (byte)(rangeCount / 16777216);
				
				data[index++] = (byte)(timeStamp % 256);
				data[index++] = (byte)(timeStamp / 256);
				
				// The layout relies on payload holding six bytes, which fill indexes 26 to 31.
				for(int i = 0 ; i < payload.length ; i ++)
				{
					data[index++] = payload[i];
				}
			}
			else
			{
				data[index++] = param1;
				data[index++] = param2;
				data[index++] = param3;
				data[index++] = param4;
				data[index++] = param5;
				data[index++] = param6;
				
				data[index++] = (byte)(reading1 % 256);
				data[index++] = (byte)(reading1 / 256);
				data[index++] = (byte)(reading1 / 65536);
				data[index++] = (byte)(reading1 / 16777216);
				
				data[index++] = (byte)(reading2 % 256);
				data[index++] = (byte)(reading2 / 256);
				
				data[index++] = (byte)(reading3 % 256);
				data[index++] = (byte)(reading3 / 256);
				data[index++] = (byte)(reading3 / 65536);
				data[index++] = (byte)(reading3 / 16777216);
				
				data[index++] = (byte)(reading4 % 256);
				data[index++] = (byte)(reading4 / 256);
				
				// Only the low 8 bits of reading5 and reading6 are written, matching the single
				// byte each takes in parse.
				data[index++] = (byte)reading5;
				data[index++] = (byte)reading6;
				
				data[index++] = (byte)(reading7 % 256);
				data[index++] = (byte)(reading7 / 256);
				data[index++] = (byte)(reading7 / 65536);
				data[index++] = (byte)(reading7 / 16777216);
				
				data[index++] = (byte)(reading8 % 256);
				data[index++] = (byte)(reading8 / 256);
				data[index++] = (byte)(reading8 / 65536);
				data[index++] = (byte)(reading8 / 16777216);
			}
			
			data[index++] = trailer1;
			// index is not advanced here because nothing follows index 33.
			data[index] = trailer2;
	
		return data;
	}
}
