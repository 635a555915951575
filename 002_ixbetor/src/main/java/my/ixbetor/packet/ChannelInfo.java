package my.ixbetor.packet;

/**
 * Data type used to hold info for channels
 */
public final class ChannelInfo {
    public byte kind;
    public short width;
    public short height;
    public int length;
    public short rate;
    public short depth;

    /**
     * Constructor for channel info.
     *
     * @param inputpacket Relevant packet
     */
    public ChannelInfo(ExtendedPacket inputpacket) {
    }
}
