/*
 * Reads the first 34 bytes of a 67-byte record in the same order and widths as BasePacket.parse,
 * then decodes a different tail: two setpoints, limits, a mode and a status code, a four-byte
 * total and six trailing raw bytes. Results go into this class's fields and the inherited flagD,
 * and input shorter than 67 bytes leaves all of them unchanged.
 */
package my.ixbetor.device.packet;

import my.ixbetor.codec2.DeviceStatus;

public final class ConfigPacket extends DeviceStatus {
	public byte[] tailBytes;
	public byte kind;
	public byte subKind;
	public int sequence;
	public short sequenceB;
	public int counter;
	public int counterB;
	/**
	 * Two-byte short fields wrap on the compound add: bytes FF FF give 65535, which is stored as
	 * -1, so any value above 32767 comes out negative.
	 */
	public short levelA;
	public short levelB;
	public short levelC;
	public byte levelCode;
	public short levelD;
	public byte flagC;
	public short spanA;
	public short spanB;
	public short spanC;
	public short spanD;
	public int spanE;

	public short setpointA;
	public short setpointB;
	private short rawFlag;
	private short rawCount;
	public short limitC;
	public short limitD;
	/**
	 * modeCode and statusCode each take a single byte, so they stay between 0 and 255.
	 */
	public short modeCode;
	public int totalCount;
	public short statusCode;

	public ConfigPacket() {
		this.tailBytes = new byte[6];
	}

	@Override
	public final void parse(byte[] b) {
		if (b.length >= 67) {
			int i = 0;
			// unsigned view of the raw bytes; multi-byte fields are little-endian
			short[] u = new short[b.length];
			for (int j = 0; j < b.length; j++) {
				u[j] = (short) ((b[j] + 256) % 256);
			}
			this.kind = (byte) u[i++];
			this.subKind = (byte) u[i++];
			// Four-byte int fields wrap the same way: a top byte of 0x80 or more overflows the
			// sum, so the bytes 00 00 00 80 decode to Integer.MIN_VALUE.
			this.sequence = u[i++];
			this.sequence += 256 * u[i++];
			this.sequence += 65536 * u[i++];
			this.sequence += 16777216 * u[i++];
			this.sequenceB = u[i++];
			this.sequenceB += 256 * u[i++];
			this.counter = u[i++];
			this.counter += 256 * u[i++];
			this.counter += 65536 * u[i++];
			this.counter += 16777216 * u[i++];
			this.counterB = u[i++];
			this.counterB += 256 * u[i++];
			this.counterB += 65536 * u[i++];
			this.counterB += 16777216 * u[i++];
			this.levelA = u[i++];
			this.levelA += 256 * u[i++];
			this.levelB = u[i++];
			this.levelB += 256 * u[i++];
			this.levelC = u[i++];
			this.levelC += 256 * u[i++];
			this.levelCode = (byte) u[i++];
			this.levelD = u[i++];
			this.levelD += 256 * u[i++];
			this.flagC = (byte) u[i++];
			this.flagD = (byte) u[i++];
			this.spanA = u[i++];
			this.spanA += 256 * u[i++];
			i++;
			this.spanB = u[i++];
			this.spanB += 256 * u[i++];
			this.spanC = u[i++];
			this.spanC += 256 * u[i++];
			i++;
			// The two setpoints take offsets 35 to 38, after the single skipped byte at offset 34.
			this.setpointA = u[i++];
			this.setpointA += 256 * u[i++];
			this.setpointB = u[i++];
			this.setpointB += 256 * u[i++];
			this.rawFlag = u[i++];
			this.rawFlag += 256 * u[i++];
			i++;
			i++;
			this.spanD = u[i++];
			this.spanD += 256 * u[i++];
			this.spanE = u[i++];
			this.spanE += 256 * u[i++];
			this.spanE += 65536 * u[i++];
			this.spanE += 16777216 * u[i++];
			this.rawCount = u[i++];
			this.rawCount += 256 * u[i++];
			this.limitC = u[i++];
			this.limitC += 256 * u[i++];
			this.limitD = u[i++];
			this.limitD += 256 * u[i++];
			this.modeCode = u[i++];
			this.totalCount = u[i++];
			this.totalCount += 256 * u[i++];
			this.totalCount += 65536 * u[i++];
			this.totalCount += 16777216 * u[i++];
			this.statusCode = u[i++];
			// The six tail bytes take offsets 61 to 66, which is why 67 is the minimum length.
			for (int j = 0; j < this.tailBytes.length; j++) {
				this.tailBytes[j] = (byte) u[i++];
			}
		}
	}
}
