/*
 * Decodes a 256-byte calibration block into inherited single values, arrays and tag objects,
 * unpacking values that share a byte or a word. The constructor sizes the arrays and creates the
 * ten Tag2 objects and the Tag3 object. fromBytes writes into all of them, so it relies on the
 * constructor having run. fromBytes walks one index through the buffer in a fixed order whose
 * field sizes add up to exactly 256 bytes.
 */
package my.ixbetor.outputs.view;

import my.ixbetor.micromag_v12.message.CalibrationBlock;
import my.ixbetor.packet.Tag2;
import my.ixbetor.packet.Tag3;

public final class SettingsPacket extends CalibrationBlock
{
	public SettingsPacket()
	{
		// The array lengths set how many bytes fromBytes reads for each group (5 single bytes,
		// then 13, 50, 16, 8 and 6 two-byte values), so resizing one moves every later offset and
		// breaks the 256-byte total.
		codes   = new byte  [5];
		levels  = new short [13];
		table   = new short [50];
		offsets = new short [16];
		windows = new short [8];
		pairs   = new short [6];
		
		// Each tag is given this block; fromBytes later fills valueA and valueB on tag1 to tag10
		// and the ten-bit parts on timing.
		tag1  = new Tag2(this);
		tag2  = new Tag2(this);
		tag3  = new Tag2(this);
		tag4  = new Tag2(this);
		tag5  = new Tag2(this);
		tag6  = new Tag2(this);
		tag7  = new Tag2(this);
		tag8  = new Tag2(this);
		tag9  = new Tag2(this);
		tag10 = new Tag2(this);
		
		timing = new Tag3(this);
	}	
	
	@Override
	public final void fromBytes(byte [] data)
	{
		// Only a buffer of exactly 256 bytes is decoded; any other length returns with every field
		// unchanged.
		if(data.length == 256)
		{
			int index;
			
			short [] value = new short[data.length];
			
			for(int i = 0 ; i < value.length ; i ++)
			{
				// Maps each signed byte to 0..255, e.g. -128 becomes 128, so high bytes shift into
				// place without a sign.
				value[i] = (short)((data[i] + 0x100) % 0x100);
			}
			
			index = 0;
			
			// Bytes 0 to 5 are six single-byte header values; the ten packed words follow at bytes
			// 6 to 25.
			header1 = (byte)value[index++];
			header2 = (byte)value[index++];
			header3 = (byte)value[index++];
			header4 = (byte)value[index++];
			header5 = (byte)value[index++];
			header6 = (byte)value[index++];
			
			// Each 16-bit word is split in 5-bit steps, lowest bits first
			wordTemp  = value[index++];
			wordTemp += value[index++] << 8;
			// Bytes 0x41, 0x08 form word 2113: 2113 & 31 gives 1 for the first slot, 2113 / 32
			// leaves 66, so the second slot is 66 & 31 = 2 and the third is 66 / 32 = 2.
			slotA1 = (byte)(wordTemp & 0b11111);
			wordTemp = (short)(wordTemp / 0b100000);
			slotA2 = (byte)(wordTemp & 0b11111);
			slotA3 = (byte)(wordTemp / 0b100000);
			
			wordTemp  = value[index++];
			wordTemp += value[index++] << 8;
			slotB1 = (byte)(wordTemp & 0b11111);
			wordTemp = (short)(wordTemp / 0b100000);
			slotB2 = (byte)(wordTemp & 0b11111);
			slotB3 = (byte)(wordTemp / 0b100000);
			
			wordTemp  = value[index++];
			wordTemp += value[index++] << 8;
			slotC1 = (byte)(wordTemp & 0b11111);
			wordTemp = (short)(wordTemp / 0b100000);
			slotC2 = (byte)(wordTemp & 0b11111);
			slotC3 = (byte)(wordTemp / 0b100000);
			
			wordTemp  = value[index++];
			wordTemp += value[index++] << 8;
			slotD1 = (byte)(wordTemp & 0b11111);
			wordTemp = (short)(wordTemp / 0b100000);
			slotD2 = (byte)(wordTemp & 0b11111);
			slotD3 = (byte)(wordTemp / 0b100000);
			
			wordTemp  = value[index++];
			wordTemp += value[index++] << 8;
			slotE1 = (byte)(wordTemp & 0b11111);
			wordTemp = (short)(wordTemp / 0b100000);
			slotE2 = (byte)(wordTemp & 0b11111);
			slotE3 = (byte)(wordTemp / 0b100000);
			
			wordTemp  = value[index++];
			wordTemp += value[index++] << 8;
			slotF1 = (byte)(wordTemp & 0b11111);
			wordTemp = (short)(wordTemp / 0b100000);
			slotF2 = (byte)(wordTemp & 0b11111);
			slotF3 = (byte)(wordTemp / 0b100000);
			
			wordTemp  = value[index++];
			wordTemp += value[index++] << 8;
			slotG1 = (byte)(wordTemp & 0b11111);
			wordTemp = (short)(wordTemp / 0b100000);
			slotG2 = (byte)(wordTemp & 0b11111);
			slotG3 = (byte)(wordTemp / 0b100000);	
			
			wordTemp  = value[index++];
			wordTemp += value[index++] << 8;
			slotH1 = (byte)(wordTemp & 0b11111);
			wordTemp = (short)(wordTemp / 0b100000);
			slotH2 = (byte)(wordTemp & 0b11111);
			slotH3 = (byte)(wordTemp / 0b100000);	
			
			// The ninth and tenth words, bytes 22 to 25, are read and divided without filling a
			// slot, which still moves index to 26 where mode lies.
			wordTemp  = value[index++];
			wordTemp += value[index++] << 8;
			wordTemp = (short)(wordTemp / 0b100000);
			
			wordTemp  = value[index++];
			wordTemp += value[index++] << 8;
			wordTemp = (short)(wordTemp / 0b100000);	
			
			// mode is byte 26, and the ten packed tag bytes follow at 27 to 36.
			mode = (byte)value[index++];
			
			// Each byte holds two 4-bit values, low nibble first
			packedByte = (byte)value[index++];
			// Because packedByte is a signed byte, it is masked to its unsigned value before the
			// nibbles are taken, so -1 yields 15 for both values.
			tag1.valueA = (byte)(packedByte & 0x0F);
			// For 0x5A, valueA is 0x0A (10) and the shift leaves 0x05, so valueB is 5; the modulo
			// changes nothing here, since at most 4 bits remain after the shift.
			packedByte = (byte)((packedByte & 0xFF) >> 4);
			tag1.valueB = (byte)(packedByte % 0x10);
			
			packedByte = (byte)value[index++];
			tag2.valueA = (byte)(packedByte & 0x0F);
			packedByte = (byte)((packedByte & 0xFF) >> 4);
			tag2.valueB = (byte)(packedByte % 0x10);
			
			packedByte = (byte)value[index++];
			tag3.valueA = (byte)(packedByte & 0x0F);
			packedByte = (byte)((packedByte & 0xFF) >> 4);
			tag3.valueB = (byte)(packedByte % 0x10);
			
			packedByte = (byte)value[index++];
			tag4.valueA = (byte)(packedByte & 0x0F);
			packedByte = (byte)((packedByte & 0xFF) >> 4);
			tag4.valueB = (byte)(packedByte % 0x10);
			
			packedByte = (byte)value[index++];
			tag5.valueA = (byte)(packedByte & 0x0F);
			packedByte = (byte)((packedByte & 0xFF) >> 4);
			tag5.valueB = (byte)(packedByte % 0x10);
			
			packedByte = (byte)value[index++];
			tag6.valueA = (byte)(packedByte & 0x0F);
			packedByte = (byte)((packedByte & 0xFF) >> 4);
			tag6.valueB = (byte)(packedByte % 0x10);
			
			packedByte = (byte)value[index++];
			tag7.valueA = (byte)(packedByte & 0x0F);
			packedByte = (byte)((packedByte & 0xFF) >> 4);
			tag7.valueB = (byte)(packedByte % 0x10);
			
			packedByte = (byte)value[index++];
			tag8.valueA = (byte)(packedByte & 0x0F);
			packedByte = (byte)((packedByte & 0xFF) >> 4);
			tag8.valueB = (byte)(packedByte % 0x10);
			
			packedByte = (byte)value[index++];
			tag9.valueA = (byte)(packedByte & 0x0F);
			packedByte = (byte)((packedByte & 0xFF) >> 4);
			tag9.valueB = (byte)(packedByte % 0x10);
			
			packedByte = (byte)value[index++];
			tag10.valueA = (byte)(packedByte & 0x0F);
			packedByte = (byte)((packedByte & 0xFF) >> 4);
			tag10.valueB = (byte)(packedByte % 0x10);
				
			// codes take bytes 37 to 41, levels 42 to 67, table 68 to 167 and offsets 168 to 199,
			// each two-byte entry low byte first.
			for(int i = 0 ; i < codes.length ; i ++)
			{
				codes[i] = (byte)value[index++];
			}
	
			for(int i = 0 ; i < levels.length ; i ++)
			{
				levels[i]  = value[index++];
				levels[i] += value[index++] << 8;			
			}
	
			for(int i = 0 ; i < table.length ; i ++)
			{
				table[i]  = value[index++];
				table[i] += value[index++] << 8;
			}
	
			for(int i = 0 ; i < offsets.length ; i ++)	
			{
				offsets[i]  = value[index++];
				offsets[i] += value[index++] << 8;
			}
			
			index += 2;	// Skip two bytes
			
			// windows occupy bytes 202 to 217, and the six four-byte words after them occupy 218
			// to 241.
			for(int i = 0 ; i < windows.length ; i ++)	
			{
				windows[i]  = value[index++];
				windows[i] += value[index++] << 8;
			}		
			
			// Each 32-bit word is split in 10-bit steps, lowest bits first
			wordTemp  = value[index++];
			wordTemp += value[index++] << 8;
			wordTemp += value[index++] << 16;
			wordTemp += value[index++] << 24;
			// A word of 3147777 (3 × 1048576 + 2 × 1024 + 1) gives partA 1; after dividing by
			// 1024, partB is 2 and partC is 3, the bits above bit 20.
			timing.partA =  wordTemp % 1024;
			wordTemp /= 1024;
			timing.partB =  wordTemp % 1024;
			timing.partC = wordTemp / 1024;
			
			wordTemp  = value[index++];
			wordTemp += value[index++] << 8;
			wordTemp += value[index++] << 16;
			wordTemp += value[index++] << 24;
			timing.partD =  wordTemp % 1024;
			wordTemp /= 1024;
			timing.partE =  wordTemp % 1024;
			timing.partF = wordTemp / 1024;
			
			wordTemp  = value[index++];
			wordTemp += value[index++] << 8;
			wordTemp += value[index++] << 16;
			wordTemp += value[index++] << 24;
			timing.partG =  wordTemp % 1024;
			wordTemp /= 1024;
			timing.partH =  wordTemp % 1024;
			timing.partI = wordTemp / 1024;
			
			wordTemp  = value[index++];
			wordTemp += value[index++] << 8;
			wordTemp += value[index++] << 16;
			wordTemp += value[index++] << 24;
			// The fourth word fills only partJ and partK; its bits above bit 20 are not stored.
			timing.partJ =  wordTemp % 1024;
			wordTemp /= 1024;
			timing.partK =  wordTemp % 1024;
	
			// The fifth and sixth words are read and divided without being stored, which moves
			// index to 242 where pairs begin.
			wordTemp  = value[index++];
			wordTemp += value[index++] << 8;
			wordTemp += value[index++] << 16;
			wordTemp += value[index++] << 24;
			wordTemp /= 1024;		
	
			wordTemp  = value[index++];
			wordTemp += value[index++] << 8;
			wordTemp += value[index++] << 16;
			wordTemp += value[index++] << 24;
			wordTemp /= 1024;				
			
			
			for(int i = 0 ; i < pairs.length ; i ++)
			{
				pairs[i] = value[index++];
				pairs[i] += value[index++] << 8;
			}	
			
			// tailWord takes the last two bytes, 254 and 255; index is not advanced past 255
			// because the buffer ends there.
			tailWord  = value[index++];
			tailWord += value[index]     << 8;
		}		
	}
}
