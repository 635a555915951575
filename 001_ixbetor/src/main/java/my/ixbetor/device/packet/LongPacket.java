/*
 * Decodes a variable-length, little-endian status record into this object's fields and into fields
 * inherited from ConfigPacket2, including its sensor header and footer. parse first widens every
 * byte to 0..255, then walks one cursor through the buffer in wire order. Sections after byte 79
 * are read only when data.length reaches their threshold: 83, 98, 102, 126, 137, 158 or 170. Each
 * threshold is higher than the one before it, so whenever a later section runs, the earlier
 * sections have already moved the cursor to its first byte. Fields in sections the length does not
 * reach keep whatever values they held before.
 */
package my.ixbetor.device.packet;

/**
 * Large status packet of at least 79 bytes. Longer packets carry additional
 * sections, selected by the packet length. Multi-byte values are little-endian.
 */
public final class LongPacket extends ConfigPacket2 {
  /**
   * Filled from bytes 139–154 when the packet has at least 158 bytes; the array length of 16 sets
   * how many bytes that loop consumes.
   */
  public byte[] block;
  /**
   * Filled from bytes 167–169 only for packets of 170 bytes or more; like block, it is allocated
   * once and overwritten in place.
   */
  public byte[] block2;
  /**
   * Two-byte values are kept in shorts, and the compound assignment narrows the sum, so a high
   * byte of 128 or more reads back negative: bytes 0x10, 0x90 give 0x9010, stored as -28656.
   */
  public short laneAVoltage;
  public short laneBVoltage;
  public byte laneASpan;
  public byte laneBSpan;
  public short laneACount;
  public byte epochMode;
  /**
   * 32-bit values are summed in int arithmetic, which wraps, so the stored bits equal the four
   * bytes in little-endian order even when the top byte is 128 or more.
   */
  public int epoch1;
  public short epoch2;
  public short chassisVoltage;
  public byte signalCode;
  public short trackA;
  public short laneBInterval;
  public short window6;
  public short window7;
  public short window8;
  public short window9;
  public short window10;
  public int eventStamp;
  public short laneALevel;
  public short cycleF;
  public short windowB;
  public short windowA;
  public short windowC;
  public short windowE;
  public short windowD;
  public short windowF;
  public short windowG;
  public short windowK;
  public short windowI;
  public short windowJ;
  public short windowH;
  public short windowL;
  public short windowM;
  public short windowO;
  public short windowQ;
  public short windowS;
  public byte statusA;
  public byte statusB;
  public byte statusC;
  public short epoch4;
  public short epoch5;
  public short limitC;
  public short limitD;


  public LongPacket() {
    // Both arrays exist before the first parse, so parse can fill them element by element.
    block  = new byte[16];
    block2 = new byte[3];
  }

  @Override
  public final void parse(byte[] data) {
    // Shorter buffers are dropped silently: no field changes and the caller gets no signal.
    if (data.length < 79) return;

    // Java bytes are signed, so each one is first widened to a short in 0..255: (b + 256) % 256
    // turns -1 into 255 and leaves 5 as 5. This lets the sums below combine bytes without sign
    // extension.
    short[] u = new short[data.length];
    for (int i = 0; i < u.length; i++) u[i] = (short)((data[i] + 256) % 256);

    // Single read cursor shared by every section; each i++ consumes one byte, so the order of the
    // statements is the byte order on the wire.
    int i = 0;

    // ── Header / identity ─────────────────────────────────────────────
    // [0–1]  version / revision
    this.version      = (byte)u[i++];
    // Casting a 0..255 value back to byte restores the raw bit pattern, so single-byte fields hold
    // -128..127.
    this.revision     = (byte)u[i++];

    // [2–5]  serialNumber (32-bit)
    this.serialNumber = u[i++];
    // Byte k is weighted by 256 to the power k: bytes 0x78, 0x56, 0x34, 0x12 assemble to
    // 0x12345678.
    this.serialNumber += 256 * u[i++];
    this.serialNumber += 65536 * u[i++];
    this.serialNumber += 16777216 * u[i++];

    // [6–7]  batteryLevel
    this.batteryLevel  = u[i++];
    this.batteryLevel += 256 * u[i++];

    // [8–9]  temperature
    this.temperature   = u[i++];
    this.temperature  += 256 * u[i++];

    // ── Sensor header (bytes 10–22) ────────────────────────────────────
    sensorHeader.flagA  = (byte)u[i++];
    // The skipped byte still advances the cursor, so the four-byte value starts at byte 12.
    i++; // [11] not used
    sensorHeader.value  = u[i++];
    sensorHeader.value += 256 * u[i++];
    sensorHeader.value += 65536 * u[i++];
    sensorHeader.value += 16777216 * u[i++];
    sensorHeader.sizeA  = u[i++];
    sensorHeader.sizeA += 256 * u[i++];
    sensorHeader.sizeB  = u[i++];
    sensorHeader.sizeB += 256 * u[i++];
    sensorHeader.sizeC  = u[i++];
    sensorHeader.sizeC += 256 * u[i++];
    sensorHeader.flagB  = (byte)u[i++]; // [22]

    // Consuming byte 23 puts the cursor at 24 for the lane measurements.
    i++; // [23] not used

    // ── Lane measurements ──────────────────────────────────────────────
    // [24–25] laneAVoltage
    laneAVoltage = u[i++];
    laneAVoltage += 256 * u[i++];

    // [26–27] laneBVoltage
    laneBVoltage = u[i++];
    laneBVoltage += 256 * u[i++];

    // [28–29] laneA
    laneA = u[i++];
    laneA += 256 * u[i++];

    // [30–31] laneB
    laneB = u[i++];
    laneB += 256 * u[i++];

    // [32–33] laneASpan, laneBSpan
    laneASpan = (byte)u[i++];
    laneBSpan = (byte)u[i++];

    // [34–35] laneACount
    laneACount = u[i++];
    laneACount += 256 * u[i++];

    // [36] epochMode
    epochMode = (byte)u[i++];

    // [37–40] epoch1 (32-bit)
    epoch1  = u[i++];
    epoch1 += 256 * u[i++];
    epoch1 += 65536 * u[i++];
    epoch1 += 16777216 * u[i++];

    // [41–42] epoch2
    epoch2  = u[i++];
    epoch2 += 256 * u[i++];

    // [43–44] chassisVoltage
    chassisVoltage  = u[i++];
    chassisVoltage += 256 * u[i++];

    // [45] signalCode
    signalCode = (byte)u[i++];

    // [46–49] eventCount (32-bit)
    eventCount  = u[i++];
    eventCount += 256 * u[i++];
    eventCount += 65536 * u[i++];
    eventCount += 16777216 * u[i++];

    // [50–51] trackA
    trackA = u[i++];
    trackA += 256 * u[i++];

    // [52–53] countA
    countA = u[i++];
    countA += 256 * u[i++];

    // [54–55] laneBInterval
    laneBInterval = u[i++];
    laneBInterval += 256 * u[i++];

    // [56–57] window6
    window6  = u[i++];
    window6 += 256 * u[i++];

    // [58–59] countB
    countB = u[i++];
    countB += 256 * u[i++];

    // [60–61] window7
    window7  = u[i++];
    window7 += 256 * u[i++];

    // [62–63] window8
    window8  = u[i++];
    window8 += 256 * u[i++];

    // [64–65] window9
    window9  = u[i++];
    window9 += 256 * u[i++];

    // [66–67] window10
    window10  = u[i++];
    window10 += 256 * u[i++];

    // [68–69] laneC
    laneC = u[i++];
    laneC += 256 * u[i++];

    // Byte 70 is consumed without a field so that eventStamp starts at 71.
    i++; // [70] not used

    // [71–74] eventStamp (32-bit)
    eventStamp  = u[i++];
    eventStamp += 256 * u[i++];
    eventStamp += 65536 * u[i++];
    eventStamp += 16777216 * u[i++];

    // [75–76] rateB
    rateB  = u[i++];
    rateB += 256 * u[i++];

    // [77–78] laneALevel
    laneALevel  = u[i++];
    // Bytes 77–78 are the last ones the 79-byte minimum guarantees; every read after them sits
    // behind a length check.
    laneALevel += 256 * u[i++];

    // ── Optional extended fields ──
    if (data.length >= 83) {
      // [79–80] levelB
      levelB  = u[i++];
      levelB += 256 * u[i++];

      // [81–82] levelC
      levelC  = u[i++];
      levelC += 256 * u[i++];
    }

    // ── Footer (bytes 83–99) ──────────────────────────────────────────────
    if (data.length >= 98) {
      // [83–84] cycleE
      cycleE  = u[i++];
      // Any length of 98 or more also passed the 83-byte check, so the cursor is already at 83
      // here.
      cycleE += 256 * u[i++];

      // [85–97] footer block
      sensorFooter.flagA = (byte)u[i++];
      sensorFooter.flagB = (byte)u[i++];
      sensorFooter.checksum  = u[i++];
      sensorFooter.checksum += 256 * u[i++];
      sensorFooter.checksum += 65536 * u[i++];
      sensorFooter.checksum += 16777216 * u[i++];
      sensorFooter.sizeA  = u[i++];
      sensorFooter.sizeA += 256 * u[i++];
      sensorFooter.sizeB  = u[i++];
      sensorFooter.sizeB += 256 * u[i++];
      sensorFooter.sizeC  = u[i++];
      sensorFooter.sizeC += 256 * u[i++];
      sensorFooter.flagC = (byte)u[i++];

      // Bytes 98 and 99 are stepped over without being read, which is why 98 bytes are enough for
      // this section while the cursor still reaches 100.
      i++; // [98]
      i++; // [99]
    }

    // ── Status section (bytes 100–125) ────────────────────────────────────
    if (data.length >= 102) {
      // [100–101] cycleF
      cycleF  = u[i++];
      // With 102 to 125 bytes only cycleF changes; the windows below need 126.
      cycleF += 256 * u[i++];

      // [102–125] windows, stored in the order B, A, C, E, D, F, G, K, I, J, H, L
      if (data.length >= 126) {
        // Fields are filled in wire order, not alphabetical order; moving any pair changes which
        // bytes land in every field after it.
        windowB = u[i++];
        windowB += 256 * u[i++];
        windowA = u[i++];
        windowA += 256 * u[i++];
        windowC = u[i++];
        windowC += 256 * u[i++];
        windowE = u[i++];
        windowE += 256 * u[i++];
        windowD = u[i++];
        windowD += 256 * u[i++];
        windowF = u[i++];
        windowF += 256 * u[i++];
        windowG = u[i++];
        windowG += 256 * u[i++];
        windowK = u[i++];
        windowK += 256 * u[i++];
        windowI = u[i++];
        windowI += 256 * u[i++];
        windowJ = u[i++];
        windowJ += 256 * u[i++];
        windowH = u[i++];
        windowH += 256 * u[i++];
        windowL = u[i++];
        windowL += 256 * u[i++];
      }
    }

    // ── Footer 2 (bytes 126–136) ────────────────────────────────────────
    if (data.length >= 137) {
      // [126–127] windowM
      windowM  = u[i++];
      // The 137-byte check implies that the window block ran, so the cursor is at 126.
      windowM += 256 * u[i++];
      // [128–129] windowO
      windowO  = u[i++];
      windowO += 256 * u[i++];
      // [130–131] windowQ
      windowQ  = u[i++];
      windowQ += 256 * u[i++];
      // [132–133] windowS
      windowS  = u[i++];
      windowS += 256 * u[i++];
      // [134–136] single-byte status values
      statusA = (byte)u[i++];
      statusB = (byte)u[i++];
      statusC = (byte)u[i++];
    }

    // ── Extended footer (bytes 137 and later) ─────────────────────────────
    if (data.length >= 158) {
      // [137] not used
      i++;
      // [138] flagC
      flagC = (byte)u[i++];
      // [139–154] block[16]
      for (int z = 0; z < block.length; z++) block[z] = (byte)u[i++];
      // [155–156] epoch4
      epoch4  = u[i++];
      // With 158 to 169 bytes the section stops after epoch5's low byte, which leaves epoch5 in
      // 0..255.
      epoch4 += 256 * u[i++];
      // [157] epoch5 low byte; the high byte only comes with longer packets
      epoch5  = u[i++];

      // Longer packets add epoch5's high byte at 158, four two-byte limits at 159–166 and block2
      // at 167–169, leaving the cursor at 170.
      if (data.length >= 170) {
        epoch5 += 256 * u[i++];
        limitA  = u[i++];
        limitA += 256 * u[i++];
        limitB  = u[i++];
        limitB += 256 * u[i++];
        limitC  = u[i++];
        limitC += 256 * u[i++];
        limitD  = u[i++];
        limitD += 256 * u[i++];
        // block2[3]
        for (int z = 0; z < block2.length; z++) block2[z] = (byte)u[i++];
      }
    }
  }
}
