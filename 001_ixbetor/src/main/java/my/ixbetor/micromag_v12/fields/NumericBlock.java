/*
 * Decodes a 24-byte record, widening each byte to 0..255. Bytes 0 to 12 fill word0 to word12,
 * bytes 18 and 19 form checksum, and bytes 21 to 23 fill word13 to word15. A buffer of any other
 * length leaves every field unchanged.
 */
package my.ixbetor.micromag_v12.fields;

//0x0018 24 bytes
public final class NumericBlock {
	public short word0;
	public short word1;
	public short word2;
	public short word3;
	public short word4;
	public short word5;
	public short word6;
	public short word7;
	public short word8;
	public short word9;
	public short word10;
	public short word11;
	public short word12;
	private short checksum;
	public short word13;
	public short word14;
	public short word15;

	public final void unpack(byte[] bevents) {
		if (bevents.length == 24) {
			short events[] = new short[bevents.length];
			for (int ix = 0; ix < events.length; ++ix) {
				events[ix] = (short) ((bevents[ix] + 256) % 256);
			}
			this.word0 = events[0];
			this.word1 = events[1];
			this.word2 = events[2];
			this.word3 = events[3];
			this.word4 = events[4];
			this.word5 = events[5];
			this.word6 = events[6];
			this.word7 = events[7];
			this.word8 = events[8];
			this.word9 = events[9];
			this.word10 = events[10];
			this.word11 = events[11];
			this.word12 = events[12];

			// The low byte is unsigned, but the high byte comes signed from the raw array, so 52
			// and -1 give 52 - 256 = -204.
			this.checksum = events[18];
			this.checksum += 256 * bevents[19];

			this.word13 = events[19 + 2];
			this.word14 = events[19 + 3];
			this.word15 = events[19 + 4];
		}
	}

}
