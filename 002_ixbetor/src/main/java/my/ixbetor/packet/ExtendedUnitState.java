/*
 * Decodes a unit status report of at least 578 bytes that carries every block, including stages,
 * delays, timers, status and error codes, counters and the value arrays after them. The
 * constructor must run before parse: it sizes the circuit array and the four level and limit
 * arrays to 8 and fills the stages array with Stage objects. Parse then walks one running offset
 * through all the blocks in a fixed order. A report under 578 bytes is ignored, leaving each field
 * at its previous value, and bytes past the last block consumed are never read.
 */
package my.ixbetor.packet;

public final class ExtendedUnitState extends UnitState
{
	//report of at least 578 bytes, with every block present
	public ExtendedUnitState()
	{
		// Each of the eight circuits takes 10 bytes starting at offset 8: state, mode, a 4-byte
		// total and two 2-byte values.
		this.circuits = new CircuitState[8];

		for (int circuit = 0; circuit < this.circuits.length; circuit++)
		{
			this.circuits[circuit] = new CircuitState(this);
		}

		// Parse dereferences every stage entry, so an unfilled slot here would throw
		// NullPointerException.
		for (int stage = 0; stage < this.stages.length; stage++)
		{
			this.stages[stage] = new Stage(this);
		}

		this.inputLevels = new short[8];
		this.outputLevels = new short[8];
		this.limitsLow = new short[8];
		this.limitsHigh = new short[8];
	}

	/**
	 * Parses in place, overwriting every field it reaches, so one instance can be reused for
	 * successive reports. Multi-byte fields are little-endian sums of byte times 256, 65536 and
	 * 16777216, and a top byte of 128 or more wraps the int product negative. A null argument
	 * throws NullPointerException at the length check.
	 */
	public final void parse(byte[] server)
	{
		int pos = 0;
		int n = 0;

		if (server.length >= 578)
		{
			// Unlike the compact variant's fixed 312-entry buffer, this one matches the report
			// length, so no zero padding is involved.
			short[] data = new short[server.length];

			for (pos = 0; pos < server.length; pos++)
			{
				// Maps each signed byte to 0..255, so -128 becomes 128; the (byte) casts below
				// restore the signed value.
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
			// Each stage record is 14 bytes: state, a skipped byte, a 4-byte total, three 2-byte
			// values, mode and another skipped byte. The lone pos += 1 lines keep the offset
			// aligned, and dropping one shifts every later field by a byte.
			for (n = 0; n < this.stages.length; n++)
			{
				this.stages[n].state = (byte)data[pos]; pos += 1;
				pos += 1;
				this.stages[n].total = data[pos]; pos += 1;
				this.stages[n].total += 256 * data[pos]; pos += 1;
				this.stages[n].total += 65536 * data[pos]; pos += 1;
				this.stages[n].total += 16777216 * data[pos]; pos += 1;
				this.stages[n].primaryValue = data[pos]; pos += 1;
				this.stages[n].primaryValue += 256 * data[pos]; pos += 1;
				this.stages[n].secondaryValue = data[pos]; pos += 1;
				this.stages[n].secondaryValue += 256 * data[pos]; pos += 1;
				this.stages[n].tertiaryValue = data[pos]; pos += 1;
				this.stages[n].tertiaryValue += 256 * data[pos]; pos += 1;
				this.stages[n].mode = (byte)data[pos]; pos += 1;
				pos += 1;
			}
			for (n = 0; n < this.delays.length; n++)
			{
				this.delays[n] = data[pos]; pos += 1;
				this.delays[n] += 256 * data[pos]; pos += 1;
			}
			// The delay flag is followed by one skipped byte, and the timer count below by
			// another, before the code and counter blocks.
			this.delayFlag = (byte)data[pos]; pos += 1;
			pos += 1;
			for (n = 0; n < this.timers.length; n++)
			{
				this.timers[n] = data[pos]; pos += 1;
				this.timers[n] += 256 * data[pos]; pos += 1;
			}
			this.timerCount = data[pos]; pos += 1;
			this.timerCount += 256 * data[pos]; pos += 1;
			pos += 1;
			for (n = 0; n < this.statusCodes.length; n++)
			{
				this.statusCodes[n] = (byte)data[pos]; pos += 1;
			}
			for (n = 0; n < this.errorCodes.length; n++)
			{
				this.errorCodes[n] = (byte)data[pos]; pos += 1;
			}
			for (n = 0; n < this.counters.length; n++)
			{
				this.counters[n] = data[pos]; pos += 1;
				this.counters[n] += 256 * data[pos]; pos += 1;
				this.counters[n] += 65536 * data[pos]; pos += 1;
				this.counters[n] += 16777216 * data[pos]; pos += 1;
			}
			// counterWord and extraWord are 2-byte fields, and one skipped byte precedes the
			// channel values; the staged variant stops after counterWord.
			this.counterWord = data[pos]; pos += 1;
			this.counterWord += 256 * data[pos]; pos += 1;
			this.extraWord = data[pos]; pos += 1;
			this.extraWord += 256 * data[pos]; pos += 1;
			pos += 1;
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
			// The remaining blocks are read back to back with no skipped bytes, each entry 2 bytes
			// little-endian. Of the variants here, only this one reads the start, end, peak and
			// last values.
			for (n = 0; n < this.meanValues.length; n++)
			{
				this.meanValues[n] = data[pos]; pos += 1;
				this.meanValues[n] += 256 * data[pos]; pos += 1;
			}
			for (n = 0; n < this.startValues.length; n++)
			{
				this.startValues[n] = data[pos]; pos += 1;
				this.startValues[n] += 256 * data[pos]; pos += 1;
			}
			for (n = 0; n < this.endValues.length; n++)
			{
				this.endValues[n] = data[pos]; pos += 1;
				this.endValues[n] += 256 * data[pos]; pos += 1;
			}
			for (n = 0; n < this.peakValues.length; n++)
			{
				this.peakValues[n] = data[pos]; pos += 1;
				this.peakValues[n] += 256 * data[pos]; pos += 1;
			}
			for (n = 0; n < this.lastValues.length; n++)
			{
				this.lastValues[n] = data[pos]; pos += 1;
				this.lastValues[n] += 256 * data[pos]; pos += 1;
			}
		}
	}
}
