package my.ixbetor.format.events;

/**
 * The EXV adjustment settings of a unit (UnitSession.getEventSource): the superheat band, the
 * step and limit of one adjustment, the delay between adjustments, and per compressor the sources
 * and valve slots of its expansion valves. Values are in the unit's fixed-point form.
 */
public class Cursor2
{
	public short superheatLow, superheatHigh, targetStep, maxAdjustment, delaySeconds;

	public ExvSource[] exvSources = new ExvSource[0];

	public ValveSlots[] circuits = new ValveSlots[0];

	/** The four sensor sources that drive one compressor's valve (255 = none). */
	public static class ExvSource
	{
		public short source1 = 255, source2 = 255, source3 = 255, source4 = 255;
	}

	/** The slots of one circuit's 3rd to 6th valves (255 = none). */
	public static class ValveSlots
	{
		public short exv3Slot = 255, exv4Slot = 255, exv5Slot = 255, exv6Slot = 255;
	}
}
