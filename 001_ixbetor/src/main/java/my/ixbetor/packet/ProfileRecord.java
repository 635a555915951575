package my.ixbetor.packet;

import my.ixbetor.protocol.AnalogInput;

/**
 * Fixed 67-byte record. Bytes 0 to 15 are always the name, type bytes and header. Two 18-byte and
 * 32-byte variant sections follow, separated by flagH at byte 34.
 */
public class ProfileRecord extends AnalogInput {
    public byte[] blockBytes = new byte[12];
    private byte[] tailA = new byte[6];
    public byte modeA;
    public byte modeB;
    public byte modeC;
    public byte[] headerBytes = new byte[4];
    public byte[] trailerBytes = new byte[7];
    private byte[] tailB = new byte[16];
    public short counter;
    public byte flag;

    {
        // The name takes bytes 0 to 9, one char per byte, with no character decoding.
        this.name = new char[10];
    }

    @Override
    public void fromBytes(byte[] payload) {
        // Any other length is ignored and the previous field values are kept.
        if (payload.length != 67)
            return;
        // Unsigned copy (0..255) so that the two-byte sums below are not sign-extended.
        short[] data = new short[payload.length];
        for (int i = 0; i < payload.length; i++)
            data[i] = (short) ((payload[i] + 256) % 256);
        int off = 0;

        for (int i = 0; i < this.name.length; i++)
            this.name[i] = (char) data[off++];
        this.typeB = (byte) data[off++];
        this.subType = (byte) data[off++];
        for (int i = 0; i < this.headerBytes.length; i++)
            this.headerBytes[i] = (byte) data[off++];
        // Byte 34 is the type flag that is read after this block.
        if (data[34] == 0 || data[34] == 3 || data[34] == 2 || data[34] == 4) {
            // First variant of the 18-byte section at 16..33: three little-endian words followed
            // by the 12 block bytes.
            this.rangeA = data[off++];
            this.rangeA += 256 * data[off++];
            this.rangeB = data[off++];
            this.rangeB += 256 * data[off++];
            this.rangeC = data[off++];
            this.rangeC += 256 * data[off++];
            for (int i = 0; i < this.blockBytes.length; i++)
                this.blockBytes[i] = (byte) data[off++];
        } else {
            // Second variant of the same 18 bytes: two code/value points, six flags and the six
            // tailA bytes (3+3+6+6).
            this.zeroPoint.kind = (byte) data[off++];
            this.zeroPoint.value = data[off++];
            this.zeroPoint.value += 256 * data[off++];
            this.spanPoint.kind = (byte) data[off++];
            this.spanPoint.value = data[off++];
            this.spanPoint.value += 256 * data[off++];
            this.flagQ2 = (byte) data[off++];
            this.flagF = (byte) data[off++];
            this.flagG2 = (byte) data[off++];
            this.flagH2 = (byte) data[off++];
            this.flagI = (byte) data[off++];
            this.flagJ = (byte) data[off++];
            for (int i = 0; i < this.tailA.length; i++)
                this.tailA[i] = (byte) data[off++];
        }
        // Read at offset 34, the same byte the check above peeked at, so both variant choices
        // depend on one byte.
        this.flagH = (byte) data[off++];
        if (this.flagH == 0 || this.flagH == 3 || this.flagH == 2 || this.flagH == 4
                || this.flagH > 9) {
            // First 32-byte tail variant, covering bytes 35..66. Its field widths must total 32 to
            // end exactly at 67.
            this.modeA = (byte) data[off++];
            this.modeB = (byte) data[off++];
            this.typeI = (byte) data[off++];
            this.modeC = (byte) data[off++];
            // Each limit is little-endian. For example, bytes 0x10 0x27 give 10000.
            this.limitJ = data[off++];
            this.limitJ += 256 * data[off++];
            this.limitK = data[off++];
            this.limitK += 256 * data[off++];
            this.limitL = data[off++];
            this.limitL += 256 * data[off++];
            this.limitM = data[off++];
            this.limitM += 256 * data[off++];
            this.limitN = data[off++];
            this.limitN += 256 * data[off++];
            this.flagK = (byte) data[off++];
            this.flagL = (byte) data[off++];
            this.counter = data[off++];
            this.counter += 256 * data[off++];
            this.valueA = data[off++];
            this.valueA += 256 * data[off++];
            // valueB and valueC are single bytes, unlike the two-byte valueA and valueD around
            // them.
            this.valueB = data[off++];
            this.valueC = data[off++];
            this.valueD = data[off++];
            this.valueD += 256 * data[off++];
            this.flag = (byte) data[off++];
            for (int i = 0; i < this.trailerBytes.length; i++)
                this.trailerBytes[i] = (byte) data[off++];
        } else {
            // Second 32-byte tail variant: 3+3+1+2+3+2+2 field bytes followed by the 16 tailB
            // bytes.
            this.lowPoint.kind = (byte) data[off++];
            this.lowPoint.value = data[off++];
            this.lowPoint.value += 256 * data[off++];
            this.highPoint.kind = (byte) data[off++];
            this.highPoint.value = data[off++];
            this.highPoint.value += 256 * data[off++];
            this.flagT = (byte) data[off++];
            this.valueU = data[off++];
            this.valueU += 256 * data[off++];
            this.flagV = (byte) data[off++];
            this.flagW = (byte) data[off++];
            this.flagY = (byte) data[off++];
            this.valueZ = data[off++];
            this.valueZ += 256 * data[off++];
            this.flagK = (byte) data[off++];
            this.flagL = (byte) data[off++];
            for (int i = 0; i < this.tailB.length; i++)
                this.tailB[i] = (byte) data[off++];
        }
    }

    @Override
    public byte[] toBytes() {
        // Always 67 bytes. Here the current flagH alone picks the variant for both sections, so
        // flagH must be set before toBytes to get the layout fromBytes will read.
        byte[] tmp = new byte[67];
        int off = 0;
        for (int i = 0; i < this.name.length; i++)
            tmp[off++] = (byte) this.name[i];
        tmp[off++] = this.typeB;
        tmp[off++] = this.subType;
        for (int i = 0; i < this.headerBytes.length; i++)
            tmp[off++] = this.headerBytes[i];

        if (this.flagH == 0 || this.flagH == 3 || this.flagH == 2 || this.flagH == 4) {
            tmp[off++] = (byte) (this.rangeA % 256);
            tmp[off++] = (byte) (this.rangeA / 256);
            tmp[off++] = (byte) (this.rangeB % 256);
            tmp[off++] = (byte) (this.rangeB / 256);
            tmp[off++] = (byte) (this.rangeC % 256);
            tmp[off++] = (byte) (this.rangeC / 256);
            for (int i = 0; i < this.blockBytes.length; i++)
                tmp[off++] = this.blockBytes[i];
        } else {
            tmp[off++] = this.zeroPoint.kind;
            // Writing with >>> 8 and a (byte) cast gives the same low and high bytes as % 256 and
            // / 256 for values 0..65535.
            tmp[off++] = (byte) this.zeroPoint.value;
            tmp[off++] = (byte) (this.zeroPoint.value >>> 8);
            tmp[off++] = this.spanPoint.kind;
            tmp[off++] = (byte) this.spanPoint.value;
            tmp[off++] = (byte) (this.spanPoint.value >>> 8);
            tmp[off++] = this.flagQ2;
            tmp[off++] = this.flagF;
            tmp[off++] = this.flagG2;
            tmp[off++] = this.flagH2;
            tmp[off++] = this.flagI;
            tmp[off++] = this.flagJ;
            for (int i = 0; i < this.tailA.length; i++)
                tmp[off++] = this.tailA[i];
        }

        // Written at offset 34, between the two variant sections, where fromBytes expects it.
        tmp[off++] = this.flagH;

        if (this.flagH == 0 || this.flagH == 3 || this.flagH == 2 || this.flagH == 4) {
            tmp[off++] = this.modeA;
            tmp[off++] = this.modeB;
            tmp[off++] = this.typeI;
            tmp[off++] = this.modeC;
            tmp[off++] = (byte) (this.limitJ % 256);
            tmp[off++] = (byte) (this.limitJ / 256);
            tmp[off++] = (byte) (this.limitK % 256);
            tmp[off++] = (byte) (this.limitK / 256);
            tmp[off++] = (byte) this.limitL;
            tmp[off++] = (byte) (this.limitL >>> 8);
            tmp[off++] = (byte) (this.limitM % 256);
            tmp[off++] = (byte) (this.limitM / 256);
            tmp[off++] = (byte) (this.limitN % 256);
            tmp[off++] = (byte) (this.limitN / 256);
            tmp[off++] = this.flagK;
            tmp[off++] = this.flagL;
            tmp[off++] = (byte) this.counter;
            tmp[off++] = (byte) (this.counter >>> 8);

            // Два байта (uint16) в формате little endian.
            tmp[off++] = (byte) this.valueA;
            tmp[off++] = (byte) (this.valueA >>> 8);
            tmp[off++] = (byte) (this.valueB % 256);
            // One byte each, so values above 255 lose their high bits.
            tmp[off++] = (byte) (this.valueC % 256);
            tmp[off++] = (byte) (this.valueD % 256);
            tmp[off++] = (byte) (this.valueD / 256);
            tmp[off++] = this.flag;
            for (int i = 0; i < this.trailerBytes.length; i++)
                tmp[off++] = this.trailerBytes[i];
        } else {
            tmp[off++] = this.lowPoint.kind;
            tmp[off++] = (byte) this.lowPoint.value;
            tmp[off++] = (byte) (this.lowPoint.value >>> 8);
            tmp[off++] = this.highPoint.kind;
            tmp[off++] = (byte) this.highPoint.value;
            tmp[off++] = (byte) (this.highPoint.value >>> 8);
            tmp[off++] = this.flagT;
            tmp[off++] = (byte) (this.valueU % 256);
            tmp[off++] = (byte) (this.valueU / 256);
            tmp[off++] = this.flagV;
            tmp[off++] = this.flagW;
            tmp[off++] = this.flagY;
            tmp[off++] = (byte) (this.valueZ % 256);
            tmp[off++] = (byte) (this.valueZ / 256);
            tmp[off++] = this.flagK;
            tmp[off++] = this.flagL;
            for (int i = 0; i < this.tailB.length; i++)
                tmp[off++] = this.tailB[i];
        }
        return tmp;
    }
}
