package my.ixbetor.packet;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import my.ixbetor.device.packet.LongPacket;
import my.ixbetor.mag_v19.config.DeviceConfig2;
import org.junit.jupiter.api.Test;

/**
 * Layout switches of the 001 records whose middle section depends on a decoded byte, and the
 * little-endian fields that follow them.
 */
class RecordLayoutTest {

    private static byte[] pattern(int length) {
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) {
            b[i] = (byte) (i * 5 + 1);
        }
        return b;
    }

    /** A V19 record in a trailer layout: bytes past the trailer are not read and are written as 0. */
    private static byte[] trailerRecord(int modeCode) {
        byte[] in = pattern(140);
        in[34] = (byte) modeCode;
        Arrays.fill(in, 67, 140, (byte) 0);
        return in;
    }

    private static int le16(byte[] b, int at) {
        return (short) ((b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8);
    }

    @Test
    void aoConfigCurveLayoutIsChosenByTheDecodedMode() {
        byte[] curve = pattern(70);
        curve[24] = 2; // mode with a curve block
        DeviceConfigPacket withCurve = new DeviceConfigPacket();
        withCurve.fromBytes(curve);
        assertEquals(2, withCurve.mode);
        assertEquals(le16(curve, 28), withCurve.minOutput.value);
        assertEquals(curve[33], withCurve.curve.blockType);
        assertEquals(le16(curve, 34), withCurve.curve.blockLength);
        assertArrayEquals(curve, withCurve.toBytes());

        byte[] plain = pattern(70);
        plain[24] = 0; // mode without a curve block
        DeviceConfigPacket noCurve = new DeviceConfigPacket();
        noCurve.fromBytes(plain);
        assertEquals(le16(plain, 27), noCurve.valueS);
        assertEquals(0, noCurve.minOutput.value);
        assertArrayEquals(plain, noCurve.toBytes());
    }

    @Test
    void v19ConfigNameIsTenCharsAndTheModeCodeAt34PicksTheBlock() {
        byte[] in = pattern(140);
        for (int i = 0; i < 10; i++) {
            in[i] = (byte) ('A' + i);
        }
        in[34] = 9; // not 0, 2, 3 or 4: operand layout, then the extended tail
        DeviceConfig2 cfg = new DeviceConfig2();
        cfg.fromBytes(in);
        assertEquals("ABCDEFGHIJ", new String(cfg.name));
        assertEquals(in[10], cfg.kindB);
        assertEquals(in[16], cfg.pairO.kind);
        assertEquals(le16(in, 17), cfg.pairO.value);
        assertEquals(9, cfg.modeCode);
        assertEquals(in[35], cfg.pairR.kind);
        assertEquals(in[139], cfg.toBytes()[139]);

        in[34] = 0; // span layout
        DeviceConfig2 span = new DeviceConfig2();
        span.fromBytes(in);
        assertEquals(le16(in, 16), span.spanA);
        assertEquals(0, span.modeCode);
    }

    @Test
    void v19ConfigModeCodeAboveNineIsWrittenWithTheTrailerLayoutItWasReadWith() {
        byte[] in = trailerRecord(12); // above 9: operand layout, then the trailer
        DeviceConfig2 cfg = new DeviceConfig2();
        cfg.fromBytes(in);
        assertArrayEquals(in, cfg.toBytes());
    }

    @Test
    void v19ConfigWordsWithAHighByteOf0x80OrMoreRoundTrip() {
        byte[] in = trailerRecord(0); // span layout, then the trailer
        in[17] = (byte) 0x9C; // spanA high byte
        in[40] = (byte) 0xFF; // limitLow high byte
        DeviceConfig2 cfg = new DeviceConfig2();
        cfg.fromBytes(in);
        assertArrayEquals(in, cfg.toBytes());
    }

    @Test
    void statusFooterChecksumIsLittleEndianAtOffset87() {
        byte[] in = pattern(98);
        in[87] = 0x78;
        in[88] = 0x56;
        in[89] = 0x34;
        in[90] = 0x12;
        LongPacket p = new LongPacket();
        p.parse(in);
        assertEquals(in[85], p.sensorFooter.flagA);
        assertEquals(0x12345678, p.sensorFooter.checksum);
        assertEquals(in[97], p.sensorFooter.flagC);
    }

    @Test
    void frame2DecodesAWholeSixtySixByteFrame() {
        byte[] in = pattern(66);
        Frame2 frame = new Frame2();
        frame.parse(in);
        assertEquals(in[0], frame.mode);
        assertEquals(in[54], frame.flags);
        assertEquals((in[56] & 0xFF) | (in[57] & 0xFF) << 8 | (in[58] & 0xFF) << 16 | (in[59] & 0xFF) << 24,
                frame.counter);
    }

    @Test
    void messageHeaderWritesNegativeValuesBackAsRead() {
        byte[] in = { 1, 2, (byte) 0xF6, (byte) 0xFF, 0x34, (byte) 0x92, 0x00, (byte) 0xFF, (byte) 0x81, (byte) 0x80, 5, 6 };
        Message message = new Message();
        message.fromBytes(in);
        assertArrayEquals(in, message.toBytes(false));
    }

    @Test
    void statusMessageLongFormCarriesTheWholePayload() {
        Message message = new Message((byte) 0);
        Arrays.fill(message.payload, (byte) 9);
        byte[] out = message.toBytes(true);
        assertEquals(114, out.length);
        assertEquals(9, out[113]);
        assertEquals(29, new Message().toBytes(true).length);
    }

    @Test
    void shortRecordWritesNegativePointsBackAsRead() {
        byte[] in = { (byte) 0xFE, (byte) 0xFF, 7, 8, 0x00, (byte) 0x80 };
        ShortRecord record = new ShortRecord();
        record.fromBytes(in);
        assertEquals(-2, record.firstPoint);
        assertArrayEquals(in, record.toBytes());
    }

    @Test
    void measurementWritesNegativeFieldsBackAsRead() {
        byte[] in = new byte[20];
        for (int i = 0; i < in.length; i++) {
            in[i] = (byte) (0xF0 + i % 16);
        }
        Measurement m = new Measurement();
        m.parse(in);
        assertArrayEquals(in, m.toBytes());
    }
}
