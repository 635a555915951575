/*
 * Holds one decoded entry of a Report: identity bytes, width and height, three time values,
 * colour, position, energy and power. It also holds eight Tag and sixteen Vertex entries that
 * Report.parse fills in place.
 */
package my.ixbetor.packet;

public final class Record
{
	public byte type;

	public byte group;

	public byte rank;

	public short width;

	public int startTime;

	public int endTime;

	public int duration;

	public byte enabled;

	public byte visible;

	public Tag[] points = new Tag[8];

	public byte red;

	public byte green;

	public byte blue;

	public short height;

	public byte alpha;

	public short left;

	public short top;

	public int energy;

	public int power;

	public byte priority;

	public Vertex[] segments = new Vertex[16];

	public Record(Report report)
	{
		for (int point = 0; point < this.points.length; point++)
		{
			this.points[point] = new Tag(this);
		}
		for (int segment = 0; segment < this.segments.length; segment++)
		{
			this.segments[segment] = new Vertex(this);
		}
	}
}
