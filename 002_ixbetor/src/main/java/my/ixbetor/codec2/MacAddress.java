package my.ixbetor.codec2;

/**
 * Holds a six-byte hardware address along with the other fields of a 32-byte record, and renders
 * the address as colon-separated hex, as plain hex or as a 48-bit number. parse fills the fields
 * in wire order, which differs from their declaration order. The formatting methods read only the
 * six octets, so they show all zeros until parse or a direct assignment sets those octets.
 */
public final class MacAddress {
    public byte octet0;
    public byte octet1;
    public byte octet2;
    public byte octet3;
    public byte octet4;
    public byte octet5;
    private byte[] reservedBytes = new byte[4];
    public short shortA;
    public short shortB;
    public short shortC;
    public int intA;
    /**
     * Each of the eight chars comes from one byte at 6..13, so its code lies in 0..255.
     */
    public char[] label = new char[8];
    public short shortD;

    private short reservedShort;

    /**
     * Only a 32-byte array is decoded; any other length leaves the fields unchanged.
     */
    public final void parse(byte[] bytes) {
        if (bytes.length == 32) {
            int ofs = 0;
            short[] extract = new short[bytes.length];

            for (int eo = 0; eo < bytes.length; ++eo) {
                extract[eo] = (short) ((bytes[eo] + 256) % 256);
            }

            this.octet0 = (byte) extract[ofs++];
            this.octet1 = (byte) extract[ofs++];
            this.octet2 = (byte) extract[ofs++];
            this.octet3 = (byte) extract[ofs++];
            this.octet4 = (byte) extract[ofs++];
            this.octet5 = (byte) extract[ofs++];

            for (int n = 0; n < this.label.length; ++n) {
                this.label[n] = (char) extract[ofs++];
            }

            // bytes 14..15 are skipped
            ofs += 2;
            this.reservedShort = extract[ofs++];
            this.reservedShort += extract[ofs++] << 8;
            this.shortA = extract[ofs++];
            this.shortA += extract[ofs++] << 8;
            this.shortB = extract[ofs++];
            this.shortB += extract[ofs++] << 8;
            // shortC and shortD each take a single byte, at 22 and 27, even though they are
            // shorts, so parse gives them only 0..255.
            this.shortC = extract[ofs++];
            this.intA = extract[ofs++];
            this.intA += extract[ofs++] << 8;
            this.intA += extract[ofs++] << 16;
            this.intA += extract[ofs++] << 24;
            this.shortD = extract[ofs++];

            // reservedBytes is declared next to the octets but fills the last four bytes, 28..31.
            for (int n = 0; n < this.reservedBytes.length; ++n) {
                this.reservedBytes[n] = (byte) extract[ofs++];
            }

        }
    }

    public final String colonString() {
        // %02X prints a byte as unsigned two-digit hex, so an octet of -1 shows as FF, as in
        // 00:1A:2B:3C:4D:FF.
        return String.format("%02X:%02X:%02X:%02X:%02X:%02X",
                this.octet0, this.octet1, this.octet2, this.octet3, this.octet4, this.octet5);
    }

    public final String plainHex() {
        return String.format("%02X%02X%02X%02X%02X%02X",
                this.octet0, this.octet1, this.octet2, this.octet3, this.octet4, this.octet5);
    }

    /**
     * octet0 becomes the most significant of the 48 bits, so octets 00 1A 2B 3C 4D 5E give
     * 0x001A2B3C4D5E, and the result is never negative.
     */
    public final long toLong() {
        // Int shifts use only the low five bits of the count, so the shifts by 32 and 40 act as
        // shifts by 0 and 8 on an int; each octet is therefore widened to an unsigned long first.
        return this.octet5 & 0xFFL | (this.octet4 & 0xFFL) << 8 | (this.octet3 & 0xFFL) << 16 | (this.octet2 & 0xFFL) << 24 | (this.octet1 & 0xFFL) << 32 | (this.octet0 & 0xFFL) << 40;
    }
}
