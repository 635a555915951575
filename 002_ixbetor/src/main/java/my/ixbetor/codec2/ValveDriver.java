package my.ixbetor.codec2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stage RAM of one LWC loop (data class 67, one per loop, firmware 17.96 and later), 80 bytes: the
 * state and the time in it (seconds, little-endian) of each of the eight cool stages, then of
 * each of the eight heat stages.
 */
public class ValveDriver {

	public static final int SIZE = 80;

	public Stage[] coolStages = new Stage[8];
	public Stage[] heatStages = new Stage[8];

	public ValveDriver() {
		for (int i = 0; i < 8; i++) {
			coolStages[i] = new Stage();
			heatStages[i] = new Stage();
		}
	}

	/** Decodes an 80-byte record; any other length changes nothing. */
	public void parse(byte[] data) {
		if (data.length != SIZE) {
			return;
		}
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		for (Stage s : coolStages) {
			s.state = b.get();
			s.time = b.getInt();
		}
		for (Stage s : heatStages) {
			s.state = b.get();
			s.time = b.getInt();
		}
	}

	/** State of one stage and the time it has been in it. */
	public static class Stage {
		public byte state;
		public int time;
	}
}
