/*
 * Holds the values taken from a fixed 32-byte status frame, read in frame order: two bytes per
 * sensor value, a four-byte counter, four single-byte codes, one byte for sensorH and five
 * trailing bytes.
 */
package my.ixbetor.frame;

public final class StatusFrame2 {
   public short sensorA, sensorB, sensorC, sensorD, sensorE, sensorF;
    private short sensorJ;
    public short sensorG, sensorH, sensorI;
    public int counter;
    public byte modeCode, statusCode, flagsByte, controlByte;
    private byte[] trailer = new byte[5];

    // Decodes the little-endian frame; frames shorter than 32 bytes are ignored.
    public final void parse(byte[] data) {
        if (data.length < 32) return;

        // Each signed byte becomes 0 to 255, so -1 turns into 255.
        short[] array = new short[data.length];
        for (int i = 0; i < data.length; i++) {
            array[i] = (short) ((data[i] + 256) % 256);
        }

        int i = 0;
        this.sensorA = array[i++];
        // The compound assignment narrows back to short, so bytes 0x34 then 0x12 give 0x1234 =
        // 4660, and a high byte of 128 or more gives a negative value.
        this.sensorA += array[i++] * 256;
        this.sensorB = array[i++];
        this.sensorB += array[i++] * 256;
        this.sensorC = array[i++];
        this.sensorC += array[i++] * 256;
        this.sensorE = array[i++];
        this.sensorE += array[i++] * 256;
        // The counter occupies offsets 8 to 11, lowest byte first.
        this.counter = array[i++];
        this.counter += array[i++] * 256;
        this.counter += array[i++] * 65536;
        this.counter += array[i++] * 16777216;
        this.sensorF = array[i++];
        this.sensorF += array[i++] * 256;
        this.sensorJ = array[i++];
        this.sensorJ += array[i++] * 256;
        this.sensorG = array[i++];
        this.sensorG += array[i++] * 256;
        this.sensorD = array[i++];
        this.sensorD += array[i++] * 256;
        this.sensorI = array[i++];
        this.sensorI += array[i++] * 256;
        this.modeCode = (byte) array[i++];
        this.statusCode = (byte) array[i++];
        this.flagsByte = (byte) array[i++];
        this.controlByte = (byte) array[i++];
        // sensorH takes a single byte, at offset 26.
        this.sensorH = array[i++];

        // The trailer fills offsets 27 to 31, which is why a frame must have at least 32 bytes;
        // any bytes after that are not read.
        for (int pos = 0; pos < this.trailer.length; pos++) {
            this.trailer[pos] = (byte) array[i++];
        }
    }
}
