/*
 * Decodes a 79-byte status record: an 18-byte header, one skipped byte, then twelve five-byte
 * entries. The entries are written into StatusEntry objects that the constructor creates once and
 * parse overwrites, so any entry reference a caller holds sees each new packet's values.
 */
package my.ixbetor.device.packet;

public final class StatusPacket {
	public byte mode;
	public int uptime;
	public short voltage;
	public byte channel;
	public byte gain;
	public short offset;
	private short span;
	public short limit;
	public byte alarm;
	public short state;
	public StatusEntry[] entries = new StatusEntry[12];

	public StatusPacket() {
		for (int i = 0; i < entries.length; i++) {
			entries[i] = new StatusEntry(this);
		}
	}

	public final void parse(byte[] b) {
		// The 79 is 19 header bytes plus 12 entries of 5 bytes each, which is exactly what is
		// consumed below.
		if (b.length >= 79) {
			int i = 0;
			// unsigned view of the raw bytes; multi-byte fields are little-endian
			short[] u = new short[b.length];
			for (int j = 0; j < b.length; j++) {
				u[j] = (short) ((b[j] + 256) % 256);
			}
			mode = (byte) u[i++];
			uptime = u[i++];
			uptime += 256 * u[i++];
			uptime += 65536 * u[i++];
			uptime += 16777216 * u[i++];
			voltage = u[i++];
			voltage += 256 * u[i++];
			channel = (byte) u[i++];
			gain = (byte) u[i++];
			offset = u[i++];
			offset += 256 * u[i++];
			span = u[i++];
			span += 256 * u[i++];
			limit = u[i++];
			limit += 256 * u[i++];
			alarm = (byte) u[i++];
			state = u[i++];
			state += 256 * u[i++];
			// one unused byte before the entries
			i++;
			for (int j = 0; j < entries.length; j++) {
				entries[j].flag = (byte) u[i++];
				// Entry j starts at offset 19 + 5 * j, so the last one (j = 11) covers offsets 74
				// to 78.
				entries[j].reading = u[i++];
				entries[j].reading += 256 * u[i++];
				entries[j].reading += 65536 * u[i++];
				entries[j].reading += 16777216 * u[i++];
			}
		}
	}
}
