package my.ixbetor.frame;

import my.ixbetor.device.packet.ConfigPacket2;

/**
 * Status frame decoded from a raw buffer; fields are little-endian and unread bytes in the layout
 * are skipped by bare offset increments.
 */
public class StatusFrame extends ConfigPacket2 {
    private byte[] payload3 = new byte[13];
    public boolean ready = false;

    public StatusFrame() {

    }

    @Override
    public void parse(byte[] buffer) {
        // Buffers shorter than 43 bytes leave every field untouched and ready false.
        if (buffer.length >= 43) {
            short[] u_data_buffer = new short[buffer.length];
            for (int i = 0; i < buffer.length; i++) {
                // Maps each signed byte to 0..255, e.g. -1 becomes (−1+256)%256 = 255.
                u_data_buffer[i] = (short) ((buffer[i] + 256) % 256);
            }

            int offset = 0;
            flagA = (byte) u_data_buffer[offset++];
            offset++;
            counterA = u_data_buffer[offset++];
            counterA += 256 * u_data_buffer[offset++];
            counterA += 65536 * u_data_buffer[offset++];
            // Four bytes assemble low byte first: bytes 01 02 00 00 give 1 + 2*256 = 513.
            counterA += 16777216 * u_data_buffer[offset++];
            counterB = u_data_buffer[offset++];
            counterB += 256 * u_data_buffer[offset++];
            counterB += 65536 * u_data_buffer[offset++];
            counterB += 16777216 * u_data_buffer[offset++];
            offset++;
            flagD = (byte) u_data_buffer[offset++];
            flagB = (byte) u_data_buffer[offset++];
            flagE = (byte) u_data_buffer[offset++];
            offset++;
            flagC = (byte) u_data_buffer[offset++];
            offset++;
            offset++;
            bias = u_data_buffer[offset++];
            bias += 256 * u_data_buffer[offset++];
            scale = u_data_buffer[offset++];
            scale += 256 * u_data_buffer[offset++];
            flagF = (byte) u_data_buffer[offset++];
            offset++;
            offset++;
            offset++;
            offset++;
            flagG = (byte) u_data_buffer[offset++];
            offset++;
            flagH = (byte) u_data_buffer[offset++];

            // The 13 payload bytes end at offset 43, which is why 43 is the minimum length.
            for (int i = 0; i < payload3.length; i++) {
                payload3[i] = (byte) u_data_buffer[offset++];
            }

            // Set only after a full parse, so callers can tell a decoded frame from an ignored
            // one.
            ready = true;
        }
    }
}
