/*
 * Converts one channel configuration record between a fixed byte array and fields, adding Modbus
 * register settings to the fields of the base point record. unpack and pack walk the same sequence
 * with a running cursor, and multi-byte values are stored low byte first. The input type decides
 * the middle of the layout. Types 120, 163 and 197 put two coded links where any other type puts a
 * low, high and step range, and only type 120 keeps the two readings that follow.
 */
package my.ixbetor.drive.config;

import my.ixbetor.codec.TaggedValue;
import my.ixbetor.exvdata.PointInfo;

public final class ChannelRecord extends PointInfo
{
  /**
   * Byte length of one record: unpack accepts only arrays of exactly this length, and pack
   * allocates its output with it.
   */
  public static int RECORD_SIZE = 131;
  public byte registerType;
  public byte nodeAddress;
  public short registerNumber;
  public byte rs485Number;
  public byte modbusDataType;
  public int modbusBitmask;
  public short mbMultValue;
  public short mbDivValue;
  public short mbOffsetValue;
  public byte reservedA;
  /**
   * The closing 61 bytes of the record, held only so that pack writes back whatever unpack read.
   */
  private byte[] reservedBytes = new byte[61];
  public byte reservedB;
  public byte reservedC;
  /**
   * readingA and readingB are filled by unpack only for input type 120; for any other type they
   * keep their earlier values, and pack writes zeros in their place.
   */
  public TaggedValue readingA = new TaggedValue();
  public TaggedValue readingB = new TaggedValue();
  /**
   * Three bytes that follow the reading slots in both layouts, copied through unchanged.
   */
  private byte[] reservedTail = new byte[3];

  /**
   * The readings and reserved bytes are left out of the block added to the base text.
   */
  @Override
  public final String toString()
  {
    String str1 = super.toString();

    String str2 = str1 + " V19:{ register_type: " + this.registerType + " node_address:" + this.nodeAddress + " register_number:" + this.registerNumber + " rs485_number:" + this.rs485Number + " modbus_data_type:" + this.modbusDataType + " modbus_bitmask:" + this.modbusBitmask + " mb_mult_value:" + this.mbMultValue + " mb_div_value:" + this.mbDivValue + " mb_offset_value:" + this.mbOffsetValue + " }";

    return str2;
  }

  /**
   * Decodes a record; an array whose length is not RECORD_SIZE is ignored without error, and every
   * field stays as it was.
   */
  @Override
  public final void unpack(byte[] args)
  {
    if (args.length == RECORD_SIZE) {
      // Each byte is widened to its unsigned value, so a raw -1 becomes 255 and sums such as low +
      // high * 256 stay non-negative.
      short[] arrayOfShort = new short[args.length];
      for (int k = 0; k < args.length; k++) {
        arrayOfShort[k] = ((short)(((args[k] + 256) % 256) & 0xFF));
      }

      // i is the read cursor for every step below, so the order of statements is the wire order.
      // The fixed fields here take 117 bytes, so nameChars and tagBytes must together hold 14 for
      // the cursor to end at 131.
      int i = 0;

      for (int j = 0; j < this.nameChars.length; j++) {
        this.nameChars[i++] = ((char)arrayOfShort[j]);
      }

      this.category = ((byte)arrayOfShort[(i++)]);
      this.subcategory = ((byte)arrayOfShort[(i++)]);

      for (int j = 0; j < this.tagBytes.length; j++) {
        this.tagBytes[j] = ((byte)arrayOfShort[(i++)]);
      }

      // the input type byte at offset 31 selects the layout of the following block
      boolean bool1 = arrayOfShort[31] == 120;

      boolean bool2 = (arrayOfShort[31] == 120) || (arrayOfShort[31] == 163) || (arrayOfShort[31] == 197);

      if (bool2)
      {
        this.primaryLink.code = ((byte)arrayOfShort[(i++)]);

        // Two bytes make low + high * 256; for example, bytes 0x10 and 0x02 give 16 + 512 = 528.
        this.primaryLink.value = arrayOfShort[(i++)];
        this.primaryLink.value += arrayOfShort[(i++)] * 256;

        this.secondaryLink.code = ((byte)arrayOfShort[(i++)]);
        this.secondaryLink.value = arrayOfShort[(i++)];
        this.secondaryLink.value += arrayOfShort[(i++)] * 256;
      }
      else
      {
        this.rangeLow = arrayOfShort[(i++)];
        this.rangeLow += arrayOfShort[(i++)] * 256;
        this.rangeHigh = arrayOfShort[(i++)];
        this.rangeHigh += arrayOfShort[(i++)] * 256;
        this.rangeStep = arrayOfShort[(i++)];
        this.rangeStep += arrayOfShort[(i++)] * 256;
      }

      // These six bytes are always consumed to keep the cursor aligned, even when the type does
      // not store them.
      byte b1 = (byte)arrayOfShort[(i++)];
      int m = arrayOfShort[(i++)];
      m += arrayOfShort[(i++)] * 256;

      byte b2 = (byte)arrayOfShort[(i++)];
      int n = arrayOfShort[(i++)];
      n += arrayOfShort[(i++)] * 256;

      if (bool1)
      {
        this.readingA.code = b1;
        // The 16-bit sum is cast to short, so a high byte of 0x80 or more gives a negative value;
        // for example, 0xFF, 0xFF gives -1.
        this.readingA.value = ((short)m);

        this.readingB.code = b2;
        this.readingB.value = ((short)n);
      }

      for (int j = 0; j < this.reservedTail.length; j++) {
        this.reservedTail[j] = ((byte)arrayOfShort[(i++)]);
      }

      // pack later reads this field to choose the same layout that the raw type byte chose here.
      this.inputType = (arrayOfShort[(i++)] & 0xFF);
      this.unitCode = ((byte)arrayOfShort[(i++)]);

      this.minValue = arrayOfShort[(i++)];
      this.minValue += arrayOfShort[(i++)] * 256;

      this.maxValue = arrayOfShort[(i++)];
      this.maxValue += arrayOfShort[(i++)] * 256;

      this.modeFlags = ((byte)arrayOfShort[(i++)]);
      this.alarmFlags = ((byte)arrayOfShort[(i++)]);
      this.displayFormat = ((byte)arrayOfShort[(i++)]);
      this.boardNumber = ((byte)arrayOfShort[(i++)]);
      this.channelNumber = ((byte)arrayOfShort[(i++)]);
      this.sensorCode = (arrayOfShort[(i++)] & 0xFF);
      this.statusFlags = ((byte)arrayOfShort[(i++)]);

      this.calibrationLow = arrayOfShort[(i++)];
      this.calibrationLow += arrayOfShort[(i++)] * 256;

      this.calibrationHigh = arrayOfShort[(i++)];
      this.calibrationHigh += arrayOfShort[(i++)] * 256;

      this.enableFlag = ((byte)arrayOfShort[(i++)]);
      this.groupNumber = ((byte)arrayOfShort[(i++)]);
      this.priority = ((byte)arrayOfShort[(i++)]);

      this.registerType = ((byte)arrayOfShort[(i++)]);
      this.nodeAddress = ((byte)arrayOfShort[(i++)]);

      // Built as low | high << 8 and cast to short, so 0x34, 0x12 gives 0x1234 (4660), and values
      // from 0x8000 up come out negative.
      this.registerNumber = arrayOfShort[(i++)];
      this.registerNumber = (short)(this.registerNumber | arrayOfShort[(i++)] << 8);

      this.rs485Number = ((byte)arrayOfShort[(i++)]);
      this.modbusDataType = ((byte)arrayOfShort[(i++)]);

      // Four bytes low first; a top byte of 0x80 or more makes the int negative through the shift
      // by 24.
      this.modbusBitmask = arrayOfShort[(i++)];
      this.modbusBitmask |= arrayOfShort[(i++)] << 8;
      this.modbusBitmask |= arrayOfShort[(i++)] << 16;
      this.modbusBitmask |= arrayOfShort[(i++)] << 24;

      this.mbMultValue = arrayOfShort[(i++)];
      this.mbMultValue = (short)(this.mbMultValue | arrayOfShort[(i++)] << 8);

      this.mbDivValue = arrayOfShort[(i++)];
      this.mbDivValue = (short)(this.mbDivValue | arrayOfShort[(i++)] << 8);

      this.mbOffsetValue = arrayOfShort[(i++)];
      this.mbOffsetValue = (short)(this.mbOffsetValue | arrayOfShort[(i++)] << 8);

      // The three single reserved bytes come before the 61-byte block, and pack writes them in the
      // same order.
      this.reservedA = ((byte)arrayOfShort[(i++)]);
      this.reservedB = ((byte)arrayOfShort[(i++)]);
      this.reservedC = ((byte)arrayOfShort[(i++)]);

      for (int j = 0; j < this.reservedBytes.length; j++)
        this.reservedBytes[j] = ((byte)arrayOfShort[(i++)]);
    }
  }

  /**
   * Writes the fields into a new RECORD_SIZE array in the order unpack reads them, so a decoded
   * record packs back to the same layout.
   */
  @Override
  public final byte[] pack()
  {
    byte[] arrayOfByte = new byte[RECORD_SIZE];

    int m = 0;

    for (int n = 0; n < this.nameChars.length; n++) {
      arrayOfByte[(m++)] = ((byte)this.nameChars[n]);
    }

    arrayOfByte[(m++)] = this.category;
    arrayOfByte[(m++)] = this.subcategory;

    for (int n = 0; n < this.tagBytes.length; n++) {
      arrayOfByte[(m++)] = this.tagBytes[n];
    }

    // The layout is chosen from the inputType field rather than from output bytes, because the
    // type byte itself is written only after this block.
    boolean bool1 = this.inputType == 120;

    boolean bool2 = (this.inputType == 120) || (this.inputType == 163) || (this.inputType == 197);

    if (bool2)
    {
      arrayOfByte[(m++)] = this.primaryLink.code;

      arrayOfByte[(m++)] = ((byte)this.primaryLink.value);
      arrayOfByte[(m++)] = ((byte)(this.primaryLink.value >>> 8));

      arrayOfByte[(m++)] = this.secondaryLink.code;
      arrayOfByte[(m++)] = ((byte)this.secondaryLink.value);
      arrayOfByte[(m++)] = ((byte)(this.secondaryLink.value >>> 8));

      // For types 163 and 197 the reading slots are written as zeros, so readings held in the
      // object are not saved for those types.
      arrayOfByte[(m++)] = bool1 ? this.readingA.code : (byte)0;
      arrayOfByte[(m++)] = bool1 ? (byte)this.readingA.value : (byte)0;
      arrayOfByte[(m++)] = bool1 ? (byte)(this.readingA.value >> 8) : (byte)0;
      arrayOfByte[(m++)] = bool1 ? this.readingB.code : (byte)0;
      arrayOfByte[(m++)] = bool1 ? (byte)this.readingB.value : (byte)0;
      arrayOfByte[(m++)] = bool1 ? (byte)(this.readingB.value >> 8) : (byte)0;

      for (int n = 0; n < this.reservedTail.length; n++) {
        arrayOfByte[(m++)] = this.reservedTail[n];
      }
    }
    else
    {
      // Adding 65536 before dividing keeps negative values from rounding toward zero. For -2, the
      // % gives -2, cast to 0xFE, and 65534 / 256 gives 255 (0xFF). For 300 the bytes are 44 and
      // 257 cast to 1.
      arrayOfByte[(m++)] = ((byte)(this.rangeLow % 256));
      arrayOfByte[(m++)] = ((byte)((this.rangeLow + 65536) / 256));

      arrayOfByte[(m++)] = ((byte)(this.rangeHigh % 256));
      arrayOfByte[(m++)] = ((byte)((this.rangeHigh + 65536) / 256));

      arrayOfByte[(m++)] = ((byte)(this.rangeStep % 256));
      arrayOfByte[(m++)] = ((byte)((this.rangeStep + 65536) / 256));

      // Zero-fills the six reading bytes so that range-type records keep the same offsets as the
      // link layout.
      for (int n = 0; n < 2; n++) {
        arrayOfByte[(m++)] = 0;
        arrayOfByte[(m++)] = 0;
        arrayOfByte[(m++)] = 0;
      }

      for (int n = 0; n < this.reservedTail.length; n++) {
        arrayOfByte[(m++)] = this.reservedTail[n];
      }
    }

    arrayOfByte[(m++)] = ((byte)this.inputType);
    arrayOfByte[(m++)] = this.unitCode;

    arrayOfByte[(m++)] = ((byte)(this.minValue % 256));
    arrayOfByte[(m++)] = ((byte)((this.minValue + 65536) / 256));

    arrayOfByte[(m++)] = ((byte)(this.maxValue % 256));
    arrayOfByte[(m++)] = ((byte)((this.maxValue + 65536) / 256));

    arrayOfByte[(m++)] = this.modeFlags;

    arrayOfByte[(m++)] = this.alarmFlags;
    arrayOfByte[(m++)] = this.displayFormat;

    arrayOfByte[(m++)] = this.boardNumber;

    arrayOfByte[(m++)] = this.channelNumber;

    arrayOfByte[(m++)] = ((byte)this.sensorCode);

    arrayOfByte[(m++)] = this.statusFlags;

    arrayOfByte[(m++)] = ((byte)(this.calibrationLow % 256));
    arrayOfByte[(m++)] = ((byte)((this.calibrationLow + 65536) / 256));

    arrayOfByte[(m++)] = ((byte)(this.calibrationHigh % 256));
    arrayOfByte[(m++)] = ((byte)((this.calibrationHigh + 65536) / 256));

    arrayOfByte[(m++)] = this.enableFlag;
    arrayOfByte[(m++)] = this.groupNumber;

    arrayOfByte[(m++)] = this.priority;

    arrayOfByte[(m++)] = this.registerType;
    arrayOfByte[(m++)] = this.nodeAddress;

    arrayOfByte[(m++)] = ((byte)this.registerNumber);
    arrayOfByte[(m++)] = ((byte)(this.registerNumber >> 8));

    arrayOfByte[(m++)] = this.rs485Number;
    arrayOfByte[(m++)] = this.modbusDataType;

    arrayOfByte[(m++)] = ((byte)this.modbusBitmask);
    arrayOfByte[(m++)] = ((byte)(this.modbusBitmask >> 8));
    arrayOfByte[(m++)] = ((byte)(this.modbusBitmask >> 16));
    // After the byte cast, >>> and >> keep the same low 8 bits, so the mixed shifts give identical
    // bytes.
    arrayOfByte[(m++)] = ((byte)(this.modbusBitmask >>> 24));

    arrayOfByte[(m++)] = ((byte)this.mbMultValue);
    arrayOfByte[(m++)] = ((byte)(this.mbMultValue >> 8));
    arrayOfByte[(m++)] = ((byte)this.mbDivValue);
    arrayOfByte[(m++)] = ((byte)(this.mbDivValue >> 8));
    arrayOfByte[(m++)] = ((byte)this.mbOffsetValue);
    arrayOfByte[(m++)] = ((byte)(this.mbOffsetValue >> 8));

    arrayOfByte[(m++)] = this.reservedA;
    arrayOfByte[(m++)] = this.reservedB;
    arrayOfByte[(m++)] = this.reservedC;

    for (int n = 0; n < this.reservedBytes.length; n++) {
      arrayOfByte[(m++)] = this.reservedBytes[n];
    }
    return arrayOfByte;
  }
}
