/*
 * Holds one decoded alarm frame for a unit and converts between raw frame bytes and its fields.
 * parseFrame reads an 11-byte little-endian header, plus an optional 3-char code, into fields
 * inherited from UnitStatus; encode writes the same fields back in the same order into 14 bytes.
 * isReportable, isActionable and isAcknowledged first require a unit id from 1 to the given limit.
 * They then test alarmCode against one of three code sets and two shared numeric ranges. setText
 * fills a 256-char buffer that backs the display string, and the static read helpers walk an array
 * of 0..255 values through a one-element cursor.
 */
package my.ixbetor.alarm;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.IntStream;

import my.ixbetor.codec2.UnitStatus;

/**
 * Alarm status frame of a unit monitor, with the alarm names and severities.
 */

public final class AlarmStatus extends UnitStatus {


    /**
     * Filled from bytes 11 to 13 of a frame longer than 11 bytes, and written back by encode
     * unless justConfig is set.
     */
    public char[]          code           = new char[3];
    public ConfigFrame[] points;
    public StatusFrame[][] rules;
    /**
     * Rebuilt from the whole buffer each time it is set, so it has as many chars as buffer: 256 in
     * both constructors.
     */
    public           String                    display;
    /**
     * Name table that matches alarmNamesAlt entry for entry, except at indexes 45 to 49.
     */
    public static final String[] alarmNames2 = new String[]{"POWER FAILED    ", "COMPUTER RESET  ", "BATTERY FAILED  ", "INVERTER TEMP   ", "DISCHARGE TEMP  ", "SUCTION PSI     ", "DISCHARGE PSI   ", "3PHASE OVER AMPS", "ALARMS CLEARED  ", "POWER RETURNED  ", "CAVITY TEMP     ", "STPT CHANGED    ", "RO TO MANON     ", "AO MANUAL       ", "SI MANUAL       ", "POINT INFO CLEAR", "CLOCK SET       ", "CFG DOWNLOADED  ", "ROTATED LEAD    ", "SI OFFSET       ", "SI TYPE         ", "LEAV FLUID TEMP ", "PRESSURE RATIO  ", "BEAR MOTOR CMP  ", "CMP SENSOR FLT  ", "DAYLIGHT SAVINGS", "LOCKOUT RESET   ", "FIRMWARE LOADED ", "BOOTLOADER ABORT", "RS485 CHANGED   ", "ETHERNET CHANGED", "INVALID CFG CSUM", "INVALID CFG VER ", "LOST RO COMM    ", "LOST SI COMM    ", "BACnet Port Chg ", "WATCHDOG RESET  ", "SRC TEMP FAULT  ", "EMERGENCY STOP  ", "SMOKE ALARM OFF", "RO TO AUTO      ", "AO TO AUTO      ", "SI TO AUTO      ", "PHASE LOSS      ", "RO TO MANOFF    ", "TURBO LOCK OUT  ", "TURBO WIND TMP  ", "TURBOCOR SSH FLT", "TURB RESERVED   ", "CND/CTG FAULT   ", "LOST IO SHUTDOWN", "SMOKE PURGE     ", "INVALID CFG TYPE", "ENGY WHEEL ALARM", "LOST I/O RESTART", "OFF-FIRE ALARM  ", "NO IGNITION     ", "PURGE RESTART   ", "TMP OFF-ICE MADE", "LVL OFF-ICE MADE", "START MAKING ICE", "INTERNAL RAM    ", "EXTERNAL RAM 0  ", "EXTERNAL RAM 1  ", "LOST A/D CONVTR ", "LOST DISPLAY    ", "LOST IO COMP    ", "LOST KEYPAD     ", "CFG FLASH PTR   ", "NETWORK ADDR CHG", "UPDATED FLASH CFG", "LOST A/D SHUTDWN", "CF CARD REMOVED ", "CF CARD INSERTED", "CF INIT ERROR   ", "MCS-STAT OFFLINE", "BACNET DEVICE ID", "FORCE MCS PRTCOL", "CHILLER OFFLINE "};
    public static final String[] alarmNamesAlt = new String[]{"POWER FAILED    ", "COMPUTER RESET  ", "BATTERY FAILED  ", "INVERTER TEMP   ", "DISCHARGE TEMP  ", "SUCTION PSI     ", "DISCHARGE PSI   ", "3PHASE OVER AMPS", "ALARMS CLEARED  ", "POWER RETURNED  ", "CAVITY TEMP     ", "STPT CHANGED    ", "RO TO MANON     ", "AO MANUAL       ", "SI MANUAL       ", "POINT INFO CLEAR", "CLOCK SET       ", "CFG DOWNLOADED  ", "ROTATED LEAD    ", "SI OFFSET       ", "SI TYPE         ", "LEAV FLUID TEMP ", "PRESSURE RATIO  ", "BEAR MOTOR CMP  ", "CMP SENSOR FLT  ", "DAYLIGHT SAVINGS", "LOCKOUT RESET   ", "FIRMWARE LOADED ", "BOOTLOADER ABORT", "RS485 CHANGED   ", "ETHERNET CHANGED", "INVALID CFG CSUM", "INVALID CFG VER ", "LOST RO COMM    ", "LOST SI COMM    ", "BACnet Port Chg ", "WATCHDOG RESET  ", "SRC TEMP FAULT  ", "EMERGENCY STOP  ", "SMOKE ALARM OFF", "RO TO AUTO      ", "AO TO AUTO      ", "SI TO AUTO      ", "PHASE LOSS      ", "RO TO MANOFF    ", "GO TO F-P 1st   ", "F/P NOT READY   ", "F-P TEMP TOO HI ", "F-P NOT READY   ", "CLOSE PAO VALVES", "LOST IO SHUTDOWN", "SMOKE PURGE     ", "INVALID CFG TYPE", "ENGY WHEEL ALARM", "LOST I/O RESTART", "OFF-FIRE ALARM  ", "NO IGNITION     ", "PURGE RESTART   ", "TMP OFF-ICE MADE", "LVL OFF-ICE MADE", "START MAKING ICE", "INTERNAL RAM    ", "EXTERNAL RAM 0  ", "EXTERNAL RAM 1  ", "LOST A/D CONVTR ", "LOST DISPLAY    ", "LOST IO COMP    ", "LOST KEYPAD     ", "CFG FLASH PTR   ", "NETWORK ADDR CHG", "UPDATED FLASH CFG", "LOST A/D SHUTDWN", "CF CARD REMOVED ", "CF CARD INSERTED", "CF INIT ERROR   ", "MCS-STAT OFFLINE", "BACNET DEVICE ID", "FORCE MCS PRTCOL", "CHILLER OFFLINE "};
    /**
     * One severity label per table position, each of them "Alert", "Warning" or "Immediate
     * Shutdown".
     */
    public static final String[] alarmTypes   = new String[]{"Alert", "Alert", "Alert", "Immediate Shutdown", "Immediate Shutdown", "Immediate Shutdown", "Immediate Shutdown", "Immediate Shutdown", "Alert", "Alert", "Immediate Shutdown", "Alert", "Alert", "Alert", "Alert", "Alert", "Alert", "Alert", "Alert", "Alert", "Alert", "Immediate Shutdown", "Immediate Shutdown", "Immediate Shutdown", "Immediate Shutdown", "Alert", "Alert", "Alert", "Alert", "Alert", "Alert", "Alert", "Alert", "Alert", "Alert", "Alert", "Warning", "Warning", "Immediate Shutdown", "Alert", "Alert", "Alert", "Alert", "Immediate Shutdown", "Alert", "Immediate Shutdown", "Immediate Shutdown", "Immediate Shutdown", "Immediate Shutdown", "Alert", "Immediate Shutdown", "Warning", "Alert", "Warning", "Warning", "Immediate Shutdown", "Warning", "Alert", "Alert", "Alert", "Alert", "Alert", "Alert", "Alert", "Warning", "Alert", "Warning", "Alert", "Alert", "Alert", "Alert", "Immediate Shutdown", "Alert", "Alert", "Alert", "Alert", "Alert", "Alert", "Warning"};
    /**
     * Char store for the display text; both constructors fill it with spaces and setText
     * overwrites it in place.
     */
    private char[]          buffer;
    /**
     * Raw Set of boxed Integer codes that isShutdown tests; a literal given twice, such as 170,
     * becomes one entry.
     */
    private Set             alertCodes2 = new HashSet(Arrays.asList(new Integer[]{96, 118, 119, 154, 155, 156, 159, 160, 163, 166, 170, 171, 172, 173, 174, 175, 176, 170, 184, 188, 190, 191, 207, 214, 218, 231, 234, 282, 290, 288, 300, 301, 316, 319, 323, 333, 50}));
    /**
     * Read by isAlert.
     */
    private Set             warningCodes2 = new HashSet(Arrays.asList(new Integer[]{96, 116, 135, 136, 146, 147, 148, 151, 152, 155, 158, 161, 162, 163, 164, 165, 192, 239, 240, 241, 242, 246, 156, 166, 167, 175, 179, 180, 190, 234, 235, 281, 50}));
    /**
     * Read by isWarning.
     */
    private Set             shutdownCodes2 = new HashSet(Arrays.asList(new Integer[]{118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 131, 132, 133, 134, 135, 136, 137, 168, 169, 197, 50}));


    public AlarmStatus() {

        this.buffer = new char[256];
        // Code 32 is the space character, so display starts as 256 blanks rather than NUL chars.
        IntStream.range(0, this.buffer.length).forEach((i) -> {
            this.buffer[i] = 32;
        });
        this.display = String.valueOf(this.buffer);
    }

    public AlarmStatus( int limit )
    {
        this.buffer = new char[256];
        IntStream.range(0, this.buffer.length).forEach((i) -> {
            this.buffer[i] = 32;
        });
        this.display = String.valueOf(this.buffer);
        // Raises the upper bound used by isSuppressed to 80 + 255 = 335.
        this.codeLimit = 255;
    }

    @Override
    public final boolean isReportable( int limit )
    {
        // True only for unit ids 1..limit whose alarmCode isShutdown accepts; for example, limit 8
        // with unitId 0 gives false whatever the code.
        return this.unitId <= limit && this.unitId > 0 && this.isShutdown();
    }

    @Override
    public final boolean isActionable( int limit )
    {
        // checked is set before the unit test, so it becomes true even when the unit id is out of
        // range and the result is false.
        this.checked = true;
        return this.unitId <= limit && this.unitId > 0? this.isAlert() : false;
    }

    @Override
    public final boolean isAcknowledged(int limit) {
        // Same unit-id gate as the other checks, then the answer comes from isWarning.
        return this.unitId <= limit && this.unitId > 0?this.isWarning():false;
    }

    @Override
    public final boolean isSuppressed(int limit) {
        if(this.unitId <= limit && this.unitId > 0) {
            // Accepts codes 37 to 59, or codes from 80 up to but not including 80 + codeLimit,
            // apart from the listed ones; with codeLimit 255, code 50 gives true, 100 gives true,
            // 190 gives false, and 60 to 79 give false.
            if(this.alarmCode > 36 && (this.alarmCode < 60 || this.alarmCode >= 80 && this.alarmCode < 80 + this.codeLimit && this.alarmCode != 190 && this.alarmCode != 245 && this.alarmCode != 184 && this.alarmCode != 191 && this.alarmCode != 231 && this.alarmCode != 40 && this.alarmCode != 41 && this.alarmCode != 42)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean isShutdown()
    {
        // Matches a code in alertCodes2, in 338..401, or in 81..2064; for example, 50 matches
        // through the set and 10 matches nothing. The (int) cast boxes the key as an Integer to
        // match the set's elements, because a boxed Short never equals an Integer.
        return this.alertCodes2.contains((int) this.alarmCode) || this.alarmCode > 337
                && this.alarmCode < 402 || this.alarmCode > 80 && this.alarmCode <= 2064;
    }

    @Override
    public final boolean isAlert()
    {
        // Same shape as isShutdown but with warningCodes2; the two numeric ranges are shared, so
        // any code from 81 to 2064 passes all three checks.
        return this.warningCodes2.contains((int) this.alarmCode) || this.alarmCode > 337
                && this.alarmCode < 402 || this.alarmCode > 80 && this.alarmCode <= 2064;
    }

    @Override
    public final boolean isWarning()
    {
        // Uses shutdownCodes2, so a code below 81 passes only through that set: 50 passes and 40
        // fails.
        return this.shutdownCodes2.contains((int) this.alarmCode) || this.alarmCode > 337
                && this.alarmCode < 402 || this.alarmCode > 80 && this.alarmCode <= 2064;
    }

    @Override
    public final void parseFrame( byte[] buffer )
    {
        try {
            // Frames shorter than 11 bytes are skipped and leave every field as it was; a null
            // buffer throws inside the try and is swallowed by the empty catch.
            if (buffer.length >= 11) {
                short[] values = new short[buffer.length];

                int index;
                for (index = 0; index < values.length; ++index) {
                    // Maps each signed Java byte to 0..255, e.g. -1 gives (-1 + 256) % 256 = 255,
                    // so the later sums treat bytes as unsigned.
                    values[index] = (short) ((buffer[index] + 256) % 256);
                }

                index = 0;
                this.unitId = values[index++];
                this.alarmCode = values[index++];
                // Low byte first, then high byte times 256: bytes 44 and 1 give 44 + 256 = 300.
                // The short cast wraps totals above 32767 to negatives.
                this.alarmCode = (short) (this.alarmCode + 256 * values[index++]);
                this.parameter = values[index++];
                this.status = values[index++];
                this.mode = values[index++];
                this.level = values[index++];
                this.count = values[index++];
                this.flags = values[index++];
                this.eventCount = values[index++];
                // Same little-endian pairing for the event counter, from bytes 9 and 10.
                this.eventCount = (short) (this.eventCount + 256 * values[index++]);
                // Any length above 11 reads three more bytes. A 12- or 13-byte frame runs off the
                // end and the exception is swallowed; the header fields are already updated, and
                // code keeps its old values in the unread slots.
                if (buffer.length > 11) {
                    for (int codeIndex = 0; codeIndex < this.code.length; ++codeIndex) {
                        this.code[codeIndex] = (char) values[index++];
                    }
                }
            }
        }

        catch( Exception e ){}
    }

    @Override
    public final byte[] encode( boolean justConfig )
    {
        // Fixed 14 bytes: 11 header bytes, then 3 code chars. With justConfig true, the last three
        // bytes stay 0.
        byte[] data = new byte[14];
        int index = 0;
        data[index++] = (byte) this.unitId;
        // Splits alarmCode into low and high bytes, the inverse of parseFrame's pairing: 300 gives
        // 44, then 1.
        data[index++] = (byte) (this.alarmCode % 256);
        data[index++] = (byte) (this.alarmCode / 256);
        // Single-byte fields keep only their low 8 bits on the cast, so 300 would be written as
        // 44.
        data[index++] = (byte) this.parameter;
        data[index++] = (byte) this.status;
        data[index++] = (byte) this.mode;
        data[index++] = (byte) this.level;
        data[index++] = (byte) this.count;
        data[index++] = (byte) this.flags;
        data[index++] = (byte) (this.eventCount % 256);
        data[index++] = (byte) (this.eventCount / 256);
        if (!justConfig) {
            for (int codeIndex = 0; codeIndex < this.code.length; ++codeIndex) {
                // Each char is narrowed to its low byte.
                data[index++] = (byte) this.code[codeIndex];
            }
        }

        return data;
    }

    /**
     * Reads exactly the first 256 bytes; a shorter array throws ArrayIndexOutOfBoundsException to
     * the caller, because nothing here catches it.
     */
    public final void setText( byte[] rawText )
    {
        int index = 0;

        // zero bytes are shown as blanks
        for(int rawIndex = 0; rawIndex < 256; ++rawIndex) {
            if(rawText[rawIndex] == 0) {
                this.buffer[index++] = ' ';
            } else {
                // The byte is sign-extended before it becomes a char, so bytes 0x80 to 0xFF become
                // chars U+FF80 to U+FFFF.
                this.buffer[index++] = (char) rawText[rawIndex];
            }
        }

        // Built from the full buffer, so trailing blanks are kept, not trimmed.
        this.display = String.valueOf( this.buffer );
    }

    /** Reads one byte at cursor[0] and advances the cursor. */
    static byte readByte( short[] data, int[] cursor )
    {
        // The cursor is a one-element array so the caller sees the advanced position; the byte
        // cast turns values 128..255 negative, e.g. 200 gives -56.
        return (byte) data[cursor[0]++];
    }

    /** Reads a little-endian 16-bit word at cursor[0] and advances the cursor by 2. */
    static short readShort( short[] data, int[] cursor )
    {
        // Inputs are expected in 0..255, as parseFrame produces; bytes 255 and 255 total 65535,
        // which the short cast then turns into -1.
        int value = data[cursor[0]++];
        value += data[cursor[0]++] * 256;
        return (short) value;
    }

    /** Reads an unsigned little-endian 16-bit word (the controller's int) and advances by 2. */
    static int readInt( short[] data, int[] cursor )
    {
        // Unlike readShort, the total is not narrowed, so 255 and 255 give 65535.
        int value = data[cursor[0]++];
        value += data[cursor[0]++] * 256;
        return value;
    }

    /** Reads an unsigned little-endian 32-bit value (the controller's long) and advances by 4. */
    static long readLong( short[] data, int[] cursor )
    {
        long value = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            // The byte at step i is shifted left by 8 × i, so 1, 0, 0, 1 gives 1 + 16777216 =
            // 16777217; the long type keeps 0xFFFFFFFF positive as 4294967295.
            value += (long) data[cursor[0]++] << shift;
        }
        return value;
    }
}
