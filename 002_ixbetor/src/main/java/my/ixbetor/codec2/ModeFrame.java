/*
 * Parses a 7-byte mode response whose first two bytes depend on the type flag. When it is true
 * they form a little-endian wordCode; otherwise byte 0 is byteCode and byte 1 is skipped. Bytes
 * 2-6 then hold subCode, a two-byte value, mode and one spare byte.
 */
package my.ixbetor.codec2;

import my.ixbetor.packet.FlagRecord;

/**
 * Mode response frame (7 bytes).
 */
public final class ModeFrame extends FlagRecord {

    public byte mode;
    private byte[] spare = new byte[1];


    /** Parses 7 bytes based on mode type */
    @Override
    public final void parse(final byte[] data, final boolean type) {
        // This is set before the length check, so a rejected frame still updates flag.
        flag = type;
        if(data.length != 7)    return;
        short[] sdata = new short[data.length];
        for(int i=0; i<data.length; i++) sdata[i] = (short)((data[i]+256)%256);

        int i=0;
        if(type) {
            wordCode = sdata[i++]; wordCode += sdata[i++]*0x100;
        } else {
            byteCode = (byte)sdata[i++];
            i++; // spare
        }
        subCode = (byte)sdata[i++];
        value = sdata[i++]; value += sdata[i++]*0x100;
        mode = (byte)sdata[i++];
        for(int j=0; j<spare.length; j++)
            spare[j] = (byte)sdata[i++];
    }
    
}
