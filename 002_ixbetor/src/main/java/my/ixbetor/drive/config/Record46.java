/*
 * Record46 decodes a 46-byte record into 23 little-endian 16-bit values, word00..word44, each
 * built from its low byte followed by its high byte.
 */
package my.ixbetor.drive.config;

import my.ixbetor.codec.HistoryRecord;

public final class Record46 extends HistoryRecord
{
	/**
	 * These three fields are declared here, so unpack stores word26, word28 and word44 in them,
	 * while every other wordNN assignment goes to an inherited field.
	 */
	private short word28;
	private short word26;
	private short word44;

	@Override
	public final void unpack(byte[] someRawBytes)
	{
		// There is no length check: fewer than 46 bytes throws ArrayIndexOutOfBoundsException, and
		// any bytes past offset 45 are ignored.
		short[] decoded = new short[someRawBytes.length];
		for (int i = 0; i < someRawBytes.length; i++)
		{
			decoded[i] = (short) ((someRawBytes[i] + 256) % 256);
		}
		word00 = decoded[0];
		// Each value is the low byte plus 256 times the high byte, so bytes 0x34, 0x12 give 52 +
		// 4608 = 4660; in a short field, anything above 32767 wraps negative, so 0xFF, 0xFF
		// becomes -1.
		word00 += 256 * decoded[1];
		word02 = decoded[2];
		word02 += 256 * decoded[3];
		word04 = decoded[4];
		word04 += 256 * decoded[5];
		word06 = decoded[6];
		word06 += 256 * decoded[7];
		word08 = decoded[8];
		word08 += 256 * decoded[9];
		word10 = decoded[10];
		word10 += 256 * decoded[11];
		word12 = decoded[12];
		word12 += 256 * decoded[13];
		word14 = decoded[14];
		word14 += 256 * decoded[15];
		word16 = decoded[16];
		word16 += 256 * decoded[17];
		word18 = decoded[18];
		word18 += 256 * decoded[19];
		word20 = decoded[20];
		word20 += 256 * decoded[21];
		word22 = decoded[22];
		word22 += 256 * decoded[23];
		word24 = decoded[24];
		word24 += 256 * decoded[25];
		word26 = decoded[26];
		word26 += 256 * decoded[27];
		word28 = decoded[28];
		word28 += 256 * decoded[29];
		word30 = decoded[30];
		word30 += 256 * decoded[31];
		word32 = decoded[32];
		word32 += 256 * decoded[33];
		word34 = decoded[34];
		word34 += 256 * decoded[35];
		word36 = decoded[36];
		word36 += 256 * decoded[37];
		word38 = decoded[38];
		word38 += 256 * decoded[39];
		word40 = decoded[40];
		word40 += 256 * decoded[41];
		word42 = decoded[42];
		word42 += 256 * decoded[43];
		word44 = decoded[44];
		word44 += 256 * decoded[45];
	}
}
