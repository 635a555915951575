/*
 * Holds one 118-byte record from ContainerSet: type bytes, codes, 32-bit values and twelve
 * entries, all set by ContainerSet.parse. The constructor creates the entries and ignores its
 * owner argument.
 */
package my.ixbetor.device.packet;

public final class Record
{
	public byte typeA;
	public byte typeB;
	public byte typeC;
	public byte typeD;
	public short codeA;
	public int valueA;
	public int valueB;
	public int valueC;
	public byte flagA;
	public byte flagB;
	public byte flagC;
	public Entry[] entries;
	public byte flagD;
	public byte flagE;
	public byte flagF;
	public byte flagG;
	public short codeB;
	public int valueD;
	public int valueE;
	public int valueF;
	public int valueG;
	public byte flagH;

	public Record(ContainerSet owner)
	{
		entries = new Entry[12];
		for (int i = 0; i < entries.length; i++)
		{
			entries[i] = new Entry(this);
		}
	}
}
