/*
 * Parses a 28-byte measurement frame into inherited fields, low byte first. Three 2-byte readings
 * sit at offsets 0-5, two 4-byte totals at 6-13 and three 2-byte values at 14-19. Eight reserved
 * bytes at 20-27 are kept in a private array. A frame of any other length is ignored and the
 * earlier values stay in place.
 */
package my.ixbetor.codec2;

import my.ixbetor.packet.Measurement;

/**
 * Measurement frame (28 bytes).
 */
public final class SensorFrame extends Measurement {

    private byte[] reserved = new byte[8]; // 20-27

    /** Parses 28 bytes from the response */
    @Override
    public final void parse(final byte[] data) {
        if(data.length != 28)    return;
        short[] sdata = new short[data.length];
        for(int i=0; i<data.length; i++) sdata[i] = (short)((data[i]+256)%256);

        int i=0;
        reading1 = sdata[i++]; reading1 += sdata[i++]*0x100;
        reading2 = sdata[i++]; reading2 += sdata[i++]*0x100;
        reading3 = sdata[i++]; reading3 += sdata[i++]*0x100;
        total1 = sdata[i++]; total1 += sdata[i++]*0x100;
                             // The higher bytes are weighted by 0x10000 and 0x1000000, so bytes
                             // 0x01,0x00,0x01,0x00 give 1 + 65536 = 65537.
                             total1 += sdata[i++]*0x10000;
                             total1 += sdata[i++]*0x1000000;
        total2 = sdata[i++]; total2 += sdata[i++]*0x100;
                             total2 += sdata[i++]*0x10000;
                             total2 += sdata[i++]*0x1000000;
        short1 = sdata[i++]; short1 += sdata[i++]*0x100;
        short2 = sdata[i++]; short2 += sdata[i++]*0x100;
        short3 = sdata[i++]; short3 += sdata[i++]*0x100;
        for(int j=0; j<reserved.length; j++)
            reserved[j] = (byte)sdata[i++];
    }

}
