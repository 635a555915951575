/*
 * Sets up the same eight circuits, eight stages and four eight-entry level and limit arrays as
 * UnitStateCurrent. It defines no decoding of its own.
 */
package my.ixbetor.packet;

public final class UnitStateLegacy extends UnitState 
{
	public UnitStateLegacy()
	{
		circuits = new CircuitState[8];
		
		for (int i = 0; i < circuits.length; i++)
			circuits[i] = (new CircuitState(this));

		for (int i = 0; i < stages.length; i++)
			stages[i] = new Stage(this);

		inputLevels = new short[8];
		outputLevels = new short[8];
		limitsLow = new short[8];
		limitsHigh = new short[8];
	}

}
