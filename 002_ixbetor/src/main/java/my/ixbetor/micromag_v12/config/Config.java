package my.ixbetor.micromag_v12.config;

/**
 * MV12 64-character text record; outputs.model.TextBlock holds the layout.
 */
public abstract class Config {

	public char[] text;

	/** Decodes the record; a length the layout does not expect changes nothing. */
	public abstract void fromBytes(byte[] data);

	/** Encodes the record in the order fromBytes reads it. */
	public abstract byte[] toBytes();
}
