/*
 * Holds two bytes; the constructor sets nothing, so both start at zero.
 */
package my.ixbetor.packet;

public final class Tag2 
{
	public byte valueA;
	public byte valueB;

	public Tag2(Snapshot snapshot)
	{ }

}
