package my.ixbetor.packet;

/**
 * Eleven 10-bit values unpacked from the timing words of a settings frame (low ten bits, then the
 * bits above them); the snapshot argument is not stored.
 */
public final class Tag3
{
	public int partA;
	public int partB;
	public int partC;
	public int partD;
	public int partE;
	public int partF;
	public int partG;
	public int partH;
	public int partI;
	public int partJ;
	public int partK;

	public Tag3(Snapshot snapshot)
	{ }
}
