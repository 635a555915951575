package my.ixbetor.codec2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Pump/fan group record of the chiller sessions (data class 57, records 19 and 20), at least 56
 * bytes: the group state and the time in it, the lead pump, pumps wanted and running, the step
 * delay, the rate of change and the wanted VFD output (tenths), the VFD delay, then the state and
 * time of each of the eight pumps. Multi-byte values are little-endian.
 */
public class FaultRecord {

	public static final int SIZE = 56;

	public byte state;
	public int stateTime;
	public byte leadIndex;
	public byte wanted;
	public byte actual;
	public short stepDelay;
	public short rateOfChange;
	public short wantedVfd;
	public short vfdDelay;
	public Circuit[] circuits = new Circuit[8];

	public FaultRecord() {
		for (int i = 0; i < circuits.length; i++) {
			circuits[i] = new Circuit();
		}
	}

	/** Decodes a frame of at least 56 bytes; a shorter one changes nothing. */
	public void parse(byte[] data) {
		if (data.length < SIZE) {
			return;
		}
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		state = b.get();
		stateTime = b.getInt();
		leadIndex = b.get();
		wanted = b.get();
		actual = b.get();
		stepDelay = b.getShort();
		rateOfChange = b.getShort();
		wantedVfd = b.getShort();
		vfdDelay = b.getShort();
		for (Circuit c : circuits) {
			c.state = b.get();
			c.stateTime = b.getInt();
		}
	}

	/** State of one pump and the time it has been in it (seconds). */
	public static class Circuit {
		public byte state;
		public int stateTime;
	}
}
