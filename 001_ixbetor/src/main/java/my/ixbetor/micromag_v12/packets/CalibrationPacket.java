/*
 * Converts a fixed 128-byte (0x80) record to and from a set of numeric fields and back again. The
 * first 114 bytes map one-to-one onto the inherited fields byteAt0 through byteAt113, and the last
 * 14 bytes fill slotArray. fromBytes stores every byte as an unsigned value from 0 to 255, and
 * toBytes narrows each field back to a single byte. Both methods walk one shared cursor, i2,
 * through the same order: header fields first, then slots. Because of this, a record read and then
 * written back comes out with the same bytes.
 */
package my.ixbetor.micromag_v12.packets;

import my.ixbetor.blocks.BasePacket;

/**
 * The packet's state lives in fields inherited from BasePacket; this class only supplies the byte
 * layout for those fields.
 */
public class CalibrationPacket extends BasePacket {

    public CalibrationPacket() {
        // Fourteen slots plus the 114 header fields make exactly the 128 bytes that both methods
        // expect. The array must keep this length, or the slot loops will run past the end of the
        // buffer.
        slotArray = new short[14];
    }
    
    @Override
    public void fromBytes(byte[] inBytes) {
        // Input of any length other than exactly 128 is ignored without an error, so every field
        // keeps its earlier value. An empty array is ignored the same way.
        if (inBytes.length == 0x80) {
            int i2 = 0, i3;
            // Each short here will hold one unsigned copy of the matching input byte, so later
            // reads never see a negative value.
            short temp[] = new short[inBytes.length];
            // Java bytes are signed, and adding 256 before taking the remainder moves them into
            // the range 0 to 255. For example, byte -1 gives (256-1)%256 = 255, while byte 0x7F
            // gives 383%256 = 127.
            for (i3 = 0; i3 < temp.length; i3++)
                temp[i3] = (short)((256+inBytes[i3])%256);
            
            // The cursor i2 starts at 0 and reaches 114 after byteAt113. The order of these
            // assignments is the wire order, so reordering them would shift every field after the
            // change.
            byteAt0 = temp[i2++];   byteAt1 = temp[i2++];   byteAt2 = temp[i2++];   byteAt3 = temp[i2++];
            byteAt4 = temp[i2++];   byteAt5 = temp[i2++];   byteAt6 = temp[i2++];   this.byteAt7 = temp[i2++]; 
            byteAt8 = temp[i2++];   byteAt9 = temp[i2++];   byteAt10 = temp[i2++];   byteAt11 = temp[i2++];
            byteAt12 = temp[i2++];   byteAt13 = temp[i2++];   byteAt14 = temp[i2++];   byteAt15 = temp[i2++]; 
            byteAt16 = temp[i2++];   byteAt17 = temp[i2++];   byteAt18 = temp[i2++];   byteAt19 = temp[i2++]; 
            byteAt20 = temp[i2++];   byteAt21 = temp[i2++];   byteAt22 = temp[i2++];   byteAt23 = temp[i2++];
            byteAt24 = temp[i2++];   byteAt25 = temp[i2++];   byteAt26 = temp[i2++];   byteAt27 = temp[i2++];
            byteAt28 = temp[i2++];   byteAt29 = temp[i2++];   byteAt30 = temp[i2++];   byteAt31 = temp[i2++];
            byteAt32 = temp[i2++];   byteAt33 = temp[i2++];   byteAt34 = temp[i2++];   byteAt35 = temp[i2++];
            byteAt36 = temp[i2++];   byteAt37 = temp[i2++];   byteAt38 = temp[i2++];   byteAt39 = temp[i2++]; 
            byteAt40 = temp[i2++];   byteAt41 = temp[i2++];   byteAt42 = temp[i2++];   byteAt43 = temp[i2++];
            byteAt44 = temp[i2++];   byteAt45 = temp[i2++];   byteAt46 = temp[i2++];   byteAt47 = temp[i2++];
            byteAt48 = temp[i2++];   byteAt49 = temp[i2++];   byteAt50 = temp[i2++];   byteAt51 = temp[i2++];
            byteAt52 = temp[i2++];   byteAt53 = temp[i2++];   byteAt54 = temp[i2++];   byteAt55 = temp[i2++];
            byteAt56 = temp[i2++];   byteAt57 = temp[i2++];   byteAt58 = temp[i2++];   byteAt59 = temp[i2++]; 
            byteAt60 = temp[i2++];   byteAt61 = temp[i2++];   byteAt62 = temp[i2++];   byteAt63 = temp[i2++];
            byteAt64 = temp[i2++];   byteAt65 = temp[i2++];   byteAt66 = temp[i2++];   byteAt67 = temp[i2++];
            byteAt68 = temp[i2++];   byteAt69 = temp[i2++];   byteAt70 = temp[i2++];   byteAt71 = temp[i2++]; 
            byteAt72 = temp[i2++];   byteAt73 = temp[i2++];   byteAt74 = temp[i2++];   byteAt75 = temp[i2++];
            byteAt76 = temp[i2++];   byteAt77 = temp[i2++];   byteAt78 = temp[i2++];   byteAt79 = temp[i2++];
            byteAt80 = temp[i2++];   byteAt81 = temp[i2++];   byteAt82 = temp[i2++];   byteAt83 = temp[i2++];
            byteAt84 = temp[i2++];   byteAt85 = temp[i2++];   byteAt86 = temp[i2++];   byteAt87 = temp[i2++];
            byteAt88 = temp[i2++];   byteAt89 = temp[i2++];   byteAt90 = temp[i2++];   byteAt91 = temp[i2++];
            byteAt92 = temp[i2++];   byteAt93 = temp[i2++];   byteAt94 = temp[i2++];   byteAt95 = temp[i2++];
            byteAt96 = temp[i2++];   byteAt97 = temp[i2++];   byteAt98 = temp[i2++];   byteAt99 = temp[i2++];
            byteAt100 = temp[i2++];   byteAt101 = temp[i2++];   byteAt102 = temp[i2++];   byteAt103 = temp[i2++]; 
            byteAt104 = temp[i2++];   byteAt105 = temp[i2++];   byteAt106 = temp[i2++];   byteAt107 = temp[i2++];
            byteAt108 = temp[i2++];   byteAt109 = temp[i2++];   byteAt110 = temp[i2++];   byteAt111 = temp[i2++];
            byteAt112 = temp[i2++];   byteAt113 = temp[i2++];
            
            // The slots take the remaining positions 114 through 127. With 14 slots the cursor
            // ends at exactly 128, the end of the buffer.
            for (i3 = 0; i3 < slotArray.length; i3++) 
                slotArray[i3] = (short) temp[i2++];
        }
    }

    @Override
    public byte[] toBytes() {
        // The output is always 128 bytes long, whether or not fromBytes ever accepted any input.
        byte output[] = new byte[0x80];
        int i2 = 0, i3;
        
        // Each cast keeps only the low 8 bits of the field. A stored 255 becomes byte -1, which is
        // the bit pattern 0xFF and reads back as 255. A value such as 300 would be written as 44.
        output[i2++] = (byte) byteAt0;   output[i2++] = (byte) byteAt1;   output[i2++] = (byte) byteAt2;   output[i2++] = (byte) byteAt3;
        output[i2++] = (byte) byteAt4;   output[i2++] = (byte) byteAt5;   output[i2++] = (byte) byteAt6;   output[i2++] = (byte) byteAt7;
        output[i2++] = (byte) byteAt8;   output[i2++] = (byte) byteAt9;   output[i2++] = (byte) byteAt10;   output[i2++] = (byte) byteAt11;
        output[i2++] = (byte) byteAt12;   output[i2++] = (byte) byteAt13;   output[i2++] = (byte) byteAt14;   output[i2++] = (byte) byteAt15;
        output[i2++] = (byte) byteAt16;   output[i2++] = (byte) byteAt17;   output[i2++] = (byte) byteAt18;   output[i2++] = (byte) byteAt19; 
        output[i2++] = (byte) byteAt20;   output[i2++] = (byte) byteAt21;   output[i2++] = (byte) byteAt22;   output[i2++] = (byte) byteAt23;
        output[i2++] = (byte) byteAt24;   output[i2++] = (byte) byteAt25;   output[i2++] = (byte) byteAt26;   output[i2++] = (byte) byteAt27;
        output[i2++] = (byte) byteAt28;   output[i2++] = (byte) byteAt29;   output[i2++] = (byte) byteAt30;   output[i2++] = (byte) byteAt31;
        output[i2++] = (byte) byteAt32;   output[i2++] = (byte) byteAt33;   output[i2++] = (byte) byteAt34;   output[i2++] = (byte) byteAt35;
        output[i2++] = (byte) byteAt36;   output[i2++] = (byte) byteAt37;   output[i2++] = (byte) byteAt38;   output[i2++] = (byte) byteAt39; 
        output[i2++] = (byte) byteAt40;   output[i2++] = (byte) byteAt41;   output[i2++] = (byte) byteAt42;   output[i2++] = (byte) byteAt43;
        output[i2++] = (byte) byteAt44;   output[i2++] = (byte) byteAt45;   output[i2++] = (byte) byteAt46;   output[i2++] = (byte) byteAt47;
        output[i2++] = (byte) byteAt48;   output[i2++] = (byte) byteAt49;   output[i2++] = (byte) byteAt50;   output[i2++] = (byte) byteAt51;
        output[i2++] = (byte) byteAt52;   output[i2++] = (byte) byteAt53;   output[i2++] = (byte) byteAt54;   output[i2++] = (byte) byteAt55;
        output[i2++] = (byte) byteAt56;   output[i2++] = (byte) byteAt57;   output[i2++] = (byte) byteAt58;   output[i2++] = (byte) byteAt59; 
        output[i2++] = (byte) byteAt60;   output[i2++] = (byte) byteAt61;   output[i2++] = (byte) byteAt62;   output[i2++] = (byte) byteAt63;
        output[i2++] = (byte) byteAt64;   output[i2++] = (byte) byteAt65;   output[i2++] = (byte) byteAt66;   output[i2++] = (byte) byteAt67;
        output[i2++] = (byte) byteAt68;   output[i2++] = (byte) byteAt69;   output[i2++] = (byte) byteAt70;   output[i2++] = (byte) byteAt71;
        output[i2++] = (byte) byteAt72;   output[i2++] = (byte) byteAt73;   output[i2++] = (byte) byteAt74;   output[i2++] = (byte) byteAt75; 
        output[i2++] = (byte) byteAt76;   output[i2++] = (byte) byteAt77;   output[i2++] = (byte) byteAt78;   output[i2++] = (byte) byteAt79;
        output[i2++] = (byte) byteAt80;   output[i2++] = (byte) byteAt81;   output[i2++] = (byte) byteAt82;   output[i2++] = (byte) byteAt83;
        output[i2++] = (byte) byteAt84;   output[i2++] = (byte) byteAt85;   output[i2++] = (byte) byteAt86;   output[i2++] = (byte) byteAt87;
        output[i2++] = (byte) byteAt88;   output[i2++] = (byte) byteAt89;   output[i2++] = (byte) byteAt90;   output[i2++] = (byte) byteAt91;
        output[i2++] = (byte) byteAt92;   output[i2++] = (byte) byteAt93;   output[i2++] = (byte) byteAt94;   output[i2++] = (byte) byteAt95; 
        output[i2++] = (byte) byteAt96;   output[i2++] = (byte) byteAt97;   output[i2++] = (byte) byteAt98;   output[i2++] = (byte) byteAt99;
        output[i2++] = (byte) byteAt100;   output[i2++] = (byte) byteAt101;   output[i2++] = (byte) byteAt102;   output[i2++] = (byte) byteAt103;
        output[i2++] = (byte) byteAt104;   output[i2++] = (byte) byteAt105;   output[i2++] = (byte) byteAt106;   output[i2++] = (byte) byteAt107;
        output[i2++] = (byte) byteAt108;   output[i2++] = (byte) byteAt109;   output[i2++] = (byte) byteAt110;   output[i2++] = (byte) byteAt111;
        output[i2++] = (byte) byteAt112;   output[i2++] = (byte) byteAt113;

        // The slots are written after the 114 header bytes, at positions 114 through 127. This
        // mirrors the read order in fromBytes.
        for (i3 = 0; i3 < slotArray.length; i3++) 
            output[i2++] = (byte) slotArray[i3];
        
        return output;
    }

}
