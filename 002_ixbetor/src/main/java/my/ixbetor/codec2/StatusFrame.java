/*
 * Decodes a device status block into public fields and a set of inherited schedule slots, reading
 * low byte first from fixed offsets. The constructor must run first: it sizes the one-byte trailer
 * and fills every slot of the inherited schedules array with a Schedule bound to this frame. parse
 * then writes into those objects instead of creating new ones. parse moves a single cursor through
 * the block and skips spare and unknown bytes, so adding or removing any read shifts every later
 * offset.
 */
package my.ixbetor.codec2;

import my.ixbetor.packet.Schedule;

/**
 * Large status block of at least 220 bytes.
 *
 * Contains current readings, limits, flags and the cycle schedule slots.
 */
public final class StatusFrame extends DeviceStatus {
    public int accumulatedTotal;
    public byte controlByte;
    public int cycleTotal;
    public int elapsedTime;
    public byte enableByte;
    public byte enableFlag;
    public byte errorByte;
    public short errorWord;
    public short extraWord;
    public int firstCounter;
    public short firstThreshold;
    public byte flagByte;
    public int fourthCounter;
    public short gainA;
    public short gainB;
    public short gainC;
    public short highLimit;
    public short lowLimit;
    public short lowSetpoint;
    public byte mixByte;
    public byte modeByte;
    public byte modeFlag;
    public short offsetA;
    public short offsetB;
    public short offsetC;
    /**
     * Holds two 2-byte entries, filled from offsets 66-69, and pairsB below from 70-73.
     */
    public short[] pairsA = new short[2];
    public short[] pairsB = new short[2];
    /**
     * A raw copy of offsets 35-45, right after controlByte.
     */
    public byte[] payloadBytes = new byte[11];
    public byte phaseByte;
    public short pressureA;
    public int runCount;
    public short scaleA;
    public short scaleB;
    public short scaleC;
    public short scaleD;
    public int secondCounter;
    public short secondThreshold;
    public short sensorWord;
    public short setpoint;
    public byte stateByte;
    public byte statusCode;
    public byte statusFlags;
    public int thirdCounter;
    public short timeoutValue;
    public int totalRuns;
    /**
     * Sized in the constructor; its length sets how many bytes parse reads after the schedules.
     */
    public byte[] trailerBytes;
    public byte zoneByte;
    public byte zoneByteB;

    public StatusFrame() {
        // The trailer length is set here rather than in the parent.
        trailerBytes = new byte[1];
        // Each slot is created only here; parse just overwrites flag, timestamp and value on these
        // objects.
        for(int i=0; i<schedules.length; i++)
            schedules[i] = new Schedule(this);
    }

    /** Parses a block of at least 220 bytes into this structure */
    @Override
    public final void parse(final byte[] data) {
        // basic length check before accessing 220 offsets
        if(data.length < 220)   return;
        // Adding 256 and taking %256 maps every signed byte to 0-255, so -2 becomes 254 and the
        // weighted sums below add instead of subtract.
        short[] sdata = new short[data.length];
        for(int i=0; i<data.length; i++) sdata[i] = (short)((data[i]+256)%256);

        int i=0;
        statusCode = (byte)sdata[i++];
        statusFlags = (byte)sdata[i++];
        // Four-byte fields sum the bytes weighted 1, 0x100, 0x10000 and 0x1000000. In int
        // arithmetic a top byte of 0x80 or more wraps negative, so 0x00,0x00,0x00,0x80 gives
        // Integer.MIN_VALUE.
        elapsedTime = sdata[i++]; elapsedTime += sdata[i++]*0x100;
                                  elapsedTime += sdata[i++]*0x10000;
                                  elapsedTime += sdata[i++]*0x1000000;
        // For short fields the += narrows back to short, so a high byte of 0x80 or more gives a
        // negative value: 0x00,0x80 gives -32768.
        pressureA = sdata[i++]; pressureA += sdata[i++]*0x100;
        runCount = sdata[i++]; runCount += sdata[i++]*0x100;
                                  runCount += sdata[i++]*0x10000;
                                  runCount += sdata[i++]*0x1000000;
        totalRuns = sdata[i++]; totalRuns += sdata[i++]*0x100;
                                  totalRuns += sdata[i++]*0x10000;
                                  totalRuns += sdata[i++]*0x1000000;
        lowLimit = sdata[i++]; lowLimit += sdata[i++]*0x100;
        highLimit = sdata[i++]; highLimit += sdata[i++]*0x100;
        setpoint = sdata[i++]; setpoint += sdata[i++]*0x100;
        modeByte = (byte)sdata[i++];
        timeoutValue = sdata[i++]; timeoutValue += sdata[i++]*0x100;
        phaseByte = (byte)sdata[i++];
        errorByte = (byte)sdata[i++];
        errorWord = sdata[i++]; errorWord += sdata[i++]*0x100;
        // Offset 29 is skipped here and offset 33 below, which puts controlByte at offset 34.
        i++; // spare
        sensorWord = sdata[i++]; sensorWord += sdata[i++]*0x100;
        enableByte = (byte)sdata[i++];
        i++; // spare
        controlByte = (byte)sdata[i++]; // 34
        for(int j=0; j<payloadBytes.length; j++)
            payloadBytes[j] = (byte)sdata[i++];
        lowSetpoint = sdata[i++]; lowSetpoint += sdata[i++]*0x100;
        accumulatedTotal = sdata[i++]; accumulatedTotal += sdata[i++]*0x100;
                                  accumulatedTotal += sdata[i++]*0x10000;
                                  accumulatedTotal += sdata[i++]*0x1000000;
        firstThreshold = sdata[i++]; firstThreshold += sdata[i++]*0x100;
        secondThreshold = sdata[i++]; secondThreshold += sdata[i++]*0x100;
        i++; // spare
        mixByte = (byte)sdata[i++];
        cycleTotal = sdata[i++]; cycleTotal += sdata[i++]*0x100;
                                  cycleTotal += sdata[i++]*0x10000;
                                  cycleTotal += sdata[i++]*0x1000000;
        // Offsets 62 and 63 are skipped, so zoneByte and zoneByteB come from 64 and 65.
        i++; // unknown
        i++; // unknown
        zoneByte = (byte)sdata[i++];
        zoneByteB = (byte)sdata[i++];
        for(int j=0; j<pairsA.length; j++) {
            pairsA[j] = sdata[i++]; pairsA[j] += sdata[i++]*0x100;
        }
        for(int j=0; j<pairsB.length; j++) {
            pairsB[j] = sdata[i++]; pairsB[j] += sdata[i++]*0x100;
        }
        offsetA = sdata[i++]; offsetA += sdata[i++]*0x100;
        offsetB = sdata[i++]; offsetB += sdata[i++]*0x100;
        offsetC = sdata[i++]; offsetC += sdata[i++]*0x100;
        // flagByte is offset 80, followed by the 4-byte counters at 81-84 and 85-88.
        flagByte = (byte)sdata[i++];
        firstCounter = sdata[i++]; firstCounter += sdata[i++]*0x100;
                                  firstCounter += sdata[i++]*0x10000;
                                  firstCounter += sdata[i++]*0x1000000;
        secondCounter = sdata[i++]; secondCounter += sdata[i++]*0x100;
                                  secondCounter += sdata[i++]*0x10000;
                                  secondCounter += sdata[i++]*0x1000000;
        stateByte = (byte)sdata[i++];
        thirdCounter = sdata[i++]; thirdCounter += sdata[i++]*0x100;
                                  thirdCounter += sdata[i++]*0x10000;
                                  thirdCounter += sdata[i++]*0x1000000;
        i++; // unknown
        fourthCounter = sdata[i++]; fourthCounter += sdata[i++]*0x100;
                                  fourthCounter += sdata[i++]*0x10000;
                                  fourthCounter += sdata[i++]*0x1000000;
        i++; // unknown
        enableFlag = (byte)sdata[i++];
        gainA = sdata[i++]; gainA += sdata[i++]*0x100;
        gainB = sdata[i++]; gainB += sdata[i++]*0x100;
        gainC = sdata[i++]; gainC += sdata[i++]*0x100;
        // Four bytes at offsets 107-110 are skipped here, before scaleA at 111.
        i++; // unknown
        i++; // unknown
        i++; // spare
        i++;
        scaleA = sdata[i++]; scaleA += sdata[i++]*0x100;
        scaleB = sdata[i++]; scaleB += sdata[i++]*0x100;
        scaleC = sdata[i++]; scaleC += sdata[i++]*0x100;
        scaleD = sdata[i++]; scaleD += sdata[i++]*0x100;
        i++; // unknown
        modeFlag = (byte)sdata[i++];
        i++; // unknown
        // extraWord occupies offsets 122-123 and is the last fixed field; the schedules begin at
        // 124.
        extraWord = sdata[i++]; extraWord += sdata[i++]*0x100;
        // Each slot takes 8 bytes (a flag, a 4-byte timestamp, a 2-byte value and one spare byte),
        // so slot j starts at 124 + 8*j.
        for(int j=0; j<schedules.length; j++) {
            schedules[j].flag = (byte)sdata[i++];
            schedules[j].timestamp = sdata[i++]; schedules[j].timestamp += (long)(sdata[i++]*0x100);
                                  schedules[j].timestamp += (long)(sdata[i++]*0x10000);
                                  schedules[j].timestamp += (long)(sdata[i++]*0x1000000);
            schedules[j].value = sdata[i++]; schedules[j].value += sdata[i++]*0x100;
            i++; // spare
        }
        // The trailer starts right after the last slot, at 124 + 8 * schedules.length. The highest
        // offset read is therefore 123 + 8 * schedules.length + trailerBytes.length.
        for(int j=0; j<trailerBytes.length; j++)
            trailerBytes[j] = (byte)sdata[i++];
    }

}
