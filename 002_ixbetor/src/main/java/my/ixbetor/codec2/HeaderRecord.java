/*
 * Converts a 32-byte reading to and from the inherited SensorReading fields. parse and toBytes
 * follow one byte order: single bytes at 0..7, 32-bit values at 8, 14, 20 and 24, and 16-bit
 * values at 12 and 18, all low byte first, then the trailer at 28..31. Keeping the private trailer
 * lets toBytes emit the same last four bytes that parse stored.
 */
package my.ixbetor.codec2;

import my.ixbetor.packet.SensorReading;

/**
 * A 32-byte record: a type byte, a sub-type byte, six status bytes, four
 * 32-bit and two 16-bit values, and four trailing bytes.
 * Includes the parse/serialize codec.
 */
public final class HeaderRecord extends SensorReading {
    /**
     * Bytes 28..31 are held here so they survive a parse followed by toBytes; before any parse
     * they are zeros.
     */
    private byte[] trailer = new byte[4];

    @Override
    public final void parse(byte[] bytes) {
        // Only an array of exactly 32 bytes is decoded; any other length leaves every field,
        // including the trailer, unchanged.
        if (bytes.length == 32) {
            int ofs = 0;
            short[] elements = new short[bytes.length];

            // Widening through + 256 and % 256 maps each byte to 0..255; for example 0xFF (-1)
            // becomes 255, so the shifted parts don't sign-extend before they are added.
            for (int x = 0; x < elements.length; ++x) {
                elements[x] = (short) ((bytes[x] + 256) % 256);
            }

            this.typeCode = (byte) elements[ofs++];
            this.subType = (byte) elements[ofs++];
            this.statusA = (byte) elements[ofs++];
            this.statusB = (byte) elements[ofs++];
            this.statusC = (byte) elements[ofs++];
            this.statusD = (byte) elements[ofs++];
            this.statusE = (byte) elements[ofs++];
            this.statusF = (byte) elements[ofs++];
            // The low byte comes first: bytes 0x10, 0x27, 0x00, 0x00 at 8..11 give 0x2710 = 10000,
            // the reverse of the example in toBytes.
            this.totalCount = elements[ofs++];
            this.totalCount += elements[ofs++] << 8;
            this.totalCount += elements[ofs++] << 16;
            this.totalCount += elements[ofs++] << 24;
            // shortCountA takes only the two bytes 12..13, so totalValue begins at 14.
            this.shortCountA = elements[ofs++];
            this.shortCountA += elements[ofs++] << 8;
            this.totalValue = elements[ofs++];
            this.totalValue += elements[ofs++] << 8;
            this.totalValue += elements[ofs++] << 16;
            this.totalValue += elements[ofs++] << 24;
            this.shortValueB = elements[ofs++];
            this.shortValueB += elements[ofs++] << 8;
            this.valueC = elements[ofs++];
            this.valueC += elements[ofs++] << 8;
            this.valueC += elements[ofs++] << 16;
            this.valueC += elements[ofs++] << 24;
            this.valueD = elements[ofs++];
            this.valueD += elements[ofs++] << 8;
            this.valueD += elements[ofs++] << 16;
            this.valueD += elements[ofs++] << 24;

            for (int i = 0; i < this.trailer.length; ++i) {
                this.trailer[i] = (byte) elements[ofs++];
            }

        }
    }

    @Override
    public final byte[] toBytes() {
        // Fields are written in the same order and widths that parse reads, which fills all 32
        // bytes.
        byte[] out = new byte[32];
        int ofs = 0;
        out[ofs++] = this.typeCode;
        out[ofs++] = this.subType;
        out[ofs++] = this.statusA;
        out[ofs++] = this.statusB;
        out[ofs++] = this.statusC;
        out[ofs++] = this.statusD;
        out[ofs++] = this.statusE;
        out[ofs++] = this.statusF;
        // For non-negative values, % 256 gives the low byte and each shift or division moves the
        // next byte down; the byte cast keeps only its low eight bits. For 10000, bytes are 0x10,
        // 0x27, 0, 0.
        out[ofs++] = (byte) (this.totalCount % 256);
        // Shifts keep the two's-complement bits, so negative 32-bit values also give the
        // bytes that parse read.
        out[ofs++] = (byte) (this.totalCount >> 8);
        out[ofs++] = (byte) (this.totalCount >> 16);
        out[ofs++] = (byte) (this.totalCount >> 24);
        // The 16-bit values use % 256 and / 256 rather than shifts; for 300 this writes 44, then
        // 1.
        out[ofs++] = (byte) (this.shortCountA % 256);
        out[ofs++] = (byte) (this.shortCountA / 256);
        out[ofs++] = (byte) (this.totalValue % 256);
        out[ofs++] = (byte) (this.totalValue >> 8);
        out[ofs++] = (byte) (this.totalValue >> 16);
        out[ofs++] = (byte) (this.totalValue >> 24);
        out[ofs++] = (byte) (this.shortValueB % 256);
        out[ofs++] = (byte) (this.shortValueB / 256);
        out[ofs++] = (byte) (this.valueC % 256);
        out[ofs++] = (byte) (this.valueC >> 8);
        out[ofs++] = (byte) (this.valueC >> 16);
        out[ofs++] = (byte) (this.valueC >> 24);
        out[ofs++] = (byte) (this.valueD % 256);
        out[ofs++] = (byte) (this.valueD >> 8);
        out[ofs++] = (byte) (this.valueD >> 16);
        out[ofs++] = (byte) (this.valueD >> 24);

        // The stored trailer fills bytes 28..31 unchanged.
        for (int i = 0; i < this.trailer.length; ++i) {
            out[ofs++] = this.trailer[i];
        }

        return out;
    }
}
