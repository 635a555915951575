/*
 * Converts a device parameter block between its 224-byte wire form and fields: a 32-byte device
 * section, then four 48-byte channel sections held in the four Channel objects the constructor
 * creates. fromBytes reads each byte as unsigned 0–255 and moves a running offset s through a
 * fixed field order. toBytes writes the same fields in the same order into a new array, so the two
 * methods must be edited together. The layout adds up to 224 only if each channel's slot044 array
 * holds five entries (41 single bytes + 5 + 2 = 48).
 */
package my.ixbetor.codec;

public final class ConfigBlock extends ParamBlock 
{
    /**
     * Two bytes kept together, read from and written to offsets 26 and 27 of the device section.
     */
    private short[] pairValues = new short[2];

    public ConfigBlock() 
    {
        // Exactly four channels are created here; the 224-byte length checked and allocated below
        // assumes four, so changing this count breaks both methods.
        this.channels = new Channel[4];
        for (int i = 0; i < this.channels.length; i++) 
        {
            // Each channel receives a reference back to this block.
            this.channels[i] = new Channel(this);
        }
    }

    /**
     * Fills up this ConfigBlock object with the data returned from the MV-14 (in byte format)
     * 
     * @param bytes
     */
    @Override
    public final void fromBytes(byte[] bytes) 
    {
        // For any other length the method returns without changing a field and without signalling.
        if (bytes.length == 224) //224 = 32 device bytes + 4 channels of 48 bytes each
        {
            short[] data = new short[bytes.length];
            for (int i = 0; i < bytes.length; i++) 
            {
                // Byte 0xFF (-1) becomes (-1 + 256) % 256 = 255, while 0x7F stays 127; casting 255
                // back to byte in the assignments below gives -1 again, so the raw bit pattern is
                // kept.
                data[i] = (short)((bytes[i] + 256) % 256); //Take the 8-bit signed number and use mod 256 to make it unsigned
            }
            // s is the read cursor and each assignment consumes one byte. The order below is the
            // wire order, not the numeric order of the field names: slot207 sits at offset 3, and
            // slot110 comes before slot109.
            int s = 0;

            this.slot000 = (byte)data[s++]; //Byte rather than short for all following
            this.slot001 = (byte)data[s++];
            this.slot002 = (byte)data[s++];
            this.slot207 = (byte)data[s++];
            this.slot004 = (byte)data[s++];
            this.slot005 = (byte)data[s++];
            this.slot006 = (byte)data[s++];
            this.slot007 = (byte)data[s++];
            this.slot008 = (byte)data[s++];
            this.slot009 = (byte)data[s++];
            this.slot110 = (byte)data[s++];
            this.slot109 = (byte)data[s++];
            this.slot113 = (byte)data[s++];
            this.slot013 = (byte)data[s++];
            this.slot014 = (byte)data[s++];
            this.slot015 = (byte)data[s++];
            this.slot016 = (byte)data[s++];
            this.slot017 = (byte)data[s++];
            this.slot018 = (byte)data[s++];
            this.slot019 = (byte)data[s++];
            this.slot020 = (byte)data[s++];
            this.slot021 = (byte)data[s++];
            this.slot022 = (byte)data[s++];
            this.slot023 = (byte)data[s++];
            this.slot210 = (byte)data[s++];
            this.slot211 = (byte)data[s++];
            // Offsets 26 and 27.
            this.pairValues[0] = (byte)data[s++];
            this.pairValues[1] = (byte)data[s++];
            // Offsets 28 to 31 close the 32-byte device section, so s is 32 when the channel loop
            // starts.
            this.slot205 = (byte)data[s++];
            this.slot029 = (byte)data[s++];
            this.slot212 = (byte)data[s++];
            this.slot031 = (byte)data[s++];
            // parse channel parameters
            for (int i = 0; i < this.channels.length; i++) 
            {
                // Channel i begins at offset 32 + 48 * i, for example channel 2 at 128; the 41
                // single-byte fields below fill its offsets 0 to 40.
                this.channels[i].flags = (byte)data[s++];
                this.channels[i].status = (byte)data[s++];
                this.channels[i].range = (byte)data[s++];
                this.channels[i].units = (byte)data[s++];
                this.channels[i].offset = (byte)data[s++];
                this.channels[i].modeByte = (byte)data[s++];
                this.channels[i].alarmByte = (byte)data[s++];
                this.channels[i].low = (byte)data[s++];
                this.channels[i].high = (byte)data[s++];
                this.channels[i].scale = (byte)data[s++];
                this.channels[i].divisor = (byte)data[s++];
                this.channels[i].decimals = (byte)data[s++];
                this.channels[i].minValue = (byte)data[s++];
                this.channels[i].maxValue = (byte)data[s++];
                this.channels[i].setpoint = (byte)data[s++];
                this.channels[i].extra1 = (byte)data[s++];
                this.channels[i].gain = (byte)data[s++];
                this.channels[i].extra2 = (byte)data[s++];
                this.channels[i].extra3 = (byte)data[s++];
                this.channels[i].extra4 = (byte)data[s++];
                this.channels[i].width = (byte)data[s++];
                this.channels[i].extra5 = (byte)data[s++];
                this.channels[i].extra6 = (byte)data[s++];
                this.channels[i].calibration = (byte)data[s++];
                this.channels[i].calibrationOffset = (byte)data[s++];
                this.channels[i].label = (byte)data[s++];
                this.channels[i].labelIndex = (byte)data[s++];
                this.channels[i].tag = (byte)data[s++];
                this.channels[i].zeroOffset = (byte)data[s++];
                this.channels[i].value = (byte)data[s++];
                this.channels[i].extra7 = (byte)data[s++];
                this.channels[i].extra8 = (byte)data[s++];
                this.channels[i].min = (byte)data[s++];
                this.channels[i].max = (byte)data[s++];
                this.channels[i].count = (byte)data[s++];
                this.channels[i].flagZ = (byte)data[s++];
                this.channels[i].extraJ = (byte)data[s++];
                this.channels[i].extraK = (byte)data[s++];
                this.channels[i].sensorU = (byte)data[s++];
                this.channels[i].sensorR = (byte)data[s++];
                this.channels[i].sensorA = (byte)data[s++];
                // slot044 takes slot044.length consecutive bytes from channel offset 41; its
                // entries keep the unsigned 0–255 value rather than being cast to byte.
                for (int j = 0; j < this.channels[i].slot044.length; j++) {
                    this.channels[i].slot044[j] = (short)data[s++];
                }
                // With five slot044 entries these two land at channel offsets 46 and 47, ending
                // the channel at 48 bytes.
                this.channels[i].sensorB = (byte)data[s++];
                this.channels[i].sensorC = (byte)data[s++];
            }
        }
    }

    /**
     * Converts the values in this ConfigBlock object to bytes so that the MV-14 will accept them.
     * 
     * @return byte[] of length 224 that can be sent to the MV-14 containing all the device's parameters
     */
    @Override
    public final byte[] toBytes() 
    {
        // A new 224-byte array is built on each call, with the fields written in the order
        // fromBytes reads them, so each value goes back to the offset it came from.
        byte[] bytes = new byte[224];

        int s = 0;
        // Device section, offsets 0 to 31; each cast keeps only the low 8 bits, so an unsigned 200
        // is written as the same bit pattern it was read from.
        bytes[s++] = (byte)this.slot000;
        bytes[s++] = (byte)this.slot001;
        bytes[s++] = (byte)this.slot002;
        bytes[s++] = (byte)this.slot207;
        bytes[s++] = (byte)this.slot004;
        bytes[s++] = (byte)this.slot005;
        bytes[s++] = (byte)this.slot006;
        bytes[s++] = (byte)this.slot007;
        bytes[s++] = (byte)this.slot008;
        bytes[s++] = (byte)this.slot009;
        bytes[s++] = (byte)this.slot110;
        bytes[s++] = (byte)this.slot109;
        bytes[s++] = (byte)this.slot113;
        bytes[s++] = (byte)this.slot013;
        bytes[s++] = (byte)this.slot014;
        bytes[s++] = (byte)this.slot015;
        bytes[s++] = (byte)this.slot016;
        bytes[s++] = (byte)this.slot017;
        bytes[s++] = (byte)this.slot018;
        bytes[s++] = (byte)this.slot019;
        bytes[s++] = (byte)this.slot020;
        bytes[s++] = (byte)this.slot021;
        bytes[s++] = (byte)this.slot022;
        bytes[s++] = (byte)this.slot023;
        bytes[s++] = (byte)this.slot210;
        bytes[s++] = (byte)this.slot211;
        // Offsets 26 and 27, the pair read into pairValues.
        bytes[s++] = (byte)this.pairValues[0];
        bytes[s++] = (byte)this.pairValues[1];
        bytes[s++] = (byte)this.slot205;
        bytes[s++] = (byte)this.slot029;
        bytes[s++] = (byte)this.slot212;
        bytes[s++] = (byte)this.slot031;

        // store channel parameters
        for (int i = 0; i < this.channels.length; i++) 
        {
            // Channel i is written from offset 32 + 48 * i; with four channels the last byte
            // written is at offset 223.
            bytes[s++] = (byte)this.channels[i].flags;
            bytes[s++] = (byte)this.channels[i].status;
            bytes[s++] = (byte)this.channels[i].range;
            bytes[s++] = (byte)this.channels[i].units;
            bytes[s++] = (byte)this.channels[i].offset;
            bytes[s++] = (byte)this.channels[i].modeByte;
            bytes[s++] = (byte)this.channels[i].alarmByte;
            bytes[s++] = (byte)this.channels[i].low;
            bytes[s++] = (byte)this.channels[i].high;
            bytes[s++] = (byte)this.channels[i].scale;
            bytes[s++] = (byte)this.channels[i].divisor;
            bytes[s++] = (byte)this.channels[i].decimals;
            bytes[s++] = (byte)this.channels[i].minValue;
            bytes[s++] = (byte)this.channels[i].maxValue;
            bytes[s++] = (byte)this.channels[i].setpoint;
            bytes[s++] = (byte)this.channels[i].extra1;
            bytes[s++] = (byte)this.channels[i].gain;
            bytes[s++] = (byte)this.channels[i].extra2;
            bytes[s++] = (byte)this.channels[i].extra3;
            bytes[s++] = this.channels[i].extra4;
            bytes[s++] = (byte)this.channels[i].width;
            bytes[s++] = (byte)this.channels[i].extra5;
            bytes[s++] = (byte)this.channels[i].extra6;
            bytes[s++] = (byte)this.channels[i].calibration;
            bytes[s++] = (byte)this.channels[i].calibrationOffset;
            bytes[s++] = (byte)this.channels[i].label;
            bytes[s++] = (byte)this.channels[i].labelIndex;
            bytes[s++] = (byte)this.channels[i].tag;
            bytes[s++] = (byte)this.channels[i].zeroOffset;
            bytes[s++] = (byte)this.channels[i].value;
            bytes[s++] = (byte)this.channels[i].extra7;
            bytes[s++] = (byte)this.channels[i].extra8;
            bytes[s++] = (byte)this.channels[i].min;
            bytes[s++] = (byte)this.channels[i].max;
            bytes[s++] = (byte)this.channels[i].count;
            bytes[s++] = (byte)this.channels[i].flagZ;
            bytes[s++] = (byte)this.channels[i].extraJ;
            bytes[s++] = (byte)this.channels[i].extraK;
            bytes[s++] = (byte)this.channels[i].sensorU;
            bytes[s++] = (byte)this.channels[i].sensorR;
            bytes[s++] = (byte)this.channels[i].sensorA;
            // After fromBytes each entry holds 0–255, and the cast restores the original byte, for
            // example 255 becomes 0xFF; more than five entries would run past the 224-byte array.
            for (int j = 0; j < this.channels[i].slot044.length; j++) {
                bytes[s++] = (byte)this.channels[i].slot044[j];
            }
            bytes[s++] = (byte)this.channels[i].sensorB;
            bytes[s++] = (byte)this.channels[i].sensorC;
        }
        return bytes;
    }
}
