/*
 * Converts between a 42-byte block message and the inherited fields of AoBlock, using a layout
 * that depends on the type byte at offset 1. isFlagged decides which field set fills offsets 4 to
 * 7. A type of 0x78 makes offsets 12 to 17 carry two codes and two readings instead of word12,
 * word14 and word16. Because toBytes picks its branches from frameType, that field must already
 * hold the intended type. Words are little-endian, low byte first.
 */
package my.ixbetor.outputs.model;

import my.ixbetor.micromag_v12.config.AoBlock;

/**
 * This class models the 42-byte block message, whose layout depends on its type byte.
 */
public final class Frame42 extends AoBlock {
    /**
     * textChars covers offsets 26 to 36. Both byte methods loop over its length, so any other
     * length moves byte37, word38 and word40 and breaks the 42-byte total.
     */
    public Frame42() {
        extraBytes     = new byte[6];
        textChars = new char[11];
    }

    /**
     * Returns true only for types 12, 18, 70 and 141. The same answer is used when both reading
     * and writing offsets 4 to 7.
     */
    @Override public final boolean isFlagged(int type) {
        boolean payloadContainsTimingSchemeInfo = false;
        switch (type) {
            case 12:
            case 18:
            case 70:
            case 141:
                payloadContainsTimingSchemeInfo = true;
                break;
        }
        return payloadContainsTimingSchemeInfo;
    }

    @Override final public void fromBytes(byte[] in) {
        // Any length other than 42 returns with no field changed and no error.
        if (in.length == 42) {
            short[] ins = new short[in.length];
            for (int i = 0; i < in.length; i++) {
                ins[i] = (short) ((in[i] + 256) % 256);
            }
            int it = 0;
            byte0 = ins[it++];
            // ins already holds 0 to 255, so the mask leaves the value unchanged. frameType has to
            // be read first because both branches below depend on it.
            frameType = ins[it++] & 0xFF;
            byte2  = (byte) ins[it++];
            byte3  = (byte) ins[it++];
            if (!isFlagged(frameType)) {
                // Little-endian: the bytes 0x34 then 0x12 give word4 = 52 + 256 * 18 = 4660.
                word4 = ins[it++];
                word4 += 256 * ins[it++];
                byte6 = (byte) ins[it++];
                byte7 = (byte) ins[it++];
            } else {
                flaggedWord4 = ins[it++];
                flaggedWord4 += 256 * ins[it++];
                flaggedByte6 = (byte) ins[it++];
                flaggedByte7 = (byte) ins[it++];
            }
            byte8 = (byte) ins[it++];
            byte9 = (byte) ins[it++];
            byte10 = (byte) ins[it++];
            byte11 = ins[it++] & 0xFF;
            if (frameType == 0x78) {
                firstReading.code  = (byte) ins[it ++];
                secondReading.code  = (byte) ins[it ++];
                // little-endian word: low byte first, then high byte
                firstReading.value  = ins[it ++];
                // The 0x80 and 0x7F masks together rebuild the whole low byte; for example, 0xB4
                // gives 128 + 52 = 180.
                readingLowByte = firstReading.value & 0x80;
                readingLowByte += firstReading.value & 0x7F;
                // The short cast turns a high byte of 128 or more negative: low 0xFE with high
                // 0xFF gives 65534, which is stored as -2.
                firstReading.value = (short) (readingLowByte + 256 * ins[it ++]);
                secondReading.value  = ins[it ++];
                readingLowByte = secondReading.value & 0x80;
                readingLowByte += secondReading.value & 0x7F;
                secondReading.value = (short) (readingLowByte + 256 * ins[it ++]);
            } else {
                word12 = ins[it++];
                word12 += 256 * ins[it++];
                word14 = ins[it++];
                word14 += 256 * ins[it++];
                word16 = ins[it++];
                word16 += 256 * ins[it++];
            }
            word18 = ins[it++];
            word18 += 256 * ins[it++];
            word20 = ins[it++];
            word20 += 256 * ins[it++];
            word22 = ins[it++];
            word22 += 256 * ins[it++];
            byte24  = ins[it++];
            byte25  = ins[it++];
            for (int i = 0; i < textChars.length; i++) {
                textChars[i] = (char) ins[it++];
            }
            byte37  = (byte) ins[it++];
            word38  = ins[it++];
            word38 += 256 * ins[it++];
            word40  = ins[it++];
            // The cursor is not advanced here because offset 41 is the last byte.
            word40 += 256 * ins[it];
        }
    }

    @Override final public byte[] toBytes() {
        final byte[] result = new byte[42];
        int ib = 0;
        result[ib++] = (byte) this.byte0;
        result[ib++] = (byte) this.frameType;
        result[ib++] = (byte) this.byte2;
        result[ib++] = (byte) this.byte3;
        if (!isFlagged(frameType)) {
            result[ib++] = (byte) (word4 % 256);
            // Adding 65536 keeps the dividend non-negative and adds 256 to the quotient, which the
            // byte cast then drops. For example, 4660 gives 70196 / 256 = 274, which casts to
            // 0x12, and -2 gives 255, which is 0xFF.
            result[ib++] = (byte) ((word4 + 65536) / 256);
            result[ib++] = (byte) byte6;
            result[ib++] = (byte) byte7;
        } else {
            result[ib++] = (byte) (flaggedWord4 % 256);
            result[ib++] = (byte) ((flaggedWord4 + 65536) / 256);
            result[ib++] = (byte) flaggedByte6;
            result[ib++] = (byte) flaggedByte7;
        }
        result[ib++] = (byte) byte8;
        result[ib++] = (byte) byte9;
        result[ib++] = (byte) byte10;
        result[ib++] = (byte) byte11;
        if (frameType == 0x78) {
            result[ib++] = (byte) firstReading.code;
            result[ib++] = (byte) secondReading.code;
            result[ib++] = (byte) ((int) firstReading.value % 256);
            result[ib++] = (byte) ((firstReading.value + 65536) / 256);
            result[ib++] = (byte) ((int) secondReading.value % 256);
            result[ib++] = (byte) ((secondReading.value + 65536) / 256);
        } else {
            result[ib++] = (byte) (word12 % 256);
            result[ib++] = (byte) ((word12 + 65536) / 256);
            result[ib++] = (byte) (word14 % 256);
            result[ib++] = (byte) ((word14 + 65536) / 256);
            result[ib++] = (byte) (word16 % 256);
            result[ib++] = (byte) ((word16 + 65536) / 256);
        }
        result[ib++] = (byte) (word18 % 256);
        result[ib++] = (byte) ((word18 + 65536) / 256);
        result[ib++] = (byte) (word20 % 256);
        result[ib++] = (byte) ((word20 + 65536) / 256);
        result[ib++] = (byte) (word22 % 256);
        result[ib++] = (byte) ((word22 + 65536) / 256);
        result[ib++] = (byte) byte24;
        result[ib++] = (byte) byte25;
        for (int i = 0; i < textChars.length; i++) {
            // Only the low 8 bits of each char are kept, so characters above 255 do not survive a
            // round trip.
            result[ib++] = (byte) textChars[i];
        }
        result[ib++] = byte37;
        result[ib++] = (byte) (word38 % 256);
        result[ib++] = (byte) ((word38 + 65536) / 256);
        result[ib++] = (byte) (word40 % 256);
        result[ib] = (byte) ((word40 + 65536) / 256);
        return result;
    }
}
