/*
 * Holds one channel's kind byte and 32-bit amount from Frame2.parse.
 */
package my.ixbetor.packet;

public final class Track
{
	public byte kind;
	public int amount;

	public Track(Frame2 frame)
	{
	}
}
