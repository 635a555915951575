/*
 * Maps a fixed 32-byte little-endian record onto RecordBase fields: 12 name characters, 2 data
 * bytes, operator, nameType, fillerC and fillerD, three 16-bit words, a 4-byte displayType, then
 * ctrlState, manValue, offset and keypadType. unpack and pack share this order; setpointIndex and
 * sensorFaultHigh are derived during unpack from fillerD and ctrlState and are not written by
 * pack.
 */
package my.ixbetor.protocol;

public final class ScheduleBlock extends RecordBase {
	public ScheduleBlock() {
		this.name = new char[12];
		this.data = new byte[2];
	}
	
	@Override
	public final void unpack(byte[] in){
		// Any other length is ignored and the fields keep their previous values.
		if (in.length==32) {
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
			
			this.operator=(byte) shortin[pos++];
			this.nameType=(byte) shortin[pos++];
			this.fillerC=(byte) shortin[pos++];
			this.fillerD=(byte) shortin[pos++];
			tempValue = fillerD & 0x80;
			tempValue += fillerD & 0x7f;
			setpointIndex = tempValue;
			this.multValue=shortin[pos++];
			tempValue = multValue & 0x80;
			tempValue += multValue & 0x7f;
			// Same as low + 256 * high: the mask pair only restates the 0-255 low byte, and a high
			// byte of 0x80 or more wraps negative in the short cast.
			this.multValue=(short) (tempValue+ 256*shortin[pos++]);
			this.divValue=shortin[pos++];
			this.divValue+=256*shortin[pos++];
			this.offsetValue=shortin[pos++];
			this.offsetValue+=256*shortin[pos++];
			this.displayType=shortin[pos++];
			this.displayType+=256*shortin[pos++];
			this.displayType+=65536*shortin[pos++];
			this.displayType+=16777216*shortin[pos++];
			this.ctrlState=(byte) shortin[pos++];
			tempValue = ctrlState & 0x80;
			tempValue += ctrlState & 0x7f;
			this.sensorFaultHigh = tempValue;
			
			this.manValue=(byte) shortin[pos++];
			this.offset=(byte) shortin[pos++];
			this.keypadType=(byte) shortin[pos++];

		}
	}

	@Override
	public final byte[] pack(){
		byte[] out = new byte[32];
		
		int pos=0;
		for(int i=0;i<this.name.length;i++){
			out[pos++]=(byte)this.name[i];
		}

		for (int i=0;i<this.data.length;i++){
			out[pos++]=this.data[i];
		}
		
		out[pos++]=(byte) this.operator;
		out[pos++]=(byte) this.nameType;
		out[pos++]=(byte) this.fillerC;
		out[pos++]=(byte) this.fillerD;
		out[pos++]=(byte) (this.multValue%256);
		out[pos++]=(byte) ((this.multValue+65536)/256);
		out[pos++]=(byte) (this.divValue%256);
		out[pos++]=(byte) ((this.divValue+65536)/256);
		out[pos++]=(byte) (this.offsetValue%256);
		out[pos++]=(byte) ((this.offsetValue+65536)/256);
		// For a non-negative displayType these divisions give its four little-endian bytes:
		// 0x01020304 yields 0x04, 0x03, 0x02, 0x01 after the byte casts.
		out[pos++]=(byte) (this.displayType%256);
		out[pos++]=(byte) (this.displayType/256);
		out[pos++]=(byte) (this.displayType/65536);
		out[pos++]=(byte) (this.displayType/16777216);
		out[pos++]=(byte) this.ctrlState;
		out[pos++]=(byte) this.manValue;
		out[pos++]=(byte) this.offset;
		out[pos++]=(byte) this.keypadType;
		return out;
	}
}
