package my.ixbetor.codec2;

import my.ixbetor.packet.ConfigBlock2;

/**
 * Settings block of 36 bytes.
 *
 * The layout depends on the flag passed in.
 */
public final class SettingsFrame extends ConfigBlock2 {

    private byte[] tail = new byte[8]; // trailing bytes

    /** Parses 36 bytes for the given layout */
    @Override
    public final void parse(final byte[] data, final boolean basic) {
        // Any length other than 36 is ignored silently and the fields keep their old values.
        if(data.length != 36)    return;
        // convert to unsigned
        short[] sdata = new short[data.length];
        for(int i=0; i<data.length; i++) sdata[i] = (short)((data[i]+256)%256);

        int i=0;
        // Both layouts consume exactly 28 bytes, so the 8 tail bytes always start at offset 28.
        if(basic) {
            alpha = sdata[i++]; alpha += sdata[i++]*0x100;
            beta = sdata[i++]; beta += sdata[i++]*0x100;
            gamma = sdata[i++]; gamma += sdata[i++]*0x100;
            delta = sdata[i++]; delta += sdata[i++]*0x100;
                                  // Four-byte values are little-endian; 0x01,0x00,0x01,0x00 yields
                                  // 1 + 0x10000 = 65537.
                                  delta += sdata[i++]*0x10000;
                                  delta += sdata[i++]*0x1000000;
            epsilon = sdata[i++]; epsilon += sdata[i++]*0x100;
                                  epsilon += sdata[i++]*0x10000;
                                  epsilon += sdata[i++]*0x1000000;
            zeta = sdata[i++]; zeta += sdata[i++]*0x100;
            eta = sdata[i++]; eta += sdata[i++]*0x100;
            theta = sdata[i++]; theta += sdata[i++]*0x100;
        } else {
            configByte1 = (byte)sdata[i++]; configByte2 = (byte)sdata[i++];
            configByte3 = (byte)sdata[i++]; configByte4 = (byte)sdata[i++];
            configByte5 = (byte)sdata[i++]; configByte6 = (byte)sdata[i++];
            configByte7 = (byte)sdata[i++]; configByte8 = (byte)sdata[i++];
            firstTotal = sdata[i++]; firstTotal += sdata[i++]*0x100;
                                 firstTotal += sdata[i++]*0x10000;
                                 firstTotal += sdata[i++]*0x1000000;
            firstWord = sdata[i++]; firstWord += sdata[i++]*0x100;
            secondTotal = sdata[i++]; secondTotal += sdata[i++]*0x100;
                                 secondTotal += sdata[i++]*0x10000;
                                 secondTotal += sdata[i++]*0x1000000;
            secondWord = sdata[i++]; secondWord += sdata[i++]*0x100;
            thirdTotal = sdata[i++]; thirdTotal += sdata[i++]*0x100;
                                 thirdTotal += sdata[i++]*0x10000;
                                 thirdTotal += sdata[i++]*0x1000000;
            fourthTotal = sdata[i++]; fourthTotal += sdata[i++]*0x100;
                                 fourthTotal += sdata[i++]*0x10000;
                                 fourthTotal += sdata[i++]*0x1000000;
        }
        // the following 8 bytes are kept as they are
        for(int j=0; j<tail.length; j++)
            tail[j] = (byte)sdata[i++];
    }

    /** Returns 36 bytes for the given layout */
    @Override
    public final byte[] toBytes(final boolean basic) {
        // Bytes 20..27 in the basic layout and 28..35 in both layouts stay zero; the parsed tail
        // is not written back.
        byte[] res = new byte[36];
        if(basic) {
            // The byte cast keeps only the low 8 bits, so value/256 yields the second byte: 10000
            // gives 0x10 then 0x27.
            res[0] = (byte)(alpha%256); res[1] = (byte)(alpha/256);
            res[2] = (byte)(beta%256); res[3] = (byte)(beta/256);
            res[4] = (byte)(gamma%256); res[5] = (byte)(gamma/256);

            res[6] = (byte)(delta%256); res[7] = (byte)(delta/256);
            // Dividing by 65536 and 16777216 shifts out the lower bytes; this matches the parse
            // order only for non-negative values.
            res[8] = (byte)(delta/65536); res[9] = (byte)(delta/16777216);
            res[10] = (byte)(epsilon%256); res[11] = (byte)(epsilon/256);
            res[12] = (byte)(epsilon/65536); res[13] = (byte)(epsilon/16777216);

            res[14] = (byte)(zeta%256); res[15] = (byte)(zeta/256);
            res[16] = (byte)(eta%256); res[17] = (byte)(eta/256);
            res[18] = (byte)(theta%256); res[19] = (byte)(theta/256);
        } else {
            // The eight config bytes are copied as raw signed bytes, so they round-trip unchanged.
            res[0] = configByte1; res[1] = configByte2;
            res[2] = configByte3; res[3] = configByte4;
            res[4] = configByte5; res[5] = configByte6;
            res[6] = configByte7; res[7] = configByte8;

            res[8] = (byte)(firstTotal%256); res[9] = (byte)(firstTotal/256);
            res[10] = (byte)(firstTotal/65536); res[11] = (byte)(firstTotal/16777216);
            res[12] = (byte)(firstWord%256); res[13] = (byte)(firstWord/256);

            res[14] = (byte)(secondTotal%256); res[15] = (byte)(secondTotal/256);
            res[16] = (byte)(secondTotal/65536); res[17] = (byte)(secondTotal/16777216);
            res[18] = (byte)(secondWord%256); res[19] = (byte)(secondWord/256);

            res[20] = (byte)(thirdTotal%256); res[21] = (byte)(thirdTotal/256);
            res[22] = (byte)(thirdTotal/65536); res[23] = (byte)(thirdTotal/16777216);
            res[24] = (byte)(fourthTotal%256); res[25] = (byte)(fourthTotal/256);
            res[26] = (byte)(fourthTotal/65536); res[27] = (byte)(fourthTotal/16777216);
        }

        return res;
    }

}
