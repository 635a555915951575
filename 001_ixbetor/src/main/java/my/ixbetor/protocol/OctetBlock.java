/*
 * Holds four 8-byte arrays and converts to and from a 16-byte form. fromBytes fills first from
 * bytes 0–7 and second from bytes 8–15, and toBytes writes them back in that same order, so those
 * two arrays round-trip.
 */
package my.ixbetor.protocol;

public class OctetBlock {
	public byte[] first = new byte[8];
	public byte[] second = new byte[8];
	public byte[] third = new byte[8];
	public byte[] fourth = new byte[8];

	// Only the first two arrays are part of the 16-byte layout.
	public void fromBytes(byte[] data) {
		// Any other length leaves both arrays as they were.
		if (data.length == 16) {
			int pos = 0;
			for (int n = 0; n < first.length; n++) {
				first[n] = data[pos++];
			}
			for (int n = 0; n < second.length; n++) {
				second[n] = data[pos++];
			}
		}
	}

	public byte[] toBytes() {
		// Always 16 bytes, whatever third and fourth hold.
		byte[] data = new byte[16];
		int pos = 0;
		for (int n = 0; n < first.length; n++) {
			data[pos++] = first[n];
		}
		for (int n = 0; n < second.length; n++) {
			data[pos++] = second[n];
		}
		return data;
	}
}
