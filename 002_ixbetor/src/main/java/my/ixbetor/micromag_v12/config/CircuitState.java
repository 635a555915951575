/*
 * Converts a 32-byte channel record to and from public fields, with pack and unpack sharing one
 * layout. Bytes 0 to 3 are headerA, headerB, kind and modeA, bytes 4 to 9 are the inherited partE,
 * partF and partG as low-byte-first words, and bytes 10 and 11 are tailA and tailB. Bytes 12 to 31
 * depend on kind: 5 and 7 use firstWord to ninthWord plus two flags, 6 and 8 the alt words, and 2,
 * 3 and 9 five words, two flags and an 8-char label. Kind 4 uses six extra words, and any other
 * kind uses the raw data bytes.
 */
package my.ixbetor.micromag_v12.config;

import my.ixbetor.codec.ChannelMessage;

//0x0020 32 bytes
public final class CircuitState extends ChannelMessage {

	/** Unsigned header bytes: 255 marks an unused entry (headerA) or no output (tailA). */
	public short headerA, headerB, kind, modeA, tailA, tailB;
	/**
	 * Set by unpack from the top bit plus the low seven bits of headerB and modeA, so each equals
	 * its source byte: 200 gives 128 + 72 = 200.
	 */
	public int headerBits, modeBits;
	public short firstWord, secondWord, thirdWord, fourthWord, fifthWord, sixthWord, seventhWord,
			eighthWord, ninthWord;
	public byte tailFlagA, tailFlagB;
	public short altFirstWord, altSecondWord, altThirdWord, altFourthWord, altFifthWord,
			altSixthWord, altSeventhWord, altEighthWord, altNinthWord;
	public byte altTailFlagA, altTailFlagB;
	public short extraWordA, extraWordB, extraWordC, extraWordD, extraWordE, extraWordF, extraWordG,
			extraWordH, extraWordI;
	public short wordA, wordB, wordC, wordD, wordE;
	public byte rowFlag, lastFlag;
	/**
	 * Raw payload for kinds with no decoded layout; its bytes fill positions 12 onward, so it must
	 * stay 20 long or pack and unpack index past the 32-byte frame and throw.
	 */
	public byte[] data;
	/**
	 * Label for kinds 2, 3 and 9, one char per byte at positions 24 to 31; pack keeps only each
	 * char's low byte.
	 */
	public char[] labelChars;


	/**
	 * Sizes both buffers to the frame: 12 header bytes plus 20 data bytes, or 12 bytes of words
	 * and flags plus 8 label bytes.
	 */
	public CircuitState() {
		this.data = new byte[20];
		this.labelChars = new char[8];
	}

	/**
	 * Builds a new 32-byte array each call. The header goes through the running index, and most
	 * payload branches write fixed positions, so index matters only for the data and label loops.
	 */
	@Override
	public final byte[] pack() {
		byte[] bytes = new byte[32];
		int index = -1;
		++index;
		bytes[index] = (byte) this.headerA;
		++index;
		bytes[index] = (byte) this.headerB;
		++index;
		bytes[index] = (byte) this.kind;
		++index;
		bytes[index] = (byte) this.modeA;
		++index;
		// Words are split low byte first: x % 256 gives the low byte and (x + 65536) / 256 gives
		// the high byte after the byte cast. So 300 gives 44 and 257, which is stored as 1, and -1
		// gives -1 and 255, both stored as 0xFF.
		bytes[index] = (byte) (this.partE % 256);
		++index;
		bytes[index] = (byte) ((this.partE + 65536) / 256);
		++index;
		bytes[index] = (byte) (this.partF % 256);
		++index;
		bytes[index] = (byte) ((this.partF + 65536) / 256);
		++index;
		bytes[index] = (byte) (this.partG % 256);
		++index;
		bytes[index] = (byte) ((this.partG + 65536) / 256);
		++index;
		bytes[index] = (byte) this.tailA;
		++index;
		bytes[index] = (byte) this.tailB;
		// Kinds 5 and 7 take the first word set here; the nested tests then send 6 and 8 to the
		// alt words and 2, 3 and 9 to the label layout before the switch sees what is left.
		if (this.kind != 5 && this.kind != 7) {
			if (this.kind != 6 && this.kind != 8) {
				if (this.kind != 2 && this.kind != 3 && this.kind != 9) {
					switch (this.kind) {
					case 9:
						bytes[12] = (byte) (this.extraWordA % 256);
						bytes[13] = (byte) ((this.extraWordA + 65536) / 256);
						bytes[14] = (byte) (this.extraWordB % 256);
						bytes[15] = (byte) ((this.extraWordB + 65536) / 256);
						bytes[16] = (byte) (this.extraWordC % 256);
						bytes[17] = (byte) ((this.extraWordC + 65536) / 256);
						bytes[18] = (byte) (this.extraWordD % 256);
						bytes[19] = (byte) ((this.extraWordD + 65536) / 256);
						bytes[20] = (byte) (this.extraWordE % 256);
						bytes[21] = (byte) ((this.extraWordE + 65536) / 256);
						bytes[22] = (byte) (this.extraWordF % 256);
						bytes[23] = (byte) ((this.extraWordF + 65536) / 256);
						bytes[24] = (byte) (this.extraWordG % 256);
						bytes[25] = (byte) ((this.extraWordG + 65536) / 256);
						bytes[26] = (byte) (this.extraWordH % 256);
						bytes[27] = (byte) ((this.extraWordH + 65536) / 256);
						bytes[28] = (byte) (this.extraWordI % 256);
						bytes[29] = (byte) ((this.extraWordI + 65536) / 256);
						bytes[30] = (byte) this.altNinthWord;
						bytes[31] = (byte) this.altNinthWord;
						break;
					// Kind 4 writes six of the extra words and fills bytes 24 to 31 with the low
					// byte of altNinthWord.
					case 4:
						bytes[12] = (byte) (this.extraWordA % 256);
						bytes[13] = (byte) ((this.extraWordA + 65536) / 256);
						bytes[14] = (byte) (this.extraWordC % 256);
						bytes[15] = (byte) ((this.extraWordC + 65536) / 256);
						bytes[16] = (byte) (this.extraWordD % 256);
						bytes[17] = (byte) ((this.extraWordD + 65536) / 256);
						bytes[18] = (byte) (this.extraWordF % 256);
						bytes[19] = (byte) ((this.extraWordF + 65536) / 256);
						bytes[20] = (byte) (this.extraWordG % 256);
						bytes[21] = (byte) ((this.extraWordG + 65536) / 256);
						bytes[22] = (byte) (this.extraWordI % 256);
						bytes[23] = (byte) ((this.extraWordI + 65536) / 256);
						bytes[24] = (byte) this.altNinthWord;
						bytes[25] = (byte) this.altNinthWord;
						bytes[26] = (byte) this.altNinthWord;
						bytes[27] = (byte) this.altNinthWord;
						bytes[28] = (byte) this.altNinthWord;
						bytes[29] = (byte) this.altNinthWord;
						bytes[30] = (byte) this.altNinthWord;
						bytes[31] = (byte) this.altNinthWord;
						break;
					// Any other kind copies data unchanged; index is still 11, so its 20 bytes
					// land at 12 to 31.
					default:
						for (int jj = 0; jj < this.data.length; ++jj)
							bytes[++index] = this.data[jj];
					}
				} else {
					// index is stepped alongside the fixed positions so it reaches 23 before the
					// label loop writes bytes 24 to 31.
					++index;
					bytes[12] = (byte) (this.wordA % 256);
					++index;
					bytes[13] = (byte) ((this.wordA + 65536) / 256);
					++index;
					bytes[14] = (byte) (this.wordB % 256);
					++index;
					bytes[15] = (byte) ((this.wordB + 65536) / 256);
					++index;
					bytes[16] = (byte) (this.wordC % 256);
					++index;
					bytes[17] = (byte) ((this.wordC + 65536) / 256);
					++index;
					bytes[18] = (byte) (this.wordD % 256);
					++index;
					bytes[19] = (byte) ((this.wordD + 65536) / 256);
					++index;
					bytes[20] = (byte) (this.wordE % 256);
					++index;
					bytes[21] = (byte) ((this.wordE + 65536) / 256);
					++index;
					bytes[22] = this.rowFlag;
					++index;
					bytes[23] = this.lastFlag;
					for (int jj = 0; jj < this.labelChars.length; ++jj)
						bytes[++index] = (byte) this.labelChars[jj];
				}
			} else {
				// Kinds 6 and 8: nine alt words at 12 to 29, then the two alt flags at 30 and 31.
				bytes[12] = (byte) (this.altFirstWord % 256);
				bytes[13] = (byte) ((this.altFirstWord + 65536) / 256);
				bytes[14] = (byte) (this.altSecondWord % 256);
				bytes[15] = (byte) ((this.altSecondWord + 65536) / 256);
				bytes[16] = (byte) (this.altThirdWord % 256);
				bytes[17] = (byte) ((this.altThirdWord + 65536) / 256);
				bytes[18] = (byte) (this.altFourthWord % 256);
				bytes[19] = (byte) ((this.altFourthWord + 65536) / 256);
				bytes[20] = (byte) (this.altFifthWord % 256);
				bytes[21] = (byte) ((this.altFifthWord + 65536) / 256);
				bytes[22] = (byte) (this.altSixthWord % 256);
				bytes[23] = (byte) ((this.altSixthWord + 65536) / 256);
				bytes[24] = (byte) (this.altSeventhWord % 256);
				bytes[25] = (byte) ((this.altSeventhWord + 65536) / 256);
				bytes[26] = (byte) (this.altEighthWord % 256);
				bytes[27] = (byte) ((this.altEighthWord + 65536) / 256);
				bytes[28] = (byte) (this.altNinthWord % 256);
				bytes[29] = (byte) ((this.altNinthWord + 65536) / 256);
				bytes[30] = this.altTailFlagA;
				bytes[31] = this.altTailFlagB;
			}
		} else {
			// Kinds 5 and 7: nine words at 12 to 29, then tailFlagA and tailFlagB at 30 and 31.
			bytes[12] = (byte) (this.firstWord % 256);
			bytes[13] = (byte) ((this.firstWord + 65536) / 256);
			bytes[14] = (byte) (this.secondWord % 256);
			bytes[15] = (byte) ((this.secondWord + 65536) / 256);
			bytes[16] = (byte) (this.thirdWord % 256);
			bytes[17] = (byte) ((this.thirdWord + 65536) / 256);
			bytes[18] = (byte) (this.fourthWord % 256);
			bytes[19] = (byte) ((this.fourthWord + 65536) / 256);
			bytes[20] = (byte) (this.fifthWord % 256);
			bytes[21] = (byte) ((this.fifthWord + 65536) / 256);
			bytes[22] = (byte) (this.sixthWord % 256);
			bytes[23] = (byte) ((this.sixthWord + 65536) / 256);
			bytes[24] = (byte) (this.seventhWord % 256);
			bytes[25] = (byte) ((this.seventhWord + 65536) / 256);
			bytes[26] = (byte) (this.eighthWord % 256);
			bytes[27] = (byte) ((this.eighthWord + 65536) / 256);
			bytes[28] = (byte) (this.ninthWord % 256);
			bytes[29] = (byte) ((this.ninthWord + 65536) / 256);
			bytes[30] = this.tailFlagA;
			bytes[31] = this.tailFlagB;
		}
		return bytes;
	}

	/**
	 * Decodes only a 32-byte buffer; any other length leaves every field as it was. Each byte is
	 * first widened to 0..255, so low and high bytes combine without sign extension.
	 */
	@Override
	public final void unpack(byte[] bevents) {
		if (bevents.length == 32) {
			short events[] = new short[bevents.length];
			for (int ix = 0; ix < bevents.length; ++ix) {
				events[ix] = (short) ((bevents[ix] + 256) % 256);
			}

			int index = -1;
			this.headerA = events[++index];
			this.headerB = events[++index];
			this.headerBits = this.headerB & 128; // Mask first bit
			this.headerBits += this.headerB & 127; // Mask last bits

			this.kind = events[++index];
			this.modeA = events[++index];
			this.modeBits = this.modeA & 128;
			this.modeBits += this.modeA & 127;
			// The unit type is the format (decimals, unit) the set point editors read.
			this.partS = this.modeA;

			this.partE = events[++index];
			// Low byte plus 256 times the high byte, cast to short, so a high byte of 128 or more
			// wraps negative: 0x10 and 0xFF give 65296, stored as -240.
			this.partE = (short) ((this.partE & 128) + (this.partE & 127) + 256 * events[++index]);
			this.partF = events[++index];
			this.partF = (short) (this.partF + 256 * events[++index]);
			this.partG = events[++index];
			this.partG = (short) (this.partG + 256 * events[++index]);

			this.tailA = events[++index];
			this.tailB = events[++index];
			// index is 11 here, so the payload starts at byte 12, and kind picks the same branch
			// that pack uses.
			if (this.kind != 5 && this.kind != 7) {
				if (this.kind == 6 || this.kind == 8) {
					this.altFirstWord = events[++index];
					// The compound += narrows to short on its own, so a high byte of 128 or more
					// wraps negative, as with partE.
					this.altFirstWord += 256 * events[++index];
					this.altSecondWord = events[++index];
					this.altSecondWord += 256 * events[++index];
					this.altThirdWord = events[++index];
					this.altThirdWord += 256 * events[++index];
					this.altFourthWord = events[++index];
					this.altFourthWord += 256 * events[++index];
					this.altFifthWord = events[++index];
					this.altFifthWord += 256 * events[++index];
					this.altSixthWord = events[++index];
					this.altSixthWord += 256 * events[++index];
					this.altSeventhWord = events[++index];
					this.altSeventhWord += 256 * events[++index];
					this.altEighthWord = events[++index];
					this.altEighthWord += 256 * events[++index];
					this.altNinthWord = events[++index];
					this.altNinthWord += 256 * events[++index];
					this.altTailFlagA = (byte) events[++index];
					this.altTailFlagB = (byte) events[++index];
				} else if (this.kind != 2 && this.kind != 3 && this.kind != 9) {
					switch (this.kind) {
					case 9:
						this.extraWordA = events[++index];
						this.extraWordA += 256 * events[++index];
						this.extraWordB = events[++index];
						this.extraWordB += 256 * events[++index];
						this.extraWordC = events[++index];
						this.extraWordC += 256 * events[++index];
						this.extraWordD = events[++index];
						this.extraWordD += 256 * events[++index];
						this.extraWordE = events[++index];
						this.extraWordE += 256 * events[++index];
						this.extraWordF = events[++index];
						this.extraWordF += 256 * events[++index];
						this.extraWordG = events[++index];
						this.extraWordG += 256 * events[++index];
						this.extraWordH = events[++index];
						this.extraWordH += 256 * events[++index];
						this.extraWordI = events[++index];
						this.extraWordI += 256 * events[++index];
						this.altNinthWord = (byte) events[++index];
						this.altNinthWord = (byte) events[++index];
						break;
					case 4:
						this.extraWordA = events[++index];
						this.extraWordA += 256 * events[++index];
						this.extraWordC = events[++index];
						this.extraWordC += 256 * events[++index];
						this.extraWordD = events[++index];
						this.extraWordD += 256 * events[++index];
						this.extraWordF = events[++index];
						this.extraWordF += 256 * events[++index];
						this.extraWordG = events[++index];
						this.extraWordG += 256 * events[++index];
						this.extraWordI = events[++index];
						this.extraWordI += 256 * events[++index];
						// Each read overwrites altNinthWord, so only byte 31 remains, and the byte
						// cast makes it signed.
						this.altNinthWord = (byte) events[++index];
						this.altNinthWord = (byte) events[++index];
						this.altNinthWord = (byte) events[++index];
						this.altNinthWord = (byte) events[++index];
						this.altNinthWord = (byte) events[++index];
						this.altNinthWord = (byte) events[++index];
						this.altNinthWord = (byte) events[++index];
						this.altNinthWord = (byte) events[++index];
						break;
					default:
						// Any other kind keeps bytes 12 to 31 raw in data.
						for (int jj = 0; jj < this.data.length; ++jj)
							this.data[jj] = (byte) events[++index];
					}
				} else {
					// Kinds 2, 3 and 9: five words at 12 to 21, flags at 22 and 23, then bytes 24
					// to 31 as label chars in 0..255.
					index++;
					wordA = events[index];
					index++;
					wordA += 256 * events[index];
					index++;
					wordB = events[index];
					index++;
					wordB += 256 * events[index];
					index++;
					wordC = events[index];
					index++;
					wordC += 256 * events[index];
					index++;
					wordD = events[index];
					index++;
					wordD += 256 * events[index];
					index++;
					wordE = events[index];
					index++;
					wordE += 256 * events[index];
					index++;
					rowFlag = (byte) events[index];
					index++;
					lastFlag = (byte) events[index];

					for (int jj = 0; jj < this.labelChars.length; ++jj) {
						labelChars[jj] = (char) events[++index];
					}
				}
			} else {
				// Kinds 5 and 7: nine words and two flags fill bytes 12 to 31.
				this.firstWord = events[++index];
				this.firstWord += 256 * events[++index];
				this.secondWord = events[++index];
				this.secondWord += 256 * events[++index];
				this.thirdWord = events[++index];
				this.thirdWord += 256 * events[++index];
				this.fourthWord = events[++index];
				this.fourthWord += 256 * events[++index];
				this.fifthWord = events[++index];
				this.fifthWord += 256 * events[++index];
				this.sixthWord = events[++index];
				this.sixthWord += 256 * events[++index];
				this.seventhWord = events[++index];
				this.seventhWord += 256 * events[++index];
				this.eighthWord = events[++index];
				this.eighthWord += 256 * events[++index];
				this.ninthWord = events[++index];
				this.ninthWord += 256 * events[++index];
				this.tailFlagA = (byte) events[++index];
				this.tailFlagB = (byte) events[++index];
			}
		}
	}	
}
