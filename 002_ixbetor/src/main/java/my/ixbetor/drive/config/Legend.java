/*
 * Maps a fixed legend record onto title characters, byte tables, five 16-bit codes and an array of
 * threshold entries, each of which is given a reference to this legend. Each method keeps a single
 * cursor, so any field added must be inserted at the same point in both. Most values are single
 * bytes; only the five codes and each entry's midpoint take two, low byte first.
 */
package my.ixbetor.drive.config;


/**
 * Fixed 424-byte legend record holding 20 threshold entries. unpack and pack use the same
 * field order.
 */
public final class Legend extends ThresholdGroup
{
  /**
   * Each element holds one byte, read back as 0..255 and written with a byte cast, so values above
   * 255 lose their upper bits on pack.
   */
  private int[] codeValues = new int[39];
  /**
   * 148 single-byte values, the last field in the sequence.
   */
  private int[] extraValues = new int[148];
  public char[] titleChars = new char[3];
  public char[] subtitleChars = new char[2];
  public char[] footerChars = new char[7];
  /**
   * upperTable and lowerTable are 9 by 3 grids of single bytes, walked row by row.
   */
  private short[][] upperTable = new short[9][3];
  private short[][] lowerTable = new short[9][3];
  private short codeA;
  private short codeB;
  private short codeC;
  private short codeD;
  private short codeE;
  public Thresholds[] entries = new Thresholds[20];

  /**
   * Fills every slot so that unpack can write into entries without null checks.
   */
  public Legend()
  {
    for (int k = 0; k < this.entries.length; k++)
      this.entries[k] = new Thresholds(this);
  }

  /**
   * Decodes only an array of exactly 424 bytes and otherwise returns with no field changed. The
   * fields span 403 bytes, so the last 21 are not read.
   */
  @Override
  public final void unpack(byte[] paramArrayOfByte)
  {
    if (paramArrayOfByte.length == 424) {
      short[] arrayOfShort = new short[paramArrayOfByte.length];
      for (int k = 0; k < paramArrayOfByte.length; k++) {
        arrayOfShort[k] = ((short)(((256 + paramArrayOfByte[k]) % 256) & 0xFF));
      }
      int k = 0;

      for (int m = 0; m < this.titleChars.length; m++) {
        this.titleChars[m] = ((char)arrayOfShort[(k++)]);
      }
      for (int m = 0; m < this.subtitleChars.length; m++) {
        this.subtitleChars[m] = ((char)arrayOfShort[(k++)]);
      }
      for (int m = 0; m < this.footerChars.length; m++) {
        this.footerChars[m] = ((char)arrayOfShort[(k++)]);
      }
      // Masking with 0xFFFF leaves the unsigned byte unchanged, so each code value is 0..255.
      for (int m = 0; m < this.codeValues.length; m++) {
        this.codeValues[m] = (arrayOfShort[(k++)] & 0xFFFF);
      }
      // Each code is low + high * 256 cast to short; for example, 0x00, 0x80 gives 32768, which
      // wraps to -32768.
      this.codeA = arrayOfShort[(k++)];
      this.codeA = (short)(this.codeA + arrayOfShort[(k++)] * 256);

      this.codeB = arrayOfShort[(k++)];
      this.codeB = (short)(this.codeB + arrayOfShort[(k++)] * 256);

      this.codeC = arrayOfShort[(k++)];
      this.codeC = (short)(this.codeC + arrayOfShort[(k++)] * 256);

      this.codeD = arrayOfShort[(k++)];
      this.codeD = (short)(this.codeD + arrayOfShort[(k++)] * 256);

      this.codeE = arrayOfShort[(k++)];
      this.codeE = (short)(this.codeE + arrayOfShort[(k++)] * 256);

      // unpack reads the entries as three separate passes (limits, then midpoints, then flags),
      // in the same order pack writes them.
      for (int m = 0; m < this.entries.length; m++) {
        // Each of the four limits takes one byte, 0..255.
        this.entries[m].minLow = arrayOfShort[(k++)];
        this.entries[m].maxLow = arrayOfShort[(k++)];
        this.entries[m].minHigh = arrayOfShort[(k++)];
        this.entries[m].maxHigh = arrayOfShort[(k++)];
      }

      for (int m = 0; m < this.entries.length; m++) {
        this.entries[m].midpoint = arrayOfShort[(k++)];
        // Two bytes, low first; for example, 0xE8, 0x03 gives 232 + 768 = 1000.
        this.entries[m].midpoint += arrayOfShort[(k++)] * 256;
      }

      for (int m = 0; m < this.entries.length; m++) {
        this.entries[m].enabled = ((byte)arrayOfShort[(k++)]);
      }

      for (int m = 0; m < 9; m++) {
        for (int n = 0; n < 3; n++) {
          this.upperTable[m][n] = arrayOfShort[(k++)];
        }
      }

      for (int m = 0; m < 9; m++) {
        for (int n = 0; n < 3; n++) {
          this.lowerTable[m][n] = arrayOfShort[(k++)];
        }
      }
      for (int m = 0; m < this.extraValues.length; m++)
        this.extraValues[m] = (arrayOfShort[(k++)] & 0xFFFF);
    }
  }

  @Override
  public final byte[] pack()
  {
    // Starts from a zeroed array; the 21 bytes after the last field stay zero.
    byte[] arrayOfByte = new byte[424];

    int m = 0;
    for (int n = 0; n < this.titleChars.length; n++) {
      arrayOfByte[(m++)] = ((byte)this.titleChars[n]);
    }
    for (int n = 0; n < this.subtitleChars.length; n++) {
      arrayOfByte[(m++)] = ((byte)this.subtitleChars[n]);
    }
    for (int n = 0; n < this.footerChars.length; n++) {
      arrayOfByte[(m++)] = ((byte)this.footerChars[n]);
    }
    for (int n = 0; n < this.codeValues.length; n++) {
      arrayOfByte[(m++)] = ((byte)this.codeValues[n]);
    }
    arrayOfByte[(m++)] = ((byte)this.codeA);
    // >>> 8 on the sign-extended short still moves the high byte into the low 8 bits that the cast
    // keeps; -32768 writes 0x00 then 0x80.
    arrayOfByte[(m++)] = ((byte)(this.codeA >>> 8));

    arrayOfByte[(m++)] = ((byte)this.codeB);
    arrayOfByte[(m++)] = ((byte)(this.codeB >>> 8));

    arrayOfByte[(m++)] = ((byte)this.codeC);
    arrayOfByte[(m++)] = ((byte)(this.codeC >>> 8));

    arrayOfByte[(m++)] = ((byte)this.codeD);
    arrayOfByte[(m++)] = ((byte)(this.codeD >>> 8));

    arrayOfByte[(m++)] = ((byte)this.codeE);
    arrayOfByte[(m++)] = ((byte)(this.codeE >>> 8));

    // Writes the entries in the grouped order unpack expects: limits, then midpoints, then
    // flags.
    for (int n = 0; n < this.entries.length; n++) {
      // Limits are truncated to one byte each, the width unpack reads.
      arrayOfByte[(m++)] = ((byte)this.entries[n].minLow);
      arrayOfByte[(m++)] = ((byte)this.entries[n].maxLow);
      arrayOfByte[(m++)] = ((byte)this.entries[n].minHigh);
      arrayOfByte[(m++)] = ((byte)this.entries[n].maxHigh);
    }
    for (int n = 0; n < this.entries.length; n++) {
      arrayOfByte[(m++)] = ((byte)this.entries[n].midpoint);
      arrayOfByte[(m++)] = ((byte)(this.entries[n].midpoint >>> 8));
    }
    for (int n = 0; n < this.entries.length; n++) {
      arrayOfByte[(m++)] = this.entries[n].enabled;
    }

    for (int n = 0; n < 9; n++) {
      for (int i1 = 0; i1 < 3; i1++) {
        arrayOfByte[(m++)] = ((byte)this.upperTable[n][i1]);
      }
    }
    for (int n = 0; n < 9; n++) {
      for (int i1 = 0; i1 < 3; i1++) {
        arrayOfByte[(m++)] = ((byte)this.lowerTable[n][i1]);
      }
    }
    for (int n = 0; n < this.extraValues.length; n++) {
      arrayOfByte[(m++)] = ((byte)this.extraValues[n]);
    }

    return arrayOfByte;
  }
}
