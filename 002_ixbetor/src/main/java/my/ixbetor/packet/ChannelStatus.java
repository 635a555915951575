/*
 * Decodes a little-endian status frame of at least 240 bytes into the inherited unit fields, eight
 * per-circuit records and several arrays of 16-bit channel values. The constructor must run first
 * because it creates the eight CircuitState objects and four of the level and limit arrays that
 * parse writes into by index. parse moves one cursor through the frame in a fixed order, so each
 * field's position depends on the sizes of every field read before it.
 */
package my.ixbetor.packet;

public final class ChannelStatus extends UnitState {
    public ChannelStatus() {
        this.circuits = new CircuitState[8];

        for(int index = 0; index < this.circuits.length; ++index) {
            this.circuits[index] = new CircuitState(this);
        }

        this.inputLevels = new short[8];
        this.outputLevels = new short[8];
        this.limitsLow = new short[8];
        this.limitsHigh = new short[8];
    }

    /**
     * Frames shorter than 240 bytes are ignored and every field keeps its earlier value; bytes
     * beyond where the cursor stops are never read.
     */
    public final void parse(byte[] bytes) {
        int count = bytes.length;
        if (count < 240) {
            return;
        }
        short[] values = new short[count];

        // Each signed byte becomes its unsigned value 0..255; for example -1 gives (-1 + 256) %
        // 256 = 255 and 5 gives 261 % 256 = 5.
        for(int index = 0; index < count; ++index) {
            values[index] = (short)((bytes[index] + 256) % 256);
        }
        int index = 0;
        this.unitAddress = (byte)values[index++];
        this.unitType = (byte)values[index++];
        // Multi-byte fields are little-endian: the low byte comes first and each later byte is
        // weighted by 256, 65536 and 16777216, so bytes 0x34 0x12 give 52 + 18 * 256 = 4660.
        this.serialNumber = (short)values[index++];
        this.serialNumber += values[index++] * 256;
        this.serialNumber += values[index++] * 65536;
        this.serialNumber += values[index++] * 16777216;
        this.firmwareVersion = (short)values[index++];
        this.firmwareVersion = (short)(this.firmwareVersion + values[index++] * 256);

        // Each circuit takes 10 bytes (state, mode, 4-byte total, two 2-byte values), so the eight
        // circuits span offsets 8 to 87 and runTime starts at 88.
        for(int circuitIndex = 0; circuitIndex < this.circuits.length; circuitIndex++) {
            this.circuits[circuitIndex].state = (byte)values[index++];
            this.circuits[circuitIndex].mode = (byte)values[index++];
            this.circuits[circuitIndex].total = (short)values[index++];
            this.circuits[circuitIndex].total += values[index++] * 256;
            this.circuits[circuitIndex].total += values[index++] * 65536;
            this.circuits[circuitIndex].total += values[index++] * 16777216;
            this.circuits[circuitIndex].primaryValue = (short)values[index++];
            this.circuits[circuitIndex].primaryValue += values[index++] * 256;
            this.circuits[circuitIndex].secondaryValue = (short)values[index++];
            this.circuits[circuitIndex].secondaryValue += values[index++] * 256;
        }

        this.runTime = (short)values[index++];
        this.runTime += values[index++] * 256;
        this.runTime += values[index++] * 65536;
        this.runTime += values[index++] * 16777216;
        this.totalTime = (short)values[index++];
        this.totalTime += values[index++] * 256;
        this.totalTime += values[index++] * 65536;
        this.totalTime += values[index++] * 16777216;
        this.setpointA = (short)values[index++];
        this.setpointA += values[index++] * 256;
        this.setpointB = (short)values[index++];
        this.setpointB += values[index++] * 256;
        this.setpointC = (short)values[index++];
        this.setpointC += values[index++] * 256;
        this.modeA = (byte)values[index++];
        this.modeB = (byte)values[index++];
        this.statusWord = (short)values[index++];
        this.statusWord += values[index++] * 256;
        this.stateA = (byte)values[index++];
        this.stateB = (byte)values[index++];

        // The cursor is at 108 here; each array below takes two bytes per element, so the four
        // 8-element arrays end at offset 172 and the aux arrays that follow advance the cursor by
        // twice their lengths.
        int channelIndex;
        for(channelIndex = 0; channelIndex < this.inputLevels.length; ++channelIndex) {
            this.inputLevels[channelIndex] = (short)values[index++];
            this.inputLevels[channelIndex] += values[index++] * 256;
        }

        for(channelIndex = 0; channelIndex < this.outputLevels.length; ++channelIndex) {
            this.outputLevels[channelIndex] = (short)values[index++];
            this.outputLevels[channelIndex] += values[index++] * 256;
        }

        for(channelIndex = 0; channelIndex < this.limitsLow.length; ++channelIndex) {
            this.limitsLow[channelIndex] = (short)values[index++];
            this.limitsLow[channelIndex] += values[index++] * 256;
        }

        for(channelIndex = 0; channelIndex < this.limitsHigh.length; ++channelIndex) {
            this.limitsHigh[channelIndex] = (short)values[index++];
            this.limitsHigh[channelIndex] += values[index++] * 256;
        }

        for(channelIndex = 0; channelIndex < this.auxLevelsA.length; ++channelIndex) {
            this.auxLevelsA[channelIndex] = (short)values[index++];
            this.auxLevelsA[channelIndex] += values[index++] * 256;
        }

        for(channelIndex = 0; channelIndex < this.auxLevelsB.length; ++channelIndex) {
            this.auxLevelsB[channelIndex] = (short)values[index++];
            this.auxLevelsB[channelIndex] += values[index++] * 256;
        }

        for(channelIndex = 0; channelIndex < this.auxLevelsC.length; ++channelIndex) {
            this.auxLevelsC[channelIndex] = (short)values[index++];
            this.auxLevelsC[channelIndex] += values[index++] * 256;
        }

        for(channelIndex = 0; channelIndex < this.auxLevelsD.length; ++channelIndex) {
            this.auxLevelsD[channelIndex] = (short)values[index++];
            this.auxLevelsD[channelIndex] += values[index++] * 256;
        }

        // These two values sit right after the aux arrays, so their offsets shift whenever any aux
        // array length changes.
        this.finalValueA = (short)values[index++];
        this.finalValueA += values[index++] * 256;
        this.finalValueB = (short)values[index++];
        this.finalValueB += values[index++] * 256;
    }
}
