package my.ixbetor.chiller;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import my.ixbetor.codec2.DeviceStatus;

/**
 * Unit status RAM of the chiller plant manager (CPM, data class 98): the 67-byte
 * {@link DeviceStatus} part, then the CPM state, the occupied state, the lead chiller, the number
 * of active chillers and the time in the CPM state (seconds, little-endian).
 */
public class ColumnWidths extends DeviceStatus {

	public static final int SIZE = 75;

	public byte cpmState;
	public byte occupiedState;
	public byte leadChiller;
	public byte activeChillers;
	public int stateTime;

	/** Decodes a frame of at least 75 bytes; a shorter one changes nothing. */
	@Override
	public void parse(byte[] data) {
		if (data.length < SIZE) {
			return;
		}
		super.parse(data);
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		b.position(67);
		cpmState = b.get();
		occupiedState = b.get();
		leadChiller = b.get();
		activeChillers = b.get();
		stateTime = b.getInt();
	}
}
