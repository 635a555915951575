package my.ixbetor.codec2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Evaporator circuit RAM record of the refrigeration model 118 (data class 57, one per circuit,
 * 79 bytes, 83 from the newer firmware): the {@link CircuitRam} part (state code, state timer ...),
 * then from byte 23 the capacity, the lead evaporator group, the probe temperature (-999 = no
 * probe), the setpoint, suction/discharge and saturated temperatures, the superheat
 * differentials, the defrost temperature, approach temperature and defrost offset, and the defrost
 * start, defrost, defrost duration, approach and value timers (seconds). Temperatures are in
 * tenths; multi-byte values are little-endian.
 */
public class CircuitTimerRam extends CircuitRam {

	public static final int SIZE = 79;

	public short capacity;
	public byte groupIndex;
	public short probeTemp;
	public short setpoint;
	public short suctionTemp2;
	public short dischargeTemp2;
	public short satSuction;
	public short satDischarge;
	public short firstDiff;
	public short secondDiff;
	public short defrostTemp;
	public short approachTemp;
	public short defrostOffset;
	public int defrostStartTime;
	public int defrostTime;
	public int defrostDuration;
	public int approachTime;
	public int timeValue;

	/** Decodes a frame of at least 79 bytes; a shorter one changes nothing. */
	@Override
	public void parse(byte[] data) {
		if (data.length < SIZE) {
			return;
		}
		super.parse(data);
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		b.position(23);
		capacity = b.getShort();
		groupIndex = b.get();
		probeTemp = b.getShort();
		setpoint = b.getShort();
		suctionTemp2 = b.getShort();
		dischargeTemp2 = b.getShort();
		satSuction = b.getShort();
		satDischarge = b.getShort();
		firstDiff = b.getShort();
		secondDiff = b.getShort();
		defrostTemp = b.getShort();
		approachTemp = b.getShort();
		defrostOffset = b.getShort();
		defrostStartTime = b.getInt();
		defrostTime = b.getInt();
		defrostDuration = b.getInt();
		approachTime = b.getInt();
		timeValue = b.getInt();
	}
}
