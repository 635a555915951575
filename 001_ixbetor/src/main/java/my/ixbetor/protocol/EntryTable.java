/*
 * Fills seven table entries, built up front with this table as owner, from a 112-byte array. Bytes
 * are copied in order into each entry's first, second, third and fourth arrays, and then into the
 * next entry's arrays. Input of any other length leaves every entry unchanged.
 */
package my.ixbetor.protocol;

public final class EntryTable {
	private TableEntry[] entries = new TableEntry[7];

	public EntryTable() {
		for (int idx = 0; idx < entries.length; idx++) {
			entries[idx] = new TableEntry(this);
		}
	}

	public final void fromBytes(byte[] data) {
		if (data.length == 112) {
			int pos = 0;
			// pos is never reset, so each entry starts where the one before it ended.
			for (int e = 0; e < entries.length; e++) {
				for (int n = 0; n < entries[e].first.length; n++) {
					entries[e].first[n] = data[pos++];
				}
				for (int n = 0; n < entries[e].second.length; n++) {
					entries[e].second[n] = data[pos++];
				}
				for (int n = 0; n < entries[e].third.length; n++) {
					entries[e].third[n] = data[pos++];
				}
				for (int n = 0; n < entries[e].fourth.length; n++) {
					entries[e].fourth[n] = data[pos++];
				}
			}
		}
	}
}
