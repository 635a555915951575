/*
 * Groups three slots, three segments and one Table, Config, Status and Footer, each built with a
 * reference to this packet. Field initializers run first, then the constructor fills slots and
 * units, so no element stays null.
 */
package my.ixbetor.protocol;

public final class Packet
{
    public byte mode;
    public ChannelSlot[] slots = new ChannelSlot[3];
    public Segment[] units = new Segment[3];
    public Table table = new Table(this);
    public Config config = new Config(this);
    public Status status = new Status(this);
    private Footer header = new Footer(this);
    public byte[] rawBytes = new byte[3];

    public Packet()
    {
        for (int i = 0; i < slots.length; i++)
        {
            slots[i] = new ChannelSlot(this);
        }
        for (int i = 0; i < units.length; i++)
        {
            units[i] = new Segment(this);
        }
    }
}
