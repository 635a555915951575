/*
 * Converts a 163-byte control frame to and from fields inherited from CellHolder. unpack walks the
 * bytes in a fixed order: 53 single header values, then the frameBlock array, then 43 single tail
 * values, storing each one as 0..255. pack writes the same fields back in that same order. The two
 * methods mirror each other, so any change to field order or count must be made in both, and the
 * total must stay at 163.
 */
package my.ixbetor.drive.config;

import my.ixbetor.core.frame.CellHolder;

/**
 * Declares no fields of its own; unpack and pack work only on inherited ones.
 */
public final class ControlFrame extends CellHolder {


    public ControlFrame() {
        super();
        // Set after super(); neither unpack nor pack reads or writes cellShorts, so its 65 entries
        // start at 0 here.
        this.cellShorts = new short[65];
    }

    @Override
    public final void unpack(final byte[] data) {
        // Only an exact 163-byte array is decoded; any other length returns with every field
        // unchanged, and a null array throws NullPointerException because nothing here catches it.
        if (data.length == 163) {
            final short[] values = new short[data.length];

            int index;
            for (index = 0; index < values.length; ++index) {
                // Maps signed bytes to 0..255: -128 gives 128, and 127 stays 127.
                values[index] = (short) ((256 + data[index]) % 256);
            }

            // The same variable is reused as the read cursor, restarting at 0 after the conversion
            // loop.
            index = 0;
            // Header offsets 0 to 52 go one per field, so the first block byte sits at offset 53.
            this.frameByte0 = values[index++];
            this.frameByte1 = values[index++];
            this.frameByte2 = values[index++];
            this.frameByte3 = values[index++];
            this.frameByte4 = values[index++];
            this.frameByte5 = values[index++];
            this.frameByte6 = values[index++];
            this.frameByte7 = values[index++];
            this.frameByte8 = values[index++];
            this.frameByte9 = values[index++];
            this.frameByte10 = values[index++];
            this.frameByte11 = values[index++];
            this.frameByte12 = values[index++];
            this.frameByte13 = values[index++];
            this.frameByte14 = values[index++];
            this.frameByte15 = values[index++];
            this.frameByte16 = values[index++];
            this.frameByte17 = values[index++];
            this.frameByte18 = values[index++];
            this.frameByte19 = values[index++];
            this.frameByte20 = values[index++];
            this.frameByte21 = values[index++];
            this.frameByte22 = values[index++];
            this.frameByte23 = values[index++];
            this.frameByte24 = values[index++];
            this.frameByte25 = values[index++];
            this.frameByte26 = values[index++];
            this.frameByte27 = values[index++];
            this.frameByte28 = values[index++];
            this.frameByte29 = values[index++];
            this.frameByte30 = values[index++];
            this.frameByte31 = values[index++];
            this.frameByte32 = values[index++];
            this.frameByte33 = values[index++];
            this.frameByte34 = values[index++];
            this.frameByte35 = values[index++];
            this.frameByte36 = values[index++];
            this.frameByte37 = values[index++];
            this.frameByte38 = values[index++];
            this.frameByte39 = values[index++];
            this.frameByte40 = values[index++];
            this.frameByte41 = values[index++];
            this.frameByte42 = values[index++];
            this.frameByte43 = values[index++];
            this.frameByte44 = values[index++];
            this.frameByte45 = values[index++];
            this.frameByte46 = values[index++];
            this.frameByte47 = values[index++];
            this.frameByte48 = values[index++];
            this.frameByte49 = values[index++];
            this.frameByte50 = values[index++];
            this.frameByte51 = values[index++];
            this.frameByte52 = values[index++];

            int blockIndex;
            // frameBlock's length comes from CellHolder. With 53 header bytes and 43 tail bytes,
            // the frame is consumed exactly only when it has 67 entries. A longer array makes the
            // tail reads throw ArrayIndexOutOfBoundsException to the caller; a shorter one shifts
            // the tail forward and leaves the last bytes unread.
            for (blockIndex = 0; blockIndex < this.frameBlock.length; ++blockIndex) {
                this.frameBlock[blockIndex] = values[index++];
            }

            // With 67 block entries, the tail starts at offset 53 + 67 = 120 and runs to offset
            // 162.
            this.frameTail0 = values[index++];
            this.frameTail1 = values[index++];
            this.frameTail2 = values[index++];
            this.frameTail3 = values[index++];
            this.frameTail4 = values[index++];
            this.frameTail5 = values[index++];
            this.frameTail6 = values[index++];
            this.frameTail7 = values[index++];
            this.frameTail8 = values[index++];
            this.frameTail9 = values[index++];
            this.frameTail10 = values[index++];
            this.frameTail11 = values[index++];
            this.frameTail12 = values[index++];
            this.frameTail13 = values[index++];
            this.frameTail14 = values[index++];
            this.frameTail15 = values[index++];
            this.frameTail16 = values[index++];
            this.frameTail17 = values[index++];
            this.frameTail18 = values[index++];
            this.frameTail19 = values[index++];
            this.frameTail20 = values[index++];
            this.frameTail21 = values[index++];
            this.frameTail22 = values[index++];
            this.frameTail23 = values[index++];
            this.frameTail24 = values[index++];
            this.frameTail25 = values[index++];
            this.frameTail26 = values[index++];
            this.frameTail27 = values[index++];
            this.frameTail28 = values[index++];
            this.frameTail29 = values[index++];
            this.frameTail30 = values[index++];
            this.frameTail31 = values[index++];
            this.frameTail32 = values[index++];
            this.frameTail33 = values[index++];
            this.frameTail34 = values[index++];
            this.frameTail35 = values[index++];
            this.frameTail36 = values[index++];
            this.frameTail37 = values[index++];
            this.frameTail38 = values[index++];
            this.frameTail39 = values[index++];
            this.frameTail40 = values[index++];
            this.frameTail41 = values[index++];
            // With 67 block entries, this last read takes offset 162.
            this.frameTail42 = values[index++];
        }
    }

    /**
     * Builds a new 163-byte array on every call, whatever the field values are.
     */
    @Override
    public final byte[] pack() {

        int index = 0;
        // Must equal the one length unpack accepts, or a packed frame would be skipped when
        // decoded.
        final byte[] data = new byte[163];
        // Each cast keeps the low 8 bits, so a stored 200 becomes byte -56, which unpack maps back
        // to 200; values above 255 lose their high bits.
        data[index++] = (byte) this.frameByte0;
        data[index++] = (byte) this.frameByte1;
        data[index++] = (byte) this.frameByte2;
        data[index++] = (byte) this.frameByte3;
        data[index++] = (byte) this.frameByte4;
        data[index++] = (byte) this.frameByte5;
        data[index++] = (byte) this.frameByte6;
        data[index++] = (byte) this.frameByte7;
        data[index++] = (byte) this.frameByte8;
        data[index++] = (byte) this.frameByte9;
        data[index++] = (byte) this.frameByte10;
        data[index++] = (byte) this.frameByte11;
        data[index++] = (byte) this.frameByte12;
        data[index++] = (byte) this.frameByte13;
        data[index++] = (byte) this.frameByte14;
        data[index++] = (byte) this.frameByte15;
        data[index++] = (byte) this.frameByte16;
        data[index++] = (byte) this.frameByte17;
        data[index++] = (byte) this.frameByte18;
        data[index++] = (byte) this.frameByte19;
        data[index++] = (byte) this.frameByte20;
        data[index++] = (byte) this.frameByte21;
        data[index++] = (byte) this.frameByte22;
        data[index++] = (byte) this.frameByte23;
        data[index++] = (byte) this.frameByte24;
        data[index++] = (byte) this.frameByte25;
        data[index++] = (byte) this.frameByte26;
        data[index++] = (byte) this.frameByte27;
        data[index++] = (byte) this.frameByte28;
        data[index++] = (byte) this.frameByte29;
        data[index++] = (byte) this.frameByte30;
        data[index++] = (byte) this.frameByte31;
        data[index++] = (byte) this.frameByte32;
        data[index++] = (byte) this.frameByte33;
        data[index++] = (byte) this.frameByte34;
        data[index++] = (byte) this.frameByte35;
        data[index++] = (byte) this.frameByte36;
        data[index++] = (byte) this.frameByte37;
        data[index++] = (byte) this.frameByte38;
        data[index++] = (byte) this.frameByte39;
        data[index++] = (byte) this.frameByte40;
        data[index++] = (byte) this.frameByte41;
        data[index++] = (byte) this.frameByte42;
        data[index++] = (byte) this.frameByte43;
        data[index++] = (byte) this.frameByte44;
        data[index++] = (byte) this.frameByte45;
        data[index++] = (byte) this.frameByte46;
        data[index++] = (byte) this.frameByte47;
        data[index++] = (byte) this.frameByte48;
        data[index++] = (byte) this.frameByte49;
        data[index++] = (byte) this.frameByte50;
        data[index++] = (byte) this.frameByte51;
        data[index++] = (byte) this.frameByte52;

        // Same order as unpack: the block follows header offset 52 directly.
        int blockIndex;
        for (blockIndex = 0; blockIndex < this.frameBlock.length; ++blockIndex) {
            data[index++] = (byte) this.frameBlock[blockIndex];
        }

        // More than 67 block entries would make these writes overrun the array; fewer would leave
        // the trailing bytes at 0.
        data[index++] = (byte) this.frameTail0;
        data[index++] = (byte) this.frameTail1;
        data[index++] = (byte) this.frameTail2;
        data[index++] = (byte) this.frameTail3;
        data[index++] = (byte) this.frameTail4;
        data[index++] = (byte) this.frameTail5;
        data[index++] = (byte) this.frameTail6;
        data[index++] = (byte) this.frameTail7;
        data[index++] = (byte) this.frameTail8;
        data[index++] = (byte) this.frameTail9;
        data[index++] = (byte) this.frameTail10;
        data[index++] = (byte) this.frameTail11;
        data[index++] = (byte) this.frameTail12;
        data[index++] = (byte) this.frameTail13;
        data[index++] = (byte) this.frameTail14;
        data[index++] = (byte) this.frameTail15;
        data[index++] = (byte) this.frameTail16;
        data[index++] = (byte) this.frameTail17;
        data[index++] = (byte) this.frameTail18;
        data[index++] = (byte) this.frameTail19;
        data[index++] = (byte) this.frameTail20;
        data[index++] = (byte) this.frameTail21;
        data[index++] = (byte) this.frameTail22;
        data[index++] = (byte) this.frameTail23;
        data[index++] = (byte) this.frameTail24;
        data[index++] = (byte) this.frameTail25;
        data[index++] = (byte) this.frameTail26;
        data[index++] = (byte) this.frameTail27;
        data[index++] = (byte) this.frameTail28;
        data[index++] = (byte) this.frameTail29;
        data[index++] = (byte) this.frameTail30;
        data[index++] = (byte) this.frameTail31;
        data[index++] = (byte) this.frameTail32;
        data[index++] = (byte) this.frameTail33;
        data[index++] = (byte) this.frameTail34;
        data[index++] = (byte) this.frameTail35;
        data[index++] = (byte) this.frameTail36;
        data[index++] = (byte) this.frameTail37;
        data[index++] = (byte) this.frameTail38;
        data[index++] = (byte) this.frameTail39;
        data[index++] = (byte) this.frameTail40;
        data[index++] = (byte) this.frameTail41;
        // No increment on the final write, since nothing follows; with 67 block entries this fills
        // offset 162.
        data[index] = (byte) this.frameTail42;
        return data;
    }
}
