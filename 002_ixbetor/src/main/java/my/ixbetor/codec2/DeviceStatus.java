/*
 * Decodes a status block into the inherited UnitState fields by moving one offset through the
 * buffer in a fixed order. The fields fill bytes 0..65, and the tail is read from byte 66 on. The
 * constructor has to run before parse, because it creates the tail array whose length sets how
 * many final bytes are copied.
 */
package my.ixbetor.codec2;

import my.ixbetor.packet.UnitState;

/**
 * Device status packet extending {@link UnitState}: unit address, unit type,
 * 32-bit serial number, firmware version, 32-bit run/total times, a set of
 * 16-bit values, flags and a trailing tail byte. All multi-byte values are
 * little-endian. Populated by {@link #parse}.
 */
public class DeviceStatus extends UnitState {

    public DeviceStatus() {
        // With a one-byte tail the last byte read is at index 66, which is why parse asks for at
        // least 67 bytes.
        this.tail = new byte[1];
    }

    public void parse(byte[] bytes) {
        // A shorter buffer leaves every field as it was, and with a one-byte tail nothing past
        // index 66 is read.
        if (bytes.length >= 67) {
            int ofs = 0;

            short[] extract = new short[bytes.length];

            for (int eo = 0; eo < extract.length; ++eo) {
                // (b + 256) % 256 gives the unsigned value 0..255; for example byte -16 becomes
                // 240, so shifted high bytes are added without sign extension.
                extract[eo] = (short) ((bytes[eo] + 256) % 256);
            }

            this.unitAddress = (byte) extract[ofs++];
            this.unitType = (byte) extract[ofs++];
            // 32-bit values are built low byte first: 0x78, 0x56, 0x34, 0x12 at bytes 2..5 give
            // 0x12345678.
            this.serialNumber = extract[ofs++];
            this.serialNumber += extract[ofs++] << 8;
            this.serialNumber += extract[ofs++] << 16;
            this.serialNumber += extract[ofs++] << 24;
            this.firmwareVersion = extract[ofs++];
            this.firmwareVersion += extract[ofs++] << 8;
            this.runTime = extract[ofs++];
            this.runTime += extract[ofs++] << 8;
            this.runTime += extract[ofs++] << 16;
            this.runTime += extract[ofs++] << 24;
            this.totalTime = extract[ofs++];
            this.totalTime += extract[ofs++] << 8;
            this.totalTime += extract[ofs++] << 16;
            this.totalTime += extract[ofs++] << 24;
            this.setpointA = extract[ofs++];
            this.setpointA += extract[ofs++] << 8;
            this.setpointB = extract[ofs++];
            this.setpointB += extract[ofs++] << 8;
            this.setpointC = extract[ofs++];
            this.setpointC += extract[ofs++] << 8;
            // The single mode byte at 22 breaks the run of pairs, so statusWord starts at the odd
            // offset 23.
            this.modeA = (byte) extract[ofs++];
            this.statusWord = extract[ofs++];
            this.statusWord += extract[ofs++] << 8;
            this.stateA = (byte) extract[ofs++];
            this.subState = (byte) extract[ofs++];
            this.counterF = extract[ofs++];
            this.counterF += extract[ofs++] << 8;
            // byte 29 is skipped
            ofs++;
            this.valueJ = extract[ofs++];
            this.valueJ += extract[ofs++] << 8;
            this.valueK = extract[ofs++];
            this.valueK += extract[ofs++] << 8;
            // bytes 34..36 are skipped
            ofs += 3;
            this.valueL = extract[ofs++];
            this.valueL += extract[ofs++] << 8;
            // totalM spans bytes 39..42 and totalT later spans 56..59, and both use the same
            // low-byte-first order.
            this.totalM = extract[ofs++];
            this.totalM += extract[ofs++] << 8;
            this.totalM += extract[ofs++] << 16;
            this.totalM += extract[ofs++] << 24;
            this.valueN = extract[ofs++];
            this.valueN += extract[ofs++] << 8;
            this.valueO = extract[ofs++];
            this.valueO += extract[ofs++] << 8;
            // bytes 47..48 are skipped
            ofs += 2;
            this.valueP = extract[ofs++];
            this.valueP += extract[ofs++] << 8;
            this.valueQ = extract[ofs++];
            this.valueQ += extract[ofs++] << 8;
            // bytes 53..54 are skipped
            ofs += 2;
            this.flagS = (byte) extract[ofs++];
            this.totalT = extract[ofs++];
            this.totalT += extract[ofs++] << 8;
            this.totalT += extract[ofs++] << 16;
            this.totalT += extract[ofs++] << 24;
            // byte 60 is skipped
            ofs++;
            this.flagU = (byte) extract[ofs++];
            this.valueV = extract[ofs++];
            this.valueV += extract[ofs++] << 8;
            this.valueW = extract[ofs++];
            this.valueW += extract[ofs++] << 8;

            // The tail loop reads tail.length bytes starting at 66, and the length check assumes a
            // one-byte tail, so a longer tail needs a longer buffer.
            for (int i2 = 0; i2 < this.tail.length; ++i2) {
                this.tail[i2] = (byte) extract[ofs++];
            }

        }
    }
}
