/*
 * Holds one trend series: label, channel, timestamp, data and unit types, analog flag, decimals
 * and range. Its points array stays null until allocatePoints fills a new array with fresh
 * TrendPoint objects.
 */
package my.ixbetor;

public final class TrendSeries
{
	public TrendPoint[] points;
	
	/** used for identifying the stored data series */
	public String label;
	public int channel;
	public long timestamp;
	public int dataType;
	public int unitType;
	public boolean analog;
	public int decimals;
	public double minimum, maximum;
	
	public TrendSeries(TrendData parent)
	{	
	}
	
	public final void allocatePoints(int reserved)
	{
		points = new TrendPoint[reserved];
		
		for(int i=0; i < points.length; i++)
		{
			points[i] = new TrendPoint(this);
		}
	}
}
