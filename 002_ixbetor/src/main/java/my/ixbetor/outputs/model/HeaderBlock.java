/*
 * Converts a 32-byte header record to and from fields inherited from AuthBlock and its timing
 * member. Most values are one byte; sumS and timing.value are little-endian 16-bit values, and
 * nine padding bytes sit in between. Both methods use the same field order, so their offsets must
 * stay in step. The constructor sizes padding to nine so the parts sum to 32.
 */
package my.ixbetor.outputs.model;

import my.ixbetor.micromag_v12.config.AuthBlock;

public final class HeaderBlock extends AuthBlock {

	
	public HeaderBlock() {
		padding = new byte[9];
	}
	
	@Override
	public final void fromBytes(byte[] paramData) {
		// Other lengths are ignored, and nothing is changed.
		if (paramData.length == 32) {
			short[] myShort = new short[paramData.length];
						
			for (int i = 0; i < paramData.length; i++) {
				myShort[i] = (short) ((paramData[i] + 256) % 256);
			}
			
			int num = 0;
			channelA = (byte)myShort[num++];
			channelB = (byte)myShort[num++];
			reading = myShort[num++];
			countU = myShort[num++];
			countP = myShort[num++];
			flagU = (byte)myShort[num++];
			sumS = myShort[num++];
			// Low byte first: bytes 0x34 then 0x12 give sumS 4660.
			sumS += 256 * myShort[num++];
			
			for (int i = 0; i < padding.length; i++) {
				padding[i] = (byte)myShort[num++];
			}
			flagJ = (byte)myShort[num++];
			flagT = (byte)myShort[num++];
			levelS = myShort[num++];
			levelT = myShort[num++];
			levelI = (byte)myShort[num++];
			valueV = myShort[num++];
			valueW = myShort[num++];
			
			// Called with the valueW just read, before the timing fields are filled from the
			// remaining bytes.
			updateValueW(valueW);
			
			timing.primary = (byte)myShort[num++];
			timing.secondary = (byte)myShort[num++];
			timing.tertiary = (byte)myShort[num++];
			timing.flags = (byte)myShort[num++];
			timing.value = myShort[num++];
			timing.value += 256 * myShort[num++];
			
			tailP = (byte)myShort[num++];
			tailQ = (byte)myShort[num++];
		}
	}

	
	@Override
	public final byte[] toBytes() {
		
		int num = 0;
		
		byte[] myByte = new byte[32];
		
		myByte[num++] = channelA;
		myByte[num++] = channelB;		
		myByte[num++] = (byte)reading;
		myByte[num++] = (byte)countU;
		myByte[num++] = (byte)countP;
		myByte[num++] = flagU;		
		// Splits sumS back into low then high byte: 4660 % 256 is 52 and 4660 / 256 is 18,
		// matching the order fromBytes reads.
		myByte[num++] = (byte)(this.sumS % 256);
		myByte[num++] = (byte)(this.sumS / 256);
		
		for (int i = 0; i < padding.length; i++) {
			myByte[num++] = padding[i];
		}
		
		myByte[num++] = flagJ;
		myByte[num++] = flagT;
			
		myByte[num++] = (byte)this.levelS;
		myByte[num++] = (byte)levelT;
		myByte[num++] = levelI;		
		myByte[num++] = (byte)valueV;
		myByte[num++] = (byte)valueW;
		
		
		myByte[num++] = timing.primary;
		myByte[num++] = timing.secondary;
		myByte[num++] = timing.tertiary;
		myByte[num++] = timing.flags;
		
		myByte[num++] = (byte)(timing.value % 256);
		myByte[num++] = (byte)(timing.value / 256);
		
		myByte[num++] = tailP;
		myByte[num++] = tailQ;
		
		return myByte;
	}
	
}
