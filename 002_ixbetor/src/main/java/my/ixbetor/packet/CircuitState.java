/*
 * Holds one circuit's state, mode, 32-bit total and two 16-bit values; UnitStateCurrent.fromBytes
 * fills it.
 */
package my.ixbetor.packet;

public final class CircuitState 
{
	public byte  state;
	public byte  mode;
	
	public int   total;
	public short primaryValue;
	public short secondaryValue;
	
	public CircuitState(UnitState unitState)
	{ }

}
