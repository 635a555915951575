package my.ixbetor.exvdata;

import my.ixbetor.codec.SensorRecord;

/**
 * Sensor input configuration record of the EXV controllers, 64 bytes: the 32-byte SensorRecord
 * fields with a 10-character name, 4 tag bytes, calibration limits and a 13-byte tail. Byte 31 is
 * the input type; types 120, 163 and 197 hold two operand links instead of a range.
 */
public class PointInfo extends SensorRecord {

	public byte[] tagBytes = new byte[4];
	public byte[] extraBytes = new byte[9];
	private byte[] trailerBytes = new byte[13];

	public PointInfo() {
		nameChars = new char[10];
	}

	/** True for the input types whose record holds two operand links instead of a range. */
	protected static boolean hasPointLinks(int type) {
		return type == 120 || type == 163 || type == 197;
	}

	/** Decodes a 64-byte record; any other length changes nothing. */
	@Override
	public void unpack(byte[] data) {
		if (data.length != 64) {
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
		for (int i = 0; i < tagBytes.length; i++) {
			tagBytes[i] = (byte) u[pos++];
		}
		if (hasPointLinks(u[31])) {
			pos = readLink(u, pos, primaryLink);
			pos = readLink(u, pos, secondaryLink);
		} else {
			rangeLow = (short) (u[pos++] + 256 * u[pos++]);
			rangeHigh = (short) (u[pos++] + 256 * u[pos++]);
			rangeStep = (short) (u[pos++] + 256 * u[pos++]);
		}
		for (int i = 0; i < extraBytes.length; i++) {
			extraBytes[i] = (byte) u[pos++];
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
		calibrationLow = (short) (u[pos++] + 256 * u[pos++]);
		calibrationHigh = (short) (u[pos++] + 256 * u[pos++]);
		enableFlag = (byte) u[pos++];
		groupNumber = (byte) u[pos++];
		priority = (byte) u[pos++];
		for (int i = 0; i < trailerBytes.length; i++) {
			trailerBytes[i] = (byte) u[pos++];
		}
	}

	/** Encodes the record in the order unpack reads it; the layout follows inputType. */
	@Override
	public byte[] pack() {
		byte[] out = new byte[64];
		int pos = 0;
		for (int i = 0; i < nameChars.length; i++) {
			out[pos++] = (byte) nameChars[i];
		}
		out[pos++] = category;
		out[pos++] = subcategory;
		for (int i = 0; i < tagBytes.length; i++) {
			out[pos++] = tagBytes[i];
		}
		if (hasPointLinks(inputType)) {
			pos = writeLink(out, pos, primaryLink);
			pos = writeLink(out, pos, secondaryLink);
		} else {
			pos = writeWord(out, pos, rangeLow);
			pos = writeWord(out, pos, rangeHigh);
			pos = writeWord(out, pos, rangeStep);
		}
		for (int i = 0; i < extraBytes.length; i++) {
			out[pos++] = extraBytes[i];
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
		pos = writeWord(out, pos, calibrationLow);
		pos = writeWord(out, pos, calibrationHigh);
		out[pos++] = enableFlag;
		out[pos++] = groupNumber;
		out[pos++] = priority;
		for (int i = 0; i < trailerBytes.length; i++) {
			out[pos++] = trailerBytes[i];
		}
		return out;
	}
}
