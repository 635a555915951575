package my.ixbetor.packet;

/**
 * Class used to hold config entry for each channel.
 */
public final class ChannelEntry {
    public byte mode;
    public byte flag;
    public int value;

    /**
     * Creates an empty channel entry for the given config block.
     */
    public ChannelEntry(ConfigBlock inputconfig) {
    }
}
