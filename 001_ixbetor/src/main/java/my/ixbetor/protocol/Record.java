/*
 * Five public byte fields and an int count, with no logic.
 */
package my.ixbetor.protocol;

public final class Record
{
    public byte tag;
    public byte kind;
    public byte flags;
    public int count;
    public byte mode;
    public byte level;
    
    public Record(PacketBase parent)
    {
    }
}
