/*
 * Reads and writes a fixed 320-byte block: a 32-byte header held in this class's own slot fields,
 * then six channel records. Each record holds 38 single-byte fields followed by as many bytes as
 * that channel's chBa array is long. The block is filled exactly when every chBa has 10 elements,
 * since 32 + 6 × 48 = 320. The constructor must run first to create the six channels that both
 * methods walk, and fromBytes and toBytes share one field order so that each value returns to its
 * own offset.
 */
package my.ixbetor.protocol;

public final class SensorFrame extends SettingsBlock2
{
    /**
     * Every slot field takes one byte on the wire; those declared short receive a sign-extended
     * byte, so they hold -128..127 after fromBytes.
     */
    public short slotA;
    public short slotB;
    public short slotC;
    public byte slotD;
    public short slotE;
    public short slotF;
    public short slotG;
    public short slotH;
    public short slotI;
    public short slotJ;
    public short slotK;
    public short slotL;
    public short slotM;
    public short slotN;
    public byte slotO;
    public short slotP;
    public byte slotQ;
    public short slotR;
    public short slotS;
    public short slotT;
    public short slotU;
    public short slotV;
    public short slotW;
    public short slotX;
    public byte slotY;
    public byte slotZ;
    public short slotAa;
    public short slotAb;
    public byte slotAc;
    public short slotAd;
    public byte slotAe;
    public byte slotAf;

    public SensorFrame()
    {
        // Six channels, together with the size of chBa, fix where every channel record starts
        // inside the 320 bytes.
        channels = new Channel[6];
        for (int i = 0; i < channels.length; i++)
        {
            channels[i] = new Channel(this);
        }
    }

    @Override
    public final void fromBytes(byte[] src)
    {
        // Any other length, including an empty array, is ignored and leaves the previous field
        // values in place; a null array throws NullPointerException here.
        if (src.length == 320) {
            int p = 0;
            // (short)(int) sign-extends the byte, so a raw 0x80 is stored as -128, not 128.
            slotA = (short)(int)(src[0]); p++;
            slotB = (short)(int)(src[1]); p++;
            slotC = (short)(int)(src[2]); p++;
            slotD = src[3]; p++;
            slotE = (short)(int)(src[4]); p++;
            slotF = (short)(int)(src[5]); p++;
            slotG = (short)(int)(src[6]); p++;
            slotH = (short)(int)(src[7]); p++;
            slotI = (short)(int)(src[8]); p++;
            slotJ = (short)(int)(src[9]); p++;
            slotK = (short)(int)(src[10]); p++;
            slotL = (short)(int)(src[11]); p++;
            slotM = (short)(int)(src[12]); p++;
            slotN = (short)(int)(src[13]); p++;
            slotO = src[14]; p++;
            slotP = (short)(int)(src[15]); p++;
            slotQ = src[16]; p++;
            slotR = (short)(int)(src[17]); p++;
            slotS = (short)(int)(src[18]); p++;
            slotT = (short)(int)(src[19]); p++;
            slotU = (short)(int)(src[20]); p++;
            slotV = (short)(int)(src[21]); p++;
            slotW = (short)(int)(src[22]); p++;
            slotX = (short)(int)(src[23]); p++;
            slotY = src[24]; p++;
            slotZ = src[25]; p++;
            slotAa = (short)(int)(src[26]); p++;
            slotAb = (short)(int)(src[27]); p++;
            slotAc = src[28]; p++;
            slotAd = (short)(int)(src[29]); p++;
            slotAe = src[30]; p++;
            slotAf = src[31]; p++;
            // With 48-byte records, channel i begins at 32 + 48 × i, so channel 5 starts at 272.
            // If chBa made the records longer, src[p++] would throw ArrayIndexOutOfBoundsException
            // in a late channel; if shorter, the trailing bytes go unread.
            for (int i = 0; i < channels.length; i++)
            {
                channels[i].chAk = src[p++];
                channels[i].chB = (short)(int)((src[p++]));
                channels[i].chC = (short)(int)((src[p++]));
                channels[i].chD = (short)(int)((src[p++]));
                channels[i].chE = (short)(int)((src[p++]));
                channels[i].chAl = src[p++];
                channels[i].chAm = src[p++];
                channels[i].chF = (short)(int)((src[p++]));
                channels[i].chG = (short)(int)((src[p++]));
                channels[i].chH = (short)(int)((src[p++]));
                channels[i].chI = (short)(int)((src[p++]));
                channels[i].chJ = (short)(int)((src[p++]));
                channels[i].chK = (short)(int)((src[p++]));
                channels[i].chL = (short)(int)((src[p++]));
                channels[i].chM = (short)(int)((src[p++]));
                channels[i].chAn = src[p++];
                channels[i].chN = (short)(int)((src[p++]));
                channels[i].chAo = src[p++];
                channels[i].chAp = src[p++];
                channels[i].chAq = src[p++];
                channels[i].chO = (short)(int)((src[p++]));
                channels[i].chAr = src[p++];
                channels[i].chAs = src[p++];
                // chAt to chAw sit between chAs and chT in this layout; adding or removing a field
                // shifts every later offset in the record and in all following channels.
                channels[i].chAt = src[p++];
                channels[i].chAu = src[p++];
                channels[i].chAv = src[p++];
                channels[i].chAw = src[p++];
                channels[i].chT = (short)(int)((src[p++]));
                channels[i].chAd = (short)(int)((src[p++]));
                channels[i].chV = (short)(int)((src[p++]));
                channels[i].chAx = src[p++];
                channels[i].chAy = src[p++];
                channels[i].chW = (short)(int)((src[p++]));
                channels[i].chX = (short)(int)((src[p++]));
                channels[i].chY = (short)(int)((src[p++]));
                channels[i].chZ = (short)(int)((src[p++]));
                // chA is read late here, after chZ, unlike its first place in BatteryFrame; this
                // order must stay in step with toBytes.
                channels[i].chA = (short)(int)((src[p++]));
                channels[i].chAz = src[p++];
                // The loop bound comes from each channel's own chBa array, so a channel with a
                // longer array consumes more bytes and moves the start of every later channel.
                for (int i2 = 0; i2 < channels[i].chBa.length; i2++)
                {
                    channels[i].chBa[i2] = src[p++];
                }
            }
        }
    }

    @Override
    public final byte[] toBytes()
    {
        // The buffer is zero-filled, so if the records total fewer than 320 bytes the tail stays
        // zero, and if more, dst[p++] throws ArrayIndexOutOfBoundsException.
        byte[] dst = new byte[320];
        int p = 0;
        // Narrowing keeps the low 8 bits, so a slot holding 300 is written as 44 and reads back as
        // 44.
        dst[0] = (byte)slotA; p++;
        dst[1] = (byte)slotB; p++;
        dst[2] = (byte)slotC; p++;
        dst[3] = slotD; p++;
        dst[4] = (byte)slotE; p++;
        dst[5] = (byte)slotF; p++;
        dst[6] = (byte)slotG; p++;
        dst[7] = (byte)slotH; p++;
        dst[8] = (byte)slotI; p++;
        dst[9] = (byte)slotJ; p++;
        dst[10] = (byte)slotK; p++;
        dst[11] = (byte)slotL; p++;
        dst[12] = (byte)slotM; p++;
        dst[13] = (byte)slotN; p++;
        dst[14] = slotO; p++;
        dst[15] = (byte)slotP; p++;
        dst[16] = slotQ; p++;
        dst[17] = (byte)slotR; p++;
        dst[18] = (byte)slotS; p++;
        dst[19] = (byte)slotT; p++;
        dst[20] = (byte)slotU; p++;
        dst[21] = (byte)slotV; p++;
        dst[22] = (byte)slotW; p++;
        dst[23] = (byte)slotX; p++;
        dst[24] = slotY; p++;
        dst[25] = slotZ; p++;
        dst[26] = (byte)slotAa; p++;
        dst[27] = (byte)slotAb; p++;
        dst[28] = slotAc; p++;
        dst[29] = (byte)slotAd; p++;
        dst[30] = slotAe; p++;
        dst[31] = slotAf; p++;
        for (int i = 0; i < channels.length; i++)
        {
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
            dst[p++] = channels[i].chAt;
            dst[p++] = channels[i].chAu;
            dst[p++] = channels[i].chAv;
            dst[p++] = channels[i].chAw;
            dst[p++] = (byte)channels[i].chT;
            dst[p++] = (byte)channels[i].chAd;
            dst[p++] = (byte)channels[i].chV;
            dst[p++] = channels[i].chAx;
            dst[p++] = channels[i].chAy;
            dst[p++] = (byte)channels[i].chW;
            dst[p++] = (byte)channels[i].chX;
            dst[p++] = (byte)channels[i].chY;
            dst[p++] = (byte)channels[i].chZ;
            dst[p++] = (byte)channels[i].chA;
            dst[p++] = channels[i].chAz;
            // chBa is copied byte for byte in index order, mirroring the read loop in fromBytes.
            for (int i2 = 0; i2 < channels[i].chBa.length; i2++)
            {
                dst[p++] = channels[i].chBa[i2];
            }
        }

        return dst;
    }
}
