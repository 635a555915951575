package my.ixbetor.frame;

/**
 * Name, label and a 32-bit code decoded from a 36-byte block.
 */
public final class LabelBlock {
    public char[] name = new char[16];

    public char[] label = new char[16];

    private int code;

    public int[] parts = new int[4];

    public LabelBlock() {

    }

    /**
     * Label block data; buffers shorter than 36 bytes are ignored.
     * The trailing 32-bit code is also split into its four bytes, high byte first.
     */
    public final void parse(byte[] buffer) {
        // 16 name bytes, 16 label bytes and a 4-byte code make 36 bytes.
        if (buffer.length >= 36) {
            short[] u_data_buffer = new short[buffer.length];
            for (int i = 0; i < buffer.length; i++) {
                u_data_buffer[i] = (short) ((buffer[i] + 256) % 256);
            }

            int offset = 0;
            for (int i = 0; i < name.length; i++) {
                // Each byte becomes a char in 0..255; no charset decoding is applied.
                name[i] = (char) u_data_buffer[offset++];
            }

            for (int i = 0; i < label.length; i++) {
                label[i] = (char) u_data_buffer[offset++];
            }

            // Code is little-endian, e.g. bytes 04 03 02 01 give 0x01020304.
            code = u_data_buffer[offset++];
            code += 256 * u_data_buffer[offset++];
            code += 65536 * u_data_buffer[offset++];
            code += 16777216 * u_data_buffer[offset];

            // Unsigned shift keeps parts[0] in 0..255 even when code is negative.
            parts[0] = code >>> 24;
            parts[1] = (code >> 16) & 0xFF;
            // For 0x01020304, parts is {1, 2, 3, 4}, the reverse of the byte order in the buffer.
            parts[2] = (code >> 8) & 0xFF;
            parts[3] = code & 0xFF;
        }
    }
}
