/*
 * Converts a 150-byte RS485 EEPROM block to and from two port settings objects, each taking 75
 * bytes: a protocol byte followed by a 74-byte body. parse checks the length, widens the bytes to
 * 0..255, then has parsePort fill port1 and then port2, each call returning the index where the
 * next port starts. Every body is decoded twice, once in the general serial layout and once in the
 * sequential layout, whatever the protocol byte holds. writePort goes the other way but writes
 * only one layout, the sequential one when the protocol equals ProtocolType.SEQUENTIAL's code, so
 * port.protocol at the time of toBytes decides which fields are written.
 */
package my.ixbetor.mag_v19.config;

import my.ixbetor.drive.config.ProtocolType;

public final class Rs485Config {
    /**
     * The body size after each port's protocol byte. Both layouts fill it exactly: 17 field bytes
     * plus 57 vendor bytes, or 24 field bytes plus 50 filler bytes.
     */
    private static final int COMMON_PAYLOAD_SIZE = 74;

    /**
     * port1 takes bytes 0..74 and port2 takes bytes 75..149.
     */
    public Rs485PortSettings port1 = new Rs485PortSettings(this);
    public Rs485PortSettings port2 = new Rs485PortSettings(this);

    public final void parse(byte[] data) {
        if (data == null) {
            throw new IllegalArgumentException("RS485 EEPROM payload is null; expected 150 bytes.");
        }
        if (data.length != 150) {
            throw new IllegalArgumentException(
                    "RS485 EEPROM payload length " + data.length + " is invalid; expected 150 bytes.");
        }

        short[] values = new short[data.length];
        for (int i = 0; i < data.length; i++) {
            values[i] = (short) ((data[i] + 256) % 256);
        }

        // index stays 0 if port1 fails and becomes 75 once port1 succeeds. The wrapping message
        // therefore names the failing port's first byte, while parsePort's own message gives the
        // exact position.
        int index = 0;
        try {
            index = parsePort(port1, values, index, "RS485 #1");
            // The end index of port2 is not needed, because the length check fixes it at 150.
            parsePort(port2, values, index, "RS485 #2");
        } catch (RuntimeException ex) {
            throw new IllegalArgumentException(
                    "Failed parsing RS485 EEPROM payload at byte index " + index + " of 150: " + ex.getMessage(), ex);
        }
    }

    public final byte[] toBytes() {
        byte[] bytes = new byte[150];
        int index = 0;
        // Each writePort call advances 75 bytes while vendorData and pidFiller keep their sizes,
        // so port2 starts at 75 and the array ends full.
        index = writePort(port1, bytes, index);
        writePort(port2, bytes, index);
        return bytes;
    }

    private int parsePort(Rs485PortSettings port, short[] v, int index, String portLabel) {
        int startIndex = index;
        try {
            // Values in v are 0..255, so the byte casts restore the original bits.
            port.protocol = (byte) v[index++];
            byte[] common = new byte[COMMON_PAYLOAD_SIZE];
            for (int i = 0; i < common.length; i++) {
                common[i] = (byte) v[index++];
            }
            // Fields are taken from fixed offsets in the copied body, because the running index
            // has already moved past it.
            port.baudRate = common[0];
            port.address = common[1];
            port.parity = common[2];
            port.stopBits = common[3];
            port.pollDelay = common[4];
            port.pollTimeout = common[5];
            // This field is big-endian, unlike the other multi-byte fields. Bytes 0x01, 0x2C give
            // 0x012C = 300.
            port.responseTimeout = (short) ((common[6] & 0xFF) << 8 | common[7] & 0xFF);
            port.networkAddress = common[8];
            port.bitsPerByte = common[9];
            port.maxMasters = common[10];
            port.maxFrames = common[11];
            port.tokenPassTimeout = common[12];
            // flags is little-endian across common[13] to common[16].
            port.flags = (common[13] & 0xFF) | (common[14] & 0xFF) << 8 | (common[15] & 0xFF) << 16
                    | (common[16] & 0xFF) << 24;
            for (int i = 0; i < port.vendorData.length; i++) {
                port.vendorData[i] = common[17 + i];
            }

            // The same bytes are also read with the sequential protocol layout.
            port.sequential.deviceAddress = common[0];
            port.sequential.maxUnits = common[1];
            port.sequential.nextUnitOnThreshold = common[2];
            port.sequential.thisUnitOffThreshold = common[3];
            port.sequential.isInitiator = common[4];
            port.sequential.operatingMode = common[5];
            port.sequential.minStagingMinutes = common[6];
            // Little-endian and kept as 0..65535 in an int: bytes 0x10 at 7 and 0x27 at 8 give
            // 0x2710 = 10000.
            port.sequential.offlineTimeoutMultiplier = (common[8] & 0xFF) << 8 | common[7] & 0xFF;

            // A zero compressor timeout is stored as 1.
            port.sequential.compressorTimeout = (common[9] & 0xFF) > 0 ? common[9] : 1;

            port.sequential.authLevelRequired = common[10];
            port.sequential.rotationMethod = common[11];
            port.sequential.sequencingOn = common[12];
            port.sequential.stagingMethod = common[13];
            // The short cast turns 16-bit values above 32767 negative before they reach the int
            // field: bytes 0xFF, 0xFF give 65535, which is stored as -1. integralDelay below has
            // no cast and stays 65535.
            port.sequential.proportionalMult = (short) readUnsignedShort(common, 14);
            port.sequential.integralMult = (short) readUnsignedShort(common, 16);
            port.sequential.integralDelay = readUnsignedShort(common, 18);
            port.sequential.derivativeMult = (short) readUnsignedShort(common, 20);
            port.sequential.derivativeInterval = common[22];
            port.sequential.nextUnitOnType = common[23];
            for (int i = 0; i < port.sequential.pidFiller.length; i++) {
                port.sequential.pidFiller[i] = common[24 + i];
            }
            return index;
        } catch (RuntimeException ex) {
            String protocolLabel = port == null ? "<null opt>" : String.valueOf(port.protocol & 0xFF);
            // The layout text in this message is fixed and does not depend on the protocol byte.
            String seqLayout = "deviceAddress@2 maxUnits@3 nextOn@4 nextOff@5 isInitiator@6 operatingMode@7 minDelay@8 " +
                    "offlineTimeout@9-10 compressorTimeout@11 auth@12 rotation@13 sequencing@14 staging@15 " +
                    "pid@16-25 filler@26-75";
            throw new IllegalArgumentException(portLabel + " parse failed. startByte=" + startIndex + ", currentByte="
                    + index + ", protocol=" + protocolLabel + ", sequentialLayout=" + seqLayout, ex);
        }
    }

    private int writePort(Rs485PortSettings port, byte[] v, int index) {
        v[index++] = port.protocol;
        // The test uses the protocol field as it stands now, not necessarily the value last
        // parsed.
        if (port.protocol == ProtocolType.SEQUENTIAL.getCode()) {
            v[index++] = port.sequential.deviceAddress;
            v[index++] = port.sequential.maxUnits;
            v[index++] = port.sequential.nextUnitOnThreshold;
            v[index++] = port.sequential.thisUnitOffThreshold;
            v[index++] = port.sequential.isInitiator;
            // Operating mode is always written as 0.
            v[index++] = 0;
            v[index++] = port.sequential.minStagingMinutes;
            // Masking keeps only the low 16 bits, so a value above 65535 loses its upper bits.
            int offlineTimeoutValue = port.sequential.offlineTimeoutMultiplier & 0xFFFF;
            v[index++] = (byte) offlineTimeoutValue;
            v[index++] = (byte) (offlineTimeoutValue >> 8);
            v[index++] = port.sequential.compressorTimeout;
            v[index++] = port.sequential.authLevelRequired;
            v[index++] = port.sequential.rotationMethod;
            v[index++] = port.sequential.sequencingOn;
            v[index++] = port.sequential.stagingMethod;
            // Each call writes two bytes, low byte first, and returns the advanced index, which
            // must be assigned back.
            index = writeUnsignedShort(v, index, port.sequential.proportionalMult);
            index = writeUnsignedShort(v, index, port.sequential.integralMult);
            index = writeUnsignedShort(v, index, port.sequential.integralDelay);
            index = writeUnsignedShort(v, index, port.sequential.derivativeMult);
            v[index++] = port.sequential.derivativeInterval;
            v[index++] = port.sequential.nextUnitOnType;
            for (int i = 0; i < port.sequential.pidFiller.length; i++) {
                v[index++] = port.sequential.pidFiller[i];
            }
            return index;
        }

        v[index++] = port.baudRate;
        v[index++] = port.address;
        v[index++] = port.parity;
        v[index++] = port.stopBits;
        v[index++] = port.pollDelay;
        v[index++] = port.pollTimeout;
        // Written high byte first to match the big-endian read in parsePort. For a negative value,
        // % 256 still gives the right low byte after the cast: -1 % 256 = -1, which casts to 0xFF.
        v[index++] = (byte) (port.responseTimeout >> 8);
        v[index++] = (byte) (port.responseTimeout % 256);
        v[index++] = port.networkAddress;
        v[index++] = port.bitsPerByte;
        v[index++] = port.maxMasters;
        v[index++] = port.maxFrames;
        v[index++] = port.tokenPassTimeout;
        v[index++] = (byte) port.flags;
        v[index++] = (byte) (port.flags >> 8);
        v[index++] = (byte) (port.flags >> 16);
        v[index++] = (byte) (port.flags >>> 24);
        // The port ends at 75 bytes only while vendorData keeps its 57 entries.
        for (int i = 0; i < port.vendorData.length; i++) {
            v[index++] = port.vendorData[i];
        }
        return index;
    }

    private static int readUnsignedShort(byte[] v, int index) {
        // Combines two bytes, low byte first, into a result from 0 to 65535.
        return (v[index] & 0xFF) | (v[index + 1] & 0xFF) << 8;
    }

    private static int writeUnsignedShort(byte[] v, int index, int value) {
        // Values outside 0..65535 keep only their low 16 bits: -1 becomes 0xFFFF and is written as
        // FF FF.
        value &= 0xFFFF;
        v[index++] = (byte) value;
        v[index++] = (byte) (value >> 8);
        return index;
    }

    public final String describe() {
        return "RS485 #1:{ " + describePort(port1) + "} \nRS485 #2:{ " + describePort(port2) + "}";
    }

    private static String describePort(Rs485PortSettings port) {
        // Uses the same protocol test as writePort, so the text shows the field set that toBytes
        // would write.
        if (port.protocol == ProtocolType.SEQUENTIAL.getCode()) {
            return "protocol_type: " + port.protocol
                    + ", deviceAddress: " + port.sequential.deviceAddress
                    + ", maxUnits: " + port.sequential.maxUnits
                    + ", nextUnitOnThreshold: " + port.sequential.nextUnitOnThreshold
                    + ", thisUnitOffThreshold: " + port.sequential.thisUnitOffThreshold
                    + ", isInitiator: " + port.sequential.isInitiator
                    + ", operatingMode: " + port.sequential.operatingMode
                    + ", minimumMinutesBetweenStaging: " + port.sequential.minStagingMinutes
                    + ", initiatorOfflineTimeoutSecondsMultiplier: " + port.sequential.offlineTimeoutMultiplier
                    + ", compressorTimeout: " + port.sequential.compressorTimeout
                    + ", authLevelRequired: " + port.sequential.authLevelRequired
                    + ", rotationMethod: " + port.sequential.rotationMethod
                    + ", sequencingOn: " + port.sequential.sequencingOn
                    + ", stagingMethod: " + port.sequential.stagingMethod
                    + ", proportionalMult: " + port.sequential.proportionalMult
                    + ", integralMult: " + port.sequential.integralMult
                    + ", integralDelay: " + port.sequential.integralDelay
                    + ", derivativeMult: " + port.sequential.derivativeMult
                    + ", derivativeInterval: " + port.sequential.derivativeInterval
                    + ", nextUnitOnType: " + port.sequential.nextUnitOnType;
        }

        // The general description leaves out responseTimeout, tokenPassTimeout, flags and
        // vendorData.
        return "protocol_type: " + port.protocol
                + ",  baud_rate:  " + port.baudRate
                + ",  address:  " + port.address
                + ",  parity:  " + port.parity
                + ",  stop_bits:  " + port.stopBits
                + ",  poll_delay:  " + port.pollDelay
                + ",  poll_timeout:  " + port.pollTimeout
                + ",  network_address:  " + port.networkAddress
                + ",  bits_per_byte:  " + port.bitsPerByte
                + ",  max_masters:  " + port.maxMasters
                + ",  max_frames:  " + port.maxFrames;
    }
}
