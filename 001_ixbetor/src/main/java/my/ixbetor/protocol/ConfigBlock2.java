/*
 * Container for a configuration block whose constructor allocates every array at a fixed size,
 * including five Slot2 entries, a 12 by 3 table and five 16-byte data buffers; nothing here
 * converts it to or from bytes.
 */
package my.ixbetor.protocol;

public final class ConfigBlock2 {
    public byte[] label;
    public byte[] serial;
    public byte count;
    public byte kind;
    public Slot2[] slots;
    public byte[] levels;
    public byte[] gains;
    public byte[] offsets;
    public byte[][] table;
    public byte[] ranges;
    public byte[] limits;
    public byte[] pair;
    public byte[] data1;
    public byte[] data2;
    public byte[] data3;
    public byte[] data4;
    public byte[] data5;

    public ConfigBlock2() {
        label   = new byte[5];
        serial  = new byte[4];
        slots   = new Slot2[5];
        levels  = new byte[5];
        gains   = new byte[5];
        offsets = new byte[5];
        table   = new byte[12][3];
        ranges  = new byte[5];
        limits  = new byte[5];
        pair    = new byte[2];
        data1   = new byte[16];
        data2   = new byte[16];
        data3   = new byte[16];
        data4   = new byte[16];
        data5   = new byte[16];
        // Fills every slot so none is null, each slot receiving this block.
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new Slot2(this);
        }
    }
}
