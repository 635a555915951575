/*
 * Decodes a status frame of at least 50 bytes into one of two field sets, chosen by the caller's
 * infoLayout flag and the packet length. With infoLayout and 59 or more bytes, the info fields are
 * read in order through the AlarmStatus helpers with a shared cursor. Otherwise six words, a byte
 * and six Channel records are read inline, low byte first. The extended flag is fixed at
 * construction and only decides what fills a 4-byte gap between channelB and channelC. Fields a
 * frame does not reach keep their earlier values.
 */
package my.ixbetor.alarm;

import my.ixbetor.packet.Snapshot;

public final class StatusFrame extends Snapshot
{
	public byte bootVersion;
	public byte hwRevision;
	public Channel channelA = new Channel(this);
	public Channel channelB = new Channel(this);
	public Channel channelC = new Channel(this);
	public Channel channelD = new Channel(this);
	public Channel channelE = new Channel(this);
	public Channel channelF = new Channel(this);
	/**
	 * Set once by the constructor. Both choices in parse take 4 bytes, so channelC always starts
	 * at offset 31.
	 */
	private boolean extended = false;
	public long field36;
	public long field37;
	public byte field38;
	public byte field39;
	public byte field3A;
	public byte field3B;
	public byte field3C;
	public byte field3D;
	public byte field3E;
	public byte field3F;
	public byte field40;
	public byte field41;
	public byte field42;
	public short field43;
	public short field44;
	public byte field45;
	public byte field46;
	public byte field47;
	public byte field48;
	public byte field49;
	public byte field4A;
	public byte field4B;
	public byte field4C;
	public byte field4D;
	public byte field4E;
	public byte field4F;
	public byte field50;
	public byte field51;
	public byte field52;
	public byte field53;
	public byte field54;
	
	
	
	public StatusFrame(AlarmStatus owner, boolean extended)
	{
		this.extended = extended;
		this.extraBytes = new byte[4];
	}
	
	public final void parse(byte[] packet, boolean infoLayout)
	{
		// Under 50 bytes nothing changes. 50 is exactly what the inline layout needs up to
		// channelE.lowLimit, at offsets 0 to 49.
		if(packet.length >=50)
		{
			// bytes as unsigned values
			short[] data = new short[packet.length];
			
			int pos;
			for(pos = 0;pos < data.length;pos++)
			{
				data[pos] = (short)((short)(packet[pos] + 256) % 256);
			}
			
			pos = 0;
			// An infoLayout frame of 50 to 58 bytes falls through to the inline layout below.
			if(infoLayout && packet.length >= 59)
			{
				int[] cursor = new int[]{0};
				// The discarded reads skip values that are not stored; they must stay to keep
				// bootVersion and every later field aligned.
				AlarmStatus.readByte(data, cursor);
				AlarmStatus.readByte(data, cursor);
				AlarmStatus.readLong(data, cursor);
				AlarmStatus.readByte(data, cursor);
				AlarmStatus.readByte(data, cursor);
				this.bootVersion = AlarmStatus.readByte(data, cursor);
				this.hwRevision = AlarmStatus.readByte(data, cursor);
				this.field36 = AlarmStatus.readLong(data, cursor);
				this.field37 = AlarmStatus.readLong(data, cursor);
				this.field38 = AlarmStatus.readByte(data, cursor);
				this.field39 = AlarmStatus.readByte(data, cursor);
				this.field3A = AlarmStatus.readByte(data, cursor);
				this.field3B = AlarmStatus.readByte(data, cursor);
				this.field3C = AlarmStatus.readByte(data, cursor);
				this.field3D = AlarmStatus.readByte(data, cursor);
				this.field3E = AlarmStatus.readByte(data, cursor);
				this.field3F = AlarmStatus.readByte(data, cursor);
				this.field40 = AlarmStatus.readByte(data, cursor);
				this.field41 = AlarmStatus.readByte(data, cursor);
				this.field42 = AlarmStatus.readByte(data, cursor);
				AlarmStatus.readByte(data, cursor);
				this.field43 = AlarmStatus.readShort(data, cursor);
				this.field44 = AlarmStatus.readShort(data, cursor);
				this.field45 = AlarmStatus.readByte(data, cursor);
				this.field46 = AlarmStatus.readByte(data, cursor);
				this.field47 = AlarmStatus.readByte(data, cursor);
				this.field48 = AlarmStatus.readByte(data, cursor);
				this.field49 = AlarmStatus.readByte(data, cursor);
				this.field4A = AlarmStatus.readByte(data, cursor);
				this.field4B = AlarmStatus.readByte(data, cursor);
				this.field4C = AlarmStatus.readByte(data, cursor);
				this.field4D = AlarmStatus.readByte(data, cursor);
				this.field4E = AlarmStatus.readByte(data, cursor);
				this.field4F = AlarmStatus.readByte(data, cursor);
				this.field50 = AlarmStatus.readByte(data, cursor);
				this.field51 = AlarmStatus.readByte(data, cursor);
				this.field52 = AlarmStatus.readByte(data, cursor);
				this.field53 = AlarmStatus.readByte(data, cursor);
				this.field54 = AlarmStatus.readByte(data, cursor);
				AlarmStatus.readByte(data, cursor);
			}
			else
			{
				// Six words, each the low byte plus 256 times the high byte: 0x2C, 0x01 gives 44 +
				// 256 = 300. byteG then sits at offset 12.
				this.wordA = data[pos++];
				this.wordA += 256 * data[pos++];
				this.wordB = data[pos++];
				this.wordB += 256 * data[pos++];
				this.wordC = data[pos++];
				this.wordC += 256 * data[pos++];
				this.wordD = data[pos++];
				this.wordD += 256 * data[pos++];
				this.wordE = data[pos++];
				this.wordE += 256 * data[pos++];
				this.wordF = data[pos++];
				this.wordF += 256 * data[pos++];
				this.byteG = (byte)data[pos++];
				this.channelA.gainCode = (byte)data[pos++];
				// Each channel is the gain code, then highLimit before lowLimit, then span, for 7
				// bytes: channelA covers offsets 13 to 19 and channelB 20 to 26.
				this.channelA.highLimit = data[pos++];
				this.channelA.highLimit += 256 * data[pos++];
				this.channelA.lowLimit = data[pos++];
				this.channelA.lowLimit += 256 * data[pos++];
				this.channelA.span = data[pos++];
				this.channelA.span += 256 * data[pos++];
				this.channelB.gainCode = (byte)data[pos++];
				this.channelB.highLimit = data[pos++];
				this.channelB.highLimit += 256 * data[pos++];
				this.channelB.lowLimit = data[pos++];
				this.channelB.lowLimit += 256 * data[pos++];
				this.channelB.span = data[pos++];
				this.channelB.span += 256 * data[pos++];
				// Either wordH and wordI or the four extraBytes fill offsets 27 to 30.
				if(this.extended)
				{
					this.wordH = data[pos++];
					this.wordH += 256 * data[pos++];
					this.wordI = data[pos++];
					this.wordI += 256 * data[pos++];
				}
				else
				{
					for(int i = 0;i < this.extraBytes.length;i++)
					{
						this.extraBytes[i] = (byte)data[pos++];
					}
				}
				
				this.channelC.gainCode = (byte)data[pos++];
				this.channelC.highLimit = data[pos++];
				this.channelC.highLimit += 256 * data[pos++];
				this.channelC.lowLimit = data[pos++];
				this.channelC.lowLimit += 256 * data[pos++];
				this.channelC.span = data[pos++];
				this.channelC.span += 256 * data[pos++];
				this.channelD.gainCode = (byte)data[pos++];
				this.channelD.highLimit = data[pos++];
				this.channelD.highLimit += 256 * data[pos++];
				this.channelD.lowLimit = data[pos++];
				this.channelD.lowLimit += 256 * data[pos++];
				this.channelD.span = data[pos++];
				this.channelD.span += 256 * data[pos++];
				this.channelE.gainCode = (byte)data[pos++];
				this.channelE.highLimit = data[pos++];
				this.channelE.highLimit += 256 * data[pos++];
				this.channelE.lowLimit = data[pos++];
				this.channelE.lowLimit += 256 * data[pos++];
				// shorter frames end before the last channel
				if(packet.length >= 59)
				{
					// channelE.span at 50 and 51 and channelF at 52 to 58 need all 59 bytes; the
					// final read leaves pos at 58, since nothing follows.
					this.channelE.span = data[pos++];
					this.channelE.span += 256 * data[pos++];
					this.channelF.gainCode = (byte)data[pos++];
					this.channelF.highLimit = data[pos++];
					this.channelF.highLimit += 256 * data[pos++];
					this.channelF.lowLimit = data[pos++];
					this.channelF.lowLimit += 256 * data[pos++];
					this.channelF.span = data[pos++];
					this.channelF.span += 256 * data[pos];
				}
			}
		}
	}
}
