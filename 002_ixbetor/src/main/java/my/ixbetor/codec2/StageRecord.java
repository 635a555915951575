package my.ixbetor.codec2;

/**
 * One stage entry of a CircuitStatus frame: a code byte and three little-endian words, read in
 * the order code, valueC, valueB, valueD. The owner is not kept.
 */
public final class StageRecord
{
	public byte code;
	public short valueB;
	public short valueC;
	public short valueD;

	public StageRecord(CircuitStatus owner)
	{
	}
}
