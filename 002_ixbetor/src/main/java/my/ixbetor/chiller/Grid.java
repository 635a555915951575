package my.ixbetor.chiller;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Module RAM of the MV14 modular models (data class 60), at least 136 bytes: sixteen stage cells
 * (state, time in it in seconds), then eight modules (status, time in it in seconds, wanted
 * value). Multi-byte values are little-endian.
 */
public class Grid {

	public static final int SIZE = 136;

	public StageCell[] cells = new StageCell[16];
	public Module[] entries = new Module[8];

	public Grid() {
		for (int i = 0; i < cells.length; i++) {
			cells[i] = new StageCell();
		}
		for (int i = 0; i < entries.length; i++) {
			entries[i] = new Module();
		}
	}

	/** Decodes a frame of at least 136 bytes; a shorter one changes nothing. */
	public void parse(byte[] data) {
		if (data.length < SIZE) {
			return;
		}
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		for (StageCell c : cells) {
			c.state = b.get();
			c.value = b.getInt();
		}
		for (Module m : entries) {
			m.status = b.get();
			m.time = b.getInt();
			m.wanted = b.getShort();
		}
	}

	/** One stage: its state and the time in it. */
	public static class StageCell {
		public byte state;
		public int value;
	}

	/** One module: its status, the time in it and its wanted value. */
	public static class Module {
		public byte status;
		public int time;
		public short wanted;
	}
}
