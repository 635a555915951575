/*
 * Reads and writes an 8-byte frame: a little-endian page number in bytes 0 and 1, a little-endian
 * page count in bytes 2 and 3, and four data bytes after them.
 */
package my.ixbetor.micromag_v12.packets;

import my.ixbetor.protocol.HeaderRecord;

public final class SensorFrame extends HeaderRecord {
    public SensorFrame() {
        this.data = new byte[4];
    }

    @Override
    public final void fromBytes(byte[] bytes) {
        if (bytes.length == 8) {
            final short[] values = new short[bytes.length];
            for(int i = 0; i < bytes.length; ++i) {
                values[i] = (short)((bytes[i] + 256) % 256);
            }

            int pos = 0;
            ++pos;
            this.pageNumber = values[0];
            // The two masks add back up to the whole low byte, so lowByte equals values[0].
            int lowByte = (this.pageNumber & 128) + (this.pageNumber & 127);
            ++pos;
            // The result is the low byte plus 256 times the high byte: bytes 52 and 18 give 52 +
            // 4608 = 4660.
            this.pageNumber = (short)(lowByte + 256 * values[1]);
            ++pos;
            this.pageCount = values[2];
            ++pos;
            this.pageCount = (short)(this.pageCount + 256 * values[3]);

            for(int i = 0; i < this.data.length; ++i) {
                this.data[i] = (byte)values[pos++];
            }

        }
    }

    @Override
    public final byte[] toBytes() {
        final byte[] bytes = new byte[8];
        int pos = 0;
        ++pos;
        // The reverse split: 4660 % 256 = 52 and 4660 / 256 = 18.
        bytes[0] = (byte)(this.pageNumber % 256);
        ++pos;
        bytes[1] = (byte)(this.pageNumber / 256);
        ++pos;
        bytes[2] = (byte)(this.pageCount % 256);
        ++pos;
        bytes[3] = (byte)(this.pageCount / 256);

        for(int i = 0; i < this.data.length; ++i) {
            bytes[pos++] = this.data[i];
        }

        return bytes;
    }
}
