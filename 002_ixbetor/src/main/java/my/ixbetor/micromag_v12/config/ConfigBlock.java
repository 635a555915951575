/*
 * Maps a 64-byte configuration record to and from individual fields, one byte each. unpack widens
 * every byte to an unsigned value in 0..255 and assigns them in a fixed wire order. pack writes
 * the same fields back in the identical order, so the two lists must always be changed together.
 * The wire order does not follow the numbers in the field names: slot69 comes after spare5, and
 * slot1 sits near the middle. After the single fields come three arrays, read and written in
 * sequence, and only slot80Array is sized in this class.
 */
package my.ixbetor.micromag_v12.config;

import my.ixbetor.exvdata.FixedRecord;

// 64-byte configuration record, one unsigned byte per field
public class ConfigBlock extends FixedRecord{

	/**
	 * slot80Array gets six entries and is the last group handled by both unpack and pack, so its
	 * length sets how many bytes those methods use at the end.
	 */
	public ConfigBlock(){
		slot80Array = new short[6];
	}
	@Override
	public void unpack(byte[] b) {
		// A buffer of any other length is ignored without error and leaves every field as it was.
		if(b.length == 64){
			int pos=0;
			short[] pre= new short[b.length];
			// Converts the signed Java byte to 0..255, so -1 gives (-1+256)%256 = 255 and 100
			// gives 356%256 = 100.
			for(int i =0; i<pre.length; i++) pre[i] = (short) ((b[i] +256)%256);
			// Each step advances pos first and then reads index pos-1, so the fields take indices
			// 0, 1, 2 and so on in turn.
			pos++; slot2 = pre[pos-1];
			pos++; slot3 = pre[pos-1];
			pos++; spare1 = pre[pos-1];
			pos++; slot4 = pre[pos-1];
			pos++; slot5 = pre[pos-1];
			pos++; slot6 = pre[pos-1];
			pos++; slot7 = pre[pos-1];
			pos++; slot8 = pre[pos-1];

			pos++;  slot9 = pre[pos-1];
			pos++; slot12 = pre[pos-1];
			pos++; slot15 = pre[pos-1];
			pos++; slot16 = pre[pos-1];
			pos++; slot17 = pre[pos-1];
			pos++; slot18 = pre[pos-1];
			pos++; slot21 = pre[pos-1];

			pos++; slot22 = pre[pos-1];
			pos++; slot23 = pre[pos-1];
			pos++; slot24 = pre[pos-1];
			pos++; slot26 = pre[pos-1];
			pos++; slot28 = pre[pos-1];
			pos++; slot29 = pre[pos-1];
			pos++; slot30 = pre[pos-1];
			pos++; slot37 = pre[pos-1];
			pos++; slot39 = pre[pos-1];
			pos++; slot40 = pre[pos-1];
			pos++; slot42 = pre[pos-1];
			pos++; spare2 = pre[pos-1];
			pos++; spare3 = pre[pos-1];
			pos++; spare4 = pre[pos-1];
			pos++; spare5 = pre[pos-1];
			pos++; slot69 = pre[pos-1];
			pos++; slot31 = pre[pos-1];
			pos++; slot10 = pre[pos-1];
			pos++; slot11 = pre[pos-1];
			pos++; slot51 = pre[pos-1];
			pos++; slot1 = pre[pos-1];
			pos++; spare6 = pre[pos-1];
			pos++; spare7 = pre[pos-1];
			pos++; spare8 = pre[pos-1];
			pos++; slot41 = pre[pos-1];
			pos++; slot76 = pre[pos-1];
			pos++; slot75 = pre[pos-1];
			pos++; slot77 = pre[pos-1];
			pos++; slot74 = pre[pos-1];
			// The 44 single fields above fill indices 0..43, so this array starts at index 44, and
			// its length is not set in this class.
			for (int i = 0; i< slot53Array.length;i++)
			{pos++; slot53Array[i] = pre[pos-1];}
			pos++; spare9 = pre[pos-1];
			pos++; spare10 = pre[pos-1];
			pos++; spare11 = pre[pos-1];
			pos++; spare35 = pre[pos-1];
			pos++; spare36 = pre[pos-1];
			pos++; spare37 = pre[pos-1];
			pos++; spare38 = pre[pos-1];
			pos++; spare39 = pre[pos-1];
			pos++; spare40 = pre[pos-1];
			for (int i = 0; i< spare42Array.length;i++)
			{pos++; spare42Array[i] = pre[pos-1];}
			for (int i = 0; i< slot80Array.length;i++)
			{pos++;
			slot80Array[i] = pre[pos-1];}
		}
	}

	@Override
	public byte[] pack() {
		// The 53 single fields plus the six slot80Array entries take 59 bytes, which leaves at
		// most five bytes for slot53Array and spare42Array together; longer arrays would run past
		// index 63 and throw, and any bytes not written stay 0.
		byte[] b=new byte[64];
		int pos=0;
		// The cast keeps only the low eight bits, so values 0..255 survive an unpack and pack
		// round trip (200 is stored as byte -56 and unpacks again as 200), while 300 would be
		// written as 44.
		pos++;b[pos-1] =  (byte) (slot2);
		pos++;b[pos-1] =  (byte) (slot3);
		pos++;b[pos-1] =  (byte) (spare1);
		pos++; b[pos-1] = (byte) (slot4);
		pos++; b[pos-1] = (byte) (slot5);
		pos++; b[pos-1] = (byte) (slot6);
		pos++;b[pos-1] =  (byte) (slot7);//slot7
		pos++;b[pos-1] =  (byte) (slot8);//slot8
		pos++;b[pos-1]=  (byte) (slot9);//slot9
		pos++;b[pos-1] =  (byte) (slot12);//slot12
		pos++;b[pos-1] =  (byte) (slot15);//slot15
		pos++;b[pos-1] =  (byte) (slot16);//slot16
		pos++;b[pos-1] =  (byte) (slot17);//slot17
		pos++;b[pos-1] =  (byte) (slot18);//slot18
		pos++;b[pos-1] =  (byte) (slot21);//slot21
		pos++;b[pos-1] =  (byte) (slot22);//slot22
		pos++;b[pos-1] =  (byte) (slot23);//slot23
		pos++;b[pos-1] =  (byte) (slot24);
		pos++;b[pos-1] =  (byte) (slot26);
		pos++;b[pos-1] =  (byte) (slot28);
		pos++;b[pos-1] =  (byte) (slot29);
		pos++;b[pos-1] =  (byte) (slot30);
		pos++;b[pos-1] =  (byte) (slot37);
		pos++;b[pos-1] =  (byte) (slot39);
		pos++;b[pos-1] =  (byte) (slot40);
		pos++;b[pos-1] =  (byte) (slot42);
		pos++; b[pos-1] =  (byte) (spare2);
		pos++; b[pos-1] =  (byte) (spare3);
		pos++; b[pos-1] =  (byte) (spare4);
		pos++; b[pos-1] =  (byte) (spare5);
		pos++;b[pos-1] = (byte) (slot69);
		pos++;b[pos-1] = (byte) (slot31);
		pos++;b[pos-1] = (byte) (slot10);
		pos++;b[pos-1] = (byte) (slot11);
		pos++;b[pos-1] = (byte) (slot51);
		pos++;b[pos-1] = (byte) (slot1);
		pos++; b[pos-1] =  (byte) (spare6);
		pos++; b[pos-1] =  (byte) (spare7);
		pos++; b[pos-1] =  (byte) (spare8);
		pos++; b[pos-1] = (byte) (slot41);
		pos++; b[pos-1] = (byte) (slot76);
		pos++; b[pos-1] = (byte) (slot75);
		pos++; b[pos-1] = (byte) (slot77);
		pos++; b[pos-1] = (byte) (slot74);
		for (int i = 0; i< slot53Array.length;i++)
		{pos++; b[pos-1] = (byte) (slot53Array[i]);}
		pos++; b[pos-1] =  (byte) (spare9);
		pos++; b[pos-1] =  (byte) (spare10);
		pos++; b[pos-1] =  (byte) (spare11);
		pos++; b[pos-1] =  (byte) (spare35);
		pos++; b[pos-1] =  (byte) (spare36);
		pos++; b[pos-1] =  (byte) (spare37);
		pos++; b[pos-1] =  (byte) (spare38);
		pos++; b[pos-1] =  (byte) (spare39);
		pos++; b[pos-1] =  (byte) (spare40);
		for (int i = 0; i< spare42Array.length;i++)
		{pos++; b[pos-1] = (byte) (spare42Array[i]);}
		for (int i = 0; i< slot80Array.length;i++)
		{pos++; b[pos-1] = (byte) (slot80Array[i]);}
		return b;
	}
}
