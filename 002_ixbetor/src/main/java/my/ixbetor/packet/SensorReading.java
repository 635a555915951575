/*
 * Converts a 28-byte little-endian sensor record to and from fields: eight single status bytes,
 * then a 32-bit count, a 16-bit count, a 32-bit value, a 16-bit value and two more 32-bit values.
 * parse reads and toBytes writes the same offsets, so bytes 0..27 of a parsed input come back
 * unchanged.
 */
package my.ixbetor.packet;

public class SensorReading {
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
    public short shortCountB;
    public int totalValue;
    public short shortValueB;
    public int valueC;
    public int valueD;
    public byte flagA;
    public byte flagB;
    public byte flagC;
    public byte flagD;
    public byte flagE;

    public SensorReading() {
    }

    public void parse(byte[] bytes) {
        int count = bytes.length;
        // Inputs shorter than 28 bytes leave every field as it was; bytes after offset 27 are
        // ignored.
        if (count < 28) {
            return;
        }
        short[] values = new short[count];

        // bytes as unsigned values, multi-byte fields are little-endian
        for (int index = 0; index < count; index++) {
            values[index] = (short) ((bytes[index] + 256) % 256);
        }
        // Single-byte fields hold the raw bit pattern, so byte 200 comes back as -56.
        typeCode = (byte) values[0];
        subType = (byte) values[1];
        statusA = (byte) values[2];
        statusB = (byte) values[3];
        statusC = (byte) values[4];
        statusD = (byte) values[5];
        statusE = (byte) values[6];
        statusF = (byte) values[7];
        totalCount = values[8];
        // Byte weights 1, 256, 65536 and 16777216 build the int; bytes 01 00 00 00 give 1, while
        // 00 00 00 80 overflow to Integer.MIN_VALUE, the signed reading.
        totalCount = totalCount + (values[9] * 256);
        totalCount = totalCount + (values[10] * 65536);
        totalCount = totalCount + (values[11] * 16777216);
        shortCountA = (short) values[12];
        // The sum can reach 65535, and the short cast turns values of 32768 and above into
        // negatives, so 0xFF 0xFF becomes -1.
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

    public byte[] toBytes() {
        // The output length is fixed at 28 whatever the input was.
        byte[] data = new byte[28];
        data[0] = (byte) typeCode;
        data[1] = (byte) subType;
        data[2] = (byte) statusA;
        data[3] = (byte) statusB;
        data[4] = (byte) statusC;
        data[5] = (byte) statusD;
        data[6] = (byte) statusE;
        data[7] = (byte) statusF;
        // Java % and >> keep the sign, so a negative field yields a negative remainder; each cast
        // keeps only the low 8 bits of that result.
        data[8] = (byte) (totalCount % 256);
        // With totalCount = 0x01020304 this writes 4, 3, 2 and 1 into bytes 8..11.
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
        return data;
    }
}
