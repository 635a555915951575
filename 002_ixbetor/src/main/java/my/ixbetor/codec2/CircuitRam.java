package my.ixbetor.codec2;

/**
 * Circuit RAM record (data class 57, one per circuit). Every circuit frame starts with the same
 * 23-byte part: a code byte, two 32-bit little-endian values, six status bytes and two 16-bit
 * words, with the skipped bytes between them kept out.
 */
public class CircuitRam
{
	public byte code;
	public int valueH;
	public int valueI;
	public byte rawG;
	public byte rawE;
	public byte rawJ;
	public byte rawF;
	public short pairK;
	public short pairL;
	public byte rawM;

	/** Reads the common leading part; frames under 31 bytes leave every field unchanged. */
	public void parse(byte[] packet)
	{
		if (packet.length < 31)
		{
			return;
		}
		short[] data = new short[packet.length];
		for (int i = 0; i < packet.length; i++)
		{
			data[i] = (short)((packet[i] + 256) % 256);
		}
		int pos = 0;
		this.code = (byte)data[pos++];
		pos++;
		this.valueH = data[pos++];
		this.valueH += 256 * data[pos++];
		this.valueH += 65536 * data[pos++];
		this.valueH += 16777216 * data[pos++];
		this.valueI = data[pos++];
		this.valueI += 256 * data[pos++];
		this.valueI += 65536 * data[pos++];
		this.valueI += 16777216 * data[pos++];
		pos++;
		this.rawG = (byte)data[pos++];
		this.rawE = (byte)data[pos++];
		this.rawJ = (byte)data[pos++];
		pos++;
		this.rawF = (byte)data[pos++];
		pos += 2;
		this.pairK = (short)(data[pos++] + 256 * data[pos++]);
		this.pairL = (short)(data[pos++] + 256 * data[pos++]);
		this.rawM = (byte)data[pos++];
	}
}
