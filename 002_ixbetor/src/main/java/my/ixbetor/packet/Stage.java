package my.ixbetor.packet;

/**
 * Per-stage values decoded in 16-byte blocks; the owner reference is not kept.
 */
public final class Stage 
{
	public byte  flagA;
	
	public int   totalB;
	public short valueC;
	
	public short valueD;
	public short valueE;
	public byte flagF;
	
	public Stage(UnitState unitState)
	{	}

}
