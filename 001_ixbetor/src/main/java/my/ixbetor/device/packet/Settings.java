/*
 * Converts a 32-byte little-endian settings block to and from fields inherited from SettingsBase.
 * parse and toBytes walk the same layout: eight flag bytes, then 32-bit values and 16-bit codes,
 * then four padding bytes. The padding is kept privately so it can be written back out. Input of
 * any other length is ignored.
 */
package my.ixbetor.device.packet;

import my.ixbetor.model.SettingsBase;

public final class Settings extends SettingsBase
{
	private byte[] padding;

	public Settings()
	{
		padding = new byte[4];
	}

	@Override
	public final void parse(byte[] data)
	{
		// The layout uses all 32 bytes and ends with padding at offsets 28 to 31.
		if (data.length != 32) return;
		
		short[] temp = new short[data.length];
		for (int i = 0; i < temp.length; i++)
		{
			temp[i] = (short) ((data[i] + 256) % 256);
		}

		int ptr = 0;
		flagA = (byte) temp[ptr++];
		flagB = (byte) temp[ptr++];
		flagC = (byte) temp[ptr++];
		flagD = (byte) temp[ptr++];
		flagE = (byte) temp[ptr++];
		flagF = (byte) temp[ptr++];
		flagG = (byte) temp[ptr++];
		flagH = (byte) temp[ptr++];

		valueA = temp[ptr++];
		valueA += temp[ptr++] << 8;
		valueA += temp[ptr++] << 16;
		valueA += temp[ptr++] << 24;

		codeA = temp[ptr++];
		codeA += temp[ptr++] << 8;
		valueB = temp[ptr++];
		valueB += temp[ptr++] << 8;
		valueB += temp[ptr++] << 16;
		valueB += temp[ptr++] << 24;
		codeB = temp[ptr++];
		codeB += temp[ptr++] << 8;
		valueC = temp[ptr++];
		valueC += temp[ptr++] << 8;
		valueC += temp[ptr++] << 16;
		valueC += temp[ptr++] << 24;
		valueD = temp[ptr++];
		valueD += temp[ptr++] << 8;
		valueD += temp[ptr++] << 16;
		valueD += temp[ptr++] << 24;

		// Keeping the padding lets toBytes return these four bytes unchanged. A Settings that was
		// never parsed writes zeros here.
		for (int i = 0; i < padding.length; i++)
		{
			padding[i] = (byte) temp[ptr++];
		}
	}

	@Override
	public final byte[] toBytes()
	{
		byte[] result = new byte[32];
		int ptr = 0;
		result[ptr++] = flagA;
		result[ptr++] = flagB;
		result[ptr++] = flagC;
		result[ptr++] = flagD;
		result[ptr++] = flagE;
		result[ptr++] = flagF;
		result[ptr++] = flagG;
		result[ptr++] = flagH;
		// Writes the low byte first, mirroring parse. For 0x01020304 the bytes are 04,03,02,01,
		// because the (byte) cast keeps only the low 8 bits of each shifted value.
		result[ptr++] = (byte) (valueA % 256);
		result[ptr++] = (byte) (valueA >> 8);
		result[ptr++] = (byte) (valueA >> 16);
		result[ptr++] = (byte) (valueA >> 24);
		// % 256 on a negative code still gives the right low byte. For -2, -2 % 256 is -2, which
		// casts to 0xFE, and -2 >> 8 is -1, which gives 0xFF.
		result[ptr++] = (byte)(codeA % 256);
		result[ptr++] = (byte)(codeA >> 8);

		result[ptr++] = (byte) (valueB % 256);
		result[ptr++] = (byte) (valueB >> 8);
		result[ptr++] = (byte) (valueB >> 16);
		result[ptr++] = (byte) (valueB >> 24);
		result[ptr++] = (byte) (codeB % 256);
		result[ptr++] = (byte) (codeB >> 8);
		result[ptr++] = (byte) (valueC % 256);
		result[ptr++] = (byte) (valueC >> 8);
		result[ptr++] = (byte) (valueC >> 16);
		result[ptr++] = (byte) (valueC >> 24);
		result[ptr++] = (byte) (valueD % 256);
		result[ptr++] = (byte) (valueD >> 8);
		result[ptr++] = (byte) (valueD >> 16);
		result[ptr++] = (byte) (valueD >> 24);
		
		// The padding fills offsets 28 to 31, which completes all 32 bytes of result.
		for (int i = 0; i < padding.length; i++)
		{
			result[ptr++] = padding[i];
		}

		return result;
	}

}
