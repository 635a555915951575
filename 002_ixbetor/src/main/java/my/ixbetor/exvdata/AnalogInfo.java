package my.ixbetor.exvdata;

import my.ixbetor.codec.AnalogOutput;

/**
 * Analog output configuration record of the EXV sessions (data class 4), 64 bytes: a 10-character
 * name, the control mode (row of OutputConfig.TYPE_NAMES) and the unit code (row of the unit
 * tables), then the user linear control: the control input and the inputs for the minimum and
 * maximum output (type code and little-endian word each), the minimum and maximum output
 * percent, the relay output that overrides the control (-1 none; the codec.AnalogOutput name of
 * this slot is outputType, as in the 32-byte record) and the output percent while that relay is
 * off. The other bytes are kept as read so that toBytes gives them back.
 */
public class AnalogInfo extends AnalogOutput {

	private byte[] raw = new byte[64];

	public AnalogInfo() {
		name = new char[ChannelInfo.NAME_LENGTH];
	}

	/** Decodes a 64-byte record; any other length changes nothing. */
	@Override
	public void fromBytes(byte[] data) {
		if (data.length != 64) {
			return;
		}
		raw = data.clone();
		name = new char[ChannelInfo.NAME_LENGTH];
		for (int i = 0; i < name.length; i++) {
			name[i] = (char) (data[i] & 0xFF);
		}
		controlMode = data[10];
		unitCode = data[11];
		inputLow.code = data[12];
		inputLow.value = (short) ((data[13] & 0xFF) | (data[14] << 8));
		linearLow.code = data[15];
		linearLow.value = (short) ((data[16] & 0xFF) | (data[17] << 8));
		linearHigh.code = data[18];
		linearHigh.value = (short) ((data[19] & 0xFF) | (data[20] << 8));
		minOutput = (short) (data[21] & 0xFF);
		maxOutput = (short) (data[22] & 0xFF);
		outputType = data[23];
		linearControl.adjustmentRange = (short) (data[24] & 0xFF);
	}

	/** Encodes the fields over the bytes last read, in the order fromBytes reads them. */
	@Override
	public byte[] toBytes() {
		byte[] data = raw.clone();
		ChannelInfo.putName(data, name);
		data[10] = controlMode;
		data[11] = unitCode;
		data[12] = inputLow.code;
		data[13] = (byte) inputLow.value;
		data[14] = (byte) (inputLow.value >> 8);
		data[15] = linearLow.code;
		data[16] = (byte) linearLow.value;
		data[17] = (byte) (linearLow.value >> 8);
		data[18] = linearHigh.code;
		data[19] = (byte) linearHigh.value;
		data[20] = (byte) (linearHigh.value >> 8);
		data[21] = (byte) minOutput;
		data[22] = (byte) maxOutput;
		data[23] = outputType;
		data[24] = (byte) linearControl.adjustmentRange;
		return data;
	}
}
