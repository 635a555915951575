/*
 * Decodes a little-endian long status frame of at least 260 bytes into inherited fields and
 * arrays. parse converts the bytes to unsigned 0–255 values and walks a single cursor through a
 * fixed header. It then steps through several arrays whose lengths are not fixed in this class, so
 * each offset after extraBytes moves if any of those lengths changes. The constructor must fill
 * every entries slot, because parse writes into entries[n] directly. Frames shorter than 260 bytes
 * leave all fields unchanged.
 */
package my.ixbetor.frame;

import my.ixbetor.device.packet.BasePacket;
import my.ixbetor.model.StatEntry;

/**
 * 长状态帧实现类，继承自BasePacket
 * 用于解析至少260字节的状态报文帧
 */
public final class LongStatusFrame extends BasePacket {
    /**
     * 构造函数
     * 初始化基类的保留字节数组，并为每个统计条目创建实例
     */
    public LongStatusFrame() {
        this.reserveBytes = new byte[41]; // 初始化基类的保留字节数组（41字节）

        // 初始化统计条目数组，每个条目包含kind、timestamp和flags字段
        for(int i = 0; i < this.entries.length; ++i) {
            // Each slot gets its own StatEntry built with this packet; an empty slot would make
            // parse throw NullPointerException at entries[n].kind.
            this.entries[i] = new StatEntry(this);
        }

    }

    /**
     * 解析长状态帧数据，提取各种状态信息
     * @param data 原始字节数据，需至少260字节
     */
    @Override
    public final void parse(byte[] data) {
        // The bytes read come to 105 fixed bytes plus extraBytes.length, 2 per element of scales
        // and of offsets, 8 per entry and tailBytes.length. A null array throws
        // NullPointerException at this check.
        if (data.length >= 260) {
            // 无符号字节转换（Java byte默认有符号，需转换为无符号short）
            short[] buffer = new short[data.length];
            short[] values = buffer;
            int n = data.length;

            for(int i = 0; i < n; ++i) {
                values[i] = (short)((data[i] + 256) % 256); // 转换为0-255的无符号值
            }

            n = 0;
            // Offset 0 is read through n; index starts at 1 and is the cursor for every later
            // read, while n is reused below as the loop counter.
            int index = n + 1;

            // 解析基础头部信息
            this.header = (byte)values[n]; // 报文头（1字节）
            this.version = (byte)values[index++]; // 版本号（1字节）
            this.serialNumber = values[index++]; // 序列号（4字节，低字节在前）
            this.serialNumber += 256 * values[index++];
            this.serialNumber += 65536 * values[index++];
            // Bytes are weighted by powers of 256, low byte first: 0x2C,0x01,0,0 give 44 + 256 =
            // 300.
            this.serialNumber += 16777216 * values[index++];

            this.batteryLevel = values[index++]; // 电池电量（2字节，低字节在前）
            this.batteryLevel = (short)(this.batteryLevel + 256 * values[index++]);

            // 解析运行时间（4字节，低字节在前）
            this.uptime = values[index++];
            this.uptime += 256 * values[index++];
            this.uptime += 65536 * values[index++];
            this.uptime += 16777216 * values[index++];

            // 解析环境参数
            this.totalCount = values[index++]; // 总计数（4字节，低字节在前）
            this.totalCount += 256 * values[index++];
            this.totalCount += 65536 * values[index++];
            this.totalCount += 16777216 * values[index++];
            this.temperature = values[index++]; // 温度（2字节，低字节在前）
            // The cast wraps a two-byte value whose high byte is 128 or more to a negative number:
            // 0x00,0x80 gives -32768.
            this.temperature = (short)(this.temperature + 256 * values[index++]);
            this.pressure = values[index++]; // 压力（2字节，低字节在前）
            this.pressure = (short)(this.pressure + 256 * values[index++]);
            this.humidity = values[index++]; // 湿度（2字节，低字节在前）
            this.humidity = (short)(this.humidity + 256 * values[index++]);

            this.statusCode = (byte) values[index++]; // 状态码（1字节）
            this.voltage = values[index++]; // 电压（2字节，低字节在前）
            this.voltage = (short)(this.voltage + 256 * values[index++]);
            this.modeCode = (byte)values[index++]; // 模式码（1字节）

            this.controlFlags = (byte)values[index++]; // 控制标志（1字节）

            // 解析传感器数据
            this.sensorA = values[index++]; // 传感器A（2字节，低字节在前）
            this.sensorA = (short)(this.sensorA + 256 * values[index++]);
            ++index; // 跳过1字节保留字段
            this.sensorB = values[index++]; // 传感器B（2字节，低字节在前）
            this.sensorB = (short)(this.sensorB + 256 * values[index++]);

            // 解析标志位
            this.flagA = (byte)values[index++]; // 标志A（1字节）
            ++index; // 跳过1字节保留字段
            this.flagB = (byte)values[index++]; // 标志B（1字节）

            // 读取扩展字节块
            for(n = 0; n < this.extraBytes.length; ++n) {
                // extraBytes starts at offset 35, after flagB at 34; its length decides where
                // sensorC and all later fields fall.
                this.extraBytes[n] = (byte)values[index++];
            }

            // 解析传感器C-F
            this.sensorC = values[index++]; // 传感器C（2字节，低字节在前）
            // From sensorC through bias the layout takes 20 bytes past extraBytes, counting the
            // three skipped ones.
            this.sensorC += 256 * values[index++];
            this.sensorD = values[index++]; // 传感器D（4字节，低字节在前）
            this.sensorD += 256 * values[index++];
            this.sensorD += 65536 * values[index++];
            this.sensorD += 16777216 * values[index++];
            this.sensorE = values[index++]; // 传感器E（2字节，低字节在前）
            this.sensorE += 256 * values[index++];
            this.sensorF = values[index++]; // 传感器F（2字节，低字节在前）
            this.sensorF += 256 * values[index++];

            ++index; // 跳过1字节保留字段
            this.counterA = (byte)values[index++]; // 计数器A（1字节）
            this.counterB = values[index++]; // 计数器B（4字节，低字节在前）
            this.counterB += 256 * values[index++];
            this.counterB += 65536 * values[index++];
            this.counterB += 16777216 * values[index++];

            // 跳过2字节保留区域
            ++index;
            ++index;

            // 解析另一组标志和偏差值
            this.flagC = (byte)values[index++]; // 标志C（1字节）
            this.bias = (byte)values[index++]; // 偏差值（1字节）

            // 解析刻度数据（每组2字节）
            for(n = 0; n < this.scales.length; ++n) {
                // Each scales element takes two bytes, low byte first, so this loop advances index
                // by twice scales.length; the offsets loop does the same.
                this.scales[n] = values[index++]; // 刻度值（2字节，低字节在前）
                this.scales[n] += 256 * values[index++];
            }

            // 解析偏移数据（每组2字节）
            for(n = 0; n < this.offsets.length; ++n) {
                this.offsets[n] = values[index++]; // 偏移值（2字节，低字节在前）
                this.offsets[n] += 256 * values[index++];
            }

            // 解析增益值（3组，每组2字节）
            this.gainA = values[index++]; // 增益A（2字节，低字节在前）
            // From gainA through windowE the fixed block takes 50 bytes, counting its skipped
            // bytes.
            this.gainA += 256 * values[index++];
            this.gainB = values[index++]; // 增益B（2字节，低字节在前）
            this.gainB += 256 * values[index++];
            this.gainC = values[index++]; // 增益C（2字节，低字节在前）
            this.gainC += 256 * values[index++];

            this.modeByte = (byte)values[index++]; // 模式字节（1字节）

            // 解析范围数据（每组4字节）
            this.rangeA = values[index++]; // 范围A（4字节，低字节在前）
            this.rangeA += 256 * values[index++];
            this.rangeA += 65536 * values[index++];
            this.rangeA += 16777216 * values[index++];
            this.rangeB = values[index++]; // 范围B（4字节，低字节在前）
            this.rangeB += 256 * values[index++];
            this.rangeB += 65536 * values[index++];
            this.rangeB += 16777216 * values[index++];

            this.modeB = (byte)values[index++]; // 模式B（1字节）

            this.rangeC = values[index++]; // 范围C（4字节，低字节在前）
            this.rangeC += 256 * values[index++];
            this.rangeC += 65536 * values[index++];
            this.rangeC += 16777216 * values[index++];

            ++index; // 跳过1字节保留字段
            this.rangeD = values[index++]; // 范围D（4字节，低字节在前）
            this.rangeD += 256 * values[index++];
            this.rangeD += 65536 * values[index++];
            this.rangeD += 16777216 * values[index++];

            ++index; // 跳过1字节保留字段
            this.flagD = (byte)values[index++]; // 标志D（1字节）

            // 解析限制值
            this.limitA = values[index++]; // 限制A（2字节，低字节在前）
            this.limitA += 256 * values[index++];
            this.limitB = values[index++]; // 限制B（2字节，低字节在前）
            this.limitB += 256 * values[index++];
            this.limitC = values[index++]; // 限制C（2字节，低字节在前）
            this.limitC += 256 * values[index++];
            // Four bytes are skipped between limitC and windowA.
            ++index; // 跳过1字节保留字段
            ++index; // 跳过1字节保留字段
            ++index; // 跳过1字节保留字段
            ++index; // 跳过1字节保留字段

            // 解析窗口值
            this.windowA = values[index++]; // 窗口A（2字节，低字节在前）
            this.windowA += 256 * values[index++];
            this.windowB = values[index++]; // 窗口B（2字节，低字节在前）
            this.windowB += 256 * values[index++];
            this.windowC = values[index++]; // 窗口C（2字节，低字节在前）
            this.windowC += 256 * values[index++];
            this.windowD = values[index++]; // 窗口D（2字节，低字节在前）
            this.windowD += 256 * values[index++];
            ++index; // 跳过1字节保留字段

            // 解析标志和窗口E
            this.flagE = (byte)values[index++]; // 标志E（1字节）
            ++index; // 跳过1字节保留字段
            this.windowE = values[index++]; // 窗口E（2字节，低字节在前）
            this.windowE += 256 * values[index++];

            // 解析统计条目
            for(n = 0; n < this.entries.length; ++n) {
                this.entries[n].kind = (byte)values[index++]; // 条目类型（1字节）
                this.entries[n].timestamp = values[index++]; // 时间戳（4字节，低字节在前）
                // The timestamp adds four bytes, low byte first: 0x10,0x27,0,0 give 16 + 39*256 =
                // 10000.
                this.entries[n].timestamp += (long)(256 * values[index++]);
                this.entries[n].timestamp += (long)(65536 * values[index++]);
                this.entries[n].timestamp += (long)(16777216 * values[index++]);
                this.entries[n].flags = values[index++]; // 标志（2字节，低字节在前）
                this.entries[n].flags += 256 * values[index++];
                // Each entry spans 8 bytes: kind, a four-byte timestamp, two-byte flags and this
                // skipped byte.
                ++index; // 跳过1字节保留字段
            }

            // 读取尾部字节
            for(n = 0; n < this.tailBytes.length; ++n) {
                // tailBytes ends the layout, leaving index at the total given at the length check.
                this.tailBytes[n] = (byte)values[index++];
            }
        }

    }

}
