/*
 * Holds a code byte and 32-bit value that Report.parse fills.
 */
package my.ixbetor.packet;

public final class Tag
{
	public byte code;

	public int value;

	public Tag(Record record)
	{
	}
}
