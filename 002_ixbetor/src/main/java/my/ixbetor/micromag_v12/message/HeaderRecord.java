/*
 * Converts a 24-byte header to and from six multi-byte numbers and four single bytes, all stored
 * low byte first. parse and toBytes use the same byte positions, so a field moved in one must move
 * in the other.
 */
package my.ixbetor.micromag_v12.message;

import my.ixbetor.packet.Measurement;

public class HeaderRecord extends Measurement{
	@Override
	public void parse(byte[] b) {
		// Other lengths are ignored and leave the fields unchanged.
		if(b.length==24){
			int pos=0;
			short[] pre= new short[b.length];
			for(int i =0; i<pre.length; i++) pre[i] = (short) ((b[i] +256)%256); // unsigned byte value
			pos++;this.short4 = pre[pos-1];pos++;this.short4+=pre[pos-1]*256;
			// Four bytes, lowest first: 0x10, 0x27, 0, 0 gives 0x2710 = 10000.
			pos++;total1 = pre[pos-1];pos++;total1+=pre[pos-1]*256;pos++;total1+=pre[pos-1]*256*256;pos++;total1+=pre[pos-1]*256*256*256;
			pos++;reading2 = pre[pos-1];pos++;reading2+=pre[pos-1]*256;
			pos++;reading3 =pre[pos-1] ;pos++;reading3+=pre[pos-1]*256;
			pos++;short3 =pre[pos-1] ;pos++;short3+=pre[pos-1]*256;
			pos++;short1 = pre[pos-1];pos++;short1+=pre[pos-1]*256;
			pos++;short2 = pre[pos-1] ;pos++;short2+=pre[pos-1]*256;
			// pos is 16 here, and these reads take pre[pos] before advancing; byte2 comes before
			// byte1 at index 16, an order that toBytes repeats.
			byte2 = (byte) pre[pos];pos++;byte1 = (byte) pre[pos];pos++;
			byte3 = (byte) pre[pos];pos++;byte4 = (byte) pre[pos];pos++;
			pos++;total2 =pre[pos-1];pos++;total2+=pre[pos-1]*256;pos++;total2+=pre[pos-1]*256*256;pos++;total2+=pre[pos-1]*256*256*256;
		}
	}

	@Override
	public byte[] toBytes() {
		byte[] b=new byte[24];
		// %256 keeps the low byte and >>8 the next one, and the byte casts drop everything above.
		b[0] = (byte) (this.short4%256);
		b[1] = (byte) (this.short4>>8);
		b[2] = (byte) (total1%256);
		b[3] = (byte) (total1>>8);
		b[4] = (byte) (total1>>16);
		b[5] = (byte) (total1>>24);
		b[6] = (byte) (reading2%256);
		b[7] = (byte) (reading2>>8);
		b[8] = (byte) (reading3%256);
		b[9] = (byte) (reading3>>8);
		b[10] = (byte) (short3%256);
		b[11] = (byte) (short3>>8);
		b[12] = (byte) (short1%256);
		b[13] = (byte) (short1>>8);
		b[14] = (byte) (short2%256);
		b[15] = (byte) (short2>>8);
		b[16] =byte2;
		b[17] =byte1;
		b[18] =byte3;
		b[19] =byte4;
		b[20] = (byte) (total2%256);
		b[21] = (byte) (total2>>8);
		b[22] = (byte) (total2>>16);
		b[23] = (byte) (total2>>24);
		return b;
	}
}
