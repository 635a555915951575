/*
 * Decodes a 7-byte addressed frame into the AddressedPacket address, code, value, status and a
 * one-byte payload. The wide flag chooses between a two-byte address and a one-byte short address,
 * and every later field stays at the same offset either way.
 */
package my.ixbetor.device.packet;

import my.ixbetor.protocol.AddressedPacket;

public final class FlagMessage extends AddressedPacket {
	public byte status;
	private byte[] payload;

	public FlagMessage() {
		this.payload = new byte[1];
	}

	@Override
	public final void parse(byte[] data, boolean wide) {
		// The flag is stored even when the length check fails and nothing else is read.
		this.wideAddress = wide;
		if (data.length == 7) {
			short[] tmp = new short[data.length];
			for (int i = 0; i < data.length; i++) {
				tmp[i] = (short) ((data[i] + 256) % 256);
			}
			int i = 0;
			if (wide) {
				this.address = tmp[(i++)];
				this.address += (short) (256 * tmp[(i++)]);
			} else {
				this.shortAddress = (byte) tmp[(i++)];
				// the second address byte is unused in this layout
				i++;
			}
			this.code = (byte) tmp[(i++)];
			this.value = tmp[(i++)];
			this.value += (short) (256 * tmp[(i++)]);
			this.status = (byte) tmp[(i++)];
			for (int index = 0; index < this.payload.length; index++) {
				this.payload[index] = (byte) tmp[(i++)];
			}
		}
	}
}
