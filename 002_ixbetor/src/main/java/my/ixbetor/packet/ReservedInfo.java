package my.ixbetor.packet;

/**
 * Data type used to hold reserved info
 */
public final class ReservedInfo {
    /**
     * Constructor for ReservedInfo type.
     *
     * @param inputconfig Relevant config block
     */
    public ReservedInfo(ConfigBlock inputconfig) {
    }
}
