/*
 * Decodes a fixed 100-byte RAM record into the shared UnitState fields and ten 16-bit values of
 * its own. Each byte is first widened to 0..255 and then read in order with one running offset:
 * one-byte fields directly, two- and four-byte fields little-endian. Gaps in the layout are passed
 * over by advancing the offset without reading. Each At suffix in a field name equals the offset
 * that field is read from, and the record ends with trailingValue at byte 99.
 */
package my.ixbetor.chiller;

import my.ixbetor.packet.UnitState;

public final class ChillerRamData extends UnitState
{
    /**
     * Each ramValueAtN holds bytes N and N+1, low byte first; as a short, a sum of 32768 or more
     * wraps negative, so bytes 0x34 0x92 give 0x9234, which is stored as -28108.
     */
    public short ramValueAt71;
    public short ramValueAt74;
    public short ramValueAt78;
    public short ramValueAt81;
    public short ramValueAt85;
    public short ramValueAt88;
    public short ramValueAt91;
    public short ramValueAt93;
    public short ramValueAt95;
    public short ramValueAt97;
  public ChillerRamData() { this.rawBytes = new byte[1]; }

  public final void parseChillerData(byte[] data)
  {
    // Unlike the header and settings parsers, short input is rejected with an exception rather
    // than ignored; exactly 100 bytes are consumed, so any longer tail is left unread.
    if (data.length < 100)
      throw new IllegalArgumentException("Received chiller ram data is of incorrect size (expected at least 100, got " + data.length + ")");
    int pos = 0;
    // bytes as unsigned values; multi-byte fields are little-endian
    short[] buf = new short[data.length];
    for (int i = 0; i < data.length; i++)
      buf[i] = (short)((data[i] + 256) % 256);

    // Casting back to byte restores the original bit pattern, so an address byte of 200 reads as
    // -56.
    this.unitAddress = (byte)buf[(pos++)];
    this.unitType = (byte)buf[(pos++)];
    this.serialNumber = (buf[(pos++)]);
    this.serialNumber += 256 * buf[(pos++)];
    this.serialNumber += 65536 * buf[(pos++)];
    this.serialNumber += 16777216 * buf[(pos++)];
    this.firmwareVersion = (buf[(pos++)]);
    this.firmwareVersion = (short)(this.firmwareVersion + 256 * buf[(pos++)]);
    this.runTime = (buf[(pos++)]);
    this.runTime += 256 * buf[(pos++)];
    this.runTime += 65536 * buf[(pos++)];
    this.runTime += 16777216 * buf[(pos++)];

    this.totalTime = (buf[(pos++)]);
    this.totalTime += 256 * buf[(pos++)];
    this.totalTime += 65536 * buf[(pos++)];
    this.totalTime += 16777216 * buf[(pos++)];
    this.setpointA = (buf[(pos++)]);
    this.setpointA += 256 * buf[(pos++)];
    this.setpointB = (buf[(pos++)]);
    this.setpointB += 256 * buf[(pos++)];
    this.setpointC = (buf[(pos++)]);
    this.setpointC += 256 * buf[(pos++)];
    this.mode = (byte)buf[(pos++)];
    this.statusWord = (buf[(pos++)]);
    this.statusWord += 256 * buf[(pos++)];
    this.state = (byte)buf[(pos++)];
    this.flagAt26 = (byte)buf[(pos++)];
    this.counterAt27 = (buf[(pos++)]);
    this.counterAt27 += 256 * buf[(pos++)];

    // Byte 29 is skipped here; the gaps skipped further down are 34–36, 47–48, 53–54, 60, 70, 73,
    // 76–77, 80, 83–84, 87 and 90.
    pos++;
    this.valueAt30 = (buf[(pos++)]);
    this.valueAt30 += 256 * buf[(pos++)];
    this.valueAt32 = (buf[(pos++)]);
    this.valueAt32 += 256 * buf[(pos++)];

    pos += 3;
    this.valueAt37 = (buf[(pos++)]);
    this.valueAt37 += 256 * buf[(pos++)];
    this.totalAt39 = (buf[(pos++)]);
    this.totalAt39 += 256 * buf[(pos++)];
    this.totalAt39 += 65536 * buf[(pos++)];
    this.totalAt39 += 16777216 * buf[(pos++)];
    this.valueAt43 = (buf[(pos++)]);
    this.valueAt43 += 256 * buf[(pos++)];
    this.valueAt45 = (buf[(pos++)]);
    this.valueAt45 += 256 * buf[(pos++)];

    pos += 2;
    this.valueAt49 = (buf[(pos++)]);
    this.valueAt49 += 256 * buf[(pos++)];
    this.valueAt51 = (buf[(pos++)]);
    this.valueAt51 += 256 * buf[(pos++)];

    pos += 2;
    this.flagAt55 = (byte)buf[(pos++)];
    this.totalAt56 = (buf[(pos++)]);
    this.totalAt56 += 256 * buf[(pos++)];
    this.totalAt56 += 65536 * buf[(pos++)];
    this.totalAt56 += 16777216 * buf[(pos++)];

    pos++;
    this.flagAt61 = (byte)buf[(pos++)];
    this.valueAt62 = (buf[(pos++)]);
    this.valueAt62 += 256 * buf[(pos++)];
    this.valueAt64 = (buf[(pos++)]);
    this.valueAt64 += 256 * buf[(pos++)];
    this.totalAt66 = (buf[(pos++)]);
    this.totalAt66 += 256 * buf[(pos++)];
    this.totalAt66 += 65536 * buf[(pos++)];
    this.totalAt66 += 16777216 * buf[(pos++)];

    pos++;
    this.ramValueAt71 = (buf[(pos++)]);
    this.ramValueAt71 += 256 * buf[(pos++)];

    pos++;
    this.ramValueAt74 = (buf[(pos++)]);
    this.ramValueAt74 += 256 * buf[(pos++)];

    pos += 2;
    this.ramValueAt78 = (buf[(pos++)]);
    this.ramValueAt78 += 256 * buf[(pos++)];

    pos++;
    this.ramValueAt81 = (buf[(pos++)]);
    this.ramValueAt81 += 256 * buf[(pos++)];

    pos += 2;
    this.ramValueAt85 = (buf[(pos++)]);
    this.ramValueAt85 += 256 * buf[(pos++)];

    pos++;
    this.ramValueAt88 = (buf[(pos++)]);
    this.ramValueAt88 += 256 * buf[(pos++)];

    pos++;
    this.ramValueAt91 = (buf[(pos++)]);
    this.ramValueAt91 += 256 * buf[(pos++)];
    this.ramValueAt93 = (buf[(pos++)]);
    this.ramValueAt93 += 256 * buf[(pos++)];
    this.ramValueAt95 = (buf[(pos++)]);
    this.ramValueAt95 += 256 * buf[(pos++)];
    this.ramValueAt97 = (buf[(pos++)]);
    this.ramValueAt97 += 256 * buf[(pos++)];
    this.trailingValue = (buf[(pos++)]);
  }
}
