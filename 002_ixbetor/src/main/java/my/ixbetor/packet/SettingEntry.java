package my.ixbetor.packet;

/**
 * Class used to store settings for generic data.
 */
public final class SettingEntry {
    public byte mode;
    public int value;

    /**
     * Initialization of generic setting with default values (set to 0).
     */
    public SettingEntry(ConfigBlock inputconfig) {
    }
}
