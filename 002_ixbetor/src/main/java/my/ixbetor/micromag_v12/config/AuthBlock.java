package my.ixbetor.micromag_v12.config;

/**
 * MV12 machine block (data class 7, 32 bytes): the point counts and settings; outputs.model.HeaderBlock holds the layout.
 */
public abstract class AuthBlock {

	public byte channelA;
	public byte channelB;
	public short countP;
	public short countU;
	public byte flagJ;
	public byte flagT;
	public byte flagU;
	public byte levelI;
	public short levelS;
	public short levelT;
	public byte[] padding;
	public short reading;
	public short sumS;
	public byte tailP;
	public byte tailQ;
	public Timing timing = new Timing();
	public short valueV;
	public short valueW;

	/** Hook run after valueW is read and before the timing group; the base keeps valueW as read. */
	protected void updateValueW(short valueW) {
	}

	/** Decodes the record; a length the layout does not expect changes nothing. */
	public abstract void fromBytes(byte[] data);

	/** Encodes the record in the order fromBytes reads it. */
	public abstract byte[] toBytes();
}
