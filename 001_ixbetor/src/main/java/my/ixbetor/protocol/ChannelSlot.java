/*
 * Holds one kind byte and five short values; ignores its Packet argument.
 */
package my.ixbetor.protocol;

public final class ChannelSlot
{
    public byte kind;
    public short first;
    public short second;
    public short start;
    public short end;
    public short level;

    public ChannelSlot(Packet rootObject)
    {
    }
}
