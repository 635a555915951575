/*
 * Holds ProfileBlock's offsets 56 to 64: three single id bytes, then six more.
 */
package my.ixbetor.blocks;

    public final class Identity {
        public Identity(ProfileBlock profileBlock) {
        }

        public byte idLow;
        public byte idMid;
        public byte idHigh;
        public byte[] idBytes = new byte[6];
    }
