/*
 * Converts a 12-byte slot message to and from two type bytes, four slot bytes, two words stored
 * low byte first and two flags. It also lets callers ask which of the four slot bytes holds a
 * given value.
 */
package my.ixbetor.micromag_v12.message;

import my.ixbetor.packet.Message;

public final class SlotRecord extends Message {

	@Override
	public final void fromBytes(final byte[] input) {
		final int length = 12;
		// Other lengths are ignored and leave the fields as they were.
		if (input.length == length) {
			int pos = 0;
			final short[] pre = new short[input.length];
			for (int i = 0; i < pre.length; i++) {
				pre[i] = (short) ((input[i] + 256) % 256); // unsigned byte value
			}
			typeA = (byte) pre[pos];
			pos++;
			typeB = (byte) pre[pos];
			pos++;
			flagI = (byte) pre[pos];
			pos++;
			flagJ = (byte) pre[pos];
			pos++;
			flagK = (byte) pre[pos];
			pos++;
			flagL = (byte) pre[pos];
			pos++;
			 valueC = pre[pos];
			 pos++;
			 valueC += pre[pos] * 256;
			pos++;
			 valueD=pre[pos];
			 pos++;
			 valueD+=pre[pos]*256;
			pos++;
			flagE = (byte) pre[pos];
			pos++;
			flagF = (byte) pre[pos];
		}
	}


	@Override
	public final byte[] toBytes(final boolean hasFlagH) {
		final int length = 12;
		final byte[] b = new byte[length];
		b[0] = typeA;
		b[1] = typeB;
		b[2] = flagI;
		b[3] = flagJ;
		b[4] = flagK;
		b[5] = flagL;
		// valueC and valueD are written low byte first, matching the reads in fromBytes.
		b[6] = (byte) (valueC % 256);
		b[7] = (byte) (valueC >> 8);
		b[8] = (byte) (valueD % 256);
		b[9] = (byte) (valueD >> 8);
		b[10] = flagE;
		b[11] = flagF;
		return b;
	}





	// returns the 1-based position of the slot, or 0 if not present
	public final int slotOf(int slot){
		// Checks flagI to flagL in order, so a value present twice gives the lower position. The
		// slot bytes are stored through a (byte) cast, so a wire value of 200 is held as -56;
		// slotOf(200) then returns 0, while slotOf(-56) returns its position.
		int r=0;
		if(slot==flagI){
			r=1;
		}else if(slot==flagJ){
			r=2;
		}else if(slot==flagK){
			r=3;
		}else if(slot==flagL){
			r=4;
		}
		return r;
	}


}
