package my.ixbetor.packet;

import my.ixbetor.protocol.Block48;

/**
 * Fixed 64-byte record: a three-byte entry per row, then per column, then the raw buffer. The
 * lengths of those arrays must add up to 64 or the offsets overrun.
 */
public final class CalibrationData extends Block48 {
    @Override
    public final void unpack(byte[] payload) {
        // Any other length is ignored and the earlier contents stay. Bytes are copied signed, with
        // no widening, because every field is a single byte.
        if (payload.length != 64)
            return;
        int off = 0;
        for(int i = 0; i < this.rows.length; i++) {
            this.rows[i].lead= payload[off++];
            this.rows[i].mid= payload[off++];
            this.rows[i].tail= payload[off++];
        }
        for(int i = 0; i < this.cols.length; i++) {
            this.cols[i].lead= payload[off++];
            this.cols[i].mid= payload[off++];
            this.cols[i].tail= payload[off++];
        }
        for(int i = 0; i < this.buffer.length; i++)
            this.buffer[i]= payload[off++];
    }

    @Override
    public final byte[] pack() {
        // Writes in the same row, column, buffer order that unpack reads.
        byte[] tmp = new byte[64];
        int off = 0;
        for(int i = 0; i < this.rows.length; i++) {
            tmp[off++] = this.rows[i].lead;
            tmp[off++] = this.rows[i].mid;
            tmp[off++] = this.rows[i].tail;
        }
        for(int i = 0; i < this.cols.length; i++) {
            tmp[off++] = this.cols[i].lead;
            tmp[off++] = this.cols[i].mid;
            tmp[off++] = this.cols[i].tail;
        }
        for(int i = 0; i < this.buffer.length; i++)
            tmp[off++] = this.buffer[i];

        return tmp;
    }
}
