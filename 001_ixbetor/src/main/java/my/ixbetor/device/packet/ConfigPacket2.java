/*
 * Decodes a little-endian device packet into public fields. Each byte is first mapped to 0–255,
 * then 1-, 2- and 4-byte fields are assembled in wire order through one running position. The
 * constructor must run first, because parse writes into the sensorHeader object it creates. A
 * 79-byte input carries the fixed layout, and longer inputs add optional tails past 82, 93 and 97
 * bytes. Fields that a shorter packet does not reach keep whatever an earlier parse stored.
 */
package my.ixbetor.device.packet;

public class ConfigPacket2
{
	public byte[] payload;
	public byte version;
	public int serialNumber;

	public byte revision;
	public short batteryLevel;
	public short temperature;
	public SensorHeader sensorHeader;
	public SensorFooter sensorFooter;
	public short voltageA;
	public short voltageB;
	public short currentA;
	public short currentB;
	public short powerA;
	public short powerB;
	public byte statusFlags;
	public int uptime;
	public short cycleA;
	public short countA;
	public short countB;
	public byte modeCode;
	public int eventCount;
	public short timeoutA;
	public short timeoutB;
	public short thresholdA;
	public short thresholdB;
	public short limitA;
	public short limitB;
	public short offsetA;
	public short offsetB;
	public short gainA;
	public short gainB;
	public byte checksumMode;
	public int totalBytes;
	public int totalCount;
	public short rateA;
	public short rateB;
	public short levelA;

	public short levelB;
	public short levelC;

	private short extraA;
	private short extraB;
	private short extraC;
	private short extraD;
	public short cycleE;
	private short extraE;

	public byte spanA;
	public byte spanB;
	public short laneA;
	public short laneB;
	public short laneC;
	public int laneD;
	public short cycleB1;
	public short cycleC1;
	public short cycleD1;
	public short cycleF1;
	public int cycleCount;
	public short gaugeA;
	public short gaugeB;
	public short gaugeC;
	public byte[] blockA;
	public byte flagA;
	public byte flagB;
	public byte flagC;
	public byte flagD;
	public int counterA;
	public int counterB;
	public byte flagE;
	public short bias;
	public short scale;
	public byte flagF;
	public byte flagG;
	public byte flagH;
	public byte flagI;
	public short rangeA;
	public short rangeB;
	public short rangeC;
	public short rangeD;
	public short rangeE;
	public short rangeF;
	public short rangeG;
	public short rangeH;
	public short rangeI;
	public short rangeJ;
	public short rangeK;
	public short rangeL;
	public short rangeM;
	public short rangeN;
	public short rangeO;
	public short rangeP;
	public short rangeQ;
	public short rangeR;
	public short rangeS;
	public byte flagJ;
	public byte[] blockB;
	public short markA;
	public short markB;
	public byte[] blockC;
	public short stepA;
	public short stepB;
	public short stepC;
	public short stepD;
	public short stepE;
	public short stepF;
	public short stepG;
	public short stepH;
	public short stepI;
	public short stepJ;
	public short stepK;
	public int sumA;
	public short markC;
	public int sumB;
	public short markD;


	// 初始化对象
	public ConfigPacket2()
	{
		// Both holders receive this packet, but their constructors keep nothing from it.
		sensorHeader = new SensorHeader(this);
		sensorFooter = new SensorFooter(this);
	}

	// 解析数据
	public void parse(byte[] data)
	{
		// The fixed layout through levelA ends at offset 78, so shorter input returns with every
		// field unchanged and no exception.
		if (data.length < 79) return;

		// unsigned byte values
		short[] temp = new short[data.length];
		// Adding 256 and taking the remainder maps a signed byte to 0–255, so -1 becomes 255 and 5
		// stays 5, and later shifts carry no sign bits.
		for (int i = 0; i < temp.length; i++) temp[i] = (short) ((data[i] + 256) % 256);

		int ptr = 0;
		// Casting back to byte keeps the raw bit pattern, so a wire value of 255 is stored as -1.
		version = (byte) temp[ptr++];   // Byte 0: version
		revision = (byte) temp[ptr++];  // Byte 1: revision

		// The value is read least significant byte first, so bytes 78 56 34 12 give 0x12345678. A
		// top byte of 0x80 or more makes the int negative while keeping all 32 bits.
		serialNumber = temp[ptr++];
		serialNumber += temp[ptr++] << 8;
		serialNumber += temp[ptr++] << 16;
		serialNumber += temp[ptr++] << 24;
		// The compound += narrows to short, so bytes 34 F2 give 0xF234, which reads as -3532.
		batteryLevel = (short) temp[ptr++];
		batteryLevel += (short) temp[ptr++] << 8;
		temperature = (short) temp[ptr++];
		temperature += (short) temp[ptr++] << 8;

		// Sensor header block
		sensorHeader.flagA = (byte) temp[ptr++];
		// Offset 11 is skipped, and sensorHeader.value occupies offsets 12 to 15.
		ptr++;  // skip
		sensorHeader.value = temp[ptr++];
		sensorHeader.value += temp[ptr++] << 8;
		sensorHeader.value += temp[ptr++] << 16;
		sensorHeader.value += temp[ptr++] << 24;
		sensorHeader.sizeA = (short) temp[ptr++];
		sensorHeader.sizeA += temp[ptr++] << 8;
		sensorHeader.sizeB = (short) temp[ptr++];
		sensorHeader.sizeB += temp[ptr++] << 8;
		sensorHeader.sizeC = (short) temp[ptr++];
		sensorHeader.sizeC += temp[ptr++] << 8;
		sensorHeader.flagB = (byte) temp[ptr++];

		// Offset 23 is skipped, so voltageA begins at offset 24.
		ptr++;  // skip

		voltageA = (short) temp[ptr++];
		voltageA += temp[ptr++] << 8;
		voltageB = (short) temp[ptr++];
		voltageB += temp[ptr++] << 8;
		currentA = (short) temp[ptr++];
		currentA+= temp[ptr++] << 8;
		currentB = (short) temp[ptr++];
		currentB += temp[ptr++] << 8;
		powerA = (short) temp[ptr++];
		powerA += temp[ptr++] << 8;
		powerB = (short) temp[ptr++];
		powerB += temp[ptr++] << 8;
		statusFlags = (byte) temp[ptr++];
		uptime = temp[ptr++];
		uptime += temp[ptr++] << 8;
		uptime += temp[ptr++] << 16;
		uptime += temp[ptr++] << 24;
		cycleA = (short) temp[ptr++];
		cycleA += temp[ptr++] << 8;
		// The two bytes at offsets 43 and 44 go to countB.
		countB = (short) temp[ptr++];
		countB += temp[ptr++] << 8;
		modeCode = (byte) temp[ptr++];
		eventCount = temp[ptr++];
		eventCount += temp[ptr++] << 8;
		eventCount += temp[ptr++] << 16;
		eventCount += temp[ptr++] << 24;

		timeoutA = (short) temp[ptr++];
		timeoutA += temp[ptr++] << 8;
		timeoutB = (short) temp[ptr++];
		timeoutB += temp[ptr++] << 8;
		thresholdA = (short) temp[ptr++];
		thresholdA += temp[ptr++] << 8;
		thresholdB = (short) temp[ptr++];
		thresholdB += temp[ptr++] << 8;
		limitA = (short) temp[ptr++];
		limitA += temp[ptr++] << 8;
		limitB = (short) temp[ptr++];
		limitB += temp[ptr++] << 8;
		offsetA = (short) temp[ptr++];
		offsetA += temp[ptr++] << 8;
		offsetB = (short) temp[ptr++];
		offsetB += temp[ptr++] << 8;
		gainA = (short) temp[ptr++];
		gainA += temp[ptr++] << 8;
		gainB = (short) temp[ptr++];
		gainB += temp[ptr++] << 8;
		checksumMode = (byte) temp[ptr++];
		totalBytes = temp[ptr++];
		totalBytes += temp[ptr++] << 8;
		totalBytes += temp[ptr++] << 16;
		totalBytes += temp[ptr++] << 24;

		// The two bytes after totalBytes fill rateB. Together with levelA this ends at offset 78,
		// the last byte the 79-byte minimum guarantees.
		rateB = (short) temp[ptr++];
		rateB += temp[ptr++] << 8;
		levelA = (short) temp[ptr++];
		levelA += temp[ptr++] << 8;

		// Inputs of 83 bytes or more add levelB and levelC at offsets 79 to 82. With 79 to 82
		// bytes, both keep their previous values.
		if (data.length > 82)
		{
			levelB = (short) temp[ptr++];
			levelB += temp[ptr++] << 8;
			levelC = (short) temp[ptr++];
			levelC += temp[ptr++] << 8;
		}

		// This tail starts at offset 83, so it depends on levelB and levelC having been read.
		// cycleE uses offsets 83–84, offset 85 is skipped, extraA to extraD use 86–93, and offset
		// 94 is skipped.
		if ((data.length > 93))
		{
			cycleE = temp[ptr++];
			cycleE += temp[ptr++] << 8;
			ptr++;
			extraA = temp[ptr++];
			extraA += temp[ptr++] << 8;
			extraB = temp[ptr++];
			extraB += temp[ptr++] << 8;
			extraC = temp[ptr++];
			extraC += temp[ptr++] << 8;
			extraD = temp[ptr++];
			extraD += temp[ptr++] << 8;
			ptr++;

			// Offset 95 is skipped and extraE comes from offsets 96 and 97. The position is not
			// advanced after the last read.
			if (data.length > 97)
			{
				ptr++;
				extraE = temp[ptr++];
				extraE += temp[ptr] << 8;
			}
		}
	}

}
