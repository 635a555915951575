/*
 * Converts a 12-byte record to and from the fields it inherits, low byte first. Bytes 0-1 are
 * firstPoint, bytes 2 and 3 are the two flags, bytes 4-5 are secondPoint and bytes 6-11 are an
 * opaque trailer. fromBytes and toBytes use the same offsets, so the trailer bytes come back
 * unchanged.
 */
package my.ixbetor.codec2;

import my.ixbetor.packet.ShortRecord;

/**
 * Data record of 12 bytes.
 */
public final class AddressFrame extends ShortRecord {

    private byte[] trailer = new byte[6]; // 6-11

    /** Parses 12 bytes from the response */
    @Override
    public final void fromBytes(final byte[] data) {
        // Any other length returns without touching the fields, so they keep their earlier values.
        if(data.length != 12)   return;
        short[] sdata = new short[data.length];
        // Adding 256 and taking %256 maps each signed byte to 0-255. For example, -1 becomes 255.
        for(int i=0; i<data.length; i++) sdata[i] = (short)((data[i]+256)%256);

        int i=0;
        firstPoint = sdata[i++]; firstPoint += sdata[i++]*0x100;
        firstFlag = (byte)sdata[i++];
        secondFlag = (byte)sdata[i++];
        secondPoint = sdata[i++]; secondPoint += sdata[i++]*0x100;
        for(int j=0; j<trailer.length; j++)
            trailer[j] = (byte)sdata[i++];
    }

    /** Returns the 12 bytes of this record */
    @Override
    public final byte[] toBytes() {
        byte[] res = new byte[12];
        int i=0;
        res[i++] = (byte)(firstPoint%256);
        res[i++] = (byte)(firstPoint >> 8);
        res[i++] = firstFlag;
        res[i++] = secondFlag;
        res[i++] = (byte)(secondPoint%256);
        res[i++] = (byte)(secondPoint >> 8);
        for(int j=0; j<trailer.length; j++)
            res[i++] = trailer[j];
        return res;
    }

}
