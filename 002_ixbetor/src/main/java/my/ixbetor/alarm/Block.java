/*
 * Holds one fixed record, decoded from an unsigned byte array through the AlarmStatus read
 * helpers; ConfigFrame reads two of them back to back.
 */
package my.ixbetor.alarm;

public final class Block
{
	public short valueA;
	public short valueB;
	public short valueC;
	public short valueD;
	public byte codeE;
	public byte codeF;
	public byte codeG;
	public int totalH;
	public int totalI;
	public short checksum;
	
	public Block(AlarmStatus owner)
	{
	}
	
	/**
	 * Reads every field in wire order through the shared cursor. The readLong and readByte results
	 * are discarded, but those calls must stay so that checksum, and any record read after this
	 * one, start at the right offset.
	 */
	void read(short[] data, int[] cursor)
	{
		this.valueA = AlarmStatus.readShort(data, cursor);
		this.valueB = AlarmStatus.readShort(data, cursor);
		this.valueC = AlarmStatus.readShort(data, cursor);
		this.valueD = AlarmStatus.readShort(data, cursor);
		AlarmStatus.readLong(data, cursor);
		this.codeE = AlarmStatus.readByte(data, cursor);
		this.codeF = AlarmStatus.readByte(data, cursor);
		this.codeG = AlarmStatus.readByte(data, cursor);
		this.totalH = AlarmStatus.readInt(data, cursor);
		this.totalI = AlarmStatus.readInt(data, cursor);
		AlarmStatus.readByte(data, cursor);
		AlarmStatus.readByte(data, cursor);
		AlarmStatus.readByte(data, cursor);
		AlarmStatus.readByte(data, cursor);
		this.checksum = AlarmStatus.readShort(data, cursor);
		AlarmStatus.readByte(data, cursor);
	}
}
