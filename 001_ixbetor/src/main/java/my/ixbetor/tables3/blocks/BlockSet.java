/*
 * Decodes a byte array into 16 slot entries, 16 gauge entries and a footer. parse refills the
 * objects the constructor creates, so the arrays keep their identity across calls.
 */
package my.ixbetor.tables3.blocks;

/**
 * Two sets of 16 entries, each entry ten bytes long, followed by a skipped
 * byte and a 19-byte footer.
 */
public final class BlockSet {
	public final BlockEntryA[] slots;
	public final BlockEntryB[] gauges;
	private byte[] footer;

	public BlockSet() {
		slots = new BlockEntryA[16];
		gauges = new BlockEntryB[16];
		
		this.footer = new byte[19];
		
		for (int i = 0; i < 16; i++)
			this.slots[i] = new BlockEntryA(this);
		
		for (int i = 0; i < 16; i++)
			this.gauges[i] = new BlockEntryB(this);
	}

	/**
	 * Data shorter than 340 bytes is ignored.
	 */
	public final void parse(byte[] data) {
		// 340 is the exact layout size: 32 entries of 10 bytes, one skipped byte, then 19 footer
		// bytes. Bytes past 340 are ignored.
		if (data.length < 340)
			return;
		short[] lineData = new short[data.length];

		for (int i = 0; i < data.length; i++)
			lineData[i] = (short) ((256 + data[i]) % 256);

		int curValue = 0;
		for (int i = 0; i < 16; i++) {
			this.slots[i].code = lineData[(curValue++)];
			this.slots[i].value = lineData[(curValue++)];
			// Values are little-endian: bytes 01 02 00 00 (hex) give 1 + 512 = 513. A top byte of
			// 128 or more overflows int and yields a negative value.
			this.slots[i].value += 256 * lineData[(curValue++)];
			this.slots[i].value += 65536 * lineData[(curValue++)];
			this.slots[i].value += 16777216 * lineData[(curValue++)];

			for (int j = 0; j < 5; j++)
				this.slots[i].raw[j] =(byte)lineData[(curValue++)];
		}

		for (int i = 0; i < 16; i++) {
			this.gauges[i].code = lineData[(curValue++)];
			this.gauges[i].value = lineData[(curValue++)];
			this.gauges[i].value += 256 * lineData[(curValue++)];
			this.gauges[i].value += 65536 * lineData[(curValue++)];
			this.gauges[i].value += 16777216 * lineData[(curValue++)];

			for (int j = 0; j < 5; j++)
				this.gauges[i].raw[j] = (byte)lineData[(curValue++)];
		}

		// Skips byte 320, which lies between the last gauge and the footer.
		curValue++;

		for (int i = 0; i < 19; i++)
			this.footer[i] = (byte) lineData[(curValue++)];
	}

}
