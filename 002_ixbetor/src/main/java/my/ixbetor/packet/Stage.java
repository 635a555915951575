/*
 * Holds one stage's state, mode, 32-bit total and three 16-bit values; UnitStateCurrent.fromBytes
 * fills it from 14 bytes per stage.
 */
package my.ixbetor.packet;

public final class Stage 
{
	public byte  state;
	
	public int   total;
	public short primaryValue;
	
	public short secondaryValue;
	public short tertiaryValue;
	public byte mode;
	
	public Stage(UnitState unitState)
	{	}

}
