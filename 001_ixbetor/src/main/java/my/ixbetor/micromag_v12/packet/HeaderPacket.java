/*
 * Decodes an exactly six-byte header into two little-endian 16-bit values, from bytes 0–1 and 2–3;
 * any other length leaves both fields unchanged.
 */
package my.ixbetor.micromag_v12.packet;

import my.ixbetor.protocol.AbstractHeaderPacket;

public final class HeaderPacket extends AbstractHeaderPacket {
    // Parse bytes into class instance
    @Override
    public final void parse(byte[] packet) {
        // exact packet size
        if (packet.length == 6) {
            // convert to unsigned values
            short[] mdat = new short[packet.length];
            for (int i = 0; i < packet.length; i++) {
                mdat[i] = (short) ((packet[i] + 256) % 256);
            }

            this.first = mdat[0];
            // Low byte plus 256 times the high byte: bytes 52 and 18 give 4660.
            this.first += 256 * mdat[1];
            this.second = mdat[2];
            this.second += 256 * mdat[3];
        }
    }
}
