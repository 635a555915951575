package my.ixbetor.tables3.records;

/**
 * Pair of short values.
 *
 */
public final class ShortPairRecord  {
	/**
	 * Two public 16-bit fields with no parsing of their own.
	 */
	public short first;
	public short second;
}
