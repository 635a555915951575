/*
 * A plain holder of byte settings whose constructor ignores the Packet passed in.
 */
package my.ixbetor.protocol;

public final class Status
{
    public byte mode;
    public byte gain;
    public byte offset;

    public byte phase;
    public byte[] extra = new byte[2];

    public Status(Packet rootObject)
    {
    }
}
