/*
 * Decodes a 74- or 78-byte status block into a sequence, base coordinates, a mode, a status word,
 * a timestamp, three 14-character labels and five or seven 16-bit values. The class has no
 * constructor logic, so all fields are zero until parse runs, and a block of any other length
 * changes nothing. The running index into the byte array is named value.
 */
package my.ixbetor.packet;

/**
 * Class representing packet status block
 */
public final class StatusBlock {
    private int sequence;
    public int baseX;
    public int baseY;
    public byte mode;

    private short status;
    private int timestamp;

    private char[] labelA = new char[14];
    public char[] labelB = new char[14];
    public char[] labelC = new char[14];

    private short first;
    private short second;
    public short third;
    public short fourth;
    public short fifth;
    private short sixth;
    private short seventh;

    /**
     * Method used to parse block status into device variables
     *
     * @param bytedata Status block
     */
    public final void parse(byte bytedata[]) {
        //74 or 78 byte block received
        if (bytedata.length == 74 || bytedata.length == 78) {
            // The first 74 bytes are: 2 skipped; then sequence, baseX and baseY, each two bytes
            // followed by two skipped; mode plus one skipped; 2 status; 4 timestamp; 42 label
            // bytes; and 10 bytes for first to fifth.
            short[] data = new short[bytedata.length];
            //Data stored as un-signed two's complement
            for (int i = 0; i < bytedata.length; i++) {
                data[i] = (short) ((bytedata[i] + 256) % 256);
            }
            int value = 0;

            value++;//Unused

            value++;//Unused

            //Assign base sequence value
            this.sequence = data[value++];
            // sequence, baseX and baseY are ints, so two bytes give 0..65535 with no sign: bytes
            // FF FF give 65535.
            this.sequence += 256 * data[value++];
            value++;//Unused
            value++;//Unused

            //Assign base x value
            this.baseX = data[value++];
            this.baseX += 256 * data[value++];
            value++;//Unused
            value++;//Unused

            //Assign base y value
            this.baseY = data[value++];
            this.baseY += 256 * data[value++];
            value++;//Unused
            value++;//Unused

            //Assign base mode
            this.mode = (byte) data[value++];
            //Unused value
            value++;

            //Assign status
            this.status = data[value++];
            // status is a short, and the compound add narrows the result, so bytes FF FF give -1
            // here, unlike the int fields above.
            this.status += 256 * data[value++];

            //Assign timestamp
            this.timestamp = data[value++];
            this.timestamp += 256 * data[value++];
            this.timestamp += 65536 * data[value++];
            this.timestamp += 16777216 * data[value++];

            for (int index = 0; index < this.labelA.length; index++) {
                this.labelA[index] = (char) data[value++];
            }
            for (int index = 0; index < this.labelB.length; index++) {
                this.labelB[index] = (char) data[value++];
            }
            for (int index = 0; index < this.labelC.length; index++) {
                this.labelC[index] = (char) data[value++];
            }
            this.first = data[value++];
            this.first += 256 * data[value++];
            this.second = data[value++];
            this.second += 256 * data[value++];
            this.third = data[value++];
            this.third += 256 * data[value++];
            this.fourth = data[value++];
            this.fourth += 256 * data[value++];
            this.fifth = data[value++];
            this.fifth += 256 * data[value++];
            // Only the 78-byte form carries these last four bytes. After a 74-byte block, sixth
            // and seventh keep whatever they held before.
            if (bytedata.length == 78) {
                this.sixth = data[value++];
                this.sixth += 256 * data[value++];
                this.seventh = data[value++];
                // This is the last byte read, so the index is not advanced.
                this.seventh += 256 * data[value];
            }
        }
    }
}
