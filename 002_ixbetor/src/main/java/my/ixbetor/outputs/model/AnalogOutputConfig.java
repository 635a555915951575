/*
 * Converts a 21-byte analog output record to and from fields inherited from AnalogBlock. The
 * fields go in a fixed order: mode, gain, offset and flags at one byte each, then 13 serial-code
 * characters, then four reserved bytes. The constructor sizes both arrays so the parts sum to 21,
 * and it fills six mode names.
 */
package my.ixbetor.outputs.model;

import my.ixbetor.micromag_v12.config.AnalogBlock;

public final class AnalogOutputConfig extends AnalogBlock {
	
	public AnalogOutputConfig() {
		reserved = new byte[4];
		serialCode = new char[13];
		modeNames = new String[6];
		modeNames[0] = "Standard";
		modeNames[1] = "Target CTRL";
		modeNames[2] = "Linear CTRL";
		modeNames[3] = "5 Volt";
		modeNames[4] = "Digital Scroll";
		modeNames[5] = "2-10 Volt";
	}
	
	@Override
	public final void fromBytes(byte[] paramData) {
		// Input of any other length is ignored, and the fields keep their previous values.
		if (paramData.length == 21) {
			int num = 0;
			
			short[] myShort = new short[paramData.length];
			
			for (int i = 0; i < paramData.length; i++) {
				// Widens each signed byte to 0..255, so 0xF0 is stored as 240, not -16.
				myShort[i] = (short) ((paramData[i] + 256) % 256);
			}
			
			selectedMode = myShort[num++];
			gain = (byte)myShort[num++];
			offset = (byte)myShort[num++];
			flags = (byte)myShort[num++];
			
			for (int i = 0; i < serialCode.length; i++) {
				serialCode[i] = (char)myShort[num++];
			}		
			
			for (int i = 0; i < reserved.length; i++) {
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
		
		for (int i = 0; i < serialCode.length; i++) {
			myByte[num++] = (byte)serialCode[i];
		}
		
		for (int i = 0; i < reserved.length; i++) {
			myByte[num++] = reserved[i];
		}
		return myByte;
	}

}
