/*
 * Maps a 96-byte configuration record onto the fields inherited from ConfigBlock, one byte per
 * setting. The order is 44 single settings, the setting45 array, ten more single settings, then
 * the setting56 array. fromBytes and toBytes walk the same order with a running index, so any
 * change to one must be mirrored in the other. The constructor sizes only setting56; setting45
 * comes from the superclass.
 */
package my.ixbetor.outputs.model;

import my.ixbetor.micromag_v12.config.ConfigBlock;

public final class ExtendedConfig extends ConfigBlock {
	
	public ExtendedConfig() {
		// This gives 39 entries. With 44 + 10 single settings, the record sums to 96 only when
		// setting45 has three entries; a longer setting45 makes both methods run past the end of
		// their arrays.
		setting56 = new short[96 - 57];
	}
	
	@Override
	public final void fromBytes(byte[] paramData) {
		// Any length other than 96 is ignored, and the settings stay unchanged.
		if (paramData.length == 96) {
			short[] myShort = new short[paramData.length];
			
			for (int i = 0; i < myShort.length; i++) {
				// Widens each signed byte into 0..255, so byte -1 is stored as 255; the (byte)
				// cast in toBytes turns 255 back into -1, so values round-trip.
				myShort[i] = (short) ((256 + paramData[i]) % 256);
			}
			
			int num = 0;
			setting01 = myShort[num++];
			setting02 = myShort[num++];
			setting03 = myShort[num++];
			setting04 = myShort[num++];
			setting05 = myShort[num++];
			setting06 = myShort[num++];
			setting07 = myShort[num++];
			setting08 = myShort[num++];
			setting09 = myShort[num++];
			setting10 = myShort[num++];
			setting11 = myShort[num++];
			setting12 = myShort[num++];
			setting13 = myShort[num++];
			setting14 = myShort[num++];
			setting15 = myShort[num++];
			setting16 = myShort[num++];
			setting17 = myShort[num++];
			setting18 = myShort[num++];
			setting19 = myShort[num++];
			setting20 = myShort[num++];
			setting21 = myShort[num++];
			setting22 = myShort[num++];
			setting23 = myShort[num++];
			setting24 = myShort[num++];
			setting25 = myShort[num++];
			setting26 = myShort[num++];
			setting27 = myShort[num++];
			setting28 = myShort[num++];
			setting29 = myShort[num++];
			setting30 = myShort[num++];
			setting31 = myShort[num++];
			setting32 = myShort[num++];
			setting33 = myShort[num++];
			setting34 = myShort[num++];
			setting35 = myShort[num++];
			setting36 = myShort[num++];
			setting37 = myShort[num++];
			setting38 = myShort[num++];
			setting39 = myShort[num++];
			setting40 = myShort[num++];
			setting41 = myShort[num++];
			setting42 = myShort[num++];
			setting43 = myShort[num++];
			setting44 = myShort[num++];
			
			// Each array entry consumes one byte, continuing from index 44.
			for (int i = 0; i < setting45.length; i++)
			{
				setting45[i] = myShort[num++];
			}
			setting46 = myShort[num++];
			setting47 = myShort[num++];
			setting48 = myShort[num++];
			setting49 = myShort[num++];
			setting50 = myShort[num++];
			setting51 = myShort[num++];
			setting52 = myShort[num++];
			setting53 = myShort[num++];
			setting54 = myShort[num++];
			setting55 = myShort[num++];
			
			// setting56 takes the final 39 bytes, ending at index 95 when the earlier parts total
			// 57.
			for (int i = 0; i < setting56.length; i++)
			{
				setting56[i] = myShort[num++];
			}
		}
	}

	
	@Override
	public final byte[] toBytes() {
		
		int num = 0;
		
		// Settings are written in the order fromBytes reads them. A value above 255 keeps only its
		// low 8 bits, so 300 is written as 44.
		byte[] myByte = new byte[96];
		
		myByte[num++] = (byte)setting01;
		myByte[num++] = (byte)setting02;
		myByte[num++] = (byte)setting03;
		myByte[num++] = (byte)setting04;
		myByte[num++] = (byte)setting05;
		myByte[num++] = (byte)setting06;
		myByte[num++] = (byte)setting07;
		myByte[num++] = (byte)setting08;
		myByte[num++] = (byte)setting09;
		myByte[num++] = (byte)setting10;
		myByte[num++] = (byte)setting11;
		myByte[num++] = (byte)setting12;
		myByte[num++] = (byte)setting13;
		myByte[num++] = (byte)setting14;
		myByte[num++] = (byte)setting15;
		myByte[num++] = (byte)setting16;
		myByte[num++] = (byte)setting17;
		myByte[num++] = (byte)setting18;
		myByte[num++] = (byte)setting19;
		myByte[num++] = (byte)setting20;
		myByte[num++] = (byte)setting21;
		myByte[num++] = (byte)setting22;
		myByte[num++] = (byte)setting23;
		myByte[num++] = (byte)setting24;
		myByte[num++] = (byte)setting25;
		myByte[num++] = (byte)setting26;
		myByte[num++] = (byte)setting27;
		myByte[num++] = (byte)setting28;
		myByte[num++] = (byte)setting29;
		myByte[num++] = (byte)setting30;
		myByte[num++] = (byte)setting31;
		myByte[num++] = (byte)setting32;
		myByte[num++] = (byte)setting33;
		myByte[num++] = (byte)setting34;
		myByte[num++] = (byte)setting35;
		myByte[num++] = (byte)setting36;
		myByte[num++] = (byte)setting37;
		myByte[num++] = (byte)setting38;
		myByte[num++] = (byte)setting39;
		myByte[num++] = (byte)setting40;
		myByte[num++] = (byte)setting41;
		myByte[num++] = (byte)setting42;
		myByte[num++] = (byte)setting43;
		myByte[num++] = (byte)setting44;
		
		// Writes setting45 from index 44 onward, matching the read loop.
		for (int i = 0; i < setting45.length; i++)
		{
			myByte[num++] = (byte)setting45[i];
		}
		
		myByte[num++] = (byte)setting46;
		myByte[num++] = (byte)setting47;
		myByte[num++] = (byte)setting48;
		myByte[num++] = (byte)setting49;
		myByte[num++] = (byte)setting50;
		myByte[num++] = (byte)setting51;
		myByte[num++] = (byte)setting52;
		myByte[num++] = (byte)setting53;
		myByte[num++] = (byte)setting54;
		myByte[num++] = (byte)setting55;
		
		for (int i = 0; i < setting56.length; i++)
		{
			myByte[num++] = (byte)setting56[i];
		}
		
		return myByte;
	}

}
