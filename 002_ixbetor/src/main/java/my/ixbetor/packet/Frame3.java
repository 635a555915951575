/*
 * Decodes a fixed 570-byte frame into a type byte, a 4-byte timestamp and six Segment records,
 * each holding eight Reading samples. The constructor builds the whole Segment and Reading tree
 * once, and decode writes into those objects in byte order, stepping over skipped bytes by
 * advancing the cursor. Each segment occupies 94 bytes, so the layout is 6 header bytes plus 6 *
 * 94 = 570. Frames shorter than that leave every field unchanged.
 */
package my.ixbetor.packet;

public final class Frame3 {

    public byte type;
    public int timestamp;
    public Segment[] segments = new Segment[6];

    public final void decode(byte[] data) {
        // 561 + 9 is 570; longer input is accepted and anything past offset 570 is never read.
        if (data.length < 561+9) {
            return;
        }

        // bytes as unsigned values; multi-byte fields are little-endian
        short[] rawData = new short[data.length];
        for (int i = 0; i < rawData.length; i++) {
            rawData[i] = (short) ((data[i] + 256) % 256);
        }
        int cursor = 0;

        // The byte cast keeps the low 8 bits, so a raw 200 is stored as -56.
        type = (byte)rawData[cursor++];
        cursor++;
        timestamp = rawData[cursor++];
        timestamp = timestamp + 256 * rawData[cursor++];
        timestamp = timestamp + 65536 * rawData[cursor++];
        // The four-byte fields land in ints whose arithmetic wraps, giving the signed 32-bit
        // value: FF FF FF FF sums to 16777215 + (-16777216) = -1.
        timestamp = timestamp + 16777216 * rawData[cursor++];
        
        // Segment layout: 22 bytes from ident up to status, 48 bytes of samples, then 24 bytes
        // from level to a final skipped byte.
        for (int i = 0; i < segments.length; i++) {
            segments[i].ident = (byte)rawData[cursor++];
            segments[i].flags = (byte)rawData[cursor++];
            segments[i].mode = (byte)rawData[cursor++];
            cursor++;
            segments[i].step =  rawData[cursor++];
            // step is a short, so the compound assignment narrows the sum: bytes 0x10, 0x80 give
            // 32784, stored as -32752.
            segments[i].step += rawData[cursor++] << 8;
            segments[i].offsetA = rawData[cursor++];
            segments[i].offsetA = segments[i].offsetA +    256 * rawData[cursor++];
            segments[i].offsetA = segments[i].offsetA +  65536 * rawData[cursor++];
            segments[i].offsetA = segments[i].offsetA + 16777216 * rawData[cursor++];
            segments[i].offsetB = rawData[cursor++];
            segments[i].offsetB = segments[i].offsetB +    256 * rawData[cursor++];
            segments[i].offsetB = segments[i].offsetB +  65536 * rawData[cursor++];
            segments[i].offsetB = segments[i].offsetB + 16777216 * rawData[cursor++];
            segments[i].offsetC = rawData[cursor++];
            segments[i].offsetC = segments[i].offsetC +    256 * rawData[cursor++];
            segments[i].offsetC = segments[i].offsetC +  65536 * rawData[cursor++];
            segments[i].offsetC = segments[i].offsetC + 16777216 * rawData[cursor++];
            segments[i].gain = (byte) rawData[cursor++];
            cursor++;
            cursor++;
            segments[i].status = (byte) rawData[cursor++];
            // Each of the eight readings takes 6 bytes: weight, one skipped byte, then a 4-byte
            // value.
            for (int j = 0; j < segments[i].samples.length; j++) {
                segments[i].samples[j].weight = (byte) rawData[cursor++];
                cursor++;
                segments[i].samples[j].value = rawData[cursor++];
                segments[i].samples[j].value = segments[i].samples[j].value +    256 * rawData[cursor++];
                segments[i].samples[j].value = segments[i].samples[j].value +  65536 * rawData[cursor++];
                segments[i].samples[j].value = segments[i].samples[j].value + 16777216 * rawData[cursor++];
            }
            segments[i].level = (byte)rawData[cursor++];
            segments[i].phase = (byte)rawData[cursor++];
            segments[i].code = (byte)rawData[cursor++];
            cursor++;
            segments[i].span = rawData[cursor++];
            segments[i].span += rawData[cursor++] << 8;
            segments[i].rangeA = rawData[cursor++];
            segments[i].rangeA = segments[i].rangeA + 256 * rawData[cursor++];
            segments[i].rangeA = segments[i].rangeA + 65536 * rawData[cursor++];
            segments[i].rangeA = segments[i].rangeA + 16777216 * rawData[cursor++];
            segments[i].rangeB = rawData[cursor++];
            segments[i].rangeB = segments[i].rangeB + 256 * rawData[cursor++];
            segments[i].rangeB = segments[i].rangeB + 65536 * rawData[cursor++];
            segments[i].rangeB = segments[i].rangeB + 16777216 * rawData[cursor++];
            segments[i].rangeC = rawData[cursor++];
            segments[i].rangeC = segments[i].rangeC + 256 * rawData[cursor++];
            segments[i].rangeC = segments[i].rangeC + 65536 * rawData[cursor++];
            segments[i].rangeC = segments[i].rangeC + 16777216 * rawData[cursor++];
            segments[i].rangeD = rawData[cursor++];
            segments[i].rangeD = segments[i].rangeD + 256 * rawData[cursor++];
            segments[i].rangeD = segments[i].rangeD + 65536 * rawData[cursor++];
            segments[i].rangeD = segments[i].rangeD + 16777216 * rawData[cursor++];
            // The byte skipped after tail closes the 94-byte record, so the next segment starts on
            // its own first field.
            segments[i].tail = (byte) rawData[cursor++];
            cursor++;
        }
    }

    /**
     * Each new Segment builds its own eight readings, so every object decode touches already
     * exists.
     */
    public Frame3() {
        for (int i = 0; i < segments.length; i++) {
            segments[i] = new Segment(this);
        }
    }
}
