package my.ixbetor.drive.config;

import my.ixbetor.codec.TaggedValue;
import my.ixbetor.history.model.ChannelData;

/**
 * Status cell of 140 bytes.
 *
 * <p>After the name, version and identity bytes, byte 34 selects whether sensors,
 * limits and two readings or three range values and a range table follow.
 * The part after {@code formType} holds either the form fields or the
 * extended readings, depending on {@code formType}.</p>
 */
public final class StatusRecord extends ChannelData {
  public byte extModeByte;
  public byte extStateByte;
  public short extWord;
  private byte reservedByte;
  public byte extFlagByte;
  public int extValue;
  public short offsetA;
  public short offsetB;
  public short offsetC;
  public byte levelA;
  private byte[] reserveBytes;
  public byte levelB;
  public byte levelC;
  public TaggedValue primaryReading;
  public TaggedValue secondaryReading;

  public StatusRecord() {
    super();
    this.reserveBytes = new byte[61];
    this.primaryReading = new TaggedValue();
    this.secondaryReading = new TaggedValue();
  }

  @Override
  public final void decode(byte[] data) {
    if (data.length != 0x8C) {
      return;
    }
    short[] unsigned = new short[data.length];
    for (int i = 0; i < data.length; i++) {
      // This maps signed bytes to 0..255 so that the two-byte sums below never go negative from
      // sign extension.
      unsigned[i] = (short)((data[i] + 256) % 256);
    }
    int index = 0;
    for (int i = 0; i < this.nameChars.length; i++) {
      this.nameChars[i] = (char)unsigned[index++];
    }
    this.version = (byte)unsigned[index++];
    this.revision = (byte)unsigned[index++];
    for (int i = 0; i < this.identity.length; i++) {
      this.identity[i] = (byte)unsigned[index++];
    }
    // This reads the absolute position 34, not the running index. Any value other than 0, 2, 3 or
    // 4 selects the sensor, limit and reading layout.
    if (unsigned[34] != 0 && unsigned[34] != 3 && unsigned[34] != 2 && unsigned[34] != 4) {
      this.sensorA.kind = (byte)unsigned[index++];
      this.sensorA.value = unsigned[index++];
      // Two-byte values are little-endian, with the low byte first. For example, bytes 0x34 then
      // 0x12 give 0x1234, which is 4660.
      this.sensorA.value += 256 * unsigned[index++];
      this.sensorB.kind = (byte)unsigned[index++];
      this.sensorB.value = unsigned[index++];
      this.sensorB.value += 256 * unsigned[index++];
      this.sensorFlag = (byte)unsigned[index++];
      this.limitF = (byte)unsigned[index++];
      this.limitG = (byte)unsigned[index++];
      this.limitH = (byte)unsigned[index++];
      this.limitI = (byte)unsigned[index++];
      this.limitJ = (byte)unsigned[index++];
      this.primaryReading.code = (byte)unsigned[index++];
      this.primaryReading.value = unsigned[index++];
      this.primaryReading.value += 256 * unsigned[index++];
      this.secondaryReading.code = (byte)unsigned[index++];
      this.secondaryReading.value = unsigned[index++];
      this.secondaryReading.value += 256 * unsigned[index++];
    } else {
      // Both branches of this section must take the same number of bytes, because formType is read
      // at whatever position the index reaches.
      this.rangeLow = unsigned[index++];
      this.rangeLow += 256 * unsigned[index++];
      this.rangeMid = unsigned[index++];
      this.rangeMid += 256 * unsigned[index++];
      this.rangeHigh = unsigned[index++];
      this.rangeHigh += 256 * unsigned[index++];
      for (int i = 0; i < this.rangeTable.length; i++) {
        this.rangeTable[i] = (byte)unsigned[index++];
      }
    }
    this.formType = (byte)unsigned[index++];
    // formType is a signed byte, so stored values 128..255 are negative. They fail the
    // greater-than-9 test and fall into the extended branch.
    if (this.formType == 0 || this.formType == 3 || this.formType == 2 || this.formType == 4 || this.formType > 9) {
      this.formP = (byte)unsigned[index++];
      this.formQ = (byte)unsigned[index++];
      this.formI = (byte)unsigned[index++];
      this.formR = (byte)unsigned[index++];
      this.valueJ = unsigned[index++];
      this.valueJ += 256 * unsigned[index++];
      this.valueK = unsigned[index++];
      this.valueK += 256 * unsigned[index++];
      this.valueL = unsigned[index++];
      this.valueL += 256 * unsigned[index++];
      this.valueM = unsigned[index++];
      this.valueM += 256 * unsigned[index++];
      this.valueN = unsigned[index++];
      this.valueN += 256 * unsigned[index++];
      this.extraK = (byte)unsigned[index++];
      this.extraL = (byte)unsigned[index++];
      this.countU = unsigned[index++];
      this.countU += 256 * unsigned[index++];
      this.countA = unsigned[index++];
      this.countA += 256 * unsigned[index++];
      this.codeB = unsigned[index++];
      this.codeC = unsigned[index++];
      this.codeD = unsigned[index++];
      this.codeD += 256 * unsigned[index++];
      this.tagV = (byte)unsigned[index++];
      for (int i = 0; i < this.blockT.length; i++) {
        this.blockT[i] = (byte)unsigned[index++];
      }
    } else {
      this.readingR.kind = (byte)unsigned[index++];
      this.readingR.value = unsigned[index++];
      this.readingR.value += 256 * unsigned[index++];
      this.readingS.kind = (byte)unsigned[index++];
      this.readingS.value = unsigned[index++];
      this.readingS.value += 256 * unsigned[index++];
      this.flagT = (byte)unsigned[index++];
      this.valueU = unsigned[index++];
      this.valueU += 256 * unsigned[index++];
      this.flagV = (byte)unsigned[index++];
      this.flagW = (byte)unsigned[index++];
      this.flagY = (byte)unsigned[index++];
      this.valueZ = unsigned[index++];
      this.valueZ += 256 * unsigned[index++];
      // The fields from extraK to tagV appear in both branches in the same order. Only what
      // follows them differs.
      this.extraK = (byte)unsigned[index++];
      this.extraL = (byte)unsigned[index++];
      this.countU = unsigned[index++];
      this.countU += 256 * unsigned[index++];
      this.countA = unsigned[index++];
      this.countA += 256 * unsigned[index++];
      this.codeB = unsigned[index++];
      this.codeC = unsigned[index++];
      this.codeD = unsigned[index++];
      this.codeD += 256 * unsigned[index++];
      this.tagV = (byte)unsigned[index++];
      this.extModeByte = (byte)unsigned[index++];
      this.extStateByte = (byte)unsigned[index++];
      this.extWord = unsigned[index++];
      // The high byte is shifted into bit 8. A high byte of 0x80 or more makes the short negative
      // once it is stored back.
      this.extWord |= unsigned[index++] << 8;
      this.reservedByte = (byte)unsigned[index++];
      this.extFlagByte = (byte)unsigned[index++];
      this.extValue = unsigned[index++];
      this.extValue |= unsigned[index++] << 8;
      this.extValue |= unsigned[index++] << 16;
      // This is a four-byte little-endian value. A top byte of 0x80 or more makes the int
      // negative.
      this.extValue |= unsigned[index++] << 24;
      this.offsetA = unsigned[index++];
      this.offsetA |= unsigned[index++] << 8;
      this.offsetB = unsigned[index++];
      this.offsetB |= unsigned[index++] << 8;
      this.offsetC = unsigned[index++];
      this.offsetC |= unsigned[index++] << 8;
      this.levelA = (byte)unsigned[index++];
      this.levelB = (byte)unsigned[index++];
      this.levelC = (byte)unsigned[index++];
      // The 61 reserve bytes fill the rest of the extended form up to the 140-byte end.
      for (int i = 0; i < this.reserveBytes.length; i++) {
        this.reserveBytes[i] = (byte)unsigned[index++];
      }
    }
  }

  @Override
  public final byte[] encode() {
    byte[] data = new byte[0x8C];
    int index = 0;
    for (int i = 0; i < this.nameChars.length; i++) {
      data[index++] = (byte)this.nameChars[i];
    }
    data[index++] = (byte)this.version;
    data[index++] = (byte)this.revision;
    for (int i = 0; i < this.identity.length; i++) {
      data[index++] = (byte)this.identity[i];
    }
    if (this.formType != 0 && this.formType != 3 && this.formType != 2 && this.formType != 4) {
      data[index++] = this.sensorA.kind;
      data[index++] = (byte)this.sensorA.value;
      data[index++] = (byte)(this.sensorA.value >>> 8);
      data[index++] = this.sensorB.kind;
      data[index++] = (byte)this.sensorB.value;
      data[index++] = (byte)(this.sensorB.value >>> 8);
      data[index++] = this.sensorFlag;
      data[index++] = this.limitF;
      data[index++] = this.limitG;
      data[index++] = this.limitH;
      data[index++] = this.limitI;
      data[index++] = this.limitJ;
      data[index++] = this.primaryReading.code;
      data[index++] = (byte)this.primaryReading.value;
      data[index++] = (byte)(this.primaryReading.value >>> 8);
      data[index++] = this.secondaryReading.code;
      data[index++] = (byte)this.secondaryReading.value;
      data[index++] = (byte)(this.secondaryReading.value >>> 8);
    } else {
      // The remainder and division by 256 split a value into low and high bytes. For example, 300
      // is written as 44 then 1.
      data[index++] = (byte)(this.rangeLow % 256);
      data[index++] = (byte)(this.rangeLow / 256);
      data[index++] = (byte)(this.rangeMid % 256);
      data[index++] = (byte)(this.rangeMid / 256);
      data[index++] = (byte)(this.rangeHigh % 256);
      data[index++] = (byte)(this.rangeHigh / 256);
      for (int i = 0; i < this.rangeTable.length; i++) {
        data[index++] = this.rangeTable[i];
      }
    }
    // This is written between the two sections, so its position depends on which first section was
    // written.
    data[index++] = (byte) this.formType;
    if (this.formType != 0 && this.formType != 3 && this.formType != 2 && this.formType != 4 && this.formType <= 9) {
      data[index++] = this.readingR.kind;
      data[index++] = (byte)this.readingR.value;
      data[index++] = (byte)(this.readingR.value >>> 8);
      data[index++] = this.readingS.kind;
      data[index++] = (byte)this.readingS.value;
      data[index++] = (byte)(this.readingS.value >>> 8);
      data[index++] = this.flagT;
      data[index++] = (byte)(this.valueU % 256);
      data[index++] = (byte)(this.valueU / 256);
      data[index++] = this.flagV;
      data[index++] = this.flagW;
      data[index++] = this.flagY;
      data[index++] = (byte)(this.valueZ % 256);
      data[index++] = (byte)(this.valueZ / 256);
      data[index++] = this.extraK;
      data[index++] = this.extraL;
      data[index++] = (byte)this.countU;
      data[index++] = (byte)(this.countU >>> 8);
      data[index++] = (byte)this.countA;
      data[index++] = (byte)(this.countA >>> 8);
      data[index++] = (byte)(this.codeB % 256);
      data[index++] = (byte)(this.codeC % 256);
      data[index++] = (byte)(this.codeD % 256);
      data[index++] = (byte)(this.codeD / 256);
      data[index++] = this.tagV;
      data[index++] = this.extModeByte;
      data[index++] = this.extStateByte;
      data[index++] = (byte)this.extWord;
      data[index++] = (byte)(this.extWord >> 8);
      data[index++] = this.reservedByte;
      data[index++] = this.extFlagByte;
      data[index++] = (byte)this.extValue;
      data[index++] = (byte)(this.extValue >> 8);
      data[index++] = (byte)(this.extValue >> 16);
      // An unsigned shift and a signed shift give the same top byte after the byte cast.
      data[index++] = (byte)(this.extValue >>> 24);
      data[index++] = (byte)this.offsetA;
      data[index++] = (byte)(this.offsetA >> 8);
      data[index++] = (byte)this.offsetB;
      data[index++] = (byte)(this.offsetB >> 8);
      data[index++] = (byte)this.offsetC;
      data[index++] = (byte)(this.offsetC >> 8);
      data[index++] = this.levelA;
      data[index++] = this.levelB;
      data[index++] = this.levelC;
      for (int i = 0; i < this.reserveBytes.length; i++) {
        data[index++] = this.reserveBytes[i];
      }
    } else {
      data[index++] = this.formP;
      data[index++] = this.formQ;
      data[index++] = this.formI;
      data[index++] = this.formR;
      data[index++] = (byte)(this.valueJ % 256);
      data[index++] = (byte)(this.valueJ / 256);
      data[index++] = (byte)(this.valueK % 256);
      data[index++] = (byte)(this.valueK / 256);
      data[index++] = (byte)this.valueL;
      data[index++] = (byte)(this.valueL >>> 8);
      data[index++] = (byte)(this.valueM % 256);
      data[index++] = (byte)(this.valueM / 256);
      data[index++] = (byte)(this.valueN % 256);
      data[index++] = (byte)(this.valueN / 256);
      data[index++] = this.extraK;
      data[index++] = this.extraL;
      data[index++] = (byte)this.countU;
      data[index++] = (byte)(this.countU >>> 8);
      data[index++] = (byte)this.countA;
      data[index++] = (byte)(this.countA >>> 8);
      data[index++] = (byte)(this.codeB % 256);
      data[index++] = (byte)(this.codeC % 256);
      data[index++] = (byte)(this.codeD % 256);
      data[index++] = (byte)(this.codeD / 256);
      // tagV is followed by blockT only in the form-field layout. The extended layout puts its own
      // fields after tagV instead.
      data[index++] = this.tagV;
      for (int i = 0; i < this.blockT.length; i++) {
        data[index++] = this.blockT[i];
      }
    }
    return data;
  }
}
