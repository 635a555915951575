package my.ixbetor.exvdata;

import my.ixbetor.codec.ControlHandle;

/**
 * Machine block (data class 7) of the chiller/EXV sessions, 128 bytes: the RO, AO and SI counts,
 * the unit system (column of the unit tables), the layout mode, the cooling and heating stage
 * counts with the RO index of the first heating stage, the access level the unit asks for and its
 * option (command) code. The other bytes are kept as read so that pack gives them back.
 */
public class ChillerConfig extends ControlHandle {

	public int roCount;
	public int aoCount;
	public int siCount;
	public int layoutMode;
	public int stageCount;
	public int heatStageCount;
	public int heatStageOutputBase;
	protected byte[] raw;

	public ChillerConfig() {
		raw = new byte[size()];
	}

	/** Length of the block this layout reads. */
	protected int size() {
		return 128;
	}

	/** Decodes a block of size() bytes; any other length changes nothing. */
	public void unpack(byte[] data) {
		if (data.length != size()) {
			return;
		}
		raw = data.clone();
		roCount = data[0] & 0xFF;
		aoCount = data[1] & 0xFF;
		siCount = data[2] & 0xFF;
		unitSystem = data[3] & 0xFF;
		layoutMode = data[4] & 0xFF;
		stageCount = data[5] & 0xFF;
		heatStageCount = data[6] & 0xFF;
		heatStageOutputBase = data[7] & 0xFF;
		requiredLevel = data[8];
		optionCode = data[9];
		class25Records = roCount;
		class27Records = aoCount;
		class29Records = siCount;
	}

	/** Encodes the fields over the bytes last read, in the order unpack reads them. */
	public byte[] pack() {
		byte[] data = raw.clone();
		data[0] = (byte) roCount;
		data[1] = (byte) aoCount;
		data[2] = (byte) siCount;
		data[3] = (byte) unitSystem;
		data[4] = (byte) layoutMode;
		data[5] = (byte) stageCount;
		data[6] = (byte) heatStageCount;
		data[7] = (byte) heatStageOutputBase;
		data[8] = requiredLevel;
		data[9] = optionCode;
		return data;
	}
}
