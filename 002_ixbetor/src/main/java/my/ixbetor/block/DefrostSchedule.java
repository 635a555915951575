/*
 * Converts a fixed 163-byte parameter block to and from fields inherited from ParamBlock.
 * fromBytes first widens every byte to an unsigned value from 0 to 255, then assigns the values to
 * fields in one fixed wire order, copying three runs into arrays. toBytes writes the same fields
 * in the same order. Both methods depend on the arrays the constructor allocates, because the
 * array lengths decide every later offset.
 */
package my.ixbetor.block;

import my.ixbetor.codec.ParamBlock;

public class DefrostSchedule extends ParamBlock  {
	
	/**
	 * The array sizes are part of the layout: 17 + 9 + 26 = 52 of the 163 bytes. Both codec
	 * methods loop over .length, so these arrays must exist before either is called.
	 */
	public DefrostSchedule() {
		slot044 = new short[26];
		slot319 = new short[17];
		slot320 = new short[9];
	}
	
	@Override
	public void fromBytes(byte[] data) {
		// Input of any other length, including an empty array, is ignored without error and leaves
		// every field as it was. A null argument throws NullPointerException here.
		if (data.length == 163) {
			short[] bytes = new short[data.length];
			for (int j = 0; j < bytes.length; j++) {
				// Maps a signed byte to 0 to 255. For example, -1 gives (256 - 1) % 256 = 255, and
				// 5 gives 261 % 256 = 5.
				bytes[j] = (short) ((256 + data[j]) % 256);
			}
			int i = 0;
			// Fields follow the wire order, not their numbering. For example, slot039 sits at
			// offset 11, slot042, slot041 and slot040 at offsets 15 to 17, and slot011 at offset
			// 24.
			slot000 = bytes[i++];
			slot001 = bytes[i++];
			slot002 = bytes[i++];
			slot003 = bytes[i++];
			slot004 = bytes[i++];
			slot005 = bytes[i++];
			slot006 = bytes[i++];
			slot007 = bytes[i++];
			slot008 = bytes[i++];
			slot009 = bytes[i++];
			slot010 = bytes[i++];
			slot039 = bytes[i++];
			slot012 = bytes[i++];
			slot013 = bytes[i++];
			slot014 = bytes[i++];
			slot042 = bytes[i++];
			slot041 = bytes[i++];
			slot040 = bytes[i++];
			slot018 = bytes[i++];
			slot019 = bytes[i++];
			slot020 = bytes[i++];
			slot021 = bytes[i++];
			slot022 = bytes[i++];
			slot023 = bytes[i++];
			slot011 = bytes[i++];
			slot025 = bytes[i++];
			slot026 = bytes[i++];
			slot027 = bytes[i++];
			slot028 = bytes[i++];
			slot029 = bytes[i++];
			slot030 = bytes[i++];
			slot031 = bytes[i++];
			slot032 = bytes[i++];
			slot033 = bytes[i++];
			slot034 = bytes[i++];
			slot035 = bytes[i++];
			slot036 = bytes[i++];
			
			slot045 = bytes[i++];
			slot046 = bytes[i++];
			
			slot047 = bytes[i++];
			slot048 = bytes[i++];
			
			slot049 = bytes[i++];
			
			slot050 = bytes[i++];
			
			slot051 = bytes[i++];
			slot052 = bytes[i++];
			slot053 = bytes[i++];
			slot054 = bytes[i++];
			slot055 = bytes[i++];
			slot056 = bytes[i++];
			slot057 = bytes[i++];
			slot058 = bytes[i++];
			slot059 = bytes[i++];
			slot060 = bytes[i++];
			slot061 = bytes[i++];
			slot062 = bytes[i++];
			slot063 = bytes[i++];
			slot064 = bytes[i++];
			slot065 = bytes[i++];
			slot066 = bytes[i++];
			slot067 = bytes[i++];
			slot068 = bytes[i++];
			slot069 = bytes[i++];
			slot070 = bytes[i++];
			slot071 = bytes[i++];
			slot072 = bytes[i++];
			slot073 = bytes[i++];
			slot074 = bytes[i++];
			slot075 = bytes[i++];
			slot076 = bytes[i++];
			slot077 = bytes[i++];
			slot083 = bytes[i++];
			slot084 = bytes[i++];
			slot085 = bytes[i++];
			slot086 = bytes[i++];
			slot087 = bytes[i++];
			slot088 = bytes[i++];
			slot089 = bytes[i++];
			slot090 = bytes[i++];
			
			// Offset 78. From here on the (byte) cast turns values 128 to 255 back into -128 to
			// -1, so 200 becomes -56. slot112 then recombines the sign bit and the low seven bits
			// into the low eight bits of slot037: a byte of -1 gives 128 + 127 = 255.
			slot037 = (byte) bytes[i++];
			slot112 = slot037 & 0x80;
			slot112 += (slot037 & 0x7F);
			slot038 = (byte) bytes[i++];
			slot318 = (byte) bytes[i++];

			// Fills offsets 81 to 97, so slot179 is read at offset 98.
			for (int j = 0; j < slot319.length; j++, i++)
				slot319[j] = bytes[i];
			
			slot179 = (byte) bytes[i++];
			
			// Fills offsets 99 to 107, so slot189 is read at offset 108.
			for (int j = 0; j < slot320.length; j++, i++)
				slot320[j] = bytes[i];
			
			slot189 = (byte) bytes[i++];
			
			slot321 = (byte) bytes[i++];
			
			slot191 = (byte) bytes[i++];
			
			slot192 = (byte) bytes[i++];
			
			slot193 = (byte) bytes[i++];
			
			slot194 = (byte) bytes[i++];
			
			slot322 = (byte) bytes[i++];
			
			slot196 = (byte) bytes[i++];
			
			slot197 = (byte) bytes[i++];
			
			slot323 = (byte) bytes[i++];
			
			slot324 = (byte) bytes[i++];
			
			slot325 = (byte) bytes[i++];
			
			slot326 = (byte) bytes[i++];
			
			slot288 = (byte) bytes[i++];
			
			slot333 = (byte) bytes[i++];
			
			slot334 = (byte) bytes[i++];
			
			// These four fields fill offsets 124 to 127.
			slot327 = (byte) bytes[i++];
			slot328 = (byte) bytes[i++];
			slot329 = (byte) bytes[i++];
			slot330 = (byte) bytes[i++];
			
			slot331 = (byte) bytes[i++];
			
			slot332 = (byte) bytes[i++];
			
			slot335 = (byte) bytes[i++];
			
			slot336 = (byte) bytes[i++];
			
			slot207 = (byte) bytes[i++];
			
			slot337 = (byte) bytes[i++];
			
			slot338 = (byte) bytes[i++];
			
			slot339 = (byte) bytes[i++];
			
			slot340 = (byte) bytes[i++];
			
			// The last 26 bytes, offsets 137 to 162, leave i at 163, which equals data.length.
			for (int j = 0; j < slot044.length; j++, i++)
				slot044[j] = bytes[i];
		}
	}
	
	@Override
	public byte[] toBytes() {
		// Mirrors fromBytes field for field. The (byte) cast keeps only the low eight bits, so a
		// field holding 255 and one holding -1 both write 0xFF. slot112 is not written; only
		// slot037 carries that byte.
		byte bytes[] = new byte[163];
		int i = 0;
		bytes[i++] = (byte) slot000;
		bytes[i++] = (byte) slot001;
		bytes[i++] = (byte) slot002;
		bytes[i++] = (byte) slot003;
		bytes[i++] = (byte) slot004;
		bytes[i++] = (byte) slot005;
		bytes[i++] = (byte) slot006;
		bytes[i++] = (byte) slot007;
		bytes[i++] = (byte) slot008;
		bytes[i++] = (byte) slot009;
		bytes[i++] = (byte) slot010;
		bytes[i++] = (byte) slot039;
		bytes[i++] = (byte) slot012;
		bytes[i++] = (byte) slot013;
		bytes[i++] = (byte) slot014;
		bytes[i++] = (byte) slot042;
		bytes[i++] = (byte) slot041;
		bytes[i++] = (byte) slot040;
		bytes[i++] = (byte) slot018;
		bytes[i++] = (byte) slot019;
		bytes[i++] = (byte) slot020;
		bytes[i++] = (byte) slot021;
		bytes[i++] = (byte) slot022;
		bytes[i++] = (byte) slot023;
		bytes[i++] = (byte) slot011;
		bytes[i++] = (byte) slot025;
		bytes[i++] = (byte) slot026;
		bytes[i++] = (byte) slot027;
		bytes[i++] = (byte) slot028;
		bytes[i++] = (byte) slot029;
		bytes[i++] = (byte) slot030;
		bytes[i++] = (byte) slot031;
		bytes[i++] = (byte) slot032;
		bytes[i++] = (byte) slot033;
		bytes[i++] = (byte) slot034;
		bytes[i++] = (byte) slot035;
		bytes[i++] = (byte) slot036;
		bytes[i++] = (byte) slot045;
		bytes[i++] = (byte) slot046;
		bytes[i++] = (byte) slot047;
		bytes[i++] = (byte) slot048;
		bytes[i++] = (byte) slot049;
		bytes[i++] = (byte) slot050;
		bytes[i++] = (byte) slot051;
		bytes[i++] = (byte) slot052;
		bytes[i++] = (byte) slot053;
		bytes[i++] = (byte) slot054;
		bytes[i++] = (byte) slot055;
		bytes[i++] = (byte) slot056;
		bytes[i++] = (byte) slot057;
		bytes[i++] = (byte) slot058;
		bytes[i++] = (byte) slot059;
		bytes[i++] = (byte) slot060;
		bytes[i++] = (byte) slot061;
		bytes[i++] = (byte) slot062;
		bytes[i++] = (byte) slot063;
		bytes[i++] = (byte) slot064;
		bytes[i++] = (byte) slot065;
		bytes[i++] = (byte) slot066;
		bytes[i++] = (byte) slot067;
		bytes[i++] = (byte) slot068;
		bytes[i++] = (byte) slot069;
		bytes[i++] = (byte) slot070;
		bytes[i++] = (byte) slot071;
		bytes[i++] = (byte) slot072;
		bytes[i++] = (byte) slot073;
		bytes[i++] = (byte) slot074;
		bytes[i++] = (byte) slot075;
		bytes[i++] = (byte) slot076;
		bytes[i++] = (byte) slot077;
		bytes[i++] = (byte) slot083;
		bytes[i++] = (byte) slot084;
		bytes[i++] = (byte) slot085;
		bytes[i++] = (byte) slot086;
		bytes[i++] = (byte) slot087;
		bytes[i++] = (byte) slot088;
		bytes[i++] = (byte) slot089;
		bytes[i++] = (byte) slot090;
		bytes[i++] = (byte) slot037;
		bytes[i++] = (byte) slot038;
		bytes[i++] = (byte) slot318;
		// If slot319, slot320 or slot044 were given other lengths, every later offset would shift.
		// A total above 163 would throw ArrayIndexOutOfBoundsException.
		for (int j = 0; j < slot319.length; j++, i++)
			bytes[i] = (byte) slot319[j];
		bytes[i++] = (byte) slot179;
		for (int j = 0; j < slot320.length; j++, i++)
			bytes[i] = (byte) slot320[j];
		bytes[i++] = (byte) slot189;
		bytes[i++] = (byte) slot321;
		bytes[i++] = (byte) slot191;
		bytes[i++] = (byte) slot192;
		bytes[i++] = (byte) slot193;
		bytes[i++] = (byte) slot194;
		bytes[i++] = (byte) slot322;
		bytes[i++] = (byte) slot196;
		bytes[i++] = (byte) slot197;
		bytes[i++] = (byte) slot323;
		bytes[i++] = (byte) slot324;
		bytes[i++] = (byte) slot325;
		bytes[i++] = (byte) slot326;
		bytes[i++] = (byte) slot288;
		bytes[i++] = (byte) slot333;
		bytes[i++] = (byte) slot334;
		bytes[i++] = (byte) slot327;
		bytes[i++] = (byte) slot328;
		bytes[i++] = (byte) slot329;
		bytes[i++] = (byte) slot330;
		bytes[i++] = (byte) slot331;
		bytes[i++] = (byte) slot332;
		bytes[i++] = (byte) slot335;
		bytes[i++] = (byte) slot336;
		// This is offset 132.
		bytes[i++] = (byte) slot207;
		bytes[i++] = (byte) slot337;
		bytes[i++] = (byte) slot338;
		bytes[i++] = (byte) slot339;
		bytes[i++] = (byte) slot340;
		// Fills offsets 137 to 162, the end of the 163-byte array.
		for (int j = 0; j < slot044.length; j++, i++)
			bytes[i] = (byte) slot044[j];
		return bytes;
	}
}
