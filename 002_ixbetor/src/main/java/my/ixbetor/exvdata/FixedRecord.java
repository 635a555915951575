/*
 * Holds a 96-byte record as one short per byte and converts between the two forms. unpack accepts
 * only a payload of exactly 96 bytes, maps each signed byte to 0..255 and copies bytes 0 to 95
 * into the slot fields and the two slot arrays in offset order, which follows the slot numbering
 * except that slot67 comes before slot66. pack walks the same fields in the same order and writes
 * the low 8 bits of each into a new 96-byte array. The two methods must be changed together
 * whenever a slot is added, moved or resized, or the offsets stop matching.
 */
package my.ixbetor.exvdata;

public class FixedRecord {

	/**
	 * After unpack each slot field holds one payload byte as a value 0..255, and the number in its
	 * name equals its byte offset, except that slot66 sits at offset 67 and slot67 at offset 66.
	 */
	public short slot0;
	public short slot1;
	public short slot2;
	public short slot3;
	public short slot4;
	public short slot5;
	public short slot6;
	public short slot7;
	public short slot8;
	public short slot9;
	public short slot10;
	public short slot11;
	public short slot12;
	public short slot13;
	public short slot14;
	public short slot15;
	public short slot16;
	public short slot17;
	public short slot18;
	public short slot19;
	public short slot20;
	public short slot21;
	public short slot22;
	public short slot23;
	public short slot24;
	public short slot25;
	public short slot26;
	public short slot27;
	public short slot28;
	public short slot29;
	public short slot30;
	public short slot31;
	public short slot32;

	public short slot33;

	public short slot34;
	public short slot35;
	public short slot36;
	public short slot37;
	public short slot38;
	public short slot39;
	public short slot40;
	public short slot41;
	public short slot42;
	public short slot43;
	public short slot44;
	public short slot45;
	public short slot46;
	public short slot47;
	public short slot48;
	public short slot49;
	public short slot50;
	public short slot51;
	public short slot52;
	/**
	 * Covers offsets 53 to 55, which is why the next single field is slot56; both methods loop
	 * over its current length, so giving it another size shifts every later offset and breaks the
	 * 96-byte total.
	 */
	public short[] slot53Array = new short[3];

	public short slot56;
	public short slot57;
	public short slot58;
	public short slot59;

	public short slot60;
	public short slot61;
	public short slot62;
	public short slot63;

	public short slot64;
	public short slot65;
	public short slot66;
	public short slot67;

	public short slot68;
	public short slot69;
	public short slot70;
	/**
	 * Although private, slot71 and slot73 still take offsets 71 and 73 in both methods.
	 */
	private short slot71;
	public short slot72;

	private short slot73;

	public short spare1;
	public short spare2;
	public short spare3;
	public short spare4;
	public short spare5;
	public short spare6;
	public short spare7;
	public short spare8;

	public short slot74;
	public short slot75;
	public short slot76;
	public short slot77;
	public short slot78;
	public short slot79;

	public short spare9;
	public short spare10;
	public short spare11;
	public short spare12;
	public short spare13;
	public short spare14;
	public short spare15;
	public short spare16;
	public short spare17;
	public short spare18;
	public short spare19;
	public short spare20;
	public short spare21;
	public short spare22;
	public short[] spare23Array;
	public short spare24;
	public short spare25;
	public short spare26;
	public short spare27;
	public short spare28;
	public short spare29;
	public short spare30;
	public short spare31;
	public short spare32;
	public short spare33;
	public short spare34;
	public short spare35;
	public short spare36;
	public short spare37;
	public short spare38;
	public short spare39;
	public short spare40;
	public short spare41;
	public short[] spare42Array = new short[2];
	/**
	 * Covers offsets 80 to 95, the last 16 bytes of the record.
	 */
	public short[] slot80Array = new short[16];
	public short spare43;
	public short spare44;
	public short spare45;
	public short spare46;
	public short spare47;
	public short spare48;
	public short spare49;
	public short spare50;
	public short spare51;
	public short spare52;
	public short spare53;
	public short spare54;
	public short spare55;
	public short spare56;
	public short spare57;
	public short spare58;
	public short spare59;

	/**
	 * Every slot and both slot arrays start at zero, so pack on a fresh instance returns 96 zero
	 * bytes.
	 */
	public FixedRecord() {
	}

	/**
	 * Only a 96-byte array is decoded; any other length returns without changing a field, and a
	 * null array throws on the length read.
	 */
	public void unpack(byte[] packedPayload) {
		int byteCount = packedPayload.length;
		
		if (byteCount == 96) {
			
			short[] shortPayload = new short[byteCount];
			for (int i = 0; i < shortPayload.length; i++) {
				// Adding 256 before the modulo maps a signed byte to 0..255: 0xF0 (-16) becomes
				// 240 and 0x7F stays 127.
				shortPayload[i] = (short) ((256 + packedPayload[i]) % 256);
			}
			
			int index = 0;
			
			// Each step advances index first and then reads index - 1, so index always equals the
			// number of bytes consumed; slot0 reads offset 0 and leaves index at 1.
			index++;
			this.slot0 = shortPayload[index - 1];
			index++;
			this.slot1 = shortPayload[index - 1];
			index++;
			this.slot2 = shortPayload[index - 1];
			index++;
			this.slot3 = shortPayload[index - 1];
			index++;
			this.slot4 = shortPayload[index - 1];
			index++;
			this.slot5 = shortPayload[index - 1];
			index++;
			this.slot6 = shortPayload[index - 1];
			index++;
			this.slot7 = shortPayload[index - 1];
			index++;
			this.slot8 = shortPayload[index - 1];
			index++;
			this.slot9 = shortPayload[index - 1];
			index++;
			this.slot10 = shortPayload[index - 1];
			index++;
			this.slot11 = shortPayload[index - 1];
			index++;
			this.slot12 = shortPayload[index - 1];
			index++;
			this.slot13 = shortPayload[index - 1];
			index++;
			this.slot14 = shortPayload[index - 1];
			index++;
			this.slot15 = shortPayload[index - 1];
			index++;
			this.slot16 = shortPayload[index - 1];
			index++;
			this.slot17 = shortPayload[index - 1];
			index++;
			this.slot18 = shortPayload[index - 1];
			index++;
			this.slot19 = shortPayload[index - 1];
			index++;
			this.slot20 = shortPayload[index - 1];
			index++;
			this.slot21 = shortPayload[index - 1];
			index++;
			this.slot22 = shortPayload[index - 1];
			index++;
			this.slot23 = shortPayload[index - 1];
			index++;
			this.slot24 = shortPayload[index - 1];
			index++;
			this.slot25 = shortPayload[index - 1];
			index++;
			this.slot26 = shortPayload[index - 1];
			index++;
			this.slot27 = shortPayload[index - 1];
			index++;
			this.slot28 = shortPayload[index - 1];
			index++;
			this.slot29 = shortPayload[index - 1];
			index++;
			this.slot30 = shortPayload[index - 1];
			index++;
			this.slot31 = shortPayload[index - 1];
			index++;
			this.slot32 = shortPayload[index - 1];
			index++;
			this.slot33 = shortPayload[index - 1];
			index++;
			this.slot34 = shortPayload[index - 1];
			
			index++;
			this.slot35 = shortPayload[index - 1];
			index++;
			this.slot36 = shortPayload[index - 1];
			index++;
			this.slot37 = shortPayload[index - 1];
			index++;
			this.slot38 = shortPayload[index - 1];
			index++;
			this.slot39 = shortPayload[index - 1];
			index++;
			this.slot40 = shortPayload[index - 1];
			index++;
			this.slot41 = shortPayload[index - 1];
			index++;
			this.slot42 = shortPayload[index - 1];
			index++;
			this.slot43 = shortPayload[index - 1];
			index++;
			this.slot44 = shortPayload[index - 1];
			index++;
			this.slot45 = shortPayload[index - 1];
			index++;
			this.slot46 = shortPayload[index - 1];
			index++;
			this.slot47 = shortPayload[index - 1];
			index++;
			this.slot48 = shortPayload[index - 1];
			index++;
			this.slot49 = shortPayload[index - 1];
			index++;
			this.slot50 = shortPayload[index - 1];
			index++;
			this.slot51 = shortPayload[index - 1];
			index++;
			this.slot52 = shortPayload[index - 1];

			// After slot52 index is 53, so the three elements take offsets 53, 54 and 55.
			for (int i = 0; i < this.slot53Array.length; i++) {
				index++;
				this.slot53Array[i] = shortPayload[index - 1];
			}
			// The loop leaves index at 56, so slot56 reads offset 56 and the single fields line up
			// with their names again.
			index++;
			this.slot56 = shortPayload[index - 1];
			index++;
			this.slot57 = shortPayload[index - 1];
			index++;
			this.slot58 = shortPayload[index - 1];
			index++;
			this.slot59 = shortPayload[index - 1];
			index++;
			this.slot60 = shortPayload[index - 1];
			index++;
			this.slot61 = shortPayload[index - 1];
			index++;
			this.slot62 = shortPayload[index - 1];
			index++;
			this.slot63 = shortPayload[index - 1];
			index++;
			this.slot64 = shortPayload[index - 1];
			index++;
			this.slot65 = shortPayload[index - 1];
			// slot67 is stored before slot66
			index++;
			// index is 66 before this step, so slot67 takes offset 66 and slot66 offset 67; pack
			// writes them in the same order, so a round trip keeps both values in place.
			this.slot67 = shortPayload[index - 1];
			index++;
			this.slot66 = shortPayload[index - 1];
			index++;
			this.slot68 = shortPayload[index - 1];
			index++;
			this.slot69 = shortPayload[index - 1];
			index++;
			this.slot70 = shortPayload[index - 1];
			index++;
			// The private slot71 is filled here like the public slots, from offset 71.
			this.slot71 = shortPayload[index - 1];
			index++;
			this.slot72 = shortPayload[index - 1];
			index++;
			this.slot73 = shortPayload[index - 1];
			index++;
			this.slot74 = shortPayload[index - 1];
			index++;
			this.slot75 = shortPayload[index - 1];
			index++;
			this.slot76 = shortPayload[index - 1];
			index++;
			this.slot77 = shortPayload[index - 1];
			index++;
			this.slot78 = shortPayload[index - 1];
			index++;
			this.slot79 = shortPayload[index - 1];
			// slot79 leaves index at 80; the sixteen elements take offsets 80 to 95, so the last
			// read is byte 95 and index ends at 96.
			for (int i = 0; i < this.slot80Array.length; i++) {
				index++;
				this.slot80Array[i] = shortPayload[index - 1];
			}
		}
	}

	/**
	 * Returns a new array each call, in the order unpack reads, so pack right after unpack
	 * reproduces the input bytes, because every slot then holds 0..255.
	 */
	public byte[] pack() {

		// Each of the 96 offsets is written exactly once, so no byte keeps its zero from
		// allocation unless the slot itself is zero.
		byte[] byteArray = new byte[96];
		int index = 0;

		index++;
		// The byte cast keeps the low 8 bits: 240 becomes -16 (0xF0), and a slot set to 300 writes
		// 44, so values outside 0..255 do not come back unchanged from a round trip.
		byteArray[index - 1] = (byte) this.slot0;
		index++;
		byteArray[index - 1] = (byte) this.slot1;
		index++;
		byteArray[index - 1] = (byte) this.slot2;
		index++;
		byteArray[index - 1] = (byte) this.slot3;
		index++;
		byteArray[index - 1] = (byte) this.slot4;
		index++;
		byteArray[index - 1] = (byte) this.slot5;
		index++;
		byteArray[index - 1] = (byte) this.slot6;
		index++;
		byteArray[index - 1] = (byte) this.slot7;
		index++;
		byteArray[index - 1] = (byte) this.slot8;
		index++;
		byteArray[index - 1] = (byte) this.slot9;
		index++;
		byteArray[index - 1] = (byte) this.slot10;
		index++;
		byteArray[index - 1] = (byte) this.slot11;
		index++;
		byteArray[index - 1] = (byte) this.slot12;
		index++;
		byteArray[index - 1] = (byte) this.slot13;
		index++;
		byteArray[index - 1] = (byte) this.slot14;
		index++;
		byteArray[index - 1] = (byte) this.slot15;
		index++;
		byteArray[index - 1] = (byte) this.slot16;
		index++;
		byteArray[index - 1] = (byte) this.slot17;
		index++;
		byteArray[index - 1] = (byte) this.slot18;
		index++;
		byteArray[index - 1] = (byte) this.slot19;
		index++;
		byteArray[index - 1] = (byte) this.slot20;
		index++;
		byteArray[index - 1] = (byte) this.slot21;
		index++;
		byteArray[index - 1] = (byte) this.slot22;
		index++;
		byteArray[index - 1] = (byte) this.slot23;
		index++;
		byteArray[index - 1] = (byte) this.slot24;
		index++;
		byteArray[index - 1] = (byte) this.slot25;
		index++;
		byteArray[index - 1] = (byte) this.slot26;
		index++;
		byteArray[index - 1] = (byte) this.slot27;
		index++;
		byteArray[index - 1] = (byte) this.slot28;
		index++;
		byteArray[index - 1] = (byte) this.slot29;
		index++;
		byteArray[index - 1] = (byte) this.slot30;
		index++;
		byteArray[index - 1] = (byte) this.slot31;
		index++;
		byteArray[index - 1] = (byte) this.slot32;
		index++;
		byteArray[index - 1] = (byte) this.slot33;
		index++;
		byteArray[index - 1] = (byte) this.slot34;
		
		index++;
		byteArray[index - 1] = (byte) this.slot35;
		index++;
		byteArray[index - 1] = (byte) this.slot36;
		index++;
		byteArray[index - 1] = (byte) this.slot37;
		index++;
		byteArray[index - 1] = (byte) this.slot38;
		index++;
		byteArray[index - 1] = (byte) this.slot39;
		index++;
		byteArray[index - 1] = (byte) this.slot40;
		index++;
		byteArray[index - 1] = (byte) this.slot41;
		index++;
		byteArray[index - 1] = (byte) this.slot42;
		index++;
		byteArray[index - 1] = (byte) this.slot43;
		index++;
		byteArray[index - 1] = (byte) this.slot44;
		index++;
		byteArray[index - 1] = (byte) this.slot45;
		index++;
		byteArray[index - 1] = (byte) this.slot46;
		index++;
		byteArray[index - 1] = (byte) this.slot47;
		index++;
		byteArray[index - 1] = (byte) this.slot48;
		index++;
		byteArray[index - 1] = (byte) this.slot49;
		index++;
		byteArray[index - 1] = (byte) this.slot50;
		index++;
		byteArray[index - 1] = (byte) this.slot51;
		index++;
		byteArray[index - 1] = (byte) this.slot52;

		// index is 53 here, as in unpack, and the loop leaves it at 56.
		for (int i = 0; i < this.slot53Array.length; i++) {
			index++;
			byteArray[index - 1] = (byte) this.slot53Array[i];
		}
		index++;
		byteArray[index - 1] = (byte) this.slot56;
		index++;
		byteArray[index - 1] = (byte) this.slot57;
		index++;
		byteArray[index - 1] = (byte) this.slot58;
		index++;
		byteArray[index - 1] = (byte) this.slot59;
		index++;
		byteArray[index - 1] = (byte) this.slot60;
		index++;
		byteArray[index - 1] = (byte) this.slot61;
		index++;
		byteArray[index - 1] = (byte) this.slot62;
		index++;
		byteArray[index - 1] = (byte) this.slot63;
		index++;
		byteArray[index - 1] = (byte) this.slot64;
		index++;
		byteArray[index - 1] = (byte) this.slot65;
		// slot67 is stored before slot66
		index++;
		byteArray[index - 1] = (byte) this.slot67;
		index++;
		byteArray[index - 1] = (byte) this.slot66;
		index++;
		byteArray[index - 1] = (byte) this.slot68;
		index++;
		byteArray[index - 1] = (byte) this.slot69;
		index++;
		byteArray[index - 1] = (byte) this.slot70;
		index++;
		byteArray[index - 1] = (byte) this.slot71;
		index++;
		byteArray[index - 1] = (byte) this.slot72;
		index++;
		byteArray[index - 1] = (byte) this.slot73;
		index++;
		byteArray[index - 1] = (byte) this.slot74;
		index++;
		byteArray[index - 1] = (byte) this.slot75;
		index++;
		byteArray[index - 1] = (byte) this.slot76;
		index++;
		byteArray[index - 1] = (byte) this.slot77;
		index++;
		byteArray[index - 1] = (byte) this.slot78;
		index++;
		byteArray[index - 1] = (byte) this.slot79;
		// With 16 elements index reaches 96, the array length; a longer slot80Array would throw
		// ArrayIndexOutOfBoundsException here, and a shorter one would leave the last bytes zero.
		for (int i = 0; i < this.slot80Array.length; i++) {
			index++;
			byteArray[index - 1] = (byte) this.slot80Array[i];
		}
		return byteArray;
	}

}
