package my.ixbetor.chiller;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Control loop RAM of the MV14 sessions (data classes 102, 103 and 108; eleven loops), at least 26
 * bytes: the active flag, the loop state, the wanted-valid flag and the control point, the time in
 * the state (seconds), then the value, wanted value and percentage, target, target offset and
 * reset, adjust delay, control value and rate of change (little-endian words).
 */
public class DisplayCell {

	public static final int SIZE = 26;

	public byte active;
	public byte state;
	public byte wantedValid;
	public byte controlPoint;
	public int stateTime;
	public short value;
	public short wanted;
	public short wantedPercent;
	public short target;
	public short targetOffset;
	public short targetReset;
	public short adjustDelay;
	public short controlValue;
	public short rateOfChange;

	/** Decodes a frame of at least 26 bytes; a shorter one changes nothing. */
	public void parse(byte[] data) {
		if (data.length < SIZE) {
			return;
		}
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		active = b.get();
		state = b.get();
		wantedValid = b.get();
		controlPoint = b.get();
		stateTime = b.getInt();
		value = b.getShort();
		wanted = b.getShort();
		wantedPercent = b.getShort();
		target = b.getShort();
		targetOffset = b.getShort();
		targetReset = b.getShort();
		adjustDelay = b.getShort();
		controlValue = b.getShort();
		rateOfChange = b.getShort();
	}
}
