package my.ixbetor.exvdata;

import my.ixbetor.codec.AnalogOutput;

/**
 * Analog output configuration record of the MV14 sessions (data class 4), 70 bytes: the first 70
 * bytes of the v19 layout ({@code drive.config.V19Config}). A 10-character name, 6 label bytes,
 * the input low and high points, output type and number, control mode (row of TYPE_NAMES),
 * output flags and options; then 30 bytes that hold the linear-control block for the linear
 * control modes and the PID block otherwise; then the sensor index, the unit code and 11 bytes
 * kept as read. Words are little-endian.
 */
public class OutputConfig extends AnalogOutput {

	public static final int SIZE = 70;

	/** Names of the control modes, indexed by controlMode. */
	public static final String[] TYPE_NAMES = { "Standard", "PID CTRL", "Linear CTRL", "Modbus", "Dig. Scroll", "2-10 Volt",
			"Linear-Modbus", "Linear 2-10vdc", "Lookup Table", "Modbus Write" };

	public OutputConfig() {
		name = new char[10];
		linearControl.extraBytes = new byte[6];
		auxBytes = new byte[11];
		trailerBytes = new byte[11];
	}

	/** Decodes a 70-byte record; any other length changes nothing. */
	@Override
	public void fromBytes(byte[] data) {
		if (data.length != SIZE) {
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
		for (int i = 0; i < labelBytes.length; i++) {
			labelBytes[i] = (byte) u[p++];
		}
		inputLow.code = (byte) u[p++];
		inputLow.value = (short) (u[p++] + 256 * u[p++]);
		inputHigh.code = (byte) u[p++];
		inputHigh.value = (short) (u[p++] + 256 * u[p++]);
		outputType = (byte) u[p++];
		outputNumber = (byte) u[p++];
		controlMode = (byte) u[p++];
		outputFlags = (byte) u[p++];
		options = (byte) u[p++];
		if (usesLinearControl()) {
			linearLow.code = (byte) u[p++];
			linearLow.value = (short) (u[p++] + 256 * u[p++]);
			linearHigh.code = (byte) u[p++];
			linearHigh.value = (short) (u[p++] + 256 * u[p++]);
			linearControl.inputSource = (byte) u[p++];
			linearControl.adjustmentRange = (short) (u[p++] + 256 * u[p++]);
			linearControl.kiMultiplier = (short) (u[p++] + 256 * u[p++]);
			linearControl.integralDelay = (short) (u[p++] + 256 * u[p++]);
			linearControl.minAdjustment = (short) (u[p++] + 256 * u[p++]);
			linearControl.kpMultiplier = (short) (u[p++] + 256 * u[p++]);
			linearControl.controlDeadband = (short) (u[p++] + 256 * u[p++]);
			linearControl.direction = (byte) u[p++];
			linearControl.autoMode = (byte) u[p++];
			linearControl.stepSize = (byte) u[p++];
			linearControl.autoControlRate = (short) (u[p++] + 256 * u[p++]);
			for (int i = 0; i < linearControl.extraBytes.length; i++) {
				linearControl.extraBytes[i] = (byte) u[p++];
			}
		} else {
			setpoint = (short) (u[p++] + 256 * u[p++]);
			minOutput = (short) (u[p++] + 256 * u[p++]);
			maxOutput = (short) (u[p++] + 256 * u[p++]);
			pidFlags = (byte) u[p++];
			proportionalGain = (short) (u[p++] + 256 * u[p++]);
			integralTime = (short) (u[p++] + 256 * u[p++]);
			derivativeTime = (short) (u[p++] + 256 * u[p++]);
			outputOffset = (short) (u[p++] + 256 * u[p++]);
			rampRate = (short) (u[p++] + 256 * u[p++]);
			deadband = (short) (u[p++] + 256 * u[p++]);
			for (int i = 0; i < trailerBytes.length; i++) {
				trailerBytes[i] = (byte) u[p++];
			}
		}
		sensorIndex = u[p++];
		unitCode = (byte) u[p++];
		for (int i = 0; i < auxBytes.length; i++) {
			auxBytes[i] = (byte) u[p++];
		}
	}

	/** Encodes the record in the order fromBytes reads it; the control mode picks the middle block. */
	@Override
	public byte[] toBytes() {
		byte[] out = new byte[SIZE];
		int p = 0;
		for (int i = 0; i < name.length; i++) {
			out[p++] = (byte) name[i];
		}
		for (int i = 0; i < labelBytes.length; i++) {
			out[p++] = labelBytes[i];
		}
		p = point(out, p, inputLow.code, inputLow.value);
		p = point(out, p, inputHigh.code, inputHigh.value);
		out[p++] = outputType;
		out[p++] = outputNumber;
		out[p++] = controlMode;
		out[p++] = outputFlags;
		out[p++] = options;
		if (usesLinearControl()) {
			p = point(out, p, linearLow.code, linearLow.value);
			p = point(out, p, linearHigh.code, linearHigh.value);
			out[p++] = linearControl.inputSource;
			p = word(out, p, linearControl.adjustmentRange);
			p = word(out, p, linearControl.kiMultiplier);
			p = word(out, p, linearControl.integralDelay);
			p = word(out, p, linearControl.minAdjustment);
			p = word(out, p, linearControl.kpMultiplier);
			p = word(out, p, linearControl.controlDeadband);
			out[p++] = linearControl.direction;
			out[p++] = linearControl.autoMode;
			out[p++] = linearControl.stepSize;
			p = word(out, p, linearControl.autoControlRate);
			for (int i = 0; i < linearControl.extraBytes.length; i++) {
				out[p++] = linearControl.extraBytes[i];
			}
		} else {
			p = word(out, p, setpoint);
			p = word(out, p, minOutput);
			p = word(out, p, maxOutput);
			out[p++] = pidFlags;
			p = word(out, p, proportionalGain);
			p = word(out, p, integralTime);
			p = word(out, p, derivativeTime);
			p = word(out, p, outputOffset);
			p = word(out, p, rampRate);
			p = word(out, p, deadband);
			for (int i = 0; i < trailerBytes.length; i++) {
				out[p++] = trailerBytes[i];
			}
		}
		out[p++] = (byte) sensorIndex;
		out[p++] = unitCode;
		for (int i = 0; i < auxBytes.length; i++) {
			out[p++] = auxBytes[i];
		}
		return out;
	}

	private static int point(byte[] out, int p, byte code, short value) {
		out[p++] = code;
		return word(out, p, value);
	}

	private static int word(byte[] out, int p, short value) {
		out[p++] = (byte) value;
		out[p++] = (byte) (value >> 8);
		return p;
	}
}
