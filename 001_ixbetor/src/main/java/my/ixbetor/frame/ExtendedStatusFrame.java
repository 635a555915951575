/*
 * Decodes a little-endian extended status frame of at least 100 bytes into inherited fields. parse
 * converts the bytes to unsigned 0–255 values and walks one cursor through a fixed layout of one-,
 * two- and four-byte fields separated by skipped bytes. The layout ends with the 15 dataBytes at
 * offsets 85–99, which fill the 100-byte minimum exactly. Frames shorter than 100 bytes leave
 * every field unchanged.
 */
package my.ixbetor.frame;

import my.ixbetor.model.StatusRecord;

/**
 * 扩展状态帧实现类，继承自StatusRecord
 */
public final class ExtendedStatusFrame extends StatusRecord {
    /**
     * 构造函数，初始化数据字节数组
     */
    public ExtendedStatusFrame() {
        // The length of 15 sets how many bytes the final loop of parse copies, which ties it to
        // the 100-byte minimum.
        this.dataBytes = new byte[15];
    }

    /**
     * 解析扩展状态帧数据
     * @param data 原始字节数据
     */
    public final void parse(byte[] data) {
        // 100 is exactly the number of bytes the layout consumes: offsets 0–84 for the fields and
        // 85–99 for dataBytes. A null array throws NullPointerException here.
        if (data.length >= 100) {
            // 将字节数组转换为无符号short数组
            short[] buffer = new short[data.length];
            short[] values = buffer;
            int n = data.length;

            for(int i = 0; i < n; ++i) {
                values[i] = (short)((data[i] + 256) % 256);
            }

            n = 0;
            // Offset 0 is read through n; index starts at 1 for subType and advances past every
            // later byte.
            int index = n + 1;

            // 解析基础字段
            this.frameType = (byte)values[n];
            this.subType = (byte)values[index++];

            // 解析counterA字段（4字节，低字节在前）
            this.counterA = values[index++];
            // Four-byte fields weight each byte by a power of 256, low byte first: bytes 16, 0, 1,
            // 0 give 16 + 65536 = 65552.
            this.counterA += 256 * values[index++];
            this.counterA += 65536 * values[index++];
            this.counterA += 16777216 * values[index++];

            // 解析tempA字段（2字节，低字节在前）
            this.tempA = values[index++];
            // Casting back to short wraps when the high byte is 128 or more; bytes 0xFF,0xFF give
            // 65535, stored as -1.
            this.tempA = (short)(this.tempA + 256 * values[index++]);

            // 解析counterB字段（4字节，低字节在前）
            this.counterB = values[index++];
            this.counterB += 256 * values[index++];
            this.counterB += 65536 * values[index++];
            this.counterB += 16777216 * values[index++];

            // 解析counterC字段（4字节，低字节在前）
            this.counterC = values[index++];
            this.counterC += 256 * values[index++];
            this.counterC += 65536 * values[index++];
            this.counterC += 16777216 * values[index++];

            // 解析压力相关字段（各2字节，低字节在前）
            this.pressureA = values[index++];
            this.pressureA = (short)(this.pressureA + 256 * values[index++]);
            this.pressureB = values[index++];
            this.pressureB = (short)(this.pressureB + 256 * values[index++]);
            this.pressureC = values[index++];
            this.pressureC = (short)(this.pressureC + 256 * values[index++]);

            // 解析标志和状态字段
            this.flagA = (byte)values[index++];
            this.levelA = values[index++];
            this.levelA = (short)(this.levelA + 256 * values[index++]);
            this.flagB = (byte)values[index++];
            this.flagC = (byte)values[index++];

            // 解析speedA字段（2字节，低字节在前）
            this.speedA = values[index++];
            this.speedA = (short)(this.speedA + 256 * values[index++]);
            // Offset 29 is skipped so that speedB starts at 30.
            ++index; // 跳过保留字节

            // 解析speedB字段（2字节，低字节在前）
            this.speedB = values[index++];
            this.speedB = (short)(this.speedB + 256 * values[index++]);

            // 解析speedC字段（2字节，低字节在前）
            this.speedC = values[index++];
            this.speedC = (short)(this.speedC + 256 * values[index++]);

            // 跳过未使用的字段
            ++index;
            // Offsets 34–36 are skipped, which places speedD at 37–38 and totalCount at 39–42.
            ++index;
            ++index;

            // 解析speedD字段（2字节，低字节在前）
            this.speedD = values[index++];
            this.speedD = (short)(this.speedD + 256 * values[index++]);

            // 解析totalCount字段（4字节，低字节在前）
            this.totalCount = values[index++];
            this.totalCount += 256 * values[index++];
            this.totalCount += 65536 * values[index++];
            this.totalCount += 16777216 * values[index++];

            // 解析速率相关字段（各2字节，低字节在前）
            this.rateA = values[index++];
            this.rateA = (short)(this.rateA + 256 * values[index++]);
            this.rateB = values[index++];
            this.rateB = (short)(this.rateB + 256 * values[index++]);
            // Offsets 47–48 lie between rateB and rateC, and offsets 53–54 between rateD and gearA
            // at 55.
            ++index; // 跳过保留字节
            ++index; // 跳过保留字节
            this.rateC = values[index++];
            this.rateC = (short)(this.rateC + 256 * values[index++]);
            this.rateD = values[index++];
            this.rateD = (short)(this.rateD + 256 * values[index++]);
            ++index; // 跳过保留字节
            ++index; // 跳过保留字节
            this.gearA = (byte)values[index++];

            // 解析timeA字段（4字节，低字节在前）
            this.timeA = values[index++];
            this.timeA += 256 * values[index++];
            this.timeA += 65536 * values[index++];
            this.timeA += 16777216 * values[index++];

            // 跳过未使用字段
            ++index;
            // Offset 60 is skipped, so gearB comes from offset 61.
            this.gearB = (byte)values[index++];

            // 解析rateE和rateF字段（各2字节，低字节在前）
            this.rateE = values[index++];
            this.rateE = (short)(this.rateE + 256 * values[index++]);
            this.rateF = values[index++];
            this.rateF = (short)(this.rateF + 256 * values[index++]);

            // 解析timeB字段（4字节，低字节在前）
            this.timeB = values[index++];
            this.timeB += 256 * values[index++];
            this.timeB += 65536 * values[index++];
            this.timeB += 16777216 * values[index++];

            // 跳过未使用字段
            ++index;
            // Offsets 70–73 are skipped, which places levelB at 74.
            ++index;
            ++index;
            ++index;

            // 解析levelB、levelC和levelD字段（各2字节，低字节在前）
            this.levelB = values[index++];
            this.levelB = (short)(this.levelB + 256 * values[index++]);
            this.levelC = values[index++];
            this.levelC = (short)(this.levelC + 256 * values[index++]);
            // Offsets 78–81 are skipped, which places levelD at 82–83 and statusByte at 84.
            ++index; // 跳过保留字节
            ++index; // 跳过保留字节
            ++index; // 跳过保留字节
            ++index; // 跳过保留字节
            this.levelD = values[index++];
            this.levelD = (short)(this.levelD + 256 * values[index++]);

            // 解析状态字段
            this.statusByte = values[index++];

            // 读取剩余的数据字节
            for(int i = 0; i < this.dataBytes.length; ++i) {
                // Copies offsets 85–99, after which index reaches 100, the guaranteed minimum
                // length.
                this.dataBytes[i] = (byte)values[index++];
            }
        }
    }
}
