/*
 * Decodes a long unit packet: a 172-byte base of header, eight circuits, times, setpoints, modes,
 * status and four 8-entry level arrays, then seven optional blocks. Each optional block is read
 * only when the packet exceeds a fixed length and still holds that block's bytes from the current
 * cursor. The cursor advances only over blocks that were read. The constructor must run first
 * because decode fills the circuit and stage objects and the level arrays it creates. Fields in
 * blocks that are not read keep whatever they held before the call.
 */
package my.ixbetor.packet;

public final class LongPacket extends UnitState {

    public LongPacket() {
        // Eight circuits make the circuit block 80 bytes, ending at offset 88.
        circuits = new CircuitState[8];
        for (int i = 0; i < circuits.length; i++) {
            circuits[i] = new CircuitState(this);
        }
        for (int i = 0; i < stages.length; i++) {
            stages[i] = new Stage(this);
        }
        // Four 8-entry arrays of two bytes each fill the last 64 bytes of the 172-byte base.
        inputLevels = new short[8];
        outputLevels = new short[8];
        limitsLow = new short[8];
        limitsHigh = new short[8];
    }

    public final void decode(byte[] data) {
        // 172 is 8 + 80 + 20 + 64, the base exactly; shorter input returns with no field changed.
        if (data.length < 172) {
            return;
        }

        // bytes as unsigned values; multi-byte fields are little-endian
        short[] rawData = new short[data.length];
        for (int i = 0; i < data.length; i++) {
            // (-1 + 256) % 256 is 255, so every raw value lies in 0-255 before it is scaled.
            rawData[i] = (short) ((data[i] + 256) % 256);
        }
        int cursor = 0;

        unitAddress = (byte) rawData[cursor++];
        unitType = (byte) rawData[cursor++];
        serialNumber = rawData[cursor++];
        serialNumber = serialNumber + 256 * rawData[cursor++];
        serialNumber = serialNumber + 65536 * rawData[cursor++];
        // Computed in int: a top byte of 0x80 or more makes 16777216 * b negative, for example 128
        // gives -2147483648.
        serialNumber = serialNumber + 16777216 * rawData[cursor++];
        firmwareVersion = rawData[cursor++];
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

        // optional blocks, present only in longer packets
        if (data.length > 172 && data.length >= cursor + 2 * (lowerBounds.length + upperBounds.length)) {
            // Here the cursor is always 172, so this block needs two bytes per entry of both bound
            // arrays beyond it; lowerBounds is read in full before upperBounds.
            for (int i = 0; i < lowerBounds.length; i++) {
                lowerBounds[i] = rawData[cursor++];
                lowerBounds[i] += 256 * rawData[cursor++];
            }
            for (int i = 0; i < upperBounds.length; i++) {
                upperBounds[i] = rawData[cursor++];
                upperBounds[i] += 256 * rawData[cursor++];
            }
        }
        
        // Needs one byte per flag plus four per channel total; every flag is read before the first
        // total.
        if (data.length > 204 && data.length >= cursor + channelFlags.length + 4 * channelTotals.length) {
            for (int i = 0; i < channelFlags.length; i++) {
                channelFlags[i] = (byte) rawData[cursor++];
            }
            for (int i = 0; i < channelTotals.length; i++) {
                channelTotals[i] = rawData[cursor++];
                channelTotals[i] = channelTotals[i] +    256 * rawData[cursor++];
                channelTotals[i] = channelTotals[i] +  65536 * rawData[cursor++];
                channelTotals[i] = channelTotals[i] + 16777216 * rawData[cursor++];
            }
        }

        // Each stage takes 14 bytes: state, a skipped byte, a 4-byte total, three 2-byte values,
        // mode and a final skipped byte.
        if (data.length > 244 && data.length >= cursor + 14 * stages.length) {
            for (int i = 0; i < stages.length; i++) {
                stages[i].state = (byte) rawData[cursor++];
                cursor++;
                
                stages[i].total = rawData[cursor++];
                stages[i].total +=    256 * rawData[cursor++];
                stages[i].total +=  65536 * rawData[cursor++];
                stages[i].total += 16777216 * rawData[cursor++];

                stages[i].primaryValue = rawData[cursor++];
                stages[i].primaryValue += 256 * rawData[cursor++];
                stages[i].secondaryValue = rawData[cursor++];
                stages[i].secondaryValue += 256 * rawData[cursor++];
                stages[i].tertiaryValue = rawData[cursor++];
                stages[i].tertiaryValue += 256 * rawData[cursor++];

                stages[i].mode = (byte) rawData[cursor++];
                cursor++;
            }
        }

        // Two bytes per entry, low byte first.
        if (data.length > 356 && data.length >= cursor + 2 * offsets.length) {
            for (int i = 0; i < offsets.length; i++) {
                offsets[i] = rawData[cursor++];
                offsets[i] += 256 * rawData[cursor++];
            }
        }

        // The flag and one skipped byte come before the timers, which is why the guard adds 2.
        if (data.length > 372 && data.length >= cursor + 2 + 2 * timers.length) {
            timerFlag = (byte) rawData[cursor++];
            cursor++;
            for (int i = 0; i < timers.length; i++) {
                timers[i] = rawData[cursor++];
                timers[i] += 256 * rawData[cursor++];
            }
        }

        // The 4 in the guard covers the 2-byte cycle count plus one skipped byte before the codes
        // and one after them.
        if (data.length > 390 && data.length >= cursor + 4 + codes.length) {
            cycleCount = rawData[cursor++];
            cycleCount += 256 * rawData[cursor++];
            cursor++;
            for (int i = 0; i < codes.length; i++) {
                codes[i] = (byte) rawData[cursor++];
            }
            cursor++;
        }

        // The second byte is read without advancing the cursor because it is the last read in the
        // packet.
        if (data.length > 402 && data.length >= cursor + 2) {
            trailerValue = rawData[cursor++];
            trailerValue += 256 * rawData[cursor];
        }
    }
}
