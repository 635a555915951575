/*
 * Decodes a variable-length extended record made of a 79-byte fixed block followed by up to eight
 * optional sections, each read only when the total length passes its threshold. The fixed block
 * fills this class's fields and the inherited sensorHeader. The later sections fill the inherited
 * sensorFooter and rangeA to rangeD, plus the rest of this class's fields. One cursor runs through
 * every section, and each threshold is larger than the one before, so a later section is reached
 * only after all earlier ones have advanced the cursor. Fields of sections missing from a packet
 * keep whatever an earlier parse stored.
 */
package my.ixbetor.device.packet;

public final class ExtendedPacket extends ConfigPacket2 {
	public byte[] payload2;
	public byte[] marker;
	public byte[] serial;
	public byte mode;
	public byte channel;
	public int uptime3;
	public short voltage;
	public short current;
	public short threshold;
	public short alarmLevel;
	public short limitHigh;
	public short limitLow;
	public short pulseWidth;
	public short pulseCount;
	public byte status;
	public int temperature3;
	public short pressure;
	public short humidity;
	public byte flagByte;
	public int counter;
	public short speed;
	public short torque;
	public short power;
	public short energy;
	public short phase;
	public short frequency;
	public short dutyCycle;
	public short baseline;
	public short gainStage;
	public short filterMode;
	public byte filterCode;
	public int adcRaw;
	public int adcAverage;
	public short bias2;
	public short biasTrim;
	public short ratio;
	public int drift;
	public short drift2;
	public short windowStart;
	public short windowEnd;
	public short reserve;
	public short tag;
	public short timerA;
	public short timerB;
	public short timerC;
	public short timerD;
	public short timerE;
	public short timerF;
	public short timerG;
	public short timerH;
	public short timerI;
	public short timerJ;
	public short timerK;
	public short timerL;
	public byte modeA;
	public byte modeB;
	public byte modeC;
	public byte modeD;
	public short crc;
	public short extraA2;
	public short extraB2;
	public short extraC2;
	public short extraD2;
	public short extraE2;
	public short extraF;
	public short extraG;
	public short extraH;
	public short extraI;
	public short extraJ;
	public int extraK;
	public short extraL;
	public int extraM;
	public short extraN;

	public ExtendedPacket() {
		// parse copies exactly these 2, 1 and 16 bytes, so resizing any of these arrays shifts
		// every offset after it.
		this.payload2 = new byte[2];
		this.marker = new byte[1];
		this.serial = new byte[16];
	}

	@Override
	public final void parse(byte[] b) {
		// Below 79 bytes nothing is decoded. Exactly 79 bytes fill only the fixed block, which
		// ends with adcAverage at offsets 75 to 78.
		if (b.length >= 79) {
			int i = 0;
			// unsigned view of the raw bytes; multi-byte fields are little-endian
			short[] u = new short[b.length];
			for (int j = 0; j < b.length; j++)
				u[j] = (short) ((b[j] + 256) % 256);
			this.mode = (byte) u[i++];
			this.channel = (byte) u[i++];
			// uptime3 and the other four-byte ints turn negative when their top byte is 0x80 or
			// more, because 16777216 * 128 overflows int.
			this.uptime3 = u[i++];
			this.uptime3 += 256 * u[i++];
			this.uptime3 += 65536 * u[i++];
			this.uptime3 += 16777216 * u[i++];
			// Short fields wrap when their high byte is 0x80 or more, so the bytes 00 80 give
			// -32768.
			this.voltage = u[i++];
			this.voltage += 256 * u[i++];
			this.current = u[i++];
			this.current += 256 * u[i++];
			// Offsets 10 to 22 belong to sensorHeader, and the unnamed bytes at 11 and 23 are
			// skipped.
			this.sensorHeader.flagA = (byte) u[i++];
			i++;
			this.sensorHeader.value = u[i++];
			this.sensorHeader.value += 256 * u[i++];
			this.sensorHeader.value += 65536 * u[i++];
			this.sensorHeader.value += 16777216 * u[i++];
			this.sensorHeader.sizeA = u[i++];
			this.sensorHeader.sizeA += 256 * u[i++];
			this.sensorHeader.sizeB = u[i++];
			this.sensorHeader.sizeB += 256 * u[i++];
			this.sensorHeader.sizeC = u[i++];
			this.sensorHeader.sizeC += 256 * u[i++];
			this.sensorHeader.flagB = (byte) u[i++];
			i++;
			this.threshold = u[i++];
			this.threshold += 256 * u[i++];
			this.alarmLevel = u[i++];
			this.alarmLevel += 256 * u[i++];
			this.limitHigh = u[i++];
			this.limitHigh += 256 * u[i++];
			this.limitLow = u[i++];
			this.limitLow += 256 * u[i++];
			this.pulseWidth = u[i++];
			this.pulseWidth += 256 * u[i++];
			this.pulseCount = u[i++];
			this.pulseCount += 256 * u[i++];
			this.status = (byte) u[i++];
			this.temperature3 = u[i++];
			this.temperature3 += 256 * u[i++];
			this.temperature3 += 65536 * u[i++];
			this.temperature3 += 16777216 * u[i++];
			this.pressure = u[i++];
			this.pressure += 256 * u[i++];
			this.humidity = u[i++];
			this.humidity += 256 * u[i++];
			this.flagByte = (byte) u[i++];
			this.counter = u[i++];
			this.counter += 256 * u[i++];
			this.counter += 65536 * u[i++];
			this.counter += 16777216 * u[i++];
			this.speed = u[i++];
			this.speed += 256 * u[i++];
			this.torque = u[i++];
			this.torque += 256 * u[i++];
			this.power = u[i++];
			this.power += 256 * u[i++];
			this.energy = u[i++];
			this.energy += 256 * u[i++];
			this.phase = u[i++];
			this.phase += 256 * u[i++];
			this.frequency = u[i++];
			this.frequency += 256 * u[i++];
			this.dutyCycle = u[i++];
			this.dutyCycle += 256 * u[i++];
			this.baseline = u[i++];
			this.baseline += 256 * u[i++];
			this.gainStage = u[i++];
			this.gainStage += 256 * u[i++];
			this.filterMode = u[i++];
			this.filterMode += 256 * u[i++];
			// filterCode is the single byte at offset 70, between the two-byte filterMode and the
			// four-byte adcRaw.
			this.filterCode = (byte) u[i++];
			this.adcRaw = u[i++];
			this.adcRaw += 256 * u[i++];
			this.adcRaw += 65536 * u[i++];
			this.adcRaw += 16777216 * u[i++];
			this.adcAverage = u[i++];
			this.adcAverage += 256 * u[i++];
			this.adcAverage += 65536 * u[i++];
			this.adcAverage += 16777216 * u[i++];
			// optional sections follow, depending on the packet length
			if (b.length > 82) {
				// This section covers offsets 79 to 82. A 100-byte packet passes this check and
				// the next one but not the one after, so decoding fills fields up to payload2 and
				// stops at index 99.
				this.bias2 = u[i++];
				this.bias2 += 256 * u[i++];
				this.biasTrim = u[i++];
				this.biasTrim += 256 * u[i++];
			}
			if (b.length > 99) {
				// Offsets 83 to 99 hold ratio, one skipped byte at 85, drift and drift2, the
				// window bounds, reserve, and payload2 at 98 to 99.
				this.ratio = u[i++];
				this.ratio += 256 * u[i++];
				i++;
				this.drift = u[i++];
				this.drift += 256 * u[i++];
				this.drift += 65536 * u[i++];
				this.drift += 16777216 * u[i++];
				this.drift2 = u[i++];
				this.drift2 += 256 * u[i++];
				this.windowStart = u[i++];
				this.windowStart += 256 * u[i++];
				this.windowEnd = u[i++];
				this.windowEnd += 256 * u[i++];
				this.reserve = u[i++];
				this.reserve += 256 * u[i++];
				for (int j = 0; j < this.payload2.length; j++) {
					this.payload2[j] = (byte) u[i++];
				}
			}
			// tag takes offsets 100 and 101.
			if (b.length > 100) {
				this.tag = u[i++];
				this.tag += 256 * u[i++];
			}
			if (b.length > 102) {
				// The twelve timers take offsets 102 to 125. sensorFooter follows at 126 to 138,
				// and the bytes at 139 and 140 are stepped over, so the next section starts at
				// 141.
				this.timerA = u[i++];
				this.timerA += 256 * u[i++];
				this.timerB = u[i++];
				this.timerB += 256 * u[i++];
				this.timerC = u[i++];
				this.timerC += 256 * u[i++];
				this.timerD = u[i++];
				this.timerD += 256 * u[i++];
				this.timerE = u[i++];
				this.timerE += 256 * u[i++];
				this.timerF = u[i++];
				this.timerF += 256 * u[i++];
				this.timerG = u[i++];
				this.timerG += 256 * u[i++];
				this.timerH = u[i++];
				this.timerH += 256 * u[i++];
				this.timerI = u[i++];
				this.timerI += 256 * u[i++];
				this.timerJ = u[i++];
				this.timerJ += 256 * u[i++];
				this.timerK = u[i++];
				this.timerK += 256 * u[i++];
				this.timerL = u[i++];
				this.timerL += 256 * u[i++];
				this.sensorFooter.flagA = (byte) u[i++];
				this.sensorFooter.flagB = (byte) u[i++];
				this.sensorFooter.checksum = u[i++];
				this.sensorFooter.checksum += 256 * u[i++];
				this.sensorFooter.checksum += 65536 * u[i++];
				this.sensorFooter.checksum += 16777216 * u[i++];
				this.sensorFooter.sizeA = u[i++];
				this.sensorFooter.sizeA += 256 * u[i++];
				this.sensorFooter.sizeB = u[i++];
				this.sensorFooter.sizeB += 256 * u[i++];
				this.sensorFooter.sizeC = u[i++];
				this.sensorFooter.sizeC += 256 * u[i++];
				this.sensorFooter.flagC = (byte) u[i++];
				i++;
				i++;
			}
			if (b.length > 141) {
				// Offsets 141 to 172 hold the four inherited ranges and the mode bytes, with byte
				// 152 skipped between modeC and modeD. They also hold the 16-byte serial at 154 to
				// 169, crc, and the marker byte at 172.
				this.rangeA = u[i++];
				this.rangeA += 256 * u[i++];
				this.rangeB = u[i++];
				this.rangeB += 256 * u[i++];
				this.rangeC = u[i++];
				this.rangeC += 256 * u[i++];
				this.rangeD = u[i++];
				this.rangeD += 256 * u[i++];
				this.modeA = (byte) u[i++];
				this.modeB = (byte) u[i++];
				this.modeC = (byte) u[i++];
				i++;
				this.modeD = (byte) u[i++];
				for (int j = 0; j < this.serial.length; j++) {
					this.serial[j] = (byte) u[i++];
				}
				this.crc = u[i++];
				this.crc += 256 * u[i++];
				this.marker[0] = (byte) u[i++];
			}
			if (b.length > 173) {
				// extraA2 to extraF take offsets 173 to 184.
				this.extraA2 = u[i++];
				this.extraA2 += 256 * u[i++];
				this.extraB2 = u[i++];
				this.extraB2 += 256 * u[i++];
				this.extraC2 = u[i++];
				this.extraC2 += 256 * u[i++];
				this.extraD2 = u[i++];
				this.extraD2 += 256 * u[i++];
				this.extraE2 = u[i++];
				this.extraE2 += 256 * u[i++];
				this.extraF = u[i++];
				this.extraF += 256 * u[i++];
			}
			if (b.length > 185) {
				// extraG and extraH take offsets 185 to 188.
				this.extraG = u[i++];
				this.extraG += 256 * u[i++];
				this.extraH = u[i++];
				this.extraH += 256 * u[i++];
			}
			if (b.length > 189) {
				// Offset 189 is skipped and extraI starts at 190. Bytes 204 and 205 before extraN
				// are also skipped.
				i++;
				this.extraI = u[i++];
				this.extraI += 256 * u[i++];
				this.extraJ = u[i++];
				this.extraJ += 256 * u[i++];
				this.extraK = u[i++];
				this.extraK += 256 * u[i++];
				this.extraK += 65536 * u[i++];
				this.extraK += 16777216 * u[i++];
				this.extraL = u[i++];
				this.extraL += 256 * u[i++];
				this.extraM = u[i++];
				this.extraM += 256 * u[i++];
				this.extraM += 65536 * u[i++];
				this.extraM += 16777216 * u[i++];
				i++;
				i++;
				this.extraN = u[i++];
				// The cursor is not advanced here because nothing is read after extraN, which
				// takes offsets 206 and 207.
				this.extraN += 256 * u[i];
			}
		}
	}
}
