/*
 * Reads and writes a 64-byte PacketBase image: four header bytes, six seven-byte slots, eight
 * single-byte fields from code to tag, and ten reserved bytes. unpack fills the slot objects the
 * constructor created, and toBytes walks the same sequence, so toBytes after unpack reproduces the
 * input.
 */
package my.ixbetor.protocol;

public final class SubBlock64 extends PacketBase
{
    /**
     * The reserved bytes are stored on unpack and written back by toBytes, so their contents survive
     * a round trip unchanged.
     */
    private byte[] reserved = new byte[10];
    
    public SubBlock64()
    {
        // Six slots give 4 + 42 + 8 + 10 = 64 bytes; the slot count must keep that sum for both
        // methods to stay inside the array.
        this.slots = new Slot7[6];
        for (int i = 0; i < this.slots.length; i++)
        {
            this.slots[i] = new Slot7(this);
        }
    }
    
    public final void unpack(byte[] data)
    {
        // Input of any other length is ignored and leaves all fields unchanged. Slots start at
        // offset 4, the eight single-byte fields at 46 and the reserved bytes at 54.
        if (data.length == 64)
        {
            int i = 0;
            this.b0 = data[i++];
            this.b1 = data[i++];
            // The byte is stored signed as read, so 0xFF gives a count of -1, not 255.
            this.count = data[i++];
            this.b3 = data[i++];
            
            for (int i2 = 0; i2 < this.slots.length; i2++)
            {
                this.slots[i2].slot0 = data[i++];
                this.slots[i2].slot1 = data[i++];
                this.slots[i2].slot2 = data[i++];
                this.slots[i2].slot3 = data[i++];
                this.slots[i2].slot4 = data[i++];
                this.slots[i2].slot5 = data[i++];
                this.slots[i2].slot6 = data[i++];
            }
            
            this.code = data[i++];
            this.status = data[i++];
            this.b5 = data[i++];
            this.sub = data[i++];
            this.phase = data[i++];
            this.gain = data[i++];
            this.offset = data[i++];
            this.tag = data[i++];
            
            for (int i3 = 0; i3 < this.reserved.length; i3++)
            {
                this.reserved[i3] = data[i++];
            }
        }
    }
    
    @Override
    public final byte[] toBytes()
    {
        var data = new byte[64];
        int i = 0;
        data[i++] = this.b0;
        data[i++] = this.b1;
        // The cast keeps the low eight bits, which for a count set by unpack is the original byte.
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
        {
            data[i++] = this.reserved[i3];
        }
        return data;
    }
}
