/*
 * Encodes and decodes a 104-byte record using the code arrays and numeric parts of the base record
 * plus 64 trailing bytes kept as they are. unpack ignores arrays of any other length. pack writes
 * the same sequence into a new array, two-byte values low byte first, and one four-byte value.
 * partN and partS are derived in unpack only, and pack does not write them.
 */
package my.ixbetor.drive.config;

import my.ixbetor.exvdata.CompactRecord;

public final class Switch extends CompactRecord
{
  /**
   * Closing 64 bytes of the record, copied through so a round trip keeps them.
   */
  private byte[] tailBytes = new byte[64];

  /**
   * These lengths are part of the layout: 13 + 1 code bytes plus 90 fixed bytes give the 104 that
   * unpack and pack expect.
   */
  public Switch() { this.codeChars = new char[13];
    this.codeBytes = new byte[1]; }

  /**
   * An array that is not exactly 104 bytes long is ignored, and no field changes.
   */
  @Override
  public final void unpack(byte[] paramArrayOfByte) { if (paramArrayOfByte.length == 104) {
      short[] arrayOfShort = new short[paramArrayOfByte.length];
      for (int m = 0; m < paramArrayOfByte.length; m++) {
        arrayOfShort[m] = ((short)(((paramArrayOfByte[m] + 256) % 256) & 0xFF));
      }

      int k = 0;

      for (int m = 0; m < this.codeChars.length; m++) {
        this.codeChars[m] = ((char)arrayOfShort[(k++)]);
      }
      for (int m = 0; m < this.codeBytes.length; m++) {
        this.codeBytes[m] = ((byte)arrayOfShort[(k++)]);
      }

      this.partAf = ((byte)arrayOfShort[(k++)]);
      this.partL = ((byte)arrayOfShort[(k++)]);
      this.partC = ((byte)arrayOfShort[(k++)]);
      this.partD = ((byte)arrayOfShort[(k++)]);

      // unsigned value of the channel byte
      this.partN = (this.partD & 0x80);
      // Bits 0x80 and 0x7F together give the full byte, so partN is the code read as
      // 0..255.
      this.partN += (this.partD & 0x7F);

      this.partE = arrayOfShort[(k++)];
      // The masks add back the same 0..255 low byte. The sum is cast to short, so high bytes from
      // 0x80 give negatives; for example, 0x10, 0xFF gives 65296, stored as -240.
      this.partE = (short)((this.partE & 0x80) + (this.partE & 0x7F) + arrayOfShort[(k++)] * 256);

      this.partF = arrayOfShort[(k++)];
      this.partF += arrayOfShort[(k++)] * 256;

      this.partG = arrayOfShort[(k++)];
      this.partG += arrayOfShort[(k++)] * 256;

      // Four bytes low first; byte 3 * 16777216 is computed in int, so a top byte of 0x80 or more
      // makes that term negative.
      this.partH = arrayOfShort[(k++)];
      this.partH += arrayOfShort[(k++)] * 256;
      this.partH += arrayOfShort[(k++)] * 65536;
      this.partH += arrayOfShort[(k++)] * 16777216;

      this.partI = ((byte)arrayOfShort[(k++)]);
      this.partS = (this.partI & 0x80);
      // partS is partI read as unsigned 0..255.
      this.partS += (this.partI & 0x7F);
      this.partJ = ((byte)arrayOfShort[(k++)]);

      this.partK = ((byte)arrayOfShort[(k++)]);

      this.partM = ((byte)arrayOfShort[(k++)]);

      this.partO = arrayOfShort[(k++)];
      this.partO += arrayOfShort[(k++)] * 256;

      this.partP = arrayOfShort[(k++)];
      this.partP += arrayOfShort[(k++)] * 256;

      this.partQ = arrayOfShort[(k++)];
      this.partQ += arrayOfShort[(k++)] * 256;

      this.partT = arrayOfShort[(k++)];
      this.partT += arrayOfShort[(k++)] * 256;

      for (int m = 0; m < this.tailBytes.length; m++) {
        this.tailBytes[m] = ((byte)arrayOfShort[(k++)]);
      }
    }
  }

  /**
   * Writes the fields into a new 104-byte array in unpack's order.
   */
  @Override
  public final byte[] pack()
  {
    byte[] arrayOfByte = new byte[104];

    int k = 0;

    for (int m = 0; m < this.codeChars.length; m++) {
      arrayOfByte[(k++)] = ((byte)this.codeChars[m]);
    }
    for (int m = 0; m < this.codeBytes.length; m++) {
      arrayOfByte[(k++)] = this.codeBytes[m];
    }

    arrayOfByte[(k++)] = this.partAf;
    arrayOfByte[(k++)] = this.partL;
    arrayOfByte[(k++)] = this.partC;
    arrayOfByte[(k++)] = this.partD;

    // Adding 65536 before dividing gives the right high byte for negatives. For -240 the % gives
    // -240, cast to 0x10, and 65296 / 256 gives 255 (0xFF).
    arrayOfByte[(k++)] = ((byte)(this.partE % 256));
    arrayOfByte[(k++)] = ((byte)((this.partE + 65536) / 256));

    arrayOfByte[(k++)] = ((byte)(this.partF % 256));
    arrayOfByte[(k++)] = ((byte)((this.partF + 65536) / 256));

    arrayOfByte[(k++)] = ((byte)(this.partG % 256));
    arrayOfByte[(k++)] = ((byte)((this.partG + 65536) / 256));

    arrayOfByte[(k++)] = ((byte)(this.partH % 256));
    // Each cast keeps only the low 8 bits, so partH >>> 8 gives byte 1 of the count.
    arrayOfByte[(k++)] = ((byte)(this.partH >>> 8));
    arrayOfByte[(k++)] = ((byte)(this.partH >>> 16));
    arrayOfByte[(k++)] = ((byte)(this.partH >>> 24));

    arrayOfByte[(k++)] = this.partI;
    arrayOfByte[(k++)] = this.partJ;

    arrayOfByte[(k++)] = this.partK;

    arrayOfByte[(k++)] = this.partM;

    arrayOfByte[(k++)] = ((byte)(this.partO % 256));
    arrayOfByte[(k++)] = ((byte)((this.partO + 65536) / 256));

    arrayOfByte[(k++)] = ((byte)(this.partP % 256));
    arrayOfByte[(k++)] = ((byte)((this.partP + 65536) / 256));

    arrayOfByte[(k++)] = ((byte)this.partQ);
    // The unsigned shift takes the high byte of partQ.
    arrayOfByte[(k++)] = ((byte)(this.partQ >>> 8));

    arrayOfByte[(k++)] = ((byte)(this.partT % 256));
    arrayOfByte[(k++)] = ((byte)((this.partT + 65536) / 256));

    // The 64 kept bytes close the record, leaving the cursor at 104.
    for (int m = 0; m < this.tailBytes.length; m++) {
      arrayOfByte[(k++)] = this.tailBytes[m];
    }
    return arrayOfByte;
  }
}
