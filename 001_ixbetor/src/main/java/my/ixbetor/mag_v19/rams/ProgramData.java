/*
 * Parses a little-endian binary block into public fields: a 145-byte header of 16-bit words and
 * single bytes, then an optional 22-byte extra block, 0..3 padding bytes and 20 fixed-size slot
 * records. load first resets every field and record. A null or shorter-than-345-byte buffer
 * therefore leaves all zeros, and one whose tail fits no layout keeps only the header values, with
 * recordCount 0 in both cases. selectLayout infers the extra block, padding and record size purely
 * from the byte count left after the header.
 */
package my.ixbetor.mag_v19.rams;

public final class ProgramData {
    public final int[] timings = new int[20]; // 0..19

    public final int[] limits = new int[20]; // 0..19

    private int[] gains = new int[20]; // 0..19

    public int version;
    public int mode;
    public byte channelA;
    public byte channelB;
    public byte channelC;
    public byte channelD;
    public byte channelE;
    private byte channelF;
    public byte extraA;
    public byte extraB;
    public byte extraC;
    public byte extraD;
    public int extraWord;
    public final byte[] extraBytes = new byte[16]; // 0..15
    public int recordCount;
    public int formatVersion;
    /**
     * Allocated once in the constructor; load overwrites these objects in place, so a caller
     * holding a SlotRecord sees the next load's values.
     */
    public final SlotRecord[] records = new SlotRecord[20];
    /**
     * Returned for out-of-range slots; load never resets it.
     */
    private final SlotRecord defaultRecord;

    public ProgramData() {
        defaultRecord = new SlotRecord();
        for (int i = 0; i < 20; i++) {
            records[i] = new SlotRecord();
        }
    }

    public final void load(byte[] data) {
        version = 0;
        for (int i = 0; i < 20; i++) {
            timings[i] = 0;
            limits[i] = 0;
            gains[i] = 0;
        }
        mode = 0;
        channelA = 0;
        channelB = 0;
        channelC = 0;
        channelD = 0;
        channelE = 0;
        channelF = 0;
        extraA = 0;
        extraB = 0;
        extraC = 0;
        extraD = 0;
        extraWord = 0;
        for (int i = 0; i < 16; i++) {
            extraBytes[i] = 0;
        }
        recordCount = 0;
        formatVersion = 0;
        for (int i = 0; i < 20; i++) {
            SlotRecord rec = records[i];
            rec.address = 0;
            rec.flagsB = 0;
            rec.flagsC = 0;
            rec.flagsD = 0;
            rec.flagsE = 0;
            rec.flagsF = 0;
            rec.flagsG = 0;
        }
        // The header alone takes 145 bytes, so passing this check leaves at least 200 bytes for
        // the layout search.
        if (data == null || data.length < 345) {
            return;
        }
        int offset = 0;
        version = readShort(data, offset);
        offset += 2;
        // Two 16-bit words after version are skipped unread.
        offset += 2;
        offset += 2;
        for (int i = 0; i < 20; i++) {
            timings[i] = readShort(data, offset);
            offset += 2;
        }
        for (int i = 0; i < 20; i++) {
            limits[i] = readShort(data, offset);
            offset += 2;
        }
        offset += 2;
        for (int i = 0; i < 20; i++) {
            gains[i] = readShort(data, offset);
            offset += 2;
        }
        mode = readShort(data, offset);
        offset += 2;
        offset += 2;
        // Single bytes with an unread byte after most of them; the header ends at offset 145.
        channelA = data[offset++];
        channelB = data[offset++];
        offset++;
        channelC = data[offset++];
        offset++;
        channelD = data[offset++];
        offset++;
        channelE = data[offset++];
        offset++;
        offset++;
        channelF = data[offset++];
        offset++;
        offset++;
        int remaining = data.length - offset;
        if (remaining <= 0) {
            return;
        }
        // The form with the 22-byte extra block is tried first; the plain form is used only if no
        // compressed layout fits, even if the plain form would give 12-byte records.
        LayoutChoice layout = selectLayout(remaining, true);
        if (layout == null) {
            layout = selectLayout(remaining, false);
        }
        if (layout == null) {
            return;
        }
        if (layout.compressed) {
            extraA = data[offset++];
            extraB = data[offset++];
            extraC = data[offset++];
            extraD = data[offset++];
            extraWord = readShort(data, offset);
            offset += 2;
            for (int i = 0; i < 16; i++) {
                extraBytes[i] = data[offset++];
            }
        }
        // Padding sits between the extra block and the records.
        offset += layout.offset;
        // formatVersion stores the per-record byte count: with 262 bytes left, 262 = 22 + 240 = 22
        // + 20 × 12, so records are 12 bytes.
        formatVersion = layout.rows;
        for (int i = 0; i < 20; i++) {
            SlotRecord rec = records[i];
            // Four bytes, low byte first, packed into a signed int; a top byte of 0x80 or more
            // gives a negative value.
            rec.address = (data[offset++] & 0xFF)
                    | ((data[offset++] & 0xFF) << 8)
                    | ((data[offset++] & 0xFF) << 16)
                    | ((data[offset++] & 0xFF) << 24);
            rec.flagsB = data[offset++];
            rec.flagsC = data[offset++];
            rec.flagsD = data[offset++];
            rec.flagsE = data[offset++];
            if (formatVersion >= 10) {
                rec.flagsF = data[offset++];
                rec.flagsG = data[offset++];
            } else {
                rec.flagsF = 0;
                rec.flagsG = 0;
            }
            // Records of 8 or 9 bytes yield 8 read bytes, and 10 or more yield 10; the rest is
            // skipped (4 bytes for 14-byte records). This way 20 records consume exactly the bytes
            // the layout counted.
            int readBytes = (formatVersion >= 10) ? 10 : 8;
            int skip = formatVersion - readBytes;
            if (skip > 0) {
                offset += skip;
            }
        }
        // Reached only after all 20 records are parsed; any earlier return leaves it 0.
        recordCount = 20;
    }

    public final SlotRecord getRecord(int slot) {
        if (slot >= 0 && slot < 20) {
            return records[slot];
        }
        return defaultRecord;
    }

    // Little-endian unsigned 16-bit value.
    private static int readShort(byte[] data, int offset) {
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
    }

    // Finds a layout where the remaining bytes hold 20 records of 8..16 bytes each,
    // after an optional 22-byte extra block and 0..3 padding bytes.
    private static LayoutChoice selectLayout(int remaining, boolean compressed) {
        // Returns null unless some padding of 0..3 leaves a positive multiple of 20 whose quotient
        // is 8..16. For example, 203 remaining bytes uncompressed: skip 3 leaves 200, giving rows
        // 10.
        int offset = (compressed ? 22 : 0);
        if (remaining <= offset) {
            return null;
        }
        LayoutChoice best = null;
        for (int skip = 0; skip <= 3; skip++) {
            int bytes = remaining - offset - skip;
            if (bytes > 0 && bytes % 20 == 0) {
                int rows = bytes / 20;
                if (rows >= 8 && rows <= 16) {
                    LayoutChoice candidate = new LayoutChoice(compressed, skip, rows);
                    if (best == null || LayoutChoice.isBetter(candidate, best)) {
                        best = candidate;
                        // Twelve-byte records with no padding cannot be beaten, since isBetter
                        // ranks 12 first and skip 0 is the smallest padding.
                        if (rows == 12 && skip == 0) {
                            return best;
                        }
                    }
                }
            }
        }
        return best;
    }
}
