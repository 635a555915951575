/*
 * Converts a fixed 32-byte record to and from public fields. fromBytes and toBytes mirror each
 * other, walking one running index through the bytes in the same order. Bytes 0 to 9 always hold
 * the name characters and the major and minor numbers. The mode value picks which of two field
 * groups fills bytes 10 to 16 and 18 to 31. fromBytes reads that choice from byte 17, and toBytes
 * reads it from the mode field, which fromBytes loads from that same byte, so a decoded record
 * re-encodes with the same layout; the other group is left untouched on decode and ignored on
 * encode.
 */
package my.ixbetor.codec;

/**
* 32-byte device information record.
*/
public class DeviceInfo {
/**
 * Bytes 0 to 7, one char per byte: fromBytes gives each char a code from 0 to 255, and toBytes
 * keeps only the low 8 bits of each char.
 */
public char[] name = new char[8];
public byte major;
public byte minor;

/**
 * Used when mode is not 0, 2, 3 or 4: first takes bytes 10 to 12 and second bytes 13 to 15, each
 * as code, then low and high value bytes, and flagQ2 takes byte 16.
 */
public TaggedValue first = new TaggedValue();
public TaggedValue second = new TaggedValue();
public byte flagQ2;
/**
 * Used when mode is 0, 2, 3 or 4: flagG is byte 16, after rangeStart (bytes 10 and 11), rangeEnd
 * (12 and 13) and offset (14 and 15), all low byte first.
 */
public byte flagG;
public short rangeStart;
public short rangeEnd;
public short offset;
/**
 * Byte 17, stored as a signed byte; for the layout values 0, 2, 3 and 4 it equals the raw byte, so
 * toBytes' comparisons agree with fromBytes' test on byte 17.
 */
public byte mode;

/**
 * Used outside modes 0, 2, 3 and 4: third and fourth fill bytes 18 to 23 as code, low, high;
 * fifthT is byte 24, lengthU bytes 25 and 26, extraV to extraY bytes 27 to 29, and codes bytes 30
 * and 31.
 */
public TaggedValue third = new TaggedValue();
public TaggedValue fourth = new TaggedValue();
public byte fifthT;
public short lengthU;
public byte extraV;
public byte extraW;
public byte extraY;
public byte[] codes = new byte[2];


/**
 * Working storage for fromBytes only, overwritten for each range and gain value; toBytes never
 * reads it.
 */
private int scratch;
/**
 * In modes 0, 2, 3 and 4, flagO, flagP, channel and flagQ sit at bytes 18 to 21; the private ones
 * are set only by fromBytes and written back unchanged by toBytes.
 */
private byte flagO;
private byte flagP;
public byte channel;
private byte flagQ;
/**
 * gainJ to gainN fill bytes 22 to 31 in modes 0, 2, 3 and 4, two bytes each, low byte first.
 */
public short gainJ;
public short gainK;
public short gainL;
public short gainM;
public short gainN;
/**
 * valueZ through flagM and spare are neither read by fromBytes nor written by toBytes, so they are
 * not part of the 32 bytes; spare starts out null.
 */
public short valueZ;
public short valueA;
public short valueB;
public short valueC;
public short valueD;
public short valueE;
public byte flagF;
public byte flagG2;
public byte flagH;
public byte flagI;
public byte flagJ;
public byte flagK;
public byte flagL;
public byte flagM;
public char[] spare;

public DeviceInfo() {

}

public void fromBytes(byte[] bytes) {
	// Any other length returns with every field as it was and nothing signals the rejection; a
	// null array throws NullPointerException here.
	if (bytes.length != 32) {
		return;
	}
	short[] unsignedValues = new short[bytes.length];
	for (int i = 0; i < bytes.length; ++i) {
		// Maps each signed byte to 0 to 255: -2 becomes (-2 + 256) % 256 = 254, so later
		// arithmetic sees raw byte values.
		unsignedValues[i] = (short) ((bytes[i] + 256) % 256);
	}

	// Both branches consume exactly 7 bytes before mode and 14 after it, so mode lands on byte 17
	// and the record ends on byte 31 in either layout.
	int index = 0;
	for (int i = 0; i < name.length; ++i) {
		name[i] = (char) unsignedValues[index++];
	}

	major = (byte) unsignedValues[index++];

	minor = (byte) unsignedValues[index++];

	// byte 17 holds the mode and selects the layout of the record
	if (unsignedValues[17] == 0 || unsignedValues[17] == 2 || unsignedValues[17] == 3 || unsignedValues[17] == 4) {
		rangeStart = unsignedValues[index++];
		scratch = rangeStart & 0x80;
		// Adding the two masked halves gives back the low byte unchanged. The high byte then
		// counts 256 each, and the cast to short makes high bytes of 128 or more negative: low
		// 0x00 with high 0xff gives 65280, stored as -256.
		scratch += rangeStart & 0x7f;
		rangeStart = (short) (scratch + unsignedValues[index++] * 256);

		rangeEnd = unsignedValues[index++];
		scratch = rangeEnd & 0x80;
		scratch += rangeEnd & 0x7f;
		rangeEnd = (short) (scratch + unsignedValues[index++] * 256);

		offset = unsignedValues[index++];
		// Same combination without the mask step: low 0x34 and high 0x12 give 0x1234 = 4660.
		offset = (short) (offset + unsignedValues[index++] * 256);
		flagG = (byte) unsignedValues[index++];
	} else {
		first.code = (byte) unsignedValues[index++];
		if (first.code == (byte) 0x00) {
			// With tag 0 the low byte is taken unsigned and the high byte signed, so low 0xfe
			// with high 0xff gives -2.
			first.value = unsignedValues[index++];
			// special case for 0xff neg
			if (bytes[index] == (byte) 0xff) {
				first.value -= 256;
				++index;
			} else {
				first.value += bytes[index++] * 256;
			}
		} else {
			// Any nonzero tag reads both bytes unsigned, so the sum is 0 to 65535 and, unlike tag
			// 0, a high byte of 0xff does not make it negative.
			first.value = unsignedValues[index++];
			first.value += unsignedValues[index++] * 256;
		}
		// second applies first's tag rule to bytes 13 to 15.
		second.code = (byte) unsignedValues[index++];
		if (second.code == (byte) 0x00) {
			second.value = unsignedValues[index++];
			// special case for 0xff neg
			if (bytes[index] == (byte) 0xff) {
				second.value -= 256;
				++index;
			} else {
				second.value += bytes[index++] * 256;
			}
		} else {
			second.value = unsignedValues[index++];
			second.value += unsignedValues[index++] * 256;
		}
		flagQ2 = (byte) unsignedValues[index++];
	}

	mode = (byte) unsignedValues[index++];
	if (unsignedValues[17] == 0 || unsignedValues[17] == 2 || unsignedValues[17] == 3 || unsignedValues[17] == 4) {
		flagO = (byte) unsignedValues[index++];
		flagP = (byte) unsignedValues[index++];
		channel = (byte) unsignedValues[index++];
		flagQ = (byte) unsignedValues[index++];
		gainJ = (short) unsignedValues[index++];
		scratch = gainJ & 0x80;
		scratch += gainJ & 0x7f;
		gainJ = (short) (scratch + 256 * unsignedValues[index++]);

		gainK = (short) unsignedValues[index++];
		scratch = gainK & 0x80;
		scratch += gainK & 0x7f;
		gainK = (short) (scratch + 256 * unsignedValues[index++]);

		gainL = (short) unsignedValues[index++];
		scratch = gainL & 0x80;
		scratch += gainL & 0x7f;
		gainL = (short) (scratch + 256 * unsignedValues[index++]);

		gainM = (short) unsignedValues[index++];
		scratch = gainM & 0x80;
		scratch += gainM & 0x7f;
		gainM = (short) (scratch + 256 * unsignedValues[index++]);

		gainN = (short) unsignedValues[index++];
		scratch = gainN & 0x80;
		scratch += gainN & 0x7f;
		// Byte 31 is the last, so the index is not advanced.
		gainN = (short) (scratch + 256 * unsignedValues[index]);
	} else {
		third.code = (byte) unsignedValues[index++];
		// Unlike first and second, third and fourth read both bytes unsigned whatever their code.
		third.value = unsignedValues[index++];
		third.value += unsignedValues[index++] * 256;

		fourth.code = (byte) unsignedValues[index++];
		fourth.value = unsignedValues[index++];
		fourth.value += unsignedValues[index++] * 256;

		fifthT = (byte) unsignedValues[index++];
		lengthU = (short) unsignedValues[index++];
		// The compound assignment narrows to short, so a high byte of 128 or more gives a negative
		// lengthU.
		lengthU += unsignedValues[index++] * 256;

		extraV = (byte) unsignedValues[index++];
		extraW = (byte) unsignedValues[index++];
		extraY = (byte) unsignedValues[index++];
		codes[0] = (byte) unsignedValues[index++];
		codes[1] = (byte) unsignedValues[index];
	}
}

public byte[] toBytes() {
	byte[] bytes = new byte[32];

	int index = 0;
	for (int i = 0; i < name.length; ++i) {
		bytes[index++] = (byte) name[i];
	}
	bytes[index++] = major;
	bytes[index++] = minor;

	// The layout comes from the mode field, not from any byte, so changing mode before calling
	// switches which field group is encoded.
	if (mode == 0 || mode == 2 || mode == 3 || mode == 4) {
		bytes[index++] = (byte) (rangeStart % 256);
		// % 256 keeps the low byte's bit pattern even for negatives, and adding 65536 keeps the
		// division positive so the byte cast leaves the high byte: -2 gives -2 (0xfe) and 65534 /
		// 256 = 255 (0xff); 4660 gives 52 (0x34) and 70196 / 256 = 274, cast to 0x12.
		bytes[index++] = (byte) ((rangeStart + 65536) / 256);

		bytes[index++] = (byte) (rangeEnd % 256);
		bytes[index++] = (byte) ((rangeEnd + 65536) / 256);

		bytes[index++] = (byte) (offset % 256);
		bytes[index++] = (byte) ((offset + 65536) / 256);
		bytes[index++] = flagG;
	} else {
		bytes[index++] = first.code;
		bytes[index++] = (byte) first.value;
		// The unsigned shift and byte cast keep bits 8 to 15, so a tag-0 value of -2 is written as
		// 0xfe, 0xff, which fromBytes reads back as -2.
		bytes[index++] = (byte) (first.value >>> 8);
		bytes[index++] = second.code;
		bytes[index++] = (byte) second.value;
		bytes[index++] = (byte) (second.value >>> 8);
		bytes[index++] = flagQ2;
	}

	bytes[index++] = mode;

	if (mode == 0 || mode == 2 || mode == 3 || mode == 4) {
		bytes[index++] = flagO;
		bytes[index++] = flagP;
		bytes[index++] = channel;
		bytes[index++] = flagQ;

		bytes[index++] = (byte) (gainJ % 256);
		bytes[index++] = (byte) ((gainJ + 65536) / 256);
		bytes[index++] = (byte) (gainK % 256);
		bytes[index++] = (byte) ((gainK + 65536) / 256);
		bytes[index++] = (byte) (gainL % 256);
		bytes[index++] = (byte) ((gainL + 65536) / 256);
		bytes[index++] = (byte) (gainM % 256);
		bytes[index++] = (byte) ((gainM + 65536) / 256);
		bytes[index++] = (byte) (gainN % 256);
		bytes[index] = (byte) ((gainN + 65536) / 256);
	} else {
		bytes[index++] = third.code;
		bytes[index++] = (byte) third.value;
		bytes[index++] = (byte) (third.value >>> 8);
		bytes[index++] = fourth.code;
		bytes[index++] = (byte) fourth.value;
		bytes[index++] = (byte) (fourth.value >>> 8);
		bytes[index++] = fifthT;
		bytes[index++] = (byte) (lengthU % 256);
		bytes[index++] = (byte) ((lengthU + 65536) / 256);
		bytes[index++] = extraV;
		bytes[index++] = extraW;
		bytes[index++] = extraY;
		bytes[index++] = codes[0];
		bytes[index] = codes[1];
	}

	return bytes;
}

}
