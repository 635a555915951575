package my.ixbetor.protocol;

/**
 * Base of the fixed-size packets made of 4 header bytes, a row of 7-byte slots and single-byte
 * trailer fields. Each subclass sizes slots and writes its own layout in toBytes.
 */
public abstract class PacketBase
{
    public byte b0;
    public byte b1;
    public short count;
    public byte b3;

    /**
     * Null until a subclass constructor allocates and fills it; the slot count is part of the
     * subclass layout.
     */
    public Slot7[] slots;

    public byte code;
    public byte status;
    public byte b5;
    public byte sub;
    public byte phase;
    public byte gain;
    public byte offset;
    public byte tag;

    public abstract byte[] toBytes();
}
