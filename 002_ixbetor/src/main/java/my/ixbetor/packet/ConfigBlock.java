/*
 * Holds one configuration block decoded from a 70-byte array: a version, a 32-bit checksum, three
 * channel entries, three item entries, a generic setting, an extra value and ten trailing raw
 * bytes. The constructor creates the entry objects once, and parse then overwrites their fields in
 * place, so parse depends on the constructor having run. Multi-byte values are read little-endian.
 */
package my.ixbetor.packet;

/**
 * Class representing config block.
 */
public final class ConfigBlock {
    public byte version;
    public int checksum;
    /**
     * Parse reads exactly this many six-byte channel records, so changing the size shifts every
     * later offset and the 70-byte total.
     */
    public ChannelEntry channels[] = new ChannelEntry[3];
    public ItemEntry zones[] = new ItemEntry[3];
    private ReservedInfo reserved = new ReservedInfo(this);
    public SettingEntry settings = new SettingEntry(this);
    private ExtraInfo extra = new ExtraInfo(this);

    /**
     * Inside parse a local array also named data shadows this field, so the ten trailing bytes are
     * stored through this.data.
     */
    private byte[] data = new byte[10];

    /**
     * Sets all config settings to default values.
     */
    public ConfigBlock() {
        //Sets channel and zone variables
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new ChannelEntry(this);
        }
        for (int i = 0; i < zones.length; i++) {
            zones[i] = new ItemEntry(this);
        }
    }

    /**
     * Method used to parse data block into configuration variables
     *
     * @param bytedata Data block
     */
    public final void parse(byte[] bytedata) {
        // The layout adds up to 70 bytes: 6 header, 18 channel, 18 item, 6 reserved, 6 setting, 2
        // skipped, 4 extra and 10 raw. Any other length is ignored, and all fields keep their
        // previous values.
        if (bytedata.length == 70) {
            short[] data = new short[bytedata.length];
            //Data stored as un-signed two's complement
            for (int index = 0; index < bytedata.length; index++) {
                // Adding 256 and taking the remainder maps a signed byte to 0..255, so -1 becomes
                // 255 and the sums below never subtract.
                data[index] = (short) ((bytedata[index] + 256) % 256);
            }
            int i = 0;

            this.version = (byte) data[i++];
            i++;
            this.checksum = data[i++];
            this.checksum += 256 * data[i++];
            this.checksum += 65536 * data[i++];
            // For a top byte of 128 or more the int product wraps, which gives the same bit
            // pattern as a signed 32-bit read: bytes 00 00 00 80 give -2147483648.
            this.checksum += 16777216 * data[i++];

            for (int id = 0; id < channels.length; id++) {
                this.channels[id].mode = (byte) data[i++];
                this.channels[id].flag = (byte) data[i++];
                this.channels[id].value = data[i++];
                this.channels[id].value += 256 * data[i++];
                this.channels[id].value += 65536 * data[i++];
                this.channels[id].value += 16777216 * data[i++];
            }

            for (int id = 0; id < zones.length; id++) {
                this.zones[id].type = (byte) data[i++];
                i++;
                this.zones[id].value = data[i++];
                this.zones[id].value += 256 * data[i++];
                this.zones[id].value += 65536 * data[i++];
                this.zones[id].value += 16777216 * data[i++];
            }

            //Reserved data not parsed
            i++;
            i++;
            i++;
            i++;
            i++;
            i++;

            //Assign values to generic settings
            this.settings.mode = (byte) data[i++];
            i++;
            this.settings.value = data[i++];
            this.settings.value += 256 * data[i++];
            this.settings.value += 65536 * data[i++];
            this.settings.value += 16777216 * data[i++];

            //There is still a double byte there
            i++;
            i++;

            this.extra.value = data[i++];
            this.extra.value += 256 * data[i++];
            this.extra.value += 65536 * data[i++];
            this.extra.value += 16777216 * data[i++];

            for (int index = 0; index < this.data.length; index++) {
                this.data[index] = (byte) data[i++];
            }
        }
    }
}
