/*
 * Parses a 45-byte scaling packet in place into a 13-character name, a variant byte and a
 * four-byte header. For variant 0 it then reads nine little-endian 16-bit values with four extra
 * bytes; for any other variant it reads 23 alternate bytes. The field sizes make both branches
 * consume exactly 45 bytes.
 */
package my.ixbetor.outputs.model;

public final class ScalingConfig {
	private char[] name;
	private byte variant;
	private byte[] header = new byte[4];
	private short minValue;
	private short maxValue;
	private short stepValue;
	private short someValue1;
	private short spanValue;
	private short someValue3;
	private short alertLimit1;
	private short alertLimit2;
	private short alertLimit3;
	private byte[] extra = new byte[4];
	private byte[] alternate = new byte[23];
	
	public ScalingConfig() {
		name = new char[13];
	}
	
	public final void parsePacket(byte[] paramInputData) {
		int i;
		int i1;
		
		short[] dataArray = new short[45];
			
		// Reads 45 bytes up front, so shorter input throws ArrayIndexOutOfBoundsException.
		for (i = 0; i < dataArray.length; i++) {
			dataArray[i] = (short) ((paramInputData[i] + 256) % 256);
		}
		
		int offset = 0;
		for (i = 0; i < this.name.length; i++) {
			this.name[i] = (char)dataArray[offset++];
		}
		
		this.variant = (byte)dataArray[offset++];
		offset++;
		// Two bytes after the variant are skipped, one more than in BaseBlock, so header starts at
		// index 16.
		offset++;
		for (i1 = 0; i1 < this.header.length; i1++) {
			this.header[i1] = (byte)dataArray[offset++];
		}
		
		if (this.variant == 0) {
			this.minValue = dataArray[offset++];
			this.minValue += 256 * dataArray[offset++];
			
			offset++;
			offset++;
			
			this.maxValue = dataArray[offset++];
			this.maxValue += 256 * dataArray[offset++];
			
			this.stepValue = dataArray[offset++];
			this.stepValue += 256 * dataArray[offset++];
			
			this.someValue1 = dataArray[offset++];
			this.someValue1 += 256 * dataArray[offset++];
			
			this.spanValue = dataArray[offset++];
			this.spanValue += 256 * dataArray[offset++];
			
			this.someValue3 = dataArray[offset++];
			this.someValue3 += 256 * dataArray[offset++];
			
			this.alertLimit1 = dataArray[offset++];
			this.alertLimit1 += 256 * dataArray[offset++];
			
			this.alertLimit2 = dataArray[offset++];
			this.alertLimit2 += 256 * dataArray[offset++];
			
			this.alertLimit3 = dataArray[offset++];
			this.alertLimit3 += 256 * dataArray[offset++];
			
			// On the variant-0 path the nine values end at index 39; byte 40 is skipped, and extra
			// fills indexes 41 to 44.
			offset++;
			
			for (i1 = 0; i1 < this.extra.length; i1++) {
				this.extra[i1] = (byte)dataArray[offset++];
			}
			
			return;
		}
		
		// The other path skips bytes 20 and 21 and fills alternate from 22 to 44.
		offset++;
		offset++;
		for (i1 = 0; i1 < this.alternate.length; i1++) {
			this.alternate[i1] = (byte)dataArray[offset++];
		}
		
		return;
	}
}
