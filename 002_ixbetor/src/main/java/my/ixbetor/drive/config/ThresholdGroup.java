package my.ixbetor.drive.config;

/**
 * A record that owns a table of Thresholds entries; the subclass fixes the byte layout.
 */
public abstract class ThresholdGroup {

	/** Decodes the record; a length the layout does not expect changes nothing. */
	public abstract void unpack(byte[] data);

	/** Encodes the record in the order unpack reads it. */
	public abstract byte[] pack();
}
