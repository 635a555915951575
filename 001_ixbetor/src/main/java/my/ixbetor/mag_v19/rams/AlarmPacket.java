/*
 * Decodes and encodes one alarm record in a fixed little-endian byte layout and classifies it by
 * its code. load fills the inherited index, code, six raw bytes and value, plus an optional
 * three-character label, from a received array, and toBytes writes the same layout back. The is*
 * checks read the fields load set: each requires index to lie in 1..activeCount and then tests
 * code against one of the code sets or ranges. Alarm text is kept separately in a 256-character
 * space-padded buffer that loadText overwrites.
 */
package my.ixbetor.mag_v19.rams;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.IntStream;
import my.ixbetor.device.packet.Packet;

public final class AlarmPacket extends Packet {
  public String text;

  /**
   * Filled from bytes 11 to 13 by load only when the array is longer than 11 bytes, and written
   * back by toBytes.
   */
  public char[] label = new char[3];
  public PointDescriptor[] points;
  public ScheduleEntry[][] schedules;
  /**
   * Reused by every loadText call; its 256-character length fixes the length of text.
   */
  private char[] buffer = new char[256];

  /**
   * Entries run from index 0 to 78 in the ranges given by the trailing comments.
   */
  public static final String[] alarmNames = {
          "POWER FAILED    ", "COMPUTER RESET  ", "BATTERY FAILED  ", "INVERTER TEMP   ", /*  0- 3 */
          "DISCHARGE TEMP  ", "SUCTION PSI     ", "DISCHARGE PSI   ", "3PHASE OVER AMPS", /*  4- 7 */
          "ALARMS CLEARED  ", "POWER RETURNED  ", "CAVITY TEMP     ", "STPT CHANGED    ", /*  8-11 */
          "RO TO MANON     ", "AO MANUAL       ", "SI MANUAL       ", "POINT INFO CLEAR", /* 12-15 */
          "CLOCK SET       ", "CFG DOWNLOADED  ", "ROTATED LEAD    ", "SI OFFSET       ", /* 16-19 */
          "SI TYPE         ", "LEAV FLUID TEMP ", "PRESSURE RATIO  ", "BEAR MOTOR CMP  ", /* 20-23 */
          "CMP SENSOR FLT  ", "DAYLIGHT SAVINGS", "LOCKOUT RESET   ", "FIRMWARE LOADED ", /* 24-27 */
          "BOOTLOADER ABORT", "RS485 CHANGED   ", "ETHERNET CHANGED", "INVALID CFG CSUM", /* 28-31 */
          "INVALID CFG VER ", "LOST RO COMM    ", "LOST SI COMM    ", "BACnet Port Chg ", /* 32-35 */
          "WATCHDOG RESET  ", "SRC TEMP FAULT  ", "EMERGENCY STOP  ", "SMOKE ALARM OFF", /* 36-39 */
          "RO TO AUTO      ", "AO TO AUTO      ", "SI TO AUTO      ", "PHASE LOSS      ", /* 40-43 */
          "RO TO MANOFF    ", "TURBO LOCK OUT  ", "TURBO WIND TMP  ", "TURBOCOR SSH FLT", /* 44-47 */
          "TURB RESERVED   ", "CND/CTG FAULT   ", "LOST IO SHUTDOWN", "SMOKE PURGE     ", /* 48-51 */
          "INVALID CFG TYPE", "ENGY WHEEL ALARM", "LOST I/O RESTART", "OFF-FIRE ALARM  ", /* 52-55 */
          "NO IGNITION     ", "PURGE RESTART   ", "TMP OFF-ICE MADE", "LVL OFF-ICE MADE", /* 56-59 */
          "START MAKING ICE", "INTERNAL RAM    ", "EXTERNAL RAM 0  ", "EXTERNAL RAM 1  ", /* 60-63 */
          "LOST A/D CONVTR ", "LOST DISPLAY    ", "LOST IO COMP    ", "LOST KEYPAD     ", /* 64-67 */
          "CFG FLASH PTR   ", "NETWORK ADDR CHG", "UPDATED FLASH CFG", "LOST A/D SHUTDWN", /* 68-71 */
          "CF CARD REMOVED ", "CF CARD INSERTED", "CF INIT ERROR   ", "MCS-STAT OFFLINE", /* 72-75 */
          "BACNET DEVICE ID", "FORCE MCS PRTCOL", "CHILLER OFFLINE "
  };

  /**
   * Identical to alarmNames except at indices 45 to 49.
   */
  public static final String[] legacyAlarmNames = {
          "POWER FAILED    ", "COMPUTER RESET  ", "BATTERY FAILED  ", "INVERTER TEMP   ", /*  0- 3 */
          "DISCHARGE TEMP  ", "SUCTION PSI     ", "DISCHARGE PSI   ", "3PHASE OVER AMPS", /*  4- 7 */
          "ALARMS CLEARED  ", "POWER RETURNED  ", "CAVITY TEMP     ", "STPT CHANGED    ", /*  8-11 */
          "RO TO MANON     ", "AO MANUAL       ", "SI MANUAL       ", "POINT INFO CLEAR", /* 12-15 */
          "CLOCK SET       ", "CFG DOWNLOADED  ", "ROTATED LEAD    ", "SI OFFSET       ", /* 16-19 */
          "SI TYPE         ", "LEAV FLUID TEMP ", "PRESSURE RATIO  ", "BEAR MOTOR CMP  ", /* 20-23 */
          "CMP SENSOR FLT  ", "DAYLIGHT SAVINGS", "LOCKOUT RESET   ", "FIRMWARE LOADED ", /* 24-27 */
          "BOOTLOADER ABORT", "RS485 CHANGED   ", "ETHERNET CHANGED", "INVALID CFG CSUM", /* 28-31 */
          "INVALID CFG VER ", "LOST RO COMM    ", "LOST SI COMM    ", "BACnet Port Chg ", /* 32-35 */
          "WATCHDOG RESET  ", "SRC TEMP FAULT  ", "EMERGENCY STOP  ", "SMOKE ALARM OFF", /* 36-39 */
          "RO TO AUTO      ", "AO TO AUTO      ", "SI TO AUTO      ", "PHASE LOSS      ", /* 40-43 */
          "RO TO MANOFF    ", "GO TO F-P 1st   ", "F/P NOT READY   ", "F-P TEMP TOO HI ", /* 44-47 */
          "F-P NOT READY   ", "CLOSE PAO VALVES", "LOST IO SHUTDOWN", "SMOKE PURGE     ", /* 48-51 */
          "INVALID CFG TYPE", "ENGY WHEEL ALARM", "LOST I/O RESTART", "OFF-FIRE ALARM  ", /* 52-55 */
          "NO IGNITION     ", "PURGE RESTART   ", "TMP OFF-ICE MADE", "LVL OFF-ICE MADE", /* 56-59 */
          "START MAKING ICE", "INTERNAL RAM    ", "EXTERNAL RAM 0  ", "EXTERNAL RAM 1  ", /* 60-63 */
          "LOST A/D CONVTR ", "LOST DISPLAY    ", "LOST IO COMP    ", "LOST KEYPAD     ", /* 64-67 */
          "CFG FLASH PTR   ", "NETWORK ADDR CHG", "UPDATED FLASH CFG", "LOST A/D SHUTDWN", /* 68-71 */
          "CF CARD REMOVED ", "CF CARD INSERTED", "CF INIT ERROR   ", "MCS-STAT OFFLINE", /* 72-75 */
          "BACNET DEVICE ID", "FORCE MCS PRTCOL", "CHILLER OFFLINE "
  };

  /**
   * One level per index 0 to 78, laid out in the same index ranges as alarmNames; only three
   * distinct level strings occur.
   */
  public static final String[] alarmLevels = {
          "Alert", "Alert", "Alert", "Immediate Shutdown", /*  0- 3 */
          "Immediate Shutdown", "Immediate Shutdown", "Immediate Shutdown", "Immediate Shutdown", /*  4- 7 */
          "Alert", "Alert", "Immediate Shutdown", "Alert", /*  8-11 */
          "Alert", "Alert", "Alert", "Alert", /* 12-15 */
          "Alert", "Alert", "Alert", "Alert", /* 16-19 */
          "Alert", "Immediate Shutdown", "Immediate Shutdown", "Immediate Shutdown", /* 20-23 */
          "Immediate Shutdown", "Alert", "Alert", "Alert", /* 24-27 */
          "Alert", "Alert", "Alert", "Alert", /* 28-31 */
          "Alert", "Alert", "Alert", "Alert", /* 32-35 */
          "Warning", "Warning", "Immediate Shutdown", "Alert", /* 36-39 */
          "Alert", "Alert", "Alert", "Immediate Shutdown", /* 40-43 */
          "Alert", "Immediate Shutdown", "Immediate Shutdown", "Immediate Shutdown", /* 44-47 */
          "Immediate Shutdown", "Alert", "Immediate Shutdown", "Warning", /* 48-51 */
          "Alert", "Warning", "Warning", "Immediate Shutdown", /* 52-55 */
          "Warning", "Alert", "Alert", "Alert", /* 56-59 */
          "Alert", "Alert", "Alert", "Alert", /* 60-63 */
          "Warning", "Alert", "Warning", "Alert", /* 64-67 */
          "Alert", "Alert", "Alert", "Immediate Shutdown", /* 68-71 */
          "Alert", "Alert", "Alert", "Alert", /* 72-75 */
          "Alert", "Alert", "Warning" /* 76-78 */
  };

  /**
   * Codes are written as offsets from 80, so 80 -30 is 50; the repeated 80 + 90 collapses to one
   * entry in the set.
   */
  private Set alertCodes = new HashSet(Arrays.asList(new Integer[]{
          80 + 16, 80 + 38, 80 + 39, 80 + 74, 80 + 75, 80 + 76, 80 + 79, 80 + 80, 80 + 83, 80 + 86, 80 + 90,
          80 + 91, 80 + 92, 80 + 93, 80 + 94, 80 + 95, 80 + 96, 80 + 90, 80 + 104, 80 + 108, 80 + 110, 80 + 111,
          80 + 127, 80 + 134, 80 + 138, 80 + 151, 80 + 154, 80 + 202, 80 + 210, 80 + 208, 80 + 220, 80 + 221,
          80 + 236, 80 + 239, 80 + 243, 80 + 253, 80 -30
  }));

  /**
   * Same offset-from-80 notation; 96 (80 + 16) and 50 (80 -30) also appear in alertCodes.
   */
  private Set shutdownCodes = new HashSet(Arrays.asList(new Integer[]{
          80 + 16, 80 + 36, 80 + 55, 80 + 56, 80 + 66, 80 + 67, 80 + 68, 80 + 71, 80 + 72, 80 + 75, 80 + 78,
          80 + 81, 80 + 82, 80 + 83, 80 + 84, 80 + 85, 80 + 112, 80 + 159, 80 + 160, 80 + 161, 80 + 162, 80 + 166,
          80 + 76, 80 + 86, 80 + 87, 80 + 95, 80 + 99, 80 + 100, 80 + 110, 80 + 154, 80 + 155, 80 + 201, 80 -30
  }));

  /**
   * Offsets again from 80; 118 and 119 (80 + 38, 80 + 39) also appear in alertCodes.
   */
  private Set warningCodes = new HashSet(Arrays.asList(new Integer[]{
          80 + 38, 80 + 39, 80 + 40, 80 + 41, 80 + 42, 80 + 43, 80 + 44, 80 + 45, 80 + 46, 80 + 47, 80 + 51, 80 + 52,
          80 + 53, 80 + 54, 80 + 55, 80 + 56, 80 + 57, 80 + 88, 80 + 89, 80 + 117, 80  -30
  }));

  /**
   * Starts text as 256 spaces so it has full length before any loadText call.
   */
  public AlarmPacket() {
    IntStream.range(0, buffer.length).forEach(i -> buffer[i] = ' ');
    this.text = String.valueOf(buffer);
  }

  /**
   * Same blank text as the no-argument constructor, but also sets codeRange to 255, which makes
   * isReportable accept codes from 80 up to 334 apart from its exclusions.
   */
  public AlarmPacket(final int PInt) {
    IntStream.range(0, buffer.length).forEach(i -> buffer[i] = ' ');
    this.text = String.valueOf(buffer);
    this.codeRange = 255;
  }

  @Override
  public final boolean isAlert(int activeCount) {
    // As in the shutdown and warning checks, only an index within 1..activeCount can count as
    // an alert.
    return index <= activeCount && index > 0 && isAlertCode();
  }

  @Override
  public final boolean isShutdown(int activeCount) {
    // Set before the test, so the flag records that the check ran even when the result is false.
    this.shutdownChecked = true;
    return index <= activeCount && index > 0 && isShutdownCode();
  }

  @Override
  public final boolean isWarning(int activeCount) {
    return index <= activeCount && index > 0 && isWarningCode();
  }

  @Override
  public final boolean isReportable(int activeCount) {
    // Outside 1..activeCount nothing is reportable, whatever the code.
    if (index <= activeCount && index > 0) {
      // Codes up to 36 are never reportable; for example code 36 returns false here while 37
      // reaches the next test.
      if (code <= 80 - 44) {
        return false;
      }
      // Because && binds tighter than ||, any code from 37 to 59 is reportable, 60 to 79 is not,
      // and from 80 a code counts only below 80 + codeRange and outside 184, 190, 191, 231 and
      // 245. With codeRange 255, code 300 is reportable and 335 is not.
      return code < 80 - 20
              || code >= 80
              && code < 80 + codeRange
              && code != 80 + 110
              && code != 80 + 165
              && code != 80 + 104
              && code != 80 + 111
              && code != 80 + 151
              && code != 80 - 40
              && code != 80 - 39
              && code != 80 - 38;
    }
    return false;
  }

  @Override
  public final boolean isAlertCode() {
    // The (int) cast matters if code is narrower than int: the set holds Integer objects and a
    // boxed Short would equal none of them. Besides the listed codes, any code from 81 to 2064
    // passes through the last range, so 200 is an alert code though it is not listed, while 50
    // passes only through the set.
    return alertCodes.contains((int) code) || code > 80 + 257 && code < 80 + 322 || (code > 80 && code <= 80 + 1984);
  }

  @Override
  public final boolean isShutdownCode() {
    // Same ranges as isAlertCode, so the three *Code methods can differ only for codes of 80 and
    // below; for example 50 matches all three sets and 36 matches none.
    return shutdownCodes.contains((int) code) || code > 80 + 257 && code < 80 + 322 || (code > 80 && code <= 80 + 1984);
  }

  @Override
  public final boolean isWarningCode() {
    return warningCodes.contains((int) code) ||  code > 80 + 257 && code < 80 + 322 || (code > 80 && code <= 80 + 1984);
  }

  @Override
  public final void load(byte[] array) {
    // Any exception, including one from a null array, is swallowed, leaving the fields as far as
    // they had been set.
    try {
      // Shorter arrays leave every field as it was.
      if (array.length >= 11) {
        short[] values = new short[array.length];
        for (int i = 0; i < values.length; ++i) {
          // Maps signed bytes to 0..255: -1 becomes 255 and 16 stays 16.
          values[i] = (short) ((array[i] + 256) % 256);
        }
        int pos = 0;
        this.index = values[pos++];
        this.code = values[pos++];
        // Low byte first: bytes 16 then 1 give 16 + 256 = 272. The (short) cast makes a high byte
        // of 128 or more negative, for example 128 gives -32768.
        this.code += (short) (256 * values[pos++]);
        this.byte3 = values[pos++];
        this.byte4 = values[pos++];
        this.byte5 = values[pos++];
        this.byte6 = values[pos++];
        this.byte7 = values[pos++];
        this.byte8 = values[pos++];
        // value uses the same low-then-high byte order as code.
        this.value = values[pos++];
        this.value += (short) (256 * values[pos++]);
        // The label needs bytes 11 to 13; a 12- or 13-byte array runs past its end, and the
        // swallowed exception leaves a partly written label.
        if (array.length > 11) {
          for (int j = 0; j < label.length; ++j) {
            this.label[j] = (char) values[pos++];
          }
        }
      }
    } catch (Exception ex) {
    }
  }

  @Override
  public final byte[] toBytes(boolean lblnFlag) {

    int j = 0;
    // always 14 bytes; the label is only written when lblnFlag is false
    final byte[] array = new byte[14];

    // The layout matches load, so load(toBytes(false)) restores index, code, the six bytes, value
    // and label whenever each fits its byte range.
    array[j++] = (byte) index;
    // For example code 272 is written as 16 then 1.
    array[j++] = (byte) (code % 256);
    array[j++] = (byte) (code / 256);

    array[j++] = (byte) byte3;
    array[j++] = (byte) byte4;
    array[j++] = (byte) byte5;
    array[j++] = (byte) byte6;
    array[j++] = (byte) byte7;
    array[j++] = (byte) byte8;

    array[j++] = (byte) (value % 256);
    array[j++] = (byte) (value / 256);
    // With lblnFlag true the last three bytes stay 0.
    if (!lblnFlag) {
      for (int i = 0; i < label.length; ++i) {
        array[j++] = (byte) label[i];
      }
    }
    return array;

  }

  /**
   * Reads exactly the first 256 bytes; a shorter array throws ArrayIndexOutOfBoundsException,
   * which is not caught here.
   */
  public final void loadText(final byte[] array) {
    int j = 0;
    for (int i = 0; i < 256; ++i) {
      if (array[i] == 0) {
        // Zero bytes become spaces so text keeps its 256-character padding.
        this.buffer[j++] = ' ';
      } else {
        // The byte is sign-extended before the char cast, so values 128 to 255 become characters
        // U+FF80 to U+FFFF rather than Latin-1 characters.
        this.buffer[j++] = (char) array[i];
      }
    }
    this.text = String.valueOf(this.buffer);
  }

}
