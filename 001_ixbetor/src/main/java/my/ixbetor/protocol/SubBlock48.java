/*
 * Serializes a PacketBase into 48 bytes: four header bytes, four seven-byte slots, eight
 * single-byte fields from code to tag, and eight reserved bytes. toBytes fills the offsets in that
 * fixed sequence and is the only conversion here.
 */
package my.ixbetor.protocol;

public final class SubBlock48 extends PacketBase
{
    /**
     * Written at offsets 40 to 47; nothing in this class fills it, so it stays zero unless a
     * caller sets it.
     */
    public byte[] reserved = new byte[8];
    
    public SubBlock48()
    {
        // Four slots are part of the 48-byte layout. More slots would overrun the buffer in toBytes.
        this.slots = new Slot7[4];
        for (int i = 0; i < this.slots.length; i++)
            this.slots[i] = new Slot7(this);
    }
    
    @Override
    public final byte[] toBytes()
    {
        var data = new byte[48];
        int i = 0;
        data[i++] = this.b0;
        data[i++] = this.b1;
        // The cast keeps only the low eight bits of count.
        data[i++] = (byte) this.count;
        data[i++] = this.b3;
        
        for (int i2 = 0; i2 < this.slots.length; i2++)
        {
            data[i++] = this.slots[i2].slot0;
            data[i++] = this.slots[i2].slot1;
            data[i++] = this.slots[i2].slot2;
            data[i++] = this.slots[i2].slot3;
            data[i++] = this.slots[i2].slot4;
            data[i++] = this.slots[i2].slot5;
            data[i++] = this.slots[i2].slot6;
        }
        data[i++] = this.code;
        data[i++] = this.status;
        data[i++] = this.b5;
        data[i++] = this.sub;
        data[i++] = this.phase;
        data[i++] = this.gain;
        data[i++] = this.offset;
        data[i++] = this.tag;
        
        for (int i3 = 0; i3 < this.reserved.length; i3++)
            data[i++] = this.reserved[i3];
        return data;
    }
}
