/*
 * Decodes a little-endian device status frame of at least 38 bytes into public fields, with the
 * reserved values and tail bytes kept private. parse converts the bytes to unsigned values and
 * walks one cursor through a fixed layout. A frame of 50 bytes or more also supplies the high byte
 * of reserved3, reserved4 and nine tail bytes.
 */
package my.ixbetor.frame;

public final class DeviceStatusFrame {
    public byte mode;
    public short counter1;
    public short counter2;
    public short temperature1;
    public short temperature2;
    public short pressure1;
    public short pressure2;
    public short humidity;
    public byte status1;
    public byte status2;
    public byte status3;
    public byte status4;
    public short speed1;
    public short speed2;
    public short level1;
    public short level2;
    public byte flag1;
    public byte flag2;
    public short voltage;
    private short reserved1;
    private short reserved2;
    private short reserved3;
    private short reserved4;
    /**
     * Nine bytes at offsets 41–49, filled only for frames of 50 bytes or more.
     */
    private byte[] tailBytes = new byte[9];

    public final void parse(byte[] data) {
        // The char literal '&' compares as 38, the length that covers offsets 0–37; a shorter
        // frame leaves all fields unchanged, and a null array throws NullPointerException.
        if (data.length >= '&') {
            // 无符号字节转换（Java byte默认有符号）
            short[] buffer = new short[data.length];
            short[] values = buffer;
            int n = data.length;

            for(int i = 0; i < n; ++i) {
                values[i] = (short)((data[i] + 256) % 256);
            }

            // 多字节字段均为低字节在前
            n = 0;
            int index = n + 1;
            this.mode = (byte)values[n];
            this.counter1 = values[index++];
            // The product is cast to short before the addition, so a high byte of 128 or more
            // gives a negative result: bytes 0x10,0x80 give 16 + (short)32768 = -32752.
            this.counter1 += (short)(values[index++] * 256);
            this.counter2 = values[index++];
            this.counter2 += (short)(values[index++] * 256);
            this.temperature1 = values[index++];
            this.temperature1 += (short)(values[index++] * 256);
            this.temperature2 = values[index++];
            this.temperature2 += (short)(values[index++] * 256);
            this.pressure1 = values[index++];
            this.pressure1 += (short)(values[index++] * 256);
            this.pressure2 = values[index++];
            this.pressure2 += (short)(values[index++] * 256);
            this.humidity = values[index++];
            this.humidity += (short)(values[index++] * 256);
            this.status1 = (byte)values[index++];
            this.status2 = (byte)values[index++];
            this.status3 = (byte)values[index++];
            this.status4 = (byte)values[index++];
            this.speed1 = values[index++];
            this.speed1 += (short)(values[index++] * 256);
            this.speed2 = values[index++];
            this.speed2 += (short)(values[index++] * 256);
            this.level1 = values[index++];
            this.level1 += (short)(values[index++] * 256);
            this.level2 = values[index++];
            this.level2 += (short)(values[index++] * 256);
            this.flag1 = (byte)values[index++];
            // flag1 sits at offset 27 and flag2 at 29; offsets 28 and 30 are skipped so that
            // voltage starts at 31.
            ++index; // 跳过1字节保留字段
            this.flag2 = (byte)values[index++];
            ++index; // 跳过1字节保留字段
            this.voltage = values[index++];
            this.voltage += (short)(values[index++] * 256);
            this.reserved1 = values[index++];
            this.reserved1 += (short)(values[index++] * 256);
            this.reserved2 = values[index++];
            this.reserved2 += (short)(values[index++] * 256);
            // In a 38-byte frame only the low byte of reserved3 is present, so it holds 0–255
            // until a frame of 50 bytes or more supplies its high byte at offset 38.
            this.reserved3 = values[index++];

            // Fifty bytes cover offsets 38–49: the high byte of reserved3, reserved4 at 39–40 and
            // tailBytes at 41–49.
            if(data.length >= 50) {
                this.reserved3 += (short)(values[index++] * 256);
                this.reserved4 = values[index++];
                this.reserved4 += (short)(values[index++] * 256);

                // 读取9字节尾部数据
                for(int i = 0; i < this.tailBytes.length; ++i) {
                    this.tailBytes[i] = (byte)values[index++];
                }
            }
        }
    }
}
