package my.ixbetor.packet;

import my.ixbetor.blocks.ProfileBlock;
import my.ixbetor.protocol.Slot7;

/**
 * Fixed-size 143-byte record. fromBytes and toBytes must walk the fields in exactly the same
 * order, because every field is found only by its running offset.
 */
public class DeviceSettings extends ProfileBlock {
    public byte[] pair;
    public byte kind;
    public byte version;
    public byte flagP;
    public byte rate;
    public byte valueX;
    public byte valueY;
    public byte valueZ;
    public byte valueA;
    public byte valueB;
    public byte valueC;
    public byte valueD;
    public byte codeI;
    public byte codeJ;
    public byte codeK;
    public byte valueE;
    public byte ratio;
    public byte extraC;
    public byte extraD;
    public byte extraE;
    public byte extraF;
    public byte extraG;
    public byte extraH;
    public byte offsetA;
    public byte offsetB;
    public byte offsetC;
    public byte flagF;
    public byte flagG;
    public byte flagH;
    public int wideValue;
    public byte stateByte;
    public byte valueI;
    public byte flagO;
    public byte valueW;
    public byte auxX;
    public byte auxY;
    public byte auxZ;
    public byte param1;
    public short param2;
    public byte param3;
    public byte param4;
    public byte param5;
    public byte param6;
    public byte param7;
    public byte param8;
    public byte param9;
    public byte param10;
    public byte param11;
    public byte param12;
    public byte param13;
    public byte param14;
    public byte param15;
    public byte param16;
    public byte param17;
    public byte param18;
    public byte param19;
    public byte param20;
    public byte param21;
    public byte param22;
    public byte param23;
    public byte valueJ;
    public byte valueK;
    public byte valueL;
    public byte valueM;
    public byte valueN;
    public byte valueO;
    public byte param24;
    public byte param25;
    public byte param26;
    public byte valueR;

    protected int lowByte = 0;
    protected int highByte = 0;
    private byte[] tailBytes;
    private byte[] blockBytes;

    {
        // Fills every channel slot before any decode, so the inherited channel array never holds
        // null entries.
        for (int i = 0; i < this.channels.length; i++) {
            this.channels[i] = new Slot7(this);
        }
        // These sizes are part of the 143-byte layout. blockBytes takes offsets 6 to 37 and
        // tailBytes ends the record, so resizing either shifts every later field.
        this.blockBytes = new byte[32];
        this.pair = new byte[2];
        this.tailBytes = new byte[11];
    }

    @Override
    public void fromBytes(byte[] payload) {
        // Any other length is ignored silently and leaves the previous field values in place. A
        // short or long payload never throws and never partly overwrites this object.
        if (payload.length != 143)
            return;
        // Widened copy holding each byte as 0..255, e.g. byte -1 becomes 255. This lets the
        // multi-byte fields below be added up without sign extension.
        short[] data = new short[payload.length];
        for(int i = 0; i < payload.length; i++)
            data[i] = (short) ((payload[i]+256)%256);
        int off = 0;
        // Single-byte fields are narrowed back to byte, so values above 127 are stored negative
        // but round-trip unchanged through toBytes.
        this.kind = (byte) data[off++];
        this.version = (byte) data[off++];
        this.count = (byte) data[off++];
        // Rebuild the count as an unsigned value from its high bit and low seven bits.
        this.packedC = this.count & 0x80;
        this.packedC += this.count & 0x7F;
        this.count = (short) this.packedC;
        this.gain = (byte) data[off++];
        this.offset = (byte) data[off++];
        this.flagP= (byte) data[off++];

        for(int i = 0; i < this.blockBytes.length; i++)
            this.blockBytes[i] = (byte) data[off++];

        // After the header and the 32 block bytes, this field sits at offset 38.
        this.rate = (byte) data[off++];
        this.valueX = (byte) data[off++];
        this.valueY = (byte) data[off++];
        this.valueZ = (byte) data[off++];
        this.valueA = (byte) data[off++];
        this.valueB = (byte) data[off++];
        this.valueC = (byte) data[off++];
        this.valueD = (byte) data[off++];
        this.modeA = (byte) data[off++];
        this.modeB = (byte) data[off++];
        this.modeC = (byte) data[off++];
        this.codeI = (byte) data[off++];
        this.codeJ = (byte) data[off++];
        this.codeK = (byte) data[off++];
        this.valueE = (byte) data[off++];
        this.ratio = (byte) data[off++];
        // Two-byte little-endian value with the low byte first. For example, bytes 0x34 0x12 give
        // 0x1234.
        this.limitValue = data[off++];
        this.limitValue += 256*data[off++];
        this.identity.idLow = (byte) data[off++];
        this.identity.idMid = (byte) data[off++];
        this.identity.idHigh = (byte) data[off++];
        this.extraC = (byte) data[off++];
        this.extraD = (byte) data[off++];
        this.extraE = (byte) data[off++];
        this.extraF = (byte) data[off++];
        this.extraG = (byte) data[off++];
        this.extraH = (byte) data[off++];
        for(int i = 0; i < this.segment.sectionA.length; i++)
            this.segment.sectionA[i] = (byte) data[off++];
        for(int i = 0; i < this.segment.sectionB.length; i++)
            this.segment.sectionB[i] = (byte) data[off++];
        for(int i = 0; i < this.segment.sectionC.length; i++)
            this.segment.sectionC[i] = (byte) data[off++];
        // The low and high bytes go through the lowByte and highByte fields, so those fields keep
        // the last range read rather than any independent state.
        this.lowByte = 0xFF&data[off++];this.highByte = 0xFF&data[off++];
        // Little-endian, low byte first. Bytes 0xFF 0xFF give 65535, which wraps negative when
        // stored as a short.
        this.segment.rangeStart = (short)this.lowByte;
        this.segment.rangeStart += 256*this.highByte;
        this.lowByte = 0xFF&data[off++];this.highByte = 0xFF&data[off++];
        this.segment.rangeEnd = (short)this.lowByte;
        this.segment.rangeEnd += 256*this.highByte;

        this.offsetA = (byte) data[off++];
        this.offsetB = (byte) data[off++];
        this.offsetC = (byte) data[off++];
        this.flagF= (byte) data[off++];
        this.flagG= (byte) data[off++];
        this.flagH= (byte) data[off++];
        // Four-byte little-endian value. For example, bytes 01 00 00 00 give 1 and 00 00 00 01
        // give 16777216. The weights 256, 65536 and 16777216 fix the byte order.
        this.wideValue = data[off++];
        this.wideValue += 256 * data[off++];
        this.wideValue += 65536 * data[off++];
        this.wideValue += 16777216 * data[off++];
        this.stateByte = (byte) data[off++];
        this.valueI = (byte) data[off++];
        this.flagO = (byte) data[off++];
        this.valueW = (byte) data[off++];
        this.auxX = (byte) data[off++];
        this.auxY = (byte) data[off++];
        this.auxZ = (byte) data[off++];
        this.param1 = (byte) data[off++];
        // Two-byte little-endian value, read in the same way as limitValue.
        this.param2 = data[off++];
        this.param2 += 256 * data[off++];
        this.param3 = (byte) data[off++];
        this.param4 = (byte) data[off++];
        this.param5 = (byte) data[off++];
        this.param6 = (byte) data[off++];
        this.param7 = (byte) data[off++];
        this.param8 = (byte) data[off++];
        this.param9 = (byte) data[off++];
        this.param10 = (byte) data[off++];
        this.param11 = (byte) data[off++];
        this.param12 = (byte) data[off++];
        this.param13 = (byte) data[off++];
        this.param14 = (byte) data[off++];
        this.param15 = (byte) data[off++];
        this.param16 = (byte) data[off++];
        this.param17 = (byte) data[off++];
        this.param18 = (byte) data[off++];
        this.param19 = (byte) data[off++];
        this.param20 = (byte) data[off++];
        this.param21 = (byte) data[off++];
        this.param22 = (byte) data[off++];
        this.param23 = (byte) data[off++];
        this.valueJ = (byte) data[off++];
        this.valueK = (byte) data[off++];
        this.valueL = (byte) data[off++];
        this.valueM = (byte) data[off++];
        this.valueN = (byte) data[off++];
        this.valueO = (byte) data[off++];
        this.param24 = (byte) data[off++];
        this.param25 = (byte) data[off++];
        this.param26 = (byte) data[off++];
        this.valueR = (byte) data[off++];
        // Trailing bytes are kept as-is so that an unchanged record is written back byte-for-byte.
        for(int i = 0; i < tailBytes.length; i++)
            tailBytes[i] = (byte) data[off++];
    }

    @Override
    public byte[] toBytes() {
        // Always 143 bytes. Any field not set keeps its default zero.
        byte[] tmp = new byte[143];
        int off = 0;
        tmp[off++] = this.kind;
        tmp[off++] = this.version;
        // Only the low eight bits of count are written.
        tmp[off++] = (byte) this.count;
        tmp[off++] = this.gain;
        tmp[off++] = this.offset;
        tmp[off++] = (byte) this.flagP;
        for(int i = 0; i < this.blockBytes.length; i++)
            tmp[off++] = this.blockBytes[i];

        tmp[off++] = this.rate;
        tmp[off++] = this.valueX;
        tmp[off++] = this.valueY;
        tmp[off++] = this.valueZ;
        tmp[off++] = this.valueA;
        tmp[off++] = this.valueB;
        tmp[off++] = this.valueC;
        tmp[off++] = this.valueD;
        tmp[off++] = this.modeA;
        tmp[off++] = this.modeB;
        tmp[off++] = this.modeC;
        tmp[off++] = this.codeI;
        tmp[off++] = this.codeJ;
        tmp[off++] = this.codeK;
        tmp[off++] = this.valueE;
        tmp[off++] = this.ratio;
        // Splits into low byte then high byte, mirroring the read. For non-negative values, 0x1234
        // is written as 0x34 then 0x12.
        tmp[off++] = (byte) (this.limitValue % 256);
        tmp[off++] = (byte) (this.limitValue >> 8);
        tmp[off++] = this.identity.idLow;
        tmp[off++] = this.identity.idMid;
        tmp[off++] = this.identity.idHigh;
        tmp[off++] = this.extraC;
        tmp[off++] = this.extraD;
        tmp[off++] = this.extraE;
        tmp[off++] = this.extraF;
        tmp[off++] = this.extraG;
        tmp[off++] = this.extraH;
        for(int i = 0; i < this.segment.sectionA.length; i++)
            tmp[off++] = this.segment.sectionA[i];
        for(int i = 0; i < this.segment.sectionB.length; i++)
            tmp[off++] = this.segment.sectionB[i];
        for(int i = 0; i < this.segment.sectionC.length; i++)
            tmp[off++] = this.segment.sectionC[i];
        tmp[off++] = (byte) (this.segment.rangeStart % 256);
        tmp[off++] = (byte) (this.segment.rangeStart >> 8);
        tmp[off++] = (byte) (this.segment.rangeEnd % 256);
        tmp[off++] = (byte) (this.segment.rangeEnd >> 8);

        tmp[off++] = this.offsetA;
        tmp[off++] = this.offsetB;
        tmp[off++] = this.offsetC;
        tmp[off++] = this.flagF;
        tmp[off++] = this.flagG;
        tmp[off++] = this.flagH;
        // Four bytes, least significant first, matching the decode weights. The (byte) casts keep
        // only the low eight bits of each shifted value.
        tmp[off++] = (byte) (this.wideValue % 256);
        tmp[off++] = (byte) (this.wideValue >> 8);
        tmp[off++] = (byte) (this.wideValue >> 16);
        tmp[off++] = (byte) (this.wideValue >> 24);
        tmp[off++] = this.stateByte;
        tmp[off++] = this.valueI;
        tmp[off++] = this.flagO;
        tmp[off++] = this.valueW;
        tmp[off++] = this.auxX;
        tmp[off++] = this.auxY;
        tmp[off++] = this.auxZ;
        tmp[off++] = this.param1;
        // Low byte then high byte, the same order fromBytes reads.
        tmp[off++] = (byte) (this.param2 % 256);
        tmp[off++] = (byte) (this.param2 >> 8);
        tmp[off++] = this.param3;
        tmp[off++] = this.param4;
        tmp[off++] = this.param5;
        tmp[off++] = this.param6;
        tmp[off++] = this.param7;
        tmp[off++] = this.param8;
        tmp[off++] = this.param9;
        tmp[off++] = this.param10;
        tmp[off++] = this.param11;
        tmp[off++] = this.param12;
        tmp[off++] = this.param13;
        tmp[off++] = this.param14;
        tmp[off++] = this.param15;
        tmp[off++] = this.param16;
        tmp[off++] = this.param17;
        tmp[off++] = this.param18;
        tmp[off++] = this.param19;
        tmp[off++] = this.param20;
        tmp[off++] = this.param21;
        tmp[off++] = this.param22;
        tmp[off++] = this.param23;
        tmp[off++] = this.valueJ;
        tmp[off++] = this.valueK;
        tmp[off++] = this.valueL;
        tmp[off++] = this.valueM;
        tmp[off++] = this.valueN;
        tmp[off++] = this.valueO;
        tmp[off++] = this.param24;
        tmp[off++] = this.param25;
        tmp[off++] = this.param26;
        tmp[off++] = this.valueR;
        for(int i = 0; i < this.tailBytes.length; i++)
            tmp[off++] = this.tailBytes[i];

        return tmp;
    }

    public int packedC;
}
