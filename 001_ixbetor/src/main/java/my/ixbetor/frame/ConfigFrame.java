package my.ixbetor.frame;

import my.ixbetor.codec2.DeviceStatus;

/**
 * Config frame; the header fields are inherited and the 16-byte block follows a 14-byte header.
 */
public final class ConfigFrame extends DeviceStatus {
    public byte packetKind;
    public byte packetSubKind;
    public int packetCount;
    public int packetTime;
    public byte packetFlag;
    public short packetLevel;
    public short packetSpan;

    private byte[] block;

    public ConfigFrame() {
        block = new byte[16];
    }

    /**
     * Config packet data; buffers shorter than 30 bytes are ignored.
     */
    @Override
    public final void parse(byte[] buffer) {
        // 14 header bytes plus the 16-byte block give the 30-byte minimum.
        if (buffer.length >= 30) {
            short[] u_data_buffer = new short[buffer.length];
            for (int i = 0; i < buffer.length; i++) {
                u_data_buffer[i] = (short) ((buffer[i] + 256) % 256);
            }

            int offset = 0;
            packetKind = (byte) u_data_buffer[offset++];
            packetSubKind = (byte) u_data_buffer[offset++];
            packetCount = u_data_buffer[offset++];
            packetCount += 256 * u_data_buffer[offset++];
            packetCount += 65536 * u_data_buffer[offset++];
            packetCount += 16777216 * u_data_buffer[offset++];
            // packetTime is read little-endian like packetCount, e.g. 10 00 00 00 is 10.
            packetTime = u_data_buffer[offset++];
            packetTime += 256 * u_data_buffer[offset++];
            packetTime += 65536 * u_data_buffer[offset++];
            packetTime += 16777216 * u_data_buffer[offset++];
            packetFlag = (byte) u_data_buffer[offset++];
            // packetLevel and packetSpan are single unsigned bytes in 0..255, without the byte
            // cast used for the flags.
            packetLevel = u_data_buffer[offset++];
            packetSpan = u_data_buffer[offset++];
            // Byte 13 is skipped so the block starts at offset 14.
            offset++;

            for (int i = 0; i < block.length; i++) {
                block[i] = (byte) u_data_buffer[offset++];
            }
        }
    }
}
