/*
 * Decodes exactly 28 little-endian bytes into the PacketBody record fields, followed by eight raw
 * bytes. Input of any other length leaves the object unchanged.
 */
package my.ixbetor.device.packet;

import my.ixbetor.protocol.PacketBody;

public final class HeaderMessage extends PacketBody {
	private byte[] rawBytes;

	public HeaderMessage() {
		this.rawBytes = new byte[8];
	}

	@Override
	public final void parse(byte[] data) {
		if (data.length == 28) {
			short[] tmp = new short[data.length];
			for (int i = 0; i < data.length; i++) {
				tmp[i] = (short) ((data[i] + 256) % 256);
			}
			int i = 0;
			this.recordId = tmp[(i++)];
			this.recordId += (short) (256 * tmp[(i++)]);
			this.recordType = tmp[(i++)];
			this.recordType += (short) (256 * tmp[(i++)]);
			this.recordSize = tmp[(i++)];
			this.recordSize += (short) (256 * tmp[(i++)]);
			this.startTime = tmp[(i++)];
			this.startTime += 256 * tmp[(i++)];
			this.startTime += 65536 * tmp[(i++)];
			this.startTime += 16777216 * tmp[(i++)];
			this.endTime = tmp[(i++)];
			this.endTime += 256 * tmp[(i++)];
			this.endTime += 65536 * tmp[(i++)];
			this.endTime += 16777216 * tmp[(i++)];
			this.valueA = tmp[(i++)];
			this.valueA += (short) (256 * tmp[(i++)]);
			this.valueB = tmp[(i++)];
			this.valueB += (short) (256 * tmp[(i++)]);
			this.valueC = tmp[(i++)];
			this.valueC += (short) (256 * tmp[(i++)]);
			// The three 16-bit, two 32-bit and three more 16-bit fields fill offsets 0 to 19, so
			// the raw bytes take 20 to 27, which is why the length must be exactly 28.
			for (int index = 0; index < this.rawBytes.length; index++) {
				this.rawBytes[index] = (byte) tmp[(i++)];
			}
		}
	}
}
