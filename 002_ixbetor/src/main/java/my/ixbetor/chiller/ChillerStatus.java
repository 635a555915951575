/*
 * Decodes a status frame of at least 260 bytes into the DeviceStatus fields, this class's
 * readings, tables and totals, and the inherited schedule slots. The constructor allocates the
 * 41-byte status block and fills each schedule slot with a Schedule bound to this object. parse
 * then overwrites those Schedule objects in place, so it relies on them already existing. Bytes
 * are widened to 0..255 and read with one running offset, and multi-byte values are little-endian.
 */
package my.ixbetor.chiller;

import my.ixbetor.codec2.DeviceStatus;
import my.ixbetor.packet.Schedule;

public final class ChillerStatus extends DeviceStatus
{
    public byte auxFlag;
    public int auxTotal;
    public short firstLevel;
    public short firstLimit;
    public short firstReading;
    /**
     * Each table holds four 16-bit entries read low byte first; as shorts, sums of 32768 or more
     * come out negative.
     */
    public short[] firstTable = new short[4];
    public int firstTotal;
    public short fourthReading;
    public int fourthTotal;
    public short lastReading;
    public byte levelFlag;
    public byte limitFlag;
    public byte readingFlag;
    public short secondLevel;
    public short secondLimit;
    public short secondReading;
    public short[] secondTable = new short[4];
    public int secondTotal;
    public byte[] statusBytes;
    public byte statusFlagAt32;
    public byte statusFlagAt34;
    public int statusTotalAt12;
    public short statusValueAt16;
    public short statusValueAt18;
    public byte tableFlag;
    public byte tableMode;
    public short thirdLevel;
    public short thirdLimit;
    public short thirdReading;
    public int thirdTotal;
    public byte totalFlag;
    public byte[] trailerBytes = new byte[2];
  public ChillerStatus()
  {
    // Sized to the block that parse copies from offsets 35–75.
    this.statusBytes = new byte[41];
    for (int i = 0; i < this.schedules.length; i++)
      this.schedules[i] = new Schedule(this);
  }

  @Override
  public final void parse(byte[] data)
  {
    // Shorter input is ignored and leaves all fields unchanged; the fixed part of the frame ends
    // at byte 161, and the schedules start at 162.
    if (data.length < 260) { return;
    }
    int pos = 0;
    // bytes as unsigned values; multi-byte fields are little-endian
    short[] d = new short[data.length];
    for (int i = 0; i < data.length; i++) {
      d[i] = (short)((data[i] + 256) % 256);
    }
    this.unitAddress = (byte)d[(pos++)];
    this.unitType = (byte)d[(pos++)];
    this.serialNumber = (d[(pos++)]);
    this.serialNumber += 256 * d[(pos++)];
    this.serialNumber += 65536 * d[(pos++)];
    this.serialNumber += 16777216 * d[(pos++)];
    this.firmwareVersion = (d[(pos++)]);
    this.firmwareVersion = (short)(this.firmwareVersion + 256 * d[(pos++)]);
    this.runTime = (d[(pos++)]);
    this.runTime += 256 * d[(pos++)];
    this.runTime += 65536 * d[(pos++)];
    this.runTime += 16777216 * d[(pos++)];

    // Offsets 12–19 hold what the RAM and settings records read as totalTime, setpointA and
    // setpointB; here they go to status-specific fields, while setpointC still comes from 20–21.
    this.statusTotalAt12 = (d[(pos++)]);
    this.statusTotalAt12 += 256 * d[(pos++)];
    this.statusTotalAt12 += 65536 * d[(pos++)];
    this.statusTotalAt12 += 16777216 * d[(pos++)];
    this.statusValueAt16 = (d[(pos++)]);
    this.statusValueAt16 = (short)(this.statusValueAt16 + 256 * d[(pos++)]);
    this.statusValueAt18 = (d[(pos++)]);
    this.statusValueAt18 = (short)(this.statusValueAt18 + 256 * d[(pos++)]);
    this.setpointC = (d[(pos++)]);
    this.setpointC = (short)(this.setpointC + 256 * d[(pos++)]);
    this.mode = (byte)d[(pos++)];
    this.statusWord = (d[(pos++)]);
    this.statusWord = (short)(this.statusWord + 256 * d[(pos++)]);
    this.state = (byte)d[(pos++)];
    this.flagAt26 = (byte)d[(pos++)];
    this.counterAt27 = (d[(pos++)]);
    this.counterAt27 = (short)(this.counterAt27 + 256 * d[(pos++)]);

    // Byte 29 is skipped, as in the other records; byte 33 is skipped just below.
    pos++;
    this.valueAt30 = (d[(pos++)]);
    this.valueAt30 = (short)(this.valueAt30 + 256 * d[(pos++)]);
    this.statusFlagAt32 = (byte)d[(pos++)];

    pos++;
    this.statusFlagAt34 = (byte)d[(pos++)];
    for (int i = 0; i < this.statusBytes.length; i++)
    {
      this.statusBytes[i] = (byte)d[(pos++)];
    }

    // Read from bytes 76–77 rather than 37, because the status block comes first; totalAt39
    // follows at 78–81, valueAt43 at 82–83 and valueAt45 at 84–85.
    this.valueAt37 = (d[(pos++)]);
    this.valueAt37 += 256 * d[(pos++)];
    this.totalAt39 = (d[(pos++)]);
    this.totalAt39 += 256 * d[(pos++)];
    this.totalAt39 += 65536 * d[(pos++)];
    this.totalAt39 += 16777216 * d[(pos++)];
    this.valueAt43 = (d[(pos++)]);
    this.valueAt43 += 256 * d[(pos++)];
    this.valueAt45 = (d[(pos++)]);
    this.valueAt45 += 256 * d[(pos++)];

    // Skips byte 86; auxFlag is byte 87 and auxTotal is bytes 88–91.
    pos++;
    this.auxFlag = (byte)d[(pos++)];
    this.auxTotal = (d[(pos++)]);
    this.auxTotal += 256 * d[(pos++)];
    this.auxTotal += 65536 * d[(pos++)];
    this.auxTotal += 16777216 * d[(pos++)];

    // Skips bytes 92–93; after the flag and mode bytes, the two tables cover 96–111.
    pos += 2;
    this.tableFlag = (byte)d[(pos++)];

    this.tableMode = (byte)d[(pos++)];
    for (int i = 0; i < this.firstTable.length; i++)
    {
      this.firstTable[i] = (d[(pos++)]);
      this.firstTable[i] += 256 * d[(pos++)];
    }
    for (int i = 0; i < this.secondTable.length; i++)
    {
      this.secondTable[i] = (d[(pos++)]);
      this.secondTable[i] += 256 * d[(pos++)];
    }
    // Limits are at 112–117 and limitFlag at 118, then totals at 119–126, totalFlag at 127 and
    // thirdTotal at 128–131.
    this.firstLimit = (d[(pos++)]);
    this.firstLimit += 256 * d[(pos++)];
    this.secondLimit = (d[(pos++)]);
    this.secondLimit += 256 * d[(pos++)];
    this.thirdLimit = (d[(pos++)]);
    this.thirdLimit += 256 * d[(pos++)];
    this.limitFlag = (byte)d[(pos++)];
    this.firstTotal = (d[(pos++)]);
    this.firstTotal += 256 * d[(pos++)];
    this.firstTotal += 65536 * d[(pos++)];
    this.firstTotal += 16777216 * d[(pos++)];
    this.secondTotal = (d[(pos++)]);
    this.secondTotal += 256 * d[(pos++)];
    this.secondTotal += 65536 * d[(pos++)];
    this.secondTotal += 16777216 * d[(pos++)];
    this.totalFlag = (byte)d[(pos++)];
    this.thirdTotal = (d[(pos++)]);
    this.thirdTotal += 256 * d[(pos++)];
    this.thirdTotal += 65536 * d[(pos++)];
    this.thirdTotal += 16777216 * d[(pos++)];

    pos++;
    this.fourthTotal = (d[(pos++)]);
    this.fourthTotal += 256 * d[(pos++)];
    this.fourthTotal += 65536 * d[(pos++)];
    this.fourthTotal += 16777216 * d[(pos++)];

    pos++;
    this.levelFlag = (byte)d[(pos++)];
    this.firstLevel = (d[(pos++)]);
    this.firstLevel += 256 * d[(pos++)];
    this.secondLevel = (d[(pos++)]);
    this.secondLevel += 256 * d[(pos++)];
    this.thirdLevel = (d[(pos++)]);
    this.thirdLevel += 256 * d[(pos++)];
    // Skips bytes 145–148, between the levels and the four readings at 149–156.
    pos += 4;
    this.firstReading = (d[(pos++)]);
    this.firstReading += 256 * d[(pos++)];
    this.secondReading = (d[(pos++)]);
    this.secondReading += 256 * d[(pos++)];
    this.thirdReading = (d[(pos++)]);
    this.thirdReading += 256 * d[(pos++)];
    this.fourthReading = (d[(pos++)]);
    this.fourthReading += 256 * d[(pos++)];

    pos++;
    this.readingFlag = (byte)d[(pos++)];

    pos++;
    // lastReading is bytes 160–161, the end of the fixed part.
    this.lastReading = (d[(pos++)]);
    this.lastReading += 256 * d[(pos++)];

    // Each schedule takes 8 bytes: a flag, a 4-byte little-endian timestamp, a 2-byte value and
    // one skipped byte. Schedule i starts at 162 + 8i, so with 12 schedules they end at 258 and
    // the 2 trailer bytes fill 258–259, exactly the 260 bytes checked above.
    for (int i = 0; i < this.schedules.length; i++) {
      Schedule s = this.schedules[i];
      s.flag = ((byte)d[(pos++)]);
      s.timestamp = (d[(pos++)]);
      // Shifts place each byte like the multiplications elsewhere: bytes 0x10 0x27 0x00 0x00 build
      // 0x2710, a timestamp of 10000.
      s.timestamp += (d[(pos++)] << 8);
      s.timestamp += (d[(pos++)] << 16);
      s.timestamp += (d[(pos++)] << 24);
      s.value = (d[(pos++)]);
      s.value += 256 * d[(pos++)];
      pos++;
    }

    // The trailer follows the last schedule, so its offset depends on how many schedule slots
    // exist.
    for (int i = 0; i < this.trailerBytes.length; i++)
      this.trailerBytes[i] = ((byte)d[(pos++)]);
  }
}
