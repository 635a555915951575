package my.ixbetor.chiller;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import my.ixbetor.codec2.AlarmRecord;

/**
 * Compressor circuit RAM record of the MV14 chiller models (data class 57, one per circuit): the
 * {@link AlarmRecord} layout followed by the shared value word at byte 69 (little-endian).
 */
public class ChillerBlock extends AlarmRecord {

	public static final int SIZE = 79;

	public short sharedValue;

	/** Decodes a frame of at least 79 bytes; a shorter one changes nothing. */
	@Override
	public void parse(byte[] data) {
		if (data.length < SIZE) {
			return;
		}
		super.parse(data);
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		b.position(69);
		sharedValue = b.getShort();
	}
}
