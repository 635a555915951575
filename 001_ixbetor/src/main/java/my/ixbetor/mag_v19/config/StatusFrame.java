/*
 * Takes a mode byte and a 32-byte payload from a 49-byte status frame; a frame of any other length
 * leaves both unchanged. The payload field is private and nothing in this class reads it back.
 */
package my.ixbetor.mag_v19.config;

import my.ixbetor.protocol.StatusRecord;

public final class StatusFrame extends StatusRecord {
    private byte[] payload = new byte[32];

    @Override
    public final void fromBytes(final byte[] data) {
        // Only the mode byte at offset 10 and the 32-byte payload from offset 17 are kept.
        if (data.length == 49) {
            // pos steps past 17 bytes, 11 before the mode and 6 after it, so the payload copy
            // covers offsets 17 to 48, the frame's last 32 bytes.
            int pos = 0;
            ++pos;
            ++pos;
            ++pos;
            ++pos;
            ++pos;
            ++pos;
            ++pos;
            ++pos;
            ++pos;
            ++pos;
            ++pos;
            // The mode byte is read by fixed index rather than through pos; mode is inherited from
            // StatusRecord.
            this.mode = data[10];
            ++pos;
            ++pos;
            ++pos;
            ++pos;
            ++pos;
            ++pos;
            for (int j = 0; j < this.payload.length; ++j) {
                this.payload[j] = data[pos++];
            }
        }
    }
}
