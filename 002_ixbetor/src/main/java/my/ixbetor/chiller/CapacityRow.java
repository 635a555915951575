package my.ixbetor.chiller;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Capacity stage record of the MV14 sessions (data class 101, fifteen stages), 14 bytes: the state
 * index and the run time (seconds, little-endian); the other bytes are not shown.
 */
public class CapacityRow {

	public static final int SIZE = 14;

	public byte stateIndex;
	public int runTime;

	/** Decodes a 14-byte record; any other length changes nothing. */
	public void parse(byte[] data) {
		if (data.length != SIZE) {
			return;
		}
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		stateIndex = b.get();
		runTime = b.getInt();
	}
}
