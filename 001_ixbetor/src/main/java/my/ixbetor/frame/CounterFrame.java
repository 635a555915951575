package my.ixbetor.frame;

/**
 * Counter frame; parse reads exactly the first 14 bytes and does no length check.
 */
public final class CounterFrame {
    private byte[] data;
    public byte type;
    public int value;

    public CounterFrame() {
        data = new byte[8];
    }

    /**
     * Parses the counter frame from the first 14 raw bytes.
     */
    public final void parse(byte[] buffer) {
        // A buffer shorter than 14 bytes throws ArrayIndexOutOfBoundsException.
        short[] u_data_buffer = new short[14];
        for (int i = 0; i < 14; i++) {
            u_data_buffer[i] = (short) ((buffer[i] + 256) % 256);
        }

        int offset = 0;
        type = (byte) u_data_buffer[offset++];
        offset++;
        value = u_data_buffer[offset++];
        value += 256 * u_data_buffer[offset++];
        value += 65536 * u_data_buffer[offset++];
        // A top byte of 128 or more makes value negative, since the int sum overflows.
        value += 16777216 * u_data_buffer[offset++];

        // The 8 data bytes occupy offsets 6..13.
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) u_data_buffer[offset++];
        }
    }
}
