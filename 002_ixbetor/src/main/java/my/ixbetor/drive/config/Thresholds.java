package my.ixbetor.drive.config;

// Threshold limits: minimum and maximum of the low and high limits, midpoint and disabled flag.
public final class Thresholds {
    /**
     * Each limit is a signed 16-bit value.
     */
    public short min_low;
    public short max_low;
	public short min_high;
	public short max_high;
	public short midpoint;
	public byte disabled;
	
	/**
	 * No field is set from the group, so every limit stays zero until it is assigned.
	 */
	public Thresholds(ThresholdGroup group) {
	}
}
