/*
 * Decodes a 128-byte calibration message into header bytes, bit-packed words, nibble pairs and
 * arrays of words; it only reads and has no matching encoder. The constructor sizes the arrays and
 * creates the Tag2 and PackedFields holders that fromBytes fills, so it must run first. Some
 * inherited references share one array instead of holding copies: outputs with firstWords, tag
 * with leadBytes, and values with secondWords, so filling one fills the other. Bytes are read in
 * order from index 0 to index 121.
 */
package my.ixbetor.micromag_v12.message;

import my.ixbetor.packet.PackedFields;
import my.ixbetor.packet.Snapshot;
import my.ixbetor.packet.Tag2;

public class CalibrationBlock extends Snapshot{
	public int wordTemp;
	public byte packedByte;
	/**
	 * firstWords holds 13 words and secondWords holds 26, so together they take 78 bytes of the
	 * message.
	 */
	public CalibrationBlock() {
		leadBytes = new byte[3];
		firstWords = new short[13];
		secondWords = new short[2*13];
		outputs = firstWords;
		tailWords = new short[4];
		nibbles1 = new Tag2(this);
		nibbles2 = new Tag2(this);
		nibbles3 = new Tag2(this);
		nibbles4 = new Tag2(this);
		nibbles5 = new Tag2(this);
		nibbles6 = new Tag2(this);
		nibbles7 = new Tag2(this);
		nibbles8 = new Tag2(this);
		// the reheat and heating demands that the lockout popup reads (tagAJ, tagAK)
		tagAJ = new Tag2(this);
		tagAK = new Tag2(this);
		packedFields = new PackedFields(this);
	}
	public void fromBytes(byte[] b){
		// Any length other than 128 is ignored and nothing is changed.
		if (b.length == 128){
			int pos = 0;
			short[] pre = new short[b.length];
			for (int i = 0; i < pre.length; i++){
				pre[i] = (short) ((b[i] + 256) % 256); // unsigned byte value
		}
		// dpos=1
		pos++;
		header0 = (byte) pre[pos - 1];
		pos++;
		// dpos=2
		header1 = (byte) pre[pos - 1];
		pos++;
		// dpos=3
		header2 = (byte) pre[pos - 1];
		pos++;
		// dpos=4
		header3 = (byte) pre[pos - 1];
		pos++;
		// dpos=5
		header4 = (byte) pre[pos - 1];
		pos++;
		// dpos=6
		header5 = (byte) pre[pos - 1];
		// This runs before leadBytes and secondWords are filled, which still works because tag and
		// values receive the array references, not their contents; kindA to kindC get copies of
		// header0 to header2.
		kindA = header0; kindB = header1; kindC = header2; tag = leadBytes; values = secondWords;
		pos++;
		// dpos=7
		// each 16-bit word splits into two 5-bit fields and the remaining high bits
		wordTemp = pre[pos - 1];
		// Low byte first, with index 6 as the low half and index 7 as the high half. Example:
		// 0x45, 0x01 gives 325, so packed1Low = 325%32 = 5; then 325/32 = 10 gives packed1Mid = 10
		// and packed1High = 10/32 = 0. The high part holds the top six bits, 0..63.
		wordTemp += pre[pos] * 256;
		pos++;
		packed1Low = (byte) (wordTemp % 32);
		wordTemp = (short) (wordTemp / 32);
		packed1Mid = (byte) (wordTemp % 32);
		packed1High = (byte) (wordTemp / 32);
		// The two pos++ steps after each word move two bytes ahead, so the six words take indices
		// 6..17.
		pos++;
		// dpos=9
		wordTemp = pre[pos - 1];
		wordTemp += pre[pos] * 256;
		pos++;
		packed2Low = (byte) (wordTemp % 32);
		wordTemp = (short) (wordTemp / 32);
		packed2Mid = (byte) (wordTemp % 32);
		packed2High = (byte) (wordTemp / 32);
		pos++;
		// dpos=11
		wordTemp = pre[pos - 1];
		wordTemp += pre[pos] * 256;
		pos++;
		packed3Low = (byte) (wordTemp % 32);
		wordTemp = (short) (wordTemp / 32);
		packed3Mid = (byte) (wordTemp % 32);
		packed3High = (byte) (wordTemp / 32);
		pos++;
		// dpos=13
		wordTemp = pre[pos - 1];
		wordTemp += pre[pos] * 256;
		pos++;
		packed4Low = (byte) (wordTemp % 32);
		wordTemp = (short) (wordTemp / 32);
		packed4Mid = (byte) (wordTemp % 32);
		packed4High = (byte) (wordTemp / 32);
		pos++;
		// dpos=15
		wordTemp = pre[pos - 1];
		wordTemp += pre[pos] * 256;
		pos++;
		packed5Low = (byte) (wordTemp % 32);
		wordTemp = (short) (wordTemp / 32);
		packed5Mid = (byte) (wordTemp % 32);
		packed5High = (byte) (wordTemp / 32);
		pos++;
		// dpos=17
		wordTemp = pre[pos - 1];
		wordTemp += pre[pos] * 256;
		pos++;
		packed6Low = (byte) (wordTemp % 32);
		wordTemp = (short) (wordTemp / 32);
		packed6Mid = (byte) (wordTemp % 32);
		packed6High = (byte) (wordTemp / 32);
		pos++;
		// dpos=19
		extraByte = (byte) pre[pos - 1];
		pos++;
		// dpos=20
		// low and high nibble
		packedByte = (byte) pre[pos - 1];
		// Example: index 19 holding 0xA7 gives valueA = 7 and valueB = 10.
		nibbles1.valueA = (byte) (packedByte & 0x0F);
		// The & 0xFF is needed because the (byte) cast turned 0xA7 into -89, and -89/16 would give
		// -5 instead of 10.
		packedByte = (byte) ((packedByte & 0xFF) / 16);
		nibbles1.valueB = (byte) (packedByte % 16);
		pos++;
		// dpos=21
		packedByte = (byte) pre[pos - 1];
		nibbles2.valueA = (byte) (packedByte & 0x0F);
		packedByte = (byte) ((packedByte & 0xFF) / 16);
		nibbles2.valueB = (byte) (packedByte % 16);
		pos++;
		// dpos=22
		packedByte = (byte) pre[pos - 1];
		nibbles3.valueA = (byte) (packedByte & 0x0F);
		packedByte = (byte) ((packedByte & 0xFF) / 16);
		nibbles3.valueB = (byte) (packedByte % 16);
		pos++;
		// dpos=23
		packedByte = (byte) pre[pos - 1];
		nibbles4.valueA = (byte) (packedByte & 0x0F);
		packedByte = (byte) ((packedByte & 0xFF) / 16);
		nibbles4.valueB = (byte) (packedByte % 16);
		pos++;
		// dpos=24
		packedByte = (byte) pre[pos - 1];
		nibbles5.valueA = (byte) (packedByte & 0x0F);
		packedByte = (byte) ((packedByte & 0xFF) / 16);
		nibbles5.valueB = (byte) (packedByte % 16);
		pos++;
		// dpos=25
		packedByte = (byte) pre[pos - 1];
		nibbles6.valueA = (byte) (packedByte & 0x0F);
		packedByte = (byte) ((packedByte & 0xFF) / 16);
		nibbles6.valueB = (byte) (packedByte % 16);
		pos++;
		// dpos=26
		packedByte = (byte) pre[pos - 1];
		nibbles7.valueA = (byte) (packedByte & 0x0F);
		packedByte = (byte) ((packedByte & 0xFF) / 16);
		nibbles7.valueB = (byte) (packedByte % 16);
		pos++;
		// dpos=27
		packedByte = (byte) pre[pos - 1];
		nibbles8.valueA = (byte) (packedByte & 0x0F);
		packedByte = (byte) ((packedByte & 0xFF) / 16);
		nibbles8.valueB = (byte) (packedByte % 16);
		// No pos++ follows the last nibble byte, because this loop and the ones below read
		// pre[pos] before advancing; pos is 27 here, so leadBytes take indices 27..29.
		for (int i = 0; i < leadBytes.length; i++){
			leadBytes[i] = (byte) pre[pos];
			pos++;
		}
 				for (int i = 0; i < firstWords.length;i++){
 					// Words are low byte first, with firstWords at indices 30..55 and secondWords
 					// at 56..107. The += on a short truncates, so a word above 32767 turns
 					// negative: 0x00, 0x80 gives -32768.
 					firstWords[i] = pre[pos];
 					pos++;
 					firstWords[i] += pre[pos]<<8;
 					pos++;
 				}
 				for (int i = 0; i < secondWords.length; i++){
 					secondWords[i] = pre[pos];
 					pos++;
 					secondWords[i] +=pre[pos]<<8;
 					pos++;
 				}

 				// Three more low-byte-first words at indices 108..113 are split by 1024 into the
 				// packedFields parts.
 				wordTemp =pre[pos];
 				pos++;
 				wordTemp +=pre[pos]*256;
 				pos++;
 				packedFields.low1 = (byte) (wordTemp % 1024);
 				wordTemp = (short) (wordTemp / 1024);
 				packedFields.mid1 = (byte) (wordTemp % 1024);
 				packedFields.high1 = (byte) (wordTemp / 1024);
 				wordTemp =pre[pos];
 				pos++;
 				wordTemp +=pre[pos]*256;
 				pos++;
 				packedFields.low2 = (byte) (wordTemp % 1024);
 				wordTemp = (short) (wordTemp / 1024);
 				packedFields.mid2 = (byte) (wordTemp % 1024);
 				packedFields.high2 = (byte) (wordTemp / 1024);
 				wordTemp =pre[pos];
 				pos++;
 				wordTemp +=pre[pos]*256;
 				pos++;
 				packedFields.low3 = (byte) (wordTemp % 1024);
 				wordTemp = (short) (wordTemp / 1024);
 				packedFields.mid3 = (byte) (wordTemp % 1024);
 				packedFields.high3 = (byte) (wordTemp / 1024);

 			// tailWords read indices 114..121, where parsing ends, and the same short truncation
 			// as above applies.
 			for (int i=0;i<tailWords.length;i++){
 				tailWords[i] = pre[pos];
 				pos++;
 				tailWords[i] +=pre[pos]*256;
 				pos++;
 			}
	  }
	}

}
