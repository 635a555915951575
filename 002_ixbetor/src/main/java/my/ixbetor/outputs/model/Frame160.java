/*
 * Converts between a fixed 160-byte settings message and the inherited fields of DeviceSettings.
 * fromBytes reads each byte as an unsigned value from 0 to 255 and copies it into setting0 through
 * setting113 in order, then into extraSettings. toBytes writes the same fields back in the same
 * order. Both methods share one positional layout, so adding, moving or removing a field in one
 * must be matched in the other. With the 14-entry extraSettings array built by the constructor,
 * 128 positions are mapped: fromBytes never reads bytes 128 to 159, and toBytes leaves them zero.
 */
package my.ixbetor.outputs.model;

import my.ixbetor.micromag_v12.config.DeviceSettings;

/**
 * This class models the 160-byte settings message.
 */
public final class Frame160 extends DeviceSettings {

    /**
     * The last assignment wins, so a new instance holds 14 extraSettings entries. That length
     * decides how many bytes after setting113 both fromBytes and toBytes handle.
     */
    public Frame160() {
        extraSettings = new short[53];
        extraSettings = new short[14];
    }

    /**
     * Only an array of exactly 160 bytes is decoded. Any other length returns without touching a
     * field or reporting an error, so earlier values survive. A null array throws
     * NullPointerException on the length check.
     */
    @Override
    final public void fromBytes(byte[] in) {
        if (in.length == 160) {
            // Every byte is widened first so that each field receives an unsigned value instead of
            // Java's signed byte range of -128 to 127.
            short[] ins = new short[in.length];
            for (int i = 0; i < ins.length; i++) {
                // Adding 256 and taking the remainder maps signed to unsigned: byte -1 gives 255 %
                // 256 = 255, byte -128 gives 128, and byte 5 gives 261 % 256 = 5.
                ins[i] = (short) ((in[i] + 256) % 256);
            }
            // it is the read cursor, and each post-increment moves to the next byte. Because of
            // this, setting0 takes byte 0, setting113 takes byte 113, and the loop below continues
            // from 114.
            int it = 0;
            // settingN is always fed from byte N, so reordering these lines reorders the wire
            // layout and must be mirrored in toBytes.
            setting0 = ins[it++];
            setting1 = ins[it++];
            setting2 = ins[it++];
            setting3 = ins[it++];
            setting4 = ins[it++];
            setting5 = ins[it++];
            setting6 = ins[it++];
            setting7 = ins[it++];
            setting8 = ins[it++];
            setting9 = ins[it++];
            setting10 = ins[it++];
            setting11 = ins[it++];
            setting12 = ins[it++];
            setting13 = ins[it++];
            setting14 = ins[it++];
            setting15 = ins[it++];
            setting16 = ins[it++];
            setting17 = ins[it++];
            setting18 = ins[it++];
            setting19 = ins[it++];
            setting20 = ins[it++];
            setting21 = ins[it++];
            setting22 = ins[it++];
            setting23 = ins[it++];
            setting24 = ins[it++];
            setting25 = ins[it++];
            setting26 = ins[it++];
            setting27 = ins[it++];
            setting28 = ins[it++];
            setting29 = ins[it++];
            setting30 = ins[it++];
            setting31 = ins[it++];
            setting32 = ins[it++];
            setting33 = ins[it++];
            setting34 = ins[it++];
            setting35 = ins[it++];
            setting36 = ins[it++];
            setting37 = ins[it++];
            setting38 = ins[it++];
            setting39 = ins[it++];
            setting40 = ins[it++];
            setting41 = ins[it++];
            setting42 = ins[it++];
            setting43 = ins[it++];
            setting44 = ins[it++];
            setting45 = ins[it++];
            setting46 = ins[it++];
            setting47 = ins[it++];
            setting48 = ins[it++];
            setting49 = ins[it++];
            setting50 = ins[it++];
            setting51 = ins[it++];
            setting52 = ins[it++];
            setting53 = ins[it++];
            setting54 = ins[it++];
            setting55 = ins[it++];
            setting56 = ins[it++];
            setting57 = ins[it++];
            setting58 = ins[it++];
            setting59 = ins[it++];
            setting60 = ins[it++];
            setting61 = ins[it++];
            setting62 = ins[it++];
            setting63 = ins[it++];
            setting64 = ins[it++];
            setting65 = ins[it++];
            setting66 = ins[it++];
            setting67 = ins[it++];
            setting68 = ins[it++];
            setting69 = ins[it++];
            setting70 = ins[it++];
            setting71 = ins[it++];
            setting72 = ins[it++];
            setting73 = ins[it++];
            setting74 = ins[it++];
            setting75 = ins[it++];
            setting76 = ins[it++];
            setting77 = ins[it++];
            setting78 = ins[it++];
            setting79 = ins[it++];
            setting80 = ins[it++];
            setting81 = ins[it++];
            setting82 = ins[it++];
            setting83 = ins[it++];
            setting84 = ins[it++];
            setting85 = ins[it++];
            setting86 = ins[it++];
            setting87 = ins[it++];
            setting88 = ins[it++];
            setting89 = ins[it++];
            setting90 = ins[it++];
            setting91 = ins[it++];
            setting92 = ins[it++];
            setting93 = ins[it++];
            setting94 = ins[it++];
            setting95 = ins[it++];
            setting96 = ins[it++];
            setting97 = ins[it++];
            setting98 = ins[it++];
            setting99 = ins[it++];
            setting100 = ins[it++];
            setting101 = ins[it++];
            setting102 = ins[it++];
            setting103 = ins[it++];
            setting104 = ins[it++];
            setting105 = ins[it++];
            setting106 = ins[it++];
            setting107 = ins[it++];
            setting108 = ins[it++];
            setting109 = ins[it++];
            setting110 = ins[it++];
            setting111 = ins[it++];
            setting112 = ins[it++];
            setting113 = ins[it++];
            // The loop continues from position 114 for extraSettings.length entries. With 14
            // entries it stops after byte 127, and bytes 128 to 159 are ignored. An array longer
            // than 46 entries would index past byte 159 and throw ArrayIndexOutOfBoundsException.
            for (int is = 0; is < extraSettings.length; is++) {
                extraSettings[is] = ins[it++];
            }
        }
    }

    /**
     * Builds a new 160-byte array from the current fields, in the same order that fromBytes reads
     * them. A frame decoded and then encoded unchanged therefore reproduces the first 114 +
     * extraSettings.length bytes of its input.
     */
    @Override
    public final byte[] toBytes() {
        // Java zero-fills the new array, so any position not written below stays 0.
        byte[] result = new byte[160];
        int ib = 0;
        // The cast keeps only the low 8 bits. A field holding 255 becomes byte -1, which is 0xFF
        // on the wire, and 300 becomes 44 because 300 - 256 = 44. Values decoded by fromBytes lie
        // within 0 to 255, so they round-trip exactly.
        result[ib++] = (byte) setting0;
        result[ib++] = (byte) setting1;
        result[ib++] = (byte) setting2;
        result[ib++] = (byte) setting3;
        result[ib++] = (byte) setting4;
        result[ib++] = (byte) setting5;
        result[ib++] = (byte) setting6;
        result[ib++] = (byte) setting7;
        result[ib++] = (byte) setting8;
        result[ib++] = (byte) setting9;
        result[ib++] = (byte) setting10;
        result[ib++] = (byte) setting11;
        result[ib++] = (byte) setting12;
        result[ib++] = (byte) setting13;
        result[ib++] = (byte) setting14;
        result[ib++] = (byte) setting15;
        result[ib++] = (byte) setting16;
        result[ib++] = (byte) setting17;
        result[ib++] = (byte) setting18;
        result[ib++] = (byte) setting19;
        result[ib++] = (byte) setting20;
        result[ib++] = (byte) setting21;
        result[ib++] = (byte) setting22;
        result[ib++] = (byte) setting23;
        result[ib++] = (byte) setting24;
        result[ib++] = (byte) setting25;
        result[ib++] = (byte) setting26;
        result[ib++] = (byte) setting27;
        result[ib++] = (byte) setting28;
        result[ib++] = (byte) setting29;
        result[ib++] = (byte) setting30;
        result[ib++] = (byte) setting31;
        result[ib++] = (byte) setting32;
        result[ib++] = (byte) setting33;
        result[ib++] = (byte) setting34;
        result[ib++] = (byte) setting35;
        result[ib++] = (byte) setting36;
        result[ib++] = (byte) setting37;
        result[ib++] = (byte) setting38;
        result[ib++] = (byte) setting39;
        result[ib++] = (byte) setting40;
        result[ib++] = (byte) setting41;
        result[ib++] = (byte) setting42;
        result[ib++] = (byte) setting43;
        result[ib++] = (byte) setting44;
        result[ib++] = (byte) setting45;
        result[ib++] = (byte) setting46;
        result[ib++] = (byte) setting47;
        result[ib++] = (byte) setting48;
        result[ib++] = (byte) setting49;
        result[ib++] = (byte) setting50;
        result[ib++] = (byte) setting51;
        result[ib++] = (byte) setting52;
        result[ib++] = (byte) setting53;
        result[ib++] = (byte) setting54;
        result[ib++] = (byte) setting55;
        result[ib++] = (byte) setting56;
        result[ib++] = (byte) setting57;
        result[ib++] = (byte) setting58;
        result[ib++] = (byte) setting59;
        result[ib++] = (byte) setting60;
        result[ib++] = (byte) setting61;
        result[ib++] = (byte) setting62;
        result[ib++] = (byte) setting63;
        result[ib++] = (byte) setting64;
        result[ib++] = (byte) setting65;
        result[ib++] = (byte) setting66;
        result[ib++] = (byte) setting67;
        result[ib++] = (byte) setting68;
        result[ib++] = (byte) setting69;
        result[ib++] = (byte) setting70;
        result[ib++] = (byte) setting71;
        result[ib++] = (byte) setting72;
        result[ib++] = (byte) setting73;
        result[ib++] = (byte) setting74;
        result[ib++] = (byte) setting75;
        result[ib++] = (byte) setting76;
        result[ib++] = (byte) setting77;
        result[ib++] = (byte) setting78;
        result[ib++] = (byte) setting79;
        result[ib++] = (byte) setting80;
        result[ib++] = (byte) setting81;
        result[ib++] = (byte) setting82;
        result[ib++] = (byte) setting83;
        result[ib++] = (byte) setting84;
        result[ib++] = (byte) setting85;
        result[ib++] = (byte) setting86;
        result[ib++] = (byte) setting87;
        result[ib++] = (byte) setting88;
        result[ib++] = (byte) setting89;
        result[ib++] = (byte) setting90;
        result[ib++] = (byte) setting91;
        result[ib++] = (byte) setting92;
        result[ib++] = (byte) setting93;
        result[ib++] = (byte) setting94;
        result[ib++] = (byte) setting95;
        result[ib++] = (byte) setting96;
        result[ib++] = (byte) setting97;
        result[ib++] = (byte) setting98;
        result[ib++] = (byte) setting99;
        result[ib++] = (byte) setting100;
        result[ib++] = (byte) setting101;
        result[ib++] = (byte) setting102;
        result[ib++] = (byte) setting103;
        result[ib++] = (byte) setting104;
        result[ib++] = (byte) setting105;
        result[ib++] = (byte) setting106;
        result[ib++] = (byte) setting107;
        result[ib++] = (byte) setting108;
        result[ib++] = (byte) setting109;
        result[ib++] = (byte) setting110;
        result[ib++] = (byte) setting111;
        result[ib++] = (byte) setting112;
        result[ib++] = (byte) setting113;
        // Writes extraSettings starting at position 114. At most 46 entries fit, because a longer
        // array would index past byte 159 and throw.
        for (int is = 0; is < extraSettings.length; is++) {
            result[ib++] = (byte) extraSettings[is];
        }
        // Each call returns a freshly built array, so changing it has no effect on this frame's
        // fields.
        return result;
    }
}
