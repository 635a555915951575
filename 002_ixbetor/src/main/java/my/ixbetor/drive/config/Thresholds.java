package my.ixbetor.drive.config;

// Threshold limits: minimum and maximum of the low and high limits, midpoint and enabled flag.
public final class Thresholds {
    /**
     * Each limit is a signed 16-bit value.
     */
    public short minLow;
    public short maxLow;
	public short minHigh;
	public short maxHigh;
	public short midpoint;
	public byte enabled;
	
	/**
	 * No field is set from the group, so every limit stays zero until it is assigned.
	 */
	public Thresholds(ThresholdGroup group) {
	}
}
