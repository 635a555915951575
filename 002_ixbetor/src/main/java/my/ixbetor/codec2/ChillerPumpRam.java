package my.ixbetor.codec2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Unit status RAM (data class 23) of model 125: the 67-byte {@link DeviceStatus} part, then the
 * state and mode codes, the wanted and running steps, the power usage, and the start and elapsed
 * times (seconds, little-endian).
 */
public class ChillerPumpRam extends DeviceStatus {

	public static final int SIZE = 81;

	public byte stateIndex;
	public byte modeIndex;
	public byte wantedSteps;
	public byte onSteps;
	public short powerUsage;
	public int startTime;
	public int elapsedTime;

	/** Decodes a frame of at least 81 bytes; a shorter one changes nothing. */
	@Override
	public void parse(byte[] data) {
		if (data.length < SIZE) {
			return;
		}
		super.parse(data);
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		b.position(67);
		stateIndex = b.get();
		modeIndex = b.get();
		wantedSteps = b.get();
		onSteps = b.get();
		powerUsage = b.getShort();
		startTime = b.getInt();
		elapsedTime = b.getInt();
	}
}
