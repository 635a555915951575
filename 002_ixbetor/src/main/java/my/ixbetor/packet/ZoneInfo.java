package my.ixbetor.packet;

/**
 * Data type used for holding zone information
 */
public final class ZoneInfo {
    /**
     * Constructor for zone info object.
     *
     * @param inputpacket Relevant packet
     */
    public ZoneInfo(ExtendedPacket inputpacket) {
    }
}
