/*
 * Converts a 320-byte settings image to and from public byte fields: a 32-byte header for the
 * block itself, then one 36-byte block per entry of the inherited channels array, so 320 bytes
 * holds eight such blocks. fromBytes and toBytes walk the same offsets with a single running
 * index, so a field added or moved in one must be changed at the same place in the other. Input of
 * any other length is ignored.
 */
package my.ixbetor.protocol;

public class MainBlock2 extends SettingsBlock2 {
	public byte mode;
	public byte lowRange;
	public byte highRange;
	public byte unit;
	public byte decPoint;
	public byte offset;
	public byte lowAlarm;
	public byte highAlarm;
	public byte averageTime;
	public byte dampingTime;
	public byte attenuation;
	public byte gainFactor;
	public byte polarity;
	public byte format;
	public byte errorMode;
	public byte errorOpen;
	public byte errorShort;
	public byte jumper;
	public byte lockFlag;
	public byte clearFlag;
	public byte scale;
	public byte crc;
	public byte sens;
	public byte span;
	public byte stored;
	public byte checkSum;
	public byte extraLow;
	public byte extraFlag;
	public byte extraHigh;
	public byte extraMode;
	public byte extraValue;
	public short reserved;

	/**
	 * fromBytes and toBytes dereference every slot of channels, so each one must be filled here
	 * before either is called.
	 */
	public MainBlock2 () {
		for (int i=0;i<channels.length;i++) {
			channels[i] = new Channel(this);
		}
		
	}

	@Override
	public void fromBytes(byte[] in) {
		// Other lengths return without touching any field, so the previous values stay in place.
		if (in.length==320) {
			int i=0;
			
			// Header and channel bytes are copied as raw signed bytes; no unsigned conversion is
			// done anywhere in this class.
			mode = in[i];i++;
			lowRange = in[i];i++;
			highRange = in[i];i++;
			unit = in[i];i++;
			decPoint = in[i];i++;
			offset = in[i];i++;
			lowAlarm = in[i];i++;
			highAlarm = in[i];i++;
			averageTime = in[i];i++;
			dampingTime = in[i];i++;
			attenuation = in[i];i++;
			gainFactor = in[i];i++;
			polarity = in[i];i++;
			format = in[i];i++;
			// byte 14 is not read
			i++;
			errorMode = in[i];i++;
			errorOpen = in[i];i++;
			
			errorShort = in[i];i++;
			jumper = in[i];i++;
			
			lockFlag = in[i];i++;
			clearFlag = in[i];i++;
			scale = in[i];i++;
			crc = in[i];i++;
			sens = in[i];i++;
			span = in[i];i++;
			stored = in[i];i++;
			checkSum = in[i];i++;
			extraLow = in[i];i++;
			extraFlag = in[i];i++;
			extraHigh = in[i];i++;
			extraMode = in[i];i++;
			extraValue = in[i];i++;
			

			// Channel ch starts at 32 + 36 * ch, for example channel 2 at 104. The per-channel
			// order differs from the header: scale, crc, span and lockFlag come before checkSum
			// and clearFlag, and errorSub, the three unused bytes, tara and gross appear only
			// here.
			for (int ch=0;ch<channels.length;ch++) {
				channels[ch].mode = in[i++];
				channels[ch].lowRange = in[i++];
				channels[ch].highRange = in[i++];
				channels[ch].unit = in[i++];
				channels[ch].decPoint = in[i++];
				channels[ch].offset = in[i++];
				channels[ch].lowAlarm = in[i++];
				channels[ch].highAlarm = in[i++];
				channels[ch].averageTime = in[i++];
				
				channels[ch].dampingTime = in[i++];
				channels[ch].attenuation = in[i++];
				channels[ch].gainFactor = in[i++];
				channels[ch].polarity = in[i++];
				channels[ch].format = in[i++];
				
				channels[ch].errorMode = in[i++];
				channels[ch].errorOpen = in[i++];
				channels[ch].errorShort = in[i++];
				channels[ch].jumper = in[i++];
				
				channels[ch].scale = in[i++];
				channels[ch].crc = in[i++];
				channels[ch].span = in[i++];
				channels[ch].lockFlag = in[i++];
				
				channels[ch].checkSum = in[i++];
				channels[ch].clearFlag = in[i++];
				channels[ch].sens = in[i++];
				channels[ch].errorSub = in[i++];
				
				channels[ch].stored = in[i++];
				channels[ch].extraFlag = in[i++];
				channels[ch].extraLow = in[i++];
				channels[ch].extraHigh = in[i++];
				channels[ch].extraMode = in[i++];
				channels[ch].unused1 = in[i++];
				channels[ch].unused2 = in[i++];
				channels[ch].unused3 = in[i++];
				channels[ch].tara = in[i++];
				channels[ch].gross = in[i++];
			}
		}
	}

	@Override
	public byte[] toBytes() {
		// The header fills offsets 0-31 and the channel loop writes from 32 onward.
		byte[] out = new byte[320];
		
		int i=0;
		
		out[i] = (byte)mode;i++;
		out[i] = (byte)lowRange;i++;
		out[i] = (byte)highRange;i++;
		out[i] = (byte)unit;i++;
		out[i] = (byte)decPoint;i++;
		out[i] = (byte)offset;i++;
		out[i] = (byte)lowAlarm;i++;
		out[i] = (byte)highAlarm;i++;
		out[i] = (byte)averageTime;i++;
		out[i] = (byte)dampingTime;i++;
		out[i] = (byte)attenuation;i++;
		out[i] = (byte)gainFactor;i++;
		out[i] = polarity;i++;
		out[i] = (byte)format;i++;
		// reserved is a short; only its low 8 bits reach the output.
		out[i] = (byte)reserved;i++;
		out[i] = (byte)errorMode;i++;
		out[i] = (byte)errorOpen;i++;
		
		out[i] = (byte)errorShort;i++;
		out[i] = (byte)jumper;i++;
		
		out[i] = (byte)lockFlag;i++;
		out[i] = (byte)clearFlag;i++;
		out[i] = (byte)scale;i++;
		out[i] = (byte)crc;i++;
		out[i] = (byte)sens;i++;
		out[i] = (byte)span;i++;
		out[i] = (byte)stored;i++;
		out[i] = (byte)checkSum;i++;
		out[i] = (byte)extraLow;i++;
		out[i] = extraFlag;i++;
		out[i] = (byte)extraHigh;i++;
		out[i] = extraMode;i++;
		out[i] = (byte)extraValue;i++;
		
		// This order must match the read order in fromBytes byte for byte, or a read followed by a
		// write would shuffle the channel settings.
		for (int ch=0;ch<channels.length;ch++) {
			out[i++] = channels[ch].mode;
			out[i++] = (byte)channels[ch].lowRange;
			out[i++] = (byte)channels[ch].highRange;
			out[i++] = (byte)channels[ch].unit;
			out[i++] = (byte)channels[ch].decPoint;
			out[i++] = (byte)channels[ch].offset;
			out[i++] = (byte)channels[ch].lowAlarm;
			out[i++] = (byte)channels[ch].highAlarm;
			out[i++] = (byte)channels[ch].averageTime;
			
			out[i++] = (byte)channels[ch].dampingTime;
			out[i++] = (byte)channels[ch].attenuation;
			out[i++] = (byte)channels[ch].gainFactor;
			out[i++] = (byte)channels[ch].polarity;
			out[i++] = (byte)channels[ch].format;
			
			out[i++] = (byte)channels[ch].errorMode;
			out[i++] = (byte)channels[ch].errorOpen;
			out[i++] = (byte)channels[ch].errorShort;
			out[i++] = (byte)channels[ch].jumper;
			
			out[i++] = (byte)channels[ch].scale;
			out[i++] = (byte)channels[ch].crc;
			out[i++] = (byte)channels[ch].span;
			out[i++] = (byte)channels[ch].lockFlag;
			
			out[i++] = (byte)channels[ch].checkSum;
			out[i++] = (byte)channels[ch].clearFlag;
			out[i++] = (byte)channels[ch].sens;
			out[i++] = channels[ch].errorSub;
			
			out[i++] = (byte)channels[ch].stored;
			out[i++] = channels[ch].extraFlag;
			out[i++] = (byte)channels[ch].extraLow;
			out[i++] = (byte)channels[ch].extraHigh;
			out[i++] = channels[ch].extraMode;
			out[i++] = channels[ch].unused1;
			out[i++] = channels[ch].unused2;
			out[i++] = channels[ch].unused3;
			out[i++] = (byte)channels[ch].tara;
			out[i++] = (byte)channels[ch].gross;
		}
		return out;
	}

}
