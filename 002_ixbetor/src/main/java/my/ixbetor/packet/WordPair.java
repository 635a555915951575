/*
 * Reads the first four bytes as two unsigned little-endian 16-bit ints, 0..65535 each; the input
 * needs at least four bytes.
 */
package my.ixbetor.packet;

public final class WordPair {
    public int first;
    private int second;

    public final void parse(byte[] bytes) {
        short[] values = new short[4];

        for (int index = 0; index < 4; index++) {
            values[index] = (short) ((bytes[index] + 256) % 256);
        }
        first = values[0];
        first = first + (values[1] * 256);
        second = values[2];
        second = second + (values[3] * 256);
    }
}
