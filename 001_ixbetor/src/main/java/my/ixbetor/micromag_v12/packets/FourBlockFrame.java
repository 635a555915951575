/*
 * Splits a 32-byte frame into the four byte arrays keyA to keyD in that order and joins them back
 * in the same order. Bytes are copied raw, with no unsigned conversion.
 */
package my.ixbetor.micromag_v12.packets;

import my.ixbetor.protocol.DualKeyBlock;

public final class FourBlockFrame extends DualKeyBlock {
    @Override
    public final void fromBytes(byte[] bytes) {
        // Any other length leaves the arrays unchanged. The four array lengths come from
        // DualKeyBlock and must total no more than 32.
        if (bytes.length == 32) {
            int pos = 0;

            int i;
            for(i = 0; i < this.keyA.length; ++i) {
                this.keyA[i] = bytes[pos++];
            }

            for(i = 0; i < this.keyB.length; ++i) {
                this.keyB[i] = bytes[pos++];
            }

            for(i = 0; i < this.keyC.length; ++i) {
                this.keyC[i] = bytes[pos++];
            }

            for(i = 0; i < this.keyD.length; ++i) {
                this.keyD[i] = bytes[pos++];
            }

        }
    }

    @Override
    public final byte[] toBytes() {
        // If the arrays total fewer than 32 bytes, the remaining positions stay 0.
        final byte[] bytes = new byte[32];
        int pos = 0;

        int i;
        for(i = 0; i < this.keyA.length; ++i) {
            bytes[pos++] = this.keyA[i];
        }

        for(i = 0; i < this.keyB.length; ++i) {
            bytes[pos++] = this.keyB[i];
        }

        for(i = 0; i < this.keyC.length; ++i) {
            bytes[pos++] = this.keyC[i];
        }

        for(i = 0; i < this.keyD.length; ++i) {
            bytes[pos++] = this.keyD[i];
        }

        return bytes;
    }
}
