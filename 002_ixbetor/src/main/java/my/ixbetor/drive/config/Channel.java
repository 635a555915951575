package my.ixbetor.drive.config;

// Channel entry of a device table section, with a 10-point curve.
public final class Channel {
	public short type;
	public int address;
	public short scale;
	public short offset;
	public short limit;
	public short[] curve;
	
	/**
	 * Only the curve array is allocated; the table argument is not stored.
	 */
	public Channel(DeviceTable deviceTable) {
		// The 10 curve points start at zero.
		this.curve = new short[10];
	}
}
