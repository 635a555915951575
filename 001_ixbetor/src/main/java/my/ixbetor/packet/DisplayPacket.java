/*
 * Maps a 143-byte record onto 31 one-byte header fields followed by 112 one-byte samples, in one
 * fixed order used by both directions. fromBytes stores each byte as an unsigned value from 0 to
 * 255, and toBytes writes back only the low byte of each field. fromBytes ignores a record of any
 * other length and leaves the fields unchanged.
 */
package my.ixbetor.packet;

import my.ixbetor.protocol.SettingsBlock2;

public final class DisplayPacket extends SettingsBlock2
{
	/**
	 * 112 samples plus the 31 header bytes give the 143-byte size that is checked and allocated
	 * below.
	 */
	public DisplayPacket() { samples = new short[112]; }
	
	public short valueD;
	public short valueE;
	/**
	 * These two are private, so they are set only by fromBytes and read only by toBytes.
	 */
	private short valueF;
	private short valueG;

	@Override
	public final void fromBytes(byte bytes[])
	{
		if (bytes.length != 143) { return; }
		short temp[] = new short[bytes.length];
		for (int i = 0; i < temp.length; i++) { temp[i] = (short) ((bytes[i] + 256) % 256); }
		// temp now holds the bytes as unsigned values, p is the read position
		int p = 0; // Position
		valueJ = temp[p++];
		valueK = temp[p++];
		valueL = temp[p++];
		valueM = temp[p++];
		valueN = temp[p++];
		valueO = temp[p++];
		valueP = temp[p++];
		valueQ = temp[p++];
		valueR = temp[p++];
		valueS = temp[p++];
		valueT = temp[p++];
		valueU = temp[p++];
		valueV = temp[p++];
		valueN2 = temp[p++];
		flagJ = temp[p++];
		valueW = temp[p++];
		valueX = temp[p++];
		valueS2 = temp[p++];
		valueY = temp[p++];
		valueX2 = temp[p++];
		valueZ = temp[p++];
		valueFa = temp[p++];
		valueFb = temp[p++];
		valueFc = temp[p++];
		valueFd = temp[p++];
		valueFe = temp[p++];
		valueFf = temp[p++];
		valueD = temp[p++];
		valueE = temp[p++];
		valueF = temp[p++];
		valueG = temp[p++];
		
		// Each sample takes one byte, not two, so the samples run from offset 31 to 142.
		for (int i = 0; i < samples.length; i++) {
			samples[i] = temp[p++];
		}
	}

	@Override
	public final byte[] toBytes()
	{
		byte[] bytes = new byte[143];
		int p = 0; // Position
		
		// p is advanced beside each fixed index so that it reaches 31 after the header; the
		// samples loop relies on that starting point.
		p++;
		bytes[0] = (byte) valueJ;
		
		p++;
		bytes[1] = (byte) valueK;
		
		p++;
		bytes[2] = (byte) valueL;
		
		p++;
		bytes[3] = (byte) valueM;
		
		p++;
		bytes[4] = (byte) valueN;
		
		p++;
		bytes[5] = (byte) valueO;
		
		p++;
		bytes[6] = (byte) valueP;
		
		p++;
		bytes[7] = (byte) valueQ;
		
		
		p++;
		bytes[8] = (byte) valueR;
		
		p++;
		bytes[9] = (byte) valueS;
		
		p++;
		bytes[10] = (byte) valueT;
		
		p++;
		bytes[11] = (byte) valueU;
		
		p++;
		bytes[12] = (byte) valueV;
		
		p++;
		bytes[13] = (byte) valueN2;
		
		p++;
		bytes[14] = (byte) flagJ;
		
		p++;
		bytes[15] = (byte) valueW;
		
		p++;
		bytes[16] = (byte) valueX;
		
		p++;
		bytes[17] = (byte) valueS2;
		
		p++;
		bytes[18] = (byte) valueY;
		
		p++;
		bytes[19] = (byte) valueX2;
		
		p++;
		bytes[20] = (byte) valueZ;
		
		p++;
		bytes[21] = (byte) valueFa;
		
		p++;
		bytes[22] = (byte) valueFb;
		
		p++;
		bytes[23] = (byte) valueFc;
		
		p++;
		bytes[24] = (byte) valueFd;
		
		p++;
		bytes[25] = (byte) valueFe;
		
		p++;
		bytes[26] = (byte) valueFf;
		
		
		p++;
		bytes[27] = (byte) valueD;
		
		p++;
		bytes[28] = (byte) valueE;
		
		p++;
		bytes[29] = (byte) valueF;
		
		p++;
		bytes[30] = (byte) valueG;
		
		for (int i = 0; i < samples.length; i++) {
			bytes[p++] = (byte) samples[i];
		}
		return bytes;
	}
}
