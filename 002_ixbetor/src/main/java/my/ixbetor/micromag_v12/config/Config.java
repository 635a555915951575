package my.ixbetor.micromag_v12.config;

import my.ixbetor.blocks.NameBlock25;

/**
 * The MV12 64-character text record (graphic file name, data class 58). outputs.model.TextBlock is
 * the variant of other units and keeps its characters in text.
 */
public class Config extends NameBlock25 {
	public char[] text;

    public Config() {
        this.nameChars = new char[64];
    }

    public void fromBytes(byte[] bytes) {
        // Only a 64-byte frame is taken; each byte becomes one char from 0 to 255.
        if (bytes.length == 64) {
            final short[] values = new short[bytes.length];
            for(int i = 0; i < bytes.length; ++i) {
                values[i] = (short)((bytes[i] + 256) % 256);
            }

            int pos = 0;

            for(int i = 0; i < this.nameChars.length; ++i) {
                this.nameChars[pos++] = (char)values[i];
            }

        }
    }

    @Override
    public byte[] toBytes() {
        // Each char is cut to its low byte, so characters above 255 are not kept.
        final byte[] bytes = new byte[64];
        int pos = 0;

        for(int i = 0; i < this.nameChars.length; ++i) {
            bytes[pos++] = (byte)this.nameChars[i];
        }

        return bytes;
    }
}
