/*
 * Fills six slots, created up front with this table as owner, from a 48-byte array; any other
 * length is ignored.
 */
package my.ixbetor.protocol;

public final class SlotTable {
	public Slot[] slots = new Slot[6];

	public SlotTable() {
		for (int idx = 0; idx < slots.length; idx++) {
			slots[idx] = new Slot(this);
		}
	}

	public final void fromBytes(byte[] data) {
		if (data.length == 48) {
			int pos = 0;
			for (int s = 0; s < slots.length; s++) {
				// pos carries on between slots, so each slot's data continues where the previous
				// slot stopped.
				for (int n = 0; n < slots[s].data.length; n++) {
					slots[s].data[n] = data[pos++];
				}
			}
		}
	}
}
