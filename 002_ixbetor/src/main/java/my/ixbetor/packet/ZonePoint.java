/*
 * Holds a flag byte and a 32-bit value for one zone point, filled by ZoneBank.fromBytes.
 */
package my.ixbetor.packet;

public final class ZonePoint 
{
	public byte flagA;
	public int value;

	public ZonePoint(Zone zone)
	{ }
}
