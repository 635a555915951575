/*
 * Decodes a 170-byte data block into a version, a 32-bit checksum, seven header bytes, two slot
 * entries, 104 payload bytes, eight footer bytes and two eight-character names. The constructor
 * creates the slot entries, which parse then fills in place. Multi-byte values are read
 * little-endian after each byte is mapped to 0..255.
 */
package my.ixbetor.packet;

/**
 * Class representing data block.
 */
public final class DataBlock {
    public byte version;
    public int checksum;

    private byte[] header = new byte[7];
    public SlotEntry[] slots = new SlotEntry[2];
    private byte[] payload = new byte[104];
    private byte[] footer = new byte[8];

    public char names[][] = new char[2][8];

    /**
     * Sets all settings to default values.
     */
    public DataBlock() {
        for (int channel = 0; channel < slots.length; channel++) {
            slots[channel] = new SlotEntry(this);
        }
    }

    /**
     * Method used to parse data block into data variables
     *
     * @param bytedata Data block
     */
    public final void parse(byte[] bytedata) {
        // Offsets add to 170: 7 bytes before the header, 7 header, 28 for two 14-byte slots, 104
        // payload, 8 footer and 16 name bytes. A block of any other length leaves every field
        // unchanged.
        if (bytedata.length == 170) {
            short[] data = new short[bytedata.length];
            //Data stored as un-signed two's complement
            for (int index = 0; index < bytedata.length; index++) {
                data[index] = (short) ((bytedata[index] + 256) % 256);
            }
            int i = 0;

            this.version = (byte) data[i++];
            i++;
            this.checksum = data[i++];
            this.checksum += 256 * data[i++];
            this.checksum += 65536 * data[i++];
            this.checksum += 16777216 * data[i++];

            i++;//Unused

            for (int index = 0; index < this.header.length; index++) {
                this.header[index] = (byte) data[i++];
            }

            for (int slot = 0; slot < this.slots.length; slot++) {
                this.slots[slot].type = (byte) data[i++];
                i++;
                // low and high are shorts, and the compound add narrows its result, so bytes FF FF
                // give 65535, which is stored as -1.
                this.slots[slot].low = data[i++];
                this.slots[slot].low += 256 * data[i++];
                this.slots[slot].high = data[i++];
                this.slots[slot].high += 256 * data[i++];
                this.slots[slot].start = data[i++];
                this.slots[slot].start += 256 * data[i++];
                this.slots[slot].start += 65536 * data[i++];
                this.slots[slot].start += 16777216 * data[i++];
                this.slots[slot].end = data[i++];
                this.slots[slot].end += 256 * data[i++];
                this.slots[slot].end += 65536 * data[i++];
                this.slots[slot].end += 16777216 * data[i++];
            }

            for (int index = 0; index < this.payload.length; index++) {
                this.payload[index] = (byte) data[i++];
            }

            for (int index = 0; index < this.footer.length; index++) {
                this.footer[index] = (byte) data[i++];
            }

            for (int name = 0; name < this.names.length; name++) {
                // Each byte becomes one char by its value 0..255, with no charset decoding; a zero
                // byte stays in the array as char 0.
                this.names[name][0] = (char) data[i++];
                this.names[name][1] = (char) data[i++];
                this.names[name][2] = (char) data[i++];
                this.names[name][3] = (char) data[i++];
                this.names[name][4] = (char) data[i++];
                this.names[name][5] = (char) data[i++];
                this.names[name][6] = (char) data[i++];
                this.names[name][7] = (char) data[i++];
            }
        }
    }
}
