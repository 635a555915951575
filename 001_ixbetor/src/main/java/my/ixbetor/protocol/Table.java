/*
 * Holds two int times, twelve levels and twelve three-byte codes, and ignores its Packet argument.
 */
package my.ixbetor.protocol;

public final class Table
{
    public int startTime;
    public int endTime;
    public short[] levels = new short[12];
    public byte[][] codes = new byte[12][3];

    public Table(Packet rootObject)
    {
    }
}
