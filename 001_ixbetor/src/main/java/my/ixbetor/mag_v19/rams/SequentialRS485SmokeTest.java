/*
 * Builds two synthetic configuration payloads and loads each into a fresh ProgramData, throwing on
 * the first decoded field that differs from what was written. The 367-byte payload carries 21
 * extra bytes (three addresses, a 16-bit delay and 16 filler bytes) between the shared prefix from
 * fillSequence and the 20 unit records; the 346-byte payload omits them. The second run presets
 * those fields to 99 so the checks can show load resets them to zero.
 */
package my.ixbetor.mag_v19.rams;

public final class SequentialRS485SmokeTest {
  private SequentialRS485SmokeTest() {
  }

  public static void main(String[] args) {
    // 145 prefix bytes + 21 extra + 200 record bytes = 366, so the final byte stays zero.
    byte[] config = new byte[367];
    int cursor = fillSequence(config);
    config[cursor++] = 3;
    config[cursor++] = 4;
    config[cursor++] = 5;
    // 3661 is written low byte first: 77 then 14.
    cursor = writeShort(config, cursor, 3661);
    for (int i = 0; i < 16; i++) {
      config[cursor++] = (byte) (9 + i);
    }
    writeUnitRecords(config, cursor);

    ProgramData program = new ProgramData();
    program.load(config);
    check((program.extraA & 0xff) == 3, "lastDeviceOnAddress should decode");
    check((program.extraB & 0xff) == 4, "nextDeviceOnAddress should decode");
    check((program.extraC & 0xff) == 5, "nextDeviceOffAddress should decode");
    check(program.extraWord == 3661, "sequentialStageDelay should decode");
    check((program.extraBytes[0] & 0xff) == 9, "first filler byte should decode");
    // The loop wrote indices 0 to 15, so the last filler byte is index 15 with value 24.
    check((program.extraBytes[15] & 0xff) == 24, "last filler byte should decode");
    check(program.recordCount == 20, "new payload units decoded");
    check(program.formatVersion == 10, "new payload unit size");
    // Record 0 was written with 3600 in its first four bytes, so this checks the 4-byte
    // little-endian read.
    check(program.records[0].address == 3600, "new payload unit runtime");

    // 145 + 200 = 345 bytes are written, so the last byte stays zero; the size is exactly 21 bytes
    // short of the newer payload.
    byte[] oldConfig = new byte[346];
    int oldCursor = fillSequence(oldConfig);
    writeUnitRecords(oldConfig, oldCursor);
    program = new ProgramData();
    // Nonzero presets make the zero checks below fail unless load overwrites these fields.
    program.extraA = 99;
    program.extraB = 99;
    program.extraC = 99;
    program.extraWord = 99;
    program.extraBytes[0] = 99;
    program.load(oldConfig);
    check((program.extraA & 0xff) == 0, "legacy payload should clear last-on address");
    check((program.extraB & 0xff) == 0, "legacy payload should clear next-on address");
    check((program.extraC & 0xff) == 0, "legacy payload should clear next-off address");
    check(program.extraWord == 0, "legacy payload should clear stage delay");
    check((program.extraBytes[0] & 0xff) == 0, "legacy payload should clear filler");
    check(program.recordCount == 20, "legacy payload units decoded");
    check(program.formatVersion == 10, "legacy payload unit size");
    check(program.records[0].address == 3600, "legacy payload unit runtime");
    System.out.println("sequential rs485 smoke ok");
  }

  /**
   * Writes the 145-byte prefix both payloads share: 66 shorts (132 bytes) followed by 13 single
   * bytes.
   */
  private static int fillSequence(byte[] data) {
    int cursor = 0;
    cursor = writeShort(data, cursor, 0);
    cursor = writeShort(data, cursor, 1);
    cursor = writeShort(data, cursor, 2);
    for (int i = 0; i < 20; i++) {
      cursor = writeShort(data, cursor, i);
    }
    for (int i = 0; i < 20; i++) {
      cursor = writeShort(data, cursor, i);
    }
    cursor = writeShort(data, cursor, 0);
    for (int i = 0; i < 20; i++) {
      cursor = writeShort(data, cursor, i);
    }
    // This 20 equals the number of records writeUnitRecords appends and the recordCount main
    // expects.
    cursor = writeShort(data, cursor, 20);
    cursor = writeShort(data, cursor, 75);
    for (int i = 0; i < 13; i++) {
      data[cursor++] = (byte) i;
    }
    return cursor;
  }

  /**
   * Appends 20 records of 10 bytes each: a 4-byte little-endian runtime (3600 for record 0,
   * otherwise the record index) followed by six fixed bytes.
   */
  private static void writeUnitRecords(byte[] data, int cursor) {
    for (int i = 0; i < 20; i++) {
      int runtime = i == 0 ? 3600 : i;
      data[cursor++] = (byte) runtime;
      data[cursor++] = (byte) (runtime >>> 8);
      data[cursor++] = (byte) (runtime >>> 16);
      data[cursor++] = (byte) (runtime >> 24);
      data[cursor++] = 50;
      data[cursor++] = 2;
      data[cursor++] = 1;
      data[cursor++] = 5;
      data[cursor++] = 90;
      data[cursor++] = 30;
    }
  }

  /**
   * Returns the advanced cursor so calls can be chained.
   */
  private static int writeShort(byte[] data, int cursor, int value) {
    data[cursor++] = (byte) value;
    data[cursor++] = (byte) (value >>> 8);
    return cursor;
  }

  /**
   * Throws on the first failed check, so the success line in main prints only when every check
   * passes.
   */
  private static void check(boolean condition, String message) {
    if (!condition) {
      throw new IllegalStateException(message);
    }
  }
}
