/*
 * Decodes a 456-byte record into four header bytes, a 27-byte run, six RecordItem entries and a
 * trailing block. A single read offset moves through the array and steps over bytes that are not
 * kept. The items are created in the constructor with this block as owner, so fromBytes only
 * writes into them.
 */
package my.ixbetor.protocol;

public class RecordBlock {
	public byte byte00;
	public byte byte01;
	public byte byte02;
	public byte byte03;
	/**
	 * Starts at offset 5 because offset 4 is skipped.
	 */
	public byte[] bytes05 = new byte[27];
	public RecordItem[] items;
	public byte[] bytes416 = new byte[4];
	public byte[][] triples = new byte[12][3];

	public RecordBlock() {
		items = new RecordItem[6];
		for (int idx = 0; idx < items.length; idx++) {
			items[idx] = new RecordItem(this);
		}
	}

	public void fromBytes(byte[] data) {
		// Offsets add up to the checked length: 5 + 27 = 32, then six items of 64 reach 416, then
		// 4 bytes reach 420 and 12 triples of 3 reach 456. Any other length leaves all fields
		// unchanged.
		if (data.length == 456) {
			int pos = 0;
			byte00 = data[pos++];
			byte01 = data[pos++];
			byte02 = data[pos++];
			byte03 = data[pos++];
			pos++; // skipped byte
			for (int n = 0; n < bytes05.length; n++) {
				bytes05[n] = data[pos++];
			}
			// each item takes 64 bytes; the bytes in between are skipped
			for (int r = 0; r < items.length; r++) {
				items[r].byte00 = data[pos++];
				pos += 4;
				items[r].byte05 = data[pos++];
				pos++;
				items[r].byte07 = data[pos++];
				pos += 3;
				for (int n = 0; n < items[r].bytes11.length; n++) {
					items[r].bytes11[n] = data[pos++];
				}
				pos += 5;
				items[r].byte21 = data[pos++];
				pos += 2;
				items[r].byte24 = data[pos++];
				pos += 2;
				for (int n = 0; n < items[r].bytes27.length; n++) {
					items[r].bytes27[n] = data[pos++];
				}
				pos++;
				items[r].byte35 = data[pos++];
				pos += 6;
				for (int n = 0; n < items[r].bytes42.length; n++) {
					items[r].bytes42[n] = data[pos++];
				}
				pos++;
				items[r].byte50 = data[pos++];
				pos += 4;
				for (int n = 0; n < items[r].bytes55.length; n++) {
					items[r].bytes55[n] = data[pos++];
				}
				// This last skip moves from offset 62 to 64 inside the item, so item r starts at
				// 32 + 64 × r, e.g. item 2 at 160.
				pos += 2;
			}
			for (int n = 0; n < bytes416.length; n++) {
				bytes416[n] = data[pos++];
			}
			// Each triple takes three consecutive bytes, stored as triples[t][0], [1] and [2].
			for (int t = 0; t < 12; t++) {
				triples[t][0] = data[pos++];
				triples[t][1] = data[pos++];
				triples[t][2] = data[pos++];
			}
		}
	}
}
