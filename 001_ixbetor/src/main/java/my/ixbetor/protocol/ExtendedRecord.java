/*
 * Maps a fixed 48-byte little-endian record onto the fields inherited from RecordBase plus a few
 * of its own. unpack first turns each signed byte into its 0-255 value, then reads fields in a
 * fixed order with one advancing cursor; pack writes the same order into a new array.
 * setpointIndex and sensorFaultHigh are derived from fillerD and ctrlState during unpack and are
 * not written by pack, so editing them alone does not change the output.
 */
package my.ixbetor.protocol;

public final class ExtendedRecord extends RecordBase {
	private short extraShort;
	private byte extraByte;
	private byte[] bytes5;
	private byte flagAj;
	private byte flagAk;
	private byte[] bytes7;
	
	/**
	 * unpack and pack loop over these lengths, so the 12 name characters and 4 data bytes fill the
	 * record's first 16 bytes.
	 */
	public ExtendedRecord() {
		this.bytes5 = new byte[5];
		this.bytes7 = new byte[7];
		this.name = new char[12];
		this.data = new byte[4];
	}

	@Override
	public final void unpack(byte[] in){
		// Any other length is ignored and every field keeps its previous value.
		if (in.length==48) {
			int pos=0;
			int tempValue;
			short[] shortin = new short[in.length];
			for (int i=0;i<in.length;i++) {
				shortin[i] = (short)((in[i] + 256) % 256);
			}
			for(int i=0;i<this.name.length;i++){
				this.name[i]=(char)shortin[pos++];
			}
			for (int i=0;i<this.data.length;i++){
				this.data[i]=(byte)shortin[pos++];
			}
			
			fillerC=(byte) shortin[pos++];
			fillerD=(byte) shortin[pos++];
			// Rebuilds the unsigned value of the signed byte: for fillerD = (byte)0xC8, 0x80 +
			// 0x48 gives 200.
			tempValue = fillerD & 0x80;
			tempValue += fillerD & 0x7f;
			setpointIndex = tempValue;
			multValue=shortin[pos++];
			tempValue = multValue & 0x80;
			tempValue += multValue & 0x7f;
			// Low byte plus 256 times high byte: bytes 0x34 then 0x12 give 4660, and a high byte
			// of 0x80 or more wraps negative in the short cast.
			multValue=(short) (tempValue+ 256*shortin[pos++]);
			divValue=shortin[pos++];
			divValue+=256*shortin[pos++];
			offsetValue=shortin[pos++];
			offsetValue+=256*shortin[pos++];
			displayType=shortin[pos++];
			displayType+=256*shortin[pos++];
			displayType+=65536*shortin[pos++];
			// The int arithmetic wraps, so a top byte of 0x80 or more yields a negative
			// displayType with the same 32 bits.
			displayType+=16777216*shortin[pos++];
			this.extraShort=shortin[pos++];
			this.extraShort+=256*shortin[pos++];
			this.extraByte=(byte) shortin[pos++];
			
			for (int i=0;i<this.bytes5.length;i++){
				this.bytes5[i]=(byte) shortin[pos++];
			}
			
			this.flagAj=(byte) shortin[pos++];
			this.flagAk=(byte) shortin[pos++];
			this.ctrlState=(byte) shortin[pos++];
			tempValue = ctrlState & 0x80;
			tempValue += ctrlState & 0x7f;
			this.sensorFaultHigh = tempValue;
			
			this.manValue=(byte) shortin[pos++];
			this.offset=(byte) shortin[pos++];			
			for (int i=0;i<bytes7.length;i++){
				this.bytes7[i]=(byte) shortin[pos++];;
			}
		}
	}

	@Override
	public final byte[] pack(){
		byte[] out = new byte[48];
		
		int pos=0;
		for(int i=0;i<this.name.length;i++){
			out[pos++]=(byte)this.name[i];
		}
		for (int i=0;i<this.data.length;i++){
			out[pos++]=this.data[i];
		}
		
		out[pos++]=(byte) this.fillerC;
		out[pos++]=(byte) this.fillerD;
		out[pos++]=(byte) (this.multValue%256);
		// Adding 65536 keeps the dividend non-negative, so the quotient is the unsigned high byte:
		// -255 gives 65281 / 256 = 255 (0xFF), and 4660 gives 274, which the byte cast cuts to
		// 0x12.
		out[pos++]=(byte) ((this.multValue+65536)/256);
		out[pos++]=(byte) (this.divValue%256);
		out[pos++]=(byte) ((this.divValue+65536)/256);
		out[pos++]=(byte) (this.offsetValue%256);
		out[pos++]=(byte) ((this.offsetValue+65536)/256);
		out[pos++]=(byte) (this.displayType%256);
		out[pos++]=(byte) (this.displayType/256);
		out[pos++]=(byte) (this.displayType/65536);
		out[pos++]=(byte) (this.displayType/16777216);
		out[pos++]=(byte) (this.extraShort%256);
		out[pos++]=(byte) ((this.extraShort+65536)/256);
		out[pos++]=(byte) this.extraByte;
		
		for (int i=0;i<this.bytes5.length;i++){
			out[pos++]=this.bytes5[i];
		}
		
		out[pos++]=(byte) this.flagAj;
		out[pos++]=(byte) this.flagAk;
		out[pos++]=(byte) this.ctrlState;
		out[pos++]=(byte) this.manValue;
		out[pos++]=(byte) this.offset;
		for (int i=0;i<this.bytes7.length;i++){
			out[pos++]=this.bytes7[i];
		}
		return out;
	}
}
