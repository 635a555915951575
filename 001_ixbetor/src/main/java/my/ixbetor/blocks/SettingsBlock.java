/*
 * Maps a 96-byte configuration block to short fields and back. fromBytes widens each byte to an
 * unsigned value from 0 to 255 and assigns it straight to a field, so each field it decodes lies
 * in that range. toBytes narrows each field back to one byte at the same offset. Fields cfg00 to
 * cfg52 take offsets 0 to 52, cfg53Block takes 53 to 55, cfg56 to cfg79 take 56 to 79, and
 * cfg80Block takes 80 to 95.
 */
package my.ixbetor.blocks;

public class SettingsBlock {

		/**
		 * A field set to 300 encodes as 44, because toBytes keeps only the low 8 bits, and it
		 * decodes back as 44. A field set to 200 encodes as byte -56 and decodes as 200.
		 */
		public short cfg00;
		public short cfg01;
		public short cfg02;
		public short cfg03;
		public short cfg04;
		public short cfg05;
		public short cfg06;
		public short cfg07;
		public short cfg08;
		public short cfg09;
		public short cfg10;
		public short cfg11;
		public short cfg12;
		public short cfg13;
		public short cfg14;
		public short cfg15;
		public short cfg16;
		public short cfg17;
		public short cfg18;
		public short cfg19;
		public short cfg20;
		public short cfg21;
		public short cfg22;
		public short cfg23;
		public short cfg24;
		public short cfg25;
		public short cfg26;
		public short cfg27;
		public short cfg28;
		public short cfg29;
		public short cfg30;
		public short cfg31;
		public short cfg32;
		/**
		 * Private, so within this class its value moves only from offset 33 of a decoded block
		 * into the next toBytes output.
		 */
		private short cfg33;
		public short cfg34;
		public short cfg35;
		public short cfg36;
		public short cfg37;
		public short cfg38;
		public short cfg39;
		public short cfg40;
		public short cfg41;
		public short cfg42;
		public short cfg43;
		public short cfg44;
		public short cfg45;
		public short cfg46;
		public short cfg47;
		public short cfg48;
		public short cfg49;
		public short cfg50;
		public short cfg51;
		public short cfg52;
		/**
		 * Offsets 53 to 55. Both methods loop over the array's current length, so replacing it
		 * with a longer array shifts every later field and overruns the 96-byte bounds with an
		 * ArrayIndexOutOfBoundsException.
		 */
		public short[] cfg53Block = new short[3];
		public short cfg56;
		public short cfg57;
		public short cfg58;
		public short cfg59;
		public short cfg60;
		public short cfg61;
		public short cfg62;
		public short cfg63;
		public short cfg64;
		public short cfg65;
		public short cfg66;
		public short cfg67;
		public short cfg68;
		public short cfg69;
		public short cfg70;
		private short cfg71;
		public short cfg72;
		private short cfg73;
		public short reserved01;
		public short reserved02;
		public short reserved03;
		public short reserved04;
		public short reserved05;
		public short reserved06;
		public short reserved07;
		public short reserved08;
		public short cfg74;
		public short cfg75;
		public short cfg76;
		public short cfg77;
		public short cfg78;
		public short cfg79;
		public short reserved09;
		public short reserved10;
		public short reserved11;
		public short reserved12;
		public short reserved13;
		public short reserved14;
		public short reserved15;
		public short reserved16;
		public short reserved17;
		public short reserved18;
		public short reserved19;
		public short reserved20;
		public short reserved21;
		public short reserved22; public short[] reserved23;
		public short reserved24; public short reserved25; public short reserved26; public short reserved27;
		public short reserved28; public short reserved29; public short reserved30; public short reserved31;
		public short reserved32; public short reserved33; public short reserved34; public short reserved35;
		public short reserved36; public short reserved37; public short reserved38; public short reserved39;
		public short reserved40; public short reserved41;
		public short[] reserved42Block = new short[2];
		/**
		 * Offsets 80 to 95, the last 16 bytes of the block.
		 */
		public short[] cfg80Block = new short[16];
		public short reserved43;
		public short reserved44;
		public short reserved45;
		public short reserved46;
		public short reserved47;
		public short reserved48;
		public short reserved49;
		public short reserved50;
		public short reserved51;
		public short reserved52;
		public short reserved53;
		public short reserved54;
		public short reserved55;
		public short reserved56;
		public short reserved57;
		public short reserved58;
		public short reserved59;

			/**
			 * Fills fields in place. Nothing is allocated except the temporary vzls array.
			 */
			public void fromBytes(byte[] buf) {
				// Any other length, including an empty array, leaves every field unchanged. A null
				// array throws NullPointerException.
				if (buf.length == 96) {
					short[] vzls = new short[buf.length];

					for (int i = 0; i < vzls.length; i++)
						vzls[i] = (short) ((256 + buf[i]) % 256);

					// index starts at 0 and reaches 96 by the end. Each assignment below reads the
					// next byte.
					int index = 0;
					cfg00 = vzls[index++]; cfg01 = vzls[index++]; cfg02 = vzls[index++]; cfg03 = vzls[index++];
					cfg04 = vzls[index++]; cfg05 = vzls[index++]; cfg06 = vzls[index++]; cfg07 = vzls[index++];
					cfg08 = vzls[index++]; cfg09 = vzls[index++]; cfg10 = vzls[index++]; cfg11 = vzls[index++];
					cfg12 = vzls[index++]; cfg13 = vzls[index++]; cfg14 = vzls[index++]; cfg15 = vzls[index++];
					cfg16 = vzls[index++]; cfg17 = vzls[index++]; cfg18 = vzls[index++]; cfg19 = vzls[index++];
					cfg20 = vzls[index++]; cfg21 = vzls[index++]; cfg22 = vzls[index++]; cfg23 = vzls[index++];
					cfg24 = vzls[index++]; cfg25 = vzls[index++]; cfg26 = vzls[index++]; cfg27 = vzls[index++];
					cfg28 = vzls[index++]; cfg29 = vzls[index++]; cfg30 = vzls[index++]; cfg31 = vzls[index++];
					cfg32 = vzls[index++]; cfg33 = vzls[index++]; cfg34 = vzls[index++]; cfg35 = vzls[index++];
					cfg36 = vzls[index++]; cfg37 = vzls[index++]; cfg38 = vzls[index++]; cfg39 = vzls[index++];
					cfg40 = vzls[index++]; cfg41 = vzls[index++]; cfg42 = vzls[index++]; cfg43 = vzls[index++];
					cfg44 = vzls[index++]; cfg45 = vzls[index++]; cfg46 = vzls[index++]; cfg47 = vzls[index++];
					cfg48 = vzls[index++]; cfg49 = vzls[index++]; cfg50 = vzls[index++]; cfg51 = vzls[index++];
					// After cfg52, index is 53.
					cfg52 = vzls[index++];

					for (int i = 0; i < cfg53Block.length; i++) cfg53Block[i] = vzls[index++];

				// cfg67 precedes cfg66 in the byte layout
				cfg56 = vzls[index++]; cfg57 = vzls[index++]; cfg58 = vzls[index++]; cfg59 = vzls[index++];
				cfg60 = vzls[index++]; cfg61 = vzls[index++]; cfg62 = vzls[index++]; cfg63 = vzls[index++];
				cfg64 = vzls[index++]; cfg65 = vzls[index++]; cfg67 = vzls[index++]; cfg66 = vzls[index++];
				// Although private, cfg71 and cfg73 take offsets 71 and 73 like the fields around
				// them.
				cfg68 = vzls[index++]; cfg69 = vzls[index++]; cfg70 = vzls[index++]; cfg71 = vzls[index++];
				cfg72 = vzls[index++]; cfg73 = vzls[index++]; cfg74 = vzls[index++]; cfg75 = vzls[index++];
				cfg76 = vzls[index++]; cfg77 = vzls[index++]; cfg78 = vzls[index++]; cfg79 = vzls[index++];

				// Leaves index at 96, the end of the block.
				for (int i = 0; i < cfg80Block.length; i++) cfg80Block[i] = vzls[index++];

				}
			}

			/**
			 * Allocates a new 96-byte array on each call. A block that was never decoded encodes
			 * as 96 zero bytes.
			 */
			public byte[] toBytes() {
				byte[] buf = new byte[96];
				int index = 0;
				buf[index++] = (byte) cfg00; buf[index++] = (byte) cfg01; buf[index++] = (byte) cfg02; buf[index++] = (byte) cfg03;
				buf[index++] = (byte) cfg04; buf[index++] = (byte) cfg05; buf[index++] = (byte) cfg06; buf[index++] = (byte) cfg07;
				buf[index++] = (byte) cfg08; buf[index++] = (byte) cfg09; buf[index++] = (byte) cfg10; buf[index++] = (byte) cfg11;
				buf[index++] = (byte) cfg12; buf[index++] = (byte) cfg13; buf[index++] = (byte) cfg14; buf[index++] = (byte) cfg15;
				buf[index++] = (byte) cfg16; buf[index++] = (byte) cfg17; buf[index++] = (byte) cfg18; buf[index++] = (byte) cfg19;
				buf[index++] = (byte) cfg20; buf[index++] = (byte) cfg21; buf[index++] = (byte) cfg22; buf[index++] = (byte) cfg23;
				buf[index++] = (byte) cfg24; buf[index++] = (byte) cfg25; buf[index++] = (byte) cfg26; buf[index++] = (byte) cfg27;
				buf[index++] = (byte) cfg28; buf[index++] = (byte) cfg29; buf[index++] = (byte) cfg30; buf[index++] = (byte) cfg31;
				buf[index++] = (byte) cfg32; buf[index++] = (byte) cfg33; buf[index++] = (byte) cfg34; buf[index++] = (byte) cfg35;
				buf[index++] = (byte) cfg36; buf[index++] = (byte) cfg37; buf[index++] = (byte) cfg38; buf[index++] = (byte) cfg39;
				buf[index++] = (byte) cfg40; buf[index++] = (byte) cfg41; buf[index++] = (byte) cfg42; buf[index++] = (byte) cfg43;
				buf[index++] = (byte) cfg44; buf[index++] = (byte) cfg45; buf[index++] = (byte) cfg46; buf[index++] = (byte) cfg47;
				buf[index++] = (byte) cfg48; buf[index++] = (byte) cfg49; buf[index++] = (byte) cfg50; buf[index++] = (byte) cfg51;
				buf[index++] = (byte) cfg52;

				for (int i = 0; i < this.cfg53Block.length; i++) buf[index++] = (byte) this.cfg53Block[i];

				buf[index++] = (byte) cfg56; buf[index++] = (byte) cfg57; buf[index++] = (byte) cfg58; buf[index++] = (byte) cfg59;
				buf[index++] = (byte) cfg60; buf[index++] = (byte) cfg61; buf[index++] = (byte) cfg62; buf[index++] = (byte) cfg63;
				// Writing cfg67 before cfg66 matches the decode order. Changing only one side
				// would exchange the two values on every round trip.
				buf[index++] = (byte) cfg64; buf[index++] = (byte) cfg65; buf[index++] = (byte) cfg67; buf[index++] = (byte) cfg66;
				buf[index++] = (byte) cfg68; buf[index++] = (byte) cfg69; buf[index++] = (byte) cfg70; buf[index++] = (byte) cfg71;
				buf[index++] = (byte) cfg72; buf[index++] = (byte) cfg73; buf[index++] = (byte) cfg74; buf[index++] = (byte) cfg75;
				buf[index++] = (byte) cfg76; buf[index++] = (byte) cfg77; buf[index++] = (byte) cfg78; buf[index++] = (byte) cfg79;

				// Fills the final 16 bytes, so index ends at 96.
				for (int i = 0; i < cfg80Block.length; i++) buf[index++] = (byte) cfg80Block[i];


				return buf;
			}
	}
