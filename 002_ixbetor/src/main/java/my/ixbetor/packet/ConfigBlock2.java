/*
 * Converts a 28-byte record to and from fields, using one of two layouts over the same bytes
 * chosen by the isShort flag. In the short layout bytes 0..19 hold three 16-bit values, two 32-bit
 * values and three more 16-bit values; in the long layout bytes 0..7 are single status bytes
 * followed by 32- and 16-bit counts up to byte 27. parse fills only the field group of the chosen
 * layout and toBytes writes only that group, so the same flag must be passed to both to round-trip
 * a record.
 */
package my.ixbetor.packet;

public class ConfigBlock2 {
    public short alpha;
    public short beta;
    public short gamma;
    public int delta;
    public int epsilon;
    public short zeta;
    public short eta;
    public short theta;
    public byte typeCode;
    public byte subType;
    public byte statusA;
    public byte statusB;
    public byte statusC;
    public byte statusD;
    public byte statusE;
    public byte statusF;
    public int totalCount;
    public short shortCountA;
    public int totalValue;
    public short shortValueB;
    public int valueC;
    public int valueD;
    public short extraShortA;
    public short extraShortB;
    public short extraShortC;
    public byte extraByteA;
    public byte[] extraBytes;
    public byte extraByteB;
    public byte extraByteC;

    public ConfigBlock2() {
    }

    /**
     * Inputs under 28 bytes are ignored in both layouts even though the short layout reads only
     * 20; bytes past offset 27 are never read.
     */
    public void parse(byte[] bytes, boolean isShort) {
        int count = bytes.length;
        if (count < 28) {
            return;
        }
        short[] values = new short[count];

        for (int index = 0; index < count; index++) {
            values[index] = (short) ((bytes[index] + 256) % 256);
        }
        // Fields of the other layout are left as they were, so an instance reused with a different
        // flag can still hold values from an earlier parse.
        if (isShort == true) {
            // Bytes 0xFF 0xFF give 255 + 255 * 256 = 65535, which the short cast turns into -1, so
            // 16-bit fields come out signed.
            alpha = (short) values[0];
            alpha = (short) (alpha + (values[1] * 256));
            beta = (short) values[2];
            beta = (short) (beta + (values[3] * 256));
            gamma = (short) values[4];
            gamma = (short) (gamma + (values[5] * 256));
            // 32-bit fields need no cast: a top byte of 128 or more makes values[9] * 16777216
            // overflow into a negative int, so FF FF FF FF sums to -1, the signed reading of those
            // bytes.
            delta = values[6];
            delta = delta + (values[7] * 256);
            delta = delta + (values[8] * 65536);
            delta = delta + (values[9] * 16777216);
            epsilon = values[10];
            epsilon = epsilon + (values[11] * 256);
            epsilon = epsilon + (values[12] * 65536);
            epsilon = epsilon + (values[13] * 16777216);
            zeta = (short) values[14];
            zeta = (short) (zeta + (values[15] * 256));
            eta = (short) values[16];
            eta = (short) (eta + (values[17] * 256));
            theta = (short) values[18];
            theta = (short) (theta + (values[19] * 256));
        } else {
            // Single-byte fields keep the raw bit pattern, so an input byte 200 is stored as -56.
            typeCode = (byte) values[0];
            subType = (byte) values[1];
            statusA = (byte) values[2];
            statusB = (byte) values[3];
            statusC = (byte) values[4];
            statusD = (byte) values[5];
            statusE = (byte) values[6];
            statusF = (byte) values[7];
            totalCount = values[8];
            totalCount = totalCount + (values[9] * 256);
            totalCount = totalCount + (values[10] * 65536);
            totalCount = totalCount + (values[11] * 16777216);
            shortCountA = (short) values[12];
            shortCountA = (short) (shortCountA + (values[13] * 256));
            totalValue = values[14];
            totalValue = totalValue + (values[15] * 256);
            totalValue = totalValue + (values[16] * 65536);
            totalValue = totalValue + (values[17] * 16777216);
            shortValueB = (short) values[18];
            shortValueB = (short) (shortValueB + (values[19] * 256));
            valueC = values[20];
            valueC = valueC + (values[21] * 256);
            valueC = valueC + (values[22] * 65536);
            valueC = valueC + (values[23] * 16777216);
            valueD = values[24];
            valueD = valueD + (values[25] * 256);
            valueD = valueD + (values[26] * 65536);
            valueD = valueD + (values[27] * 16777216);
        }
    }

    public byte[] toBytes(boolean isShort) {
        // The output is 28 bytes long whichever layout is chosen.
        byte[] data = new byte[28];
        if (isShort == true) {
            // % keeps the sign, so a negative value gives a negative remainder whose low 8
            // bits are kept by the cast; >> keeps the upper bits of a negative value.
            data[0] = (byte) (alpha % 256);
            data[1] = (byte) (alpha >> 8);
            data[2] = (byte) (beta % 256);
            data[3] = (byte) (beta >> 8);
            data[4] = (byte) (gamma % 256);
            data[5] = (byte) (gamma >> 8);
            // For delta = 0x01020304 bytes 6..9 receive 4, 3, 2 and 1; the byte cast drops any
            // sign bits that the arithmetic shift carries down.
            data[6] = (byte) (delta % 256);
            data[7] = (byte) (delta >> 8);
            data[8] = (byte) (delta >> 16);
            data[9] = (byte) (delta >> 24);
            data[10] = (byte) (epsilon % 256);
            data[11] = (byte) (epsilon >> 8);
            data[12] = (byte) (epsilon >> 16);
            data[13] = (byte) (epsilon >> 24);
            data[14] = (byte) (zeta % 256);
            data[15] = (byte) (zeta >> 8);
            data[16] = (byte) (eta % 256);
            data[17] = (byte) (eta >> 8);
            data[18] = (byte) (theta % 256);
            data[19] = (byte) (theta >> 8);
            // the short layout is padded to the full 28 bytes
            data[20] = (byte) 0;
            data[21] = (byte) 0;
            data[22] = (byte) 0;
            data[23] = (byte) 0;
            data[24] = (byte) 0;
            data[25] = (byte) 0;
            data[26] = (byte) 0;
            data[27] = (byte) 0;
        } else {
            // Status bytes go out unchanged, so parse followed by toBytes with false returns the
            // first 28 input bytes as they were, and with true returns bytes 0..19 followed by
            // zeros.
            data[0] = (byte) typeCode;
            data[1] = (byte) subType;
            data[2] = (byte) statusA;
            data[3] = (byte) statusB;
            data[4] = (byte) statusC;
            data[5] = (byte) statusD;
            data[6] = (byte) statusE;
            data[7] = (byte) statusF;
            data[8] = (byte) (totalCount % 256);
            data[9] = (byte) (totalCount >> 8);
            data[10] = (byte) (totalCount >> 16);
            data[11] = (byte) (totalCount >> 24);
            data[12] = (byte) (shortCountA % 256);
            data[13] = (byte) (shortCountA >> 8);
            data[14] = (byte) (totalValue % 256);
            data[15] = (byte) (totalValue >> 8);
            data[16] = (byte) (totalValue >> 16);
            data[17] = (byte) (totalValue >> 24);
            data[18] = (byte) (shortValueB % 256);
            data[19] = (byte) (shortValueB >> 8);
            data[20] = (byte) (valueC % 256);
            data[21] = (byte) (valueC >> 8);
            data[22] = (byte) (valueC >> 16);
            data[23] = (byte) (valueC >> 24);
            data[24] = (byte) (valueD % 256);
            data[25] = (byte) (valueD >> 8);
            data[26] = (byte) (valueD >> 16);
            data[27] = (byte) (valueD >> 24);
        }
        return data;
    }

	public byte[] bytesB;
	public short channelA;
	public short channelB;
	public short counter;
	public byte flags;
	public short gainA;
	public short gainB;
	public byte mode;
	public short offsetA;
	public short offsetB;
	public byte param1;
	public byte param2;
	public byte param3;
	public byte param4;
	public byte param5;
	public byte param6;
	public byte[] payload;
	public int rangeCount;
	public int reading1;
	public short reading2;
	public int reading3;
	public short reading4;
	public short reading5;
	public byte reading6;
	public int reading7;
	public int reading8;
	public short timeStamp;
	public byte trailer1;
	public byte trailer2;
}
