/*
 * Decodes a 100-byte settings record that uses the RAM record's layout for bytes 0–69, then reads
 * three 16-bit settings, a trailing byte and 15 raw bytes. Bytes are widened to 0..255 and
 * consumed in order with one running offset, and multi-byte fields are little-endian.
 */
package my.ixbetor.chiller;

import my.ixbetor.packet.UnitState;

public final class ChillerSettings extends UnitState
{
    /**
     * Each field is named by the offset of its low byte: 74, 76 and 82.
     */
    public short settingsValueAt74;
    public short settingsValueAt76;
    public short settingsValueAt82;
  public ChillerSettings()
  {
    // Sized to match bytes 85–99, which end the record; parseSettings fills exactly this many
    // bytes after trailingValue.
    this.rawBytes = new byte[15];
  }

  public final void parseSettings(byte[] data)
  {
    // Input under 100 bytes is ignored and leaves every field unchanged; only the first 100 bytes
    // are read.
    if (data.length < 100) {
      return;
    }
    int pos = 0;
    // bytes as unsigned values; multi-byte fields are little-endian
    short[] buf = new short[data.length];
    for (int i = 0; i < data.length; i++) {
      buf[i] = (short)((data[i] + 256) % 256);
    }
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
    // The explicit short cast wraps the same way a compound assignment would: bytes 0xE8 0x03 give
    // 1000, while 0x18 0xFC give 64536, which is kept as -1000.
    this.setpointA = (short)(this.setpointA + 256 * buf[(pos++)]);
    this.setpointB = (buf[(pos++)]);
    this.setpointB = (short)(this.setpointB + 256 * buf[(pos++)]);
    this.setpointC = (buf[(pos++)]);
    this.setpointC = (short)(this.setpointC + 256 * buf[(pos++)]);
    this.mode = (byte)buf[(pos++)];
    this.statusWord = (buf[(pos++)]);
    this.statusWord = (short)(this.statusWord + 256 * buf[(pos++)]);
    this.state = (byte)buf[(pos++)];
    this.flagAt26 = (byte)buf[(pos++)];
    this.counterAt27 = (buf[(pos++)]);
    this.counterAt27 = (short)(this.counterAt27 + 256 * buf[(pos++)]);

    pos++;
    this.valueAt30 = (buf[(pos++)]);
    this.valueAt30 = (short)(this.valueAt30 + 256 * buf[(pos++)]);
    this.valueAt32 = (buf[(pos++)]);
    this.valueAt32 = (short)(this.valueAt32 + 256 * buf[(pos++)]);

    pos += 3;
    this.valueAt37 = (buf[(pos++)]);
    this.valueAt37 = (short)(this.valueAt37 + 256 * buf[(pos++)]);
    this.totalAt39 = (buf[(pos++)]);
    this.totalAt39 += 256 * buf[(pos++)];
    this.totalAt39 += 65536 * buf[(pos++)];
    this.totalAt39 += 16777216 * buf[(pos++)];
    this.valueAt43 = (buf[(pos++)]);
    this.valueAt43 = (short)(this.valueAt43 + 256 * buf[(pos++)]);
    this.valueAt45 = (buf[(pos++)]);
    this.valueAt45 = (short)(this.valueAt45 + 256 * buf[(pos++)]);

    pos += 2;
    this.valueAt49 = (buf[(pos++)]);
    this.valueAt49 = (short)(this.valueAt49 + 256 * buf[(pos++)]);
    this.valueAt51 = (buf[(pos++)]);
    this.valueAt51 = (short)(this.valueAt51 + 256 * buf[(pos++)]);

    pos += 2;
    this.flagAt55 = (byte)buf[(pos++)];

    this.totalAt56 = (buf[(pos++)]);
    this.totalAt56 += 256 * buf[(pos++)];
    this.totalAt56 += 65536 * buf[(pos++)];
    this.totalAt56 += 16777216 * buf[(pos++)];

    pos++;
    this.flagAt61 = (byte)buf[(pos++)];

    this.valueAt62 = (buf[(pos++)]);
    this.valueAt62 = (short)(this.valueAt62 + 256 * buf[(pos++)]);
    this.valueAt64 = (buf[(pos++)]);
    this.valueAt64 = (short)(this.valueAt64 + 256 * buf[(pos++)]);
    this.totalAt66 = (buf[(pos++)]);
    this.totalAt66 += 256 * buf[(pos++)];
    this.totalAt66 += 65536 * buf[(pos++)];
    this.totalAt66 += 16777216 * buf[(pos++)];

    // Skips bytes 70–73, which the RAM parser splits into a gap, ramValueAt71 and another gap.
    pos += 4;
    this.settingsValueAt74 = (buf[(pos++)]);
    this.settingsValueAt74 = (short)(this.settingsValueAt74 + 256 * buf[(pos++)]);
    this.settingsValueAt76 = (buf[(pos++)]);
    this.settingsValueAt76 = (short)(this.settingsValueAt76 + 256 * buf[(pos++)]);

    // Skips bytes 78–81 before the value at 82–83; trailingValue then comes from byte 84.
    pos += 4;
    this.settingsValueAt82 = (buf[(pos++)]);
    this.settingsValueAt82 = (short)(this.settingsValueAt82 + 256 * buf[(pos++)]);
    this.trailingValue = (buf[(pos++)]);
    // The copy reads bytes 85–99, so the 100-byte length check keeps every read in bounds.
    for (int i = 0; i < this.rawBytes.length; i++)
      this.rawBytes[i] = ((byte)buf[(pos++)]);
  }
}
