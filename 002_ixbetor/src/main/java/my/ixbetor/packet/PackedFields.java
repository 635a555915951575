package my.ixbetor.packet;

/**
 * Three groups of values unpacked from the packed words of a calibration block (low, middle and
 * high part of each word); the snapshot argument is not stored.
 */
public final class PackedFields
{
	public byte low1;
	public byte mid1;
	public byte high1;
	public byte low2;
	public byte mid2;
	public byte high2;
	public byte low3;
	public byte mid3;
	public byte high3;

	public PackedFields(Snapshot snapshot)
	{ }
}
