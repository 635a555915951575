package my.ixbetor.frame;

import my.ixbetor.device.packet.ConfigPacket2;

/**
 * Extended frame; the mandatory part needs 100 bytes and further optional sections are read by
 * length thresholds.
 */
public final class ExtendedFrame extends ConfigPacket2 {
    public byte[] block;
    public byte[] block2;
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
    public short windowN;
    public short windowO;
    public short windowP;
    public byte windowQ;
    public byte windowR;
    public byte windowS;
    public byte tailI;
    public short blockLenA;
    public short blockLenB;
    public short tailA;
    public short tailB;
    public short tailC;
    public short tailE;
    public short tailF;
    public short tailG;
    public short tailH;

    public ExtendedFrame() {
        // The 16-byte block is filled only from buffers of more than 126 bytes.
        block = new byte[16];
        block2 = new byte[3];
    }

    /**
     * Extended data packet; optional sections are read depending on the buffer length.
     */
    @Override
    public final void parse(byte[] buffer) {
        // Below 100 bytes nothing is decoded and all fields keep their earlier values.
        if (buffer.length < 100) {
            return;
        }

        short[] u_data_buffer = new short[buffer.length];
        for (int i = 0; i < buffer.length; i++) {
            u_data_buffer[i] = (short) ((buffer[i] + 256) % 256);
        }

        // Each group is little-endian: two bytes as low + 256*high, four bytes up to 16777216
        // times the top byte.
        int offset = 0;
        version = (byte) u_data_buffer[offset++];
        revision = (byte) u_data_buffer[offset++];
        serialNumber = u_data_buffer[offset++];
        serialNumber += 256 * u_data_buffer[offset++];
        serialNumber += 65536 * u_data_buffer[offset++];
        serialNumber += 16777216 * u_data_buffer[offset++];
        batteryLevel = u_data_buffer[offset++];
        batteryLevel += 256 * u_data_buffer[offset++];
        temperature = u_data_buffer[offset++];
        temperature += 256 * u_data_buffer[offset++];
        // Header subfields are written into the inherited sensorHeader object, which must already
        // exist.
        sensorHeader.flagA = (byte) u_data_buffer[offset++];
        offset++;
        sensorHeader.value = u_data_buffer[offset++];
        sensorHeader.value += 256 * u_data_buffer[offset++];
        sensorHeader.value += 65536 * u_data_buffer[offset++];
        sensorHeader.value += 16777216 * u_data_buffer[offset++];
        sensorHeader.sizeA = u_data_buffer[offset++];
        sensorHeader.sizeA += 256 * u_data_buffer[offset++];
        sensorHeader.sizeB = u_data_buffer[offset++];
        sensorHeader.sizeB += 256 * u_data_buffer[offset++];
        sensorHeader.sizeC = u_data_buffer[offset++];
        sensorHeader.sizeC += 256 * u_data_buffer[offset++];
        sensorHeader.flagB = (byte) u_data_buffer[offset++];
        offset++;
        voltageA = u_data_buffer[offset++];
        voltageA += 256 * u_data_buffer[offset++];
        voltageB = u_data_buffer[offset++];
        voltageB += 256 * u_data_buffer[offset++];
        currentA = u_data_buffer[offset++];
        currentA += 256 * u_data_buffer[offset++];
        currentB = u_data_buffer[offset++];
        currentB += 256 * u_data_buffer[offset++];
        powerA = u_data_buffer[offset++];
        powerA += 256 * u_data_buffer[offset++];
        powerB = u_data_buffer[offset++];
        powerB += 256 * u_data_buffer[offset++];
        statusFlags = (byte) u_data_buffer[offset++];
        uptime = u_data_buffer[offset++];
        uptime += 256 * u_data_buffer[offset++];
        uptime += 65536 * u_data_buffer[offset++];
        uptime += 16777216 * u_data_buffer[offset++];
        cycleA = u_data_buffer[offset++];
        cycleA += 256 * u_data_buffer[offset++];
        countB = u_data_buffer[offset++];
        countB += 256 * u_data_buffer[offset++];
        modeCode = (byte) u_data_buffer[offset++];
        eventCount = u_data_buffer[offset++];
        eventCount += 256 * u_data_buffer[offset++];
        eventCount += 65536 * u_data_buffer[offset++];
        eventCount += 16777216 * u_data_buffer[offset++];
        timeoutA = u_data_buffer[offset++];
        timeoutA += 256 * u_data_buffer[offset++];
        timeoutB = u_data_buffer[offset++];
        timeoutB += 256 * u_data_buffer[offset++];
        thresholdA = u_data_buffer[offset++];
        thresholdA += 256 * u_data_buffer[offset++];
        thresholdB = u_data_buffer[offset++];
        thresholdB += 256 * u_data_buffer[offset++];
        limitA = u_data_buffer[offset++];
        limitA += 256 * u_data_buffer[offset++];
        limitB = u_data_buffer[offset++];
        limitB += 256 * u_data_buffer[offset++];
        offsetA = u_data_buffer[offset++];
        offsetA += 256 * u_data_buffer[offset++];
        offsetB = u_data_buffer[offset++];
        offsetB += 256 * u_data_buffer[offset++];
        gainA = u_data_buffer[offset++];
        gainA += 256 * u_data_buffer[offset++];
        gainB = u_data_buffer[offset++];
        gainB += 256 * u_data_buffer[offset++];
        checksumMode = (byte) u_data_buffer[offset++];
        totalBytes = u_data_buffer[offset++];
        totalBytes += 256 * u_data_buffer[offset++];
        totalBytes += 65536 * u_data_buffer[offset++];
        totalBytes += 16777216 * u_data_buffer[offset++];
        rateB = u_data_buffer[offset++];
        rateB += 256 * u_data_buffer[offset++];
        levelA = u_data_buffer[offset++];
        levelA += 256 * u_data_buffer[offset++];
        levelB = u_data_buffer[offset++];
        levelB += 256 * u_data_buffer[offset++];
        levelC = u_data_buffer[offset++];
        levelC += 256 * u_data_buffer[offset++];
        cycleE = u_data_buffer[offset++];
        cycleE += 256 * u_data_buffer[offset++];
        // Footer subfields go into the inherited sensorFooter object in the same way.
        sensorFooter.flagA = (byte) u_data_buffer[offset++];
        sensorFooter.flagB = (byte) u_data_buffer[offset++];
        sensorFooter.checksum = u_data_buffer[offset++];
        sensorFooter.checksum += 256 * u_data_buffer[offset++];
        sensorFooter.checksum += 65536 * u_data_buffer[offset++];
        sensorFooter.checksum += 16777216 * u_data_buffer[offset++];
        sensorFooter.sizeA = u_data_buffer[offset++];
        sensorFooter.sizeA += 256 * u_data_buffer[offset++];
        sensorFooter.sizeB = u_data_buffer[offset++];
        sensorFooter.sizeB += 256 * u_data_buffer[offset++];
        sensorFooter.sizeC = u_data_buffer[offset++];
        sensorFooter.sizeC += 256 * u_data_buffer[offset++];
        sensorFooter.flagC = (byte) u_data_buffer[offset++];
        // After these two skips offset is 100, the end of the mandatory part.
        offset++;
        offset++;
        // Exactly 100 bytes stops here with cycleF and everything after it unchanged.
        if (buffer.length < 102) {
            return;
        }

        // cycleF uses offsets 100 and 101.
        cycleF = u_data_buffer[offset++];
        cycleF += 256 * u_data_buffer[offset++];
        // The 12 window values span offsets 102..125, so at least 126 bytes are needed.
        if (buffer.length < 126) {
            return;
        }

        windowB = u_data_buffer[offset++];
        windowB += 256 * u_data_buffer[offset++];
        windowA = u_data_buffer[offset++];
        windowA += 256 * u_data_buffer[offset++];
        windowC = u_data_buffer[offset++];
        windowC += 256 * u_data_buffer[offset++];
        windowE = u_data_buffer[offset++];
        windowE += 256 * u_data_buffer[offset++];
        windowD = u_data_buffer[offset++];
        windowD += 256 * u_data_buffer[offset++];
        windowF = u_data_buffer[offset++];
        windowF += 256 * u_data_buffer[offset++];
        windowG = u_data_buffer[offset++];
        windowG += 256 * u_data_buffer[offset++];
        windowK = u_data_buffer[offset++];
        windowK += 256 * u_data_buffer[offset++];
        windowI = u_data_buffer[offset++];
        windowI += 256 * u_data_buffer[offset++];
        windowJ = u_data_buffer[offset++];
        windowJ += 256 * u_data_buffer[offset++];
        windowH = u_data_buffer[offset++];
        windowH += 256 * u_data_buffer[offset++];
        windowL = u_data_buffer[offset++];
        windowL += 256 * u_data_buffer[offset++];
        // Exactly 126 bytes stops after the window values.
        if (buffer.length < 158) {
            return;
        }

        windowM = u_data_buffer[offset++];
        windowM += 256 * u_data_buffer[offset++];
        windowN = u_data_buffer[offset++];
        windowN += 256 * u_data_buffer[offset++];
        windowO = u_data_buffer[offset++];
        windowO += 256 * u_data_buffer[offset++];
        windowP = u_data_buffer[offset++];
        windowP += 256 * u_data_buffer[offset++];
        // These five single bytes are cast to byte, so values above 127 are negative.
        windowQ = (byte) u_data_buffer[offset++];
        windowR = (byte) u_data_buffer[offset++];
        windowS = (byte) u_data_buffer[offset++];
        tailI = (byte) u_data_buffer[offset++];
        flagJ = (byte) u_data_buffer[offset++];

        // The 16 block bytes start at offset 139 and end at 154.
        for (int i = 0; i < block.length; i++) {
            block[i] = (byte) u_data_buffer[offset++];
        }

        blockLenA = u_data_buffer[offset++];
        blockLenA += 256 * u_data_buffer[offset++];
        // Only the low byte of blockLenB is set when the buffer has fewer than 170 bytes.
        blockLenB = u_data_buffer[offset++];
        // The reads below reach offset 169, so at least 170 bytes are needed.
        if (buffer.length < 170) {
            return;
        }

        // The high byte is added only here, so blockLenB is complete only from 170 bytes.
        blockLenB += 256 * u_data_buffer[offset++];
        tailA = u_data_buffer[offset++];
        tailA += 256 * u_data_buffer[offset++];
        tailB = u_data_buffer[offset++];
        tailB += 256 * u_data_buffer[offset++];
        tailC = u_data_buffer[offset++];
        tailC += 256 * u_data_buffer[offset++];
        tailE = u_data_buffer[offset++];
        tailE += 256 * u_data_buffer[offset++];
        tailF = u_data_buffer[offset++];
        tailF += 256 * u_data_buffer[offset++];
        // tailG likewise gets only its low byte when the buffer has fewer than 173 bytes.
        tailG = u_data_buffer[offset++];
        if (buffer.length < 173) {
            return;
        }

        tailG += 256 * u_data_buffer[offset++];
        tailH = u_data_buffer[offset++];
        // offset is not advanced after the last read, so tailH ends at offset 171.
        tailH += 256 * u_data_buffer[offset];
    }
}
