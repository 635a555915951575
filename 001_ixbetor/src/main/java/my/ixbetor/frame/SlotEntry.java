package my.ixbetor.frame;

/**
 * One slot of a SlotTable, filled by SlotTable.parse.
 */
public final class SlotEntry {
    /**
     * Kind byte for the slot entry
     */
    public byte kind;

    /**
     * Slot timestamp
     */
    public long timestamp;

    /**
     * Slot flags
     */
    public short flags;

    /**
     * The table argument is not stored.
     */
    public SlotEntry(SlotTable table) {}
}
