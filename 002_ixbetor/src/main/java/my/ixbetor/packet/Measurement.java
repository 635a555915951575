/*
 * Converts a 20-byte little-endian measurement record to and from fields: three 16-bit readings,
 * two 32-bit totals and three 16-bit values. toBytes writes the same positions that parse reads,
 * so parse followed by toBytes returns the input unchanged.
 */
package my.ixbetor.packet;

public class Measurement {
    public short reading1;
    public short reading2;
    public short reading3;
    public int total1;
    public int total2;
    public short short1;
    public short short2;
    public short short3;
    public short short4;
    public byte byte1;
    public byte byte2;
    public byte byte3;
    public byte byte4;
    public byte byte5;
    public byte byte6;

    public Measurement() {
    }

    public void parse(byte[] bytes) {
        int count = bytes.length;
        // Only an input of exactly 20 bytes is decoded; other lengths leave every field as it was.
        if (count == 20) {
            short[] values = new short[count];
            // Each byte is widened to 0..255 first, for example -16 gives 240, so the weighted
            // sums do not mix in sign bits.
            for (int index = 0; index < count; index++) {
                values[index] = (short) ((bytes[index] + 256) % 256);
            }
            reading1 = (short) values[0];
            // The short cast folds 16-bit sums at or above 32768 to negatives: bytes 0x00 0x80
            // give 32768, stored as -32768.
            reading1 = (short) (reading1 + (values[1] * 256));
            reading2 = (short) values[2];
            reading2 = (short) (reading2 + (values[3] * 256));
            reading3 = (short) values[4];
            reading3 = (short) (reading3 + (values[5] * 256));
            total1 = values[6];
            // The top byte weight 16777216 overflows int when that byte is 128 or more, which
            // yields the signed 32-bit value of the four bytes.
            total1 = total1 + (values[7] * 256);
            total1 = total1 + (values[8] * 65536);
            total1 = total1 + (values[9] * 16777216);
            total2 = values[10];
            total2 = total2 + (values[11] * 256);
            total2 = total2 + (values[12] * 65536);
            total2 = total2 + (values[13] * 16777216);
            short1 = (short) values[14];
            short1 = (short) (short1 + (values[15] * 256));
            short2 = (short) values[16];
            short2 = (short) (short2 + (values[17] * 256));
            short3 = (short) values[18];
            short3 = (short) (short3 + (values[19] * 256));
        }
    }

    public byte[] toBytes() {
        byte[] data = new byte[20];
        // For negative values % keeps the sign, so each low byte is the low 8 bits of a signed
        // remainder; higher bytes are taken by shifting.
        data[0] = (byte) (reading1 % 256);
        data[1] = (byte) (reading1 >> 8);
        data[2] = (byte) (reading2 % 256);
        data[3] = (byte) (reading2 >> 8);
        data[4] = (byte) (reading3 % 256);
        data[5] = (byte) (reading3 >> 8);
        data[6] = (byte) (total1 % 256);
        data[7] = (byte) (total1 >> 8);
        // For total1 = 0x01020304 the four bytes written are 4, 3, 2 and 1, low byte first.
        data[8] = (byte) (total1 >> 16);
        data[9] = (byte) (total1 >> 24);
        data[10] = (byte) (total2 % 256);
        data[11] = (byte) (total2 >> 8);
        data[12] = (byte) (total2 >> 16);
        data[13] = (byte) (total2 >> 24);
        data[14] = (byte) (short1 % 256);
        data[15] = (byte) (short1 >> 8);
        data[16] = (byte) (short2 % 256);
        data[17] = (byte) (short2 >> 8);
        data[18] = (byte) (short3 % 256);
        data[19] = (byte) (short3 >> 8);
        return data;
    }


	public int count1;
	public short count2;
	public short count3;
	public short count4;
	public short count5;
	public short count6;
	public int count7;
	public byte flag1;
	public byte flag2;
	public byte flag3;
	public byte flag4;
	public byte flag5;
	public byte flag6;
	public short seq;
}
