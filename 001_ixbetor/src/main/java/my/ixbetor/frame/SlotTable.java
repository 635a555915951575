package my.ixbetor.frame;

/**
 * Table of 36 slot entries followed by two 16-bit values.
 */
public final class SlotTable {
    public SlotEntry[] slots;
    private short base; private short limit;

    public SlotTable() {
        // The 36 entries are created once here; parse overwrites their fields in place.
        slots = new SlotEntry[36];

        for (int i = 0; i < slots.length; i++) {
            this.slots[i] = new SlotEntry(this);
        }
    }

    /**
     * Slot table data; buffers shorter than 367 bytes are ignored.
     */
    public final void parse(byte[] buffer) {
        // 36 entries of 10 bytes plus 7 trailing bytes give the 367-byte minimum.
        if (buffer.length >= 367) {
            short[] u_data_buffer = new short[buffer.length];
            for (int i = 0; i < buffer.length; i++) {
                u_data_buffer[i] = (short) ((buffer[i] + 256) % 256);
            }

            int offset = 0;
            for (int i = 0; i < slots.length; i++) {
                // Each 10-byte entry: two skipped bytes, kind, 4-byte timestamp, 2-byte flags, one
                // skipped byte.
                offset++;
                offset++;
                slots[i].kind = (byte) u_data_buffer[offset++];
                slots[i].timestamp = (long)u_data_buffer[offset++];
                slots[i].timestamp += (long) (256 * u_data_buffer[offset++]);
                slots[i].timestamp += (long) (65536 * u_data_buffer[offset++]);
                // 16777216 * a value of 128 or more overflows int before the long cast, so
                // timestamp can be negative.
                slots[i].timestamp += (long) (16777216 * u_data_buffer[offset++]);
                slots[i].flags = (short)u_data_buffer[offset++];
                slots[i].flags += 256 * u_data_buffer[offset++];
                offset++;
            }

            // After the loop offset is 360; three bytes are skipped so base starts at 363.
            offset++;
            offset++;
            offset++;
            base = u_data_buffer[offset++];
            base += 256 * u_data_buffer[offset++];
            limit = u_data_buffer[offset++];
            // limit ends at offset 366, the last byte the 367-byte minimum guarantees.
            limit += 256 * u_data_buffer[offset];
        }
    }
}
