package my.ixbetor.alarm;

/**
 * Parsed configuration/read-data block.
 *
 * <p>The format begins with several small fields followed by per-channel
 * arrays, and a trailing "entries" array whose per-entry record length
 * (8 to 16 bytes) is inferred from the number of bytes that remain.</p>
 */
public final class ConfigBlock {

    /** Number of channels supported by the config block. */
    public static final int MAX_CHANNELS = 20;

    /**
     * Offsets are fixed: the header and channel arrays fill bytes 0 to 144, and the variable tail
     * starts at byte 145.
     */
    public int version;
    public final int[] limits = new int[MAX_CHANNELS];
    public final int[] thresholds = new int[MAX_CHANNELS];
    /** Parsed by parse(), but not otherwise read. */
    private int[] extras = new int[MAX_CHANNELS];
    public int count;
    public int total;
    public byte modeA;
    public byte modeB;
    public byte flagA;
    public byte flagB;
    public byte flagC;
    /** Index into {@link #limits} used to derive {@link #selected}. */
    private byte selector;
    public byte selected;

    // Channel entries parsed from the trailing variable-length tail.
    private int entryFormat;
    public final ChannelEntry[] entries = new ChannelEntry[MAX_CHANNELS];

    /** Shared fallback returned by {@link #getEntry(int)} for invalid indices. */
    private final ChannelEntry fallbackEntry = new ChannelEntry();

    /**
     * Every slot is filled up front, so getEntry() and parse() never see a null entry.
     */
    public ConfigBlock() {
        for (int i = 0; i < MAX_CHANNELS; i++) {
            entries[i] = new ChannelEntry();
        }
    }

    /**
     * Parses a raw configuration/read-data byte block.
     *
     * @param data the raw block; it is only parsed when non-null and at
     *             least 345 bytes long, otherwise all fields stay reset.
     */
    public final void parse(byte[] data) {
        // Reset as if freshly constructed.
        version = 0;
        for (int i = 0; i < MAX_CHANNELS; i++) {
            limits[i] = 0;
            thresholds[i] = 0;
            extras[i] = 0;
        }
        count = 0;
        total = 0;
        modeA = 0;
        modeB = 0;
        flagA = 0;
        flagB = 0;
        flagC = 0;
        selector = 0;
        selected = 0;
        entryFormat = 0;
        for (int i = 0; i < MAX_CHANNELS; i++) {
            ChannelEntry e = entries[i];
            e.rawValue = 0;
            e.channel = 0;
            e.scale = 0;
            e.offset = 0;
            e.unit = 0;
            e.extraA = 0;
            e.extraB = 0;
        }

        // At 345 bytes the tail after byte 145 is 200 bytes, which is just enough for 20 records
        // of 10 bytes.
        if (data == null || data.length < 345) {
            return;
        }

        int pos = 0;
        // All 16-bit fields are little-endian and unsigned, so they range from 0 to 65535.
        version = readShort(data, pos);
        pos += 2;

        // Field at pos is not stored.
        pos += 2;

        // Field at pos is not stored.
        pos += 2;

        for (int i = 0; i < MAX_CHANNELS; i++) {
            limits[i] = readShort(data, pos);
            pos += 2;
        }
        for (int i = 0; i < MAX_CHANNELS; i++) {
            thresholds[i] = readShort(data, pos);
            pos += 2;
        }

        // Field at pos is not stored.
        pos += 2;

        for (int i = 0; i < MAX_CHANNELS; i++) {
            extras[i] = readShort(data, pos);
            pos += 2;
        }

        count = readShort(data, pos);
        pos += 2;
        total = readShort(data, pos);
        pos += 2;

        // Single-byte fields are stored signed, so 0xFF reads back as -1.
        modeA = data[pos++];
        modeB = data[pos++];
        // Field at pos is not stored.
        pos += 1;
        flagA = data[pos++];
        // Field at pos is not stored.
        pos += 1;
        flagB = data[pos++];
        // Field at pos is not stored.
        pos += 1;
        flagC = data[pos++];
        // Field at pos is not stored.
        pos += 1;

        pos += 1; // skipped
        selector = data[pos++];
        pos += 2; // skipped

        // --- Variable tail record array ---
        int remaining = data.length - pos;
        if (remaining <= 0) {
            return;
        }
        int bestHeader = -1;
        int bestFormat = -1;
        // The tail may start with a pad of 0 to 3 bytes. Only one pad value in that range leaves a
        // multiple of 20, so at most one candidate survives. For example, 243 remaining bytes
        // gives pad 3 and a 12-byte format.
        for (int h = 0; h <= 3; h++) {
            int remainder = remaining - h;
            if (remainder <= 0 || remainder % 20 != 0) {
                continue;
            }
            int fmt = remainder / 20;
            if (fmt < 8 || fmt > 16) {
                continue;
            }
            // Pick the best (header, format) pair:
            //   - the first valid pair is taken;
            //   - a 12-byte format wins outright and stops the scan;
            //   - a 10-byte format replaces any non-12 candidate;
            //   - otherwise leave the current best in place.
            if (bestFormat == -1
                    || fmt == 12
                    || (bestFormat != 12 && fmt == 10)) {
                bestHeader = h;
                bestFormat = fmt;
                if (fmt == 12) {
                    break;
                }
            }
        }
        // If no pad gives a whole record size from 8 to 16, the entries stay zeroed.
        if (bestHeader < 0) {
            return;
        }
        int recordStart = pos + bestHeader;

        entryFormat = bestFormat;
        for (int i = 0; i < MAX_CHANNELS; i++) {
            ChannelEntry e = entries[i];
            int raw0 = data[recordStart++] & 0xff;
            int raw1 = data[recordStart++] & 0xff;
            int raw2 = data[recordStart++] & 0xff;
            int raw3 = data[recordStart++] & 0xff;
            // This is a signed 32-bit little-endian value. A top byte of 0x80 or more makes it
            // negative.
            e.rawValue = raw0 | (raw1 << 8) | (raw2 << 16) | (raw3 << 24);
            e.channel = data[recordStart++];
            e.scale = data[recordStart++];
            e.offset = data[recordStart++];
            e.unit = data[recordStart++];
            if (entryFormat >= 10) {
                e.extraA = data[recordStart++];
                e.extraB = data[recordStart++];
            } else {
                e.extraA = 0;
                e.extraB = 0;
            }
            // Skip any record bytes beyond the known fields.
            int knownLen = entryFormat >= 10 ? 10 : 8;
            int unknown = entryFormat - knownLen;
            if (unknown > 0) {
                recordStart += unknown;
            }
        }

        // The selector is only honored when it is a valid channel index.
        int selIndex = selector & 0xff;
        // The >= 0 test always passes after masking. Only the upper bound filters anything.
        if (selIndex >= 0 && selIndex < MAX_CHANNELS) {
            // The cast keeps only the low 8 bits of the limit. For example, 300 becomes 44.
            selected = (byte) limits[selIndex];
        } else {
            selected = 0;
        }
    }

    /**
     * Returns the parsed channel entry at {@code idx}.
     *
     * <p>Out-of-range indices yield a single shared {@link ChannelEntry}
     * fallback instance.</p>
     */
    public final ChannelEntry getEntry(int idx) {
        // Callers share the fallback and can write to it, so it is not guaranteed to remain all
        // zeros.
        return (idx >= 0 && idx < MAX_CHANNELS) ? entries[idx] : fallbackEntry;
    }

    /** Reads a little-endian unsigned 16-bit value from {@code data} at {@code pos}. */
    private static int readShort(byte[] data, int pos) {
        return (data[pos] & 0xff) | ((data[pos + 1] & 0xff) << 8);
    }
}
