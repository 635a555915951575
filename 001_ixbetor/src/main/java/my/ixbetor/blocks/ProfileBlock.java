/*
 * Maps a 128-byte block to named fields and back. fromBytes first widens every byte to an unsigned
 * value from 0 to 255, then reads fields strictly in offset order, assembling the 16- and 32-bit
 * values low byte first; toBytes writes the same fields at the same offsets. The Identity and
 * SegmentParams objects and the arrays made in the constructor are filled in place, so their
 * lengths fix the offset of every field that follows them.
 */
package my.ixbetor.blocks;

import my.ixbetor.protocol.PacketBase;
import my.ixbetor.protocol.Slot7;

public class ProfileBlock extends PacketBase {
        /**
         * Offsets 6 to 26 as 7 rows of 3. Decoding keeps each value unsigned, 0 to 255, because
         * the short is stored without a cast to byte.
         */
        public short[][] primaryTriplets;
        /**
         * Offsets 27 to 38 as 4 rows of 3, also kept unsigned.
         */
        public short[][] secondaryTriplets;
        /**
         * Only index 0 takes part in the layout, at offset 4.
         */
        public byte[] pairBytes;
        public byte setting000;
        public byte setting001;
        public byte setting002;
        public byte setting003;
        public byte setting005;
        public byte setting039;
        public byte setting040;
        public byte setting041;
        public byte setting042;
        public byte setting043;
        public byte setting044;
        public byte setting045;
        public byte setting049;
        public byte setting050;
        public byte setting051;
        public byte setting052;
        public byte setting053;
        public byte setting083;
        public byte setting084;
        public byte setting085;
        public byte setting086;
        public int setting087;
        public byte setting091;
        public byte setting092;
        public byte setting093;
        public byte setting094;
        public byte setting095;
        public byte setting096;
        public byte setting097;
        public byte setting098;
        public short setting099;
        public byte setting101;
        public byte setting102;
        public byte setting103;
        public byte setting104;
        public byte setting105;
        public byte setting106;
        public byte setting107;
        public byte setting108;
        public byte setting109;
        public byte setting110;
        public byte setting111;
        public byte setting112;
        public byte setting113;
        public byte setting114;
        public byte setting115;
        public byte setting116;
        public byte setting117;
        public byte setting118;
        public byte setting119;
        public byte setting120;
        public byte setting121;
        public byte setting122;
        public byte setting123;
        public byte setting124;
        public byte setting125;
        public byte setting126;
        public byte setting127;


        /**
         * Each slot is built with a reference to this block. Neither fromBytes nor toBytes touches
         * them.
         */
        public Slot7[] channels = new Slot7[6];

        public byte modeA;
        public byte modeB;
        public byte modeC;

        /**
         * Offsets 54 and 55, low byte first. A high byte of 128 or more makes the value negative
         * once it is narrowed to a short.
         */
        public short limitValue;

        public Identity identity = new Identity(this);

        public SegmentParams segment = new SegmentParams(this);
        /**
         * Scratch values shared by the two range words. After a decode they still hold the bytes
         * of rangeEnd.
         */
        private int tmpLo = 0;
        private int tmpHi = 0;

        /**
         * Allocates the triplet and pair arrays that fromBytes fills in place, so decoding a block
         * never replaces them. identity and segment already exist by now, from their field
         * initializers.
         */
        public ProfileBlock() {
            for (int i = 0; i < channels.length; i++)
                channels[i] = new Slot7(this);
            primaryTriplets = new short[7][3];
            secondaryTriplets = new short[4][3];
            pairBytes = new byte[2];
        }

        public void fromBytes(byte[] rx) {

            // Any other length, empty included, leaves every field unchanged and raises no error.
            // A null array throws NullPointerException.
            if (rx.length == 128) {

                // One short per byte: (b + 256) % 256 turns -1 into 255 and 5 into 5, so the sums
                // below combine unsigned parts.
                short[] vzls = new short[rx.length];

                for (int i = 0; i < vzls.length; i++)
                    vzls[i] = (short) ((rx[i] + 256) % 256);
                int pp = 0;
                // Byte fields are cast back from the unsigned value, so an input of 200 is stored
                // as -56. Only the triplet arrays keep the 0 to 255 range.
                setting000 = (byte) vzls[pp++];
                setting001 = (byte) vzls[pp++];
                setting002 = (byte) vzls[pp++];
                setting003 = (byte) vzls[pp++];
                pairBytes[0] = (byte) vzls[pp++];

                setting005 = (byte) vzls[pp++];

                for (int row = 0; row < 7; row++)
                    for (int col = 0; col < 3; col++)
                        primaryTriplets[row][col] = vzls[pp++];
                for (int row = 0; row < 4; row++)
                    for (int col = 0; col < 3; col++)
                        secondaryTriplets[row][col] = vzls[pp++];

                setting039 = (byte) vzls[pp++];
                setting040 = (byte) vzls[pp++];
                setting041 = (byte) vzls[pp++];

                setting042 = (byte) vzls[pp++];
                setting043 = (byte) vzls[pp++];
                setting044 = (byte) vzls[pp++];
                setting045 = (byte) vzls[pp++];


                modeA = (byte) vzls[pp++];
                modeB = (byte) vzls[pp++];
                modeC = (byte) vzls[pp++];

                setting049 = (byte) vzls[pp++];
                setting050 = (byte) vzls[pp++];
                setting051 = (byte) vzls[pp++];
                setting052 = (byte) vzls[pp++];
                setting053 = (byte) vzls[pp++];

                // Bytes 0x34 then 0x12 give 52 + 18 × 256 = 4660. Bytes 0xFF, 0xFF give 65535,
                // which the compound assignment narrows to -1.
                limitValue = vzls[pp++];
                limitValue += ((int) vzls[pp++]) * 256;

                // Offsets 56 to 64 fill identity, then offsets 65 to 82 fill the segment arrays
                // and range words.
                identity.idLow = (byte) vzls[pp++];
                identity.idMid = (byte) vzls[pp++];
                identity.idHigh = (byte) vzls[pp++];
                for (int row = 0; row < identity.idBytes.length; row++)
                    identity.idBytes[row] = (byte) vzls[pp++];

                for (int row = 0; row < segment.sectionA.length; row++)
                    segment.sectionA[row] = (byte) vzls[pp++];

                for (int row = 0; row < segment.sectionB.length; row++)
                    segment.sectionB[row] = (byte) vzls[pp++];

                for (int row = 0; row < segment.sectionC.length; row++)
                    segment.sectionC[row] = (byte) vzls[pp++];

                // The mask keeps each value in 0 to 255. With a low byte of 0 and a high byte of
                // 0x80, 256 × 128 = 32768 narrows to -32768, which is the value stored in
                // rangeStart.
                tmpLo = 255 & vzls[pp++];
                tmpHi = 255 & vzls[pp++];

                segment.rangeStart = (short) tmpLo;
                segment.rangeStart += ((short) (256 * tmpHi));
                tmpLo = 255 & vzls[pp++];
                tmpHi = 255 & vzls[pp++];
                segment.rangeEnd = (short) tmpLo;
                segment.rangeEnd += ((short) (256 * tmpHi));

                for (int row = 0; row < segment.tailBytes.length; row++)
                    segment.tailBytes[row] = (byte) vzls[pp++];

                setting083 = (byte) vzls[pp++];
                setting084 = (byte) vzls[pp++];
                setting085 = (byte) vzls[pp++];
                setting086 = (byte) vzls[pp++];

                // Four bytes at offsets 87 to 90, low byte first, are summed in int arithmetic.
                // Bytes 0, 0, 0, 200 give 200 × 16777216 = 3355443200, which wraps to -939524096.
                setting087 = vzls[pp++];
                setting087 += 256 * vzls[pp++];
                setting087 += 256 * 256 * vzls[pp++];
                setting087 += 256 * 256 * 256 * vzls[pp++];

                setting091 = (byte) vzls[pp++];
                setting092 = (byte) vzls[pp++];
                setting093 = (byte) vzls[pp++];
                setting094 = (byte) vzls[pp++];

                setting095 = (byte) vzls[pp++];
                setting096 = (byte) vzls[pp++];
                setting097 = (byte) vzls[pp++];
                setting098 = (byte) vzls[pp++];
                // Offsets 99 and 100. Bytes 0x10, 0x80 sum to 32784, which the short stores as
                // -32752.
                setting099 = vzls[pp++];
                setting099 += 256 * vzls[pp++];


                setting101 = (byte) vzls[pp++];
                setting102 = (byte) vzls[pp++];
                setting103 = (byte) vzls[pp++];
                setting104 = (byte) vzls[pp++];
                setting105 = (byte) vzls[pp++];
                setting106 = (byte) vzls[pp++];
                setting107 = (byte) vzls[pp++];
                setting108 = (byte) vzls[pp++];
                setting109 = (byte) vzls[pp++];
                setting110 = (byte) vzls[pp++];
                setting111 = (byte) vzls[pp++];
                setting112 = (byte) vzls[pp++];
                setting113 = (byte) vzls[pp++];
                setting114 = (byte) vzls[pp++];
                setting115 = (byte) vzls[pp++];
                setting116 = (byte) vzls[pp++];
                setting117 = (byte) vzls[pp++];
                setting118 = (byte) vzls[pp++];
                setting119 = (byte) vzls[pp++];
                setting120 = (byte) vzls[pp++];
                setting121 = (byte) vzls[pp++];

                setting122 = (byte) vzls[pp++];
                setting123 = (byte) vzls[pp++];

                setting124 = (byte) vzls[pp++];
                setting125 = (byte) vzls[pp++];
                setting126 = (byte) vzls[pp++];

                // This read is offset 127, the last byte of the block.
                setting127 = (byte) vzls[pp++];
            }

        }

        @Override
        public byte[] toBytes() {
            // Uses the same offsets as fromBytes. A freshly constructed block encodes as 128 zero
            // bytes.
            byte[] buf = new byte[128];
            int pp = 0;
            buf[pp++] = setting000;
            buf[pp++] = setting001;
            buf[pp++] = (byte) setting002;
            buf[pp++] = setting003;
            buf[pp++] = pairBytes[0];

            buf[pp++] = (byte) setting005;

            // The cast keeps the low 8 bits, so a stored 255 writes byte -1 and a stored 300 would
            // write 44. Values above 255 do not survive a round trip.
            for (int row = 0; row < 7; row++)
                for (int col = 0; col < 3; col++)
                    buf[pp++] = (byte) primaryTriplets[row][col];
            for (int row = 0; row < 4; row++)
                for (int col = 0; col < 3; col++)
                    buf[pp++] = (byte) secondaryTriplets[row][col];
            buf[pp++] = setting039;
            buf[pp++] = setting040;
            buf[pp++] = setting041;

            buf[pp++] = setting042;
            buf[pp++] = setting043;
            buf[pp++] = setting044;
            buf[pp++] = setting045;

            buf[pp++] = modeA;
            buf[pp++] = modeB;
            buf[pp++] = modeC;

            buf[pp++] = setting049;
            buf[pp++] = setting050;
            buf[pp++] = setting051;

            buf[pp++] = setting052;
            buf[pp++] = setting053;

            // Encodes low byte first to match fromBytes. The arithmetic shift keeps the high byte
            // intact, so a negative limitValue encodes back to the same two bytes that decoding
            // produced.
            buf[pp++] = (byte) (limitValue % 256);
            buf[pp++] = (byte) (limitValue >> 8);

            buf[pp++] = identity.idLow;
            buf[pp++] = identity.idMid;
            buf[pp++] = identity.idHigh;
            for (int row = 0; row < identity.idBytes.length; row++)
                buf[pp++] = identity.idBytes[row];

            for (int row = 0; row < segment.sectionA.length; row++)
                buf[pp++] = segment.sectionA[row];

            for (int row = 0; row < segment.sectionB.length; row++)
                buf[pp++] = segment.sectionB[row];

            for (int row = 0; row < segment.sectionC.length; row++)
                buf[pp++] = segment.sectionC[row];

            // For a rangeStart of -32768, % 256 gives 0 and >> 8 gives -128, so the bytes written
            // are 0x00, 0x80, the pair that decoding read.
            buf[pp++] = (byte) (segment.rangeStart % 256);
            buf[pp++] = (byte) (segment.rangeStart >> 8);
            buf[pp++] = (byte) (segment.rangeEnd % 256);
            buf[pp++] = (byte) (segment.rangeEnd >> 8);

            for (int row = 0; row < segment.tailBytes.length; row++)
                buf[pp++] = segment.tailBytes[row];

            buf[pp++] = setting083;
            buf[pp++] = setting084;
            buf[pp++] = setting085;
            buf[pp++] = setting086;

            // x % 256 differs from x by a multiple of 256, so casting it gives the same low byte
            // as (byte) x, even for a negative x.
            buf[pp++] = (byte) (setting087 % 256);
            buf[pp++] = (byte) (setting087 >> 8);
            // The (byte) cast keeps only the low 8 bits of each shifted value. For 16777217, this
            // yields 1, 0, 0, 1.
            buf[pp++] = (byte) (setting087 >> 16);
            buf[pp++] = (byte) (setting087 >> 24);

            buf[pp++] = setting091;
            buf[pp++] = setting092;
            buf[pp++] = setting093;
            buf[pp++] = setting094;

            buf[pp++] = setting095;
            buf[pp++] = setting096;
            buf[pp++] = setting097;
            buf[pp++] = setting098;

            // For -32752, % 256 gives -240 and >> 8 gives -128. These cast to 0x10 and 0x80, the
            // bytes that decode back to -32752.
            buf[pp++] = (byte) (setting099 % 256);
            buf[pp++] = (byte) (setting099 >> 8);

            buf[pp++] = setting101;
            buf[pp++] = setting102;
            buf[pp++] = setting103;
            buf[pp++] = setting104;
            buf[pp++] = setting105;
            buf[pp++] = setting106;
            buf[pp++] = setting107;
            buf[pp++] = setting108;
            buf[pp++] = setting109;
            buf[pp++] = setting110;
            buf[pp++] = setting111;
            buf[pp++] = setting112;
            buf[pp++] = setting113;
            buf[pp++] = setting114;
            buf[pp++] = setting115;
            buf[pp++] = setting116;
            buf[pp++] = setting117;
            buf[pp++] = setting118;
            buf[pp++] = setting119;
            buf[pp++] = setting120;
            buf[pp++] = setting121;

            buf[pp++] = setting122;
            buf[pp++] = setting123;

            buf[pp++] = setting124;
            buf[pp++] = setting125;
            buf[pp++] = setting126;

            // pp is 127 here, so the last write needs no increment and the buffer is exactly
            // filled.
            buf[pp] = setting127;
            return buf;
        }


    }
