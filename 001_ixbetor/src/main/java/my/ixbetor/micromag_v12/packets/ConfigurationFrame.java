/*
 * Converts a 64-byte settings frame to and from the fields of SettingsBlock, one unsigned byte per
 * field. fromBytes widens each byte to a value from 0 to 255 and assigns the values in a fixed
 * order. toBytes writes the same fields in the same order and keeps only the low eight bits of
 * each. Keeping both methods in step is what lets a frame round-trip unchanged.
 */
package my.ixbetor.micromag_v12.packets;

import my.ixbetor.blocks.SettingsBlock;

public class ConfigurationFrame extends SettingsBlock {
    public ConfigurationFrame() {
        // Fixes cfg80Block at six entries, the last block that fromBytes and toBytes walk.
        this.cfg80Block = new short[6];
    }

    @Override
    public void fromBytes(byte[] bytes) {
        // Input of any other length is ignored without error, so every field keeps its previous
        // value.
        if (bytes.length == 64) {
            final short[] values = new short[bytes.length];
            for(int i = 0; i < values.length; ++i) {
                // Adding 256 before the modulo maps signed bytes to 0..255: -1 gives 255 % 256 =
                // 255, and 5 gives 261 % 256 = 5.
                values[i] = (short)((256 + bytes[i]) % 256);
            }

            // pos counts the fixed fields alongside their literal indices and reaches 44 after
            // values[43], so the block loops continue at byte 44.
            int pos = 0;
            ++pos;
            this.cfg02 = values[0];
            ++pos;
            this.cfg03 = values[1];
            ++pos;
            this.reserved01 = values[2];
            ++pos;
            this.cfg04 = values[3];
            ++pos;
            this.cfg05 = values[4];
            ++pos;
            this.cfg06 = values[5];
            ++pos;
            this.cfg07 = values[6];
            ++pos;
            this.cfg08 = values[7];
            ++pos;
            this.cfg09 = values[8];
            ++pos;
            this.cfg12 = values[9];
            ++pos;
            this.cfg15 = values[10];
            ++pos;
            this.cfg16 = values[11];
            ++pos;
            this.cfg17 = values[12];
            ++pos;
            this.cfg18 = values[13];
            ++pos;
            this.cfg21 = values[14];
            ++pos;
            this.cfg22 = values[15];
            ++pos;
            this.cfg23 = values[16];
            ++pos;
            this.cfg24 = values[17];
            ++pos;
            this.cfg26 = values[18];
            ++pos;
            this.cfg28 = values[19];
            ++pos;
            this.cfg29 = values[20];
            ++pos;
            this.cfg30 = values[21];
            ++pos;
            this.cfg37 = values[22];
            ++pos;
            this.cfg39 = values[23];
            ++pos;
            this.cfg40 = values[24];
            ++pos;
            this.cfg42 = values[25];
            ++pos;
            this.reserved02 = values[26];
            ++pos;
            this.reserved03 = values[27];
            ++pos;
            this.reserved04 = values[28];
            ++pos;
            this.reserved05 = values[29];
            ++pos;
            this.cfg69 = values[30];
            ++pos;
            this.cfg31 = values[31];
            ++pos;
            this.cfg10 = values[32];
            ++pos;
            this.cfg11 = values[33];
            ++pos;
            this.cfg51 = values[34];
            ++pos;
            this.cfg01 = values[35];
            ++pos;
            this.reserved06 = values[36];
            ++pos;
            this.reserved07 = values[37];
            ++pos;
            this.reserved08 = values[38];
            ++pos;
            this.cfg41 = values[39];
            ++pos;
            this.cfg76 = values[40];
            ++pos;
            this.cfg75 = values[41];
            ++pos;
            this.cfg77 = values[42];
            ++pos;
            this.cfg74 = values[43];

            int i;
            // cfg53Block and reserved42 take their lengths from SettingsBlock. With 44 fixed
            // bytes, nine single reserved bytes and six in cfg80Block, the two arrays can span at
            // most five entries together, or a read runs past the 64 values.
            for(i = 0; i < this.cfg53Block.length; ++i) {
                this.cfg53Block[i] = values[pos++];
            }

            // Nine single reserved bytes follow cfg53Block in this order, and toBytes mirrors it.
            this.reserved09 = values[pos++];
            this.reserved10 = values[pos++];
            this.reserved11 = values[pos++];
            this.reserved35 = values[pos++];
            this.reserved36 = values[pos++];
            this.reserved37 = values[pos++];
            this.reserved38 = values[pos++];
            this.reserved39 = values[pos++];
            this.reserved40 = values[pos++];

            for(i = 0; i < this.reserved42.length; ++i) {
                this.reserved42[i] = values[pos++];
            }

            // cfg80Block closes the frame, and when the arrays above fill it exactly it ends at
            // byte 63.
            for(i = 0; i < this.cfg80Block.length; ++i) {
                this.cfg80Block[i] = values[pos++];
            }

        }
    }

    @Override
    public byte[] toBytes() {
        // If the arrays are shorter, any unused trailing positions stay 0 in the output.
        final byte[] bytes = new byte[64];
        int pos = 0;
        ++pos;
        // Casting to byte keeps the low eight bits: 255 becomes -1, which fromBytes reads back as
        // 255, while 300 would be written as 44.
        bytes[0] = (byte)this.cfg02;
        ++pos;
        bytes[1] = (byte)this.cfg03;
        ++pos;
        bytes[2] = (byte)this.reserved01;
        ++pos;
        bytes[3] = (byte)this.cfg04;
        ++pos;
        bytes[4] = (byte)this.cfg05;
        ++pos;
        bytes[5] = (byte)this.cfg06;
        ++pos;
        bytes[6] = (byte)this.cfg07;
        ++pos;
        bytes[7] = (byte)this.cfg08;
        ++pos;
        bytes[8] = (byte)this.cfg09;
        ++pos;
        bytes[9] = (byte)this.cfg12;
        ++pos;
        bytes[10] = (byte)this.cfg15;
        ++pos;
        bytes[11] = (byte)this.cfg16;
        ++pos;
        bytes[12] = (byte)this.cfg17;
        ++pos;
        bytes[13] = (byte)this.cfg18;
        ++pos;
        bytes[14] = (byte)this.cfg21;
        ++pos;
        bytes[15] = (byte)this.cfg22;
        ++pos;
        bytes[16] = (byte)this.cfg23;
        ++pos;
        bytes[17] = (byte)this.cfg24;
        ++pos;
        bytes[18] = (byte)this.cfg26;
        ++pos;
        bytes[19] = (byte)this.cfg28;
        ++pos;
        bytes[20] = (byte)this.cfg29;
        ++pos;
        bytes[21] = (byte)this.cfg30;
        ++pos;
        bytes[22] = (byte)this.cfg37;
        ++pos;
        bytes[23] = (byte)this.cfg39;
        ++pos;
        bytes[24] = (byte)this.cfg40;
        ++pos;
        bytes[25] = (byte)this.cfg42;
        ++pos;
        bytes[26] = (byte)this.reserved02;
        ++pos;
        bytes[27] = (byte)this.reserved03;
        ++pos;
        bytes[28] = (byte)this.reserved04;
        ++pos;
        bytes[29] = (byte)this.reserved05;
        ++pos;
        bytes[30] = (byte)this.cfg69;
        ++pos;
        bytes[31] = (byte)this.cfg31;
        ++pos;
        bytes[32] = (byte)this.cfg10;
        ++pos;
        bytes[33] = (byte)this.cfg11;
        ++pos;
        bytes[34] = (byte)this.cfg51;
        ++pos;
        bytes[35] = (byte)this.cfg01;
        ++pos;
        bytes[36] = (byte)this.reserved06;
        ++pos;
        bytes[37] = (byte)this.reserved07;
        ++pos;
        bytes[38] = (byte)this.reserved08;
        ++pos;
        bytes[39] = (byte)this.cfg41;
        ++pos;
        bytes[40] = (byte)this.cfg76;
        ++pos;
        bytes[41] = (byte)this.cfg75;
        ++pos;
        bytes[42] = (byte)this.cfg77;
        ++pos;
        bytes[43] = (byte)this.cfg74;

        int i;
        // pos is 44 here, the same offset at which fromBytes starts this block.
        for(i = 0; i < this.cfg53Block.length; ++i) {
            bytes[pos++] = (byte)this.cfg53Block[i];
        }

        bytes[pos++] = (byte)this.reserved09;
        bytes[pos++] = (byte)this.reserved10;
        bytes[pos++] = (byte)this.reserved11;
        bytes[pos++] = (byte)this.reserved35;
        bytes[pos++] = (byte)this.reserved36;
        bytes[pos++] = (byte)this.reserved37;
        bytes[pos++] = (byte)this.reserved38;
        bytes[pos++] = (byte)this.reserved39;
        bytes[pos++] = (byte)this.reserved40;

        for(i = 0; i < this.reserved42.length; ++i) {
            bytes[pos++] = (byte)this.reserved42[i];
        }

        // Written last, as in fromBytes, so these six entries take the final used positions.
        for(i = 0; i < this.cfg80Block.length; ++i) {
            bytes[pos++] = (byte)this.cfg80Block[i];
        }

        return bytes;
    }
}
