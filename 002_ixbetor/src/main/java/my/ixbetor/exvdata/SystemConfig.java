package my.ixbetor.exvdata;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Unit EEROM (data class 2) of the chiller, refrigeration, RTU and ACU models of the EXV sessions,
 * 96 bytes (the size the MV11 configuration transmit sends for these models): the system type, layout and output modes, configuration and option flags, sensor
 * selection and refrigerant, the unit/circuit/compressor/entry/row counts, stage and fan set-up,
 * the control and sensor point indexes (an index below zero, or 255 for unitIndex, means none)
 * and the heat, stage and stage-type tables. The other bytes are kept as read so that pack gives
 * them back.
 */
public class SystemConfig extends my.ixbetor.codec.ParamBlock {

	public static final int SIZE = 96;

	public int systemType;
	public int layoutMode;
	public int outputMode;
	public int configFlags;
	public int flags;
	public int optionFlags;
	public int sensorSelect;
	public int refrigerant;
	public int refrigerantIndex;
	public int unitCount;
	public int circuitCount;
	public int compressorCount;
	public int count;
	public int entryCount;
	public int rowCount;
	public int extraCount;
	public int coolStageCount;
	public int coolStageOutputBase;
	public int auxStageType;
	public int fanConfig;
	public int oilLevel;
	public int evapFanControl;
	public byte evapFanControlPoint;
	public byte exhaustControlPoint;
	public byte exhaustOutput;
	public int firstControlPoint;
	public int secondControlPoint;
	public int thirdControlPoint;
	public int fourthControlPoint;
	public int firstSensorPoint;
	public int secondSensorPoint;
	public int thirdSensorPoint;
	public int fourthSensorPoint;
	public int primarySensorIndex;
	public int secondarySensorIndex;
	public int sharedSensorIndex;
	public byte pointIndex;
	public int unitIndex;
	public int primaryIndex;
	public int altIndex;
	public int defaultIndex;
	public int analogSlot;
	public int orificeSlot;
	public int secondarySlot;
	public int[] heatConfig = new int[8];
	public int[] stageConfig = new int[8];
	public int[] stageTypes = new int[8];
	private byte[] raw = new byte[SIZE];

	/** Decodes a 96-byte record; any other length changes nothing. */
	public void unpack(byte[] data) {
		if (data.length != SIZE) {
			return;
		}
		raw = data.clone();
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		systemType = b.get() & 0xFF;
		layoutMode = b.get() & 0xFF;
		outputMode = b.get() & 0xFF;
		configFlags = b.get() & 0xFF;
		flags = b.get() & 0xFF;
		optionFlags = b.get() & 0xFF;
		sensorSelect = b.get() & 0xFF;
		refrigerant = b.get() & 0xFF;
		refrigerantIndex = b.get() & 0xFF;
		unitCount = b.get() & 0xFF;
		circuitCount = b.get() & 0xFF;
		compressorCount = b.get() & 0xFF;
		count = b.get() & 0xFF;
		entryCount = b.get() & 0xFF;
		rowCount = b.get() & 0xFF;
		extraCount = b.get() & 0xFF;
		coolStageCount = b.get() & 0xFF;
		coolStageOutputBase = b.get() & 0xFF;
		auxStageType = b.get() & 0xFF;
		fanConfig = b.get() & 0xFF;
		oilLevel = b.get() & 0xFF;
		evapFanControl = b.get() & 0xFF;
		evapFanControlPoint = b.get();
		exhaustControlPoint = b.get();
		exhaustOutput = b.get();
		firstControlPoint = b.get() & 0xFF;
		secondControlPoint = b.get() & 0xFF;
		thirdControlPoint = b.get() & 0xFF;
		fourthControlPoint = b.get() & 0xFF;
		firstSensorPoint = b.get() & 0xFF;
		secondSensorPoint = b.get() & 0xFF;
		thirdSensorPoint = b.get() & 0xFF;
		fourthSensorPoint = b.get() & 0xFF;
		primarySensorIndex = b.get() & 0xFF;
		secondarySensorIndex = b.get() & 0xFF;
		sharedSensorIndex = b.get() & 0xFF;
		pointIndex = b.get();
		unitIndex = b.get() & 0xFF;
		primaryIndex = b.get() & 0xFF;
		altIndex = b.get() & 0xFF;
		defaultIndex = b.get() & 0xFF;
		analogSlot = b.get() & 0xFF;
		orificeSlot = b.get() & 0xFF;
		secondarySlot = b.get() & 0xFF;
		for (int i = 0; i < heatConfig.length; i++) {
			heatConfig[i] = b.get() & 0xFF;
		}
		for (int i = 0; i < stageConfig.length; i++) {
			stageConfig[i] = b.get() & 0xFF;
		}
		for (int i = 0; i < stageTypes.length; i++) {
			stageTypes[i] = b.get() & 0xFF;
		}
	}

	/** Encodes the fields over the bytes last read, in the order unpack reads them. */
	public byte[] pack() {
		ByteBuffer b = ByteBuffer.wrap(raw.clone()).order(ByteOrder.LITTLE_ENDIAN);
		b.put((byte) systemType);
		b.put((byte) layoutMode);
		b.put((byte) outputMode);
		b.put((byte) configFlags);
		b.put((byte) flags);
		b.put((byte) optionFlags);
		b.put((byte) sensorSelect);
		b.put((byte) refrigerant);
		b.put((byte) refrigerantIndex);
		b.put((byte) unitCount);
		b.put((byte) circuitCount);
		b.put((byte) compressorCount);
		b.put((byte) count);
		b.put((byte) entryCount);
		b.put((byte) rowCount);
		b.put((byte) extraCount);
		b.put((byte) coolStageCount);
		b.put((byte) coolStageOutputBase);
		b.put((byte) auxStageType);
		b.put((byte) fanConfig);
		b.put((byte) oilLevel);
		b.put((byte) evapFanControl);
		b.put(evapFanControlPoint);
		b.put(exhaustControlPoint);
		b.put(exhaustOutput);
		b.put((byte) firstControlPoint);
		b.put((byte) secondControlPoint);
		b.put((byte) thirdControlPoint);
		b.put((byte) fourthControlPoint);
		b.put((byte) firstSensorPoint);
		b.put((byte) secondSensorPoint);
		b.put((byte) thirdSensorPoint);
		b.put((byte) fourthSensorPoint);
		b.put((byte) primarySensorIndex);
		b.put((byte) secondarySensorIndex);
		b.put((byte) sharedSensorIndex);
		b.put(pointIndex);
		b.put((byte) unitIndex);
		b.put((byte) primaryIndex);
		b.put((byte) altIndex);
		b.put((byte) defaultIndex);
		b.put((byte) analogSlot);
		b.put((byte) orificeSlot);
		b.put((byte) secondarySlot);
		for (int v : heatConfig) {
			b.put((byte) v);
		}
		for (int v : stageConfig) {
			b.put((byte) v);
		}
		for (int v : stageTypes) {
			b.put((byte) v);
		}
		return b.array();
	}
}
