/*
 * Groups the byte arrays and child objects of one top-level record: a 5-byte prefix, four Slot
 * groups, four Bank cells, then tag, nonce, body and five 32-byte hash arrays. The constructor
 * creates each Slot and Bank with this Root, which neither of them stores.
 */
package my.ixbetor.protocol;

public final class Root {

	public byte[] prefix = new byte[5];
	public Slot[] groups = new Slot[4];
	public Bank[] cells = new Bank[4];
	public byte[] tag = new byte[10];
	public byte[] nonce = new byte[11];
	public byte[] body = new byte[80];
	public byte[] hashA = new byte[32];
	public byte[] hashB = new byte[32];
	public byte[] hashC = new byte[32];
	public byte[] hashD = new byte[32];
	public byte[] hashE = new byte[32];
	
	public Root()
	{
		for (int i = 0; i<groups.length; i++)
			groups[i] = new Slot(this);
		for (int i = 0; i<cells.length; i++)
			cells[i] = new Bank(this);
	}

}
