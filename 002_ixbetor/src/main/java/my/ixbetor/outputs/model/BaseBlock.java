/*
 * Parses a 40-byte block in place into a label, a variant byte and a header. For variant 0 it then
 * reads six little-endian 16-bit values plus extra bytes; for any other variant it reads a run of
 * alternate bytes. Subclasses must assign label, header, extra and alternate first, and their
 * lengths fix every offset.
 */
package my.ixbetor.outputs.model;

public class BaseBlock {
	public char[] label;
	private byte variant;
	public byte[] header;
	private short minValue;
	private short maxValue;
	private short stepValue;
	private short someValue1;
	private short spanValue;
	private short someValue3;
	public byte[] extra;
	public byte[] alternate;
	
	public final void parseBlock(byte[] paramInputData) {
		int i;
		int offset;
		int i1;

		short[] dataArray = new short[40];
		
		// Reads 40 bytes up front, so shorter input throws ArrayIndexOutOfBoundsException.
		for (i = 0; i < dataArray.length; i++) {
			dataArray[i] = (short) ((paramInputData[i] + 256) % 256);
		}

		offset = 0;
		for (i = 0; i < this.label.length; i++) {
			this.label[i] = (char)dataArray[offset++];
		}
		
		this.variant = (byte)dataArray[offset++];
		offset++;
		for (i1 = 0; i1 < this.header.length; i1++) {
			this.header[i1] = (byte)dataArray[offset++];
		}
		
		if (this.variant == 0) {
			this.minValue = dataArray[offset++];
			// Low byte first: bytes 0x34, 0x12 give 4660, while 0xFF, 0xFF give 65535, which the
			// compound assignment narrows to -1.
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
			
			offset++;
			
			for (i1 = 0; i1 < this.extra.length; i1++) {
				this.extra[i1] = (byte)dataArray[offset++];
			}
			
			return;
		}
		offset++;
		offset++;
		for (i1 = 0; i1 < this.alternate.length; i1++) {
			this.alternate[i1] = (byte)dataArray[offset++];
		}
		
		return;
	}
}
