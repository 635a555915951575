/*
 * Decodes a 32-byte record that starts with six address octets, followed by an 8-character label
 * and several little-endian codes. It also formats the six octets as text. parse must run before
 * the formatting methods, which read only the octet fields. Any length other than 32 leaves every
 * field unchanged.
 */
package my.ixbetor.device.packet;

public final class MacAddress
{
	public byte octet0;
	public byte octet1;
	public byte octet2;
	public byte octet3;
	public byte octet4;
	public byte octet5;
	public char[] label;
	private byte[] reserved;
	private short checksum;
	public short codeA;
	public short codeB;
	public short codeC;
	public int codeD;
	public short codeE;

	public MacAddress()
	{
		// These sizes fix the layout: 6 octets, 8 label bytes, 2 skipped bytes, 12 bytes of
		// checksum and codes, and 4 reserved bytes, 32 in all.
		label = new char[8];
		reserved = new byte[4];
	}
	
	public final void parse(byte[] data)
	{
		if (data.length != 32) return;

		int ptr = 0;
		short[] temp = new short[data.length];
		for (int i = 0; i < temp.length; i++)
		{
			temp[i] = (short) ((data[i] + 256) % 256);
		}

		// Access each octet of the MAC address
		octet0 = (byte) temp[ptr++];
		octet1 = (byte) temp[ptr++];
		octet2 = (byte) temp[ptr++];
		octet3 = (byte) temp[ptr++];
		octet4 = (byte) temp[ptr++];
		octet5 = (byte) temp[ptr++];

		for (int i = 0; i < label.length; i++)
		{
			// Each byte becomes a char from 0 to 255 with no charset decoding, so 0x41 gives 'A'.
			label[i] = (char) temp[ptr++];
		}

		// Offsets 14 and 15 are skipped, and checksum comes from offsets 16 and 17.
		ptr++;
		ptr++;

		checksum = temp[ptr++];
		checksum += temp[ptr++] << 8;

		codeA = temp[ptr++];
		codeA += temp[ptr++] << 8;

		codeB = temp[ptr++];
		codeB += temp[ptr++] << 8;

		// codeC and codeE each take a single byte, so they range from 0 to 255 even though they
		// are shorts.
		codeC = temp[ptr++];

		codeD = temp[ptr++];
		codeD += temp[ptr++] << 8;
		codeD += temp[ptr++] << 16;
		codeD += temp[ptr++] << 24;

		codeE = temp[ptr++];

		for (int i = 0; i < reserved.length; i++)
		{
			reserved[i] = (byte) temp[ptr++];
		}
	}

	// Convert MAC address to different formats
	public final String toColonString()
	{
		// The & 0xFF stops sign extension, so an octet of -1 formats as FF, not FFFFFFFF. The
		// result looks like 00:1A:2B:3C:4D:5E.
		return String.format("%02X:%02X:%02X:%02X:%02X:%02X", (int) octet0 & 0xFF, (int) octet1 & 0xFF, (int) octet2 & 0xFF, (int) octet3 & 0xFF, (int) octet4 & 0xFF, (int) octet5 & 0xFF);
	}

	public final String toHexString()
	{
		// The same digits with no separators, always 12 characters.
		return String.format("%02X%02X%02X%02X%02X%02X", (int) octet0 & 0xFF, (int) octet1 & 0xFF, (int) octet2 & 0xFF, (int) octet3 & 0xFF, (int) octet4 & 0xFF, (int) octet5 & 0xFF);
	}

	public final int toLong()
	{
		int mac = ((int) octet5 ) | ((int) octet4 << 8) | ((int) octet3 << 16) | ((int) octet2 << 24) | ((int) octet1 << 32) | ((int) octet0 << 40);
		return mac;
	}
}
