/*
 * Converts a 320-byte settings image to and from 31 named byte fields and the inherited channels
 * array. The first 32 bytes hold the top-level fields, with limit taking two offsets. Each Channel
 * then takes 36 consecutive bytes. The constructor fills the inherited array with Channel objects
 * so that fromBytes and toBytes can write into them and read from them. Both methods walk the same
 * fixed order, so a field added to one must be added to the other at the same position.
 */
package my.ixbetor.protocol;

public final class MainBlock extends SettingsBlock2
{
    /**
     * Fields are declared in wire order, one byte each at offsets 0 to 31. limit appears at both
     * 13 and 17, so pressure sits at 18 rather than 17.
     */
    public byte mode;
    public byte rangeLow;
    public byte rangeHigh;
    public byte unit;
    public byte decimals;
    public byte offsetValue;
    public byte alarmLow;
    public byte alarmHigh;
    public byte timeout;
    public byte delay;
    public byte ramp;
    public byte gain;
    public byte count;
    public byte limit;
    public byte threshold;
    public byte hysteresis;
    public byte holdTime;
    public byte pressure;
    public byte flow;
    public byte temperature;
    public byte level;
    public byte scale;
    public byte span;
    public byte baseline;
    public byte reading;
    public byte minValue;
    public byte maxValue;
    public byte select;
    public byte zeroPoint;
    public byte flag;
    public byte trim;

    /**
     * The array comes from the superclass, and its length sets how many channels are read and
     * written. Eight channels of 36 bytes after the 32-byte prefix fill exactly 320 bytes; more
     * would index past the end of the array.
     */
    public MainBlock()
    {
        for (int i = 0; i < this.channels.length; i++)
        {
            this.channels[i] = new Channel(this);
        }
    }
    
    @Override
    public final void fromBytes(byte[] data)
    {
        // A buffer of any other length leaves every field as it was, and there is no error or
        // return value to detect that case.
        if (data.length == 320)
        {
            int i = 0;
            this.mode = data[i++];
            this.rangeLow = data[i++];
            this.rangeHigh = data[i++];
            this.unit = data[i++];
            this.decimals = data[i++];
            this.offsetValue = data[i++];
            this.alarmLow = data[i++];
            this.alarmHigh = data[i++];
            this.timeout = data[i++];
            this.delay = data[i++];
            this.ramp = data[i++];
            this.gain = data[i++];
            this.count = data[i++];
            this.limit = data[i++];
            this.threshold = data[i++];
            this.hysteresis = data[i++];
            this.holdTime = data[i++];
            // offset 17 maps to the same field as offset 13
            this.limit = data[i++];
            this.pressure = data[i++];
            this.flow = data[i++];
            this.temperature = data[i++];
            this.level = data[i++];
            this.scale = data[i++];
            this.span = data[i++];
            this.baseline = data[i++];
            this.reading = data[i++];
            this.minValue = data[i++];
            this.maxValue = data[i++];
            this.select = data[i++];
            this.zeroPoint = data[i++];
            this.flag = data[i++];
            this.trim = data[i++];
            
            // Channel i starts at offset 32 + 36 * i, so channel 0 covers 32 to 67 and channel 7
            // covers 284 to 319; the counter i carries on from the prefix.
            for (int i2 = 0; i2 < this.channels.length; i2++)
            {
                this.channels[i2].kind = data[i++];
                this.channels[i2].unit = data[i++];
                this.channels[i2].divisor = data[i++];
                this.channels[i2].dp1 = data[i++];
                this.channels[i2].dp2 = data[i++];
                this.channels[i2].range = data[i++];
                this.channels[i2].scale = data[i++];
                this.channels[i2].gain = data[i++];
                this.channels[i2].offset = data[i++];
                this.channels[i2].b1 = data[i++];
                this.channels[i2].state = data[i++];
                this.channels[i2].b3 = data[i++];
                this.channels[i2].status = data[i++];
                this.channels[i2].limit = data[i++];
                this.channels[i2].bias = data[i++];
                this.channels[i2].sync = data[i++];
                this.channels[i2].sub = data[i++];
                this.channels[i2].control = data[i++];
                this.channels[i2].mode = data[i++];
                this.channels[i2].delay = data[i++];
                this.channels[i2].sig0 = data[i++];
                this.channels[i2].sig1 = data[i++];
                this.channels[i2].sig2 = data[i++];
                this.channels[i2].id0 = data[i++];
                this.channels[i2].id1 = data[i++];
                this.channels[i2].option = data[i++];
                this.channels[i2].phase = data[i++];
                this.channels[i2].format = data[i++];
                this.channels[i2].data = data[i++];
                this.channels[i2].marker0 = data[i++];
                this.channels[i2].marker1 = data[i++];
                this.channels[i2].reserved = data[i++];
                this.channels[i2].flags = data[i++];
                this.channels[i2].tag = data[i++];
                this.channels[i2].tag2 = data[i++];
                this.channels[i2].ofs0 = data[i++];
            }
        }
    }
    
    @Override
    public final byte[] toBytes()
    {
        // A fresh array is built on every call, so callers may keep or change it. The top-level
        // fields are all bytes, so the (byte) casts leave their values unchanged.
        var data = new byte[320];
        int i = 0;
        data[i++] = (byte) this.mode;
        data[i++] = (byte) this.rangeLow;
        data[i++] = (byte) this.rangeHigh;
        data[i++] = (byte) this.unit;
        data[i++] = (byte) this.decimals;
        data[i++] = (byte) this.offsetValue;
        data[i++] = (byte) this.alarmLow;
        data[i++] = (byte) this.alarmHigh;
        data[i++] = (byte) this.timeout;
        data[i++] = (byte) this.delay;
        data[i++] = this.ramp;
        data[i++] = (byte) this.gain;
        data[i++] = (byte) this.count;
        // limit is written twice, at offsets 13 and 17, matching the two reads in fromBytes.
        data[i++] = (byte) this.limit;
        data[i++] = (byte) this.threshold;
        data[i++] = (byte) this.hysteresis;
        data[i++] = (byte) this.holdTime;
        data[i++] = (byte) this.limit;
        data[i++] = (byte) this.pressure;
        data[i++] = (byte) this.flow;
        data[i++] = (byte) this.temperature;
        data[i++] = (byte) this.level;
        data[i++] = (byte) this.scale;
        data[i++] = (byte) this.span;
        data[i++] = this.baseline;
        data[i++] = (byte) this.reading;
        data[i++] = (byte) this.minValue;
        data[i++] = (byte) this.maxValue;
        data[i++] = this.select;
        data[i++] = (byte) this.zeroPoint;
        data[i++] = this.flag;
        data[i++] = (byte) this.trim;
        
        // Uses the same 36-byte per-channel order as fromBytes, and each Channel field is cast to
        // the single byte stored at its offset.
        for (int i2 = 0; i2 < this.channels.length; i2++)
        {
            data[i++] = this.channels[i2].kind;
            data[i++] = (byte) this.channels[i2].unit;
            data[i++] = (byte) this.channels[i2].divisor;
            data[i++] = (byte) this.channels[i2].dp1;
            data[i++] = (byte) this.channels[i2].dp2;
            data[i++] = (byte) this.channels[i2].range;
            data[i++] = (byte) this.channels[i2].scale;
            data[i++] = (byte) this.channels[i2].gain;
            data[i++] = (byte) this.channels[i2].offset;
            data[i++] = (byte) this.channels[i2].b1;
            data[i++] = this.channels[i2].state;
            data[i++] = (byte) this.channels[i2].b3;
            data[i++] = (byte) this.channels[i2].status;
            data[i++] = (byte) this.channels[i2].limit;
            data[i++] = (byte) this.channels[i2].bias;
            data[i++] = (byte) this.channels[i2].sync;
            data[i++] = (byte) this.channels[i2].sub;
            data[i++] = (byte) this.channels[i2].control;
            data[i++] = (byte) this.channels[i2].mode;
            data[i++] = (byte) this.channels[i2].delay;
            data[i++] = (byte) this.channels[i2].sig0;
            data[i++] = (byte) this.channels[i2].sig1;
            data[i++] = (byte) this.channels[i2].sig2;
            data[i++] = this.channels[i2].id0;
            data[i++] = (byte) this.channels[i2].id1;
            data[i++] = this.channels[i2].option;
            data[i++] = (byte) this.channels[i2].phase;
            data[i++] = this.channels[i2].format;
            data[i++] = (byte) this.channels[i2].data;
            data[i++] = (byte) this.channels[i2].marker0;
            data[i++] = (byte) this.channels[i2].marker1;
            data[i++] = this.channels[i2].reserved;
            data[i++] = this.channels[i2].flags;
            data[i++] = this.channels[i2].tag;
            data[i++] = (byte) this.channels[i2].tag2;
            data[i++] = (byte) this.channels[i2].ofs0;
        }
        // Bytes after the last channel stay zero, which happens only when channels holds fewer
        // than eight entries.
        return data;
    }
}
