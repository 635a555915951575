package my.ixbetor.drive.config;

import my.ixbetor.exvdata.CompactRecord;

/**
 * Fixed 104-byte switch record laid out little-endian; unpack ignores a buffer of any other
 * length.
 */
public final class Switch extends CompactRecord
{
  private byte[] tailBytes = new byte[64];

  /**
   * The 13 name characters and 1 extra byte are sized here; the offsets in both methods depend on
   * these sizes.
   */
  public Switch() { this.mainChars = new char[13];
    this.mainBytes = new byte[1]; }

  @Override
  public final void unpack(byte[] paramArrayOfByte) { if (paramArrayOfByte.length == 104) {
      short[] arrayOfShort = new short[paramArrayOfByte.length];
      for (int m = 0; m < paramArrayOfByte.length; m++) {
        // Turns each signed byte into 0..255, for example -128 becomes 128.
        arrayOfShort[m] = ((short)(((paramArrayOfByte[m] + 256) % 256) & 0xFF));
      }

      int k = 0;

      for (int m = 0; m < this.mainChars.length; m++) {
        this.mainChars[m] = ((char)arrayOfShort[(k++)]);
      }
      for (int m = 0; m < this.mainBytes.length; m++) {
        this.mainBytes[m] = ((byte)arrayOfShort[(k++)]);
      }

      this.modeByte = ((byte)arrayOfShort[(k++)]);
      this.inputNumber = ((byte)arrayOfShort[(k++)]);
      this.moduleNumber = ((byte)arrayOfShort[(k++)]);
      this.channelCode = ((byte)arrayOfShort[(k++)]);

      // unsigned value of the channel byte
      this.channelIndex = (this.channelCode & 0x80);
      // Bits 0x80 and 0x7F together give the full byte, so channelIndex is the code read as
      // 0..255.
      this.channelIndex += (this.channelCode & 0x7F);

      this.onDelay = arrayOfShort[(k++)];
      // The same two-byte little-endian value, written as the low byte's two bit groups plus the
      // high byte times 256.
      this.onDelay = (short)((this.onDelay & 0x80) + (this.onDelay & 0x7F) + arrayOfShort[(k++)] * 256);

      this.offDelay = arrayOfShort[(k++)];
      this.offDelay += arrayOfShort[(k++)] * 256;

      this.minOnTime = arrayOfShort[(k++)];
      this.minOnTime += arrayOfShort[(k++)] * 256;

      this.cycleCount = arrayOfShort[(k++)];
      this.cycleCount += arrayOfShort[(k++)] * 256;
      this.cycleCount += arrayOfShort[(k++)] * 65536;
      // Four bytes, lowest first; a top byte of 128 or more makes the int negative.
      this.cycleCount += arrayOfShort[(k++)] * 16777216;

      this.stateCode = ((byte)arrayOfShort[(k++)]);
      this.stateIndex = (this.stateCode & 0x80);
      // stateIndex is stateCode read as unsigned 0..255.
      this.stateIndex += (this.stateCode & 0x7F);
      this.polarity = ((byte)arrayOfShort[(k++)]);

      this.alarmMode = ((byte)arrayOfShort[(k++)]);

      this.lockoutMode = ((byte)arrayOfShort[(k++)]);

      this.lowSetpoint = arrayOfShort[(k++)];
      this.lowSetpoint += arrayOfShort[(k++)] * 256;

      this.highSetpoint = arrayOfShort[(k++)];
      this.highSetpoint += arrayOfShort[(k++)] * 256;

      this.deadband = arrayOfShort[(k++)];
      this.deadband += arrayOfShort[(k++)] * 256;

      this.resetDelay = arrayOfShort[(k++)];
      this.resetDelay += arrayOfShort[(k++)] * 256;

      for (int m = 0; m < this.tailBytes.length; m++) {
        this.tailBytes[m] = ((byte)arrayOfShort[(k++)]);
      }
    }
  }

  @Override
  public final byte[] pack()
  {
    byte[] arrayOfByte = new byte[104];

    int k = 0;

    for (int m = 0; m < this.mainChars.length; m++) {
      arrayOfByte[(k++)] = ((byte)this.mainChars[m]);
    }
    for (int m = 0; m < this.mainBytes.length; m++) {
      arrayOfByte[(k++)] = this.mainBytes[m];
    }

    arrayOfByte[(k++)] = this.modeByte;
    arrayOfByte[(k++)] = this.inputNumber;
    arrayOfByte[(k++)] = this.moduleNumber;
    arrayOfByte[(k++)] = this.channelCode;

    arrayOfByte[(k++)] = ((byte)(this.onDelay % 256));
    arrayOfByte[(k++)] = ((byte)((this.onDelay + 65536) / 256));

    arrayOfByte[(k++)] = ((byte)(this.offDelay % 256));
    arrayOfByte[(k++)] = ((byte)((this.offDelay + 65536) / 256));

    arrayOfByte[(k++)] = ((byte)(this.minOnTime % 256));
    arrayOfByte[(k++)] = ((byte)((this.minOnTime + 65536) / 256));

    arrayOfByte[(k++)] = ((byte)(this.cycleCount % 256));
    // Each cast keeps only the low 8 bits, so cycleCount / 256 gives byte 1 of the count.
    arrayOfByte[(k++)] = ((byte)(this.cycleCount / 256));
    arrayOfByte[(k++)] = ((byte)(this.cycleCount / 65536));
    arrayOfByte[(k++)] = ((byte)(this.cycleCount / 16777216));

    arrayOfByte[(k++)] = this.stateCode;
    arrayOfByte[(k++)] = this.polarity;

    arrayOfByte[(k++)] = this.alarmMode;

    arrayOfByte[(k++)] = this.lockoutMode;

    arrayOfByte[(k++)] = ((byte)(this.lowSetpoint % 256));
    arrayOfByte[(k++)] = ((byte)((this.lowSetpoint + 65536) / 256));

    arrayOfByte[(k++)] = ((byte)(this.highSetpoint % 256));
    arrayOfByte[(k++)] = ((byte)((this.highSetpoint + 65536) / 256));

    arrayOfByte[(k++)] = ((byte)this.deadband);
    // The unsigned shift takes the high byte of deadband.
    arrayOfByte[(k++)] = ((byte)(this.deadband >>> 8));

    arrayOfByte[(k++)] = ((byte)(this.resetDelay % 256));
    arrayOfByte[(k++)] = ((byte)((this.resetDelay + 65536) / 256));

    for (int m = 0; m < this.tailBytes.length; m++) {
      arrayOfByte[(k++)] = this.tailBytes[m];
    }
    return arrayOfByte;
  }
}
