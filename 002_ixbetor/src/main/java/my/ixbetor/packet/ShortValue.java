/*
 * Decodes exactly two bytes as one little-endian signed 16-bit value into low; other lengths
 * change nothing.
 */
package my.ixbetor.packet;

public class ShortValue {
    public short low;
    public short high;

    public ShortValue() {
    }

    public void parse(byte[] bytes) {
        int count = bytes.length;

        if (count == 2) {
            short[] values = new short[count];
            for (int index = 0; index < count; index++) {
                values[index] = (short) ((bytes[index] + 256) % 256);
            }
            low = (short) values[0];
            // Bytes 0x10 0x27 give 16 + 39 * 256 = 10000.
            low = (short) (low + (values[1] * 256));
        }
    }
}
