/*
 * Decodes a little-endian configuration frame of at least 79 bytes into public fields, some
 * declared here and some inherited, including the inherited sensorHeader. parse first copies the
 * bytes into unsigned 0–255 values. It then walks a single running index through a fixed layout,
 * so each field's offset depends on the sizes of all reads and skips before it. The base layout
 * covers offsets 0–77; longer frames add optional groups in order, and the length-above-99 group
 * leaves the index at 100 for the length-above-100 and length-above-102 groups. Frames shorter
 * than 79 bytes leave every field unchanged.
 */
package my.ixbetor.frame;

import my.ixbetor.device.packet.ConfigMessage;

/**
 * 配置帧实现类，继承自ConfigMessage
 */
public final class ConfigFrame2 extends ConfigMessage {
    public byte[] headerBytes;
    /**
     * Filled from offsets 95–99 only when the frame has at least 100 bytes; its length of 5, set
     * by the constructor, drives the copy loop, so resizing it shifts every offset read after it.
     */
    public byte[] dataBlock;
    /**
     * Six pressure values at offsets 24–35, two bytes each, low byte first. The cast to short
     * wraps values above 32767: bytes 0x34,0x92 give 0x9234 = 37428, stored as -28108, so mask
     * with 0xFFFF to read them unsigned.
     */
    public short pressureA;
    public short pressureB;
    public short pressureC;
    public short pressureD;
    public short pressureE;
    public short pressureF;
    /**
     * Read from offset 36, between the pressure block and the four-byte countA.
     */
    public byte modeByte;
    /**
     * Read from offset 45, between gainB and countB.
     */
    public byte statusByte;
    /**
     * limitC, limitD and limitE come from offsets 79–84 and are set only when the frame is longer
     * than 99 bytes; after a shorter frame they keep whatever an earlier parse left here.
     */
    public short limitC;
    public short limitD;
    public short limitE;
    /**
     * Offsets 100–101, read only when the frame is longer than 100 bytes.
     */
    public short timeA;
    /**
     * windowA to windowL occupy offsets 102–125 in pairs, low byte first, and are read only when
     * the frame is longer than 102 bytes; like the other two-byte fields they turn negative when
     * the high byte is 128 or more.
     */
    public short windowA;
    public short windowB;
    public short windowC;
    public short windowD;
    public short windowE;
    public short windowF;
    public short windowG;
    public short windowH;
    public short windowI;
    public short windowJ;
    public short windowK;
    public short windowL;


    /**
     * Allocating dataBlock here lets parse write into it without a null check; its length of 5 is
     * part of the frame layout.
     */
    public ConfigFrame2() {
        this.headerBytes = new byte[15];
        this.dataBlock = new byte[5];
    }

    /**
     * 解析配置帧数据
     * @param data 原始字节数据
     */
    @Override
    public final void parse(byte[] data) {
        // A null array throws NullPointerException at this length check. A shorter array returns
        // without touching any field, so values from a previous parse on the same instance remain.
        if (data.length >= 79) {
            // 无符号字节转换（Java byte默认有符号，需转换为无符号short）
            short[] buffer = new short[data.length];
            short[] values = buffer;
            int n = data.length;

            for(int i = 0; i < n; ++i) {
                // Adding 256 and then taking the remainder maps signed bytes to 0–255: -56 becomes
                // 200, and 100 stays 100.
                values[i] = (short)((data[i] + 256) % 256);
            }

            // n serves as offset 0 for the version byte, while index starts at 1 and is the single
            // cursor that every later read advances.
            n = 0;
            int index = n + 1;

            // 解析版本号和修订号
            this.version = (byte)values[n];
            this.revision = (byte)values[index++];

            // 解析序列号（低字节在前）
            this.serialNumber = values[index++];
            // Each byte is weighted by a power of 256, least significant first: bytes 01 02 00 00
            // give 1 + 2*256 = 513.
            this.serialNumber += 256 * values[index++];
            this.serialNumber += 65536 * values[index++];
            this.serialNumber += 16777216 * values[index++];

            // 解析电池电量（低字节在前）
            this.batteryLevel = values[index++];
            this.batteryLevel = (short)(this.batteryLevel + 256 * values[index++]);

            // 解析温度（低字节在前）
            this.temperature = values[index++];
            this.temperature = (short)(this.temperature + 256 * values[index++]);

            // 解析传感器头部信息
            this.sensorHeader.flagA = (byte)values[index++];
            // Offset 11 is stepped over; without this, sensorHeader.value and every later field
            // would shift by one byte.
            ++index; // 跳过一个字节

            this.sensorHeader.value = values[index++];
            this.sensorHeader.value += 256 * values[index++];
            this.sensorHeader.value += 65536 * values[index++];
            this.sensorHeader.value += 16777216 * values[index++];

            this.sensorHeader.sizeA = values[index++];
            this.sensorHeader.sizeA = (short)(this.sensorHeader.sizeA + 256 * values[index++]);

            this.sensorHeader.sizeB = values[index++];
            this.sensorHeader.sizeB = (short)(this.sensorHeader.sizeB + 256 * values[index++]);

            this.sensorHeader.sizeC = values[index++];
            this.sensorHeader.sizeC = (short)(this.sensorHeader.sizeC + 256 * values[index++]);

            this.sensorHeader.flagB = (byte)values[index++];

            // Offset 23 is skipped so that the pressure block starts at 24.
            ++index; // 跳过一个字节

            // 解析气压值
            this.pressureA = values[index++];
            this.pressureA = (short)(this.pressureA + 256 * values[index++]);

            this.pressureB = values[index++];
            this.pressureB = (short)(this.pressureB + 256 * values[index++]);

            this.pressureC = values[index++];
            this.pressureC = (short)(this.pressureC + 256 * values[index++]);

            this.pressureD = values[index++];
            this.pressureD = (short)(this.pressureD + 256 * values[index++]);

            this.pressureE = values[index++];
            this.pressureE = (short)(this.pressureE + 256 * values[index++]);

            this.pressureF = values[index++];
            this.pressureF = (short)(this.pressureF + 256 * values[index++]);

            // 解析模式标志
            this.modeByte = (byte)values[index++];

            // 解析计数A
            this.countA = values[index++];
            this.countA += 256 * values[index++];
            this.countA += 65536 * values[index++];
            this.countA += 16777216 * values[index++];

            // 解析增益值A和B
            this.gainA = values[index++];
            this.gainA = (short)(this.gainA + 256 * values[index++]);

            this.gainB = values[index++];
            this.gainB = (short)(this.gainB + 256 * values[index++]);

            // 解析状态字节
            this.statusByte = (byte)values[index++];

            // 解析计数B
            this.countB = values[index++];
            this.countB += 256 * values[index++];
            this.countB += 65536 * values[index++];
            this.countB += 16777216 * values[index++];

            // 解析电平值A、B、C
            this.levelA = values[index++];
            this.levelA = (short)(this.levelA + 256 * values[index++]);

            this.levelB = values[index++];
            this.levelB = (short)(this.levelB + 256 * values[index++]);

            this.levelC = values[index++];
            this.levelC = (short)(this.levelC + 256 * values[index++]);

            // 解析电压值A2和B2
            this.voltageA2 = values[index++];
            this.voltageA2 = (short)(this.voltageA2 + 256 * values[index++]);

            this.voltageB2 = values[index++];
            this.voltageB2 = (short)(this.voltageB2 + 256 * values[index++]);

            // 解析限制值A、X、Y、B、温度A、B
            this.limitA = values[index++];
            this.limitA = (short)(this.limitA + 256 * values[index++]);

            this.speedX = values[index++];
            this.speedX = (short)(this.speedX + 256 * values[index++]);

            this.speedY = values[index++];
            this.speedY = (short)(this.speedY + 256 * values[index++]);

            this.limitB = values[index++];
            this.limitB = (short)(this.limitB + 256 * values[index++]);

            this.tempA = values[index++];
            this.tempA = (short)(this.tempA + 256 * values[index++]);

            this.tempB = values[index++];
            this.tempB = (short)(this.tempB + 256 * values[index++]);

            // 解析运行时间2（低字节在前）
            this.uptime2 = values[index++];
            this.uptime2 += 256 * values[index++];

            // 解析电流值A2和B2
            this.currentA2 = values[index++];
            this.currentA2 = (short)(this.currentA2 + 256 * values[index++]);

            this.currentB2 = values[index++];
            this.currentB2 = (short)(this.currentB2 + 256 * values[index++]);

            // 如果数据长度大于99，解析更多字段
            if (data.length > 99) {
                // The base reads end at offset 77 and leave index at 78. A length above 99 means
                // at least 100 bytes, which exactly covers offsets 78–99 read in this block,
                // starting with this skipped byte.
                ++index; // 跳过一个字节

                // 解析限制值C、D、E
                this.limitC = values[index++];
                this.limitC = (short)(this.limitC + 256 * values[index++]);

                this.limitD = values[index++];
                this.limitD = (short)(this.limitD + 256 * values[index++]);

                this.limitE = values[index++];
                this.limitE = (short)(this.limitE + 256 * values[index++]);

                // Offset 85 is skipped; the power values follow at 86–89 and the loads at 90–93.
                ++index; // 跳过一个字节

                // 解析功率值A2和B2
                this.powerA2 = values[index++];
                this.powerA2 = (short)(this.powerA2 + 256 * values[index++]);

                this.powerB2 = values[index++];
                this.powerB2 = (short)(this.powerB2 + 256 * values[index++]);

                // 解析负载值A和B
                this.loadA = values[index++];
                this.loadA = (short)(this.loadA + 256 * values[index++]);

                this.loadB = values[index++];
                this.loadB = (short)(this.loadB + 256 * values[index++]);

                // Offset 94 is skipped so that dataBlock starts at 95.
                ++index; // 跳过一个字节

                // 读取数据块
                for(int i = 0; i < this.dataBlock.length; ++i) {
                    this.dataBlock[i] = (byte)values[index++];
                }
            }

            // 如果数据长度大于100，解析更多字段
            if (data.length > 100) {
                // 解析时间A（低字节在前）
                this.timeA = values[index++];
                // This group continues from index 100. It depends on the length-above-99 group
                // having run first, which it always has when the length is above 100.
                this.timeA += 256 * values[index++];

                // 如果数据长度大于102，解析其他字段
                if (data.length > 102) {
                    // 解析窗口值A到L（各2字节，低字节在前）
                    this.windowA = values[index++];
                    this.windowA += 256 * values[index++];

                    this.windowB = values[index++];
                    this.windowB += 256 * values[index++];

                    this.windowC = values[index++];
                    this.windowC += 256 * values[index++];

                    this.windowD = values[index++];
                    this.windowD += 256 * values[index++];

                    this.windowE = values[index++];
                    this.windowE += 256 * values[index++];

                    this.windowF = values[index++];
                    this.windowF += 256 * values[index++];

                    this.windowG = values[index++];
                    this.windowG += 256 * values[index++];

                    this.windowH = values[index++];
                    this.windowH += 256 * values[index++];

                    this.windowI = values[index++];
                    this.windowI += 256 * values[index++];

                    this.windowJ = values[index++];
                    this.windowJ += 256 * values[index++];

                    this.windowK = values[index++];
                    this.windowK += 256 * values[index++];

                    this.windowL = values[index++];
                    // The last read does not advance index, so any field added after windowL would
                    // first need the increment.
                    this.windowL += 256 * values[index];
                }
            }
        }
    }
}
