/*
 * Decodes a status block into twenty 16-bit fields, each from a little-endian byte pair at a fixed
 * offset between 0 and 45. Field letters do not follow offset order; for example valueD comes from
 * bytes 34-35.
 */
package my.ixbetor.protocol;

public class StatusRecord2 {
	public short valueA;
	public short valueB;
	public short valueC;
	public short valueD;
	public short valueE;
	public short valueF;
	public short valueG;
	public short valueH;
	public short valueI;
	public short valueJ;
	public short valueK;
	public short valueL;
	public short valueM;
	public short valueN;
	public short valueO;
	public short valueP;
	public short valueQ;
	public short valueR;
	public short valueS;
	public short valueT;
	
	public void unpack(byte[] in) {
		// There is no length check: input shorter than 46 bytes throws
		// ArrayIndexOutOfBoundsException partway through, and bytes past 45 are ignored.
		short[] shortin = new short[in.length];
		for (int i=0;i<in.length;i++) {
			shortin[i] = (short)((in[i] + 256) % 256);
		}
		this.valueA=shortin[0];
		// Compound assignment narrows to short, so bytes 0x00, 0x80 give 32768, stored as -32768.
		this.valueA+=256*shortin[1];
		this.valueB=shortin[2];
		this.valueB+=256*shortin[3];
		this.valueC=shortin[4];
		this.valueC+=256*shortin[5];
		
		this.valueE=shortin[6];
		this.valueE+=256*shortin[7];
		this.valueG=shortin[8];
		this.valueG+=256*shortin[9];
		this.valueF=shortin[10];
		this.valueF+=256*shortin[11];
		this.valueH=shortin[12];
		this.valueH+=256*shortin[13];
		this.valueI=shortin[14];
		this.valueI+=256*shortin[15];
		// valueT is assigned again from bytes 26-27, 28-29 and 44-45; only the last pair remains
		// after unpack.
		this.valueT=shortin[16];
		this.valueT+=256*shortin[17];
		
		this.valueJ=shortin[18];
		this.valueJ+=256*shortin[19];
		this.valueK=shortin[20];
		this.valueK+=256*shortin[21];
		this.valueL=shortin[22];
		this.valueL+=256*shortin[23];
		this.valueM=shortin[24];
		this.valueM+=256*shortin[25];
		this.valueT=shortin[26];
		this.valueT+=256*shortin[27];
		this.valueT=shortin[28];
		this.valueT+=256*shortin[29];
		this.valueN=shortin[30];
		this.valueN+=256*shortin[31];
		this.valueO=shortin[32];
		this.valueO+=256*shortin[33];
		this.valueD=shortin[34];
		this.valueD+=256*shortin[35];
		
		this.valueP=shortin[36];
		this.valueP+=256*shortin[37];
		this.valueQ=shortin[38];
		this.valueQ+=256*shortin[39];
		this.valueR=shortin[40];
		this.valueR+=256*shortin[41];
		this.valueS=shortin[42];
		this.valueS+=256*shortin[43];
		this.valueT=shortin[44];
		this.valueT+=256*shortin[45];
	}

}
