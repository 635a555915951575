/*
 * Decodes a 428-byte configuration frame into a 12-byte name, two arrays of little-endian 16-bit
 * words, and one of two tails chosen by the caller's flag. The info tail is two Block records and
 * four flags, read through the AlarmStatus helpers with a cursor; the other tail is read inline.
 */
package my.ixbetor.alarm;

import my.ixbetor.packet.Snapshot;

public final class ConfigFrame extends Snapshot
{
	public Block inputA;
	public Block inputB;
	public byte flagC;
	public byte flagD;
	public byte flagE;
	public byte flagF;
	
	public ConfigFrame(AlarmStatus owner, int nameLength, int wordsACount, int wordsBCount)
	{
		this.nameBytes = new byte[12];
		this.wordsA = new short[36];
		this.wordsB = new short[144];
		this.extraBytes = new byte[51];
		this.inputA = new Block(owner);
		this.inputB = new Block(owner);
	}
	
	public final void parse(byte[] packet, boolean infoLayout)
	{
		short[] data = new short[428];
		
		for(int i = 0;i < 428;i++)
		{
			// Adding 256 and taking the remainder maps a signed byte to 0..255, so -1 becomes 255;
			// a packet under 428 bytes throws here.
			data[i] = (short)((short)(packet[i] + 256) % 256);
		}
		
		int pos = 0;
		
		for(int i = 0;i < this.nameBytes.length;i++)
		{
			this.nameBytes[i] = (byte)data[pos++];
		}
		
		for(int i = 0;i < this.wordsA.length;i++)
		{
			this.wordsA[i] = data[pos++];
			// Low byte first: 0x34 then 0x12 gives 0x1234. The compound assignment narrows to
			// short, so 0xFF, 0xFF ends as -1.
			this.wordsA[i] += data[pos++] << 8;
		}
		
		for(int i = 0;i < this.wordsB.length;i++)
		{
			this.wordsB[i] = data[pos++];
			this.wordsB[i] += data[pos++] << 8;
		}
		
		// Both tails start at offset 372 (12 + 72 + 288); the inline tail ends exactly at 428 (372
		// + 2 + 3 + 51).
		if(infoLayout)
		{
			int[] cursor = new int[]{pos};
			this.inputA.read(data, cursor);
			this.inputB.read(data, cursor);
			this.flagC = AlarmStatus.readByte(data, cursor);
			this.flagD = AlarmStatus.readByte(data, cursor);
			this.flagE = AlarmStatus.readByte(data, cursor);
			this.flagF = AlarmStatus.readByte(data, cursor);
		}
		else
		{
			this.sizeW = data[pos++];
			this.sizeW += data[pos++] << 8;
			this.codeU = (byte)data[pos++];
			this.codeV = (byte)data[pos++];
			this.flagW = (byte)data[pos++];
			
			for(int i = 0;i < this.extraBytes.length;i++)
			{
				this.extraBytes[i] = (byte)data[pos++];
			}
		}
	}
}
