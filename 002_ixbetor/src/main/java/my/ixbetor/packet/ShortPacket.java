/*
 * Decodes a 130-byte packet from a unit with eight circuits into inherited UnitState fields. Its
 * order differs from the other packet layouts: totals, levels, modes, status, flags, five extra
 * levels and an option flag come first, and runTime and totalTime close the packet. Input under
 * 130 bytes leaves every field unchanged, and bytes past 130 are never read. The constructor must
 * run first so the circuit objects exist.
 */
package my.ixbetor.packet;

public final class ShortPacket extends UnitState {

    public ShortPacket() {
        // Eight circuits of 10 bytes occupy offsets 8 to 87.
        circuits = new CircuitState[8];
        for (int i = 0; i < circuits.length; i++) {
            circuits[i] = new CircuitState(this);
        }
    }

    public final void decode(byte[] data) {
        // 130 is 8 header + 80 circuit + 42 trailing bytes, exactly what the reads below consume.
        if (data.length < 130) {
            return;
        }

        // bytes as unsigned values; multi-byte fields are little-endian
        short[] rawData = new short[data.length];
        for (int i = 0; i < data.length; i++) {
            // Adding 256 first makes the modulo non-negative: a byte of -128 becomes 128.
            rawData[i] = (short) ((data[i] + 256) % 256);
        }
        int cursor = 0;

        unitAddress = (byte) rawData[cursor++];
        unitType = (byte) rawData[cursor++];
        serialNumber = rawData[cursor++];
        serialNumber = serialNumber + 256 * rawData[cursor++];
        serialNumber = serialNumber + 65536 * rawData[cursor++];
        serialNumber = serialNumber + 16777216 * rawData[cursor++];
        firmwareVersion = rawData[cursor++];
        // The short cast keeps 16 bits, so a high byte of 0x80 or more yields a negative version.
        firmwareVersion = (short) (firmwareVersion + 256 * rawData[cursor++]);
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
        primaryTotal = rawData[cursor++];
        primaryTotal   = primaryTotal   +    256 * rawData[cursor++];
        primaryTotal   = primaryTotal   +  65536 * rawData[cursor++];
        primaryTotal   = primaryTotal   + 16777216 * rawData[cursor++];

        secondaryTotal  = rawData[cursor++];
        secondaryTotal  = secondaryTotal  +    256 * rawData[cursor++];
        secondaryTotal  = secondaryTotal  +  65536 * rawData[cursor++];
        secondaryTotal  = secondaryTotal  + 16777216 * rawData[cursor++];


        primaryLevel  = rawData[cursor++];
        primaryLevel  += 256 * rawData[cursor++];
        secondaryLevel  = rawData[cursor++];
        secondaryLevel  += 256 * rawData[cursor++];
        setpointC  = rawData[cursor++];
        setpointC  += 256 * rawData[cursor++];

        modeA = (byte)rawData[cursor++];
        modeB = (byte)rawData[cursor++];

        statusValue  = rawData[cursor++];
        statusValue  += 256 * rawData[cursor++];

        stateA = (byte)rawData[cursor++];
        stateB = (byte)rawData[cursor++];

        primaryFlag = (byte)rawData[cursor++];
        secondaryFlag = (byte)rawData[cursor++];

        extraLevelA  = rawData[cursor++];
        extraLevelA  += 256 * rawData[cursor++];

        extraLevelB  = rawData[cursor++];
        extraLevelB  += 256 * rawData[cursor++];
        extraLevelC  = rawData[cursor++];
        extraLevelC  += 256 * rawData[cursor++];
        extraLevelD  = rawData[cursor++];
        extraLevelD  += 256 * rawData[cursor++];
        extraLevelE  = rawData[cursor++];
        extraLevelE  += 256 * rawData[cursor++];

        optionFlag = (byte)rawData[cursor++];
        // The byte after optionFlag is skipped, which puts runTime at offset 122.
        cursor++;

        runTime    = rawData[cursor++];
        runTime    = runTime    +    256 * rawData[cursor++];
        runTime    = runTime    +  65536 * rawData[cursor++];
        runTime    = runTime    + 16777216 * rawData[cursor++];

        totalTime = rawData[cursor++];
        totalTime = totalTime +    256 * rawData[cursor++];
        totalTime = totalTime +  65536 * rawData[cursor++];
        // The final byte, at index 129, is read without advancing the cursor because it is the
        // last field.
        totalTime = totalTime + 16777216 * rawData[cursor];
    }
}
