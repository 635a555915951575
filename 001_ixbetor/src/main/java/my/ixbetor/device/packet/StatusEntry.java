/*
 * Holds one flag byte and one four-byte reading, both filled in place by StatusPacket.parse.
 */
package my.ixbetor.device.packet;

public final class StatusEntry {
	public byte flag;
	public int reading;

	public StatusEntry(StatusPacket packet) {
	}
}
