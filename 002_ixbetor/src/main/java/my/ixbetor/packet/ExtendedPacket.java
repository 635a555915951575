/*
 * Turns a byte packet into the UnitState fields it inherits, plus six ChannelInfo slots and an
 * optional tail of six int values and a checksum. The constructor must run first: it fills the
 * circuits and slots arrays with the objects that decode then overwrites field by field, in byte
 * order. The base layout is exactly 172 bytes: an 8-byte header, six 10-byte circuits, 20 bytes of
 * times, setpoints, modes, status and states, then six 14-byte slots. Fields that a call does not
 * reach keep their earlier values.
 */
package my.ixbetor.packet;

public final class ExtendedPacket extends UnitState {

    public ChannelInfo[] slots = new ChannelInfo[6];
    private ZoneInfo calibration = new ZoneInfo(this);
    private int[] values = new int[6];
    private short checksum;

    public final void decode(byte[] data) {
        // Shorter input returns with no field changed; because 172 is the full base layout, every
        // base read below stays in bounds.
        if (data.length < 172) {
            return;
        }

        // bytes as unsigned values; multi-byte fields are little-endian
        short[] rawData = new short[data.length];
        for (int i = 0; i < data.length; i++) {
            // Adding 256 before the modulo maps a signed byte into 0-255: (-1 + 256) % 256 is 255,
            // while (5 + 256) % 256 stays 5.
            rawData[i] = (short) ((data[i] + 256) % 256);
        }
        int cursor = 0;

        unitAddress = (byte) rawData[cursor++];
        unitType = (byte) rawData[cursor++];
        serialNumber = rawData[cursor++];
        serialNumber = serialNumber + 256 * rawData[cursor++];
        serialNumber = serialNumber + 65536 * rawData[cursor++];
        // The product is computed in int, so a top byte of 128 or more gives a negative term: 255
        // * 16777216 wraps to -16777216.
        serialNumber = serialNumber + 16777216 * rawData[cursor++];
        firmwareVersion = rawData[cursor++];
        // The cast keeps 16 bits, so a high byte of 128 or more makes the version negative; bytes
        // 0x34, 0x12 give 52 + 4608 = 4660.
        firmwareVersion = (short) (firmwareVersion + 256 * rawData[cursor++]);
        // Walks the six circuits the constructor made, 10 bytes each, finishing at offset 68.
        for (int i = 0; i < circuits.length; i++) {
            circuits[i].state = (byte) rawData[cursor++];
            circuits[i].mode = (byte) rawData[cursor++];
            circuits[i].total = rawData[cursor++];
            circuits[i].total +=    256 * rawData[cursor++];
            circuits[i].total +=  65536 * rawData[cursor++];
            circuits[i].total += 16777216 * rawData[cursor++];
            circuits[i].primaryValue = rawData[cursor++];
            circuits[i].primaryValue += 256 * rawData[cursor++];
            circuits[i].secondaryValue = rawData[cursor++];
            circuits[i].secondaryValue += 256 * rawData[cursor++];
        }
        runTime    = rawData[cursor++];
        runTime    = runTime    +    256 * rawData[cursor++];
        runTime    = runTime    +  65536 * rawData[cursor++];
        runTime    = runTime    + 16777216 * rawData[cursor++];

        totalTime = rawData[cursor++];
        totalTime = totalTime +    256 * rawData[cursor++];
        totalTime = totalTime +  65536 * rawData[cursor++];
        totalTime = totalTime + 16777216 * rawData[cursor++];


        setpointA  = rawData[cursor++];
        setpointA  += 256 * rawData[cursor++];
        setpointB  = rawData[cursor++];
        setpointB  += 256 * rawData[cursor++];
        setpointC  = rawData[cursor++];
        setpointC  += 256 * rawData[cursor++];

        modeA = (byte)rawData[cursor++];
        modeB = (byte)rawData[cursor++];

        statusWord  = rawData[cursor++];
        statusWord  += 256 * rawData[cursor++];

        stateA = (byte)rawData[cursor++];
        stateB = (byte)rawData[cursor++];
        // Each slot takes 14 bytes, including one skipped byte after kind; the six slots end
        // exactly at offset 172.
        for (int i = 0; i < slots.length; i++) {
            slots[i].kind = (byte) rawData[cursor++];
            cursor++;
            slots[i].length = rawData[cursor++];
            slots[i].length = slots[i].length +    256 * rawData[cursor++];
            slots[i].length = slots[i].length +  65536 * rawData[cursor++];
            slots[i].length = slots[i].length + 16777216 * rawData[cursor++];
            slots[i].width = rawData[cursor++];
            slots[i].width += 256 * rawData[cursor++];
            slots[i].height = rawData[cursor++];
            slots[i].height += 256 * rawData[cursor++];
            slots[i].rate = rawData[cursor++];
            slots[i].rate += 256 * rawData[cursor++];
            slots[i].depth = rawData[cursor++];
            slots[i].depth += 256 * rawData[cursor++];
        }

        // Needs 34 bytes past offset 172 (8 skipped, 24 for values, 2 for checksum), so input of
        // 173 to 205 bytes skips the tail and keeps the old values.
        if (data.length > 172 && data.length >= cursor + 8 + 4 * values.length + 2) {
            // eight bytes skipped before the values block
            cursor++;
            cursor++;
            cursor++;
            cursor++;
            cursor++;
            cursor++;
            cursor++;
            cursor++;

            for (int i = 0; i < values.length; i++) {
                values[i] = rawData[cursor++];
                values[i] = values[i] +    256 * rawData[cursor++];
                values[i] = values[i] +  65536 * rawData[cursor++];
                values[i] = values[i] + 16777216 * rawData[cursor++];
            }
            checksum = rawData[cursor++];
            checksum += 256 * rawData[cursor];
        }
    }

    /**
     * Decode never allocates, so every circuit and slot object it writes to must exist before the
     * first call.
     */
    public ExtendedPacket() {
        circuits = new CircuitState[6];
        for (int i = 0; i < circuits.length; i++) {
            circuits[i] = new CircuitState(this);
        }
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new ChannelInfo(this);
        }
    }
}
