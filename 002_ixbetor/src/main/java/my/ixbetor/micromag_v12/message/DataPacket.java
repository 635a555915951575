/*
 * Decodes and encodes a fixed 32-byte little-endian record. The first four bytes (a 16-bit
 * counter, then mode and flags) are the same in both layouts, and a boolean flag picks the layout
 * for the other 28. parse moves a cursor through the input and fills fields in order, and toBytes
 * writes the same fields in the same order, so the two stay inverse only while their sequences
 * match.
 */
package my.ixbetor.micromag_v12.message;

import my.ixbetor.packet.ConfigBlock2;

/**
 * 32-byte data block that is read and written either in the extended
 * layout or in the standard layout.
 */
public class DataPacket extends ConfigBlock2
{
    /**
     * Records the layout flag passed to the most recent parse call; toBytes takes its own argument
     * instead of reading this field.
     */
    public boolean extended = false;
    
    public DataPacket()
    {
        super();
        // Six bytes because the extended layout uses the 4 header bytes plus 22 bytes of numeric
        // fields, leaving 6 of the 32.
        bytesB = new byte[6];
    }

    @Override
    public void parse(byte[] data, boolean extended)
    {
        // Set before the length check, so a short buffer still updates the flag while leaving
        // every other field as it was.
        this.extended = extended;
        
        // Longer arrays are accepted; bytes past index 31 are never read.
        if (data.length < 32)
            return;

        // We convert this to short[] to handle two's complement / conversion
        short[] data_i = new short[data.length];
        // Maps each signed byte to 0..255, e.g. -1 becomes (-1+256)%256 = 255, so the
        // multiply-and-add steps below never pick up a sign.
        for (int i = 0; i < data.length; i++)
            data_i[i] = (short)((data[i] + 256) % 256);
        
        int pdata = 0;

        // Little-endian: bytes 0x34, 0x12 give 0x34 + 256*0x12 = 4660.
        counter = data_i[pdata++];
        counter += 256 * data_i[pdata++];

        mode = (byte)data_i[pdata++];
        flags = (byte)data_i[pdata++];

        if (extended)
        {
            channelA = data_i[pdata++];
            channelA += 256 * data_i[pdata++];
            channelB = data_i[pdata++];
            channelB += 256 * data_i[pdata++];
            // Four-byte values weight each successive byte by the next power of 256: 1, 256,
            // 65536, 16777216.
            totalCount = data_i[pdata++];
            totalCount += 256 * data_i[pdata++];
            totalCount += 65536 * data_i[pdata++];
            totalCount += 16777216 * data_i[pdata++];
            gainA = data_i[pdata++];
            gainA += 256 * data_i[pdata++];
            gainB = data_i[pdata++];
            gainB += 256 * data_i[pdata++];
            offsetA = data_i[pdata++];
            offsetA += 256 * data_i[pdata++];
            offsetB = data_i[pdata++];
            offsetB += 256 * data_i[pdata++];
            rangeCount = data_i[pdata++];
            rangeCount += 256 * data_i[pdata++];
            rangeCount += 65536 * data_i[pdata++];
            rangeCount += 16777216 * data_i[pdata++];
            timeStamp = data_i[pdata++];
            timeStamp += 256 * data_i[pdata++];

            // Getting remaining data as bytes
            for (int i = 0; i < bytesB.length; i++)
                bytesB[i] = (byte)(data_i[pdata++]);
        }
        else
        {
            // Standard layout: six one-byte parameters, then readings of four, two, four, two,
            // one, one, four and four bytes, again filling exactly 28 bytes.
            param1 = (byte)data_i[pdata++];
            param2 = (byte)data_i[pdata++];
            param3 = (byte)data_i[pdata++];
            param4 = (byte)data_i[pdata++];
            param5 = (byte)data_i[pdata++];
            param6 = (byte)data_i[pdata++];
            reading1 = data_i[pdata++];
            reading1 += 256 * data_i[pdata++];
            reading1 += 65536 * data_i[pdata++];
            reading1 += 16777216 * data_i[pdata++];
            reading2 = data_i[pdata++];
            reading2 += 256 * data_i[pdata++];
            reading3 = data_i[pdata++];
            reading3 += 256 * data_i[pdata++];
            reading3 += 65536 * data_i[pdata++];
            reading3 += 16777216 * data_i[pdata++];
            reading4 = data_i[pdata++];
            reading4 += 256 * data_i[pdata++];
            // reading5 keeps the 0..255 value while reading6 is cast back to a signed byte.
            reading5 = data_i[pdata++];
            reading6 = (byte)data_i[pdata++];
            reading7 = data_i[pdata++];
            reading7 += 256 * data_i[pdata++];
            reading7 += 65536 * data_i[pdata++];
            reading7 += 16777216 * data_i[pdata++];
            reading8 = data_i[pdata++];
            reading8 += 256 * data_i[pdata++];
            reading8 += 65536 * data_i[pdata++];
            reading8 += 16777216 * data_i[pdata++];
        }
    }

    @Override
    public byte[] toBytes(boolean extended)
    {
        // Both branches write exactly 28 bytes after the 4-byte header, so every slot of the 32 is
        // set.
        byte[] btt = new byte[32];

        int p = 0;

        // The (byte) cast keeps the low 8 bits, so counter 4660 yields 4660 % 256 = 52 then 4660 /
        // 256 = 18, the order parse reads them.
        btt[p++] = (byte)(counter % 256);
        btt[p++] = (byte)(counter / 256);

        btt[p++] = mode;
        btt[p++] = flags;

        if (extended)
        {
            btt[p++] = (byte)(channelA % 256);
            // Shifting or dividing by a power of 256 both move the wanted byte into the low 8 bits
            // that the cast keeps.
            btt[p++] = (byte)(channelA >> 8);
            btt[p++] = (byte)(channelB % 256);
            btt[p++] = (byte)(channelB >> 8);
            btt[p++] = (byte)(totalCount % 256);
            btt[p++] = (byte)(totalCount >> 8);
            btt[p++] = (byte)(totalCount >> 16);
            btt[p++] = (byte)(totalCount >> 24);
            btt[p++] = (byte)(gainA % 256);
            btt[p++] = (byte)(gainA / 256);
            btt[p++] = (byte)(gainB % 256);
            btt[p++] = (byte)(gainB / 256);
            btt[p++] = (byte)(offsetA % 256);
            btt[p++] = (byte)(offsetA / 256);
            btt[p++] = (byte)(offsetB % 256);
            btt[p++] = (byte)(offsetB / 256);
            btt[p++] = (byte)(rangeCount % 256);
            btt[p++] = (byte)(rangeCount / 256);
            btt[p++] = (byte)(rangeCount / 65536);
            btt[p++] = (byte)(rangeCount / 16777216);
            btt[p++] = (byte)(timeStamp % 256);
            btt[p++] = (byte)(timeStamp / 256);
            
            // Set remaining data as bytes
            for (int i = 0; i < bytesB.length; i++)
                btt[p++] = bytesB[i];
        }
        else
        {
            // Same order as parse, so these one-byte parameters come back unchanged from
            // parse(toBytes(false), false).
            btt[p++] = param1;
            btt[p++] = param2;
            btt[p++] = param3;
            btt[p++] = param4;
            btt[p++] = param5;
            btt[p++] = param6;
            btt[p++] = (byte)(reading1 % 256);
            btt[p++] = (byte)(reading1 / 256);
            btt[p++] = (byte)(reading1 / 65536);
            btt[p++] = (byte)(reading1 / 16777216);
            btt[p++] = (byte)(reading2 % 256);
            btt[p++] = (byte)(reading2 / 256);
            btt[p++] = (byte)(reading3 % 256);
            btt[p++] = (byte)(reading3 / 256);
            btt[p++] = (byte)(reading3 / 65536);
            btt[p++] = (byte)(reading3 / 16777216);
            btt[p++] = (byte)(reading4 % 256);
            btt[p++] = (byte)(reading4 / 256);
            // Only reading5's low byte is written; parse rebuilds it as 0..255.
            btt[p++] = (byte)(reading5);
            btt[p++] = reading6;
            btt[p++] = (byte)(reading7 % 256);
            btt[p++] = (byte)(reading7 / 256);
            btt[p++] = (byte)(reading7 / 65536);
            btt[p++] = (byte)(reading7 / 16777216);
            btt[p++] = (byte)(reading8 % 256);
            btt[p++] = (byte)(reading8 / 256);
            btt[p++] = (byte)(reading8 / 65536);
            btt[p++] = (byte)(reading8 / 16777216);
        }
        return btt;
    }
}
