package my.ixbetor.micromag_v12.config;

/**
 * MV12 analog output settings record (21 bytes); outputs.model.AnalogOutputConfig holds the layout.
 */
public abstract class AnalogBlock {

	public byte flags;
	public byte gain;
	public String[] modeNames;
	public byte offset;
	public byte[] reserved;
	public short selectedMode;
	public char[] serialCode;

	/** Decodes the record; a length the layout does not expect changes nothing. */
	public abstract void fromBytes(byte[] data);

	/** Encodes the record in the order fromBytes reads it. */
	public abstract byte[] toBytes();
}
