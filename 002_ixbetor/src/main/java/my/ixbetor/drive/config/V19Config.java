/*
 * Converts a 135-byte analog output package to and from fields inherited from AnalogOutput plus
 * the Modbus register fields declared here. Both directions walk the same layout with one running
 * index. The order is the name and label bytes, the input limits and output header, then one of
 * two 30-byte blocks (linear control or PID) chosen by controlMode. Last comes a tail of register
 * settings and 59 pass-through bytes. Because both blocks are 30 bytes long, the tail starts at
 * the same offset in either mode. The constructor sizes the arrays this layout depends on and
 * fills a shared table of control mode names.
 */
package my.ixbetor.drive.config;

import my.ixbetor.codec.AnalogOutput;

// Analog output configuration extended with Modbus register settings (135-byte package)
public final class V19Config extends AnalogOutput {
	
	/**
	 * The fields from registerType to flags appear in the package tail in declaration order. Each
	 * takes one byte, except registerNumber and the three mb values at two bytes and modbusBitmask
	 * at four.
	 */
	public byte registerType;
	public byte nodeAddress;
	public short registerNumber;
	/**
	 * The device of the RS-485 device table the register belongs to. It is also printed by toString.
	 */
	public byte rs485Number;
	public byte modbusDataType;
	/**
	 * Read as four little-endian bytes. For example, 0x01, 0x00, 0x00, 0x80 give 0x80000001, a
	 * negative int.
	 */
	public int modbusBitmask;
	/**
	 * These three are two little-endian bytes stored in a short, so a high byte of 0x80 or more
	 * makes the value negative.
	 */
	public short mbMultValue;
	public short mbDivValue;
	public short mbOffsetValue;
	public byte flags;
	/**
	 * The 59 trailing bytes are copied through unchanged, so unknown data survives a fromBytes
	 * followed by a toBytes.
	 */
	private byte[] extraData = new byte[59];
	/**
	 * Static, so every instance shares one table, and each constructor call replaces it with a new
	 * array holding the same 15 names.
	 */
	public static String [] controlModeNames = new String [15];
	
	/**
	 * Appends the register fields and the linear control values to the superclass text. The linear
	 * values are printed even after a PID-block read, and then show whatever they held before.
	 */
	@Override
	public final String toString() {
		return super.toString()+ " V19:{ register_type: "+registerType+" node_address:"+nodeAddress+" register_number:"+registerNumber+" rs485_number:"+rs485Number+" modbus_data_type:"+modbusDataType+" modbus_bitmask:"+modbusBitmask+
				" mb_mult_value:"+mbMultValue+" mb_div_value:"+mbDivValue+" mb_offset_value:"+mbOffsetValue+" linearControl:{ valueForMinPosition"+linearControl.valueForMinPosition+" max_adjustment:"+linearControl.maxAdjustment+" Ki_multiplier:"+linearControl.kiMultiplier+" intergal_delay:"+linearControl.integralDelay+" min_adjustment:"+linearControl.minAdjustment+" Kp_multiplier:"+linearControl.kpMultiplier+"}}";
	}
	
	public V19Config (){
		// These sizes are part of the layout. Six extra linear bytes and 11 trailer bytes make
		// each control block 30 bytes, and the 10-character name fills the first 10 bytes of the
		// package.
		linearControl.extraBytes = new byte[6];
		name = new char[10];
		controlModeNames = new String[15];
		// Entries 9 to 12 and 14 carry the names of the modes that fromBytes and toBytes send to
		// the linear control block.
		controlModeNames[0] = "Standard";
		controlModeNames[1] = "PID CTRL";
		controlModeNames[2] = "Linear CTRL";
		controlModeNames[3] = "Modbus";
		controlModeNames[4] = "Dig. Scroll";
		controlModeNames[5] = "2-10 Volt";
		controlModeNames[6] = "Linear-Modbus";
		controlModeNames[7] = "Linear 2-10vdc";
		controlModeNames[8] = "Lookup Table";
		controlModeNames[9] = "Modbus Write";
		controlModeNames[10] = "MB RTU Write";
		controlModeNames[11] = "MB RTU Linear";
		controlModeNames[12] = "MB RTU UL Write";
		controlModeNames[13] = "MB RTU Read";
		controlModeNames[14] = "DPRV CONTROL";
		auxBytes = new byte[11];
		trailerBytes = new byte[11];
	}
	
	/**
	 * Decodes only an input of exactly 135 bytes; any other length leaves every field unchanged,
	 * with no exception. Bytes are first widened to unsigned shorts (-16 becomes 240), so the
	 * 256*high + low sums below are not thrown off by sign.
	 */
	@Override
	public final void fromBytes(byte[] dataPkg) {
		if(dataPkg.length == 135) {
			int i;
			short[] rawData = new short[dataPkg.length];
			for (i = 0; i < dataPkg.length; i ++) {
				rawData[i] = (short)( (dataPkg[i] + 256 ) % 256);
			}
			i = 0;
			// Each byte becomes one char, so name holds only characters 0 to 255.
			for(int j = 0; j < name.length; j ++) {
				name[j] = (char)rawData[i++];
			}
			for(int j = 0; j < labelBytes.length; j ++) {
				labelBytes[j] = (byte)rawData[i++];
			}
			// Two-byte values are little-endian: the low byte first, then 256 times the high byte.
			// For example, 0x34, 0x12 give 0x1234 = 4660.
			inputLow.code = (byte)rawData[i++];
			inputLow.value = rawData[i++];
			inputLow.value += 256*rawData[i++];
			inputHigh.code = (byte)rawData[i++];
			inputHigh.value = rawData[i++];
			inputHigh.value += 256*rawData[i++];
			outputType = (byte)rawData[i++];
			outputNumber = (byte)rawData[i++];
			// controlMode must be read before the branch below, because that test decides which
			// 30-byte block follows.
			controlMode = (byte)rawData[i++];
			outputFlags = (byte)rawData[i++];
			options = (byte)rawData[i++];
			// Linear control and the Modbus write / DPRV modes (9-12, 14) use the linear control layout
			if(usesLinearControl() || (controlMode >= 9 && controlMode <= 12) || controlMode == 14) {
				// Linear block: two three-byte limits, inputSource, six two-byte values, three
				// single bytes, the two-byte autoControlRate and 6 extra bytes, 30 bytes in all.
				linearLow.code = (byte)rawData[i++];
				linearLow.value = rawData[i++];
				linearLow.value += 256*rawData[i++];
				linearHigh.code = (byte)rawData[i++];
				linearHigh.value = rawData[i++];
				linearHigh.value += 256*rawData[i++];
				this.linearControl.inputSource = (byte)rawData[i++];
				this.linearControl.adjustmentRange = rawData[i++];
				this.linearControl.adjustmentRange += 256*rawData[i++];
				// maxAdjustment is only a copy of adjustmentRange; toBytes writes adjustmentRange
				// alone, so changes to maxAdjustment are not sent.
				this.linearControl.maxAdjustment = this.linearControl.adjustmentRange;
				this.linearControl.kiMultiplier = rawData[i++];
				this.linearControl.kiMultiplier += 256*rawData[i++];
				this.linearControl.integralDelay = rawData[i++];
				this.linearControl.integralDelay += 256*rawData[i++];
				this.linearControl.minAdjustment = rawData[i++];
				this.linearControl.minAdjustment += 256*rawData[i++];
				this.linearControl.kpMultiplier = rawData[i++];
				this.linearControl.kpMultiplier += 256*rawData[i++];
				this.linearControl.controlDeadband = rawData[i++];
				this.linearControl.controlDeadband += 256*rawData[i++];
				this.linearControl.direction = (byte)rawData[i++];
				this.linearControl.autoMode = (byte)rawData[i++];
				this.linearControl.stepSize = (byte)rawData[i++];
				this.linearControl.autoControlRate = rawData[i++];
				this.linearControl.autoControlRate += 256*rawData[i++];
				for(int j = 0; j < this.linearControl.extraBytes.length; j ++){
					this.linearControl.extraBytes[j] = (byte)rawData[i++];
				}
			}
			else {
				// PID block: three two-byte values, pidFlags, six more two-byte values and 11
				// trailer bytes, also 30. The linear block's fields keep their old values on this
				// path.
				setpoint = rawData[i++];
				setpoint += 256*rawData[i++];
				minOutput = rawData[i++];
				minOutput += 256*rawData[i++];
				maxOutput = rawData[i++];
				maxOutput += 256*rawData[i++];
				pidFlags = (byte)rawData[i++];
				proportionalGain = rawData[i++];
				proportionalGain += 256*rawData[i++];
				integralTime = rawData[i++];
				integralTime += 256*rawData[i++];
				derivativeTime = rawData[i++];
				derivativeTime += 256*rawData[i++];
				outputOffset = rawData[i++];
				outputOffset += 256*rawData[i++];
				rampRate = rawData[i++];
				rampRate += 256*rawData[i++];
				deadband = rawData[i++];
				deadband += 256*rawData[i++];
				for(int j = 0; j < trailerBytes.length; j ++) {
					trailerBytes[j] = (byte)rawData[i++];
				}
			}
			// The tail starts here whichever block was read.
			sensorIndex = rawData[i++];
			unitCode = (byte)rawData[i++];
			this.registerType = (byte)rawData[i++];
			this.nodeAddress = (byte)rawData[i++];
			this.registerNumber = rawData[i++];
			// The compound |= narrows the int back to short, so a high byte of 0xFF gives a
			// negative number. For example, bytes 0x10, 0xFF give 0xFF10, which is -240.
			this.registerNumber |= rawData[i++] << 8;
			this.rs485Number = (byte)rawData[i++];
			this.modbusDataType = (byte)rawData[i++];
			// The four bytes are shifted by 0, 8, 16 and 24 bits, lowest first, into one int.
			this.modbusBitmask = rawData[i++];
			this.modbusBitmask |= rawData[i++] << 8;
			this.modbusBitmask |= rawData[i++] << 16;
			this.modbusBitmask |= rawData[i++] << 24;
			this.mbMultValue = rawData[i++];
			this.mbMultValue |= rawData[i++] << 8;
			this.mbDivValue = rawData[i++];
			this.mbDivValue |= rawData[i++] << 8;
			this.mbOffsetValue = rawData[i++];
			this.mbOffsetValue |= rawData[i++] << 8;
			this.flags = (byte)rawData[i++];
			// The remaining bytes are kept as received, so toBytes can send them back unchanged.
			for(int j = 0; j < extraData.length; j++) {
				extraData[j] = (byte)rawData[i++];
			}
		}
	}

	/**
	 * This always returns 135 bytes in the same order that fromBytes reads. The layout is chosen by
	 * the current controlMode.
	 */
	@Override
	public final byte[] toBytes() {
		// The array sizes set in the constructor decide how many bytes each loop writes, so they
		// must match what fromBytes reads.
		byte [] dataPkg = new byte [135];
		int i = 0;
		// Each char keeps only its low eight bits.
		for(int j = 0; j < name.length; j ++) {
			dataPkg[i++] = (byte)name[j];
		}
		for(int j = 0; j < labelBytes.length; j ++) {
			dataPkg[i++] = labelBytes[j];
		}
		dataPkg[i++] = inputLow.code;
		// The low byte goes first, then the high byte via an unsigned shift; this is the inverse
		// of the 256*high + low read.
		dataPkg[i++] = (byte)inputLow.value;
		dataPkg[i++] = (byte)(inputLow.value>>>8);
		dataPkg[i++] = inputHigh.code;
		dataPkg[i++] = (byte)inputHigh.value;
		dataPkg[i++] = (byte)(inputHigh.value>>>8);
		dataPkg[i++] = outputType;
		dataPkg[i++] = outputNumber;
		dataPkg[i++] = controlMode;
		dataPkg[i++] = outputFlags;
		dataPkg[i++] = options;
		// This is the same test as in fromBytes. If controlMode changed since the last read, the
		// other block is written, from whatever values its fields hold.
		if(usesLinearControl() || (controlMode >= 9 && controlMode <= 12) || controlMode == 14) {
			dataPkg[i++] = linearLow.code;
			dataPkg[i++] = (byte)linearLow.value;
			dataPkg[i++] = (byte)(linearLow.value>>>8);
			dataPkg[i++] = linearHigh.code;
			dataPkg[i++] = (byte)linearHigh.value;
			dataPkg[i++] = (byte)(linearHigh.value>>>8);
			dataPkg[i++] = this.linearControl.inputSource;
			dataPkg[i++] = (byte)this.linearControl.adjustmentRange;
			dataPkg[i++] = (byte)(this.linearControl.adjustmentRange>>>8);
			dataPkg[i++] = (byte)this.linearControl.kiMultiplier;
			dataPkg[i++] = (byte)(this.linearControl.kiMultiplier>>>8); //Ki_multiplier
			dataPkg[i++] = (byte)this.linearControl.integralDelay;
			dataPkg[i++] = (byte)(this.linearControl.integralDelay>>>8);
			dataPkg[i++] = (byte)this.linearControl.minAdjustment;
			dataPkg[i++] = (byte)(this.linearControl.minAdjustment>>>8);
			dataPkg[i++] = (byte)this.linearControl.kpMultiplier;
			dataPkg[i++] = (byte)(this.linearControl.kpMultiplier>>>8); //Kp_multiplier
			dataPkg[i++] = (byte)this.linearControl.controlDeadband;
			dataPkg[i++] = (byte)(this.linearControl.controlDeadband>>>8);
			dataPkg[i++] = this.linearControl.direction;
			dataPkg[i++] = this.linearControl.autoMode;
			dataPkg[i++] = this.linearControl.stepSize;
			dataPkg[i++] = (byte) this.linearControl.autoControlRate;
			dataPkg[i++] = (byte)(this.linearControl.autoControlRate>>>8);
			for(int j = 0; j < this.linearControl.extraBytes.length; j ++){
				dataPkg[i++] = this.linearControl.extraBytes[j];
			}
		}
		else {
			dataPkg[i++] = (byte)setpoint;
			dataPkg[i++] = (byte)(setpoint>>>8);
			dataPkg[i++] = (byte)minOutput;
			dataPkg[i++] = (byte)(minOutput>>>8);
			dataPkg[i++] = (byte)maxOutput;
			dataPkg[i++] = (byte)(maxOutput>>>8);
			dataPkg[i++] = pidFlags;
			dataPkg[i++] = (byte)proportionalGain;
			dataPkg[i++] = (byte)(proportionalGain>>>8);
			dataPkg[i++] = (byte)integralTime;
			dataPkg[i++] = (byte)(integralTime>>>8);
			dataPkg[i++] = (byte)derivativeTime;
			dataPkg[i++] = (byte)(derivativeTime>>>8);
			dataPkg[i++] = (byte)outputOffset;
			dataPkg[i++] = (byte)(outputOffset>>>8);
			dataPkg[i++] = (byte)rampRate;
			dataPkg[i++] = (byte)(rampRate>>>8);
			dataPkg[i++] = (byte)deadband;
			dataPkg[i++] = (byte)(deadband>>>8);
			for(int j = 0; j < trailerBytes.length; j ++) {
				dataPkg[i++] = trailerBytes[j];
			}
		}
		// sensorIndex is cast to a single byte, so values above 255 keep only their low eight
		// bits.
		dataPkg[i++] = (byte)sensorIndex;
		dataPkg[i++] = unitCode;
		dataPkg[i++] = this.registerType;
		dataPkg[i++] = this.nodeAddress;
		dataPkg[i++] = (byte)this.registerNumber;
		// A signed shift is enough, because the byte cast keeps only bits 8 to 15. For example,
		// -240 is written as 0x10, then 0xFF.
		dataPkg[i++] = (byte)(this.registerNumber>>8);
		dataPkg[i++] = this.rs485Number;
		dataPkg[i++] = this.modbusDataType;
		dataPkg[i++] = (byte)this.modbusBitmask;
		dataPkg[i++] = (byte)(this.modbusBitmask>>8);
		dataPkg[i++] = (byte)(this.modbusBitmask>>16);
		// The cast keeps only the low eight bits, so >>> and >> give the same byte here.
		dataPkg[i++] = (byte)(this.modbusBitmask>>>24);
		dataPkg[i++] = (byte)this.mbMultValue;
		dataPkg[i++] = (byte)(this.mbMultValue>>8);
		dataPkg[i++] = (byte)this.mbDivValue;
		dataPkg[i++] = (byte)(this.mbDivValue>>8);
		dataPkg[i++] = (byte)this.mbOffsetValue;
		dataPkg[i++] = (byte)(this.mbOffsetValue>>8);
		dataPkg[i++] = this.flags;
		// A new object that has had no successful fromBytes call sends 59 zero bytes here.
		for(int j = 0; j < extraData.length; j++) {
			dataPkg[i++] = this.extraData[j];
		}
		return dataPkg;
	}
	
}
