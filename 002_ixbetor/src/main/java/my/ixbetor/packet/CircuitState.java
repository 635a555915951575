package my.ixbetor.packet;

/**
 * Per-circuit values filled by UnitStateCurrent.fromBytes; the owner reference is not kept.
 */
public final class CircuitState 
{
	public byte  flagA;
	public byte  flagB;
	
	public int   totalC;
	public short valueD;
	public short valueE;
	
	public CircuitState(UnitState unitState)
	{ }

}
