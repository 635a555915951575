/*
 * Holds a 46-byte record made of a 32-byte opaque block followed by fourteen single bytes, among
 * them second, minute, hour, day, month and a year offset. parse and toBytes use the same order,
 * so a parsed record writes back the same 46 bytes, and toMillisecond turns the time bytes into a
 * JFreeChart Millisecond.
 */
package my.ixbetor.packet;

import java.util.Date;

import org.jfree.data.time.Millisecond;

public class DateRecord {
    private byte[] buffer = new byte[32];
    public byte second;
    public byte minute;
    public byte hour;
    public byte reserved;
    public byte day;
    public byte month;
    public byte yearOffset;
    private byte tailA;
    private byte tailB;
    private byte tailC;
    private byte tailD;
    private byte tailE;
    private byte tailF;
    private byte tailG;
    public byte[] payload;

    public DateRecord() {
    }

    public void parse(byte[] bytes) {
        // Any other length leaves the buffer and every field as they were.
        if (bytes.length == 46) {
            int index = 0;
            for (int bufferIndex = 0; bufferIndex < buffer.length; bufferIndex++) {
                // One counter steps through both buffer and input, so after this loop index is 32
                // and the time bytes start there.
                buffer[index++] = (byte) bytes[bufferIndex];
            }
            // Bytes are stored raw without unsigned conversion, so a value above 127 reads back
            // negative.
            second = (byte) bytes[index++];
            minute = (byte) bytes[index++];
            hour = (byte) bytes[index++];
            reserved = (byte) bytes[index++];
            day = (byte) bytes[index++];
            month = (byte) bytes[index++];
            yearOffset = (byte) bytes[index++];
            tailA = (byte) bytes[index++];
            tailB = (byte) bytes[index++];
            tailC = (byte) bytes[index++];
            tailD = (byte) bytes[index++];
            tailE = (byte) bytes[index++];
            tailF = (byte) bytes[index++];
            tailG = (byte) bytes[index];
        }
    }

    public byte[] toBytes() {
        byte[] data = new byte[46];
        int index = 0;
        for (int bufferIndex = 0; bufferIndex < buffer.length; bufferIndex++) {
            data[index++] = (byte) buffer[bufferIndex];
        }
        data[index++] = (byte) second;
        data[index++] = (byte) minute;
        data[index++] = (byte) hour;
        data[index++] = (byte) reserved;
        data[index++] = (byte) day;
        data[index++] = (byte) month;
        data[index++] = (byte) yearOffset;
        data[index++] = (byte) tailA;
        data[index++] = (byte) tailB;
        data[index++] = (byte) tailC;
        data[index++] = (byte) tailD;
        data[index++] = (byte) tailE;
        data[index++] = (byte) tailF;
        data[index] = (byte) tailG;
        return data;
    }

    public final Millisecond toMillisecond() {
        byte year = (byte) yearOffset;
        byte minute = (byte) this.minute;
        byte second = (byte) this.second;
        byte day = (byte) this.day;
        byte hour = (byte) this.hour;
        byte month = (byte) this.month;
        // The offset counts from 2000, and Date months start at zero, hence month - 1; the
        // deprecated Date constructor works in the default time zone and rolls out-of-range
        // values, such as month 13, into the next year.
        int year1 = 2000 + year;
        // Date counts years from 1900
        return new Millisecond(new Date(year1 - 1900, month - 1, day, hour, minute, second));
    }

	public byte unusedD;
}
