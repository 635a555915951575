/*
 * Converts a 320-byte settings record to and from public fields: 32 header bytes, then one 36-byte
 * record for each entry of the inherited channels array. The constructor puts a Channel in every
 * slot. fromBytes fills the header fields and each Channel in place, and toBytes writes them back
 * in the same sequence, so the two methods must keep identical byte offsets. The layout fills the
 * 320 bytes exactly when channels holds eight entries, since 32 + 8 × 36 = 320.
 */
package my.ixbetor.protocol;

public final class ChannelBlock extends SettingsBlock2
{
	public byte setA;
	public byte setB;
	public byte setC;
	public byte setD;
	public byte setE;
	public byte setF;
	public byte setG;
	public byte setH;
	public byte setI;
	public byte setJ;
	public byte setK;
	public byte setL;
	public byte setM;
	public byte setN;
	public byte setO;
	public byte setBb;
	public byte setBigP;
	public byte setBigO;
	public byte setS;
	public byte setT;
	public byte setU;
	public byte setV;
	public byte setW;
	public byte setX;
	public byte setBigR;
	public byte setY;
	public byte setCX;
	public byte setBigC;
	public byte setCY;
	public byte setBigE;

	/**
	 * Holds header bytes 26 and 27. The array is short-typed, but fromBytes casts to byte before
	 * storing, so it only ever holds signed byte values.
	 */
	private short[] lanes = new short[2];

	/**
	 * Walks the inherited channels array, which must already be allocated here. Afterwards
	 * fromBytes and toBytes find a Channel in every slot.
	 */
	public ChannelBlock()
	{
		for (int i = 0; i < channels.length; i++)
			channels[i] = new Channel(this);
	}

	@Override
	public final void fromBytes(byte[] dataB)
	{
		// Any other length is dropped silently: no field changes and no error is raised, so a
		// caller cannot tell a rejected buffer from a parsed one.
		if (dataB.length != 320)
			return;

		// Widens each byte to its unsigned value; for example, -1 becomes (-1 + 256) % 256 = 255.
		// The (byte) casts below narrow it again, so 255 is stored as -1 and each field ends up
		// holding the original signed byte.
		short[] data = new short[dataB.length];
		for (int i = 0; i < dataB.length; i++) 
			data[i] = (short)((dataB[i] + 256) % 256);

		// i counts the bytes consumed. The 32 header steps leave it at 32, the offset where the
		// first channel record begins.
		int i = 0;

		i++; setA = (byte) data[0];
		i++; setB = (byte) data[1];
		i++; setC = (byte) data[2];
		i++; setD = (byte) data[3];
		i++; setE = (byte) data[4];
		i++; setF = (byte) data[5];
		i++; setG = (byte) data[6];
		i++; setH = (byte) data[7];
		i++; setI = (byte) data[8];
		i++; setJ = (byte) data[9];
		i++; setK = (byte) data[10];
		i++; setL = (byte) data[11];
		i++; setM = (byte) data[12];
		i++; setN = (byte) data[13];
		i++; setO = (byte) data[14];
		i++; setBb = (byte) data[15];
		i++; setBigP = (byte) data[16];
		i++; setBigO = (byte) data[17];
		i++; setS = (byte) data[18];
		i++; setT = (byte) data[19];
		i++; setU = (byte) data[20];
		i++; setV = (byte) data[21];
		i++; setW = (byte) data[22];
		i++; setX = (byte) data[23];
		i++; setBigR = (byte) data[24];
		i++; setY = (byte) data[25];
		i++; lanes[0] = (byte) data[26];
		i++; lanes[1] = (byte) data[27];
		i++; setCX = (byte) data[28];
		i++; setBigC = (byte) data[29];
		i++; setCY = (byte) data[30];
		i++; setBigE = (byte) data[31];

		// Each pass reads 36 consecutive bytes, so channel j starts at offset 32 + 36 × j; for
		// example, channel 2 starts at 104. More than eight channels would run past index 319 and
		// throw ArrayIndexOutOfBoundsException.
		for (int j = 0; j < channels.length; j++)
		{
			channels[j].chanA = (byte)data[i++];
			channels[j].chanB = (byte)data[i++];
			channels[j].chanC = (byte)data[i++];
			channels[j].chanD = (byte)data[i++];
			channels[j].chanE = (byte)data[i++];
			channels[j].chanF = (byte)data[i++];
			channels[j].chanG = (byte)data[i++];
			channels[j].chanH = (byte)data[i++];
			channels[j].chanI = (byte)data[i++];
			channels[j].chanJ = (byte)data[i++];
			channels[j].chanK = (byte)data[i++];
			channels[j].chanL = (byte)data[i++];
			channels[j].chanM = (byte)data[i++];
			channels[j].chanN = (byte)data[i++];
			channels[j].chanO = (byte)data[i++];
			channels[j].chanUpX = (byte)data[i++];
			channels[j].chanUpY = (byte)data[i++];
			channels[j].chanR = (byte)data[i++];
			channels[j].chanS = (byte)data[i++];
			channels[j].chanT = (byte)data[i++];
			channels[j].chanUpZ = (byte)data[i++];
			channels[j].chanV = (byte)data[i++];
			channels[j].chanW = (byte)data[i++];
			channels[j].chanX = (byte)data[i++];
			channels[j].chanAa = (byte)data[i++];
			channels[j].chanZ = (byte)data[i++];
			channels[j].chanUpA = (byte)data[i++];
			channels[j].chanUpB = (byte)data[i++];
			channels[j].chanUpC = (byte)data[i++];
			channels[j].chanUpD = (byte)data[i++];
			channels[j].chanUpE = (byte)data[i++];
			channels[j].chanUpF = (byte) data[i++];
			channels[j].chanAb = (byte) data[i++];
			channels[j].chanUpH = (byte) data[i++];
			channels[j].chanUpI = (byte) data[i++];
			channels[j].chanAc = (byte) data[i++];
		}
	}

	@Override
	public final byte[] toBytes()
	{
		// A new buffer is built on every call. If there are fewer than eight channels, the bytes
		// after the last record stay zero.
		var data = new byte[320];

		int i = 0;
		i++; data[0] = (byte)setA;
		i++; data[1] = (byte)setB;
		i++; data[2] = (byte)setC;
		i++; data[3] = (byte)setD;
		i++; data[4] = (byte)setE;
		i++; data[5] = (byte)setF;
		i++; data[6] = (byte)setG;
		i++; data[7] = (byte)setH;
		i++; data[8] = (byte)setI;
		i++; data[9] = (byte)setJ;
		i++; data[10] = (byte)setK;
		i++; data[11] = (byte)setL;
		i++; data[12] = (byte)setM;
		i++; data[13] = (byte)setN;
		i++; data[14] = (byte)setO;
		i++; data[15] = (byte)setBb;
		i++; data[16] = (byte)setBigP;
		i++; data[17] = (byte)setBigO;
		i++; data[18] = (byte)setS;
		i++; data[19] = (byte)setT;
		i++; data[20] = (byte)setU;
		i++; data[21] = (byte)setV;
		i++; data[22] = (byte)setW;
		i++; data[23] = (byte)setX;
		i++; data[24] = (byte)setBigR;
		i++; data[25] = (byte)setY;
		i++; data[26] = (byte)lanes[0];
		i++; data[27] = (byte)lanes[1];
		i++; data[28] = (byte)setCX;
		i++; data[29] = (byte)setBigC;
		i++; data[30] = (byte)setCY;
		i++; data[31] = (byte)setBigE;

		// These fields must be listed in exactly the order fromBytes reads them. Any mismatch
		// moves bytes between fields when a record is parsed and written back.
		for (int j = 0; j < channels.length; j++)
		{
			data[i++] = (byte)channels[j].chanA;
			data[i++] = (byte)channels[j].chanB;
			data[i++] = (byte)channels[j].chanC;
			data[i++] = (byte)channels[j].chanD;
			data[i++] = (byte)channels[j].chanE;
			data[i++] = (byte)channels[j].chanF;
			data[i++] = (byte)channels[j].chanG;
			data[i++] = (byte)channels[j].chanH;
			data[i++] = (byte)channels[j].chanI;
			data[i++] = (byte)channels[j].chanJ;
			data[i++] = (byte)channels[j].chanK;
			data[i++] = (byte)channels[j].chanL;
			data[i++] = (byte)channels[j].chanM;
			data[i++] = (byte)channels[j].chanN;
			data[i++] = (byte)channels[j].chanO;
			data[i++] = (byte)channels[j].chanUpX;
			data[i++] = (byte)channels[j].chanUpY;
			data[i++] = (byte)channels[j].chanR;
			data[i++] = (byte)channels[j].chanS;
			data[i++] = (byte)channels[j].chanT;
			data[i++] = (byte)channels[j].chanUpZ;
			data[i++] = (byte)channels[j].chanV;
			data[i++] = (byte)channels[j].chanW;
			data[i++] = (byte)channels[j].chanX;
			data[i++] = (byte)channels[j].chanAa;
			data[i++] = (byte)channels[j].chanZ;
			data[i++] = (byte)channels[j].chanUpA;
			data[i++] = (byte)channels[j].chanUpB;
			data[i++] = (byte)channels[j].chanUpC;
			data[i++] = (byte)channels[j].chanUpD;
			data[i++] = (byte)channels[j].chanUpE;
			data[i++] = (byte) channels[j].chanUpF;
			data[i++] = (byte) channels[j].chanAb;
			data[i++] = (byte) channels[j].chanUpH;
			data[i++] = (byte) channels[j].chanUpI;
			data[i++] = (byte) channels[j].chanAc;
		}

		return data;
	}

}
