/*
 * Holds the index and type values of one trend point, both stored as floats.
 */
package my.ixbetor;

public final class TrendPoint
{
	public float index;
	public float type;
	
	public TrendPoint(TrendSeries parent)
	{
	}
}
