/*
 * Walks the packet once with a single position after copying it to unsigned values. Each reading
 * is two bytes, low first, unless it is read as a single byte. The accepted sizes share one
 * layout, and parsing stops early at 16, 52, 74 or 100 bytes. Where owner.checked picks between
 * two sets of readings, both sets have the same width, so every offset after them is the same in
 * either case.
 */
package my.ixbetor.alarm;

import my.ixbetor.packet.SensorData;

/**
 * Decodes a sensor-data frame; its length and the owner's checked flag select which readings are
 * present.
 */
public final class DetailFrame extends SensorData
{
	/**
	 * owner.checked is consulted during each parse rather than copied, so its value at parse time
	 * decides the layout of that frame.
	 */
	private AlarmStatus owner;
	
	
	public DetailFrame(AlarmStatus owner)
	{
		super(owner);
		this.owner = owner;
		this.rawWords = new short[25];
		this.rawBytes = new byte[2];
	}
	
	@Override
	public final void fromBytes(byte[] packet)
	{
		// A packet of any other length returns at once and leaves every field as it was.
		if(packet.length == 74 || packet.length == 16 || packet.length == 52 || packet.length == 100 || packet.length == 110)
		{
			// hasUpdate and hasExtended are set from each frame's own length.
			this.hasUpdate = packet.length == 52;
			
			this.hasExtended = packet.length >= 100;
			
			// Each reading is the low byte plus 256 times the high byte, so 0x10, 0x02 gives 16 +
			// 512 = 528.
			short[] data = new short[packet.length];
			
			int pos;
			for(pos = 0;pos < data.length;pos++)
			{
				data[pos] = (short)((short)(packet[pos] + 256) % 256);
			}
			
			pos = 0;
			this.reading0 = data[pos++];
			this.reading0 += 256 * data[pos++];
			this.reading1 = data[pos++];
			this.reading1 += 256 * data[pos++];
			this.reading2 = data[pos++];
			this.reading2 += 256 * data[pos++];
			this.reading3 = data[pos++];
			this.reading3 += 256 * data[pos++];
			this.reading4 = data[pos++];
			this.reading4 += 256 * data[pos++];
			this.reading5 = data[pos++];
			this.reading5 += 256 * data[pos++];
			this.reading6 = data[pos++];
			this.reading6 += 256 * data[pos++];
			this.reading7 = data[pos++];
			this.reading7 += 256 * data[pos++];
			// A 16-byte frame holds only readings 0 to 7; later readings, rawWords and rawBytes
			// keep whatever earlier frames left.
			if(packet.length == 16)
			{
				return;
			}
			
			this.reading8 = data[pos++];
			this.reading8 += 256 * data[pos++];
			this.reading9 = data[pos++];
			this.reading9 += 256 * data[pos++];
			this.reading10 = data[pos++];
			this.reading10 += 256 * data[pos++];
			this.reading11 = data[pos++];
			this.reading11 += 256 * data[pos++];
			// Two single-byte readings sit at offsets 24 and 25, so reading12 starts at offset 26.
			this.reading44 = data[pos++];
			this.reading45 = data[pos++];
			this.reading12 = data[pos++];
			this.reading12 += 256 * data[pos++];
			this.reading13 = data[pos++];
			this.reading13 += 256 * data[pos++];
			this.reading14 = data[pos++];
			this.reading14 += 256 * data[pos++];
			this.reading15 = data[pos++];
			this.reading15 += 256 * data[pos++];
			this.reading16 = data[pos++];
			this.reading16 += 256 * data[pos++];
			this.reading17 = data[pos++];
			this.reading17 += 256 * data[pos++];
			this.reading18 = data[pos++];
			this.reading18 += 256 * data[pos++];
			this.reading19 = data[pos++];
			this.reading19 += 256 * data[pos++];
			this.reading20 = data[pos++];
			this.reading20 += 256 * data[pos++];
			this.reading21 = data[pos++];
			this.reading21 += 256 * data[pos++];
			// A 52-byte frame stops here at offset 46, after reading21.
			if(this.hasUpdate)
			{
				return;
			}
			
			// The checked flag swaps in readings 46 to 50 at the offsets that otherwise hold readings
			// 22 to 26; both occupy 10 bytes, so later offsets do not move.
			if(this.owner.checked)
			{
				this.reading46 = data[pos++];
				this.reading46 += 256 * data[pos++];
				this.reading47 = data[pos++];
				this.reading47 += 256 * data[pos++];
				this.reading48 = data[pos++];
				this.reading48 += 256 * data[pos++];
				this.reading49 = data[pos++];
				this.reading49 += 256 * data[pos++];
				this.reading50 = data[pos++];
				this.reading50 += 256 * data[pos++];
			}
			else
			{
				this.reading22 = data[pos++];
				this.reading22 += 256 * data[pos++];
				this.reading23 = data[pos++];
				this.reading23 += 256 * data[pos++];
				this.reading24 = data[pos++];
				this.reading24 += 256 * data[pos++];
				this.reading25 = data[pos++];
				this.reading25 += 256 * data[pos++];
				this.reading26 = data[pos++];
				this.reading26 += 256 * data[pos++];
			}
			
			this.reading27 = data[pos++];
			this.reading27 += 256 * data[pos++];
			this.reading28 = data[pos++];
			this.reading28 += 256 * data[pos++];
			this.reading29 = data[pos++];
			this.reading29 += 256 * data[pos++];
			// The same swap as above, one pair here and one at the next branch; each choice takes
			// 2 bytes, so the offsets after it stay fixed.
			if(this.owner.checked)
			{
				this.reading51 = data[pos++];
				this.reading51 += 256 * data[pos++];
			}
			else
			{
				this.reading30 = data[pos++];
				this.reading30 += 256 * data[pos++];
			}
			
			this.reading31 = data[pos++];
			this.reading31 += 256 * data[pos++];
			if(this.owner.checked)
			{
				this.reading52 = data[pos++];
				this.reading52 += 256 * data[pos++];
			}
			else
			{
				this.reading32 = data[pos++];
				this.reading32 += 256 * data[pos++];
			}
			
			// The position is now 68, where a 74-byte frame stops; frames of 100 or 110 bytes go
			// on.
			if(this.hasExtended)
			{
				this.reading41 = data[pos++];
				this.reading42 = data[pos++];
				this.reading43 = data[pos++];
				this.reading40 = data[pos++];
				// reading53 and rawBytes both take 2 bytes, so rawWords starts at offset 74 either
				// way.
				if(this.owner.checked)
				{
					this.reading53 = data[pos++];
					this.reading53 += 256 * data[pos++];
				}
				else
				{
					for(int i = 0;i < this.rawBytes.length;i++)
					{
						this.rawBytes[i] = (byte)data[pos++];
					}
				}
				
				// Each of the 25 rawWords takes a single byte, not a pair, filling offsets 74 to
				// 98. reading33 then takes offset 99, where a 100-byte frame ends.
				for(int i = 0;i < this.rawWords.length;i++)
				{
					this.rawWords[i] = data[pos++];
				}
				
				this.reading33 = data[pos++];
				// Only a 110-byte frame reaches here. Its ten extra bytes end at offset 109, which
				// is why the final read does not advance pos.
				if(packet.length > 100)
				{
					this.reading34 = data[pos++];
					this.reading35 = data[pos++];
					this.reading35 += 256 * data[pos++];
					this.reading36 = data[pos++];
					this.reading36 += 256 * data[pos++];
					this.reading37 = data[pos++];
					this.reading38 = data[pos++];
					this.reading38 += 256 * data[pos++];
					this.reading39 = data[pos++];
					this.reading39 += 256 * data[pos];
				}
			}
		}
	}
}
