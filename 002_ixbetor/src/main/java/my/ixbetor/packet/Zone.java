/*
 * Holds one zone's codes, flags, 16-bit values and 32-bit totals, plus twelve ZonePoint entries,
 * all filled by ZoneBank.fromBytes from 118 bytes per zone. The constructor creates the points up
 * front so decoding can write straight into them.
 */
package my.ixbetor.packet;

public final class Zone 
{
	public byte  codeA;
	public byte  codeB;
	public byte  codeC;
	
	public short valueD;
	
	public int totalE;
	public int totalF;
	public int totalG;
	
	public byte  flagH;
	public byte  flagI;

	public ZonePoint[] points;

	public byte  codeK;
	public byte  codeL;
	public byte  codeM;
	
	public short valueN;
	
	public int totalO;
	public int totalP;
	public int totalQ;
	public int totalR;
	
	public byte  flagS;
	
	public Zone(ZoneBank bank) 
	{
		points = new ZonePoint[12];

		for (int i = 0; i < points.length; i++)
			points[i] = new ZonePoint(this);	}

}
