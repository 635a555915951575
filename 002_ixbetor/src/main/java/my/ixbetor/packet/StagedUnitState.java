/*
 * Decodes a staged unit report of up to 444 bytes. It reads the same header, circuits and level
 * blocks as the compact form, then raw levels and limits, flag bytes, totals, stages, delays and
 * timers. The status codes, and after them the error codes, counters and counter word, are read
 * only when the report is long enough. The constructor sizes the circuit and the four level and
 * limit arrays to 8 and creates the Stage objects that parse writes into. Bytes missing from a
 * short report read as zero; a report over 444 bytes leaves every field unchanged.
 */
package my.ixbetor.packet;

public final class StagedUnitState extends UnitState
{
	//report of at most 444 bytes; the trailing blocks are read only when the report is long enough
	public StagedUnitState()
	{
		this.circuits = new CircuitState[8];

		for (int circuit = 0; circuit < this.circuits.length; circuit++)
		{
			this.circuits[circuit] = new CircuitState(this);
		}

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
	 * Parses in place, so one instance can be reused across reports; a null argument throws
	 * NullPointerException on the length check. Four-byte fields are little-endian sums, so bytes
	 * 1 0 0 0 give 1 and bytes 0 0 0 1 give 16777216.
	 */
	public final void parse(byte[] server)
	{
		int pos = 0;
		int n = 0;

		if (server.length <= 444)
		{
			// The buffer is always 444 entries, so fields lying past a short report's end come out
			// as zero rather than throwing.
			short[] data = new short[444];

			for (pos = 0; pos < server.length; pos++)
			{
				// Adds 256 and keeps the remainder to get 0..255, so -56 becomes 200.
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
			// This variant reads raw levels and raw limits where the compact and extended variants
			// read offsets and gains. These blocks start at offset 172, after the four 16-byte
			// level and limit arrays.
			for (n = 0; n < this.rawLevels.length; n++)
			{
				this.rawLevels[n] = data[pos]; pos += 1;
				this.rawLevels[n] += 256 * data[pos]; pos += 1;
			}
			for (n = 0; n < this.rawLimits.length; n++)
			{
				this.rawLimits[n] = data[pos]; pos += 1;
				this.rawLimits[n] += 256 * data[pos]; pos += 1;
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
			// Each stage is 14 bytes, in the same layout the extended variant uses: state, a
			// skipped byte, a 4-byte total, three 2-byte values, mode and a skipped byte.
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
			this.delayFlag = (byte)data[pos]; pos += 1;
			pos += 1;
			for (n = 0; n < this.timers.length; n++)
			{
				this.timers[n] = data[pos]; pos += 1;
				this.timers[n] += 256 * data[pos]; pos += 1;
			}
			// The timer count is followed by one skipped byte before the optional blocks.
			this.timerCount = data[pos]; pos += 1;
			this.timerCount += 256 * data[pos]; pos += 1;
			pos += 1;
			// The optional tail is gated on total length rather than on pos. Status codes need
			// more than 394 bytes, and the error codes, counters and counter word need more than
			// 402. Fields in a skipped block keep the values from an earlier parse.
			if (server.length > 394)
			{
				for (n = 0; n < this.statusCodes.length; n++)
				{
					this.statusCodes[n] = (byte)data[pos]; pos += 1;
				}
				if (server.length > 402)
				{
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
					this.counterWord = data[pos]; pos += 1;
					// The last read has no pos += 1 because nothing follows it; a report between
					// 395 and 402 bytes fills only the status codes.
					this.counterWord += 256 * data[pos];
				}
			}
		}
	}
}
