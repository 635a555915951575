package my.ixbetor.tables3.records;

/**
 * Minimum and maximum values of one summary entry.
 *
 */
public final class SummaryEntry {
	/**
	 * Plain holder for two values that SummaryRecord.parse fills.
	 */
	public int minValue, maxValue;

	public SummaryEntry(SummaryRecord summary) {
	}
	
}
