/*
 * Holds a kind, flags and a value; its constructor ignores the Packet.
 */
package my.ixbetor.protocol;

public final class Segment
{
    public byte kind;
    public byte flags;
    public short value;

    public Segment(Packet rootObject)
    {
    }
}
