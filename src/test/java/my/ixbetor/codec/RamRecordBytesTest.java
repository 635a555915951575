package my.ixbetor.codec;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import my.ixbetor.alarm.AlarmStatus;
import my.ixbetor.alarm.ConfigFrame;
import my.ixbetor.chiller.ChillerStatus;
import my.ixbetor.codec2.AlarmRecord;
import my.ixbetor.codec2.CellEditor;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.ExtendedStatus;
import my.ixbetor.codec2.SettingsFrame;
import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.micromag_v12.message.CalibrationBlock;
import my.ixbetor.outputs.view.ChannelPacket;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.MediumPacket;
import my.ixbetor.packet.StatusFrame;
import org.junit.jupiter.api.Test;

/**
 * Byte rules of the live (RAM) and event records: 16/32-bit little-endian values, the widths of
 * the cursor readers, and array sizes that must add up to the frame length.
 */
class RamRecordBytesTest {

    private static byte[] pattern(int length) {
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) {
            b[i] = (byte) (i * 11 + 5);
        }
        return b;
    }

    private static int le16(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
    }

    private static int le32(byte[] b, int at) {
        return le16(b, at) | le16(b, at + 2) << 16;
    }

    @Test
    void alarmEventCodeIsLittleEndianAndRoundTrips() {
        byte[] data = pattern(11);
        data[1] = 0x52;
        data[2] = 0x01;
        StatusFrame event = new StatusFrame(40);
        event.parseFrame(data);
        assertEquals(338, event.alarmCode);
        assertEquals((short) le16(data, 9), event.eventCount);
        assertArrayEquals(data, event.toBytes());
    }

    @Test
    void configFrameInfoBlocksAreTwentySixBytesEach() {
        byte[] data = pattern(428);
        ConfigFrame frame = new ConfigFrame(new AlarmStatus(), 12, 36, 144);
        frame.parse(data, true);
        assertEquals((short) le16(data, 372), frame.inputA.valueA);
        assertEquals(le16(data, 387), frame.inputA.totalH);
        assertEquals((short) le16(data, 398), frame.inputB.valueA);
        assertEquals(data[427], frame.flagF);
    }

    @Test
    void circuitFrameValuesAndStatusBytes() {
        byte[] data = pattern(43);
        CellEditor circuit = new CellEditor();
        circuit.parse(data);
        assertEquals(le32(data, 2), circuit.valueH);
        assertEquals((short) le16(data, 18), circuit.pairK);
        assertEquals(data[22], circuit.rawM);
        assertEquals(data[27], circuit.rawN);
        assertEquals(data[31], circuit.rawP);
    }

    @Test
    void lockoutSampleDecodesEachFrameByItsOwnLength() {
        byte[] frame = pattern(74);
        ExtendedStatus afterShort = new ExtendedStatus(new UnitStatus());
        afterShort.fromBytes(pattern(52));
        afterShort.fromBytes(frame);
        assertEquals((short) le16(frame, 46), afterShort.reading22);
        ExtendedStatus afterLong = new ExtendedStatus(new UnitStatus());
        afterLong.fromBytes(pattern(110));
        afterLong.fromBytes(frame);
        assertEquals((short) le16(frame, 66), afterLong.reading32);
    }

    @Test
    void unitStateCircuitsFollowTheEightByteHeader() {
        byte[] data = pattern(68);
        MediumPacket packet = new MediumPacket();
        packet.decode(data);
        assertEquals(data[8], packet.circuits[0].state);
        assertEquals(le32(data, 10), packet.circuits[0].total);
        assertEquals((short) le16(data, 24), packet.circuits[1].primaryValue);
    }

    @Test
    void chillerStatusArraysFillTheWholeFrame() {
        byte[] data = pattern(260);
        ChillerStatus status = new ChillerStatus();
        status.parse(data);
        assertEquals(data[259], status.trailerBytes[status.trailerBytes.length - 1]);
    }

    @Test
    void lwcLoopRecordsAreSeventyTwoBytesAndCircuitFramesOfBothSizesDecode() {
        byte[] data = pattern(ChillerStateRam.SIZE);
        ChillerStateRam ram = new ChillerStateRam();
        ram.parse(data);
        assertEquals(le32(data, 2), ram.statusTime);
        assertEquals(data[8 + 72], ram.loops[1].loopState);
        assertEquals(le32(data, 8 + 72 + 37), ram.loops[1].stageTime);
        assertEquals((short) le16(data, 8 + 7 * 72 + 48 + 5 * 4 + 2), ram.loops[7].pairs[5].second);
        for (int size : new int[] {79, 83}) {
            byte[] frame = pattern(size);
            AlarmRecord circuit = new AlarmRecord();
            circuit.parse(frame);
            assertEquals((short) le16(frame, 23), circuit.percent);
            assertEquals(frame[27], circuit.mode);
        }
    }

    @Test
    void sensorResetSentinelIsWrittenAsATwosComplementWord() {
        ConfigBlock2 block = new ConfigBlock2();
        block.parse(pattern(28), true);
        block.beta = -999; // 0xFC19
        byte[] out = block.toBytes(true);
        assertEquals((byte) 0x19, out[2]);
        assertEquals((byte) 0xFC, out[3]);
        ChannelPacket packet = new ChannelPacket();
        packet.parse(pattern(34), true);
        packet.channelA = -999;
        out = packet.toBytes(true);
        assertEquals((byte) 0x19, out[4]);
        assertEquals((byte) 0xFC, out[5]);
    }

    @Test
    void mv12HistorySampleNibblesAreUnsigned() {
        byte[] sample = new byte[128];
        sample[19] = (byte) 0x95;
        sample[26] = (byte) 0xF0;
        CalibrationBlock block = new CalibrationBlock();
        block.fromBytes(sample);
        assertEquals(5, block.nibbles1.valueA);
        assertEquals(9, block.nibbles1.valueB);
        assertEquals(0, block.nibbles8.valueA);
        assertEquals(15, block.nibbles8.valueB);
    }

    @Test
    void sensorLastAndMaxBlockWithNegativeValuesRoundTrips() {
        byte[] data = pattern(36);
        data[2] = 0x19; // beta -999, the mark a reset writes
        data[3] = (byte) 0xFC;
        data[9] = (byte) 0x92; // top byte of the 32-bit delta
        SettingsFrame frame = new SettingsFrame();
        frame.parse(data, true);
        assertEquals(-999, frame.beta);
        assertEquals(le32(data, 6), frame.delta);
        byte[] out = frame.toBytes(true);
        for (int i = 0; i < 20; i++) {
            assertEquals(data[i], out[i], "byte " + i);
        }
    }
}
