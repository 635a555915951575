package my.ixbetor.codec;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.codec2.MacAddress;
import my.ixbetor.drive.config.ChannelTable;
import my.ixbetor.exvdata.AlarmConfig;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.exvdata.CellHolder;
import my.ixbetor.exvdata.ChannelInfo;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.micromag_v12.config.AoBlock;
import org.junit.jupiter.api.Test;

/**
 * Byte rules of the 002 configuration records (data classes 4, 5, 6 and 7, the 224-byte unit
 * block and the 32-byte hardware record): little-endian words, signed operand values, the layout
 * switch on the input type and per-channel tables surviving a decode/encode round trip.
 */
class ConfigRecordBytesTest {

    private static byte[] pattern(int length) {
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) {
            b[i] = (byte) (i * 7 + 3);
        }
        return b;
    }

    @Test
    void sensorRecordTypeAtByte16PicksLinksOrRangeAndRoundTrips() {
        byte[] links = pattern(32);
        links[16] = 0x78;
        links[10] = 4;
        links[11] = (byte) 0xFE;
        links[12] = (byte) 0xFF;
        SensorRecord linked = new SensorRecord();
        linked.unpack(links);
        assertEquals(4, linked.primaryLink.code);
        assertEquals(-2, linked.primaryLink.value);
        assertEquals(0x78, linked.inputType);
        assertArrayEquals(links, linked.pack());

        byte[] range = pattern(32);
        range[16] = 5;
        range[10] = 0x10;
        range[11] = 0x02;
        SensorRecord ranged = new SensorRecord();
        ranged.unpack(range);
        assertEquals(0x0210, ranged.rangeLow);
        assertEquals(0, ranged.primaryLink.value);
        assertArrayEquals(range, ranged.pack());
    }

    @Test
    void pointInfoTypeAtByte31PicksLinksAndCalibrationWordsAreLittleEndian() {
        byte[] data = pattern(64);
        data[31] = (byte) 163;
        data[44] = 0x34;
        data[45] = (byte) 0x92;
        PointInfo info = new PointInfo();
        info.unpack(data);
        assertEquals(163, info.inputType);
        assertEquals(data[16], info.primaryLink.code);
        assertEquals((short) (data[17] & 0xFF | (data[18] & 0xFF) << 8), info.primaryLink.value);
        assertEquals((short) 0x9234, info.calibrationLow);
        assertArrayEquals(data, info.pack());
    }

    @Test
    void analogOutputPointWithCodeZeroIsSignedOtherwiseUnsigned() {
        byte[] data = pattern(32);
        data[9] = 0;
        data[10] = (byte) 0xFE;
        data[11] = (byte) 0xFF;
        data[12] = 3;
        data[13] = 0x10;
        data[14] = (byte) 0x82;
        AnalogOutput ao = new AnalogOutput();
        ao.fromBytes(data);
        assertEquals(-2, ao.inputLow.value);
        assertEquals((short) 0x8210, ao.inputHigh.value);
        assertArrayEquals(data, ao.toBytes());
    }

    @Test
    void deviceInfoTaggedAndNegativeValuesDecodeAndRoundTrip() {
        byte[] tagged = pattern(32);
        tagged[17] = 1; // a mode with tagged values
        tagged[10] = 0;
        tagged[11] = (byte) 0x90;
        tagged[12] = 0x01;
        tagged[13] = 0;
        tagged[14] = 0x10;
        tagged[15] = (byte) 0xFF;
        DeviceInfo info = new DeviceInfo();
        info.fromBytes(tagged);
        assertEquals(0x190, info.first.value);
        assertEquals(-240, info.second.value);
        assertArrayEquals(tagged, info.toBytes());

        byte[] ranged = pattern(32);
        ranged[17] = 0;
        ranged[15] = (byte) 0xF0;
        DeviceInfo range = new DeviceInfo();
        range.fromBytes(ranged);
        assertArrayEquals(ranged, range.toBytes());
    }

    @Test
    void headerWithNegativeIndexAndCountRoundTrips() {
        byte[] data = pattern(16);
        data[1] = (byte) 0xFE;
        data[3] = (byte) 0x80;
        Header header = new Header();
        header.fromBytes(data);
        assertArrayEquals(data, header.toBytes());
    }

    @Test
    void analogOutputPointWithCodeZeroKeepsALowByteOf0x80OrMore() {
        byte[] data = pattern(32);
        data[9] = 0;
        data[10] = (byte) 200;
        data[11] = 0;
        AnalogOutput ao = new AnalogOutput();
        ao.fromBytes(data);
        assertEquals(200, ao.inputLow.value);
        assertArrayEquals(data, ao.toBytes());
    }

    @Test
    void setPointWordsAndThirtyTwoBitValueRoundTrip() {
        byte[] data = pattern(32);
        data[18] = (byte) 0xFE;
        data[19] = (byte) 0xFF;
        data[24] = 0x78;
        data[25] = 0x56;
        data[26] = 0x34;
        data[27] = (byte) 0x92;
        SetPoint point = new SetPoint();
        point.unpack(data);
        assertEquals(-2, point.partE);
        assertEquals(0x92345678, point.partH);
        assertEquals(data[17] & 0xFF, point.partN);
        assertArrayEquals(data, point.pack());
    }

    @Test
    void analogOutputFramePointsKeepNegativeValuesOnWriteBack() {
        byte[] data = pattern(12);
        data[0] = 0x01;
        data[1] = (byte) 0xFF;
        data[4] = (byte) 0x9C;
        data[5] = (byte) 0xFF;
        AddressFrame frame = new AddressFrame();
        frame.fromBytes(data);
        assertEquals(-255, frame.firstPoint);
        assertEquals(-100, frame.secondPoint);
        assertArrayEquals(data, frame.toBytes());
    }

    @Test
    void configBlockKeepsEachChannelsTable() {
        byte[] data = pattern(224);
        ConfigBlock block = new ConfigBlock();
        block.fromBytes(data);
        assertEquals(data[32 + 41] & 0xFF, block.channels[0].slot044[0]);
        assertArrayEquals(data, block.toBytes());
    }

    @Test
    void machineBlockCountsAreUnsigned() {
        byte[] data = pattern(48);
        data[0] = (byte) 200;
        data[2] = (byte) 130;
        IoConfig io = new IoConfig();
        io.fromBytes(data);
        assertEquals(200, io.roCount);
        assertEquals(130, io.class29Records);
        assertArrayEquals(data, io.toBytes());
    }

    @Test
    void lwcBlockEntriesAreSixtyFourBytesApartAndSkippedBytesSurvive() {
        byte[] data = pattern(680);
        AlarmPointer block = new AlarmPointer();
        block.decode(data);
        // entry 1 starts after the 4 header bytes, the 16-byte header block and entry 0
        assertEquals(data[20 + 64], block.entries[1].kind);
        assertEquals(data[20 + 64 + 11 + 10 + 5 + 3], block.entries[1].mode);
        assertEquals(data[680 - 96], block.groups[0].values[0]);
        block.entries[1].mode = 3;
        byte[] packed = block.pack();
        assertEquals(3, packed[20 + 64 + 29]);
        packed[20 + 64 + 29] = data[20 + 64 + 29];
        assertArrayEquals(data, packed);
        // the 744-byte variant reads the same offsets before its 64 checksum bytes
        ChannelTable table = new ChannelTable();
        byte[] longer = new byte[744];
        System.arraycopy(data, 0, longer, 0, 680);
        table.decode(longer);
        assertEquals(block.entries[7].unit, table.entries[7].unit);
        assertArrayEquals(block.groups[7].values, table.groups[7].values);
    }

    @Test
    void machineBlock143CountsAreUnsignedAndLayoutIsKeptOnWrite() {
        byte[] data = pattern(143);
        data[0] = (byte) 200;
        data[21] = (byte) 250;
        AlarmConfig config = new AlarmConfig();
        config.unpack(data);
        assertEquals(200, config.roCount);
        assertEquals(200, config.class25Records);
        assertEquals(250, config.baseIndex);
        assertArrayEquals(data, config.pack());
        config.unpack(pattern(128));
        assertEquals(200, config.roCount);
    }

    @Test
    void relayNameOfAnyLengthKeepsTheFieldsAfterIt() {
        byte[] data = pattern(64);
        data[11] = 0x2C;
        data[12] = 0x01;
        ChannelInfo relay = new ChannelInfo();
        relay.fromBytes(data);
        assertEquals(300, relay.minRunTime);
        relay.name = "PUMP".toCharArray();
        byte[] packed = relay.toBytes();
        assertEquals(' ', packed[9]);
        assertEquals(data[10], packed[10]);
        assertEquals(0x2C, packed[11]);
        relay.name = "A NAME LONGER THAN TEN".toCharArray();
        assertEquals(data[10], relay.toBytes()[10]);
    }

    @Test
    void scheduleAndCircuitRecordsKeepTheBytesThePcDoesNotShow() {
        byte[] data = pattern(112);
        OperatingSchedule schedule = new OperatingSchedule();
        schedule.fromBytes(data);
        assertEquals(data[4 * 7 + 2], schedule.offTimes[7].hour);
        assertArrayEquals(data, schedule.toBytes());
        assertEquals(48, new OperatingSchedule().toBytes().length);
        byte[] circuit = pattern(99);
        CellHolder holder = new CellHolder();
        holder.unpack(circuit);
        assertEquals(circuit[52] & 0xFF, holder.slot52);
        assertEquals(circuit[98], holder.pack()[98]);
    }

    @Test
    void mv12SensorRecordWithAFlaggedDisplayTypeRoundTrips() {
        byte[] data = pattern(32);
        data[1] = 12; // a display type whose bytes 4 and 5 hold the maximum
        AoBlock sensor = new AoBlock();
        sensor.fromBytes(data);
        assertEquals((short) ((data[4] & 0xFF) | (data[5] & 0xFF) << 8), sensor.maxValue);
        assertEquals(data[31], sensor.extraBytes[5]);
        assertArrayEquals(data, sensor.toBytes());
    }

    @Test
    void setPointRecordWithTheTopBitOfItsThirtyTwoBitValueSetRoundTrips() {
        byte[] data = pattern(40);
        data[24] = 0x78;
        data[25] = 0x56;
        data[26] = 0x34;
        data[27] = (byte) 0x92;
        CompactRecord point = new CompactRecord();
        point.unpack(data);
        assertEquals(0x92345678, point.partH);
        assertArrayEquals(data, point.pack());
    }

    @Test
    void hardwareAddressWithOctetsOf0x80OrMoreGivesTheWholeFortyEightBitValue() {
        byte[] data = pattern(32);
        data[0] = (byte) 0xC8;
        data[1] = 0x1A;
        data[2] = 0x2B;
        data[3] = 0x3C;
        data[4] = 0x4D;
        data[5] = (byte) 0x9E;
        MacAddress address = new MacAddress();
        address.parse(data);
        assertEquals(0xC81A2B3C4D9EL, address.toLong());
    }
}
