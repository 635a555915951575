package my.ixbetor.packet;

/**
 * Data type used to hold extra information
 */
public final class ExtraInfo {
    public int value;

    /**
     * Constructor for ExtraInfo initialized to 0.
     */
    public ExtraInfo(ConfigBlock inputconfig) {
    }
}
