package my.ixbetor.packet;

/**
 * Class used to hold config entry for each item.
 */
public final class ItemEntry {
    public byte type;
    public int value;

    /**
     * Creates an empty item entry for the given config block.
     */
    public ItemEntry(ConfigBlock inputconfig) {
    }
}
