/*
 * Converts a 32-byte sensor packet to and from fields inherited from AbstractSensorPacket, in
 * either a long or a short layout chosen by each method's boolean argument. Both layouts share a
 * 4-byte head: a little-endian 16-bit sequence, then a kind byte and a flags byte. They fill the
 * remaining 28 bytes differently. The long form holds 16- and 32-bit settings plus 6 payload
 * bytes, and the short form holds level bytes, lengths, tail bytes and widths. parse reads and
 * toBytes writes the same offsets.
 */
package my.ixbetor.micromag_v12.packet;

import my.ixbetor.protocol.AbstractSensorPacket;

public class SensorPacket extends AbstractSensorPacket {
    /**
     * Set from the lng argument on every parse call, even when the packet is too short; toBytes
     * takes its layout from its own argument instead.
     */
    public boolean longForm = false;


      /**
       * Six payload bytes bring the long form to exactly 32 bytes: a 4-byte head, 22 bytes of
       * fields and 6 of payload.
       */
      public SensorPacket() {
        payload = new byte[6];
    }



    /**
     * Arrays under 32 bytes change nothing but longForm; both layouts read exactly bytes 0–31, and
     * any later bytes are ignored.
     */
    @Override
    public void parse(byte[] packet, boolean lng) {
        longForm = lng;

        // minimum packet size
        if (packet.length >= 32) {
            // convert to unsigned values
            short[] mdat = new short[packet.length];
            for (int i = 0; i < packet.length; i++) {
                mdat[i] = (short) ((packet[i] + 256) % 256);
            }

            // field position
            int xi = 0;

            // serial number
            sequence = mdat[xi++];
            // Low byte, then high byte: bytes 52 and 18 give 4660.
            sequence += (short) (256 * mdat[xi++]);

            // packet type
            kind = (byte) mdat[xi++];

            // flag byte
            flags = (byte) mdat[xi++];

            if (lng) {
                offset = mdat[xi++];
                offset += (short) (256 * mdat[xi++]);

                gain = mdat[xi++];
                gain += (short) (256 * mdat[xi++]);

                rate = mdat[xi++];
                rate += 256 * mdat[xi++];
                rate += 65536 * mdat[xi++];
                // Four-byte little-endian value: bytes 4, 3, 2, 1 give 16909060.
                rate += 16777216 * mdat[xi++];

                limit = mdat[xi++];
                limit += (short) (256 * mdat[xi++]);

                threshold = mdat[xi++];
                threshold += (short) (256 * mdat[xi++]);

                span = mdat[xi++];
                span += (short) (256 * mdat[xi++]);

                bias = mdat[xi++];
                bias += (short) (256 * mdat[xi++]);

                total = mdat[xi++];
                total += 256 * mdat[xi++];
                total += 65536 * mdat[xi++];
                total += 16777216 * mdat[xi++];

                count = mdat[xi++];
                count += (short) (256 * mdat[xi++]);

                // 6 payload bytes
                for (int i = 0; i < this.payload.length; i++) {
                    // Fills the existing payload array from bytes 26–31, so the last index read is
                    // 31.
                    this.payload[i] = (byte) mdat[xi++];
                }
            } else {
                // short form
                levelA = (byte) mdat[xi++];
                levelB = (byte) mdat[xi++];
                levelC = (byte) mdat[xi++];
                levelD = (byte) mdat[xi++];
                levelE = (byte) mdat[xi++];
                levelF = (byte) mdat[xi++];
                // Short form: six level bytes at 4–9, then 32- and 16-bit little-endian lengths at
                // 10–21, tail bytes at 22–23, and two 32-bit widths ending at byte 31.
                lengthA = mdat[xi++];
                lengthA += 256 * mdat[xi++];
                lengthA += 65536 * mdat[xi++];
                lengthA += 16777216 * mdat[xi++];
                lengthB = mdat[xi++];
                lengthB += 256 * mdat[xi++];
                lengthC = mdat[xi++];
                lengthC += 256 * mdat[xi++];
                lengthC += 65536 * mdat[xi++];
                lengthC += 16777216 * mdat[xi++];
                lengthD = mdat[xi++];
                lengthD += 256 * mdat[xi++];
                tailA = mdat[xi++];
                tailB = (byte) mdat[xi++];
                widthA = mdat[xi++];
                widthA += 256 * mdat[xi++];
                widthA += 65536 * mdat[xi++];
                widthA += 16777216 * mdat[xi++];
                widthB = mdat[xi++];
                widthB += 256 * mdat[xi++];
                widthB += 65536 * mdat[xi++];
                widthB += 16777216 * mdat[xi++];
            }
        }
    }


    /**
     * Builds a new 32-byte array on each call in the layout chosen by lng, writing each multi-byte
     * field low byte first at the offsets parse reads.
     */
    @Override
    public byte[] toBytes(boolean lng) {
        // create byte array
        byte[] mdat = new byte[32];

        // byte index
        int xi = 0;

        // serial sequence
        mdat[xi++] = (byte) (sequence % 256);
        // For a non-negative value, % 256 gives the low byte and / 256 the high one: 4660 writes
        // 52, then 18.
        mdat[xi++] = (byte) (sequence / 256);

        // packet type
        mdat[xi++] = kind;

        // flag byte
        mdat[xi++] = flags;

        if (lng) {
            mdat[xi++] = (byte) (offset % 256);
            mdat[xi++] = (byte) (offset / 256);

            mdat[xi++] = (byte) (gain % 256);
            mdat[xi++] = (byte) (gain / 256);

            mdat[xi++] = (byte) (rate % 256);
            mdat[xi++] = (byte) (rate / 256);
            mdat[xi++] = (byte) (rate / 65536);
            // Each byte cast keeps only the low 8 bits of the quotient, so 16909060 writes 4, 3,
            // 2, 1; 16909060 / 256 is 66051, whose low byte is 3.
            mdat[xi++] = (byte) (rate / 16777216);

            mdat[xi++] = (byte) (limit % 256);
            mdat[xi++] = (byte) (limit / 256);

            mdat[xi++] = (byte) (threshold % 256);
            mdat[xi++] = (byte) (threshold / 256);

            mdat[xi++] = (byte) (span % 256);
            mdat[xi++] = (byte) (span / 256);

            mdat[xi++] = (byte) (bias % 256);
            mdat[xi++] = (byte) (bias / 256);

            mdat[xi++] = (byte) (total % 256);
            mdat[xi++] = (byte) (total / 256);
            mdat[xi++] = (byte) (total / 65536);
            mdat[xi++] = (byte) (total / 16777216);

            mdat[xi++] = (byte) (count % 256);
            mdat[xi++] = (byte) (count / 256);

            // payload bytes
            for (int i = 0; i < payload.length; i++) {
                // The payload fills bytes 26–31; a payload longer than six bytes would run past
                // the 32-byte array and throw ArrayIndexOutOfBoundsException.
                mdat[xi++] = payload[i];
            }
        } else {
            // short form
            mdat[xi++] = levelA;
            mdat[xi++] = levelB;
            mdat[xi++] = levelC;
            mdat[xi++] = levelD;
            mdat[xi++] = levelE;
            mdat[xi++] = levelF;
            mdat[xi++] = (byte) (lengthA % 256);
            mdat[xi++] = (byte) (lengthA / 256);
            mdat[xi++] = (byte) (lengthA / 65536);
            mdat[xi++] = (byte) (lengthA / 16777216);
            mdat[xi++] = (byte) (lengthB % 256);
            mdat[xi++] = (byte) (lengthB / 256);
            mdat[xi++] = (byte) (lengthC % 256);
            mdat[xi++] = (byte) (lengthC / 256);
            mdat[xi++] = (byte) (lengthC / 65536);
            mdat[xi++] = (byte) (lengthC / 16777216);
            mdat[xi++] = (byte) (lengthD % 256);
            mdat[xi++] = (byte) (lengthD / 256);
            // tailA is narrowed to its low 8 bits, matching the single byte that parse reads at
            // offset 22.
            mdat[xi++] = (byte) tailA;
            mdat[xi++] = tailB;
            mdat[xi++] = (byte) (widthA % 256);
            mdat[xi++] = (byte) (widthA / 256);
            mdat[xi++] = (byte) (widthA / 65536);
            mdat[xi++] = (byte) (widthA / 16777216);
            mdat[xi++] = (byte) (widthB % 256);
            mdat[xi++] = (byte) (widthB / 256);
            mdat[xi++] = (byte) (widthB / 65536);
            mdat[xi++] = (byte) (widthB / 16777216);
        }

        return mdat;
    }
}
