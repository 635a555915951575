/*
 * Record163 maps a fixed 163-byte record onto named fields and back. unpack turns each signed byte
 * into an unsigned 0..255 value and hands the values out in order: first to slot00..slot52, then
 * to every entry of slotBlock, then to tail01..tail43. pack writes the same fields in the same
 * order into a fresh 163-byte array. Both methods walk one running index, so their two field
 * sequences must stay identical line for line. The single fields take 96 bytes, which leaves
 * exactly 67 for slotBlock, whose length is not set in this class.
 */
package my.ixbetor.drive.config;


public final class Record163 extends CellHolder
{
	/**
	 * Runs the CellHolder constructor first, then gives extraBlock 65 entries.
	 */
	public Record163()
	{
		super();
		extraBlock = new short[65];
	}

	@Override
	public final void unpack(byte[] aRawData)
	{
		// Input of any other length is ignored without an error, and every field keeps its earlier
		// value; a null array throws NullPointerException on the length check.
		if (aRawData.length == 163)
		{
			// decoded is short, not byte, because the unsigned range 0..255 does not fit a signed
			// byte.
			short[] decoded = new short[aRawData.length];
			// Example: byte -1 gives (256 - 1) % 256 = 255, and byte 5 gives 261 % 256 = 5.
			for (int i = 0; i < decoded.length; i++)
			{
				decoded[i] = (short) ((256 + aRawData[i]) % 256); // Converts signed (-128..127) to unsigned  (0..255)
			}

			// Read position into decoded; each assignment below consumes one byte and advances it
			// by one.
			int delme_index = 0;

			// Offsets 0..52 go to slot00..slot52 in order.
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
			slot35 = decoded[delme_index++];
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

			// slotBlock starts at offset 53 and, with 67 entries, ends at 119; a longer array
			// pushes the tail reads past 162 and throws ArrayIndexOutOfBoundsException, while a
			// shorter one leaves the last bytes unread.
			for (int i = 0; i < slotBlock.length; i++)
			{
				slotBlock[i] = decoded[delme_index++];
			}

			// tail01..tail43 take offsets 120..162 when slotBlock has 67 entries.
			tail01 = decoded[delme_index++];
			tail02 = decoded[delme_index++];
			tail03 = decoded[delme_index++];
			tail04 = decoded[delme_index++];
			tail05 = decoded[delme_index++];
			tail06 = decoded[delme_index++];
			tail07 = decoded[delme_index++];
			tail08 = decoded[delme_index++];
			tail09 = decoded[delme_index++];
			tail10 = decoded[delme_index++];
			tail11 = decoded[delme_index++];
			tail12 = decoded[delme_index++];
			tail13 = decoded[delme_index++];
			tail14 = decoded[delme_index++];
			tail15 = decoded[delme_index++];
			tail16 = decoded[delme_index++];
			tail17 = decoded[delme_index++];
			tail18 = decoded[delme_index++];
			tail19 = decoded[delme_index++];
			tail20 = decoded[delme_index++];
			tail21 = decoded[delme_index++];
			tail22 = decoded[delme_index++];
			tail23 = decoded[delme_index++];
			tail24 = decoded[delme_index++];
			tail25 = decoded[delme_index++];
			tail26 = decoded[delme_index++];
			tail27 = decoded[delme_index++];
			tail28 = decoded[delme_index++];
			tail29 = decoded[delme_index++];
			tail30 = decoded[delme_index++];
			tail31 = decoded[delme_index++];
			tail32 = decoded[delme_index++];
			tail33 = decoded[delme_index++];
			tail34 = decoded[delme_index++];
			tail35 = decoded[delme_index++];
			tail36 = decoded[delme_index++];
			tail37 = decoded[delme_index++];
			tail38 = decoded[delme_index++];
			tail39 = decoded[delme_index++];
			tail40 = decoded[delme_index++];
			tail41 = decoded[delme_index++];
			tail42 = decoded[delme_index++];
			// No post-increment on the last read, since nothing follows offset 162.
			tail43 = decoded[delme_index];
		}
	}

	/**
	 * Builds a new array on each call; any offset not reached stays 0, and a field outside 0..255
	 * keeps only its low 8 bits.
	 */
	@Override
	public final byte[]  pack()
	{
		// Converts unsigned back to signed
		byte[] encoded = new byte[163];

		int delme_index = 0;

		// The (byte) cast turns 200 into -56, which unpack turns back into 200, so every value in
		// 0..255 round-trips unchanged.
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
		encoded[delme_index++] = (byte) slot35;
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

		// Must write as many bytes as the read loop in unpack consumes; more than 67 entries
		// overruns the 163-byte array and throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < slotBlock.length; i++)
		{
			encoded[delme_index++] = (byte) slotBlock[i];
		}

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
		encoded[delme_index++] = (byte) tail24;
		encoded[delme_index++] = (byte) tail25;
		encoded[delme_index++] = (byte) tail26;
		encoded[delme_index++] = (byte) tail27;
		encoded[delme_index++] = (byte) tail28;
		encoded[delme_index++] = (byte) tail29;
		encoded[delme_index++] = (byte) tail30;
		encoded[delme_index++] = (byte) tail31;
		encoded[delme_index++] = (byte) tail32;
		encoded[delme_index++] = (byte) tail33;
		encoded[delme_index++] = (byte) tail34;
		encoded[delme_index++] = (byte) tail35;
		encoded[delme_index++] = (byte) tail36;
		encoded[delme_index++] = (byte) tail37;
		encoded[delme_index++] = (byte) tail38;
		encoded[delme_index++] = (byte) tail39;
		encoded[delme_index++] = (byte) tail40;
		encoded[delme_index++] = (byte) tail41;
		encoded[delme_index++] = (byte) tail42;
		// The last write mirrors the last read in unpack and lands at offset 162 when slotBlock
		// has 67 entries.
		encoded[delme_index] = (byte) tail43;

		return encoded;
	}
}
