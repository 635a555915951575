/*
 * Reads and writes an 80-byte record by walking one cursor through fixed offsets: labels at bytes
 * 0-47, mode, unit and status at 48-50, data at 51-66, then channel, the two range and two alarm
 * bytes, and eight control bytes up to 79. unpack and pack use the same order, so packing right
 * after unpacking reproduces the input bytes.
 */
package my.ixbetor.protocol;

/**
 * An 80-byte record: three 16-character labels followed by mode, unit,
 * status, 16 data bytes and a run of single-byte settings.
 */
public final class NameRecord {
	public char[] label1 = new char[16];
	public char[] label2 = new char[16];
	public char[] label3 = new char[16];
	public byte mode;
	public byte unit;
	public byte status;
	public byte[] data = new byte[16];
	public byte channel;
	public byte rangeLow;
	public byte rangeHigh;
	public byte alarmLow;
	public byte alarmHigh;
	/**
	 * Private and touched only by unpack and pack, so they carry bytes 72-79 through a read-write
	 * cycle unchanged.
	 */
	private byte ctrlA;
	private byte ctrlB;
	private byte ctrlC;
	private byte ctrlD;
	private byte ctrlE;
	private byte ctrlF;
	private byte ctrlG;
	private byte ctrlH;

	public final void unpack(byte[] in) {
		// Bytes are widened to 0-255 before the length check, so labels get characters in the
		// U+0000-U+00FF range rather than sign-extended values.
		short[] shortin = new short[in.length];
		for (int i=0;i<in.length;i++) {
			shortin[i] = (short)((in[i] + 256) % 256);
		}
		int pos=0;
		// Any length but 80 leaves every field unchanged.
		if (shortin.length==80) {
			for(int i=0;i<this.label1.length;i++){
				this.label1[i]=(char) shortin[pos++];
			}

			for(int i=0;i<this.label2.length;i++){
				this.label2[i]=(char) shortin[pos++];
			}			

			for(int i=0;i<this.label3.length;i++){
				this.label3[i]=(char) shortin[pos++];
			}
			this.mode=(byte) shortin[pos++];
			this.unit=(byte) shortin[pos++];
			this.status=(byte) shortin[pos++];
			
			for (int i=0;i<this.data.length;i++){
				this.data[i]=(byte) shortin[pos++];
			}
			
			this.channel=(byte) shortin[pos++];

			this.rangeLow=(byte) shortin[pos++];
			this.rangeHigh=(byte) shortin[pos++];
			this.alarmLow=(byte) shortin[pos++];
			this.alarmHigh=(byte) shortin[pos++];
			this.ctrlA=(byte) shortin[pos++];
			this.ctrlB=(byte) shortin[pos++];
			this.ctrlC=(byte) shortin[pos++];
			this.ctrlD=(byte) shortin[pos++];
			this.ctrlE=(byte) shortin[pos++];
			this.ctrlF=(byte) shortin[pos++];
			this.ctrlG=(byte) shortin[pos++];
			this.ctrlH=(byte) shortin[pos++];
		}
		
	}

	public final byte[] pack() {
		byte[] out = new byte[80];
		
		int pos=0;
		
		for(int i=0;i<this.label1.length;i++){
			// The byte cast keeps only the low 8 bits, so a character above U+00FF placed in a
			// label is cut down.
			out[pos++] = (byte)this.label1[i];
		}
		for(int i=0;i<this.label2.length;i++){
			out[pos++] = (byte)this.label2[i];
		}		
		for(int i=0;i<this.label3.length;i++){
			out[pos++] = (byte)this.label3[i];
		}
		
		out[pos++] = this.mode;
		out[pos++] = this.unit;
		out[pos++] = this.status;		
		for (int i=0;i<this.data.length;i++){
			out[pos++] = this.data[i];
		}
		
		out[pos++] = this.channel;
		out[pos++] = this.rangeLow;
		out[pos++] = this.rangeHigh;
		out[pos++] = this.alarmLow;
		out[pos++] = this.alarmHigh;
		
		out[pos++] = this.ctrlA;
		out[pos++] = this.ctrlB;
		out[pos++] = this.ctrlC;
		out[pos++] = this.ctrlD;
		out[pos++] = this.ctrlE;
		out[pos++] = this.ctrlF;
		out[pos++] = this.ctrlG;
		out[pos++] = this.ctrlH;
		
		
		
		return out;
	}
}
