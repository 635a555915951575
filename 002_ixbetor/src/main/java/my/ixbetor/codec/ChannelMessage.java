package my.ixbetor.codec;

/**
 * Setpoint/channel parameter record (data class 6). A subclass fixes the byte layout in
 * unpack and pack; the fields below are the ones the layouts share.
 */
public abstract class ChannelMessage {

	public char[] codeChars;
	public byte[] codeBytes;
	public byte partAf;
	public byte partC;
	public byte partD;
	public short partE;
	public short partF;
	public short partG;
	public int partH;
	public byte partI;
	public byte partJ;
	public byte partK;
	public byte partL;
	public byte partM;
	public int partN;
	public short partO;
	public short partP;
	public short partQ;
	public int partS;
	public short partT;

	/** Decodes one record of the reply; a length the layout does not expect changes nothing. */
	public abstract void unpack(byte[] data);

	/** Encodes the record in the same byte order unpack reads. */
	public abstract byte[] pack();
}
