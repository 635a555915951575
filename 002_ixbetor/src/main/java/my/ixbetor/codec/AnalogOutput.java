package my.ixbetor.codec;

/**
 * Analog output (AO) configuration record, data class 4, 32 bytes: a 9-character name, the input
 * low and high points (type code and little-endian word each), five setting bytes and a
 * 12-character label. Subclasses with longer records add the PID and linear-control fields below
 * and read them in their own layout.
 */
public class AnalogOutput {

	public char[] name;
	public byte[] labelBytes = new byte[6];
	public char[] label = new char[12];
	public TaggedValue inputLow = new TaggedValue();
	public TaggedValue inputHigh = new TaggedValue();
	public byte outputType;
	public byte outputNumber;
	public byte controlMode;
	public byte outputFlags;
	public byte options;

	public TaggedValue linearLow = new TaggedValue();
	public TaggedValue linearHigh = new TaggedValue();
	public LinearControl linearControl = new LinearControl();
	public short setpoint;
	public short minOutput;
	public short maxOutput;
	public byte pidFlags;
	public short proportionalGain;
	public short integralTime;
	public short derivativeTime;
	public short outputOffset;
	public short rampRate;
	public short deadband;
	public short sensorIndex;
	public byte unitCode;
	public byte[] auxBytes;
	public byte[] trailerBytes;

	public AnalogOutput() {
		name = new char[9];
	}

	/** True for the control modes named "Linear ..." (2, 6 and 7), which carry linear-control data. */
	public boolean usesLinearControl() {
		return controlMode == 2 || controlMode == 6 || controlMode == 7;
	}

	/** Decodes a 32-byte record; any other length changes nothing. */
	public void fromBytes(byte[] data) {
		if (data.length != 32) {
			return;
		}
		short[] u = new short[data.length];
		for (int i = 0; i < u.length; i++) {
			u[i] = (short) ((data[i] + 256) % 256);
		}
		int p = 0;
		for (int i = 0; i < name.length; i++) {
			name[i] = (char) u[p++];
		}
		p = readPoint(data, u, p, inputLow);
		p = readPoint(data, u, p, inputHigh);
		outputType = (byte) u[p++];
		outputNumber = (byte) u[p++];
		controlMode = (byte) u[p++];
		outputFlags = (byte) u[p++];
		options = (byte) u[p++];
		for (int i = 0; i < label.length; i++) {
			label[i] = (char) u[p++];
		}
	}

	/**
	 * With type code 0 the value is signed: the unsigned low byte plus 256 times the signed high
	 * byte (0xFE 0xFF gives -2). Any other code reads an unsigned little-endian word.
	 */
	private static int readPoint(byte[] data, short[] u, int p, TaggedValue point) {
		point.code = (byte) u[p++];
		if (point.code == 0) {
			point.value = u[p++];
			if (data[p] == -1) {
				point.value += 256 * data[p++];
			} else {
				point.value += 256 * data[p++];
			}
		} else {
			point.value = (short) (u[p++] + 256 * u[p++]);
		}
		return p;
	}

	/** Encodes the record in the order fromBytes reads it; always 32 bytes. */
	public byte[] toBytes() {
		byte[] data = new byte[32];
		int p = 0;
		for (int i = 0; i < name.length; i++) {
			data[p++] = (byte) name[i];
		}
		data[p++] = inputLow.code;
		data[p++] = (byte) inputLow.value;
		data[p++] = (byte) (inputLow.value >> 8);
		data[p++] = inputHigh.code;
		data[p++] = (byte) inputHigh.value;
		data[p++] = (byte) (inputHigh.value >> 8);
		data[p++] = outputType;
		data[p++] = outputNumber;
		data[p++] = controlMode;
		data[p++] = outputFlags;
		data[p++] = options;
		for (int i = 0; i < label.length; i++) {
			data[p++] = (byte) label[i];
		}
		return data;
	}
}
