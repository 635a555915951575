/*
 * Parses a fixed-layout configuration packet into the inherited Snapshot fields and twenty
 * ConfigRecord entries. The constructor sizes the value and extra arrays, and parse then moves one
 * running index through the buffer. The array sizes therefore decide where every field after the
 * tag sits. Construct the packet with the counts the sender used before calling parse.
 */
package my.ixbetor.codec2;

import my.ixbetor.packet.Snapshot;

public final class ConfigPacket extends Snapshot {
    /**
     * parse fills these twenty records in place, and their count fixes the 120 bytes read at the
     * end of the packet.
     */
    private ConfigRecord[] records = new ConfigRecord[20];

    public ConfigPacket(int valueCount, int extraCount) {
        int index = 0;

        while (index < records.length) {
            records[index] = new ConfigRecord(this);
            ++index;
        }

        tag = new byte[10];
        values = new short[valueCount];
        extras = new short[extraCount];
        // outputs refers to the same array as extras, so whatever parse writes into extras can
        // also be read through outputs.
        outputs = extras;
    }

    public final void parse(byte[] bytes) {
        // The layout takes 142 + 2 * (valueCount + extraCount) bytes, so the 342-byte minimum
        // matches counts that sum to 100. A shorter buffer leaves all fields unchanged.
        if (bytes.length >= 342) {
            short[] extract = new short[bytes.length];

            int i;
            for (i = 0; i < extract.length; ++i) {
                extract[i] = (short) ((256 + bytes[i]) % 256);
            }

            i = 0;
            ++i;
            this.kindA = (byte) extract[0];
            ++i;
            this.kindB = (byte) extract[1];
            ++i;
            this.kindC = (byte) extract[2];
            // This fourth increment leaves i at 4, so byte 3 is never read and the tag starts at
            // byte 4.
            ++i;

            int n;
            for (n = 0; n < this.tag.length; ++n) {
                this.tag[n] = (byte) extract[i++];
            }

            for (n = 0; n < this.values.length; ++n) {
                this.values[n] = extract[i++];
                this.values[n] += extract[i++] << 8;
            }

            for (n = 0; n < this.extras.length; ++n) {
                this.extras[n] = extract[i++];
                this.extras[n] += extract[i++] << 8;
            }

            // Four bytes are read least significant first: 0x01, 0x00, 0x01, 0x00 give 1 + 65536 =
            // 65537.
            this.total = extract[i++];
            this.total += 256 * extract[i++];
            this.total += 65536 * extract[i++];
            this.total += 16777216 * extract[i++];

            // n takes the current index before i advances, which reads the same byte that
            // extract[i++] would.
            n = i;
            ++i;
            this.flagA = (byte) extract[n];
            n = i;
            ++i;
            this.flagB = (byte) extract[n];
            this.count = extract[i++];

            n = i;
            ++i;
            this.count += extract[n] << 8;

            for (n = 0; n < this.records.length; ++n) {
                // the first two bytes of each record are skipped
                ++i;
                ++i;
                this.records[n].valueA = extract[i++];
                this.records[n].valueA += extract[i++] << 8;
                this.records[n].valueB = extract[i++];
                this.records[n].valueB += extract[i++] << 8;
            }

        }
    }
}
