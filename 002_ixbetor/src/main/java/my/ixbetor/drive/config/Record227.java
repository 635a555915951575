package my.ixbetor.drive.config;

import my.ixbetor.history.records.DefrostSchedule;

/**
 * Holds one fixed 227-byte record as single slots, two tables each followed by one byte, tail
 * bytes and a trailing table.
 */
public final class Record227 extends DefrostSchedule
{
	public Record227()
	{
		super();
		tailTable = new short[26];
		table81 = new short[17];
		table82 = new short[9];
		tailTable = new short[90];
	}

	/**
	 * Only an input of exactly 227 bytes is read. Any other length is ignored and the fields keep
	 * their previous values.
	 */
	@Override
	public final void unpack(byte[] aRawData)
	{
		if (aRawData.length == 227)
		{
			short[] decoded = new short[aRawData.length];
			for (int i = 0; i < decoded.length; i++)
			{
				// Adding 256 before the modulo keeps the result non-negative. For example, byte -1
				// becomes 255.
				decoded[i] = (short) ((256 + aRawData[i]) % 256); // Converts signed (-128..127) to unsigned  (0..255)
			}

			// Running read position. The order below is the byte layout and must match pack line
			// for line.
			int delme_index = 0;

			slot00 = decoded[delme_index++];
			slot01 = decoded[delme_index++];
			slot02 = decoded[delme_index++];
			slot03 = decoded[delme_index++];
			slot04 = decoded[delme_index++];
			slot05 = decoded[delme_index++];
			slot06 = decoded[delme_index++];
			slot07 = decoded[delme_index++];
			slot08 = decoded[delme_index++];
			slot09 = decoded[delme_index++];
			slot10 = decoded[delme_index++];
			slot11 = decoded[delme_index++];
			slot12 = decoded[delme_index++];
			slot13 = decoded[delme_index++];
			slot14 = decoded[delme_index++];
			slot15 = decoded[delme_index++];
			slot16 = decoded[delme_index++];
			slot17 = decoded[delme_index++];
			slot18 = decoded[delme_index++];
			slot19 = decoded[delme_index++];
			slot20 = decoded[delme_index++];
			slot21 = decoded[delme_index++];
			slot22 = decoded[delme_index++];
			slot23 = decoded[delme_index++];
			slot24 = decoded[delme_index++];
			slot25 = decoded[delme_index++];
			slot26 = decoded[delme_index++];
			slot27 = decoded[delme_index++];
			slot28 = decoded[delme_index++];
			slot29 = decoded[delme_index++];
			slot30 = decoded[delme_index++];
			slot31 = decoded[delme_index++];
			slot32 = decoded[delme_index++];
			slot33 = decoded[delme_index++];
			slot34 = decoded[delme_index++];
			slot35 = decoded[delme_index++]; //	35 (0x23)

			slot36 = decoded[delme_index++];
			slot37 = decoded[delme_index++];
			slot38 = decoded[delme_index++];
			slot39 = decoded[delme_index++];
			slot40 = decoded[delme_index++];
			slot41 = decoded[delme_index++];
			slot42 = decoded[delme_index++];
			slot43 = decoded[delme_index++];
			slot44 = decoded[delme_index++];
			slot45 = decoded[delme_index++];
			slot46 = decoded[delme_index++];
			slot47 = decoded[delme_index++];
			slot48 = decoded[delme_index++];
			slot49 = decoded[delme_index++];
			slot50 = decoded[delme_index++];
			slot51 = decoded[delme_index++];
			slot52 = decoded[delme_index++];
			slot53 = decoded[delme_index++];
			slot54 = decoded[delme_index++];
			slot55 = decoded[delme_index++];
			slot56 = decoded[delme_index++];
			slot57 = decoded[delme_index++];
			slot58 = decoded[delme_index++];
			slot59 = decoded[delme_index++];
			slot60 = decoded[delme_index++];
			slot61 = decoded[delme_index++];
			slot62 = decoded[delme_index++]; //	62 (0x3E)

			slot63 = decoded[delme_index++]; //	63 (0x3F)
			slot64 = decoded[delme_index++]; //	64 (0x40)

			slot65 = decoded[delme_index++]; //	65 (0x41)
			slot66 = decoded[delme_index++];
			slot67 = decoded[delme_index++];
			slot68 = decoded[delme_index++];
			slot69 = decoded[delme_index++];
			slot70 = decoded[delme_index++];
			slot71 = decoded[delme_index++];
			slot72 = decoded[delme_index++];
			slot73 = decoded[delme_index++];
			slot74 = decoded[delme_index++];
			slot75 = decoded[delme_index++];
			slot76 = decoded[delme_index++];
			slot77 = decoded[delme_index++];
			// From here the values are cast back to signed bytes. A stored 200 is held as -56.
			slot78 = (byte) decoded[delme_index++];
			slot78Masked = slot78 & 0x80;
			slot78Masked += slot78 & 0x7F;

			slot79 = (byte) decoded[delme_index++];
			slot80 = (byte) decoded[delme_index++];

			// The offsets sum to 227: 81 slots (0..80), 17 in table81, 1 byte, 9 in table82, 1
			// byte, 28 tails and 90 in tailTable. Changing any table length breaks that total.
			for (int i = 0; i < table81.length; i++)
			{
				table81[i] = decoded[delme_index++];
			}

			tableByte81 = (byte) decoded[delme_index++];

			for (int i = 0; i < table82.length; i++)
			{
				table82[i] = decoded[delme_index++];
			}

			tableByte82 = (byte) decoded[delme_index++];

			tail01 = (byte) decoded[delme_index++];
			tail02 = (byte) decoded[delme_index++];
			tail03 = (byte) decoded[delme_index++];
			tail04 = (byte) decoded[delme_index++];
			tail05 = (byte) decoded[delme_index++];
			tail06 = (byte) decoded[delme_index++];
			tail07 = (byte) decoded[delme_index++];
			tail08 = (byte) decoded[delme_index++];
			tail09 = (byte) decoded[delme_index++];
			tail10 = (byte) decoded[delme_index++];
			tail11 = (byte) decoded[delme_index++];
			tail12 = (byte) decoded[delme_index++];

			tail13 = (byte) decoded[delme_index++];
			tail14 = (byte) decoded[delme_index++];
			tail15 = (byte) decoded[delme_index++];
			tail16 = (byte) decoded[delme_index++];
			tail17 = (byte) decoded[delme_index++];
			tail18 = (byte) decoded[delme_index++];
			tail19 = (byte) decoded[delme_index++];
			tail20 = (byte) decoded[delme_index++];
			tail21 = (byte) decoded[delme_index++];
			tail22 = (byte) decoded[delme_index++];
			tail23 = (byte) decoded[delme_index++];
			tail24 = (byte) decoded[delme_index++];
			tail25 = (byte) decoded[delme_index++];
			tail26 = (byte) decoded[delme_index++];
			tail27 = (byte) decoded[delme_index++];
			tail28 = (byte) decoded[delme_index++];

			// tailTable takes the last 90 bytes, offsets 137..226, so its length must stay 90.
			for (int i = 0; i < tailTable.length; i++)
			{
				tailTable[i] = decoded[delme_index++];
			}
		}
	}

	/**
	 * Writes the fields back in the order unpack reads them, into a fixed 227-byte array.
	 */
	@Override
	public final byte[]  pack()
	{
		// Converts unsigned back to signed
		byte[] encoded = new byte[227];

		int delme_index = 0;

		// The (byte) cast keeps the low 8 bits, so 0..255 round-trips through unpack unchanged.
		encoded[delme_index++] = (byte) slot00;
		encoded[delme_index++] = (byte) slot01;
		encoded[delme_index++] = (byte) slot02;
		encoded[delme_index++] = (byte) slot03;
		encoded[delme_index++] = (byte) slot04;
		encoded[delme_index++] = (byte) slot05;
		encoded[delme_index++] = (byte) slot06;
		encoded[delme_index++] = (byte) slot07;
		encoded[delme_index++] = (byte) slot08;
		encoded[delme_index++] = (byte) slot09;
		encoded[delme_index++] = (byte) slot10;
		encoded[delme_index++] = (byte) slot11;
		encoded[delme_index++] = (byte) slot12;
		encoded[delme_index++] = (byte) slot13;
		encoded[delme_index++] = (byte) slot14;
		encoded[delme_index++] = (byte) slot15;
		encoded[delme_index++] = (byte) slot16;
		encoded[delme_index++] = (byte) slot17;
		encoded[delme_index++] = (byte) slot18;
		encoded[delme_index++] = (byte) slot19;
		encoded[delme_index++] = (byte) slot20;
		encoded[delme_index++] = (byte) slot21;
		encoded[delme_index++] = (byte) slot22;
		encoded[delme_index++] = (byte) slot23;
		encoded[delme_index++] = (byte) slot24;
		encoded[delme_index++] = (byte) slot25;
		encoded[delme_index++] = (byte) slot26;
		encoded[delme_index++] = (byte) slot27;
		encoded[delme_index++] = (byte) slot28;
		encoded[delme_index++] = (byte) slot29;
		encoded[delme_index++] = (byte) slot30;
		encoded[delme_index++] = (byte) slot31;
		encoded[delme_index++] = (byte) slot32;
		encoded[delme_index++] = (byte) slot33;
		encoded[delme_index++] = (byte) slot34;
		encoded[delme_index++] = (byte) slot35; /* 0x23 - 35 */
		encoded[delme_index++] = (byte) slot36;
		encoded[delme_index++] = (byte) slot37;
		encoded[delme_index++] = (byte) slot38;
		encoded[delme_index++] = (byte) slot39;
		encoded[delme_index++] = (byte) slot40;
		encoded[delme_index++] = (byte) slot41;
		encoded[delme_index++] = (byte) slot42;
		encoded[delme_index++] = (byte) slot43;
		encoded[delme_index++] = (byte) slot44;
		encoded[delme_index++] = (byte) slot45;
		encoded[delme_index++] = (byte) slot46;
		encoded[delme_index++] = (byte) slot47;
		encoded[delme_index++] = (byte) slot48;
		encoded[delme_index++] = (byte) slot49;
		encoded[delme_index++] = (byte) slot50;
		encoded[delme_index++] = (byte) slot51;
		encoded[delme_index++] = (byte) slot52;
		encoded[delme_index++] = (byte) slot53;
		encoded[delme_index++] = (byte) slot54;
		encoded[delme_index++] = (byte) slot55;
		encoded[delme_index++] = (byte) slot56;
		encoded[delme_index++] = (byte) slot57;
		encoded[delme_index++] = (byte) slot58;
		encoded[delme_index++] = (byte) slot59;
		encoded[delme_index++] = (byte) slot60;
		encoded[delme_index++] = (byte) slot61;
		encoded[delme_index++] = (byte) slot62; /* 0x3E - 62 */
		encoded[delme_index++] = (byte) slot63;
		encoded[delme_index++] = (byte) slot64;
		encoded[delme_index++] = (byte) slot65;
		encoded[delme_index++] = (byte) slot66;
		encoded[delme_index++] = (byte) slot67;
		encoded[delme_index++] = (byte) slot68;
		encoded[delme_index++] = (byte) slot69;
		encoded[delme_index++] = (byte) slot70;
		encoded[delme_index++] = (byte) slot71;
		encoded[delme_index++] = (byte) slot72;
		encoded[delme_index++] = (byte) slot73;
		encoded[delme_index++] = (byte) slot74;
		encoded[delme_index++] = (byte) slot75;
		encoded[delme_index++] = (byte) slot76;
		encoded[delme_index++] = (byte) slot77;
		encoded[delme_index++] = slot78;
		encoded[delme_index++] = slot79;
		encoded[delme_index++] = (byte) slot80; /* 0x50 - 80 */

		// These loops must write exactly as many bytes as unpack reads, or every later field
		// shifts.
		for (int i = 0; i < table81.length; i++)
		{
			encoded[delme_index++] = (byte) table81[i];
		}

		encoded[delme_index++] = (byte) tableByte81;

		for (int i = 0; i < table82.length; i++)
		{
			encoded[delme_index++] = (byte) table82[i];
		}

		encoded[delme_index++] = (byte) tableByte82;

		encoded[delme_index++] = (byte) tail01;
		encoded[delme_index++] = (byte) tail02;
		encoded[delme_index++] = (byte) tail03;
		encoded[delme_index++] = (byte) tail04;
		encoded[delme_index++] = (byte) tail05;
		encoded[delme_index++] = (byte) tail06;
		encoded[delme_index++] = (byte) tail07;
		encoded[delme_index++] = (byte) tail08;
		encoded[delme_index++] = (byte) tail09;
		encoded[delme_index++] = (byte) tail10;
		encoded[delme_index++] = (byte) tail11;
		encoded[delme_index++] = (byte) tail12;
		encoded[delme_index++] = (byte) tail13;
		encoded[delme_index++] = (byte) tail14;
		encoded[delme_index++] = (byte) tail15;
		encoded[delme_index++] = (byte) tail16;
		encoded[delme_index++] = (byte) tail17;
		encoded[delme_index++] = (byte) tail18;
		encoded[delme_index++] = (byte) tail19;
		encoded[delme_index++] = (byte) tail20;
		encoded[delme_index++] = (byte) tail21;
		encoded[delme_index++] = (byte) tail22;
		encoded[delme_index++] = (byte) tail23;
		encoded[delme_index++] = 0; // tail24 is not written back

		encoded[delme_index++] = (byte) tail25;
		encoded[delme_index++] = (byte) tail26;
		encoded[delme_index++] = (byte) tail27;
		encoded[delme_index++] = (byte) tail28;

		// Fills the last 90 bytes. Any other tailTable length makes the array too short or leaves
		// trailing zeros.
		for (int i = 0; i < tailTable.length; i++)
		{
			encoded[delme_index++] = (byte) tailTable[i];
		}

		return encoded;
	}
}
