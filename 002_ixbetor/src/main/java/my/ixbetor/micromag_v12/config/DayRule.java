package my.ixbetor.micromag_v12.config;

/**
 * MV12 day/light rule record (21 bytes); outputs.model.LightConfig holds the layout.
 */
public abstract class DayRule {

	public byte flags;
	public byte gain;
	public char[] label;
	public byte offset;
	public byte[] reserved;
	public short selectedMode;

	/** Decodes the record; a length the layout does not expect changes nothing. */
	public abstract void fromBytes(byte[] data);

	/** Encodes the record in the order fromBytes reads it. */
	public abstract byte[] toBytes();
}
