package my.ixbetor.drive.config;

// Device table: 20 sections, a raw data buffer and a 3-byte entry per section.
public final class DeviceTable {
	/**
	 * This is static and not final, so any code can change it for every table.
	 */
	public static int magicNumber = 3390;
	public Section2[] sections;
	public byte[] rawData;
	public byte[][] tables;
	
	public DeviceTable(){
		// Slots start null; each Section2 must be created and stored before use.
		this.sections = new Section2[20];
		this.rawData = new byte[550];
		// Each of the 20 sections gets one 3-byte row, zero-filled on creation.
		tables = new byte[20][3];
	}
}
