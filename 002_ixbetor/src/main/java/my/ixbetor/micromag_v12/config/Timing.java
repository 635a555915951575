package my.ixbetor.micromag_v12.config;

/**
 * The timing group at the end of the MV12 machine block: three setting bytes, a flag byte and a
 * little-endian word.
 */
public final class Timing {
	public byte primary;
	public byte secondary;
	public byte tertiary;
	public byte flags;
	public short value;
}
