/*
 * Holds one trend log: a name, its series, three fixed-size int buffers with separate counts, and
 * settings for 14 channels. The constructor fills every channel with defaults: row id and row type
 * 400, count and index 0, and enabled. The series array stays null until allocateSeries is called.
 * Each buffer and its count are independent fields with plain accessors, and the setters replace
 * arrays without checking their length.
 */
package my.ixbetor;

//----- TREND LOG CLASSES -----//
/**
 * Data structures to hold Trend Log Series data
 *
 */
public final class TrendData
{
	public TrendSeries[] series;
	
	public String name;
	
	// trend table buffers
	private int[] firstBuffer = new int[144];
	/**
	 * The three buffers hold 144, 90 and 36 ints. No code here keeps a count within its buffer's
	 * length.
	 */
	private int firstCount = 0;

	private int[] secondBuffer = new int[90];
	private int secondCount = 0;

	private int[] thirdBuffer = new int[36];
	private int thirdCount = 0;

	// settings for all 14 trend channels,
	// initialized so there are no null references
	public ChannelSettings[] channels;
	
	public TrendData()
	{
		channels = new ChannelSettings[14];
		
		for(int i=0; i < channels.length; i++)
		{
			channels[i] = new ChannelSettings(this);
			channels[i].rowId = 400;
			channels[i].rowType = 400;
			channels[i].count = 0;
			channels[i].index = 0;
			channels[i].enabled = true;
		}
	}
	
	public final void allocateSeries(int reserved)
	{
		// Replaces any existing series and fills each slot with a fresh TrendSeries. A reserved
		// value of 0 gives an empty array, and a negative value throws NegativeArraySizeException.
		series = new TrendSeries[reserved];
		
		for(int i=0; i < series.length; i++)
		{
			series[i] = new TrendSeries(this);
		}
	}
	
	
	public final int[] getFirstBuffer()
	{
		return firstBuffer;
	}

	public final void setFirstBuffer(int[] firstBuffer)
	{
		this.firstBuffer = firstBuffer;
	}

	public final int getFirstCount()
	{
		return firstCount;
	}

	public final void setFirstCount(int firstCount)
	{
		this.firstCount = firstCount;
	}

	public final int[] getSecondBuffer()
	{
		return secondBuffer;
	}

	public final void setSecondBuffer(int[] secondBuffer)
	{
		this.secondBuffer = secondBuffer;
	}

	public final int getSecondCount()
	{
		return secondCount;
	}

	public final void setSecondCount(int secondCount)
	{
		this.secondCount = secondCount;
	}

	public final int[] getThirdBuffer()
	{
		return thirdBuffer;
	}

	public final void setThirdBuffer(int[] thirdBuffer)
	{
		this.thirdBuffer = thirdBuffer;
	}

	public final int getThirdCount()
	{
		return thirdCount;
	}

	public final void setThirdCount(int thirdCount)
	{
		this.thirdCount = thirdCount;
	}
}
