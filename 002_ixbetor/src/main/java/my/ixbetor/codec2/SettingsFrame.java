/*
 * Reads and writes a 36-byte settings block in one of two little-endian layouts, chosen by the
 * boolean. The basic layout holds three 2-byte values, two 4-byte values and three more 2-byte
 * values in bytes 0-19. The other layout holds eight single bytes followed by 4-byte and 2-byte
 * counts and values in bytes 0-27. parse and toBytes use matching offsets for the fields, but
 * toBytes builds a fresh zeroed array and does not write the private tail.
 */
package my.ixbetor.codec2;

import my.ixbetor.packet.ConfigBlock2;

/**
 * Settings block of 36 bytes.
 *
 * The layout depends on the flag passed in.
 */
public final class SettingsFrame extends ConfigBlock2 {

    /**
     * parse fills this from the 8 bytes right after the layout's fields: offsets 20-27 for the
     * basic layout and 28-35 for the other. In a basic block, bytes 28-35 are not read.
     */
    private byte[] tail = new byte[8]; // trailing bytes

    /** Parses 36 bytes for the given layout */
    @Override
    public final void parse(final byte[] data, final boolean basic) {
        // A block of any other length is ignored and every field keeps its earlier value.
        if(data.length != 36)    return;
        // convert to unsigned
        short[] sdata = new short[data.length];
        for(int i=0; i<data.length; i++) sdata[i] = (short)((data[i]+256)%256);

        int i=0;
        // After this branch the tail loop starts at i = 20 in the basic layout and at i = 28 in
        // the other, so both stay inside the 36 bytes.
        if(basic) {
            alpha = sdata[i++]; alpha += sdata[i++]*0x100;
            beta = sdata[i++]; beta += sdata[i++]*0x100;
            gamma = sdata[i++]; gamma += sdata[i++]*0x100;
            delta = sdata[i++]; delta += sdata[i++]*0x100;
                                  delta += sdata[i++]*0x10000;
                                  delta += sdata[i++]*0x1000000;
            epsilon = sdata[i++]; epsilon += sdata[i++]*0x100;
                                  epsilon += sdata[i++]*0x10000;
                                  epsilon += sdata[i++]*0x1000000;
            zeta = sdata[i++]; zeta += sdata[i++]*0x100;
            eta = sdata[i++]; eta += sdata[i++]*0x100;
            theta = sdata[i++]; theta += sdata[i++]*0x100;
        } else {
            // Offsets 0-7 are single bytes copied as they are, so values above 127 stay negative
            // as Java bytes.
            typeCode = (byte)sdata[i++]; subType = (byte)sdata[i++];
            statusA = (byte)sdata[i++]; statusB = (byte)sdata[i++];
            statusC = (byte)sdata[i++]; statusD = (byte)sdata[i++];
            statusE = (byte)sdata[i++]; statusF = (byte)sdata[i++];
            // The four bytes are summed low to high, so 0x10,0x27,0x00,0x00 gives 16 + 39*256 =
            // 10000.
            totalCount = sdata[i++]; totalCount += sdata[i++]*0x100;
                                 totalCount += sdata[i++]*0x10000;
                                 totalCount += sdata[i++]*0x1000000;
            shortCountA = sdata[i++]; shortCountA += sdata[i++]*0x100;
            totalValue = sdata[i++]; totalValue += sdata[i++]*0x100;
                                 totalValue += sdata[i++]*0x10000;
                                 totalValue += sdata[i++]*0x1000000;
            shortValueB = sdata[i++]; shortValueB += sdata[i++]*0x100;
            valueC = sdata[i++]; valueC += sdata[i++]*0x100;
                                 valueC += sdata[i++]*0x10000;
                                 valueC += sdata[i++]*0x1000000;
            valueD = sdata[i++]; valueD += sdata[i++]*0x100;
                                 valueD += sdata[i++]*0x10000;
                                 valueD += sdata[i++]*0x1000000;
        }
        // the following 8 bytes are kept as they are
        for(int j=0; j<tail.length; j++)
            tail[j] = (byte)sdata[i++];
    }

    /** Returns 36 bytes for the given layout */
    @Override
    public final byte[] toBytes(final boolean basic) {
        byte[] res = new byte[36];
        if(basic) {
            // The byte cast keeps only the low 8 bits, so value >> 8 yields the second byte: 10000
            // gives 0x10 then 0x27.
            res[0] = (byte)(alpha%256); res[1] = (byte)(alpha >> 8);
            res[2] = (byte)(beta%256); res[3] = (byte)(beta >> 8);
            res[4] = (byte)(gamma%256); res[5] = (byte)(gamma >> 8);

            // delta and epsilon take four bytes each, at 6-9 and 10-13, matching the offsets parse
            // reads.
            res[6] = (byte)(delta%256); res[7] = (byte)(delta >> 8);
            // Shifting right by 16 and 24 bits moves out the lower bytes; this matches the parse
            // order for negative values as well.
            res[8] = (byte)(delta >> 16); res[9] = (byte)(delta >> 24);
            res[10] = (byte)(epsilon%256); res[11] = (byte)(epsilon >> 8);
            res[12] = (byte)(epsilon >> 16); res[13] = (byte)(epsilon >> 24);

            res[14] = (byte)(zeta%256); res[15] = (byte)(zeta >> 8);
            res[16] = (byte)(eta%256); res[17] = (byte)(eta >> 8);
            res[18] = (byte)(theta%256); res[19] = (byte)(theta >> 8);
        } else {
            // The single-byte fields go back unchanged to the same offsets 0-7 that parse read
            // them from.
            res[0] = typeCode; res[1] = subType;
            res[2] = statusA; res[3] = statusB;
            res[4] = statusC; res[5] = statusD;
            res[6] = statusE; res[7] = statusF;

            res[8] = (byte)(totalCount%256); res[9] = (byte)(totalCount >> 8);
            res[10] = (byte)(totalCount >> 16); res[11] = (byte)(totalCount >> 24);
            res[12] = (byte)(shortCountA%256); res[13] = (byte)(shortCountA >> 8);

            res[14] = (byte)(totalValue%256); res[15] = (byte)(totalValue >> 8);
            res[16] = (byte)(totalValue >> 16); res[17] = (byte)(totalValue >> 24);
            res[18] = (byte)(shortValueB%256); res[19] = (byte)(shortValueB >> 8);

            res[20] = (byte)(valueC%256); res[21] = (byte)(valueC >> 8);
            res[22] = (byte)(valueC >> 16); res[23] = (byte)(valueC >> 24);
            res[24] = (byte)(valueD%256); res[25] = (byte)(valueD >> 8);
            res[26] = (byte)(valueD >> 16); res[27] = (byte)(valueD >> 24);
        }

        // Bytes 20-35 stay zero in the basic layout and bytes 28-35 in the other, because the tail
        // read by parse is not copied back.
        return res;
    }

}
