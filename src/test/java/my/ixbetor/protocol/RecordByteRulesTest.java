package my.ixbetor.protocol;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Byte rules of the 001 class-2 and point records: signed two-byte values and the fixed per-channel
 * record size that toBytes must write back.
 */
class RecordByteRulesTest {

    private static byte[] pattern(int length) {
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) {
            b[i] = (byte) (i * 7 + 3);
        }
        return b;
    }

    @Test
    void analogOutputLimitWithZeroKindIsASignedLowByte() {
        byte[] in = new byte[32];
        // min point: kind 0, low byte 0xF6, high byte 0xFF -> -10; max point: kind 1, 0x34 0x12
        in[9] = 0;
        in[10] = (byte) 0xF6;
        in[11] = (byte) 0xFF;
        in[12] = 1;
        in[13] = 0x34;
        in[14] = 0x12;
        AnalogOutput ao = new AnalogOutput();
        ao.fromBytes(in);
        assertEquals(-10, ao.minPoint.value);
        assertEquals(0x1234, ao.maxPoint.value);
        byte[] out = ao.toBytes();
        assertEquals((byte) 0xF6, out[10]);
        assertEquals((byte) 0xFF, out[11]);
        assertEquals(0x34, out[13]);
        assertEquals(0x12, out[14]);
    }

    @Test
    void pointConfigOperandsKeepNegativeValuesOnWriteBack() {
        byte[] in = new byte[32];
        in[16] = 0x78; // display type with two operands
        in[10] = 2;
        in[11] = 0x34;
        in[12] = (byte) 0xFF; // opA = 0xFF34 = -204
        in[13] = 3;
        in[14] = 0x00;
        in[15] = (byte) 0x80; // opB = 0x8000 = -32768
        PointConfig pc = new PointConfig();
        pc.unpack(in);
        assertEquals(-204, pc.opA.value);
        assertEquals(-32768, pc.opB.value);
        byte[] out = pc.pack();
        assertEquals(in[11], out[11]);
        assertEquals(in[12], out[12]);
        assertEquals(in[14], out[14]);
        assertEquals(in[15], out[15]);
    }

    @Test
    void channelBlockWritesEveryChannelByteItReads() {
        byte[] in = pattern(320);
        ChannelBlock block = new ChannelBlock();
        block.fromBytes(in);
        assertEquals(in[32 + 6], block.channels[0].chanG);
        assertArrayEquals(in, block.toBytes());
    }
}
