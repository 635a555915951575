/*
 * Decodes and encodes a medium unit packet: a 68-byte base of header, four circuits, times,
 * setpoints, modes and status, optionally followed by four 4-entry level arrays. decode relies on
 * the objects and arrays the constructor creates. It leaves fields unchanged for input under 68
 * bytes and leaves the levels unchanged when their block is missing. serialize writes the base
 * fields into a new 68-byte array in the same order decode reads them and leaves out the level
 * arrays. For non-negative values that fit their byte widths, decoding that output restores the
 * base fields, and the level block is skipped because the length is not above 68.
 */
package my.ixbetor.packet;

public final class MediumPacket extends UnitState {

    /**
     * Four circuits make the circuit block 40 bytes, ending at offset 48.
     */
    public MediumPacket() {
        circuits = new CircuitState[4];
        for (int i = 0; i < circuits.length; i++) {
            circuits[i] = new CircuitState(this);
        }
        inputLevels = new short[4];
        outputLevels = new short[4];
        limitsLow = new short[4];
        limitsHigh = new short[4];
    }

    public final void decode(byte[] data) {
        // 68 is 8 header + 40 circuit + 20 bytes of times, setpoints, modes, status and states.
        if (data.length < 68) {
            return;
        }

        // bytes as unsigned values; multi-byte fields are little-endian
        short[] rawData = new short[data.length];
        for (int i = 0; i < data.length; i++) {
            rawData[i] = (short) ((data[i] + 256) % 256);
        }
        int cursor = 0;

        unitAddress = (byte) rawData[cursor++];
        unitType = (byte) rawData[cursor++];
        serialNumber = rawData[cursor++];
        serialNumber = serialNumber + 256 * rawData[cursor++];
        serialNumber = serialNumber + 65536 * rawData[cursor++];
        // The int product wraps for a top byte of 128 or more, so the sum is the signed 32-bit
        // reading of the four bytes.
        serialNumber = serialNumber + 16777216 * rawData[cursor++];
        firmwareVersion = rawData[cursor++];
        // The short cast keeps 16 bits; bytes 0x00, 0x90 give 36864, stored as -28672.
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

        // level arrays follow only in packets longer than the base size
        if (data.length > 68 && data.length >= cursor + 2 * (inputLevels.length + outputLevels.length
                + limitsLow.length + limitsHigh.length)) {
            // Needs two bytes for each of the 16 level entries, 100 bytes in all; input of 69 to
            // 99 bytes keeps the old levels.
            for (int i = 0; i < inputLevels.length; i++) {
                inputLevels[i] = rawData[cursor++];
                inputLevels[i] += 256 * rawData[cursor++];
            }
            for (int i = 0; i < outputLevels.length; i++) {
                outputLevels[i] = rawData[cursor++];
                outputLevels[i] += 256 * rawData[cursor++];
            }
            for (int i = 0; i < limitsLow.length; i++) {
                limitsLow[i] = rawData[cursor++];
                limitsLow[i] += 256 * rawData[cursor++];
            }
            for (int i = 0; i < limitsHigh.length; i++) {
                limitsHigh[i] = rawData[cursor++];
                limitsHigh[i] += 256 * rawData[cursor++];
            }
        }
    }

    /**
     * Each multi-byte field goes out low byte first via % 256 and integer division, and the byte
     * cast keeps the low 8 bits of each quotient: serialNumber 300 becomes 44, 1, 0, 0.
     */
    public final byte[] serialize() {
        // 68 bytes fit exactly the header, the four circuits the constructor creates and the 20
        // trailing base bytes.
        byte[] output = new byte[68];
        int cursor = 0;

        output[cursor++] = unitAddress;
        output[cursor++] = unitType;
        output[cursor++] = (byte) (serialNumber % 256);
        output[cursor++] = (byte) (serialNumber / 256);
        output[cursor++] = (byte) (serialNumber / 65536);
        output[cursor++] = (byte) (serialNumber / 16777216);
        output[cursor++] = (byte) (firmwareVersion % 256);
        output[cursor++] = (byte) (firmwareVersion / 256);

        for (int i = 0; i < circuits.length; i++) {
            // Single-byte fields are copied unchanged; decode stored them as byte casts of 0-255,
            // so the same bit pattern goes back out.
            output[cursor++] = circuits[i].state;
            output[cursor++] = circuits[i].mode;

            output[cursor++] = (byte) (circuits[i].total % 256);
            output[cursor++] = (byte) (circuits[i].total / 256);
            output[cursor++] = (byte) (circuits[i].total / 65536);
            output[cursor++] = (byte) (circuits[i].total / 16777216);

            output[cursor++] = (byte) (circuits[i].primaryValue % 256);
            output[cursor++] = (byte) (circuits[i].primaryValue / 256);

            output[cursor++] = (byte) (circuits[i].secondaryValue % 256);
            output[cursor++] = (byte) (circuits[i].secondaryValue / 256);
        }
        output[cursor++] = (byte) (runTime  % 256);
        output[cursor++] = (byte) (runTime / 256);
        output[cursor++] = (byte) (runTime / 65536);
        output[cursor++] = (byte) (runTime / 16777216);

        output[cursor++] = (byte) (totalTime  % 256);
        output[cursor++] = (byte) (totalTime / 256);
        output[cursor++] = (byte) (totalTime / 65536);
        output[cursor++] = (byte) (totalTime / 16777216);

        output[cursor++] = (byte) (setpointA % 256);
        output[cursor++] = (byte) (setpointA / 256);
        output[cursor++] = (byte) (setpointB % 256);
        output[cursor++] = (byte) (setpointB / 256);
        output[cursor++] = (byte) (setpointC % 256);
        output[cursor++] = (byte) (setpointC / 256);

        output[cursor++] = modeA;
        output[cursor++] = modeB;

        output[cursor++] = (byte) (statusWord % 256);
        output[cursor++] = (byte) (statusWord / 256);

        output[cursor++] = stateA;
        output[cursor++] = stateB;
        // The cursor ends at 68, the array's full length.
        return output;
    }
}
