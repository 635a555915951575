/*
 * Maps a fixed 32-byte little-endian point record onto public fields. Bytes 10-15 have two layouts
 * chosen by the display type at byte 16: two operand pairs (kind byte plus 16-bit value) for types
 * 0x78 and 0xC5, otherwise multiplier, divisor and offset words. unpack peeks at byte 16 before
 * parsing it, while pack decides from the displayType field, so that field must hold the intended
 * type before pack is called.
 */
package my.ixbetor.protocol;

public class PointConfig {
	
	@Override
	public String toString() {
		return "{name: " + name + " OP A TYPE: "+ opA.kind+" OP A val: "+opA.value+" OP B TYPE: "+opB.kind+" OP B TYPE: "+opB.value+
				" fillerB: "+fillerB+" fillerC: "+fillerC+" viMultValue: "+multValue+ " viDivValue: "+divValue+
				" viOffsetValue: "+offsetValue+" displayType: "+displayType+" ctrlState: "+ctrlState+" manValue: "+ manValue+
				" offset: "+offset+" nameType: "+nameType+" keypadType: "+keypadType+" setpointIndex: "+setpointIndex+
				" outsideAir: "+outsideAir+" outsideHumid: "+outsideHumid+" userDefinedDisplayType: "+userDisplayType+
				" sensorFaultLow: "+sensorFaultLow+" sensorFaultHigh: "+sensorFaultHigh+" filterTime: "+filterTime+
				" operator: "+operator;
	}

	/**
	 * Sized to 8 in the constructor; unpack and pack loop over its length, so it fills bytes 0-7.
	 */
	public char[] name;
	public byte[] reserved = new byte[3];
	public PairRecord opA = new PairRecord();
	public PairRecord opB = new PairRecord();
	public short minValue;
	public short maxValue;
	
		
	public byte fillerB;
	public byte fillerC;
	
	public short multValue;
	public short divValue;
	public short offsetValue;
		
	public int displayType;
	public  byte ctrlState;
	public short manValue;
	public  short offset;
	public  byte nameType;
	public  byte keypadType;
	public  byte setpointIndex;
	public  byte outsideAir;
	public  byte outsideHumid;
	public  int userDisplayType;
	public  short sensorFaultLow;
	public short sensorFaultHigh;
	public  byte filterTime;
	public byte operator;
	
	
	public byte[] extraBytes;
	public byte extraB;
	public byte extraC;
	public short extraD;
	public short extraE;
	public short extraF;
	public short extraG;
	public short extraH;
	public short extraI;
	public short extraJ;
	public short extraK;
	public byte extraL;
	public byte extraM;
	public byte extraN;
	public char[] labelChars;
	public int tempValue;
	
	public PointConfig(){
		this.name = new char[8];
	}
	
	public void unpack(byte[] in){
		// Other lengths are ignored and every field keeps its previous value.
		if (in.length==32) {
			int pos=0;
			short[] shortin = new short[in.length];
			for (int i=0;i<in.length;i++) {
				shortin[i] = (short)((in[i] + 256) % 256);
			}
			for(int i=0;i<this.name.length;i++){
				// i and pos start at 0 and rise together, so name[i] gets byte i and pos is 8 when
				// the loop ends.
				this.name[pos++]=(char)shortin[i];
			}
			this.fillerB=(byte) shortin[pos++];
			this.fillerC=(byte) shortin[pos++];
			// display types 0x78 and 0xC5 (byte 16) carry two operands instead of the multiplier/divisor/offset values
			if(shortin[16]==0x78 || shortin[16]==0xc5){
				// In this branch multValue, divValue and offsetValue are not touched and keep
				// whatever they held.
				this.opA.kind=(byte) shortin[pos++];
				this.opA.value=shortin[pos++];
				tempValue = opA.value & 0x80;
				tempValue += opA.value & 0x7f;
				// Little-endian word: bytes 0x10 and 0x27 at offsets 11-12 give opA.value 10000.
				this.opA.value=(short)(tempValue+ 256*shortin[pos++]);
				this.opB.kind=(byte) shortin[pos++];
				this.opB.value=shortin[pos++];
				tempValue = opB.value & 0x80;
				tempValue += opB.value & 0x7f;
				this.opB.value=(short)(tempValue+ 256*shortin[pos++]);
				
				
				
			}else{
				//read the multipiler/divisor/offset values
				this.multValue=shortin[pos++];
				// Compound assignment narrows to short, so a high byte of 0x80 or more gives a
				// negative value; opA and opB are left unchanged in this branch.
				this.multValue+=256*shortin[pos++];
				this.divValue=shortin[pos++];
				this.divValue+=256*shortin[pos++];
				this.offsetValue=shortin[pos++];
				this.offsetValue+=256*shortin[pos++];
			}
			// The mask keeps displayType in 0-255, the same range pack tests against 0x78 and
			// 0xC5.
			this.displayType=shortin[pos++]&0xff;
			this.ctrlState=(byte) shortin[pos++];
			this.manValue=shortin[pos++];
			this.manValue+=256*shortin[pos++];
			this.offset=shortin[pos++];
			this.offset+=256*shortin[pos++];
			this.nameType=(byte) shortin[pos++];
			this.keypadType=(byte) shortin[pos++];
			this.setpointIndex=(byte) shortin[pos++];
			this.outsideAir=(byte) shortin[pos++];
			this.outsideHumid=(byte) shortin[pos++];
			this.userDisplayType=shortin[pos++] & 0xff;
			this.operator=(byte) shortin[pos++];

			for(int i=0;i<this.reserved.length;i++){
				this.reserved[i]=(byte) shortin[pos++];
			}
		}
		
		
	
	}
	
	public byte[] pack(){
		
		byte[] out = new byte[32];
		
		int pos=0;
		for(int i=0;i<this.name.length;i++){
			out[pos++]=(byte)name[i];
		}
		out[pos++]=this.fillerB;
		out[pos++]=this.fillerC;
		// The layout comes from the field, not from data: opA and opB are written only when
		// displayType is 0x78 or 0xC5, otherwise the multiplier, divisor and offset words are.
		if(this.displayType==0x78 || this.displayType==0xc5){
			out[pos++]=this.opA.kind;
			out[pos++]=(byte) (this.opA.value%256);
			// Adding 65536 keeps the dividend non-negative so the quotient is the unsigned high
			// byte: value -2 gives 65534 / 256 = 255.
			out[pos++]=(byte) ((this.opA.value+65536)/256);
			out[pos++]=this.opB.kind;
			out[pos++]=(byte) (this.opB.value%256);
			out[pos++]=(byte) ((this.opB.value+65536)/256);
		}else{
			out[pos++]=(byte) (this.multValue%256);
			out[pos++]=(byte) ((this.multValue+65536)/256);
			out[pos++]=(byte) (this.divValue%256);
			out[pos++]=(byte) ((this.divValue+65536)/256);
			out[pos++]=(byte) (this.offsetValue%256);
			out[pos++]=(byte) ((this.offsetValue+65536)/256);
		}
		// Only the low byte of displayType is stored, matching the single byte unpack reads.
		out[pos++]=(byte)this.displayType;
		out[pos++]=(byte) this.ctrlState;
		out[pos++]=(byte) (this.manValue%256);
		out[pos++]=(byte) ((this.manValue+65536)/256);
		out[pos++]=(byte) (this.offset%256);
		out[pos++]=(byte) ((this.offset+65536)/256);
		out[pos++]=(byte) this.nameType;
		out[pos++]=(byte) this.keypadType;
		out[pos++]=(byte) this.setpointIndex;
		out[pos++]=(byte) this.outsideAir;
		out[pos++]=(byte) this.outsideHumid;
		out[pos++]=(byte) this.userDisplayType;
		out[pos++]=(byte) this.operator;

		for(int i=0;i<this.reserved.length;i++){
			out[pos++]=this.reserved[i];
		}
		
		

		return out;
		
	}
	
}
