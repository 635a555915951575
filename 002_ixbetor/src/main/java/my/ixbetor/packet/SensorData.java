/*
 * Decodes a sensor frame of 16 or 52 bytes into 16-bit readings, each stored low byte first. A
 * 16-byte frame fills reading0 to reading7 only. A 52-byte frame also fills reading8 to reading21,
 * skipping two bytes in the middle. fromBytes never writes reading22 onward, rawBytes, rawWords or
 * the two booleans, and the constructor sets nothing.
 */
package my.ixbetor.packet;

public class SensorData 
{
	public short reading0;
	public short reading1;
	public short reading2;
	public short reading3;
	public short reading4;
	public short reading5;
	public short reading6;
	public short reading7;
	public short reading8;
	public short reading9;
	public short reading10;
	public short reading11;
	public short reading12;
	public short reading13;
	public short reading14;
	public short reading15;
	public short reading16;
	public short reading17;
	public short reading18;
	public short reading19;
	public short reading20;
	public short reading21;
	public short reading22;
	public short reading23;
	public short reading24;
	public short reading25;
	public short reading26;
	public short reading27;
	public short reading28;
	public short reading29;
	public short reading30;
	public short reading31;
	public short reading32;
	
	/**
	 * Both arrays start null, and fromBytes neither allocates nor fills them.
	 */
	public byte[]  rawBytes;
	public short[] rawWords;

	public short reading33;
	public short reading34;
	public short reading35;
	public short reading36;
	public short reading37;
	public short reading38;
	public short reading39;
	public short reading40;
	public short reading41;
	public short reading42;
	public short reading43;
	public short reading44;
	public short reading45;
	public short reading46;
	public short reading47;
	public short reading48;
	public short reading49;
	public short reading50;
	public short reading51;
	public short reading52;
	public short reading53;
	
	public boolean hasExtended = false;
	public boolean hasUpdate = false;
	
	public SensorData(StatusFrame statusData)
	{
	}
	
    public void fromBytes( byte[] b )
    {
        // Any other length returns without touching a field.
        if (b.length == 52 || b.length == 16)
        {
            short[] values = new short[b.length];

            // Each byte first becomes 0..255, so high byte times 256 plus low byte gives the
            // unsigned word, which the short then wraps. For example, 0x00 then 0x80 gives 32768,
            // stored as -32768.
            for (int i = 0; i < values.length; i++)
                values[i] = (short) ((short) (b[i] + 256) % 256);

            reading0 = values[0];
            reading0 += values[1] * 256;
            
            reading1 = values[2];
            reading1 += values[3] * 256;
            
            reading2 = values[4];
            reading2 += values[5] * 256;

            reading3 = values[6];
            reading3 += values[7] * 256;

            reading4 = values[8];
            reading4 += values[9] * 256;

            reading5 = values[10];
            reading5 += values[11] * 256;

            reading6 = values[12];
            reading6 += values[13] * 256;

            reading7 = values[14];
            reading7 += values[15] * 256;
            
            // A 16-byte frame ends after reading7, so reading8 onward keep their old values.
            if (b.length == 16)
    			return;  

            reading8 = values[16];
            reading8 += values[17] * 256;

            reading9 = values[18];
            reading9 += values[19] * 256;
            
            reading10 = values[20];
            reading10 += values[21] * 256;
            
            reading11 = values[22];
            reading11 += values[23] * 256;
            
            // Offsets 24 and 25 are skipped, so reading12 starts at offset 26, and each later
            // reading sits two bytes further on.
            reading12 = values[26];
            reading12 += values[27] * 256;
            
            reading13 = values[28];
            reading13 += values[29] * 256;
            
            reading14 = values[30];
            reading14 += values[31] * 256;
            
            reading15 = values[32];
            reading15 += values[33] * 256;
            
            reading16 = values[34];
            reading16 += values[35] * 256;

            reading17 = values[36];
            reading17 += values[37] * 256;
            
            reading18 = values[38];
            reading18 += values[39] * 256;

            reading19 = values[40];
            reading19 += values[41] * 256;

            reading20 = values[42];
            reading20 += values[43] * 256;

            // reading21 ends at offset 45; offsets 46 to 51 of a 52-byte frame are not read.
            reading21 = values[44];
            reading21 += values[45] * 256;
        }
   }
   
    
    
}
