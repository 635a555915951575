/*
 * Decodes a 356-byte schedule block into a version, a 32-bit checksum and five schedule items,
 * each with four slots. The constructor creates the items, and each item creates its own slots, so
 * parse can overwrite their fields in place. Each item record is 70 bytes read in a fixed order,
 * with multi-byte values little-endian and padding bytes skipped.
 */
package my.ixbetor.packet;

/**
 * Class representing schedule block
 */
public final class ScheduleBlock {
    public byte version;
    public int checksum;
    /**
     * Five items of 70 bytes plus the 6-byte header give the 356 that parse checks; resizing this
     * array changes that total.
     */
    public ScheduleItem[] items = new ScheduleItem[5];

    /**
     * Sets all schedule items of schedule block to default values.
     */
    public ScheduleBlock() {
        for (int id = 0; id < items.length; id++) {
            items[id] = new ScheduleItem(this);
        }
    }

    /**
     * Method used to parse block into schedule item variables.
     *
     * @param bytedata Schedule block
     */
    public final void parse(byte[] bytedata) {
        // Any length other than 356 is ignored, and all items keep their previous values.
        if (bytedata.length == 356) {
            short[] data = new short[bytedata.length];
            //Data stored as un-signed two's complement
            for (int i = 0; i < bytedata.length; i++) {
                data[i] = (short) ((bytedata[i] + 256) % 256);
            }
            // A new index is declared here; the loop variable of the same name above has already
            // gone out of scope with its loop.
            int i = 0;

            this.version = (byte) data[i++];
            i++;
            this.checksum = data[i++];
            this.checksum += 256 * data[i++];
            this.checksum += 65536 * data[i++];
            this.checksum += 16777216 * data[i++];

            for (int item = 0; item < items.length; item++) {
                this.items[item].type = (byte) data[i++];
                this.items[item].group = (byte) data[i++];
                this.items[item].flag = (byte) data[i++];
                i++; //Unused

                this.items[item].code = data[i++];
                // Shifting left by 8 is the same as multiplying by 256. Because code is a short,
                // bytes 34 12 give 0x1234, while a high byte of 0x80 or more makes it negative.
                this.items[item].code += data[i++] << 8;

                this.items[item].start = data[i++];
                this.items[item].start += 256 * data[i++];
                this.items[item].start += 65536 * data[i++];
                this.items[item].start += 16777216 * data[i++];
                this.items[item].end = data[i++];
                this.items[item].end += 256 * data[i++];
                this.items[item].end += 65536 * data[i++];
                this.items[item].end += 16777216 * data[i++];
                this.items[item].period = data[i++];
                this.items[item].period += 256 * data[i++];
                this.items[item].period += 65536 * data[i++];
                this.items[item].period += 16777216 * data[i++];

                this.items[item].repeat = (byte) data[i++];
                i++;//Unused
                i++;//Unused
                this.items[item].priority = (byte) data[i++];

                // Runs once for each of the item's four slots, taking six bytes per slot: kind,
                // one skipped byte and a 32-bit value.
                for (int slot = 0; slot < this.items[item].slots.length; slot++) {
                    this.items[item].slots[slot].kind = (byte) data[i++];
                    i++;//Unused
                    this.items[item].slots[slot].value = data[i++];
                    this.items[item].slots[slot].value += 256 * data[i++];
                    this.items[item].slots[slot].value += 65536 * data[i++];
                    this.items[item].slots[slot].value += 16777216 * data[i++];
                }
                this.items[item].day = (byte) data[i++];
                this.items[item].month = (byte) data[i++];
                this.items[item].weekday = (byte) data[i++];
                i++;//Unused

                // offset is a short read the same way as code: two bytes, low byte first.
                this.items[item].offset = data[i++];
                this.items[item].offset += data[i++] << 8;
                this.items[item].first = data[i++];
                this.items[item].first += 256 * data[i++];
                this.items[item].first += 65536 * data[i++];
                this.items[item].first += 16777216 * data[i++];
                this.items[item].second = data[i++];
                this.items[item].second += 256 * data[i++];
                this.items[item].second += 65536 * data[i++];
                this.items[item].second += 16777216 * data[i++];
                this.items[item].third = data[i++];
                this.items[item].third += 256 * data[i++];
                this.items[item].third += 65536 * data[i++];
                this.items[item].third += 16777216 * data[i++];
                this.items[item].fourth = data[i++];
                this.items[item].fourth += 256 * data[i++];
                this.items[item].fourth += 65536 * data[i++];
                this.items[item].fourth += 16777216 * data[i++];

                // The skipped byte after enabled completes the 70-byte record, so the next item
                // starts at the right offset.
                this.items[item].enabled = (byte) data[i++];
                i++;//Unused
            }
        }
    }
}
