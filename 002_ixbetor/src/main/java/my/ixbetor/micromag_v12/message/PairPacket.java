/*
 * Reads two little-endian 16-bit values, low then high, from a buffer of exactly six bytes. Any
 * other length leaves both unchanged, and the last two bytes are never read.
 */
package my.ixbetor.micromag_v12.message;

import my.ixbetor.packet.ShortValue;

public final class PairPacket extends ShortValue
{
    @Override
    public final void parse(byte[] data)
    {
        if (data.length == 6)
        {
            // We convert this to short[] to handle two's complement / conversion
            short[] data_i = new short[data.length];
            for (int i = 0; i < data.length; i++)
                data_i[i] = (short)((data[i] + 256) % 256);

            int pdata = 0;

            low = data_i[pdata++];
            low += 256 * data_i[pdata++];
            high = data_i[pdata++];
            high += 256 * data_i[pdata++];
        }
    }
}
