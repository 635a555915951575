/*
 * Encodes and decodes a fixed 224-byte block: a 32-byte header, then four channel records of 48
 * bytes each, since 32 + 4 × 48 = 224. Most header fields are inherited from SettingsBlock2; only
 * the bytes at offsets 26 and 27 are kept locally, in spareValues. The constructor allocates the
 * four channels and the five-element extraShorts array that both fromBytes and toBytes index, so
 * it must run before either. Both methods share one field order, one byte per field.
 */
package my.ixbetor.protocol;

public final class ChannelFrame extends SettingsBlock2
{
    /**
     * This is a short array filled through a (byte) cast, so it holds only -128..127 after
     * fromBytes, and toBytes writes back only the low byte.
     */
    private short[] spareValues = new short[2];  // src[26..27]

    public ChannelFrame()
    {
        // Four channels times 48 bytes plus the 32-byte header make exactly 224; any other count
        // makes fromBytes or toBytes run off the array or leave bytes untouched.
        channels = new Channel[4];
        for (int i = 0; i < channels.length; i++)
        {
            channels[i] = new Channel(this);
        }
        // The length of five sets how many bytes each channel record carries between chAa and
        // chAb, and so how far p advances inside every record.
        extraShorts = new short[5];
    }

    @Override
    public final void fromBytes(byte[] src)
    {
        // Blocks of any other length are ignored silently and all fields keep their previous
        // values.
        if (src.length == 224) {
            // bytes as unsigned values 0..255
            short[] rawI = new short[src.length];
            for (int i = 0; i < src.length; i++)
            {
                // Adding 256 before the modulo keeps the remainder non-negative: -1 becomes 255,
                // and 127 stays 127.
                rawI[i] = (short)((src[i] + 256) % 256);
            }
            int p = 0;
            // The (byte) cast turns the unsigned value back into a signed one, so 255 is stored as
            // -1; every field assigned this way ends up in -128..127 despite the rawI step.
            slotA = ((byte)rawI[0]); p++;
            slotB = ((byte)rawI[1]); p++;
            slotC = ((byte)rawI[2]); p++;
            slotD = ((byte)rawI[3]); p++;
            slotE = ((byte)rawI[4]); p++;
            slotF = ((byte)rawI[5]); p++;
            slotG = ((byte)rawI[6]); p++;
            slotH = ((byte)rawI[7]); p++;
            slotI = ((byte)rawI[8]); p++;
            slotJ = ((byte)rawI[9]); p++;
            stateW = ((byte)rawI[10]); p++;
            stateX = ((byte)rawI[11]); p++;
            stateY = ((byte)rawI[12]); p++;
            slotN = ((byte)rawI[13]); p++;
            slotL = ((byte)rawI[14]); p++;
            slotP = ((byte)rawI[15]); p++;
            stateZ = ((byte)rawI[16]); p++;
            stateAa = ((byte)rawI[17]); p++;
            stateAb = ((byte)rawI[18]); p++;
            slotT = ((byte)rawI[19]); p++;
            slotU = ((byte)rawI[20]); p++;
            slotV = ((byte)rawI[21]); p++;
            slotW = ((byte)rawI[22]); p++;
            slotX = ((byte)rawI[23]); p++;
            slotY = ((byte)rawI[24]); p++;
            slotZ = ((byte)rawI[25]); p++;
            // spareValues holds shorts, so the byte produced by the cast is sign-extended: raw
            // 0xF0 is stored as -16.
            spareValues[0] = ((byte)rawI[26]); p++;
            spareValues[1] = ((byte)rawI[27]); p++;
            slotAc = ((byte)rawI[28]); p++;
            slotAd = ((byte)rawI[29]); p++;
            this.slotAe = ((byte)rawI[30]); p++;
            slotAg = ((byte)rawI[31]); p++;
            // Channel i starts at 32 + 48 × i; the last channel, i = 3, starts at 176 and ends at
            // 223, the final byte of the block.
            for (int i = 0; i < channels.length; i++)
            {
                // The per-channel field order differs from BatteryFrame and does not follow the
                // letters; it must match toBytes exactly, or round trips swap values.
                channels[i].chAk = ((byte)rawI[p++]);
                channels[i].chB = ((byte)rawI[p++]);
                channels[i].chC = ((byte)rawI[p++]);
                channels[i].chD = ((byte)rawI[p++]);
                channels[i].chE = ((byte)rawI[p++]);
                channels[i].chAl = ((byte)rawI[p++]);
                channels[i].chAm = ((byte)rawI[p++]);
                channels[i].chF = ((byte)rawI[p++]);
                channels[i].chG = ((byte)rawI[p++]);
                channels[i].chH = ((byte)rawI[p++]);
                channels[i].chI = ((byte)rawI[p++]);
                channels[i].chJ = ((byte)rawI[p++]);
                channels[i].chK = ((byte)rawI[p++]);
                channels[i].chL = ((byte)rawI[p++]);
                channels[i].chM = ((byte)rawI[p++]);
                channels[i].chAn = ((byte)rawI[p++]);
                channels[i].chN = ((byte)rawI[p++]);
                channels[i].chAo = ((byte)rawI[p++]);
                channels[i].chAp = ((byte)rawI[p++]);
                channels[i].chAq = ((byte)rawI[p++]);
                channels[i].chO = ((byte)rawI[p++]);
                channels[i].chAr = ((byte)rawI[p++]);
                channels[i].chAs = ((byte)rawI[p++]);
                channels[i].chP = ((byte)rawI[p++]);
                channels[i].chQ = ((byte)rawI[p++]);
                channels[i].chR = ((byte)rawI[p++]);
                channels[i].chS = ((byte)rawI[p++]);
                channels[i].chT = ((byte)rawI[p++]);
                channels[i].chU = ((byte)rawI[p++]);
                channels[i].chV = ((byte)rawI[p++]);
                channels[i].chAx = ((byte)rawI[p++]);
                channels[i].chAy = ((byte)rawI[p++]);
                channels[i].chW = ((byte)rawI[p++]);
                channels[i].chX = ((byte)rawI[p++]);
                channels[i].chY = ((byte)rawI[p++]);
                channels[i].chZ = ((byte)rawI[p++]);
                channels[i].chBb = ((byte)rawI[p++]);
                channels[i].chBc = ((byte)rawI[p++]);
                channels[i].chBd = ((byte)rawI[p++]);
                channels[i].chBe = ((byte)rawI[p++]);
                channels[i].chAa = ((byte)rawI[p++]);
                // Unlike every other field here, extraShorts receives the rawI values without a
                // cast, so its entries hold 0..255 rather than signed values; they occupy offsets
                // 41 to 45 of each channel record.
                for (int i2 = 0; i2 < extraShorts.length; i2++)
                {
                    extraShorts[i2] = rawI[p++];
                }
                channels[i].chAb = ((byte)rawI[p++]);
                channels[i].chAc = ((byte)rawI[p++]);
            }
        }
    }

    @Override
    public final byte[] toBytes()
    {
        // This is a fresh zero-filled buffer, and with four channels every one of the 224 bytes is
        // rewritten, so nothing carries over between calls.
        byte[] dst = new byte[224];
        int p = 0;
        // Narrowing keeps the low 8 bits, so a signed value produced by fromBytes, such as -1,
        // goes back out as the same raw byte 0xFF.
        dst[0] = (byte)slotA; p++;
        dst[1] = (byte)slotB; p++;
        dst[2] = (byte)slotC; p++;
        dst[3] = (byte)slotD; p++;
        dst[4] = (byte)slotE; p++;
        dst[5] = (byte)slotF; p++;
        dst[6] = (byte)slotG; p++;
        dst[7] = (byte)slotH; p++;
        dst[8] = (byte)slotI; p++;
        dst[9] = (byte)slotJ; p++;
        dst[10] = (byte)stateW; p++;
        dst[11] = (byte)stateX; p++;
        dst[12] = (byte)stateY; p++;
        dst[13] = (byte)slotN; p++;
        dst[14] = (byte)slotL; p++;
        dst[15] = (byte)slotP; p++;
        dst[16] = (byte)stateZ; p++;
        dst[17] = (byte)stateAa; p++;
        dst[18] = (byte)stateAb; p++;
        dst[19] = (byte)slotT; p++;
        dst[20] = (byte)slotU; p++;
        dst[21] = (byte)slotV; p++;
        dst[22] = (byte)slotW; p++;
        dst[23] = (byte)slotX; p++;
        dst[24] = (byte)slotY; p++;
        dst[25] = (byte)slotZ; p++;
        dst[26] = (byte)spareValues[0]; p++;
        dst[27] = (byte)spareValues[1]; p++;
        dst[28] = (byte)slotAc; p++;
        dst[29] = (byte)slotAd; p++;
        dst[30] = (byte)slotAe; p++;
        dst[31] = (byte)slotAg; p++;

        for (int i = 0; i < channels.length; i++)
        {
            // Fields written without a cast, such as chAk, must already be bytes by the language
            // rules; the cast fields lose any bits above the lowest eight.
            dst[p++] = channels[i].chAk;
            dst[p++] = (byte)channels[i].chB;
            dst[p++] = (byte)channels[i].chC;
            dst[p++] = (byte)channels[i].chD;
            dst[p++] = (byte)channels[i].chE;
            dst[p++] = channels[i].chAl;
            dst[p++] = channels[i].chAm;
            dst[p++] = (byte)channels[i].chF;
            dst[p++] = (byte)channels[i].chG;
            dst[p++] = (byte)channels[i].chH;
            dst[p++] = (byte)channels[i].chI;
            dst[p++] = (byte)channels[i].chJ;
            dst[p++] = (byte)channels[i].chK;
            dst[p++] = (byte)channels[i].chL;
            dst[p++] = (byte)channels[i].chM;
            dst[p++] = channels[i].chAn;
            dst[p++] = (byte)channels[i].chN;
            dst[p++] = channels[i].chAo;
            dst[p++] = channels[i].chAp;
            dst[p++] = channels[i].chAq;
            dst[p++] = (byte)channels[i].chO;
            dst[p++] = channels[i].chAr;
            dst[p++] = channels[i].chAs;
            dst[p++] = (byte)channels[i].chP;
            dst[p++] = (byte)channels[i].chQ;
            dst[p++] = (byte)channels[i].chR;
            dst[p++] = (byte)channels[i].chS;
            dst[p++] = (byte)channels[i].chT;
            dst[p++] = (byte)channels[i].chU;
            dst[p++] = (byte)channels[i].chV;
            dst[p++] = channels[i].chAx;
            dst[p++] = channels[i].chAy;
            dst[p++] = (byte)channels[i].chW;
            dst[p++] = (byte)channels[i].chX;
            dst[p++] = (byte)channels[i].chY;
            dst[p++] = (byte)channels[i].chZ;
            dst[p++] = (byte)channels[i].chBb;
            dst[p++] = (byte)channels[i].chBc;
            dst[p++] = (byte)channels[i].chBd;
            dst[p++] = (byte)channels[i].chBe;
            dst[p++] = (byte)channels[i].chAa;
            for (int i2 = 0; i2 < extraShorts.length; i2++)
            {
                // An entry of 255, as fromBytes produces for raw 0xFF, narrows back to 0xFF;
                // values above 255 keep only their low byte.
                dst[p++] = (byte)extraShorts[i2];
            }
            dst[p++] = (byte)channels[i].chAb;
            dst[p++] = (byte)channels[i].chAc;
        }

        return dst;
    }
}
