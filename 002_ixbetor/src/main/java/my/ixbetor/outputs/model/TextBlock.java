/*
 * Converts a 64-character text field inherited from Config to and from 64 bytes, one byte per
 * character.
 */
package my.ixbetor.outputs.model;

import my.ixbetor.micromag_v12.config.Config;

public final class TextBlock extends Config {
	
	public TextBlock() {
		text = new char[64];
	}
	
	@Override
	public final void fromBytes(byte[] paramData) {
		// Other lengths are ignored, and text keeps its previous contents.
		if (paramData.length == 64) {
			short[] myShort = new short[paramData.length];
						
			for (int i = 0; i < paramData.length; i++) {
				myShort[i] = (short) ((paramData[i] + 256) % 256);
			}
			
			int num = 0;
			
			for (int i = 0; i < text.length; i++) {
				text[i] = (char)myShort[num++];
			}
		}
	}
	
	@Override
	public final byte[] toBytes() {
		
		int num = 0;
		
		byte[] myByte = new byte[64];
		
		for (int i = 0; i < text.length; i++) {
			// Keeps only each character's low 8 bits.
			myByte[num++] = (byte)text[i];
		}
		return myByte;
	}

}
