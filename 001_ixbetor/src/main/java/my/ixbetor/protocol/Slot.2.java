package my.ixbetor.protocol;

/**
 * Holds one 8-byte slot of a SlotTable, filled in place by SlotTable.fromBytes.
 */
public final class Slot {
	public byte[] data = new byte[8];

	/**
	 * The owner argument is not stored.
	 */
	public Slot(SlotTable owner) {}
}
