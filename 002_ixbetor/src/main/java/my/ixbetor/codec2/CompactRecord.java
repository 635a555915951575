/*
 * Reads and writes an eight-byte record made of four single header bytes, then two 16-bit values,
 * offset and limit, each stored low byte first. parse and toBytes use the same byte order, so for
 * values from 0 to 65535 the bytes one method writes are the bytes the other reads.
 */
package my.ixbetor.codec2;

import my.ixbetor.packet.Header;

/**
 * An 8-byte extension of {@link Header}: four header bytes plus 16-bit
 * {@code offset} and {@code limit}. Includes the parse/serialize codec.
 */
public final class CompactRecord extends Header {
    @Override
    public final void parse(byte[] bytes) {
        // Any length other than exactly 8 returns without touching the fields, so the previous
        // values stay in place.
        if (bytes.length == 8) {
            int ofs = 0;
            short[] elements = new short[bytes.length];

            for (int i = 0; i < elements.length; i++) {
                // Adding 256 and taking % 256 turns a signed byte into 0..255; for example -1
                // becomes 255, so the high byte shifted by 8 carries no sign.
                elements[i] = (short) ((bytes[i] + 256) % 256);
            }

            this.headerA = (byte) elements[ofs++];
            this.headerB = (byte) elements[ofs++];
            this.headerC = (byte) elements[ofs++];
            this.headerD = (byte) elements[ofs++];
            // The low byte comes first: bytes 0x34, 0x12 give 0x34 + (0x12 << 8) = 4660.
            this.offset = elements[ofs++];
            this.offset += elements[ofs++] << 8;
            this.limit = elements[ofs++];
            this.limit += elements[ofs++] << 8;
        }
    }

    @Override
    public final byte[] toBytes() {
        byte[] out = new byte[8];
        int ofs = 0;
        out[ofs++] = this.headerA;
        out[ofs++] = this.headerB;
        out[ofs++] = this.headerC;
        out[ofs++] = this.headerD;
        // % 256 and / 256 split the value back into its low byte, then its high byte; 4660 gives
        // 0x34, then 0x12, which is what parse reads.
        out[ofs++] = (byte) (this.offset % 256);
        out[ofs++] = (byte) (this.offset / 256);
        out[ofs++] = (byte) (this.limit % 256);
        out[ofs++] = (byte) (this.limit / 256);
        return out;
    }
}
