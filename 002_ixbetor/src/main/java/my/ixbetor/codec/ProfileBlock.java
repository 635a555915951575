/*
 * Maps an 80-byte record onto three 16-character arrays, three single bytes, a 16-byte array and
 * thirteen trailing bytes, with fromBytes and toBytes walking them in the same order. A decoded
 * record re-encodes to identical bytes, since each byte passes through as its 0 to 255 value and
 * is cast back.
 */
package my.ixbetor.codec;

/**
* 80-byte profile record.
*/
public final class ProfileBlock {

/**
 * keyA, keyB and keyC are bytes 0 to 15, 16 to 31 and 32 to 47; each char holds one byte value
 * from 0 to 255.
 */
public char[] keyA = new char[16];
public char[] keyB = new char[16];
public char[] keyC = new char[16];
/**
 * mode, level and count are bytes 48, 49 and 50.
 */
public byte mode;
public byte level;
public byte count;
/**
 * Bytes 51 to 66.
 */
public byte[] salt = new byte[16];

/**
 * kind to flagL are bytes 67 to 71.
 */
public byte kind;
public byte flagI;
public byte flagJ;
public byte flagK;
public byte flagL;
/**
 * tailM to tailT are bytes 72 to 79; they are private and only carried through fromBytes and
 * toBytes.
 */
private byte tailM;
private byte tailN;
private byte tailO;
private byte tailP;
private byte tailQ;
private byte tailR;
private byte tailS;
private byte tailT;

public final void fromBytes(byte[] bytes) {
	// The whole array is converted before the length check, and a null array throws
	// NullPointerException here.
	short[] unsignedValues = new short[bytes.length];

	for (int i = 0; i < bytes.length; ++i) {
		unsignedValues[i] = (short) ((bytes[i] + 256) % 256);
	}

	int index = 0;
	// Any length other than 80, including 0, leaves every field as it was, with no signal.
	if (unsignedValues.length == 80) {
		for (int i = 0; i < keyA.length; ++i) {
			keyA[i] = (char) unsignedValues[index++];
		}
		for (int i = 0; i < keyB.length; ++i) {
			keyB[i] = (char) unsignedValues[index++];
		}
		for (int i = 0; i < keyC.length; ++i) {
			keyC[i] = (char) unsignedValues[index++];
		}

		mode = (byte) unsignedValues[index++];
		level = (byte) unsignedValues[index++];
		count = (byte) unsignedValues[index++];

		for (int i = 0; i < salt.length; ++i) {
			salt[i] = (byte) unsignedValues[index++];
		}

		kind = (byte) unsignedValues[index++];
		flagI = (byte) unsignedValues[index++];
		flagJ = (byte) unsignedValues[index++];
		flagK = (byte) unsignedValues[index++];
		flagL = (byte) unsignedValues[index++];
		tailM = (byte) unsignedValues[index++];
		tailN = (byte) unsignedValues[index++];
		tailO = (byte) unsignedValues[index++];
		tailP = (byte) unsignedValues[index++];
		tailQ = (byte) unsignedValues[index++];
		tailR = (byte) unsignedValues[index++];
		tailS = (byte) unsignedValues[index++];
		// Byte 79 is the last, so the index is not advanced.
		tailT = (byte) unsignedValues[index];
	}

}

public final byte[] toBytes() {
	byte[] bytes = new byte[80];

	int index = 0;
	for (int i = 0; i < keyA.length; ++i) {
		// Keeps only the low 8 bits of each char, so a char above 255 does not survive the round
		// trip: 0x141 is written as 0x41.
		bytes[index++] = (byte) keyA[i];
	}

	for (int i = 0; i < keyB.length; ++i) {
		bytes[index++] = (byte) keyB[i];
	}

	for (int i = 0; i < keyC.length; ++i) {
		bytes[index++] = (byte) keyC[i];
	}

	bytes[index++] = mode;
	bytes[index++] = level;
	bytes[index++] = count;

	for (int i = 0; i < salt.length; ++i) {
		bytes[index++] = salt[i];
	}

	bytes[index++] = kind;
	bytes[index++] = flagI;
	bytes[index++] = flagJ;
	bytes[index++] = flagK;
	bytes[index++] = flagL;
	bytes[index++] = tailM;
	bytes[index++] = tailN;
	bytes[index++] = tailO;
	bytes[index++] = tailP;
	bytes[index++] = tailQ;
	bytes[index++] = tailR;
	bytes[index++] = tailS;
	bytes[index] = tailT;
	return bytes;
}
}
