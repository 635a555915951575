package my.ixbetor.codec;

/**
 * Sensor input (SI) configuration record, data class 5, 32 bytes. Byte 16 is the input type; for
 * types 0x78 and 0xC5 bytes 10..15 hold two operand links, otherwise the low, high and step
 * range values. Words are little-endian.
 */
public class SensorRecord {

	public char[] nameChars;
	public byte category;
	public byte subcategory;
	public TaggedValue primaryLink = new TaggedValue();
	public TaggedValue secondaryLink = new TaggedValue();
	public short rangeLow;
	public short rangeHigh;
	public short rangeStep;
	public int inputType;
	public byte unitCode;
	public short minValue;
	public short maxValue;
	public byte modeFlags;
	public byte alarmFlags;
	public byte displayFormat;
	public byte boardNumber;
	public byte channelNumber;
	public int sensorCode;
	public byte statusFlags;
	public short calibrationLow;
	public short calibrationHigh;
	public byte enableFlag;
	public byte groupNumber;
	public byte priority;
	private byte[] reserved = new byte[3];

	public SensorRecord() {
		nameChars = new char[8];
	}

	/** True for the input types whose record holds two operand links instead of a range. */
	protected static boolean hasLinks(int type) {
		return type == 0x78 || type == 0xC5;
	}

	/** Decodes a 32-byte record; any other length changes nothing. */
	public void unpack(byte[] data) {
		if (data.length != 32) {
			return;
		}
		short[] u = new short[data.length];
		for (int i = 0; i < u.length; i++) {
			u[i] = (short) ((data[i] + 256) % 256);
		}
		int pos = 0;
		for (int i = 0; i < nameChars.length; i++) {
			nameChars[i] = (char) u[pos++];
		}
		category = (byte) u[pos++];
		subcategory = (byte) u[pos++];
		if (hasLinks(u[16])) {
			pos = readLink(u, pos, primaryLink);
			pos = readLink(u, pos, secondaryLink);
		} else {
			rangeLow = (short) (u[pos++] + 256 * u[pos++]);
			rangeHigh = (short) (u[pos++] + 256 * u[pos++]);
			rangeStep = (short) (u[pos++] + 256 * u[pos++]);
		}
		inputType = u[pos++] & 0xff;
		unitCode = (byte) u[pos++];
		minValue = (short) (u[pos++] + 256 * u[pos++]);
		maxValue = (short) (u[pos++] + 256 * u[pos++]);
		modeFlags = (byte) u[pos++];
		alarmFlags = (byte) u[pos++];
		displayFormat = (byte) u[pos++];
		boardNumber = (byte) u[pos++];
		channelNumber = (byte) u[pos++];
		sensorCode = u[pos++] & 0xff;
		statusFlags = (byte) u[pos++];
		for (int i = 0; i < reserved.length; i++) {
			reserved[i] = (byte) u[pos++];
		}
	}

	/** The same as unpack, under the name the editors use. */
	public void fromBytes(byte[] data) {
		unpack(data);
	}

	/** The same as pack, under the name the editors use. */
	public byte[] toBytes() {
		return pack();
	}

	/** Encodes the record in the order unpack reads it; the layout follows inputType. */
	public byte[] pack() {
		byte[] out = new byte[32];
		int pos = 0;
		for (int i = 0; i < nameChars.length; i++) {
			out[pos++] = (byte) nameChars[i];
		}
		out[pos++] = category;
		out[pos++] = subcategory;
		if (hasLinks(inputType)) {
			pos = writeLink(out, pos, primaryLink);
			pos = writeLink(out, pos, secondaryLink);
		} else {
			pos = writeWord(out, pos, rangeLow);
			pos = writeWord(out, pos, rangeHigh);
			pos = writeWord(out, pos, rangeStep);
		}
		out[pos++] = (byte) inputType;
		out[pos++] = unitCode;
		pos = writeWord(out, pos, minValue);
		pos = writeWord(out, pos, maxValue);
		out[pos++] = modeFlags;
		out[pos++] = alarmFlags;
		out[pos++] = displayFormat;
		out[pos++] = boardNumber;
		out[pos++] = channelNumber;
		out[pos++] = (byte) sensorCode;
		out[pos++] = statusFlags;
		for (int i = 0; i < reserved.length; i++) {
			out[pos++] = reserved[i];
		}
		return out;
	}

	/** Reads a code byte and a little-endian word into link; returns the next position. */
	protected static int readLink(short[] u, int pos, TaggedValue link) {
		link.code = (byte) u[pos++];
		link.value = (short) (u[pos++] + 256 * u[pos++]);
		return pos;
	}

	protected static int writeLink(byte[] out, int pos, TaggedValue link) {
		out[pos++] = link.code;
		return writeWord(out, pos, link.value);
	}

	/** Writes value low byte first; a negative value keeps its two's-complement bytes. */
	protected static int writeWord(byte[] out, int pos, short value) {
		out[pos++] = (byte) value;
		out[pos++] = (byte) (value >> 8);
		return pos;
	}
}
