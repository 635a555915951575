/*
 * Overrides parse from DeviceStatus and decodes a packet of at least 67 bytes by fixed offsets
 * rather than a running position. Each byte is first mapped to 0–255, and multi-byte fields are
 * assembled least significant byte first. Offsets 29, 34 to 36, 59 to 61 and 64 are never read.
 * The stamp fields are private to this class.
 */
package my.ixbetor.device.packet;

import my.ixbetor.codec2.DeviceStatus;

public final class ExtendedConfig extends DeviceStatus
{
	public byte baseFlagA;
	public byte baseFlagB;
	public int baseValueA;
	public short baseCodeA;
	public int baseValueB;
	public int baseValueC;
	public short baseCodeB;
	public short baseCodeC;
	public short baseCodeD;
	public byte baseFlagC;
	public short baseCodeE;
	public byte baseFlagD;
	public byte baseFlagE;
	public short baseCodeF;
	public short baseCodeG;
	public short baseCodeH;
	public short baseCodeI;
	public int baseValueD;

	public byte modeA;
	private short stampA;
	private short stampB;
	private short stampC;
	private short stampD;
	public byte modeB;
	public int counter;
	public short codeA;
	public byte flagA;
	public byte flagB;
	private short stampE;

	public ExtendedConfig()
	{
	}

	@Override
	public final void parse(byte[] data)
	{
		// Offset 66 is the highest one read, so anything shorter than 67 bytes leaves all fields
		// as they were.
		if (data.length < 67) return;

		short[] temp = new short[data.length];
		for (int i = 0; i < temp.length; i++)
		{
			temp[i] = (short) ((data[i] + 256) % 256);
		}

		baseFlagA = (byte) temp[0];
		baseFlagB = (byte) temp[1];
		baseValueA = temp[2];
		baseValueA += temp[3] << 8;
		baseValueA += temp[4] << 16;
		baseValueA += temp[5] << 24;

		// Because baseCodeA is a short, += truncates: bytes FF 7F give 0x7FFF, which is 32767,
		// while FF FF give -1.
		baseCodeA = temp[6];
		baseCodeA += temp[7] << 8;
		baseValueB = temp[8];
		baseValueB += temp[9] << 8;
		baseValueB += temp[10] << 16;
		baseValueB += temp[11] << 24;
		baseValueC = temp[12];
		baseValueC += temp[13] << 8;
		baseValueC += temp[14] << 16;
		baseValueC += temp[15] << 24;

		baseCodeB = temp[16];
		baseCodeB += temp[17] << 8;
		baseCodeC = temp[18];
		baseCodeC += temp[19] << 8;
		baseCodeD = temp[20];
		baseCodeD += temp[21] << 8;

		baseFlagC = (byte) temp[22];
		baseCodeE = temp[23];
		baseCodeE += temp[24] << 8;
		baseFlagD = (byte) temp[25];

		baseFlagE = (byte) temp[26];
		baseCodeF = temp[27];
		baseCodeF += temp[28] << 8;

		// Offset 29 is skipped between baseCodeF and baseCodeG.
		baseCodeG = temp[30];
		baseCodeG += temp[31] << 8;
		baseCodeH = temp[32];
		baseCodeH += temp[33] << 8;

		// Offsets 34 to 36 are skipped before baseCodeI.
		baseCodeI = temp[37];
		baseCodeI += temp[38] << 8;
		baseValueD = temp[39];
		baseValueD += temp[40] << 8;
		baseValueD += temp[41] << 16;
		baseValueD += temp[42] << 24;

		modeA = (byte) temp[43];
		stampA = temp[44];
		stampA += temp[45] << 8;
		stampB = temp[46];
		stampB += temp[47] << 8;
		stampC = temp[48];
		stampC += temp[49] << 8;
		stampD = temp[50];
		stampD += temp[51] << 8;
		modeB = (byte) temp[52];
		counter = temp[53];
		counter += temp[54] << 8;
		counter += temp[55] << 16;
		counter += temp[56] << 24;
		codeA = temp[57];
		codeA += temp[58] << 8;

		// Offsets 59 to 61 are skipped, and offset 64 is skipped between flagB and stampE.
		flagA = (byte) temp[62];
		flagB = (byte) temp[63];
        stampE = temp[65];
		stampE += temp[66] << 8;
	}
	
}
