package my.ixbetor.codec2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Unit status RAM (data class 23) of model 119: the 67-byte {@link DeviceStatus} part, then the
 * CLLC and unit state codes, the control mode (0..2), stages on / in total, the selected (lead)
 * circuit, the valve state, a counter, the stage values, the readings and levels (tenths), the
 * capacities (tenths), the control value, offsets and the state, time and valve-delay timers
 * (seconds, little-endian).
 */
public class ChillerConfigRam extends DeviceStatus {

	public static final int SIZE = 112;

	public byte cllcState;
	public byte stateCode;
	public byte controlMode;
	public byte stagesOn;
	public byte stagesTotal;
	public byte selected;
	public byte valveState;
	public short counter;
	public short rawStage;
	public short rawDelta;
	public short rawOffset;
	public short offset;
	public short reading;
	public short altReading;
	public short level;
	public short altLevel;
	public short temperature;
	public short capacity;
	public short capacityB;
	public short controlValue;
	public int stateTime;
	public int timeValue;
	public int valveDelay;

	/** Decodes a frame of at least 112 bytes; a shorter one changes nothing. */
	@Override
	public void parse(byte[] data) {
		if (data.length < SIZE) {
			return;
		}
		super.parse(data);
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		b.position(67);
		cllcState = b.get();
		stateCode = b.get();
		state = stateCode;
		controlMode = b.get();
		stagesOn = b.get();
		stagesTotal = b.get();
		selected = b.get();
		valveState = b.get();
		counter = b.getShort();
		rawStage = b.getShort();
		rawDelta = b.getShort();
		rawOffset = b.getShort();
		offset = b.getShort();
		reading = b.getShort();
		altReading = b.getShort();
		level = b.getShort();
		altLevel = b.getShort();
		temperature = b.getShort();
		capacity = b.getShort();
		capacityB = b.getShort();
		controlValue = b.getShort();
		stateTime = b.getInt();
		timeValue = b.getInt();
		valveDelay = b.getInt();
	}
}
