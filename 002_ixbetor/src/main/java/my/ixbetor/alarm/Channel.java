/*
 * One channel's gain code and three 16-bit values, filled by StatusFrame.
 */
package my.ixbetor.alarm;

public final class Channel
{
	public byte gainCode;
	public short lowLimit;
	public short highLimit;
	public short span;
	
	public Channel(StatusFrame owner)
	{
	}
}
