package my.ixbetor.exvdata;

import my.ixbetor.codec.AnalogOutput;

/**
 * Analog output configuration record of the EXV sessions (data class 4), 64 bytes: a 10-character
 * name, the output type and the unit code (row of the unit tables). The other bytes are kept as
 * read so that toBytes gives them back.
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
		outputType = data[10];
		unitCode = data[11];
	}

	/** Encodes the fields over the bytes last read, in the order fromBytes reads them. */
	@Override
	public byte[] toBytes() {
		byte[] data = raw.clone();
		ChannelInfo.putName(data, name);
		data[10] = outputType;
		data[11] = unitCode;
		return data;
	}
}
