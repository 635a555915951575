package my.ixbetor.protocol;

/**
 * One slot of a Root group or one 8-byte slot of a SlotTable, filled in place by
 * SlotTable.fromBytes. Neither owner argument is stored.
 */
public final class Slot {
	public byte[] data = new byte[8];

	Slot(Root root) {}
	
	public Slot(SlotTable owner) {}
}
