package my.ixbetor.packet;

/**
 * Class used to hold slot entry for each slot.
 */
public final class SlotEntry {
    public byte type;
    public short low;
    public short high;
    public int start;
    public int end;

    /**
     * Initialization of slot entry with default values = 0.
     */
    public SlotEntry(DataBlock inputdata) {
    }
}
