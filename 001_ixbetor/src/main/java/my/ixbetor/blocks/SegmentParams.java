/*
 * Holds offsets 65 to 82 of ProfileBlock's layout: three 4-byte sections, two 16-bit bounds and
 * two tail bytes.
 */
package my.ixbetor.blocks;

    public final class SegmentParams {

        public byte[] sectionA = new byte[4];
        public byte[] sectionB = new byte[4];
        public byte[] sectionC = new byte[4];
        public short rangeStart;
        public short rangeEnd;
        public byte[] tailBytes = new byte[2];

        public SegmentParams(ProfileBlock profileBlock) {
        }
    }
