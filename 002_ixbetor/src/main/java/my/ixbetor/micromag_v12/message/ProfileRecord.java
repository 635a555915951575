/*
 * Reads a unit profile from a buffer of at least 24 bytes into an address, header values, a
 * four-byte serial number stored low byte first, one middle byte, a trailer word and ten tail
 * bytes; it has no encoder.
 */
package my.ixbetor.micromag_v12.message;

import my.ixbetor.packet.UnitState;

public final class ProfileRecord extends UnitState{

	public ProfileRecord() {
		tailBytes = new byte[10];
	}
	public final void fromBytes(final byte[] b){
		// Bytes after index 23 are ignored, and a buffer shorter than 24 leaves every field
		// unchanged.
		if(b.length>=24){
			int pos=0;
			short[] pre= new short[b.length];
			for(int i =0; i<pre.length; i++) pre[i] = (short) ((b[i] +256)%256); // unsigned byte value
			// dpos=1
			pos++;unitAddress  = (byte) pre[pos-1];
			// dpos=2
			pos++;headerByte = (byte)pre[pos-1];
			// dpos=3
			pos++;headerWord = pre[pos-1];pos++;headerWord += pre[pos-1]*256;
			// dpos=5
			pos++;serialNumber = pre[pos-1];pos++;serialNumber+=pre[pos-1]*256;pos++;serialNumber+=pre[pos-1]*256*256;pos++;serialNumber+=pre[pos-1]*256*256*256;
			// dpos=9, 10 are skipped
			pos++;
			pos++;
			pos++;midByte=(byte)pre[pos-1];
			// dpos=12 is skipped
			pos++;
			// dpos=13
			pos++;trailerWord =pre[pos-1]; pos++;trailerWord+=pre[pos-1]*256;

			// pos is 14 here, so the ten tailBytes take indices 14..23, which is why 24 bytes are
			// needed.
			for(int i =0; i<tailBytes.length; i++) {pos++;tailBytes[i] = (byte) pre[pos-1];}

		}

	}
}
