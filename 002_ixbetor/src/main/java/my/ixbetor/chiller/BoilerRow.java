package my.ixbetor.chiller;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Boiler row of the MV14 sessions (data class 100, five boilers), 26 bytes: the active slot in
 * byte 0; the other bytes are not shown.
 */
public class BoilerRow {

	public static final int SIZE = 26;

	public byte activeSlot;

	/** Decodes a 26-byte record; any other length changes nothing. */
	public void parse(byte[] data) {
		if (data.length != SIZE) {
			return;
		}
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		activeSlot = b.get();
	}
}
