/*
 * Encodes a 12-byte alarm entry as seven single date and time bytes followed by a five-byte
 * payload, and parse and toBytes use the same order. The bytes are copied as signed Java bytes
 * with no unsigned conversion.
 */
package my.ixbetor.micromag_v12.message;

import my.ixbetor.packet.DateRecord;

public final class AlarmRecord extends DateRecord{
	public  AlarmRecord() {
		payload = new byte[5];
	}



	@Override
	public final void parse(final byte[] b) {
		// Any length other than 12 is ignored and leaves the fields unchanged.
		if (b.length == 12) {
			int pos = 0;
			//dpos=1
			pos++;hour = b[pos - 1];
			//dpos=2
			pos++;minute = b[pos - 1];
			//dpos=3
			pos++;second = b[pos - 1];
			//dpos=4
			pos++;month = b[pos - 1] ;
			//dpos=5
			pos++;day =b[pos - 1];
			//dpos=6
			pos++;yearOffset =b[pos - 1];
			//dpos=7
			pos++;unusedD =b[pos - 1];
			//dpos=8,9,10,11,12
			for (int i=0; i<payload.length;i++){
				pos++; payload[i]= b[pos - 1];
			}
		}
	}



	@Override
	public final byte[] toBytes() {
		final byte[] b = new byte[12];
		int pos = 0;
		pos++;
		b[pos - 1] = hour;
		pos++;
		b[pos - 1] = minute;
		pos++;
		b[pos - 1] = second;
		pos++;
		b[pos - 1] = month;
		pos++;
		b[pos - 1] = day;
		pos++;
		b[pos - 1] = yearOffset;
		pos++;
		b[pos - 1] = unusedD;
		//dpos=8,9,10,11,12
		for (int i=0; i<payload.length;i++){
			// pos is already 7 after the seven date bytes, so this loop writes the five payload
			// bytes to indices 7..11.
			b[pos] = payload[i];
			pos++;}
		return b;
	}



}
