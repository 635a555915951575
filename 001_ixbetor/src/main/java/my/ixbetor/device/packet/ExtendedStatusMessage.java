/*
 * Parses a little-endian status record of at least 67 bytes into the fields declared here and into
 * the serial number, firmware version and setpoints held by DeviceStatus. The constructor sizes
 * the two arrays, and parse depends on those sizes: the three trailer bytes sit at offsets 64 to
 * 66, and the 33 extension values are read only when the record reaches offset 99. Input shorter
 * than 67 bytes leaves every field unchanged.
 */
package my.ixbetor.device.packet;

import my.ixbetor.codec2.DeviceStatus;

public final class ExtendedStatusMessage extends DeviceStatus {
    public byte[] trailerBytes;
    public short[] extensionData;
    public byte packetType;
    public byte packetFlags;
    public int uptime;
    public int eventCounter;
    public short inputLevel;
    public short outputLevel;
    public short temperature;
    public byte modeCode;
    public short loadLevel;
    public byte stateCode;
    public byte faultCode;
    public short setpointD;
    public int energyCounter;
    public short extendedCounterA;
    public short extendedCounterB;
    public short extendedLevelA;
    public short extendedLevelB;
    public byte extendedFlagA;
    public byte extendedFlagB;
    public short extendedValueA;
    public short extendedValueB;
    public short extendedValueC;
    public short extendedValueD;
    public short extendedValueE;


    public ExtendedStatusMessage() {
// The 67-byte minimum in parse counts exactly three trailer bytes, and the extension check is
// derived from i plus extensionData.length, so these lengths and that constant must change
// together.
this.trailerBytes = new byte[3];
this.extensionData = new short[33];
    }

    @Override
    public final void parse(byte[] data) {
        // 67 is exactly the number of bytes consumed through the trailer: extendedValueE ends at
        // offset 62, offset 63 is skipped, and the trailer fills 64 to 66.
        if (data.length>=67) {
            short[] tmp = new short[data.length];
            for (int i = 0; i<data.length; i++) {
                tmp[i] = (short)((data[i]+256)%256);
            }
            // little-endian values; bare i++ skips bytes that are not read
            int i = 0;

            this.packetType = (byte)tmp[(i++)];
            this.packetFlags = (byte)tmp[(i++)];
            this.serialNumber = tmp[(i++)];
            this.serialNumber += 256*tmp[(i++)];
            this.serialNumber += 65536*tmp[(i++)];
            this.serialNumber += 16777216*tmp[(i++)];
            this.firmwareVersion = tmp[(i++)];
            this.firmwareVersion += (short)(256*tmp[(i++)]);
            this.uptime = tmp[(i++)];
            this.uptime += 256*tmp[(i++)];
            this.uptime += 65536*tmp[(i++)];
            this.uptime += 16777216*tmp[(i++)];
            this.eventCounter = tmp[(i++)];
            this.eventCounter += 256*tmp[(i++)];
            this.eventCounter += 65536*tmp[(i++)];
            this.eventCounter += 16777216*tmp[(i++)];
            // (short)(256 * tmp) wraps a high byte of 0x80 or more to a negative number, and
            // adding the low byte yields the signed 16-bit reading: bytes 0x10, 0xFF give 16 +
            // (-256) = -240, which is 0xFF10.
            this.inputLevel = tmp[(i++)];
            this.inputLevel += (short)(256*tmp[(i++)]);
            this.outputLevel = tmp[(i++)];
            this.outputLevel += (short)(256*tmp[(i++)]);
            this.temperature = tmp[(i++)];
            this.temperature += (short)(256*tmp[(i++)]);
            this.modeCode = (byte)tmp[(i++)];

            this.loadLevel = tmp[(i++)];
            this.loadLevel += (short)(256*tmp[(i++)]);
            this.stateCode = (byte)tmp[(i++)];
            this.faultCode = (byte)tmp[(i++)];

            this.setpointA = tmp[(i++)];
            this.setpointA += (short)(256*tmp[(i++)]);
            i++;

            this.setpointB = tmp[(i++)];
            this.setpointB += (short)(256*tmp[(i++)]);
            this.setpointC = tmp[(i++)];
            this.setpointC += (short)(256*tmp[(i++)]);
            i++;
            i++;
            i++;

            this.setpointD = tmp[(i++)];
            this.setpointD += (short)(256*tmp[(i++)]);
            this.energyCounter = tmp[(i++)];
            this.energyCounter += 256*tmp[(i++)];
            this.energyCounter += 65536*tmp[(i++)];
            this.energyCounter += 16777216*tmp[(i++)];
            this.extendedCounterA = tmp[(i++)];
            this.extendedCounterA += 256*tmp[(i++)];
            this.extendedCounterB = tmp[(i++)];
            this.extendedCounterB += 256*tmp[(i++)];
            this.extendedLevelA = tmp[(i++)];
            this.extendedLevelA += (short)(256*tmp[(i++)]);
            this.extendedLevelB = tmp[(i++)];
            this.extendedLevelB += (short)(256*tmp[(i++)]);
            this.extendedFlagA = (byte)tmp[(i++)];
            this.extendedFlagB = (byte)tmp[(i++)];
            this.extendedValueA = tmp[(i++)];
            this.extendedValueA += (short)(256*tmp[(i++)]);
            this.extendedValueB = tmp[(i++)];
            this.extendedValueB += (short)(256*tmp[(i++)]);
            this.extendedValueC = tmp[(i++)];
            this.extendedValueC += (short)(256*tmp[(i++)]);
            this.extendedValueD = tmp[(i++)];
            this.extendedValueD += (short)(256*tmp[(i++)]);
            this.extendedValueE = tmp[(i++)];
            this.extendedValueE += (short)(256*tmp[(i++)]);
            i++;
            for (int index = 0; index<this.trailerBytes.length; index++) {
                this.trailerBytes[index] = (byte)tmp[(i++)];
            }
            // After the trailer i is 67, so the extension is filled only when data holds at least
            // 100 bytes; otherwise extensionData keeps its earlier contents, which are zeros after
            // construction.
            if (data.length>=i+this.extensionData.length) {
                for (int index = 0; index<this.extensionData.length; index++) {
                    // Each value passes through a byte cast before it is widened to short, so an
                    // element holds the signed byte from -128 to 127, and 0xFF is stored as -1.
                    this.extensionData[index] = (byte)tmp[(i++)];
                }
            }
        }
    }
}
