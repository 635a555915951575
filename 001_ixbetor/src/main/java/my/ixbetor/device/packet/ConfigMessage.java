/*
 * Decodes a fixed-position little-endian byte record of at least 79 bytes into the fields declared
 * here and those inherited from ConfigPacket2. When 83 or more bytes arrive, it also reads two
 * 16-bit values after offset 78. Each call overwrites only the fields its length allows, so
 * shorter input leaves the object with the values it already held.
 */
package my.ixbetor.device.packet;

public class ConfigMessage extends ConfigPacket2 {
	public short voltageA2;
	public short voltageB2;
	private short timerCount;
	public short speedX;
	public short speedY;
	public short tempA;
	public short tempB;
	public int uptime2;
	public short currentA2;
	public short currentB2;
	public short powerA2;
	public short powerB2;
	public short loadA;
	public short loadB;
	public byte[] extraData;

	@Override
	public void parse(byte[] data) {
		if (data.length >= 79) {
			// Widens each byte to an unsigned value held in a short: (data[i] + 256) % 256 maps
			// -128..-1 to 128..255 and leaves 0..127 unchanged, so 0xFF, read as -1, becomes 255
			// before it is multiplied.
			short[] tmp = new short[data.length];
			for (int i = 0; i < data.length; i++) {
				tmp[i] = (short) ((data[i] + 256) % 256);
			}
			// little-endian values; offsets 11, 23 and 78 are not read
			this.version = (byte) tmp[0];
			this.revision = (byte) tmp[1];
			// Four-byte values add each byte times its power of 256, lowest byte first: bytes 01
			// 02 03 04 give 1 + 512 + 196608 + 67108864 = 67305985. The products are computed in
			// int.
			this.serialNumber = tmp[2];
			this.serialNumber += 256 * tmp[3];
			this.serialNumber += 65536 * tmp[4];
			this.serialNumber += 16777216 * tmp[5];
			this.batteryLevel = tmp[6];
			this.batteryLevel += 256 * tmp[7];

			this.temperature = tmp[8];
			this.temperature += 256 * tmp[9];

			this.sensorHeader.flagA = (byte) tmp[10];
			this.sensorHeader.value = tmp[12];
			this.sensorHeader.value += 256 * tmp[13];
			this.sensorHeader.value += 65536 * tmp[14];
			this.sensorHeader.value += 16777216 * tmp[15];

			this.sensorHeader.sizeA = tmp[16];
			this.sensorHeader.sizeA += 256 * tmp[17];
			this.sensorHeader.sizeB = tmp[18];
			this.sensorHeader.sizeB += 256 * tmp[19];
			this.sensorHeader.sizeC = tmp[20];
			this.sensorHeader.sizeC += 256 * tmp[21];
			this.sensorHeader.flagB = (byte) tmp[22];

			this.voltageA = tmp[24];
			this.voltageA += 256 * tmp[25];

			this.voltageB = tmp[26];
			this.voltageB += 256 * tmp[27];

			this.currentA = tmp[28];
			this.currentA += 256 * tmp[29];

			this.currentB = tmp[30];
			this.currentB += 256 * tmp[31];

			this.powerA = tmp[32];
			this.powerA += 256 * tmp[33];

			this.powerB = tmp[34];
			this.powerB += 256 * tmp[35];
			this.statusFlags = (byte) tmp[36];
			this.uptime = tmp[37];
			this.uptime += 256 * tmp[38];
			this.uptime += 65536 * tmp[39];
			this.uptime += 16777216 * tmp[40];
			this.countA = tmp[41];
			this.countA += 256 * tmp[42];
			this.countB = tmp[43];
			this.countB += 256 * tmp[44];
			this.modeCode = (byte) tmp[45];
			this.eventCount = tmp[46];
			this.eventCount += 256 * tmp[47];
			this.eventCount += 65536 * tmp[48];
			this.eventCount += 16777216 * tmp[49];
			this.timeoutA = tmp[50];
			this.timeoutA += 256 * tmp[51];
			this.timeoutB = tmp[52];
			this.timeoutB += 256 * tmp[53];

			this.thresholdA = tmp[54];
			this.thresholdA += 256 * tmp[55];

			// The += on a short field narrows the int sum back to 16 bits, so bytes 0x34, 0x12
			// give 4660, while a high byte of 0x80 or more gives a negative value.
			this.voltageA2 = tmp[56];
			this.voltageA2 += 256 * tmp[57];

			this.voltageB2 = tmp[58];
			this.voltageB2 += 256 * tmp[59];

			this.timerCount = tmp[60];
			this.timerCount += 256 * tmp[61];

			this.speedX = tmp[62];
			this.speedX += 256 * tmp[63];

			this.speedY = tmp[64];
			this.speedY += 256 * tmp[65];

			this.gainA = tmp[66];
			this.gainA += 256 * tmp[67];

			this.tempA = tmp[68];
			this.tempA += 256 * tmp[69];

			this.tempB = tmp[70];
			this.tempB += 256 * tmp[71];

			this.uptime2 = tmp[72];
			this.uptime2 += 256 * tmp[73];

			this.currentA2 = tmp[74];
			this.currentA2 += 256 * tmp[75];

			this.currentB2 = tmp[76];
			this.currentB2 += 256 * tmp[77];
			// levelB and levelC come from offsets 79 to 82 only when those four bytes exist; with
			// 79 to 82 bytes of input both fields keep their previous values.
			if (data.length >= 83) {
				this.levelB = tmp[79];
				this.levelB += 256 * tmp[80];

				this.levelC = tmp[81];
				this.levelC += 256 * tmp[82];
			}
		}
	}
}
