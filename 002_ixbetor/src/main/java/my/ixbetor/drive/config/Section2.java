package my.ixbetor.drive.config;

// Named section holding up to 5 channels
public final class Section2 {
	public char[] name;
	public Channel[] channels;
	
	/**
	 * The table argument is not kept.
	 */
	public Section2(DeviceTable deviceTable){
		this.name = new char[16];
		// Channel slots start null and must be filled before they are read.
		this.channels = new Channel[5];
	}
}
