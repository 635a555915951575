/*
 * Holds a kind byte and three short coordinates filled by Report.parse.
 */
package my.ixbetor.packet;

public final class Vertex
{
	public byte kind;

	public short x;

	public short y;

	public short z;

	public Vertex(Record record)
	{
	}
}
