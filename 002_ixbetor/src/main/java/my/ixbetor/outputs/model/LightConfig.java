/*
 * Converts a 21-byte record to and from fields inherited from DayRule. Mode, gain, offset and
 * flags take one byte each, followed by 13 label characters and four reserved bytes.
 */
package my.ixbetor.outputs.model;

import my.ixbetor.micromag_v12.config.DayRule;

public final class LightConfig extends DayRule {

	public LightConfig() {
		reserved = new byte[4];
		label = new char[13];
	}
	
	@Override
	public final void fromBytes(byte[] paramData) {
		// Input of any other length is ignored.
		if (paramData.length == 21) {
			short[] myShort = new short[paramData.length];
			
			for (int i = 0; i < paramData.length; i++) {
				myShort[i] = (short) ((paramData[i] + 256) % 256);
			}
			
			int num = 0;
			
			selectedMode = myShort[num++];
			gain = (byte)myShort[num++];
			offset = (byte)myShort[num++];
			flags = (byte)myShort[num++];
			
			for (int i = 0; i < label.length; i++)
			{
				label[i] = (char)myShort[num++];
			}
			
			for (int i = 0; i < reserved.length; i++)
			{
				reserved[i] = (byte)myShort[num++];
			}
		}
	}
	
	@Override
	public final byte[] toBytes() {
		
		int num = 0;
		
		byte[] myByte = new byte[21];
		
		myByte[num++] = (byte)selectedMode;
		myByte[num++] = gain;
		myByte[num++] = offset;
		myByte[num++] = flags;
		
		for (int i = 0; i < label.length; i++)
		{
			// Keeps only each character's low 8 bits, so a label round-trips only for characters
			// below 256.
			myByte[num++] = (byte)label[i];
		}
		
		for (int i = 0; i < reserved.length; i++)
		{
			myByte[num++] = reserved[i];
		}
		return myByte;
	}	
	
}
