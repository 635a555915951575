/*
 * Holds one entry's two kind bytes and 32-bit amount. The owner argument goes unused.
 */
package my.ixbetor.device.packet;

public final class Entry
{
	public byte kindA;
	public byte kindB;
	public int amount;

	public Entry(Record owner)
	{
	}
}
