package my.ixbetor.codec;

/**
 * Linear-control settings of an analog output in the linear control modes: the input source,
 * the adjustment range and limits, the PI multipliers and the automatic stepping rate.
 */
public final class LinearControl {
	public byte inputSource;
	public short adjustmentRange;
	public short maxAdjustment;
	public short minAdjustment;
	public short kiMultiplier;
	public short kpMultiplier;
	public short integralDelay;
	public short controlDeadband;
	public short valueForMinPosition;
	public byte direction;
	public byte autoMode;
	public byte stepSize;
	public short autoControlRate;
	public byte[] extraBytes;
}
