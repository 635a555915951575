package my.ixbetor.codec2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Unit status RAM (data class 23) of model 122: the 67-byte {@link DeviceStatus} part, then the
 * operating mode and lockout codes, the selected compressor, compressors and stages wanted/on, the
 * demand percentage, the step and condenser delays, the valve position and demand (tenths of a
 * percent), the rate of change (tenths) and the capacity timer (seconds, little-endian).
 */
public class CapacityData extends DeviceStatus {

	public static final int SIZE = 89;

	public byte operatingMode;
	public byte lockoutCode;
	public byte selectedIndex;
	public byte compressorsWanted;
	public byte compressorsActual;
	public byte stagesWanted;
	public byte stagesOn;
	public byte demandPercent;
	public short stepDelay;
	public short condenserDelay;
	public short valvePosition;
	public short valveDemand;
	public short rateOfChange;
	public int timer;

	/** Decodes a frame of at least 89 bytes; a shorter one changes nothing. */
	@Override
	public void parse(byte[] data) {
		if (data.length < SIZE) {
			return;
		}
		super.parse(data);
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		b.position(67);
		operatingMode = b.get();
		lockoutCode = b.get();
		selectedIndex = b.get();
		compressorsWanted = b.get();
		compressorsActual = b.get();
		stagesWanted = b.get();
		stagesOn = b.get();
		demandPercent = b.get();
		stepDelay = b.getShort();
		condenserDelay = b.getShort();
		valvePosition = b.getShort();
		valveDemand = b.getShort();
		rateOfChange = b.getShort();
		timer = b.getInt();
	}
}
