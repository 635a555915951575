package my.ixbetor.micromag_v12.config;

import my.ixbetor.codec.AnalogOutput;

/**
 * The MV12 analog output (AO) record, 8 bytes (data class 4). outputs.model.AnalogOutputConfig is
 * the 21-byte variant of other units and keeps its own layout in the fields further down.
 */
public class AnalogBlock extends AnalogOutput {
	public short highLimit;
	public byte mode;
	public byte[] raw;

	public byte flags;
	public byte gain;
	public static String[] modeNames;
	public byte offset;
	public byte[] reserved;
	public short selectedMode;
	public char[] serialCode;

    public AnalogBlock() {
        this.raw = new byte[5];
        this.modeNames = new String[6];
        this.modeNames[0] = "Standard";
        this.modeNames[1] = "Target CTRL";
        this.modeNames[2] = "Linear CTRL";
        this.modeNames[3] = "5 Volt";
        this.modeNames[4] = "Digital Scroll";
        this.modeNames[5] = "2-10 Volt";
    }

    @Override
    public void fromBytes(byte[] bytes) {
        // Inputs of any other length are ignored and the previous fields are kept.
        if (bytes.length == 8) {
            final short[] values = new short[bytes.length];
            for(int i = 0; i < bytes.length; ++i) {
                // Adding 256 and taking the remainder turns a signed byte into 0 to 255, e.g. -1
                // becomes 255.
                values[i] = (short)((bytes[i] + 256) % 256);
            }

            int pos = 0;
            ++pos;
            this.highLimit = values[0];
            ++pos;
            this.mode = (byte)values[1];
            ++pos;
            this.outputType = (byte)values[2];

            // The last five bytes, positions 3 to 7, are copied to raw unchanged.
            for(int i = 0; i < this.raw.length; ++i) {
                this.raw[i] = (byte)values[pos++];
            }

        }
    }

    @Override
    public byte[] toBytes() {
        // Layout: high limit, mode, output type, then the five raw bytes; this matches fromBytes.
        final byte[] bytes = new byte[8];
        int pos = 0;
        ++pos;
        bytes[0] = (byte)this.highLimit;
        ++pos;
        bytes[1] = this.mode;
        ++pos;
        bytes[2] = this.outputType;

        for(int i = 0; i < this.raw.length; ++i) {
            bytes[pos++] = this.raw[i];
        }

        return bytes;
    }
}
