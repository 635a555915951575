package my.ixbetor.chiller;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Damper/economizer RAM of the MV14 air-handling models (data class 61), at least 28 bytes: the
 * control mode, the economizer, outdoor air, CO2, CFM and building pressure sensor indexes, then
 * the actual, minimum, maximum, economizer, CO2, CFM and building positions and the economizer,
 * CO2, CFM and building limits (little-endian words).
 */
public class ColumnLayout {

	public static final int SIZE = 28;

	public byte mode;
	public byte ecoIndex;
	public byte oadIndex;
	public byte co2Index;
	public byte cfmIndex;
	public byte buildingPressureIndex;
	public short actualPosition;
	public short minPosition;
	public short maxPosition;
	public short economizerPosition;
	public short co2Position;
	public short cfmPosition;
	public short buildingPosition;
	public short economizerLimit;
	public short co2Limit;
	public short cfmLimit;
	public short buildingLimit;

	/** Decodes a frame of at least 28 bytes; a shorter one changes nothing. */
	public void parse(byte[] data) {
		if (data.length < SIZE) {
			return;
		}
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		mode = b.get();
		ecoIndex = b.get();
		oadIndex = b.get();
		co2Index = b.get();
		cfmIndex = b.get();
		buildingPressureIndex = b.get();
		actualPosition = b.getShort();
		minPosition = b.getShort();
		maxPosition = b.getShort();
		economizerPosition = b.getShort();
		co2Position = b.getShort();
		cfmPosition = b.getShort();
		buildingPosition = b.getShort();
		economizerLimit = b.getShort();
		co2Limit = b.getShort();
		cfmLimit = b.getShort();
		buildingLimit = b.getShort();
	}
}
