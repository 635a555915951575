package my.ixbetor.codec2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Compressor circuit RAM record of the chiller sessions (data class 57, one per circuit, 79 bytes,
 * 83 from the newer firmware): the {@link CircuitRam} part (state code, state timer ...), then from
 * byte 23 the capacity and its target, the control mode (0 = vanes), the unit scale, the cycle
 * count, motor current and its limit, suction/discharge pressures and temperatures, saturated
 * temperatures, the superheat differentials, the raw and auxiliary temperatures, actual and
 * target speed, the load value and the optional, additional and control values. Temperatures,
 * currents and percentages are in tenths; words are little-endian.
 */
public class AlarmRecord extends CircuitRam {

	public static final int SIZE = 79;

	public short percent;
	public short capacityTarget;
	public byte mode;
	public byte scale;
	public short count;
	public short ampsA;
	public short ampsB;
	public short pressureA;
	public short pressureB;
	public short tempA;
	public short tempB;
	public short firstPairedTemp;
	public short secondPairedTemp;
	public short firstDiff;
	public short secondDiff;
	public short extraDiff;
	public short rawTemp;
	public short auxTemp;
	public short speed;
	public short speedTarget;
	public short loadValue;
	public short optionalValue;
	public short additionalValue;
	public short controlValue;

	/** Decodes a frame of at least 79 bytes; a shorter one changes nothing. */
	@Override
	public void parse(byte[] data) {
		if (data.length < SIZE) {
			return;
		}
		super.parse(data);
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		b.position(23);
		percent = b.getShort();
		capacityTarget = b.getShort();
		mode = b.get();
		scale = b.get();
		count = b.getShort();
		ampsA = b.getShort();
		ampsB = b.getShort();
		pressureA = b.getShort();
		pressureB = b.getShort();
		tempA = b.getShort();
		tempB = b.getShort();
		firstPairedTemp = b.getShort();
		secondPairedTemp = b.getShort();
		firstDiff = b.getShort();
		secondDiff = b.getShort();
		extraDiff = b.getShort();
		rawTemp = b.getShort();
		auxTemp = b.getShort();
		speed = b.getShort();
		speedTarget = b.getShort();
		loadValue = b.getShort();
		optionalValue = b.getShort();
		additionalValue = b.getShort();
		controlValue = b.getShort();
	}
}
