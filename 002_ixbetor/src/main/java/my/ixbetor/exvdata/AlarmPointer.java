package my.ixbetor.exvdata;

import my.ixbetor.codec.ConfigData;

/**
 * Unit EEROM of the LWC controllers (data class 2, model 109), 680 bytes: the loop count
 * (headerA), valve count (headerB), alarm sensor index (headerC) and alarm relay index (headerD,
 * 255 = none), a 16-byte header, eight 64-byte loop entries, a 16-byte footer, twelve byte
 * triples and eight 12-byte groups. The bytes between the entry fields are kept as read so that
 * toBytes gives back what decode took.
 */
public class AlarmPointer extends ConfigData {

	public static final int SIZE = 680;

	public Group[] groups = new Group[8];
	private byte[] raw = new byte[SIZE];

	public AlarmPointer() {
		for (int i = 0; i < groups.length; i++) {
			groups[i] = new Group();
		}
	}

	/** Decodes a 680-byte block; any other length changes nothing. */
	@Override
	public void decode(byte[] data) {
		if (data.length != SIZE) {
			return;
		}
		System.arraycopy(data, 0, raw, 0, SIZE);
		int index = 0;
		headerA = data[index++];
		headerB = data[index++];
		headerC = data[index++];
		headerD = data[index++];
		index = copy(data, index, headerBytes, true);
		for (Entry e : entries) {
			e.kind = data[index];
			index += 5;
			e.code = data[index];
			index += 2;
			e.flags = data[index];
			index += 4;
			index = copy(data, index, e.block1, true);
			index += 5;
			e.level = data[index];
			index += 3;
			e.mode = data[index];
			index += 3;
			index = copy(data, index, e.block2, true);
			index += 1;
			e.index = data[index];
			index += 7;
			index = copy(data, index, e.block3, true);
			index += 1;
			e.unit = data[index];
			index += 5;
			index = copy(data, index, e.block4, true);
			index += 2;
		}
		index = copy(data, index, footer, true);
		for (byte[] t : triples) {
			index = copy(data, index, t, true);
		}
		for (Group g : groups) {
			index = copy(data, index, g.values, true);
		}
	}

	/** Encodes the block in the order decode reads it, over the bytes last read. */
	public byte[] pack() {
		byte[] data = raw.clone();
		int index = 0;
		data[index++] = headerA;
		data[index++] = headerB;
		data[index++] = headerC;
		data[index++] = headerD;
		index = copy(data, index, headerBytes, false);
		for (Entry e : entries) {
			data[index] = e.kind;
			index += 5;
			data[index] = e.code;
			index += 2;
			data[index] = e.flags;
			index += 4;
			index = copy(data, index, e.block1, false);
			index += 5;
			data[index] = e.level;
			index += 3;
			data[index] = e.mode;
			index += 3;
			index = copy(data, index, e.block2, false);
			index += 1;
			data[index] = e.index;
			index += 7;
			index = copy(data, index, e.block3, false);
			index += 1;
			data[index] = e.unit;
			index += 5;
			index = copy(data, index, e.block4, false);
			index += 2;
		}
		index = copy(data, index, footer, false);
		for (byte[] t : triples) {
			index = copy(data, index, t, false);
		}
		for (Group g : groups) {
			index = copy(data, index, g.values, false);
		}
		return data;
	}

	/** Copies block.length bytes between data[index..] and block; returns the index after them. */
	private static int copy(byte[] data, int index, byte[] block, boolean read) {
		if (read) {
			System.arraycopy(data, index, block, 0, block.length);
		} else {
			System.arraycopy(block, 0, data, index, block.length);
		}
		return index + block.length;
	}

	/** Twelve raw bytes of one group. */
	public static class Group {
		public byte[] values = new byte[12];
	}
}
