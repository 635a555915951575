/*
 * Decodes a 504-byte profile frame, all multi-byte values little-endian: three header bytes, a
 * name, two word arrays sized by the constructor, a 32-bit total, two codes, a size, and twenty
 * low/high slot pairs.
 */
package my.ixbetor.alarm;

import my.ixbetor.packet.Snapshot;

public final class ProfileFrame extends Snapshot
{
	private Slot[] slots = new Slot[20];
	
	public ProfileFrame(int wordsACount, int wordsBCount)
	{
		for(int i = 0;i < this.slots.length;i++)
		{
			this.slots[i] = new Slot(this);
		}
		
		this.nameBytes = new byte[12];
		this.wordsA = new short[wordsACount];
		this.wordsB = new short[wordsBCount];
	}
	
	public final int parse(byte[] packet)
	{
		// The fixed parts take 144 bytes, so wordsACount + wordsBCount above 180 reads past the
		// 504 decoded bytes and throws. A packet under 504 bytes throws in the loop below.
		short[] data = new short[504];
		
		int pos;
		for(pos = 0;pos < data.length;pos++)
		{
			data[pos] = (short)((256 + packet[pos]) % 256);
		}
		
		pos = 0;
		this.headerA = (byte)data[pos++];
		this.headerB = (byte)data[pos++];
		this.headerC = (byte)data[pos++];
		pos++;
		
		for(int i = 0;i < this.nameBytes.length;i++)
		{
			this.nameBytes[i] = (byte)data[pos++];
		}
		
		for(int i = 0;i < this.wordsA.length;i++)
		{
			this.wordsA[i] = data[pos++];
			this.wordsA[i] += data[pos++] << 8;
		}
		
		for(int i = 0;i < this.wordsB.length;i++)
		{
			this.wordsB[i] = data[pos++];
			this.wordsB[i] += data[pos++] << 8;
		}
		
		this.total = data[pos++];
		this.total += 256 * data[pos++];
		this.total += 65536 * data[pos++];
		// Four bytes, low first: 0x01, 0x02, 0x00, 0x00 gives 1 + 512 = 513.
		this.total += 16777216 * data[pos++];
		this.codeU = (byte)data[pos++];
		this.codeV = (byte)data[pos++];
		this.sizeW = data[pos++];
		this.sizeW += data[pos++] << 8;
		
		// Each slot spans 6 bytes, so the slots end 120 bytes after sizeW.
		for(int i = 0;i < this.slots.length;i++)
		{
			// two bytes per slot are skipped
			++pos;
			++pos;
			this.slots[i].low = data[pos++];
			this.slots[i].low += data[pos++] << 8;
			this.slots[i].high = data[pos++];
			this.slots[i].high += data[pos++] << 8;
		}
		
		return 0;
	}
}
