package my.ixbetor.frame;

import my.ixbetor.info.StatusBlock;

/**
 * Chiller RAM data; every field is read little-endian at a fixed offset.
 */
public final class ChillerRamData extends StatusBlock {
    public ChillerRamData() {
        reserve = new byte[1];
    }

    /**
     * Chiller RAM data; requires at least 100 bytes.
     */
    public final void parse(byte[] buffer) {
        // Unlike the other frames, a short buffer throws here rather than being ignored.
        if (buffer.length < 100) {
            throw new IllegalArgumentException("Received chiller ram data is of incorrect size (expected at least 100, got " + buffer.length + ")");
        }

        short[] u_data_buffer = new short[buffer.length];
        for (int i = 0; i < buffer.length; i++) {
            u_data_buffer[i] = (short) ((buffer[i] + 256) % 256);
        }

        // Offsets below are fixed; adding or removing an increment shifts every later field.
        int offset = 0;
        kind = (byte) u_data_buffer[offset++];
        subKind = (byte) u_data_buffer[offset++];
        // Four-byte values sum to an int; a top byte of 128 or more gives a negative result.
        timeA = u_data_buffer[offset++];
        timeA += 256 * u_data_buffer[offset++];
        timeA += 65536 * u_data_buffer[offset++];
        timeA += 16777216 * u_data_buffer[offset++];
        timeB = u_data_buffer[offset++];
        timeB += 256 * u_data_buffer[offset++];
        timeC = u_data_buffer[offset++];
        timeC += 256 * u_data_buffer[offset++];
        timeC += 65536 * u_data_buffer[offset++];
        timeC += 16777216 * u_data_buffer[offset++];
        timeD = u_data_buffer[offset++];
        timeD += 256 * u_data_buffer[offset++];
        timeD += 65536 * u_data_buffer[offset++];
        timeD += 16777216 * u_data_buffer[offset++];
        rateA = u_data_buffer[offset++];
        rateA += 256 * u_data_buffer[offset++];
        rateB = u_data_buffer[offset++];
        rateB += 256 * u_data_buffer[offset++];
        rateC = u_data_buffer[offset++];
        rateC += 256 * u_data_buffer[offset++];
        modeA = (byte) u_data_buffer[offset++];
        spanC = u_data_buffer[offset++];
        spanC += 256 * u_data_buffer[offset++];
        modeB = (byte) u_data_buffer[offset++];
        flagA = (byte) u_data_buffer[offset++];
        limitC = u_data_buffer[offset++];
        limitC += 256 * u_data_buffer[offset++];
        // Bare increments skip bytes in the layout that are not stored.
        offset++;
        limitD = u_data_buffer[offset++];
        limitD += 256 * u_data_buffer[offset++];
        limitE = u_data_buffer[offset++];
        limitE += 256 * u_data_buffer[offset++];
        offset++;
        offset++;
        offset++;
        limitF = u_data_buffer[offset++];
        limitF += 256 * u_data_buffer[offset++];
        totalA = u_data_buffer[offset++];
        totalA += 256 * u_data_buffer[offset++];
        totalA += 65536 * u_data_buffer[offset++];
        totalA += 16777216 * u_data_buffer[offset++];
        totalB = u_data_buffer[offset++];
        totalB += 256 * u_data_buffer[offset++];
        sensorA = u_data_buffer[offset++];
        sensorA += 256 * u_data_buffer[offset++];
        offset++;
        offset++;
        sensorB = u_data_buffer[offset++];
        sensorB += 256 * u_data_buffer[offset++];
        sensorC = u_data_buffer[offset++];
        sensorC += 256 * u_data_buffer[offset++];
        offset++;
        offset++;
        modeC = (byte) u_data_buffer[offset++];
        totalC = u_data_buffer[offset++];
        totalC += 256 * u_data_buffer[offset++];
        totalC += 65536 * u_data_buffer[offset++];
        totalC += 16777216 * u_data_buffer[offset++];
        offset++;
        modeD = (byte) u_data_buffer[offset++];
        setA = u_data_buffer[offset++];
        setA += 256 * u_data_buffer[offset++];
        setB = u_data_buffer[offset++];
        setB += 256 * u_data_buffer[offset++];
        totalD = u_data_buffer[offset++];
        totalD += 256 * u_data_buffer[offset++];
        totalD += 65536 * u_data_buffer[offset++];
        totalD += 16777216 * u_data_buffer[offset++];
        offset++;
        limitG = u_data_buffer[offset++];
        limitG += 256 * u_data_buffer[offset++];
        offset++;
        limitH = u_data_buffer[offset++];
        limitH += 256 * u_data_buffer[offset++];
        offset++;
        offset++;
        limitI = u_data_buffer[offset++];
        limitI += 256 * u_data_buffer[offset++];
        offset++;
        limitJ = u_data_buffer[offset++];
        limitJ += 256 * u_data_buffer[offset++];
        offset++;
        offset++;
        limitK = u_data_buffer[offset++];
        limitK += 256 * u_data_buffer[offset++];
        offset++;
        limitL = u_data_buffer[offset++];
        limitL += 256 * u_data_buffer[offset++];
        offset++;
        limitM = u_data_buffer[offset++];
        limitM += 256 * u_data_buffer[offset++];
        limitN = u_data_buffer[offset++];
        limitN += 256 * u_data_buffer[offset++];
        limitO = u_data_buffer[offset++];
        limitO += 256 * u_data_buffer[offset++];
        limitP = u_data_buffer[offset++];
        limitP += 256 * u_data_buffer[offset++];
        // The last byte read is at offset 99, so 100 bytes are exactly enough.
        limitQ = u_data_buffer[offset++];
    }
}
