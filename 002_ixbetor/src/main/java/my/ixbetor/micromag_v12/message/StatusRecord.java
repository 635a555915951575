/*
 * Converts an 8-byte status frame to and from eight one-byte fields. parseFrame widens each byte
 * to 0..255 and toBytes casts each field back to a byte, so a wire value of 200 becomes byte -56
 * and reads back as 200.
 */
package my.ixbetor.micromag_v12.message;

import my.ixbetor.packet.StatusFrame;

public final class StatusRecord extends StatusFrame{
	public StatusRecord() {
		int[] knownRecordTypes = {0x60,0x76,0x77,0x9A,0x9B,0x9C,0x9F,0xA0,0xA3,0xA6,0xAA,0xAB,0xAC,0xAD,0xAE,0xAF,0xB0,0xAA,0xB8,0xBC,
											0xBE,0xBF,0xCF,0xD6,0xDA,0xE7,0xEA,0x011A,0x0122,0x0120,0x012C,0x012D,0x013C,0x013F,0x0143,0x014D};
	}
	/**
	 * Passes the record type to the superclass constructor.
	 */
	public StatusRecord(int recordType) {
		super(recordType);
		int[] knownRecordTypes = {0x60,0x76,0x77,0x9A,0x9B,0x9C,0x9F,0xA0,0xA3,0xA6,0xAA,0xAB,0xAC,0xAD,0xAE,0xAF,0xB0,0xAA,0xB8,0xBC,
											0xBE,0xBF,0xCF,0xD6,0xDA,0xE7,0xEA,0x011A,0x0122,0x0120,0x012C,0x012D,0x013C,0x013F,0x0143,0x014D};
	}


	@Override
	public final void parseFrame(byte[] b) {

		// Any length other than 8 is ignored and the fields keep their values.
		if(b.length==8){
			int pos=0;
			short[] pre= new short[b.length];
			for(int i =0; i<pre.length; i++) pre[i] = (short) ((b[i] +256)%256); // unsigned byte value
			// The fields take indices 0..7 in the order listed, the same order that toBytes
			// writes.
			pos++;spareWord=pre[pos-1];
			pos++;level=pre[pos-1];pos++;count =pre[pos-1];
			pos++;parameter =pre[pos-1];pos++;status =pre[pos-1];
			pos++;mode =pre[pos-1];pos++;alarmCode =pre[pos-1];
			pos++;unitId =pre[pos-1] ;
		}
	}

	@Override
	public final byte[] toBytes() {
		byte[] b=new byte[8];

		// Values above 255 keep only their low eight bits.
		b[0] = (byte) (spareWord);
		b[1] = (byte) (level );
		b[2] = (byte) (count);
		b[3] = (byte) (parameter);
		b[4] = (byte) (status);
		b[5] = (byte) (mode);
		b[6] = (byte) (alarmCode);
		b[7] = (byte) (unitId );
		return b;
	}
}
