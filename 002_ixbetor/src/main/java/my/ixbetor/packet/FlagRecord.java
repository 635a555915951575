/*
 * Decodes a 2-byte record either as one little-endian 16-bit value or as a single code byte,
 * remembering which mode was requested.
 */
package my.ixbetor.packet;

public class FlagRecord {
    public short value;
    public byte code;
    public byte subCode;
    public short extraValue;
    public boolean flag = false;
    public short wordCode;
    public byte byteCode;

    public FlagRecord() {
    }

    public void parse(byte[] bytes, boolean isShort) {
        // The mode is recorded even when the length check below fails and nothing is decoded.
        flag = isShort;
        int count = bytes.length;
        if (count == 2) {
            short[] values = new short[count];
            for (int index = 0; index < count; index++) {
                values[index] = (short) ((bytes[index] + 256) % 256);
            }
            if (isShort == true) {
                value = (short) values[0];
                value = (short) (value + (values[1] * 256));
            } else {
                code = (byte) values[0];
            }
        }
    }

    public final boolean isFlag() {
        return this.flag;
    }
}
