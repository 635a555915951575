/*
 * Decodes a bank of six zones from a little-endian byte image. The image starts with a header: a
 * flag, one skipped byte and a 32-bit total. Then come 118 bytes per zone, including twelve 6-byte
 * points. The constructor builds all six zones with their points, so fromBytes can assign into
 * them directly.
 */
package my.ixbetor.packet;

public final class ZoneBank 
{
	public byte flagA;
	public int totalB;
	public Zone[] zones;
	
	public ZoneBank()
	{ 
		zones = new Zone[6];
		
		for (int i = 0; i < zones.length; i++)
			zones[i] = new Zone(this);
	}

	public final void fromBytes(byte[] b) 
	{
		// The layout needs exactly 714 bytes: 6 header bytes plus 6 zones of 118. Shorter input
		// leaves every field unchanged, and extra bytes are ignored.
		if (b.length >= 714)
		{
			short[] values = new short[b.length];

			// (256 + b) % 256 maps each byte to 0..255; for example, -128 becomes 128.
			for (int i = 0; i < values.length; i++)
				values[i] = (short) ((256 + b[i]) % 256);

			int v = 0;
			
			flagA = (byte) values[v++];
			
			v++;
			
			totalB = values[v++];
			totalB += values[v++] * 256;
			totalB += values[v++] * 65536;
			totalB += values[v++] * 16777216;

			for (int i = 0; i < zones.length; i++)
			{
				zones[i].codeA = (byte) values[v++];
				zones[i].codeB = (byte) values[v++];
				zones[i].codeC = (byte) values[v++];
				
				// Each skipped byte is part of the 118-byte zone stride, so dropping one would
				// misread every later zone.
				v++;

				zones[i].valueD = values[v++];
				zones[i].valueD += values[v++] * 256;

				zones[i].totalE = values[v++];    
				zones[i].totalE += values[v++] * 256;
				zones[i].totalE += values[v++] * 65536;
				zones[i].totalE += values[v++] * 16777216;

				zones[i].totalF = values[v++];    
				zones[i].totalF += values[v++] * 256;
				zones[i].totalF += values[v++] * 65536;
				zones[i].totalF += values[v++] * 16777216;

				zones[i].totalG = values[v++];    
				zones[i].totalG += values[v++] * 256;
				zones[i].totalG += values[v++] * 65536;
				zones[i].totalG += values[v++] * 16777216;

				zones[i].flagH = (byte) values[v++];
				
				v++;  // filler
				v++;  // filler
				
				zones[i].flagI = (byte) values[v++];

				// Each point is a flag, one skipped byte and a 32-bit value: 6 bytes, or 72 for
				// all twelve points.
				for (int j = 0; j < zones[i].points.length; j++)
				{
					zones[i].points[j].flagA = (byte) values[v++];
					
					v++;  // filler
					
                    zones[i].points[j].value = values[v++];
					zones[i].points[j].value += values[v++] * 256;
					zones[i].points[j].value += values[v++] * 65536;
					zones[i].points[j].value += values[v++] * 16777216;
				}

				zones[i].codeK = (byte) values[v++];
				zones[i].codeL = (byte) values[v++];
				zones[i].codeM = (byte) values[v++];
				
				v++;
				
				zones[i].valueN = values[v++];
				zones[i].valueN += values[v++] * 256;
				
				zones[i].totalO = values[v++];    
				zones[i].totalO += values[v++] * 256;
				zones[i].totalO += values[v++] * 65536;
				zones[i].totalO += values[v++] * 16777216;

				zones[i].totalP = values[v++];    
				zones[i].totalP += values[v++] * 256;
				zones[i].totalP += values[v++] * 65536;
				zones[i].totalP += values[v++] * 16777216;

				zones[i].totalQ = values[v++];    
				zones[i].totalQ += values[v++] * 256;
				zones[i].totalQ += values[v++] * 65536;
				zones[i].totalQ += values[v++] * 16777216;
                
				zones[i].totalR = values[v++];    
				zones[i].totalR += values[v++] * 256;
				zones[i].totalR += values[v++] * 65536;
				zones[i].totalR += values[v++] * 16777216;

				// flagS and the final filler close the zone at 118 bytes; for example, the second
				// zone starts at offset 6 + 118 = 124.
				zones[i].flagS  = (byte) values[v++];
				
				v++;  // filler
				
			}
		}
	}

}
