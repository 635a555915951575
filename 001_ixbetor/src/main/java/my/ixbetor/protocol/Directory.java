/*
 * Holds a kind byte, an 11-byte serial, five Entry objects, a 2-byte checksum and five 16-byte
 * arrays. The constructor fills every entries slot so that none is null.
 */
package my.ixbetor.protocol;

public final class Directory {
	public byte kind;
	public byte[] serial = new byte[11];
	public Entry[] entries = new Entry[5];
	public byte[] checksum = new byte[2];
		
	public byte[] keyA = new byte[16];
	public byte[] keyB = new byte[16];
	public byte[] keyC = new byte[16];
	public byte[] keyD = new byte[16];
	public byte[] keyE = new byte[16];
	
	public Directory()
	{
		for (int i = 0; i<entries.length; i++)
			entries[i] = new Entry(this);
	}
}
