/*
 * Decodes a unit status report of up to 312 bytes into the inherited UnitState fields in one pass,
 * reading the blocks in a fixed order from a running offset. The constructor must run first,
 * because it sizes the circuit array and the four level and limit arrays to 8, and those lengths
 * set how many bytes parse consumes per block. A report shorter than 312 bytes is read as if
 * zero-padded, so fields past its end come out as zero. A longer report is ignored, and every
 * field keeps its previous value.
 */
package my.ixbetor.packet;

public final class CompactUnitState
	extends UnitState
{
	//report of at most 312 bytes, without stages
	public CompactUnitState()
	{
		// Eight circuits of 10 bytes each occupy offsets 8 to 87 of the report; changing this
		// count shifts every later field.
		this.circuits = new CircuitState[8];

		for (int circuit = 0; circuit < this.circuits.length; circuit++)
		{
			this.circuits[circuit] = new CircuitState(this);
		}

		this.inputLevels = new short[8];
		this.outputLevels = new short[8];
		this.limitsLow = new short[8];
		this.limitsHigh = new short[8];
	}

	/**
	 * Each multi-byte value is little-endian, built by adding byte times 256, 65536 and 16777216;
	 * for example, bytes 0x10 0x27 give 16 + 256*39 = 10000. The top-byte product uses int
	 * arithmetic, so a top byte of 128 or more wraps to a negative int. A null report throws
	 * NullPointerException on the length check.
	 */
	public final void parse(byte[] server)
	{
		int pos = 0;
		int n = 0;

		if (server.length <= 312)
		{
			// The buffer is always 312 entries, so reads past the received length but within 312
			// return zero instead of throwing.
			short[] data = new short[312];

			for (pos = 0; pos < server.length; pos++)
			{
				// Adding 256 and taking the remainder turns a signed byte into 0..255: -1 becomes
				// 255 and 5 stays 5. The later (byte) casts turn such values back to signed, so
				// 200 becomes -56.
				data[pos] = (short)((server[pos] + 256) % 256);
			}
			pos = 0;
			this.unitAddress = (byte)data[0]; pos += 1;
			this.unitType = (byte)data[1]; pos += 1;
			this.serialNumber = data[2]; pos += 1;
			this.serialNumber += 256 * data[3]; pos += 1;
			this.serialNumber += 65536 * data[4]; pos += 1;
			this.serialNumber += 16777216 * data[5]; pos += 1;
			this.firmwareVersion = data[6]; pos += 1;
			this.firmwareVersion += 256 * data[7]; pos += 1;
			for (n = 0; n < this.circuits.length; n++)
			{
				this.circuits[n].state = (byte)data[pos]; pos += 1;
				this.circuits[n].mode = (byte)data[pos]; pos += 1;
				this.circuits[n].total = data[pos]; pos += 1;
				this.circuits[n].total += 256 * data[pos]; pos += 1;
				this.circuits[n].total += 65536 * data[pos]; pos += 1;
				this.circuits[n].total += 16777216 * data[pos]; pos += 1;
				this.circuits[n].primaryValue = data[pos]; pos += 1;
				this.circuits[n].primaryValue += 256 * data[pos]; pos += 1;
				this.circuits[n].secondaryValue = data[pos]; pos += 1;
				this.circuits[n].secondaryValue += 256 * data[pos]; pos += 1;
			}
			this.runTime = data[pos]; pos += 1;
			this.runTime += 256 * data[pos]; pos += 1;
			this.runTime += 65536 * data[pos]; pos += 1;
			this.runTime += 16777216 * data[pos]; pos += 1;
			this.totalTime = data[pos]; pos += 1;
			this.totalTime += 256 * data[pos]; pos += 1;
			this.totalTime += 65536 * data[pos]; pos += 1;
			this.totalTime += 16777216 * data[pos]; pos += 1;
			this.setpointA = data[pos]; pos += 1;
			this.setpointA += 256 * data[pos]; pos += 1;
			this.setpointB = data[pos]; pos += 1;
			this.setpointB += 256 * data[pos]; pos += 1;
			this.setpointC = data[pos]; pos += 1;
			this.setpointC += 256 * data[pos]; pos += 1;
			this.modeA = (byte)data[pos]; pos += 1;
			this.modeB = (byte)data[pos]; pos += 1;
			this.statusWord = data[pos]; pos += 1;
			this.statusWord += 256 * data[pos]; pos += 1;
			this.stateA = (byte)data[pos]; pos += 1;
			this.stateB = (byte)data[pos]; pos += 1;
			// Levels and limits start at offset 108, after 8 header bytes, 80 circuit bytes and 20
			// bytes of times, setpoints, modes, status word and states. Each array takes 16 bytes,
			// so the four arrays end at 172.
			for (n = 0; n < this.inputLevels.length; n++)
			{
				this.inputLevels[n] = data[pos]; pos += 1;
				this.inputLevels[n] += 256 * data[pos]; pos += 1;
			}
			for (n = 0; n < this.outputLevels.length; n++)
			{
				this.outputLevels[n] = data[pos]; pos += 1;
				this.outputLevels[n] += 256 * data[pos]; pos += 1;
			}
			for (n = 0; n < this.limitsLow.length; n++)
			{
				this.limitsLow[n] = data[pos]; pos += 1;
				this.limitsLow[n] += 256 * data[pos]; pos += 1;
			}
			for (n = 0; n < this.limitsHigh.length; n++)
			{
				this.limitsHigh[n] = data[pos]; pos += 1;
				this.limitsHigh[n] += 256 * data[pos]; pos += 1;
			}
			for (n = 0; n < this.offsets.length; n++)
			{
				this.offsets[n] = data[pos]; pos += 1;
				this.offsets[n] += 256 * data[pos]; pos += 1;
			}
			for (n = 0; n < this.gains.length; n++)
			{
				this.gains[n] = data[pos]; pos += 1;
				this.gains[n] += 256 * data[pos]; pos += 1;
			}
			for (n = 0; n < this.flagBytes.length; n++)
			{
				this.flagBytes[n] = (byte)data[pos]; pos += 1;
			}
			for (n = 0; n < this.totals.length; n++)
			{
				this.totals[n] = data[pos]; pos += 1;
				this.totals[n] += 256 * data[pos]; pos += 1;
				this.totals[n] += 65536 * data[pos]; pos += 1;
				this.totals[n] += 16777216 * data[pos]; pos += 1;
			}
			for (n = 0; n < this.channelValues.length; n++)
			{
				this.channelValues[n] = data[pos]; pos += 1;
				this.channelValues[n] += 256 * data[pos]; pos += 1;
			}
			this.primaryValue = data[pos]; pos += 1;
			this.primaryValue += 256 * data[pos]; pos += 1;
			this.secondaryValue = data[pos]; pos += 1;
			this.secondaryValue += 256 * data[pos]; pos += 1;
			for (n = 0; n < this.minValues.length; n++)
			{
				this.minValues[n] = data[pos]; pos += 1;
				this.minValues[n] += 256 * data[pos]; pos += 1;
			}
			for (n = 0; n < this.maxValues.length; n++)
			{
				this.maxValues[n] = data[pos]; pos += 1;
				this.maxValues[n] += 256 * data[pos]; pos += 1;
			}
			// Mean values are read only for a report longer than 296 bytes; otherwise they keep
			// whatever an earlier parse stored.
			if (server.length > 296)
			{
				for (n = 0; n < this.meanValues.length; n++)
				{
					this.meanValues[n] = data[pos]; pos += 1;
					this.meanValues[n] += 256 * data[pos]; pos += 1;
				}
			}
		}
	}
}
