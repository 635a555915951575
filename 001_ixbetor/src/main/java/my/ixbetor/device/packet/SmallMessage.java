/*
 * Reads and writes a 12-byte command made of a 16-bit command id, one target byte, one action
 * byte, a 16-bit argument and six extra bytes, all little-endian. parse accepts exactly 12 bytes
 * and otherwise changes nothing. toBytes writes the same layout that parse reads.
 */
package my.ixbetor.device.packet;

import my.ixbetor.protocol.Command;

public final class SmallMessage extends Command {
	private byte[] extraBytes;

	public SmallMessage() {
		this.extraBytes = new byte[6];
	}

	@Override
	public final void parse(byte[] data) {
		if (data.length == 12) {
			short[] tmp = new short[data.length];
			for (int i = 0; i < data.length; i++) {
				tmp[i] = (short) ((data[i] + 256) % 256);
			}
			int i = 0;
			this.commandId = tmp[(i++)];
			this.commandId += (short) (256 * tmp[(i++)]);
			this.target = (byte) tmp[(i++)];
			this.action = (byte) tmp[(i++)];
			this.argument = tmp[(i++)];
			this.argument += (short) (256 * tmp[(i++)]);
			// Command id, target, action and argument fill offsets 0 to 5, so the six extra bytes
			// take 6 to 11.
			for (int index = 0; index < this.extraBytes.length; index++) {
				this.extraBytes[index] = (byte) tmp[(i++)];
			}
		}
	}

	@Override
	public final byte[] toBytes() {
		byte[] data = new byte[12];
		int i = 0;
		// A negative commandId still yields its low byte through the byte cast, and the
		// arithmetic shift gives the matching high byte.
		data[(i++)] = (byte) (this.commandId % 256);
		data[(i++)] = (byte) (this.commandId >> 8);
		data[(i++)] = this.target;
		data[(i++)] = this.action;
		// argument is split the same way as commandId, low byte first.
		data[(i++)] = (byte) (this.argument % 256);
		data[(i++)] = (byte) (this.argument >> 8);
		for (int index = 0; index < this.extraBytes.length; index++) {
			data[(i++)] = this.extraBytes[index];
		}
		return data;
	}
}
