/*
 * Decodes a record of at least 64 bytes into fields at fixed byte offsets, with multi-byte values
 * little-endian; a shorter array returns at once and leaves all fields as before. The running pos
 * counter stays one past the last byte read, and it only indexes the final seven data bytes.
 */
package my.ixbetor.micromag_v12.packet;

public final class RecordPacket {
    // packet fields
    public short version;

    public short length;
    private short crc;
    public short type;
    public int timestamp;
    public byte flagsA;
    public byte flagsB;
    public byte flagsC;
    public byte flagsD;
    public short start;
    public short end;
    public byte status;
    public byte mode;
    /**
     * Reused buffer: parse overwrites these seven bytes in place on each call, and its length sets
     * how many trailing bytes are read.
     */
    private byte[] data = new byte[7];
    public short capacity;
    private short checksum;
    public int extra;
    public short speed;
    public byte quality;
    private short limitA;
    public short limitB;
    public short limitC;
    public short limitD;
    private short offsetA;
    private short offsetB;

    // parse bytes into object instance
    public final void parse(byte[] packet) {
        // Index 63, the last trailing data byte, is the highest index read, so 64 bytes is the
        // minimum; bytes past 63 are widened but ignored.
        if (packet.length < 64) {
            return;
        }

        // convert to unsigned values
        short[] mdat = new short[packet.length];
        for (int i = 0; i < packet.length; i++) {
            mdat[i] = (short) ((packet[i] + 256) % 256);
        }

        // field position
        int pos = 0;

        // firmware version
        pos++;
        this.version = mdat[0];

        // skipped bytes
        pos++;
        pos++;
        pos++;

        // packet length
        pos++;
        this.length = mdat[4];
        pos++;
        // A short keeps the 16-bit pattern, so a high byte of 128 or more reads as negative: bytes
        // 16 and 200 give 51216, stored as -14320.
        this.length += (short) (256 * mdat[5]);

        // header checksum
        pos++;
        this.crc = mdat[6];
        pos++;
        this.crc += (short) (256 * mdat[7]);

        // ID field
        pos++;
        this.type = mdat[8];
        pos++;
        this.type += (short) (256 * mdat[9]);

        // timestamp
        pos++;
        this.timestamp = mdat[10];
        pos++;
        this.timestamp += 256 * mdat[11];
        pos++;
        this.timestamp += 65536 * mdat[12];
        pos++;
        // A top byte of 128 or more overflows the int into a negative value; for example, 128
        // times 16777216 is Integer.MIN_VALUE.
        this.timestamp += 16777216 * mdat[13];

        // flag bytes
        pos++;
        this.flagsA = (byte) mdat[14];
        pos++;
        pos++;
        pos++;
        pos++;
        this.flagsB = (byte) mdat[18];
        pos++;
        pos++;
        this.flagsC = (byte) mdat[20];
        pos++;
        pos++;
        this.flagsD = (byte) mdat[22];

        // status
        pos++;
        this.status = (byte) mdat[23];

        // sample start
        pos++;
        this.start = mdat[24];
        pos++;
        this.start += (short) (256 * mdat[25]);

        // sample end
        pos++;
        this.end = mdat[26];
        pos++;
        this.end += (short) (256 * mdat[27]);

        // data mode
        pos++;
        this.mode = (byte) mdat[28];

        // skipped bytes
        pos++;
        pos++;
        pos++;

        // dataset capacity
        pos++;
        this.capacity = mdat[32];
        pos++;
        this.capacity += (short) (256 * mdat[33]);

        // sample checksum
        pos++;
        pos++;
        // Byte 34 is skipped, and the byte cast makes values of 128 or more negative in the short
        // field, so 200 becomes -56.
        this.checksum = (byte) mdat[35];

        // Adding the sign bit to the low seven bits gives 0–255 again: for -56, 128 plus 72 is
        // 200.
        this.extra = (this.checksum & 128);
        this.extra += (this.checksum & 127);

        // sampling rate
        pos++;
        this.speed = mdat[36];
        pos++;
        this.speed += (short) (256 * mdat[37]);

        // signal quality
        pos++;
        this.quality = (byte) mdat[38];

        // skipped byte
        pos++;

        // condition setup field
        pos++;
        this.limitA = mdat[40];
        pos++;
        this.limitA += (short) (256 * mdat[41]);
        pos++;
        this.limitB = mdat[42];
        pos++;
        this.limitB += (short) (256 * mdat[43]);
        pos++;
        this.limitC = mdat[44];
        pos++;
        this.limitC += (short) (256 * mdat[45]);
        pos++;
        this.limitD = mdat[46];
        pos++;
        this.limitD += (short) (256 * mdat[47]);

        // skipped bytes
        pos++;
        pos++;
        pos++;
        pos++;

        // offset field
        pos++;
        this.offsetA = mdat[52];
        pos++;
        this.offsetA += (short) (256 * mdat[53]);
        pos++;
        this.offsetB = mdat[54];
        pos++;
        this.offsetB += (short) (256 * mdat[55]);

        // skip one byte, then the 7 trailing bytes
        pos++;
        for (int i = 0; i < this.data.length; i++) {
            this.data[i] = (byte) mdat[pos++];
        }
    }
}
