package my.ixbetor.frame;

/**
 * Header frame; parse reads exactly the first 26 bytes and does no length check.
 */
public final class HeaderFrame {
    private byte[] buffer;
    public byte state;
    public byte mode;
    public short temperature;
    public short pressure;
    public short setpoint;

    private int count;

    private short delay;

    public HeaderFrame() {
        buffer = new byte[10];
    }

    /**
     * Parses the header frame from the first 26 raw bytes.
     */
    public final void parse(byte[] buffer) {
        // A buffer shorter than 26 bytes throws ArrayIndexOutOfBoundsException here.
        short[] u_data_buffer = new short[26];
        for (int i = 0; i < 26; i++) {
            u_data_buffer[i] = (short) ((buffer[i] + 256) % 256);
        }

        int offset = 0;
        mode = (byte) u_data_buffer[offset++];
        state = (byte) u_data_buffer[offset++];
        count = u_data_buffer[offset++];
        count += 256 * u_data_buffer[offset++];
        count += 65536 * u_data_buffer[offset++];
        count += 16777216 * u_data_buffer[offset++];
        // Two-byte values are little-endian; a high byte of 128 or more wraps the short negative.
        temperature = u_data_buffer[offset++];
        temperature += 256 * u_data_buffer[offset++];
        offset++;
        // Only one byte is read for pressure and setpoint, cast through byte, so values above 127
        // come out negative.
        pressure = (byte) u_data_buffer[offset++];
        setpoint = (byte) u_data_buffer[offset++];
        offset++;
        delay = u_data_buffer[offset++];
        delay += 256 * u_data_buffer[offset++];
        offset++;
        offset++;

        // The last 10 bytes fill offsets 16..25.
        for (int i = 0; i < this.buffer.length; i++) {
            this.buffer[i] = (byte) u_data_buffer[offset++];
        }
    }
}
