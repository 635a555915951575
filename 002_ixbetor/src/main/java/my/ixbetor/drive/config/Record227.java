/*
 * Record227 converts a fixed 227-byte record to and from fields inherited from DefrostSchedule.
 * fromBytes turns each byte into an unsigned 0..255 value and assigns it by position, and toBytes
 * writes the same fields in the same order into a new 227-byte array. The byte order does not
 * follow the numbers in the field names: offset 11 goes to slot039 and offset 24 to slot011, so a
 * field's place in the record comes only from its line in these two methods. The constructor sets
 * the lengths of the three tables that the layout reads whole.
 */
package my.ixbetor.drive.config;

import my.ixbetor.block.DefrostSchedule;

public final class Record227 extends DefrostSchedule
{
	/**
	 * The second slot044 allocation replaces the first, so slot044 ends with 90 entries, the
	 * length both byte methods depend on.
	 */
	public Record227()
	{
		super();
		slot044 = new short[26];
		// The lengths 17 for slot319 and 9 for slot320 are part of the byte layout; changing
		// either moves every later offset.
		slot319 = new short[17];
		slot320 = new short[9];
		slot044 = new short[90];
	}

	@Override
	public final void fromBytes(byte[] aRawData)
	{
		// Input of any other length, including an empty array, is ignored, and the fields keep
		// their earlier values.
		if (aRawData.length == 227)
		{
			short[] decoded = new short[aRawData.length];
			// Example: raw byte -56 becomes (256 - 56) % 256 = 200.
			for (int i = 0; i < decoded.length; i++)
			{
				decoded[i] = (short) ((256 + aRawData[i]) % 256); // Converts signed (-128..127) to unsigned  (0..255)
			}

			// Running read position. The order below is the byte layout and must match toBytes line
			// for line.
			int delme_index = 0;

			slot000 = decoded[delme_index++];
			slot001 = decoded[delme_index++];
			slot002 = decoded[delme_index++];
			slot003 = decoded[delme_index++];
			slot004 = decoded[delme_index++];
			slot005 = decoded[delme_index++];
			slot006 = decoded[delme_index++];
			slot007 = decoded[delme_index++];
			slot008 = decoded[delme_index++];
			slot009 = decoded[delme_index++];
			slot010 = decoded[delme_index++];
			// Offset 11 goes to slot039, and offset 24 further down goes to slot011.
			slot039 = decoded[delme_index++];
			slot012 = decoded[delme_index++];
			slot013 = decoded[delme_index++];
			slot014 = decoded[delme_index++];
			// Offsets 15, 16 and 17 go to slot042, slot041 and slot040, in that order.
			slot042 = decoded[delme_index++];
			slot041 = decoded[delme_index++];
			slot040 = decoded[delme_index++];
			slot018 = decoded[delme_index++];
			slot019 = decoded[delme_index++];
			slot020 = decoded[delme_index++];
			slot021 = decoded[delme_index++];
			slot022 = decoded[delme_index++];
			slot023 = decoded[delme_index++];
			slot011 = decoded[delme_index++];
			slot025 = decoded[delme_index++];
			slot026 = decoded[delme_index++];
			slot027 = decoded[delme_index++];
			slot028 = decoded[delme_index++];
			slot029 = decoded[delme_index++];
			slot030 = decoded[delme_index++];
			slot031 = decoded[delme_index++];
			slot032 = decoded[delme_index++];
			slot033 = decoded[delme_index++];
			slot034 = decoded[delme_index++];
			slot035 = decoded[delme_index++]; //	35 (0x23)

			slot036 = decoded[delme_index++];
			// After slot036 at offset 36, the sequence jumps to slot045 at offset 37, and
			// slot045..slot070 fill offsets 37..62.
			slot045 = decoded[delme_index++];
			slot046 = decoded[delme_index++];
			slot047 = decoded[delme_index++];
			slot048 = decoded[delme_index++];
			slot049 = decoded[delme_index++];
			slot050 = decoded[delme_index++];
			slot051 = decoded[delme_index++];
			slot052 = decoded[delme_index++];
			slot053 = decoded[delme_index++];
			slot054 = decoded[delme_index++];
			slot055 = decoded[delme_index++];
			slot056 = decoded[delme_index++];
			slot057 = decoded[delme_index++];
			slot058 = decoded[delme_index++];
			slot059 = decoded[delme_index++];
			slot060 = decoded[delme_index++];
			slot061 = decoded[delme_index++];
			slot062 = decoded[delme_index++];
			slot063 = decoded[delme_index++];
			slot064 = decoded[delme_index++];
			slot065 = decoded[delme_index++];
			slot066 = decoded[delme_index++];
			slot067 = decoded[delme_index++];
			slot068 = decoded[delme_index++];
			slot069 = decoded[delme_index++];
			slot070 = decoded[delme_index++]; //	62 (0x3E)

			slot071 = decoded[delme_index++]; //	63 (0x3F)
			slot072 = decoded[delme_index++]; //	64 (0x40)

			slot073 = decoded[delme_index++]; //	65 (0x41)
			slot074 = decoded[delme_index++];
			slot075 = decoded[delme_index++];
			slot076 = decoded[delme_index++];
			slot077 = decoded[delme_index++];
			// slot083 follows slot077 directly; slot083..slot090 fill offsets 70..77.
			slot083 = decoded[delme_index++];
			slot084 = decoded[delme_index++];
			slot085 = decoded[delme_index++];
			slot086 = decoded[delme_index++];
			slot087 = decoded[delme_index++];
			slot088 = decoded[delme_index++];
			slot089 = decoded[delme_index++];
			slot090 = decoded[delme_index++];
			// Offset 78 is narrowed to a signed byte, so raw 200 is held as -56.
			slot037 = (byte) decoded[delme_index++];
			// slot112 rebuilds the unsigned value from the signed byte: for -56 (0xFFFFFFC8 as
			// int), & 0x80 gives 128 and & 0x7F gives 72, so slot112 is 200. toBytes writes
			// slot037, not slot112, so only a change to slot037 reaches the output.
			slot112 = slot037 & 0x80;
			slot112 += slot037 & 0x7F;

			// Offsets 79 and 80 are also narrowed to byte; the casts in toBytes restore the same
			// bit pattern.
			slot038 = (byte) decoded[delme_index++];
			slot318 = (byte) decoded[delme_index++];

			// The offsets sum to 227: 81 slots (0..80), 17 in slot319, 1 byte, 9 in slot320, 1
			// byte, 28 tails and 90 in slot044. Changing any table length breaks that total.
			for (int i = 0; i < slot319.length; i++)
			{
				slot319[i] = decoded[delme_index++];
			}

			// slot179 sits at offset 98, between the two tables.
			slot179 = (byte) decoded[delme_index++];

			for (int i = 0; i < slot320.length; i++)
			{
				slot320[i] = decoded[delme_index++];
			}

			// slot189 at offset 108 follows the second table; the 28 single bytes after it span
			// offsets 109..136.
			slot189 = (byte) decoded[delme_index++];

			slot321 = (byte) decoded[delme_index++];
			slot191 = (byte) decoded[delme_index++];
			slot192 = (byte) decoded[delme_index++];
			slot193 = (byte) decoded[delme_index++];
			slot194 = (byte) decoded[delme_index++];
			slot322 = (byte) decoded[delme_index++];
			slot196 = (byte) decoded[delme_index++];
			slot197 = (byte) decoded[delme_index++];
			slot323 = (byte) decoded[delme_index++];
			slot324 = (byte) decoded[delme_index++];
			slot325 = (byte) decoded[delme_index++];
			slot326 = (byte) decoded[delme_index++];

			// slot288 is read at offset 121, and the rest of this group fills offsets 122..136 in
			// the order shown.
			slot288 = (byte) decoded[delme_index++];
			slot333 = (byte) decoded[delme_index++];
			slot334 = (byte) decoded[delme_index++];
			slot327 = (byte) decoded[delme_index++];
			slot328 = (byte) decoded[delme_index++];
			slot329 = (byte) decoded[delme_index++];
			slot330 = (byte) decoded[delme_index++];
			slot331 = (byte) decoded[delme_index++];
			slot332 = (byte) decoded[delme_index++];
			slot335 = (byte) decoded[delme_index++];
			slot336 = (byte) decoded[delme_index++];
			slot207 = (byte) decoded[delme_index++];
			slot337 = (byte) decoded[delme_index++];
			slot338 = (byte) decoded[delme_index++];
			slot339 = (byte) decoded[delme_index++];
			slot340 = (byte) decoded[delme_index++];

			// slot044 takes the last 90 bytes, offsets 137..226, so its length must stay 90.
			for (int i = 0; i < slot044.length; i++)
			{
				slot044[i] = decoded[delme_index++];
			}
		}
	}

	/**
	 * Writes the fields back in the order fromBytes reads them, into a fixed 227-byte array.
	 */
	@Override
	public final byte[]  toBytes()
	{
		// Converts unsigned back to signed
		byte[] encoded = new byte[227];

		// Write position; it must reach exactly 227 after the slot044 loop.
		int delme_index = 0;

		// The (byte) cast keeps the low 8 bits, so 0..255 round-trips through fromBytes unchanged.
		encoded[delme_index++] = (byte) slot000;
		encoded[delme_index++] = (byte) slot001;
		encoded[delme_index++] = (byte) slot002;
		encoded[delme_index++] = (byte) slot003;
		encoded[delme_index++] = (byte) slot004;
		encoded[delme_index++] = (byte) slot005;
		encoded[delme_index++] = (byte) slot006;
		encoded[delme_index++] = (byte) slot007;
		encoded[delme_index++] = (byte) slot008;
		encoded[delme_index++] = (byte) slot009;
		encoded[delme_index++] = (byte) slot010;
		encoded[delme_index++] = (byte) slot039;
		encoded[delme_index++] = (byte) slot012;
		encoded[delme_index++] = (byte) slot013;
		encoded[delme_index++] = (byte) slot014;
		encoded[delme_index++] = (byte) slot042;
		encoded[delme_index++] = (byte) slot041;
		encoded[delme_index++] = (byte) slot040;
		encoded[delme_index++] = (byte) slot018;
		encoded[delme_index++] = (byte) slot019;
		encoded[delme_index++] = (byte) slot020;
		encoded[delme_index++] = (byte) slot021;
		encoded[delme_index++] = (byte) slot022;
		encoded[delme_index++] = (byte) slot023;
		encoded[delme_index++] = (byte) slot011;
		encoded[delme_index++] = (byte) slot025;
		encoded[delme_index++] = (byte) slot026;
		encoded[delme_index++] = (byte) slot027;
		encoded[delme_index++] = (byte) slot028;
		encoded[delme_index++] = (byte) slot029;
		encoded[delme_index++] = (byte) slot030;
		encoded[delme_index++] = (byte) slot031;
		encoded[delme_index++] = (byte) slot032;
		encoded[delme_index++] = (byte) slot033;
		encoded[delme_index++] = (byte) slot034;
		encoded[delme_index++] = (byte) slot035; /* 0x23 - 35 */
		encoded[delme_index++] = (byte) slot036;
		encoded[delme_index++] = (byte) slot045;
		encoded[delme_index++] = (byte) slot046;
		encoded[delme_index++] = (byte) slot047;
		encoded[delme_index++] = (byte) slot048;
		encoded[delme_index++] = (byte) slot049;
		encoded[delme_index++] = (byte) slot050;
		encoded[delme_index++] = (byte) slot051;
		encoded[delme_index++] = (byte) slot052;
		encoded[delme_index++] = (byte) slot053;
		encoded[delme_index++] = (byte) slot054;
		encoded[delme_index++] = (byte) slot055;
		encoded[delme_index++] = (byte) slot056;
		encoded[delme_index++] = (byte) slot057;
		encoded[delme_index++] = (byte) slot058;
		encoded[delme_index++] = (byte) slot059;
		encoded[delme_index++] = (byte) slot060;
		encoded[delme_index++] = (byte) slot061;
		encoded[delme_index++] = (byte) slot062;
		encoded[delme_index++] = (byte) slot063;
		encoded[delme_index++] = (byte) slot064;
		encoded[delme_index++] = (byte) slot065;
		encoded[delme_index++] = (byte) slot066;
		encoded[delme_index++] = (byte) slot067;
		encoded[delme_index++] = (byte) slot068;
		encoded[delme_index++] = (byte) slot069;
		encoded[delme_index++] = (byte) slot070; /* 0x3E - 62 */
		encoded[delme_index++] = (byte) slot071;
		encoded[delme_index++] = (byte) slot072;
		encoded[delme_index++] = (byte) slot073;
		encoded[delme_index++] = (byte) slot074;
		encoded[delme_index++] = (byte) slot075;
		encoded[delme_index++] = (byte) slot076;
		encoded[delme_index++] = (byte) slot077;
		encoded[delme_index++] = (byte) slot083;
		encoded[delme_index++] = (byte) slot084;
		encoded[delme_index++] = (byte) slot085;
		encoded[delme_index++] = (byte) slot086;
		encoded[delme_index++] = (byte) slot087;
		encoded[delme_index++] = (byte) slot088;
		encoded[delme_index++] = (byte) slot089;
		encoded[delme_index++] = (byte) slot090;
		// slot037 and slot038 are stored without a cast, which Java allows here only because both
		// fields are already of type byte.
		encoded[delme_index++] = slot037;
		encoded[delme_index++] = slot038;
		encoded[delme_index++] = (byte) slot318; /* 0x50 - 80 */

		// These loops must write exactly as many bytes as fromBytes reads, or every later field
		// shifts.
		for (int i = 0; i < slot319.length; i++)
		{
			encoded[delme_index++] = (byte) slot319[i];
		}

		// slot179 at offset 98 separates the two tables, just as in fromBytes.
		encoded[delme_index++] = (byte) slot179;

		for (int i = 0; i < slot320.length; i++)
		{
			encoded[delme_index++] = (byte) slot320[i];
		}

		encoded[delme_index++] = (byte) slot189;

		encoded[delme_index++] = (byte) slot321;
		encoded[delme_index++] = (byte) slot191;
		encoded[delme_index++] = (byte) slot192;
		encoded[delme_index++] = (byte) slot193;
		encoded[delme_index++] = (byte) slot194;
		encoded[delme_index++] = (byte) slot322;
		encoded[delme_index++] = (byte) slot196;
		encoded[delme_index++] = (byte) slot197;
		encoded[delme_index++] = (byte) slot323;
		encoded[delme_index++] = (byte) slot324;
		encoded[delme_index++] = (byte) slot325;
		encoded[delme_index++] = (byte) slot326;
		// slot288 lands at offset 121, matching its read position.
		encoded[delme_index++] = (byte) slot288;
		encoded[delme_index++] = (byte) slot333;
		encoded[delme_index++] = (byte) slot334;
		encoded[delme_index++] = (byte) slot327;
		encoded[delme_index++] = (byte) slot328;
		encoded[delme_index++] = (byte) slot329;
		encoded[delme_index++] = (byte) slot330;
		encoded[delme_index++] = (byte) slot331;
		encoded[delme_index++] = (byte) slot332;
		encoded[delme_index++] = (byte) slot335;
		encoded[delme_index++] = (byte) slot336;
		encoded[delme_index++] = (byte) slot207;

		encoded[delme_index++] = (byte) slot337;
		encoded[delme_index++] = (byte) slot338;
		encoded[delme_index++] = (byte) slot339;
		encoded[delme_index++] = (byte) slot340;

		// Fills the last 90 bytes. Any other slot044 length makes the array too short or leaves
		// trailing zeros.
		for (int i = 0; i < slot044.length; i++)
		{
			encoded[delme_index++] = (byte) slot044[i];
		}

		// Returns a new array on each call.
		return encoded;
	}
}
