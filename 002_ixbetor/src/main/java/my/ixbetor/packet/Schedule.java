package my.ixbetor.packet;

/**
 * The owner reference passed in is not stored; every field starts at zero.
 */
public final class Schedule 
{
	public byte flagA;
	public long timestamp;
	public short valueC;
	
	public Schedule(UnitState unitState)
	{
		
	}
}
