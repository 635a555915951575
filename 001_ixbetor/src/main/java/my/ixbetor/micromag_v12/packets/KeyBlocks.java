/*
 * Holds four 16-byte blocks and converts them to and from a single 64-byte array. The blocks are
 * laid out in order A, B, C, D, so output bytes 0 to 15 come from A and bytes 48 to 63 come from
 * D.
 */
package my.ixbetor.micromag_v12.packets;

public final class KeyBlocks {
    public byte blockA[] = new byte[16];
    public byte blockB[] = new byte[16];
    public byte blockC[] = new byte[16];
    public byte blockD[] = new byte[16];
    
    public final void parse(byte[] input) {
        int i2, index2 = 0;
        // Any input that is not exactly 64 bytes is ignored, and the existing blocks stay
        // unchanged. Valid input is copied into the current arrays instead of replacing them.
        if (input.length == 64) {
            for (int index3 = 0; index3 < blockA.length; index3++) 
                blockA[index3] = input[index2++];
            for (i2 = 0; i2 < blockB.length; i2++) 
                blockB[i2] = input[index2++]; 
            for (i2 = 0; i2 < blockC.length; i2++)
                blockC[i2] = input[index2++]; 
            for (i2 = 0; i2 < blockD.length; i2++)
                blockD[i2] = input[index2++]; 
        }
    }
    
    public final byte[] serialize() {
        // The output size is fixed at 64 bytes, so each block must still be 16 bytes long when
        // this runs.
        byte output[] = new byte[64];
        int i2, index1 = 0;
        for (int i3 = 0; i3 < blockA.length; i3++) 
            output[index1++] = blockA[i3];
        for (i2 = 0; i2 < blockB.length; i2++)
            output[index1++] = blockB[i2]; 
        for (i2 = 0; i2 < blockC.length; i2++)
            output[index1++] = blockC[i2]; 
        for (i2 = 0; i2 < blockD.length; i2++)
            output[index1++] = blockD[i2]; 
        return output;
    }
}
