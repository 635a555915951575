/*
 * Holds four raw header bytes that parse reads and toBytes writes back in the same order.
 */
package my.ixbetor.packet;

public class Header {
    public byte headerA;
    public byte headerB;
    public byte headerC;
    public byte headerD;
    public short offset;
    public short limit;

    public Header() {
    }

    public void parse(byte[] bytes) {
        int count = bytes.length;

        // Only an input of exactly four bytes is copied; anything else leaves the earlier values.
        if (count == 4) {
            headerA = (byte) bytes[0];
            headerB = (byte) bytes[1];
            headerC = (byte) bytes[2];
            headerD = (byte) bytes[3];
        }
    }

    public byte[] toBytes() {
        byte[] data = new byte[4];
        data[0] = (byte) headerA;
        data[1] = (byte) headerB;
        data[2] = (byte) headerC;
        data[3] = (byte) headerD;
        return data;
    }
}
