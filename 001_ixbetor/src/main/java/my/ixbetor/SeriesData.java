/*
 * Holds a label, count, names and min/max arrays, none of which the constructor sets.
 */
package my.ixbetor;

public final class SeriesData {
	String label;
	int count;
	String[] names;
	float[] minValues, maxValues;

	public SeriesData(ParserContext p) {
		super();
	}
};
