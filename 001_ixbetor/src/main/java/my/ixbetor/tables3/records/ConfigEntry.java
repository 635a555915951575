/*
 * Holds one entry's five values and its flag, which ConfigRecord fills and writes.
 */
package my.ixbetor.tables3.records;

public final class ConfigEntry {
	public short valueA;
	public short valueB;
	public short valueC;
	public short valueD;
	public short valueE;
	public byte flag;
	
	public ConfigEntry(ConfigRecord mainRecord) {
	}

}
