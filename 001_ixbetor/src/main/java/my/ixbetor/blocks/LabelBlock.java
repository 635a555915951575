/*
 * Converts a 96-byte block to and from the inherited row and column triplets, 25 label characters
 * and 23 tail bytes. unpack and pack use the same field order and offsets, so bytes unpacked from
 * a block come back at the same positions when it is packed.
 */
package my.ixbetor.blocks;

import my.ixbetor.protocol.Block48;

public final class LabelBlock extends Block48 {

    /**
     * Private and written only by unpack, so pack echoes back whatever tail bytes were last
     * received.
     */
    private byte[] tailBuffer = new byte[23];

    public char[] labelChars = new char[25];

    @Override
    public final void unpack(byte[] fd) {
        if (fd.length == 48 + 48) {
            int fi = 0;
            for (int i = 0; i < rows.length; i++) {
                rows[i].lead = fd[fi++];
                rows[i].mid = fd[fi++];
                rows[i].tail = fd[fi++];
            }
            for (int j = 0; j < cols.length; j++) {
                cols[j].lead = fd[fi++];
                cols[j].mid = fd[fi++];
                cols[j].tail = fd[fi++];
            }

            // The (char) cast sign-extends, so byte -23 becomes char 0xFFE9. The (byte) cast in
            // pack drops the high bits and restores -23.
            for (int i = 0; i < labelChars.length; i++) labelChars[i] = (char) fd[fi++];
            for (int i = 0; i < tailBuffer.length; i++) tailBuffer[i] = fd[fi++];
        }
    }

    @Override
    public final byte[] pack() {
        byte[] buf = new byte[48 + 48];
        int fi = 0;
        for (int i = 0; i < rows.length; i++) {
            buf[fi++] = rows[i].lead;
            buf[fi++] = rows[i].mid;
            buf[fi++] = rows[i].tail;
        }
        for (int j = 0; j < cols.length; j++) {
            buf[fi++] = cols[j].lead;
            buf[fi++] = cols[j].mid;
            buf[fi++] = cols[j].tail;
        }
        for (int i = 0; i < labelChars.length; i++) buf[fi++] = (byte) labelChars[i];

        for (int i = 0; i < tailBuffer.length; i++) buf[fi++] = tailBuffer[i];
        return buf;
    }
}
