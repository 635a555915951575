/*
 * Maps a fixed 227-byte image onto fields inherited from Scroller, and maps them back. parse
 * widens each byte to an unsigned 0..255 value and moves one cursor k through the image in a fixed
 * field order. serialize walks the same order and writes each field's low 8 bits into a new array.
 * The two sequences must stay identical, field for field, or values shift to other offsets. The
 * array lengths, including the trailingValues size set in the instance initializer, decide where
 * every later field starts.
 */
package my.ixbetor.drive.config;

import my.ixbetor.history.data.Scroller;

/**
 * Fixed-layout 227-byte record. The leading single-value fields are named
 * after their byte offset.
 */
public final class DeviceRecord extends Scroller {
    {
        // Instance initializers run after the Scroller constructor, so these arrays replace any it
        // created. The 90 fixes how many final bytes parse and serialize carry in trailingValues.
        // Changing it without changing another array length breaks the 227-byte total.
        this.trailingValues = new short[90];
        this.primaryAux = new short[17];
        this.secondaryAux = new short[9];
    }

    /**
     * Any length other than 227 returns at once and leaves every field as it was; a null array
     * throws NullPointerException at the length check. The 80 single params, 37 extParam fields,
     * 12 byteParams and 90 trailing values take 219 bytes. So the last byte is consumed only when
     * extParams.length plus extTable.length equals 8. A larger sum runs past d and throws
     * ArrayIndexOutOfBoundsException partway, after the earlier fields are already overwritten.
     */
    @Override
    public void parse(byte[] src) {
        if (src.length != 227) return;

        // d holds the unsigned view of src, so the fields that take it uncast get 0..255 instead
        // of Java's signed -128..127.
        short[] d = new short[src.length];
        for (int j = 0; j < d.length; j++) {
            // Adding 256 before the modulo keeps the result non-negative: byte -1 gives 255 % 256
            // = 255, and byte 5 gives 261 % 256 = 5.
            d[j] = (short) ((256 + src[j]) % 256);
        }
        // k is the running offset; each assignment below takes the byte at k and advances it.
        // Field order alone sets the layout, from param00 at offset 0 through param79 at offset
        // 79.
        int k = 0;
        this.param00 = d[k++];
        this.param01 = d[k++];
        this.param02 = d[k++];
        this.param03 = d[k++];
        this.param04 = d[k++];
        this.param05 = d[k++];
        this.param06 = d[k++];
        this.param07 = d[k++];
        this.param08 = d[k++];
        this.param09 = d[k++];
        this.param10 = d[k++];
        this.param11 = d[k++];
        this.param12 = d[k++];
        this.param13 = d[k++];
        this.param14 = d[k++];
        this.param15 = d[k++];
        this.param16 = d[k++];
        this.param17 = d[k++];
        this.param18 = d[k++];
        this.param19 = d[k++];
        this.param20 = d[k++];
        this.param21 = d[k++];
        this.param22 = d[k++];
        this.param23 = d[k++];
        this.param24 = d[k++];
        this.param25 = d[k++];
        this.param26 = d[k++];
        this.param27 = d[k++];
        this.param28 = d[k++];
        this.param29 = d[k++];
        this.param30 = d[k++];
        this.param31 = d[k++];
        this.param32 = d[k++];
        this.param33 = d[k++];
        this.param34 = d[k++];
        this.param35 = d[k++];
        this.param36 = d[k++];
        this.param37 = d[k++];
        this.param38 = d[k++];
        this.param39 = d[k++];
        this.param40 = d[k++];
        this.param41 = d[k++];
        this.param42 = d[k++];
        // offset 43 is read into the same field as offset 10
        this.param10 = d[k++];
        this.param44 = d[k++];
        this.param45 = d[k++];
        this.param46 = d[k++];
        this.param47 = d[k++];
        this.param48 = d[k++];
        this.param49 = d[k++];
        this.param50 = d[k++];
        this.param51 = d[k++];
        this.param52 = d[k++];
        this.param53 = d[k++];
        this.param54 = d[k++];
        this.param55 = d[k++];
        this.param56 = d[k++];
        this.param57 = d[k++];
        this.param58 = d[k++];
        this.param59 = d[k++];
        this.param60 = d[k++];
        this.param61 = d[k++];
        this.param62 = d[k++];
        this.param63 = d[k++];
        this.param64 = d[k++];
        this.param65 = d[k++];
        this.param66 = d[k++];
        this.param67 = d[k++];
        this.param68 = d[k++];
        this.param69 = d[k++];
        this.param70 = d[k++];
        this.param71 = d[k++];
        this.param72 = d[k++];
        this.param73 = d[k++];
        this.param74 = d[k++];
        this.param75 = d[k++];
        this.param76 = d[k++];
        this.param77 = d[k++];
        this.param78 = d[k++];
        this.param79 = d[k++];
        // extParams starts at offset 80 and takes as many bytes as its inherited length, so every
        // fixed field after it shifts with that length.
        for (int j = 0; j < this.extParams.length; j++) {
            this.extParams[j] = d[k++];
        }
        // The 37 extParam fields follow directly after the extParams array.
        this.extParam00 = d[k++];
        this.extParam01 = d[k++];
        this.extParam02 = d[k++];
        this.extParam03 = d[k++];
        this.extParam04 = d[k++];
        this.extParam05 = d[k++];
        this.extParam06 = d[k++];
        this.extParam07 = d[k++];
        this.extParam08 = d[k++];
        this.extParam09 = d[k++];
        this.extParam10 = d[k++];
        this.extParam11 = d[k++];
        this.extParam12 = d[k++];
        this.extParam13 = d[k++];
        this.extParam14 = d[k++];
        this.extParam15 = d[k++];
        this.extParam16 = d[k++];
        this.extParam17 = d[k++];
        this.extParam18 = d[k++];
        this.extParam19 = d[k++];
        this.extParam20 = d[k++];
        this.extParam21 = d[k++];
        this.extParam22 = d[k++];
        this.extParam23 = d[k++];
        this.extParam24 = d[k++];
        this.extParam25 = d[k++];
        this.extParam26 = d[k++];
        this.extParam27 = d[k++];
        this.extParam28 = d[k++];
        this.extParam29 = d[k++];
        this.extParam30 = d[k++];
        this.extParam31 = d[k++];
        this.extParam32 = d[k++];
        this.extParam33 = d[k++];
        this.extParam34 = d[k++];
        this.extParam35 = d[k++];
        this.extParam36 = d[k++];
        // The byteParam fields are cast back to byte, so a stored 200 becomes -56; unlike the
        // fields above, they hold signed values.
        this.byteParam00 = (byte) d[k++];
        this.byteParam01 = (byte) d[k++];
        this.byteParam02 = (byte) d[k++];
        this.byteParam03 = (byte) d[k++];
        this.byteParam04 = (byte) d[k++];
        this.byteParam05 = (byte) d[k++];
        this.byteParam06 = (byte) d[k++];
        this.byteParam07 = (byte) d[k++];
        this.byteParam08 = (byte) d[k++];
        this.byteParam09 = (byte) d[k++];
        this.byteParam10 = (byte) d[k++];
        // Like extParams, extTable's length moves byteParam11 and the trailing block.
        for (int j = 0; j < this.extTable.length; j++) {
            this.extTable[j] = d[k++];
        }
        this.byteParam11 = (byte) d[k++];
        // trailingValues takes the final 90 bytes, ending at offset 226 when the array lengths add
        // up to 8.
        for (int j = 0; j < this.trailingValues.length; j++) {
            this.trailingValues[j] = d[k++];
        }
    }

    /**
     * Builds a new 227-byte image from the fields, in the same order parse reads them. Each value
     * is cast to byte, keeping only its low 8 bits: 255 and -1 both give 0xFF, and 300 gives 44.
     * Nothing is validated. If extParams.length plus extTable.length is below 8, the final bytes
     * stay 0; above 8, the writes run past the array and throw ArrayIndexOutOfBoundsException.
     */
    @Override
    public byte[] serialize() {
        byte[] out = new byte[227];
        int k = 0;
        out[k++] = (byte) this.param00;
        out[k++] = (byte) this.param01;
        out[k++] = (byte) this.param02;
        out[k++] = (byte) this.param03;
        out[k++] = (byte) this.param04;
        out[k++] = (byte) this.param05;
        out[k++] = (byte) this.param06;
        out[k++] = (byte) this.param07;
        out[k++] = (byte) this.param08;
        out[k++] = (byte) this.param09;
        out[k++] = (byte) this.param10;
        out[k++] = (byte) this.param11;
        out[k++] = (byte) this.param12;
        out[k++] = (byte) this.param13;
        out[k++] = (byte) this.param14;
        out[k++] = (byte) this.param15;
        out[k++] = (byte) this.param16;
        out[k++] = (byte) this.param17;
        out[k++] = (byte) this.param18;
        out[k++] = (byte) this.param19;
        out[k++] = (byte) this.param20;
        out[k++] = (byte) this.param21;
        out[k++] = (byte) this.param22;
        out[k++] = (byte) this.param23;
        out[k++] = (byte) this.param24;
        out[k++] = (byte) this.param25;
        out[k++] = (byte) this.param26;
        out[k++] = (byte) this.param27;
        out[k++] = (byte) this.param28;
        out[k++] = (byte) this.param29;
        out[k++] = (byte) this.param30;
        out[k++] = (byte) this.param31;
        out[k++] = (byte) this.param32;
        out[k++] = (byte) this.param33;
        out[k++] = (byte) this.param34;
        out[k++] = (byte) this.param35;
        out[k++] = (byte) this.param36;
        out[k++] = (byte) this.param37;
        out[k++] = (byte) this.param38;
        out[k++] = (byte) this.param39;
        out[k++] = (byte) this.param40;
        out[k++] = (byte) this.param41;
        out[k++] = (byte) this.param42;
        // Offset 43 is written from param10, as parse reads it, so bytes 10 and 43 of the output
        // always carry the same value.
        out[k++] = (byte) this.param10;
        out[k++] = (byte) this.param44;
        out[k++] = (byte) this.param45;
        out[k++] = (byte) this.param46;
        out[k++] = (byte) this.param47;
        out[k++] = (byte) this.param48;
        out[k++] = (byte) this.param49;
        out[k++] = (byte) this.param50;
        out[k++] = (byte) this.param51;
        out[k++] = (byte) this.param52;
        out[k++] = (byte) this.param53;
        out[k++] = (byte) this.param54;
        out[k++] = (byte) this.param55;
        out[k++] = (byte) this.param56;
        out[k++] = (byte) this.param57;
        out[k++] = (byte) this.param58;
        out[k++] = (byte) this.param59;
        out[k++] = (byte) this.param60;
        out[k++] = (byte) this.param61;
        out[k++] = (byte) this.param62;
        out[k++] = (byte) this.param63;
        out[k++] = (byte) this.param64;
        out[k++] = (byte) this.param65;
        out[k++] = (byte) this.param66;
        out[k++] = (byte) this.param67;
        out[k++] = (byte) this.param68;
        out[k++] = (byte) this.param69;
        out[k++] = (byte) this.param70;
        out[k++] = (byte) this.param71;
        out[k++] = (byte) this.param72;
        out[k++] = (byte) this.param73;
        out[k++] = (byte) this.param74;
        out[k++] = (byte) this.param75;
        out[k++] = (byte) this.param76;
        out[k++] = (byte) this.param77;
        out[k++] = (byte) this.param78;
        out[k++] = (byte) this.param79;
        // extParams starts at offset 80 here too; its length must match the one used at parse time
        // for the image to read back the same.
        for (int j = 0; j < this.extParams.length; j++) {
            out[k++] = (byte) this.extParams[j];
        }
        out[k++] = (byte) this.extParam00;
        out[k++] = (byte) this.extParam01;
        out[k++] = (byte) this.extParam02;
        out[k++] = (byte) this.extParam03;
        out[k++] = (byte) this.extParam04;
        out[k++] = (byte) this.extParam05;
        out[k++] = (byte) this.extParam06;
        out[k++] = (byte) this.extParam07;
        out[k++] = (byte) this.extParam08;
        out[k++] = (byte) this.extParam09;
        out[k++] = (byte) this.extParam10;
        out[k++] = (byte) this.extParam11;
        out[k++] = (byte) this.extParam12;
        out[k++] = (byte) this.extParam13;
        out[k++] = (byte) this.extParam14;
        out[k++] = (byte) this.extParam15;
        out[k++] = (byte) this.extParam16;
        out[k++] = (byte) this.extParam17;
        out[k++] = (byte) this.extParam18;
        out[k++] = (byte) this.extParam19;
        out[k++] = (byte) this.extParam20;
        out[k++] = (byte) this.extParam21;
        out[k++] = (byte) this.extParam22;
        out[k++] = (byte) this.extParam23;
        out[k++] = (byte) this.extParam24;
        out[k++] = (byte) this.extParam25;
        out[k++] = (byte) this.extParam26;
        out[k++] = (byte) this.extParam27;
        out[k++] = (byte) this.extParam28;
        out[k++] = (byte) this.extParam29;
        out[k++] = (byte) this.extParam30;
        out[k++] = (byte) this.extParam31;
        out[k++] = (byte) this.extParam32;
        out[k++] = (byte) this.extParam33;
        out[k++] = (byte) this.extParam34;
        out[k++] = (byte) this.extParam35;
        out[k++] = (byte) this.extParam36;
        // byteParam values were kept signed by parse, so this cast restores the original bytes.
        out[k++] = (byte) this.byteParam00;
        out[k++] = (byte) this.byteParam01;
        out[k++] = (byte) this.byteParam02;
        out[k++] = (byte) this.byteParam03;
        out[k++] = (byte) this.byteParam04;
        out[k++] = (byte) this.byteParam05;
        out[k++] = (byte) this.byteParam06;
        out[k++] = (byte) this.byteParam07;
        out[k++] = (byte) this.byteParam08;
        out[k++] = (byte) this.byteParam09;
        out[k++] = (byte) this.byteParam10;
        for (int j = 0; j < this.extTable.length; j++) {
            out[k++] = (byte) this.extTable[j];
        }
        out[k++] = (byte) this.byteParam11;
        // trailingValues supplies the last 90 bytes; values above 255 lose their upper bits here.
        for (int j = 0; j < this.trailingValues.length; j++) {
            out[k++] = (byte) this.trailingValues[j];
        }
        // A fresh array is built on each call, so changes to it do not reach the record's fields.
        return out;
    }
}
