package my.ixbetor.codec2;

/**
 * A pair of 16-bit little-endian values for one of the 20 record slots of a ConfigPacket; the
 * owner is not kept.
 */
public final class ConfigRecord
{
	public short valueA;
	public short valueB;

	public ConfigRecord(ConfigPacket owner)
	{
	}
}
