/*
 * Unpacks an 8-byte frame into addrA, then one flag byte, then a three-byte tail. Input of any
 * other length is ignored.
 */
package my.ixbetor.micromag_v12.packets;

import my.ixbetor.protocol.SmallRecord;

public final class SetupFrame extends SmallRecord {
    public SetupFrame() {
        this.tail = new byte[3];
    }

    @Override
    public final void unpack(byte[] bytes) {
        // addrA takes its length from SmallRecord and must be at most four entries so the tail
        // stays within the eight bytes.
        if (bytes.length == 8) {
            int pos = 0;
            int i;
            for(i = 0; i < this.addrA.length; ++i) {
                this.addrA[i] = bytes[pos++];
            }

            this.flag = bytes[pos++];

            for(i = 0; i < this.tail.length; ++i) {
                this.tail[i] = bytes[pos++];
            }

        }
    }
}
