/*
 * Holds a flag byte, a 64-bit timestamp and a 16-bit value; the constructor sets nothing, so all
 * start at zero.
 */
package my.ixbetor.packet;

public final class Schedule 
{
	public byte flag;
	public long timestamp;
	public short value;
	
	public Schedule(UnitState unitState)
	{
		
	}
}
