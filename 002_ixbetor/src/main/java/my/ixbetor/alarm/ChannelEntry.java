package my.ixbetor.alarm;

/**
 * A single channel's record parsed from the config block.
 * All fields are public; the containing {@link ConfigBlock} owns instances.
 */
public final class ChannelEntry {
    /**
     * The full 4-byte value is assembled from little-endian bytes.
     */
    public int rawValue;
    /**
     * The byte fields below are signed copies of single record bytes.
     */
    public byte channel;
    public byte scale;
    public byte offset;
    public byte unit;
    /** Only populated when the block's per-entry format is {@code >= 10}. */
    public byte extraA;
    /** Only populated when the block's per-entry format is {@code >= 10}. */
    public byte extraB;
}
