/*
 * Holds a 224-byte configuration record as 53 header bytes, an 11-byte trailer and five 32-byte
 * sections (53 + 11 + 5 × 32 = 224). fromBytes copies the bytes unchanged into fields and
 * overwrites the six arrays in place. toBytes builds a new buffer in the same sequence. Only
 * value4, value5 and value27 through value30 are public; the other header bytes are reachable only
 * by parsing and serialising.
 */
package my.ixbetor.protocol;

public final class ConfigBlock extends SettingsBlock2 {
	private byte value0;
	private byte value1;
	private byte value2;
	private byte value3;
	public byte value4;
	public byte value5;
	private byte value6;
	private byte value7;
	private byte value8;
	private byte value9;
	private byte value10;
	private byte value11;
	private byte value12;
	private byte value13;
	private byte value14;
	private byte value15;
	private byte value16;
	private byte value17;
	private byte value18;
	private byte value19;
	private byte value20;
	private byte value21;
	private byte value22;
	private byte value23;
	private byte value24;
	private byte value25;
	private byte value26;
	public byte value27;
	public byte value28;
	public byte value29;
	public byte value30;
	private byte value31;
	private byte value32;
	private byte value33;
	private byte value34;
	private byte value35;
	private byte value36;
	private byte value37;
	private byte value38;
	private byte value39;
	
	/**
	 * No field exists for header byte 40. fromBytes skips it, and toBytes fills it from value39.
	 */
	private byte value41;
	private byte value42;
	private byte value43;
	private byte value44;
	private byte value45;
	private byte value46;

	/**
	 * Header byte 47 likewise has no field; it is skipped on read and written from value46.
	 */
	private byte value48;
	private byte value49;
	private byte value50;
	private byte value51;
	private byte value52;
	

	/**
	 * These lengths fix the layout. Changing any of them shifts every later section and breaks the
	 * 224-byte total that both methods check or allocate.
	 */
	private byte[] trailer = new byte[11];
	private byte[] section1 = new byte[32];
	private byte[] section2 = new byte[32];
	private byte[] section3 = new byte[32];
	private byte[] section4 = new byte[32];
	private byte[] section5 = new byte[32];


	@Override
	public final void fromBytes(byte[] data) {
		// A buffer of any other length is ignored without error, and every field keeps its
		// previous value.
		if (data.length != 224)
			return;

		// Unlike the other blocks, this method does no unsigned widening: bytes are copied as
		// signed values and written back unchanged.
		int i = 0;

		i++; value0 = data[0];
		i++; value1 = data[1];
		i++; value2 = data[2];
		i++; value3 = data[3];
		i++; value4 = data[4];
		i++; value5 = data[5];
		i++; value6 = data[6];
		i++; value7 = data[7];
		i++; value8 = data[8];
		i++; value9 = data[9];
		i++; value10 = data[10];
		i++; value11 = data[11];
		i++; value12 = data[12];
		i++; value13 = data[13];
		i++; value14 = data[14];
		i++; value15 = data[15];
		i++; value16 = data[16];
		i++; value17 = data[17];
		i++; value18 = data[18];
		i++; value19 = data[19];
		i++; value20 = data[20];
		i++; value21 = data[21];
		i++; value22 = data[22];
		i++; value23 = data[23];
		i++; value24 = data[24];
		i++; value25 = data[25];
		i++; value26 = data[26];
		i++; value27 = data[27];
		i++; value28 = data[28];
		i++; value29 = data[29];
		i++; value30 = data[30];
		i++; value31 = data[31];
		i++; value32 = data[32];
		i++; value33 = data[33];
		i++; value34 = data[34];
		i++; value35 = data[35];
		i++; value36 = data[36];
		i++; value37 = data[37];
		i++; value38 = data[38];
		i++; value39 = data[39];
		// Byte 40 is consumed but not kept; i still advances so that the later offsets stay
		// aligned.
		i++; 
		i++; value41 = data[41];
		i++; value42 = data[42];
		i++; value43 = data[43];
		i++; value44 = data[44];
		i++; value45 = data[45];
		i++; value46 = data[46];
		// Byte 47 is consumed but not kept, for the same reason as byte 40.
		i++;
		i++; value48 = data[48];
		i++; value49 = data[49];
		i++; value50 = data[50];
		i++; value51 = data[51];
		i++; value52 = data[52];
		

		// After 53 header steps i is 53. The trailer therefore covers bytes 53 to 63, section1
		// starts at 64 and section2 at 96, and section5 ends at 223.
		for (int c = 0; c < trailer.length; c++)
			trailer[c] = data[i++];
		for (int c = 0; c < section1.length; c++)
			section1[c] = data[i++];
		for (int c = 0; c < section2.length; c++)
			section2[c] = data[i++];
		for (int c = 0; c < section3.length; c++)
			section3[c] = data[i++];
		for (int c = 0; c < section4.length; c++)
			section4[c] = data[i++];
		for (int c = 0; c < section5.length; c++)
			section5[c] = data[i++];

	}

	@Override
	public final byte[] toBytes() {
		var data = new byte[224];

		int i = 0;
		i++; data[0] = value0;
		i++; data[1] = value1;
		i++; data[2] = value2;
		i++; data[3] = value3;
		i++; data[4] = value4;
		i++; data[5] = value5;
		i++; data[6] = value6;
		i++; data[7] = value7;
		i++; data[8] = value8;
		i++; data[9] = value9;
		i++; data[10] = value10;
		i++; data[11] = value11;
		i++; data[12] = value12;
		i++; data[13] = value13;
		i++; data[14] = value14;
		i++; data[15] = value15;
		i++; data[16] = value16;
		i++; data[17] = value17;
		i++; data[18] = value18;
		i++; data[19] = value19;
		i++; data[20] = value20;
		i++; data[21] = value21;
		i++; data[22] = value22;
		i++; data[23] = value23;
		i++; data[24] = value24;
		i++; data[25] = value25;
		i++; data[26] = value26;
		i++; data[27] = value27;
		i++; data[28] = value28;
		i++; data[29] = value29;
		i++; data[30] = value30;
		i++; data[31] = value31;
		i++; data[32] = value32;
		i++; data[33] = value33;
		i++; data[34] = value34;
		i++; data[35] = value35;
		i++; data[36] = value36;
		i++; data[37] = value37;
		i++; data[38] = value38;
		i++; data[39] = value39;
		// Byte 40 repeats value39 because no field holds it. A buffer therefore comes back
		// unchanged only when its bytes 39 and 40 are equal.
		i++; data[40] = value39;
		i++; data[41] = value41;
		i++; data[42] = value42;
		i++; data[43] = value43;
		i++; data[44] = value44;
		i++; data[45] = value45;
		i++; data[46] = value46;
		// Byte 47 repeats value46 in the same way, so the output matches the input only when bytes
		// 46 and 47 are equal.
		i++; data[47] = value46;
		i++; data[48] = value48;
		i++; data[49] = value49;
		i++; data[50] = value50;
		i++; data[51] = value51;
		i++; data[52] = value52;


		// Appends the arrays from offset 53 in the same order fromBytes read them, so the last
		// section ends exactly at 224.
		for (int c = 0; c < trailer.length; c++)
			data[i++] = trailer[c];
		for (int c = 0; c < section1.length; c++)
			data[i++] = section1[c];
		for (int c = 0; c < section2.length; c++)
			data[i++] = section2[c];
		for (int c = 0; c < section3.length; c++)
			data[i++] = section3[c];
		for (int c = 0; c < section4.length; c++)
			data[i++] = section4[c];
		for (int c = 0; c < section5.length; c++)
			data[i++] = section5[c];

		return data;
	}

}
