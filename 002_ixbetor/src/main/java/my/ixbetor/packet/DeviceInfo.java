/*
 * Serializable 19-byte device record: four single bytes, a 16-bit little-endian serial and a
 * 13-character label stored one byte per character.
 */
package my.ixbetor.packet;

import java.io.Serializable;

public final class DeviceInfo
        implements Serializable {
    public byte version;
    private byte typeCode;
    private byte subCode;
    private byte flagCode;
    public int serial;
    public char[] label = new char[13];

    public DeviceInfo() {
        label[0] = 0;
        label[1] = 0;
        label[2] = 0;
        label[3] = 0;
        label[4] = 0;
    }

    public final void parse(byte[] bytes) {
        short[] values = new short[bytes.length];

        for (int index = 0; index < values.length; index++) {
            values[index] = (short) ((256 + bytes[index]) % 256);
        }
        // Input of 19 or 20 bytes is decoded, the 20th byte being ignored; any other length leaves
        // the fields unchanged.
        if ((values.length == 19) || (values.length == 20)) {
            int index = 0;
            version = (byte) values[(index++)];
            typeCode = (byte) values[(index++)];
            subCode = (byte) values[(index++)];
            flagCode = (byte) values[(index++)];
            // serial is an int, so it stays unsigned in 0..65535.
            serial = values[(index++)];
            serial += (values[(index++)] << 8);
            for (int labelIndex = 0; labelIndex < label.length; labelIndex++) {
                label[labelIndex] = ((char) values[(index++)]);
            }
        }
    }

    public final byte[] toBytes() {
        byte[] data = new byte[19];
        int index = 0;
        data[(index++)] = (byte) version;
        data[(index++)] = (byte) typeCode;
        data[(index++)] = (byte) subCode;
        data[(index++)] = (byte) flagCode;
        data[(index++)] = (byte) (serial % 256);
        // Serial 4660 writes 4660 % 256 = 52 and then 4660 / 256 = 18; adding 65536 first keeps
        // the high byte in range for a negative serial.
        data[(index++)] = (byte) ((serial + 65536) % 65536 / 256);
        for (int labelIndex = 0; labelIndex < label.length; labelIndex++) {
            // Each char keeps only its low 8 bits.
            data[(index++)] = ((byte) label[labelIndex]);
        }
        return data;
    }
}
