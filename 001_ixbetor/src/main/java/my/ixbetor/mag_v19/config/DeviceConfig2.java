/*
 * Converts a 140-byte profile record to and from fields, where two regions of the buffer each hold
 * one of two layouts chosen by a mode code. fromBytes widens the bytes to 0..255 values and reads
 * them in order with a running position: the name, two code bytes, the header bytes, the first
 * switchable region, the mode code, and then the second switchable region. toBytes writes the same
 * sequence into a new 140-byte array and picks each region's layout from the modeCode field. For
 * the same mode code, a record filled by fromBytes is therefore written back in the layouts it was
 * read with. Every multi-byte value in both methods is stored low byte first.
 */
package my.ixbetor.mag_v19.config;

import my.ixbetor.packet.ProfileRecord;
import my.ixbetor.protocol.PairRecord;

/**
 * Fields declared here cover both alternatives of each switchable region. name, headerBytes,
 * blockBytes, trailerBytes, modeA, modeB, modeC, counter and flag are inherited from
 * ProfileRecord.
 */
public final class DeviceConfig2 extends ProfileRecord {
    public byte kindB;
    public byte groupCode;
    /**
     * spanA, spanB and spanC, together with blockBytes, fill the first region for mode codes 0, 2,
     * 3 and 4. For any other code the same bytes hold pairO, pairP, modeC, paramF to paramJ,
     * primaryOutput and secondaryOutput.
     */
    public short spanA;
    public short spanB;
    public short spanC;
    public PairRecord pairO = new PairRecord();
    public PairRecord pairP = new PairRecord();
    public byte paramF;
    public byte paramG;
    public byte paramH;
    public byte paramI;
    public byte paramJ;
    public byte modeCode;
    /**
     * indexCode through gainP, with modeA and modeB, exist only in the second region's layout for
     * mode codes 0, 2, 3, 4 and those above 9.
     */
    public byte indexCode;
    public byte codeR;
    public short limitLow;
    public short limitHigh;
    public short delayTime;
    public short delayAlt;
    public short gainP;
    public byte codeK;
    public byte codeL;
    public short rateA;
    public short rateB;
    public short rateC;
    public short rateD;
    public PairRecord pairR = new PairRecord();
    public PairRecord pairS = new PairRecord();
    /**
     * codeT, levelU, flagA to flagC, levelZ and every field from unitMode onward belong to the
     * other second-region layout. codeK, codeL, counter, rateA to rateD and flag sit 14 bytes into
     * the region in both layouts.
     */
    public byte codeT;
    public short levelU;
    public byte flagA;
    public byte flagB;
    public byte flagC;
    public short levelZ;

    public byte unitMode;
    public byte unitFlags;
    public short timeoutSeconds;
    public byte authFlag;
    public byte rotationSetting;
    /**
     * The only four-byte field in the record, read and written low byte first.
     */
    public int pidLimit;
    public short derivativeLimit;
    public short deadband;
    public short scanInterval;
    public byte stagingMode;
    public byte sequenceStep;
    public byte holdTime;
    /**
     * Keeps the last 61 bytes of the extended layout so that toBytes writes them back as they were
     * read.
     */
    private byte[] filler = new byte[61];
    /**
     * Although declared last, these two pairs are read and written in the first region, right
     * after paramJ.
     */
    public PairRecord primaryOutput = new PairRecord();
    public PairRecord secondaryOutput = new PairRecord();

    @Override
    public final void fromBytes(final byte[] buf) {
        // Any other length returns without setting a field, so the previous values stay in place.
        // A null buffer throws NullPointerException at the length read.
        if (buf.length == 140) {
            short[] array = new short[buf.length];
            for (int j = 0; j < buf.length; ++j) {
                // Adding 256 before the remainder maps signed bytes to 0..255: byte -1 gives 255 %
                // 256 = 255, and byte 5 gives 261 % 256 = 5.
                array[j] = (short)((buf[j] + 256) % 256);
            }
            int pos = 0;
            for (int j = 0; j < this.name.length; ++j) {
                // Each character takes one byte, so characters come out as code points 0..255.
                this.name[j] = (char)array[pos++];
            }
            this.kindB = (byte)array[pos++];
            this.groupCode = (byte)array[pos++];
            for (int j = 0; j < this.headerBytes.length; ++j) {
                this.headerBytes[j] = (byte)array[pos++];
            }
            // The first layout switch reads the raw byte at offset 34, the mode code that follows
            // the 18-byte block read here (10 name bytes, 2 code bytes, 4 header bytes, then 18).
            if (array[34] == 0 || array[34] == 3 || array[34] == 2 || array[34] == 4) {
                this.spanA = array[pos++];
                // The compound += narrows back to short, so 16-bit values above 32767 come out
                // negative. Bytes 0x34, 0x12 give 0x34 + 256 * 0x12 = 4660, while 0xFF, 0xFF give
                // 65535, which is stored as -1.
                this.spanA += 256 * array[pos++];
                this.spanB = array[pos++];
                this.spanB += 256 * array[pos++];
                this.spanC = array[pos++];
                this.spanC += 256 * array[pos++];
                for (int j = 0; j < this.blockBytes.length; ++j) {
                    this.blockBytes[j] = (byte)array[pos++];
                }
            }
            else {
                // These 18 bytes take the place of the spans and blockBytes when the byte at
                // offset 34 holds any value other than 0, 2, 3 or 4.
                this.pairO.kind = (byte)array[pos++];
                this.pairO.value = array[pos++];
                this.pairO.value += 256 * array[pos++];
                this.pairP.kind = (byte)array[pos++];
                this.pairP.value = array[pos++];
                this.pairP.value += 256 * array[pos++];
                this.modeC = (byte)array[pos++];
                this.paramF = (byte)array[pos++];
                this.paramG = (byte)array[pos++];
                this.paramH = (byte)array[pos++];
                this.paramI = (byte)array[pos++];
                this.paramJ = (byte)array[pos++];
                this.primaryOutput.kind = (byte)array[pos++];
                this.primaryOutput.value = array[pos++];
                this.primaryOutput.value += 256 * array[pos++];
                this.secondaryOutput.kind = (byte)array[pos++];
                this.secondaryOutput.value = array[pos++];
                this.secondaryOutput.value += 256 * array[pos++];
            }
            // The second layout switch uses the mode byte that was just read. Values above 9 also
            // select the short layout here, as they do in toBytes.
            this.modeCode = (byte)array[pos++];
            // The signed byte decides this test. A raw 10 reads as modeCode 10 and takes this
            // branch, even though the first switch took its else branch. A raw 200 becomes -56,
            // which is not above 9, so both switches take their else branches.
            if (this.modeCode == 0 || this.modeCode == 3 || this.modeCode == 2 || this.modeCode == 4 || this.modeCode > 9) {
                this.modeA = (byte)array[pos++];
                this.modeB = (byte)array[pos++];
                this.indexCode = (byte)array[pos++];
                this.codeR = (byte)array[pos++];
                this.limitLow = array[pos++];
                this.limitLow += 256 * array[pos++];
                this.limitHigh = array[pos++];
                this.limitHigh += 256 * array[pos++];
                this.delayTime = array[pos++];
                this.delayTime += 256 * array[pos++];
                this.delayAlt = array[pos++];
                this.delayAlt += 256 * array[pos++];
                this.gainP = array[pos++];
                this.gainP += 256 * array[pos++];
                this.codeK = (byte)array[pos++];
                this.codeL = (byte)array[pos++];
                // rateB and rateC take one byte each, unlike the other rates.
                this.counter = array[pos++];
                this.counter += 256 * array[pos++];
                this.rateA = array[pos++];
                this.rateA += 256 * array[pos++];
                this.rateB = array[pos++];
                this.rateC = array[pos++];
                this.rateD = array[pos++];
                this.rateD += 256 * array[pos++];
                this.flag = (byte)array[pos++];
                for (int j = 0; j < this.trailerBytes.length; ++j) {
                    this.trailerBytes[j] = (byte)array[pos++];
                }
            }
            else {
                // This layout runs 105 bytes, so after the 35 bytes that come before it the record
                // ends exactly at byte 140.
                this.pairR.kind = (byte)array[pos++];
                this.pairR.value = array[pos++];
                this.pairR.value += 256 * array[pos++];
                this.pairS.kind = (byte)array[pos++];
                this.pairS.value = array[pos++];
                this.pairS.value += 256 * array[pos++];
                this.codeT = (byte)array[pos++];
                this.levelU = array[pos++];
                this.levelU += 256 * array[pos++];
                this.flagA = (byte)array[pos++];
                this.flagB = (byte)array[pos++];
                this.flagC = (byte)array[pos++];
                this.levelZ = array[pos++];
                this.levelZ += 256 * array[pos++];
                this.codeK = (byte)array[pos++];
                this.codeL = (byte)array[pos++];
                this.counter = array[pos++];
                this.counter += 256 * array[pos++];
                this.rateA = array[pos++];
                this.rateA += 256 * array[pos++];
                this.rateB = array[pos++];
                this.rateC = array[pos++];
                this.rateD = array[pos++];
                this.rateD += 256 * array[pos++];
                this.flag = (byte)array[pos++];
                this.unitMode = (byte)array[pos++];
                this.unitFlags = (byte)array[pos++];
                this.timeoutSeconds = (short)array[pos++];
                // The high byte is shifted in int arithmetic and then narrowed to short, which
                // gives the same result as the 256 * form used above.
                this.timeoutSeconds += (short)(array[pos++] << 8);
                this.authFlag = (byte)array[pos++];
                this.rotationSetting = (byte)array[pos++];
                this.pidLimit = array[pos++];
                this.pidLimit += array[pos++] << 8;
                this.pidLimit += array[pos++] << 16;
                // A top byte of 128 or more makes this term negative, so the sum is the
                // two's-complement int of the four bytes.
                this.pidLimit += array[pos++] << 24;
                this.derivativeLimit = (short)array[pos++];
                this.derivativeLimit += (short)(array[pos++] << 8);
                this.deadband = (short)array[pos++];
                this.deadband += (short)(array[pos++] << 8);
                this.scanInterval = (short)array[pos++];
                this.scanInterval += (short)(array[pos++] << 8);
                this.stagingMode = (byte)array[pos++];
                this.sequenceStep = (byte)array[pos++];
                this.holdTime = (byte)array[pos++];
                for (int j = 0; j < this.filler.length; ++j) {
                    this.filler[j] = (byte)array[pos++];
                }
            }
        }
    }

    @Override
    public final byte[] toBytes() {
        // The new array starts zeroed, so any byte that the chosen layouts do not reach is written
        // as 0.
        byte[] bytes = new byte[140];
        int pos = 0;
        for (int j = 0; j < this.name.length; ++j) {
            bytes[pos++] = (byte)this.name[j];
        }
        bytes[pos++] = this.kindB;
        bytes[pos++] = this.groupCode;
        for (int j = 0; j < this.headerBytes.length; ++j) {
            bytes[pos++] = this.headerBytes[j];
        }
        // The layout comes from the modeCode field as it stands now, so changing modeCode before
        // this call changes which fields are written.
        if (this.modeCode == 0 || this.modeCode == 3 || this.modeCode == 2 || this.modeCode == 4) {
            // Spans go out low byte first, matching the low + 256 * high form in fromBytes.
            bytes[pos++] = (byte)(this.spanA % 256);
            bytes[pos++] = (byte)(this.spanA >>> 8);
            bytes[pos++] = (byte)(this.spanB % 256);
            bytes[pos++] = (byte)(this.spanB >>> 8);
            bytes[pos++] = (byte)(this.spanC % 256);
            bytes[pos++] = (byte)(this.spanC >>> 8);
            for (int j = 0; j < this.blockBytes.length; ++j) {
                bytes[pos++] = this.blockBytes[j];
            }
        }
        else {
            bytes[pos++] = this.pairO.kind;
            bytes[pos++] = (byte)this.pairO.value;
            bytes[pos++] = (byte)(this.pairO.value >>> 8);
            bytes[pos++] = this.pairP.kind;
            bytes[pos++] = (byte)this.pairP.value;
            bytes[pos++] = (byte)(this.pairP.value >>> 8);
            bytes[pos++] = this.modeC;
            bytes[pos++] = this.paramF;
            bytes[pos++] = this.paramG;
            bytes[pos++] = this.paramH;
            bytes[pos++] = this.paramI;
            bytes[pos++] = this.paramJ;
            bytes[pos++] = this.primaryOutput.kind;
            bytes[pos++] = (byte)this.primaryOutput.value;
            bytes[pos++] = (byte)(this.primaryOutput.value >>> 8);
            bytes[pos++] = this.secondaryOutput.kind;
            bytes[pos++] = (byte)this.secondaryOutput.value;
            bytes[pos++] = (byte)(this.secondaryOutput.value >>> 8);
        }
        // The mode code goes at the position that fromBytes tests in its first switch and then
        // reads, so the two methods agree on both layouts.
        bytes[pos++] = this.modeCode;
        // Codes above 9 take the trailer branch here, as fromBytes read them with the trailer
        // layout.
        if (this.modeCode == 0 || this.modeCode == 3 || this.modeCode == 2 || this.modeCode == 4 || this.modeCode > 9) {
            bytes[pos++] = this.modeA;
            bytes[pos++] = this.modeB;
            bytes[pos++] = this.indexCode;
            bytes[pos++] = this.codeR;
            // The % gives the low byte and >>> gives the high byte, for negative values as well
            // as for values 0..65535.
            bytes[pos++] = (byte)(this.limitLow % 256);
            bytes[pos++] = (byte)(this.limitLow >>> 8);
            bytes[pos++] = (byte)(this.limitHigh % 256);
            bytes[pos++] = (byte)(this.limitHigh >>> 8);
            bytes[pos++] = (byte)this.delayTime;
            bytes[pos++] = (byte)(this.delayTime >>> 8);
            bytes[pos++] = (byte)(this.delayAlt % 256);
            bytes[pos++] = (byte)(this.delayAlt >>> 8);
            bytes[pos++] = (byte)(this.gainP % 256);
            bytes[pos++] = (byte)(this.gainP >>> 8);
            bytes[pos++] = this.codeK;
            bytes[pos++] = this.codeL;
            bytes[pos++] = (byte)this.counter;
            bytes[pos++] = (byte)(this.counter >>> 8);
            bytes[pos++] = (byte)this.rateA;
            bytes[pos++] = (byte)(this.rateA >>> 8);
            bytes[pos++] = (byte)(this.rateB % 256);
            // Only the low byte of rateB and rateC is written, which matches their one-byte slots.
            bytes[pos++] = (byte)(this.rateC % 256);
            bytes[pos++] = (byte)(this.rateD % 256);
            bytes[pos++] = (byte)(this.rateD >>> 8);
            bytes[pos++] = this.flag;
            for (int j = 0; j < this.trailerBytes.length; ++j) {
                bytes[pos++] = this.trailerBytes[j];
            }
        }
        else {
            bytes[pos++] = this.pairR.kind;
            bytes[pos++] = (byte)this.pairR.value;
            bytes[pos++] = (byte)(this.pairR.value >>> 8);
            bytes[pos++] = this.pairS.kind;
            bytes[pos++] = (byte)this.pairS.value;
            bytes[pos++] = (byte)(this.pairS.value >>> 8);
            bytes[pos++] = this.codeT;
            bytes[pos++] = (byte)(this.levelU % 256);
            bytes[pos++] = (byte)(this.levelU >>> 8);
            bytes[pos++] = this.flagA;
            bytes[pos++] = this.flagB;
            bytes[pos++] = this.flagC;
            bytes[pos++] = (byte)(this.levelZ % 256);
            bytes[pos++] = (byte)(this.levelZ >>> 8);
            bytes[pos++] = this.codeK;
            bytes[pos++] = this.codeL;
            bytes[pos++] = (byte)this.counter;
            bytes[pos++] = (byte)(this.counter >>> 8);
            bytes[pos++] = (byte)this.rateA;
            bytes[pos++] = (byte)(this.rateA >>> 8);
            bytes[pos++] = (byte)(this.rateB % 256);
            bytes[pos++] = (byte)(this.rateC % 256);
            bytes[pos++] = (byte)(this.rateD % 256);
            bytes[pos++] = (byte)(this.rateD >>> 8);
            bytes[pos++] = this.flag;
            bytes[pos++] = this.unitMode;
            bytes[pos++] = this.unitFlags;
            bytes[pos++] = (byte)this.timeoutSeconds;
            // After the byte cast, >> and >>> leave the same low 8 bits, so signed and unsigned
            // shifts give the same bytes here.
            bytes[pos++] = (byte)(this.timeoutSeconds >> 8);
            bytes[pos++] = this.authFlag;
            bytes[pos++] = this.rotationSetting;
            bytes[pos++] = (byte)this.pidLimit;
            bytes[pos++] = (byte)(this.pidLimit >> 8);
            bytes[pos++] = (byte)(this.pidLimit >> 16);
            bytes[pos++] = (byte)(this.pidLimit >>> 24);
            bytes[pos++] = (byte)this.derivativeLimit;
            bytes[pos++] = (byte)(this.derivativeLimit >> 8);
            bytes[pos++] = (byte)this.deadband;
            bytes[pos++] = (byte)(this.deadband >> 8);
            bytes[pos++] = (byte)this.scanInterval;
            bytes[pos++] = (byte)(this.scanInterval >> 8);
            bytes[pos++] = this.stagingMode;
            bytes[pos++] = this.sequenceStep;
            bytes[pos++] = this.holdTime;
            // Writes back the filler bytes read by fromBytes, or zeros for an object that was
            // never filled.
            for (int j = 0; j < this.filler.length; ++j) {
                bytes[pos++] = this.filler[j];
            }
        }
        return bytes;
    }
}
