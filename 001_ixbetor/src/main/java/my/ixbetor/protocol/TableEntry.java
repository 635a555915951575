package my.ixbetor.protocol;

/**
 * One 16-byte entry of an EntryTable: four 4-byte arrays, read back to back. The table passed in
 * is not kept.
 */
public final class TableEntry
{
    public byte[] first = new byte[4];
    public byte[] second = new byte[4];
    public byte[] third = new byte[4];
    public byte[] fourth = new byte[4];

    public TableEntry(EntryTable owner)
    {
    }
}
