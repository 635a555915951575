package my.ixbetor.codec;

/**
 * A type code byte followed by a 16-bit little-endian value, as found in the operand slots of
 * logic, point and status records.
 */
public final class TaggedValue {
	public byte code;
	public short value;
}
