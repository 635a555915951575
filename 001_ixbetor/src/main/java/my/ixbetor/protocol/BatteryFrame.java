/*
 * Maps a fixed 320-byte block to and from fields: a 32-byte header of single-byte values, then
 * eight channel records of 36 bytes each, since 32 + 8 × 36 = 320. The constructor must run first
 * so that the channels array inherited from SettingsBlock2 holds the eight Channel objects that
 * fromBytes and toBytes index. Both methods walk the same byte order, so a field decoded from an
 * offset is written back to that same offset. Every field takes exactly one byte on the wire, even
 * those declared short.
 */
package my.ixbetor.protocol;

public final class BatteryFrame extends SettingsBlock2
{
    public byte stateA;
    /**
     * Declared short but filled from one signed byte, so after fromBytes it holds only -128..127,
     * and toBytes keeps only its low 8 bits.
     */
    public short slotT;
    public short slotW;
    public byte stateB;
    public byte stateC;
    public byte stateD;
    public byte stateE;
    public byte stateF;
    public short slotG;
    public byte stateG;
    public byte stateH;
    public byte stateI;
    public short slotF;
    public short slotX;
    public byte stateJ;
    public byte stateK;
    public byte stateL;
    public byte stateM;
    public byte stateN;
    public byte stateO;
    public byte stateP;
    public short slotV;
    public short slotU;
    public byte stateQ;
    /**
     * fromBytes writes into this existing array at offsets 24 and 25, so swapping in an array
     * shorter than two elements would make those writes throw.
     */
    public byte[] stateR = new byte[2];
    public byte stateS;
    public byte slotAe;
    public byte stateT;
    public byte stateU;
    public byte[] stateV = new byte[2];

    public BatteryFrame()
    {
        // The count of eight is tied to the 320-byte length: more channels make src[p++] or
        // dst[p++] run past the end and throw, and fewer leave trailing bytes unread or zero.
        channels = new Channel[8];
        for (int i = 0; i < channels.length; i++)
        {
            // Every element is created here so the loops in fromBytes and toBytes never meet a
            // null channel.
            channels[i] = new Channel(this);
        }
    }

    @Override
    public final void fromBytes(byte[] src)
    {
        // Any other length is ignored without error and every field keeps its previous value, so a
        // caller cannot tell a rejected block from an accepted one; a null array throws
        // NullPointerException here.
        if (src.length == 320) {
            // The header reads use literal indices but still advance p, so p is exactly 32 when
            // the channel loop starts reading.
            int p = 0;
            stateA = src[0]; p++;
            // The byte is sign-extended, so a raw 0xC8 is stored as -56, not 200.
            slotT = (short)(int)(src[1]); p++;
            slotW = (short)(int)(src[2]); p++;
            stateB = src[3]; p++;
            stateC = src[4]; p++;
            stateD = src[5]; p++;
            stateE = src[6]; p++;
            stateF = src[7]; p++;
            slotG = (short)(int)(src[8]); p++;
            stateG = src[9]; p++;
            stateH = src[10]; p++;
            stateI = src[11]; p++;
            slotF = (short)(int)(src[12]); p++;
            slotX = (short)(int)(src[13]); p++;
            stateJ = src[14]; p++;
            stateK = src[15]; p++;
            stateL = src[16]; p++;
            stateM = src[17]; p++;
            stateN = src[18]; p++;
            stateO = src[19]; p++;
            stateP = src[20]; p++;
            slotV = (short)(int)(src[21]); p++;
            slotU = (short)(int)(src[22]); p++;
            stateQ = src[23]; p++;
            stateR[0] = src[24]; p++;
            stateR[1] = src[25]; p++;
            stateS = src[26]; p++;
            slotAe = src[27]; p++;
            stateT = src[28]; p++;
            stateU = src[29]; p++;
            stateV[0] = src[30]; p++;
            stateV[1] = src[31]; p++;
            // Channel i starts at offset 32 + 36 × i; for example, channel 2 begins at 104 and its
            // last field chAj sits at 139.
            for (int i = 0; i < channels.length; i++)
            {
                // chA and chAh take the raw byte directly, while the rest widen a signed byte; in
                // every case the value lands in -128..127.
                channels[i].chA = (src[p++]);
                channels[i].chB = (short)(int)((src[p++]));
                channels[i].chC = (short)(int)((src[p++]));
                channels[i].chD = (short)(int)((src[p++]));
                channels[i].chE = (short)(int)((src[p++]));
                channels[i].chF = (short)(int)((src[p++]));
                channels[i].chG = (short)(int)((src[p++]));
                channels[i].chH = (short)(int)((src[p++]));
                channels[i].chI = (short)(int)((src[p++]));
                channels[i].chJ = (short)(int)((src[p++]));
                channels[i].chK = (short)(int)((src[p++]));
                channels[i].chL = (short)(int)((src[p++]));
                channels[i].chM = (short)(int)((src[p++]));
                channels[i].chN = (short)(int)((src[p++]));
                channels[i].chO = (short)(int)((src[p++]));
                channels[i].chP = (short)(int)((src[p++]));
                channels[i].chQ = (short)(int)((src[p++]));
                channels[i].chR = (short)(int)((src[p++]));
                channels[i].chS = (short)(int)((src[p++]));
                channels[i].chT = (short)(int)((src[p++]));
                channels[i].chU = (short)(int)((src[p++]));
                channels[i].chV = (short)(int)((src[p++]));
                channels[i].chW = (short)(int)((src[p++]));
                channels[i].chX = (short)(int)((src[p++]));
                channels[i].chY = (short)(int)((src[p++]));
                channels[i].chZ = (short)(int)((src[p++]));
                channels[i].chAa = (short)(int)((src[p++]));
                channels[i].chAb = (short)(int)((src[p++]));
                channels[i].chAc = (short)(int)((src[p++]));
                channels[i].chAd = (short)(int)((src[p++]));
                channels[i].chAe = (short)(int)((src[p++]));
                channels[i].chAf = (short)(int)((src[p++]));
                channels[i].chAg = (short)(int)((src[p++]));
                channels[i].chAh = (src[p++]);
                channels[i].chAi = (short)(int)((src[p++]));
                channels[i].chAj = (short)(int)((src[p++]));
            }
        }
    }

    @Override
    public final byte[] toBytes()
    {
        // This is a fresh zero-filled buffer on each call, and with eight channels all 320 bytes
        // are written, so nothing carries over between calls.
        byte[] dst = new byte[320];
        int p = 0;
        dst[0] = stateA; p++;
        // The (byte) cast keeps only the low 8 bits: 300 is written as 44 and 200 as 0xC8, which
        // reads back as -56. Only values in -128..127 survive a round trip unchanged.
        dst[1] = (byte)slotT; p++;
        dst[2] = (byte)slotW; p++;
        dst[3] = stateB; p++;
        dst[4] = stateC; p++;
        dst[5] = stateD; p++;
        dst[6] = stateE; p++;
        dst[7] = stateF; p++;
        dst[8] = (byte)slotG; p++;
        dst[9] = stateG; p++;
        dst[10] = stateH; p++;
        dst[11] = stateI; p++;
        dst[12] = (byte)slotF; p++;
        dst[13] = (byte)slotX; p++;
        dst[14] = stateJ; p++;
        dst[15] = stateK; p++;
        dst[16] = stateL; p++;
        dst[17] = stateM; p++;
        dst[18] = stateN; p++;
        dst[19] = stateO; p++;
        dst[20] = stateP; p++;
        dst[21] = (byte)slotV; p++;
        dst[22] = (byte)slotU; p++;
        dst[23] = stateQ; p++;
        dst[24] = stateR[0]; p++;
        dst[25] = stateR[1]; p++;
        dst[26] = stateS; p++;
        dst[27] = slotAe; p++;
        dst[28] = stateT; p++;
        dst[29] = stateU; p++;
        dst[30] = stateV[0]; p++;
        dst[31] = stateV[1]; p++;
        // Each channel's 36 bytes are written in the order fromBytes reads them; changing the
        // order here without the same change there would swap fields on a round trip.
        for (int i = 0; i < channels.length; i++)
        {
            dst[p++] = (byte)channels[i].chA;
            dst[p++] = (byte)channels[i].chB;
            dst[p++] = (byte)channels[i].chC;
            dst[p++] = (byte)channels[i].chD;
            dst[p++] = (byte)channels[i].chE;
            dst[p++] = (byte)channels[i].chF;
            dst[p++] = (byte)channels[i].chG;
            dst[p++] = (byte)channels[i].chH;
            dst[p++] = (byte)channels[i].chI;
            dst[p++] = (byte)channels[i].chJ;
            dst[p++] = (byte)channels[i].chK;
            dst[p++] = (byte)channels[i].chL;
            dst[p++] = (byte)channels[i].chM;
            dst[p++] = (byte)channels[i].chN;
            dst[p++] = (byte)channels[i].chO;
            dst[p++] = (byte)channels[i].chP;
            dst[p++] = (byte)channels[i].chQ;
            dst[p++] = (byte)channels[i].chR;
            dst[p++] = (byte)channels[i].chS;
            dst[p++] = (byte)channels[i].chT;
            dst[p++] = (byte)channels[i].chU;
            dst[p++] = (byte)channels[i].chV;
            dst[p++] = (byte)channels[i].chW;
            dst[p++] = (byte)channels[i].chX;
            dst[p++] = (byte)channels[i].chY;
            dst[p++] = (byte)channels[i].chZ;
            dst[p++] = (byte)channels[i].chAa;
            dst[p++] = (byte)channels[i].chAb;
            dst[p++] = (byte)channels[i].chAc;
            dst[p++] = (byte)channels[i].chAd;
            dst[p++] = (byte)channels[i].chAe;
            dst[p++] = (byte)channels[i].chAf;
            dst[p++] = (byte)channels[i].chAg;
            // chAh is written without a cast, so by the language rules it must already be a byte.
            dst[p++] = channels[i].chAh;
            dst[p++] = (byte)channels[i].chAi;
            dst[p++] = (byte)channels[i].chAj;
        }

        return dst;
    }
}
