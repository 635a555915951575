/*
 * port1 and port2 are the shared state: decode overwrites both from an image, and encode and
 * describe read them, so callers edit PortConfig fields between a decode and an encode. Each
 * helper returns the index just past its 75 bytes, which is how port2 lands at offset 75. Because
 * encode picks one view per port, changes made to the view it skips are lost. A port whose type is
 * later set to 8 encodes from whatever its sequential fields held at the last decode.
 */
package my.ixbetor.drive.config;

/**
 * Decodes/encodes the communication configuration for the two RS485
 * ports. Each image is 150 bytes:
 *
 * <pre>
 *   offset 0..74   RS485-1 (75 bytes)
 *   offset 75..149 RS485-2 (75 bytes)
 * </pre>
 *
 * Each port is a protocol type byte followed by 74 data bytes. On decode the data
 * bytes fill both the generic fields and {@link SequentialConfig}; on encode the
 * sequential protocol (8) writes the {@link SequentialConfig} layout instead.
 */
public final class NumberParser {
    /**
     * Both ports exist from construction, so decode and encode need no null checks. A fresh parser
     * encodes 150 zero bytes, since type 0 takes the generic branch.
     */
    public PortConfig port1 = new PortConfig(this);
    public PortConfig port2 = new PortConfig(this);

    /**
     * Wrong-length input returns without touching either port, and null throws at the length
     * check. The unsigned copy in d is cast back to byte before storing, so it does not change any
     * stored value.
     */
    public void decode(byte[] bytes) {
        if (bytes.length != 150) return;
        short[] d = new short[bytes.length];
        for (int j = 0; j < bytes.length; j++) {
            d[j] = (short) ((bytes[j] + 256) % 256);
        }
        int idx = 0;
        idx = decodeFields(port1, d, idx);
        decodeFields(port2, d, idx);
    }

    public byte[] encode() {
        byte[] out = new byte[150];
        int idx = 0;
        idx = encodeFields(port1, out, idx);
        encodeFields(port2, out, idx);
        return out;
    }

    /**
     * Reads one port starting at idx: the type byte, then the next 74 bytes copied into data. It
     * returns idx + 75.
     */
    private static int decodeFields(PortConfig p, short[] d, int idx) {
        p.protocolType = (byte) d[idx++];

        byte[] data = new byte[74];
        for (int j = 0; j < 74; j++) {
            data[j] = (byte) d[idx++];
        }

        otherwiseDecodeData(p, data);
        return idx;
    }

    private static void otherwiseDecodeData(PortConfig p, byte[] data) {
        // In the generic view, single bytes stay signed, so a byte of 0xC8 is stored as -56.
        p.baudRate = data[0];
        p.address = data[1];
        p.parity = data[2];
        p.stopBits = data[3];
        p.pollDelay = data[4];
        p.pollTimeout = data[5];
        // Big-endian in data[6..7]: 0x01 then 0x2C gives 300. Values from 0x8000 up become
        // negative shorts.
        p.responseTimeout = (short) (((data[6] & 0xFF) << 8) | (data[7] & 0xFF));
        p.networkAddress = data[8];
        p.bitsPerByte = data[9];
        p.maxMasters = data[10];
        p.maxFrames = data[11];
        p.controlFlags = data[12];
        // Little-endian in data[13..16], the opposite order from responseTimeout: bytes 0x01,
        // 0x00, 0x00, 0x00 give 1. payload then fills data[17..73], ending at the block's last
        // byte.
        p.sequenceNumber = (data[13] & 0xFF)
                | ((data[14] & 0xFF) << 8)
                | ((data[15] & 0xFF) << 16)
                | ((data[16] & 0xFF) << 24);
        for (int j = 0; j < p.payload.length; j++) {
            p.payload[j] = data[17 + j];
        }

        // The sequential view rereads the same bytes from offset 0, so deviceAddress shares
        // data[0] with baudRate, and reserved later covers data[14..73].
        p.sequential.deviceAddress = data[0];
        p.sequential.maxUnits = data[1];
        p.sequential.nextUnitOnThreshold = data[2];
        p.sequential.thisUnitOffThreshold = data[3];
        p.sequential.isInitiator = data[4];
        p.sequential.operatingMode = data[5];
        p.sequential.minimumMinutesBetweenStaging = data[6];
        // Little-endian over data[7..8], giving 0..65535: 0x2C then 0x01 gives 300.
        p.sequential.initiatorOfflineTimeoutSecondsMultiplier = (data[7] & 0xFF)
                | ((data[8] & 0xFF) << 8);
        p.sequential.compressorTimeout = data[9];
        // After masking, only a zero byte meets this test, so a stored 0 becomes 1 while
        // 0x80..0xFF stay as read.
        if ((p.sequential.compressorTimeout & 0xFF) <= 0) {
            p.sequential.compressorTimeout = 1;
        }
        p.sequential.authLevelRequired = data[10];
        p.sequential.wearLeveling = data[11];
        p.sequential.sequencingOn = data[12];
        p.sequential.balancedCompStaging = data[13];
        for (int j = 0; j < p.sequential.reserved.length; j++) {
            p.sequential.reserved[j] = data[14 + j];
        }
    }

    /**
     * Both branches emit exactly 74 data bytes after the type byte, so the return value is idx +
     * 75 and port2 always starts at 75.
     */
    private static int encodeFields(PortConfig p, byte[] out, int idx) {
        out[idx++] = p.protocolType;

        if (p.protocolType == (byte) ProtocolType.SEQUENTIAL.getCode()) {
            out[idx++] = p.sequential.deviceAddress;
            out[idx++] = p.sequential.maxUnits;
            out[idx++] = p.sequential.nextUnitOnThreshold;
            out[idx++] = p.sequential.thisUnitOffThreshold;
            out[idx++] = p.sequential.isInitiator;
            out[idx++] = p.sequential.operatingMode;
            out[idx++] = p.sequential.minimumMinutesBetweenStaging;
            // Masking to 16 bits and writing the low byte first mirrors decode. Higher bits are
            // dropped, so 65836 encodes as 300.
            int tmp = p.sequential.initiatorOfflineTimeoutSecondsMultiplier & 0xFFFF;
            out[idx++] = (byte) (tmp & 0xFF);
            out[idx++] = (byte) ((tmp >> 8) & 0xFF);
            out[idx++] = p.sequential.compressorTimeout;
            out[idx++] = p.sequential.authLevelRequired;
            out[idx++] = p.sequential.wearLeveling;
            out[idx++] = p.sequential.sequencingOn;
            out[idx++] = p.sequential.balancedCompStaging;
            for (int j = 0; j < p.sequential.reserved.length; j++) {
                out[idx++] = p.sequential.reserved[j];
            }
        } else {
            out[idx++] = p.baudRate;
            out[idx++] = p.address;
            out[idx++] = p.parity;
            out[idx++] = p.stopBits;
            out[idx++] = p.pollDelay;
            out[idx++] = p.pollTimeout;
            // High byte first, matching decode. % 256 of a negative short still casts to the right
            // low byte: -300 gives -44, stored as 0xD4.
            out[idx++] = (byte) (p.responseTimeout >> 8);
            out[idx++] = (byte) (p.responseTimeout % 256);
            out[idx++] = p.networkAddress;
            out[idx++] = p.bitsPerByte;
            out[idx++] = p.maxMasters;
            out[idx++] = p.maxFrames;
            out[idx++] = p.controlFlags;
            // Low byte first, matching decode; each cast keeps only 8 bits, so >> and >>> give the
            // same top byte.
            out[idx++] = (byte) p.sequenceNumber;
            out[idx++] = (byte) (p.sequenceNumber >> 8);
            out[idx++] = (byte) (p.sequenceNumber >> 16);
            out[idx++] = (byte) (p.sequenceNumber >>> 24);
            for (int j = 0; j < p.payload.length; j++) out[idx++] = p.payload[j];
        }
        return idx;
    }

    public String describe() {
        return "RS485 #1:{ " + describePort(port1) + "} \n"
                + "RS485 #2:{ " + describePort(port2) + "}";
    }

    private static String describePort(PortConfig p) {
        if (p.protocolType == (byte) ProtocolType.SEQUENTIAL.getCode()) {
            return "protocol_type: " + p.protocolType
                    + ", deviceAddress: " + p.sequential.deviceAddress
                    + ", maxUnits: " + p.sequential.maxUnits
                    + ", nextUnitOnThreshold: " + p.sequential.nextUnitOnThreshold
                    + ", thisUnitOffThreshold: " + p.sequential.thisUnitOffThreshold
                    + ", isInitiator: " + p.sequential.isInitiator
                    + ", operatingMode: " + p.sequential.operatingMode
                    + ", minimumMinutesBetweenStaging: " + p.sequential.minimumMinutesBetweenStaging
                    + ", initiatorOfflineTimeoutSecondsMultiplier: " + p.sequential.initiatorOfflineTimeoutSecondsMultiplier
                    + ", compressorTimeout: " + p.sequential.compressorTimeout
                    + ", authLevelRequired: " + p.sequential.authLevelRequired
                    + ", wearLeveling: " + p.sequential.wearLeveling
                    + ", sequencingOn: " + p.sequential.sequencingOn
                    + ", balancedCompStaging: " + p.sequential.balancedCompStaging;
        }
        return "protocol_type: " + p.protocolType
                + ",  baud_rate:  " + p.baudRate
                + ",  address:  " + p.address
                + ",  parity:  " + p.parity
                + ",  stop_bits:  " + p.stopBits
                + ",  poll_delay:  " + p.pollDelay
                + ",  poll_timeout:  " + p.pollTimeout
                + ",  network_address:  " + p.networkAddress
                + ",  bits_per_byte:  " + p.bitsPerByte
                + ",  max_masters:  " + p.maxMasters
                + ",  max_frames:  " + p.maxFrames;
    }
}
